/*
 * Holds one public string constant for use as a shared label.
 */
package br.com.evvanor.teste;

public class Teste {
	
	public static final String CATEGORIA = "TESTE 15/05";
		
}

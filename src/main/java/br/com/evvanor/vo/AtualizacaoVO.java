/*
 * Holds an int id and a string ultimaVersao, exposed through plain getters and setters.
 */
package br.com.evvanor.vo;

public class AtualizacaoVO {
	
	private int id;
	private String ultimaVersao;
	
	public String getUltimaVersao() {
		return ultimaVersao;
	}
	public void setUltimaVersao(String ultimaVersao) {
		this.ultimaVersao = ultimaVersao;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}

}

/*
 * Holds totals and last-used positions for phrases and Dica items, a sound setting string and a
 * stored language code. The language code uses 0, 1 and 2, the values that FraseVO's selectors
 * read.
 */
package br.com.evvanor.vo;

import java.util.Locale;

public class HistoricoVO {

	private int totalFrase;
	private int totalDica;
	
	private int ultimaPosicao;
	private int ultimaDica;
	private String ultimaConfigSom;
	private int ultimaConfIdioma; 
		
	
	public int getUltimaPosicao() {
		return ultimaPosicao;
	}
	public void setUltimaPosicao(int ultimaPosicao) {
		this.ultimaPosicao = ultimaPosicao;
	}
	public String getUltimaConfigSom() {
		return ultimaConfigSom;
	}
	public void setUltimaConfigSom(String ultimaConfigSom) {
		this.ultimaConfigSom = ultimaConfigSom;
	}
	public int getTotalFrase() {
		return totalFrase;
	}
	public void setTotalFrase(int totalFrase) {
		this.totalFrase = totalFrase;
	}
	public int getUltimaDica() {
		return ultimaDica;
	}
	public void setUltimaDica(int ultimaDica) {
		this.ultimaDica = ultimaDica;
	}
	public int getTotalDica() {
		return totalDica;
	}
	
	public void setTotalDica(int totalDica) {
		this.totalDica = totalDica;
	}
	
	
	public int getUltimaConfIdioma() {
		return ultimaConfIdioma;
	}
	public void setUltimaConfIdioma(int ultimaConfIdioma) {
		this.ultimaConfIdioma = ultimaConfIdioma;
	}
	/**
	 * Derives the code from the device locale: language en gives 0, es gives 2, and pt_BR, pt_PT
	 * and every other locale give 1. For example, pt_PT yields 1, so FraseVO then returns
	 * textoPorB rather than textoPorP.
	 */
	public void setUltimaConfIdioma()
	{
	 	String loc = Locale.getDefault().toString();
	  	String loc2 = Locale.getDefault().getLanguage();
	  	
	  	if (loc2.equals("en")) {
	  		this.ultimaConfIdioma = 0;
	  	}
	  	else if (loc.equals("pt_BR")) {
	  		this.ultimaConfIdioma = 1;
	  	}
	  	else if (loc.equals("pt_PT")) {
	  		this.ultimaConfIdioma = 1;
	  	}
	  	else if (loc2.equals("es"))  {
	  		this.ultimaConfIdioma = 2;
	  	}
	  	else {
	  		this.ultimaConfIdioma = 1;
	  	}
		
	}
	
}

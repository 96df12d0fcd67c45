/*
 * Holds an int id, an int diaAvaliacao and a string jaAvaliei, all exposed through plain getters
 * and setters with no validation.
 */
package br.com.evvanor.vo;

public class AvaliacaoVO {

	private int id;
	private int diaAvaliacao;
	private String jaAvaliei;
	
	public String getJaAvaliei() {
		return jaAvaliei;
	}
	public void setJaAvaliei(String jaAvaliei) {
		this.jaAvaliei = jaAvaliei;
	}
	public int getDiaAvaliacao() {
		return diaAvaliacao;
	}
	public void setDiaAvaliacao(int diaAvaliacao) {
		this.diaAvaliacao = diaAvaliacao;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	
}

/*
 * Holds one alarm record: separate hour, minute and day values for a Frase alert and a Dica alert,
 * the string fields jaAlertouFrase and jaAlertouDica, and a per-day colocacao value for each.
 * Everything is read and written through plain getters and setters.
 */
package br.com.evvanor.vo;

public class AlarmeVO {

	private int id;
	
	private int minutoDica;
	private int horaDica;
	
	private int minutoFrase;
	private int horaFrase;
	
	private int diaFrase;
	private int diaDica;
	
	private String jaAlertouFrase;
	private String jaAlertouDica;
	
	private int colocacaoFraseDia;
	private int colocacaoDicaDia;
	
	/**
	 * Argument order is not symmetric: the Dica pair comes hour then minute, the Frase pair minute
	 * then hour, and jaFrase precedes jaDica. For example, new AlarmeVO(8, 30, 15, 20, a, b) gives
	 * Dica 8:30 and Frase 20:15. The id, day and colocacao fields stay 0.
	 */
	public AlarmeVO(int horaDica, int minutoDica, int minutoFrase, int horaFrase, String jaFrase, String jaDica)
	{
		this.horaDica = horaDica;
		this.minutoDica = minutoDica;
		this.minutoFrase = minutoFrase;
		this.horaFrase = horaFrase;
		this.jaAlertouDica = jaDica;
		this.jaAlertouFrase = jaFrase;
		
	}
	
	/**
	 * Leaves every int at 0 and both strings null until setters run.
	 */
	public AlarmeVO() {
		
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getHoraDica() {
		return horaDica;
	}

	public void setHoraDica(int horaDica) {
		this.horaDica = horaDica;
	}

	public int getMinutoDica() {
		return minutoDica;
	}

	public void setMinutoDica(int minutoDica) {
		this.minutoDica = minutoDica;
	}

	public int getMinutoFrase() {
		return minutoFrase;
	}

	public void setMinutoFrase(int minutoFrase) {
		this.minutoFrase = minutoFrase;
	}

	public int getHoraFrase() {
		return horaFrase;
	}

	public void setHoraFrase(int horaFrase) {
		this.horaFrase = horaFrase;
	}

	public String getJaAlertouFrase() {
		return jaAlertouFrase;
	}

	public void setJaAlertouFrase(String jaAlertouFrase) {
		this.jaAlertouFrase = jaAlertouFrase;
	}

	public String getJaAlertouDica() {
		return jaAlertouDica;
	}

	public void setJaAlertouDica(String jaAlertouDica) {
		this.jaAlertouDica = jaAlertouDica;
	}

	public int getColocacaoFraseDia() {
		return colocacaoFraseDia;
	}

	public void setColocacaoFraseDia(int colocacaoFraseDia) {
		this.colocacaoFraseDia = colocacaoFraseDia;
	}

	public int getColocacaoDicaDia() {
		return colocacaoDicaDia;
	}

	public void setColocacaoDicaDia(int colocacaoDicaDia) {
		this.colocacaoDicaDia = colocacaoDicaDia;
	}

	public int getDiaFrase() {
		return diaFrase;
	}

	public void setDiaFrase(int diaFrase) {
		this.diaFrase = diaFrase;
	}

	public int getDiaDica() {
		return diaDica;
	}

	public void setDiaDica(int diaDica) {
		this.diaDica = diaDica;
	}
	
}

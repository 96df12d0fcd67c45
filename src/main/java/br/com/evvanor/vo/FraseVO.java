/*
 * Holds one phrase in several languages, with an author, list position, background colour and a
 * URL per language, and picks which language to return. getTexto, getUrl and getTextoDefault each
 * choose by the attached HistoricoVO's ultimaConfIdioma when one is set, and by the device default
 * locale otherwise, falling back to the Brazilian Portuguese field. The locale paths also write
 * the locale strings to the Android log.
 */
package br.com.evvanor.vo;

import android.util.Log;

import java.util.Locale;

public class FraseVO {

	private int id;
	
	private int posicao;
	
	private String textoIng;
	private String textoEsp;
	private String textoPorP;
	private String textoPorB;
	
	private String autor;
	
	private String textoDefault;
	
	private String corFundo;
	
	private String urlIng;
	private String urlEsp;
	private String urlPorP;
	private String urlPorB;
	
	private String urlDefault;
	
	private HistoricoVO historicoVO;
	
	
	/**
	 * Fills all four language texts and URLs plus the default text and URL; the URL arguments come
	 * in PorB, PorP, Ing, Esp order, unlike the texts, and id, corFundo and historicoVO stay
	 * unset.
	 */
	public FraseVO(String texto, String urlD, String textoIng, String textoEsp, String textoPorP, String textoPorB, String autor, int posicao,
				String urlPorB, String urlPorP, String urlIng, String urlEsp)
	{
		this.textoIng = textoIng;
		this.textoEsp = textoEsp;
		this.textoPorP = textoPorP;
		this.textoPorB = textoPorB;
		this.autor = autor;
		this.posicao = posicao;
		
		this.urlIng = urlIng;
		this.urlEsp = urlEsp;
		this.urlPorB = urlPorB;
		this.urlPorP = urlPorP;
		
		this.textoDefault = texto;
		this.urlDefault = urlD;
	}
	
	/**
	 * Sets only the default text and URL, author and position; the per-language texts and URLs
	 * stay null, so getTexto and getUrl return null.
	 */
	public FraseVO(String textoParam, String autor, int posicao, String urlD)
	{
		this.textoDefault = textoParam;
		this.autor = autor;
		this.posicao = posicao;
		this.urlDefault = urlD; 
	}
	
	/**
	 * Sets language texts, URLs and author to empty strings, but textoDefault, urlDefault and
	 * corFundo stay null.
	 */
	public FraseVO() {
		this.textoIng = "";
		this.textoEsp = "";
		this.textoPorP = "";
		this.textoPorB = "";
		this.autor = "";
		this.posicao = 0;		
		this.urlIng = "";
		this.urlEsp = "";
		this.urlPorB = "";
		this.urlPorP = "";
		
	}
	
	public String getTextoIng() {
		return textoIng;
	}



	public String getTextoEsp() {
		return textoEsp;
	}



	public String getTextoPorB() {
		return textoPorB;
	}



	public String getTextoPorP() {
		return textoPorP;
	}

	public String getTexto() {
		
		if (historicoVO == null) {
			String loc = Locale.getDefault().toString();
		  	String loc2 = Locale.getDefault().getLanguage();
		  	Log.i("TESTE 11-09","*loc"+ loc);
		  	Log.i("TESTE 11-09","*loc2"+ loc2);
		  	
		  	Log.i("TESTE 11-09","loc "+ Locale.getDefault().toString());
		  	Log.i("TESTE 11-09","loc2 "+ Locale.getDefault().getLanguage());
	
		  	
		  	Log.i("TESTE 11-09","Locale.getDefault().ENGLISH"+ Locale.ENGLISH);
		  	
		  	// Language is checked before the full locale, so en_US and en_GB both give textoIng.
		  	// pt_BR and pt_PT need the exact country tag, so a bare pt locale (toString "pt")
		  	// matches neither and drops to the final textoPorB return, as does any unlisted
		  	// language such as fr.
		  	if (loc2.equals("en")) {
		  		Log.i("TESTE 11-09","ENG");
		  		return this.textoIng;
		  	}
		  	else if (loc.equals("pt_BR")) {
		  		Log.i("TESTE 11-09","pt_BR");
		  		return this.textoPorB;
		  	}
		  	else if (loc.equals("pt_PT")) {
		  		Log.i("TESTE 11-09","pt_PT");
		  		return this.textoPorP;
		  	}
		  	else if (loc2.equals("es"))  {
		  		Log.i("TESTE 11-09","es");
		  		return this.textoEsp;
		  	}
		} 
		else {
			// Codes map 0 to textoIng, 1 to textoPorB and 2 to textoEsp; no code reaches
			// textoPorP, and any other value also ends at textoPorB.
			if (  this.historicoVO.getUltimaConfIdioma() == 0) {
		  		return this.textoIng;
		  	}
		  	else if (  this.historicoVO.getUltimaConfIdioma() == 1) {
		  		return this.textoPorB;
		  	}
		  	else if (  this.historicoVO.getUltimaConfIdioma() == 2)  {
		  		return this.textoEsp;
		  	}
		}
		  	
		return this.textoPorB; // default do app. 	
	}
	
	public void setTextoPorP(String texto) {
		this.textoPorP = texto;
	}

	public void setTextoPorB(String texto) {
		this.textoPorB = texto;
	}

	public void setTextoEsp(String texto) {
		this.textoEsp = texto;
	}
	
	public void setTextoIng(String texto) {
		this.textoIng = texto;
	}
	
	public String getAutor() {
		return autor;
	}

	public void setAutor(String autor) {
		this.autor = autor;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCorFundo() {
		return corFundo;
	}

	public void setCorFundo(String corFundo) {
		this.corFundo = corFundo;
	}

	public int getPosicao() {
		return posicao;
	}

	public void setPosicao(int posicao) {
		this.posicao = posicao;
	}

	public String getUrlPorP() {
		return urlPorP;
	}

	public String getUrlPorB() {
		return urlPorB;
	}

	public String getUrlIng() {
		return urlIng;
	}

	public String getUrlEsp() {
		return urlEsp;
	}
	
	public void setUrlPorP(String url) {
		this.urlPorP = url;
	}

	public void setUrlPorB(String url) {
		this.urlPorB = url;
	}

	public void setUrlIng(String url) {
		this.urlIng = url;
	}

	public void setUrlEsp(String url) {
		this.urlEsp = url;
	}

	/**
	 * Mirrors getTexto's selection exactly but returns the URL field of the same language, so a
	 * text and its URL stay paired.
	 */
	public String getUrl() {
		
		if (historicoVO == null) {
			String loc = Locale.getDefault().toString();
		  	String loc2 = Locale.getDefault().getLanguage();
		  	
		  	Log.i("TESTE 11-09","loc "+ Locale.getDefault().toString());
		  	Log.i("TESTE 11-09","loc2 "+ Locale.getDefault().getLanguage());
		  	
		  	Log.i("TESTE 11-09","Locale.getDefault().ENGLISH "+ Locale.ENGLISH);
		  	
		  	if (loc2.equals("en")) {
		  		return this.urlIng;
		  	}
		  	else if (loc.equals("pt_BR")) {
		  		return this.urlPorB;
		  	}
		  	else if (loc.equals("pt_PT")) {
		  		return this.urlPorP;
		  	}
		  	else if (loc2.equals("es"))  {
		  		return this.urlEsp;
		  	}
		} 
		else {
		  	if ( this.historicoVO.getUltimaConfIdioma() == 0) {
		  		return this.urlIng;
		  	}
		  	else if ( this.historicoVO.getUltimaConfIdioma() == 1) {
		  		return this.urlPorB;
		  	}
		  	else if ( this.historicoVO.getUltimaConfIdioma() == 2)  {
		  		return this.urlEsp;
		  	}
		}
		
	 	return this.urlPorB; // default do app.
	}

	/**
	 * Unlike getTexto, a non-empty textoDefault overrides both the locale and the stored
	 * preference.
	 */
	public String getTextoDefault() {
		String text = "";
		if (historicoVO == null) {
			String loc = Locale.getDefault().toString();
		  	String loc2 = Locale.getDefault().getLanguage();
		  	
		  	Log.i("TESTE 11-09","loc "+ Locale.getDefault().toString());
		  	Log.i("TESTE 11-09","loc2 "+ Locale.getDefault().getLanguage());
		  	
		  	Log.i("TESTE 11-09","Locale.getDefault().ENGLISH "+ Locale.ENGLISH);
		  	Log.i("TESTE 11-09","textoDefault "+ this.textoDefault );
		  	// With a non-empty textoDefault the locale is ignored; otherwise en, pt_BR, pt_PT and
		  	// es return early, and any other locale uses textoPorB.
		  	if (this.textoDefault != null && !this.textoDefault.equals("")) {
		  		text = this.textoDefault;
		  	}
		  	else if (loc2.equals("en")) {
		  		Log.i("TESTE 11-09","DEFULLL en ");
		  		return this.textoIng; 
		  	}
		  	else if (loc.equals("pt_BR")) {
		  		Log.i("TESTE 11-09","DEFULLL PT_BR ");
		  		return this.textoPorB;
		  	}
		  	else if (loc.equals("pt_PT")) {
		  		Log.i("TESTE 11-09","DEFULLL PT_PT ");
		  		return this.textoPorP;
		  	}
		  	else if (loc2.equals("es"))  {
		  		Log.i("TESTE 11-09","DEFULLL ES ");
		  		
		  		return this.textoEsp;
		  	}
		  	
		  	else {
		  		text = this.textoPorB;
		  	}
			
		} 
		else {
			
			// Here an ultimaConfIdioma outside 0 to 2 returns textoDefault itself, which at that
			// point is null or empty, rather than textoPorB. Example: textoDefault "" and code 5
			// give "".
			if (this.textoDefault != null && !this.textoDefault.equals("")) {
		  		text = this.textoDefault;
		  	}
		  	else if ( this.historicoVO.getUltimaConfIdioma() == 0) {
		  		text = this.textoIng;
		  	}
		  	else if ( this.historicoVO.getUltimaConfIdioma() == 1) {
		  		text = this.textoPorB;
		  	}
		  	else if ( this.historicoVO.getUltimaConfIdioma() == 2)  {
		  		text = this.textoEsp;
		  	}
		  	else {
		  		text = this.textoDefault;
		  	}
		}
		
		return text;	
	}
	
	public void setTextoDefault(String textoDefault) {
		this.textoDefault = textoDefault;
	}

	public String getUrlDefault() {
		return urlDefault;
	}

	public void setUrlDefault(String urlDefault) {
		this.urlDefault = urlDefault;
	}

	public HistoricoVO getHistoricoVO() {
		return historicoVO;
	}

	/**
	 * Attaching a HistoricoVO switches all three selectors from the device locale to its stored
	 * language code.
	 */
	public void setHistoricoVO(HistoricoVO historicoVO) {
		this.historicoVO = historicoVO;
	}
	
}

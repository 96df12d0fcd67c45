/*
 * Shows how FraseVO picks a text and an image. A history language code takes priority; without
 * history the default locale decides; and an explicitly set default text overrides the locale.
 */
package br.com.evvanor.vo;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

import br.com.evvanor.AppTest;

public class FraseVOTest extends AppTest {

	private FraseVO frase() {
		FraseVO frase = new FraseVO();
		frase.setTextoPorB("pb");
		frase.setTextoPorP("pp");
		frase.setTextoIng("en");
		frase.setTextoEsp("es");
		frase.setUrlPorB("u_pb");
		frase.setUrlPorP("u_pp");
		frase.setUrlIng("u_en");
		frase.setUrlEsp("u_es");
		return frase;
	}

	@Test
	public void historyLanguageCodeChoosesTextAndImage() {
		// Language codes 0 to 3 give English, Brazilian Portuguese, Spanish and Brazilian
		// Portuguese. Text and image follow the same choice.
		String[] esperado = {"en", "pb", "es", "pb"};
		for (int codigo = 0; codigo < esperado.length; codigo++) {
			HistoricoVO historico = new HistoricoVO();
			historico.setUltimaConfIdioma(codigo);
			FraseVO frase = frase();
			frase.setHistoricoVO(historico);
			assertEquals(esperado[codigo], frase.getTexto());
			assertEquals("u_" + esperado[codigo], frase.getUrl());
		}
	}

	@Test
	public void withoutHistoryTheLocaleChoosesAndAGivenDefaultWins() {
		Locale original = Locale.getDefault();
		try {
			// UK, pt_BR, pt_PT and es_MX map to their own texts. France, with no text of its own,
			// falls back to pb.
			Locale[] locais = {Locale.UK, new Locale("pt", "BR"), new Locale("pt", "PT"), new Locale("es", "MX"), Locale.FRANCE};
			String[] esperado = {"en", "pb", "pp", "es", "pb"};
			for (int i = 0; i < locais.length; i++) {
				Locale.setDefault(locais[i]);
				assertEquals(esperado[i], frase().getTexto());
				assertEquals("u_" + esperado[i], frase().getUrl());
				assertEquals(esperado[i], frase().getTextoDefault());
			}
			FraseVO escolhida = frase();
			// A default text set explicitly takes priority over the one the locale would choose.
			escolhida.setTextoDefault("dado");
			assertEquals("dado", escolhida.getTextoDefault());
		} finally {
			Locale.setDefault(original);
		}
	}
}

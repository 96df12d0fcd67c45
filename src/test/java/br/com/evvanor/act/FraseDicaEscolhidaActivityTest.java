/*
 * Tests the screen that shows one chosen phrase or tip. intentDoDia gets its intent the way the
 * app builds it, by storing a position as today's phrase and tapping the phrase on the
 * phrase-of-the-day screen. The tests then check the shown text and author, the layout on a narrow
 * window, a tip opened with fraseordica set to dica, the language spinner and its stored setting,
 * the like buttons across a reopen, and sharing.
 */
package br.com.evvanor.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import br.com.evvanor.AppTest;
import br.com.evvanor.bo.FraseBO;
import br.com.evvanor.bo.HistoricoBO;

public class FraseDicaEscolhidaActivityTest extends AppTest {

	/** The intent with which the phrase-of-the-day screen opens its phrase, at the given position. */
	private Intent intentDoDia(int colocacao) {
		// The launcher runs before guardarFraseDoDia, which reads and rewrites the alarm row the
		// splash prepares.
		MenuActivity menu = menu();
		guardarFraseDoDia(colocacao, hoje());
		clicar(menu, R.id.menu_btn_do_dia);
		DodiaActivity dodia = abrir(menu, DodiaActivity.class);
		clicar(dodia, R.id.dodia_ll_frase);
		// This is the intent DodiaActivity starts, with the text and position of the stored phrase
		// as extras.
		return shadowOf(dodia).getNextStartedActivity();
	}

	private ActivityController<FraseDicaEscolhidaActivity> abrirEscolhida(Intent intent) {
		ActivityController<FraseDicaEscolhidaActivity> c =
				Robolectric.buildActivity(FraseDicaEscolhidaActivity.class, intent).setup();
		esperar();
		return c;
	}

	private String texto(FraseDicaEscolhidaActivity tela, int id) {
		return ((TextView) tela.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTextAndAuthorFromTheExtras() {
		FraseDicaEscolhidaActivity tela = abrirEscolhida(intentDoDia(0)).get();
		assertEquals("Difficulties strengthen the mind, as labor does the body.", texto(tela, R.id.fraseoudica_txt_info1));
		assertEquals("Sêneca", texto(tela, R.id.fraseoudica_txt_info2));
	}

	@Test
	public void bottomButtonsShowWholeOnAPhoneWidthScreen() {
		dentroDaJanela(abrirEscolhida(intentDoDia(0)).get(), R.id.frasesoudica_img_gostei_indefinido,
				R.id.fraseoudica_ic_facebook);
	}

	@Test
	public void tipAfterAPhraseShowsAndSharesTheTip() {
		// Opening a phrase first runs the launcher, so the tables exist when the tip screen is
		// built from a hand-made intent that carries no author.
		abrirEscolhida(intentDoDia(0));
		Intent intent = new Intent(ctx, FraseDicaEscolhidaActivity.class)
				.putExtra("fraseordica", "dica").putExtra("infoTexto", "Beba água");
		FraseDicaEscolhidaActivity tela = abrirEscolhida(intent).get();
		// On screen the tip gets the "Dica do dia" label and a line break before it, while the
		// shared text starts with the tip alone.
		assertEquals("Dica do dia: \nBeba água", texto(tela, R.id.fraseoudica_txt_info1));
		clicar(tela, R.id.fraseoudica_ic_facebook);
		// For a tip one tap on the positive button already reaches the chooser with the tip as
		// text, with no copy or format step in between.
		tocar(AlertDialog.BUTTON_POSITIVE);
		Intent enviado = shadowOf(tela).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(enviado.getStringExtra(Intent.EXTRA_TEXT).startsWith("Beba água\n"));
	}

	@Test
	public void chosenLanguageShowsAndIsKept() {
		ActivityController<FraseDicaEscolhidaActivity> c = abrirEscolhida(intentDoDia(0));
		Spinner idioma = (Spinner) c.get().findViewById(R.id.fraseoudica_linguagem_app);
		// Position 2 shows the Spanish text and position 1 the Portuguese text; the last choice,
		// 1, is stored when the screen is destroyed.
		idioma.setSelection(2);
		esperar();
		assertEquals("Las dificultades fortalecen la mente, como el trabajo fortalece el cuerpo.",
				texto(c.get(), R.id.fraseoudica_txt_info1));
		idioma.setSelection(1);
		esperar();
		assertEquals("As dificuldades fortalecem a mente, como o trabalho fortalece o corpo.",
				texto(c.get(), R.id.fraseoudica_txt_info1));
		c.pause().stop().destroy();
		assertEquals(1, HistoricoBO.obterHistorico(ctx).getUltimaConfIdioma());
	}

	@Test
	public void likeButtonsStoreAndRemoveThePhraseAndShowItsState() {
		Intent intent = intentDoDia(0);
		ActivityController<FraseDicaEscolhidaActivity> c = abrirEscolhida(intent);
		clicar(c.get(), R.id.frasesoudica_img_gostei_indefinido);
		// The author check shows that the whole phrase record is stored, not only its text.
		assertEquals("Sêneca", FraseBO.obterFraseDAO(ctx).get(0).getAutor());
		c.pause().stop().destroy();

		// The same intent as before the like, so the liked icon on reopen must come from the
		// stored table, not from the extras.
		FraseDicaEscolhidaActivity outra = abrirEscolhida(intent).get();
		assertEquals(View.VISIBLE, outra.findViewById(R.id.frasesoudica_img_gostei).getVisibility());
		assertEquals(View.GONE, outra.findViewById(R.id.frasesoudica_img_gostei_indefinido).getVisibility());
		clicar(outra, R.id.frasesoudica_img_gostei);
		// Removing the like empties the table, so obterFraseDAO returns null and the undecided
		// icon returns.
		assertNull(FraseBO.obterFraseDAO(ctx));
		assertEquals(View.VISIBLE, outra.findViewById(R.id.frasesoudica_img_gostei_indefinido).getVisibility());
	}

	@Test
	public void shareCopiesOrSendsTheImageOrTheTextOfThePhrase() {
		String[] textos = {"Difficulties strengthen the mind, as labor does the body.", "Well begun is half done."};
		for (int i = 0; i < textos.length; i++) {
			String texto = textos[i];
			// 5 * i picks position 0 on the first round and 5 on the second, the first and last
			// phrases.
			FraseDicaEscolhidaActivity tela = abrirEscolhida(intentDoDia(5 * i)).get();
			copiarECompartilhar(tela, R.id.fraseoudica_ic_facebook, texto);
		}
	}
}

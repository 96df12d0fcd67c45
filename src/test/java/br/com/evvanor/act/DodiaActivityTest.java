/*
 * Covers the phrase-of-the-day screen. With position 3 stored for today it shows that phrase and
 * its author, a tap on the phrase block starts FraseDicaEscolhidaActivity with the text and
 * position as extras, and the back text finishes the screen. A screen that has only run onCreate
 * starts nothing when tapped.
 */
package br.com.evvanor.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import br.com.evvanor.AppTest;

public class DodiaActivityTest extends AppTest {

	@Test
	public void showsTodaysPhraseTapOpensItAndBackCloses() {
		MenuActivity menu = menu();
		// Stored after menu(), since guardarFraseDoDia reads and rewrites the alarm row that the
		// splash prepares.
		guardarFraseDoDia(3, hoje());
		clicar(menu, R.id.menu_btn_do_dia);
		DodiaActivity tela = abrir(menu, DodiaActivity.class);
		String texto = "Our greatest glory is not in never falling, but in rising every time we fall.";
		assertEquals(texto, ((TextView) tela.findViewById(R.id.dodia_txt_frase)).getText().toString());
		assertEquals("Confúcio", ((TextView) tela.findViewById(R.id.dodia_txt_autor)).getText().toString());

		clicar(tela, R.id.dodia_ll_frase);
		Intent intent = shadowOf(tela).getNextStartedActivity();
		assertEquals(FraseDicaEscolhidaActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(texto, intent.getStringExtra("infoTexto"));
		// A default of -9 differs from 3, so a missing extra fails the check.
		assertEquals(3, intent.getIntExtra("infoPosicao", -9));

		clicar(tela, R.id.dodia_txt_back);
		assertTrue(tela.isFinishing());
	}

	@Test
	public void tapBeforeThePhraseIsLoadedOpensNothing() {
		// Only create() runs and no esperar() follows, so the tap comes before the screen has
		// loaded its phrase.
		DodiaActivity tela = Robolectric.buildActivity(DodiaActivity.class).create().get();
		tela.findViewById(R.id.dodia_ll_frase).performClick();
		assertNull(shadowOf(tela).getNextStartedActivity());
	}
}

/*
 * Drives the phrase pager screen. The tests check that paging stops at the first and last phrase,
 * and that destroying the screen writes the last position and language to the history, so a new
 * screen reopens there. They also check that the bottom row fits a phone-width window, that the
 * fraseBoot extra picks the opening phrase, that the like buttons insert and remove the shown
 * phrase and switch their icons, and that sharing copies or sends the shown phrase, or with no
 * network only shows a toast.
 */
package br.com.evvanor.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import br.com.evvanor.AppTest;
import br.com.evvanor.bo.FraseBO;
import br.com.evvanor.bo.HistoricoBO;

public class FraseActivityTest extends AppTest {

	/** The text of the page the pager shows. */
	private String paginaVisivel(FraseActivity tela) {
		ViewPager pager = (ViewPager) tela.findViewById(R.id.frase_pager);
		// Asks the adapter for the fragment at the current index, then reads the phrase view
		// inside it.
		Fragment pagina = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
		return ((TextView) pagina.getView().findViewById(R.id.fragment_frase_txt_frase)).getText().toString();
	}

	private ActivityController<FraseActivity> abrirFrases() {
		ActivityController<FraseActivity> c = Robolectric.buildActivity(FraseActivity.class,
				shadowOf(menu()).peekNextStartedActivity()).setup();
		esperar();
		return c;
	}

	@Test
	public void pagesStopAtBothEndsAndReopenWhereTheyWereLeft() {
		ActivityController<FraseActivity> c = abrirFrases();
		FraseActivity tela = c.get();
		assertEquals("Difficulties strengthen the mind, as labor does the body.", paginaVisivel(tela));
		// Going back from the first phrase keeps it on screen.
		clicar(tela, R.id.frase_anterior);
		assertEquals("Difficulties strengthen the mind, as labor does the body.", paginaVisivel(tela));
		// Five steps reach index 5, the last phrase; the sixth checks that the pager stops there.
		// One step back then gives index 4.
		for (int i = 0; i < 6; i++) {
			clicar(tela, R.id.frase_avancar);
		}
		assertEquals("Well begun is half done.", paginaVisivel(tela));
		clicar(tela, R.id.frase_anterior);
		assertEquals("We are what we repeatedly do.", paginaVisivel(tela));
		// Destroying the screen is what stores the position, so the history check comes after
		// destroy().
		c.pause().stop().destroy();
		assertEquals(4, HistoricoBO.obterHistorico(ctx).getUltimaPosicao());

		// Built with no extras, the new screen opens at the stored position 4.
		FraseActivity outra = Robolectric.buildActivity(FraseActivity.class).setup().get();
		esperar();
		assertEquals("We are what we repeatedly do.", paginaVisivel(outra));
	}

	@Test
	public void bottomButtonsShowWholeOnAPhoneWidthScreen() {
		dentroDaJanela(abrirFrases().get(), R.id.frase_anterior, R.id.frases_img_gostei_indefinido,
				R.id.frases_ic_facebook, R.id.frase_avancar);
	}

	@Test
	public void fraseBootExtraOpensThatPhrase() {
		iniciar();
		// iniciar() runs first so the phrases are loaded; fraseBoot 3 opens index 3 directly.
		Intent intent = new Intent(ctx, FraseActivity.class).putExtra("fraseBoot", 3);
		FraseActivity tela = Robolectric.buildActivity(FraseActivity.class, intent).setup().get();
		esperar();
		assertEquals("Our greatest glory is not in never falling, but in rising every time we fall.", paginaVisivel(tela));
	}

	@Test
	public void chosenLanguageShowsAndIsKept() {
		ActivityController<FraseActivity> c = abrirFrases();
		FraseActivity tela = c.get();
		// Moves to index 1 so the language switch is checked on a page other than the first.
		clicar(tela, R.id.frase_avancar);
		((Spinner) tela.findViewById(R.id.frase_linguagem_app)).setSelection(2);
		esperar();
		assertEquals("Mientras enseñamos, aprendemos.", paginaVisivel(tela));
		((Spinner) tela.findViewById(R.id.frase_linguagem_app)).setSelection(1);
		esperar();
		assertEquals("Enquanto ensinamos, aprendemos.", paginaVisivel(tela));
		c.pause().stop().destroy();
		assertEquals(1, HistoricoBO.obterHistorico(ctx).getUltimaConfIdioma());
	}

	@Test
	public void likeButtonsStoreAndRemoveThePhraseAndShowItsState() {
		FraseActivity tela = abrirFrases().get();
		View gostei = tela.findViewById(R.id.frases_img_gostei);
		View indefinido = tela.findViewById(R.id.frases_img_gostei_indefinido);
		clicar(tela, R.id.frase_avancar);
		// Liking index 1 stores it, so get(0) of the liked table is that phrase.
		clicar(tela, R.id.frases_img_gostei_indefinido);
		assertEquals("While we teach, we learn.", FraseBO.obterFraseDAO(ctx).get(0).getTextoIng());
		assertEquals(View.VISIBLE, gostei.getVisibility());
		// Moving to an unliked page shows the undecided icon, and moving back shows the liked icon
		// again, so each page change reads the stored state.
		clicar(tela, R.id.frase_avancar);
		assertEquals(View.VISIBLE, indefinido.getVisibility());
		clicar(tela, R.id.frase_anterior);
		assertEquals(View.VISIBLE, gostei.getVisibility());
		assertEquals(View.GONE, indefinido.getVisibility());
		clicar(tela, R.id.frases_img_gostei);
		// With the only liked phrase removed, obterFraseDAO returns null rather than an empty
		// list.
		assertNull(FraseBO.obterFraseDAO(ctx));
		assertEquals(View.VISIBLE, indefinido.getVisibility());
	}

	@Test
	public void shareCopiesOrSendsTheImageOrTheTextOfTheShownPhrase() {
		FraseActivity tela = abrirFrases().get();
		String[] textos = {"Difficulties strengthen the mind, as labor does the body.", "While we teach, we learn."};
		// Each round shares the shown phrase and then advances, so the second round checks that
		// sharing follows the page.
		for (String texto : textos) {
			copiarECompartilhar(tela, R.id.frases_ic_facebook, texto);
			clicar(tela, R.id.frase_avancar);
		}
	}

	@Test
	public void shareWithoutNetworkOnlyTellsSo() {
		FraseActivity tela = abrirFrases().get();
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		// The reset clears the dialogs of earlier steps, so the null check below only sees what
		// this click opened.
		ShadowAlertDialog.reset();
		clicar(tela, R.id.frases_ic_facebook);
		assertEquals("Nenhuma conexão com a internet.", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertNull(shadowOf(tela).getNextStartedActivity());
	}
}

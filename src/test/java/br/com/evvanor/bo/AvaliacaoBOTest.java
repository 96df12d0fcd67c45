/*
 * Drives the rating prompt through MenuActivity under Robolectric. Dialogs are read from
 * ShadowAlertDialog, and pages opened from the activity's next started intent. Stored state is
 * read back through AvaliacaoDAO between steps.
 */
package br.com.evvanor.bo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import br.com.evvanor.AppTest;
import br.com.evvanor.act.MenuActivity;
import br.com.evvanor.dao.AvaliacaoDAO;
import br.com.evvanor.sql.OENDataBase;
import br.com.evvanor.vo.AvaliacaoVO;

public class AvaliacaoBOTest extends AppTest {

	/**
	 * Store-app URI. It is opened only once a package manager resolver for it is registered, at
	 * the end of the test.
	 */
	private static final String LOJA = "market://details?id=br.com.evvanor.act";

	private AvaliacaoVO avaliacao() {
		SQLiteDatabase db = new OENDataBase(ctx).openDB(ctx);
		AvaliacaoVO avaliacao = new AvaliacaoDAO().selecionar(db);
		db.close();
		return avaliacao;
	}

	/** Answers the rating dialog with the button and returns the page it opened, if any. */
	private String responder(MenuActivity menu, int botao) {
		AvaliacaoBO.mensagemAvaliar(menu, avaliacao());
		tocar(botao);
		Intent aberta = shadowOf(menu).getNextStartedActivity();
		return aberta == null ? null : aberta.getDataString();
	}

	/** Whether the menu's check asks for a rating now. */
	private boolean pergunta(MenuActivity menu) {
		// Clears any earlier dialog so that only one raised by this avaliar call counts.
		ShadowAlertDialog.reset();
		AvaliacaoBO.avaliar(menu);
		return ShadowAlertDialog.getLatestAlertDialog() != null;
	}

	@Test
	public void asksOnListedDaysUntilRatedNoWaitsADaySimOpensTheStorePage() {
		// Days of the month on which the menu asks. Opening the menu raises the dialog only if
		// today is one of them.
		boolean diaListado = Arrays.asList(29, 31, 2, 3, 11, 19, 21, 23, 24).contains(hoje());
		MenuActivity menu = menu();
		assertEquals(diaListado, ShadowAlertDialog.getLatestAlertDialog() != null);

		// "não" opens nothing, stamps today as the rating day, keeps jaAvaliei at "não", and stops
		// a second ask on the same day.
		assertNull(responder(menu, AlertDialog.BUTTON_NEGATIVE));
		assertEquals(hoje(), avaliacao().getDiaAvaliacao());
		assertEquals("não", avaliacao().getJaAvaliei());
		assertEquals(false, pergunta(menu));
		// Moving the stored day to another day makes the check ask again, still only on a listed
		// day.
		guardarAvaliacao("não", outroDia());
		assertEquals(diaListado, pergunta(menu));

		// With nothing resolving the market URI, "sim" falls back to the web store page and marks
		// the app as rated, which ends all later asking.
		assertEquals("https://play.google.com/store/apps/details?id=br.com.evvanor.act",
				responder(menu, AlertDialog.BUTTON_POSITIVE));
		assertEquals("sim", avaliacao().getJaAvaliei());
		assertEquals(false, pergunta(menu));

		// Registering an activity for the market intent makes the same "sim" open the store app
		// URI instead.
		ResolveInfo loja = new ResolveInfo();
		loja.activityInfo = new ActivityInfo();
		loja.activityInfo.packageName = "loja";
		loja.activityInfo.name = "Loja";
		shadowOf(ctx.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(LOJA)), loja);
		assertEquals(LOJA, responder(menu, AlertDialog.BUTTON_POSITIVE));
	}

	private void guardarAvaliacao(String jaAvaliei, int dia) {
		AvaliacaoVO avaliacao = avaliacao();
		avaliacao.setJaAvaliei(jaAvaliei);
		avaliacao.setDiaAvaliacao(dia);
		AvaliacaoBO.atualizarAvaliacao(avaliacao, ctx);
	}
}

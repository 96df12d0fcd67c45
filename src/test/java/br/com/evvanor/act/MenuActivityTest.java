/*
 * Tests the menu. fraseDoMenu stores a position for today between the splash and the menu, so the
 * menu shows that phrase, and -1 falls back to the first phrase. The other tests check the screen
 * each button and the phrase text start, that the settings item finishes the menu, and that each
 * screen sends its name to the analytics tracker in the order built.
 */
package br.com.evvanor.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import br.com.evvanor.AppTest;
import br.com.evvanor.app.GoogleAnalyticsApp;
import br.com.evvanor.app.GoogleAnalyticsApp.TrackerName;

public class MenuActivityTest extends AppTest {

	private String fraseDoMenu(int colocacao) {
		SplashActivity splash = iniciar();
		// Stored after the splash has prepared the alarm row and before the menu is built, so the
		// menu reads it on creation.
		guardarFraseDoDia(colocacao, hoje());
		MenuActivity menu = abrir(splash, MenuActivity.class);
		return ((TextView) menu.findViewById(R.id.menu_txt_dicas_frases)).getText().toString();
	}

	@Test
	public void showsThePhraseOfTheDay() {
		assertEquals("Well begun is half done.", fraseDoMenu(5));
	}

	@Test
	public void noPhraseOfTheDayYetShowsTheFirst() {
		// With position -1 the menu shows the phrase at index 0.
		assertEquals("Difficulties strengthen the mind, as labor does the body.", fraseDoMenu(-1));
	}

	@Test
	public void buttonsAndPhraseOpenTheirScreensAndSettingsItemCloses() {
		MenuActivity menu = menu();
		int[] botoes = {R.id.menu_btn_frases, R.id.menu_btn_gostei, R.id.menu_btn_autores,
				R.id.menu_btn_configuracao, R.id.menu_btn_do_dia, R.id.menu_txt_dicas_frases};
		Class<?>[] telas = {FraseActivity.class, FraseGosteiActivity.class, FrasesPorCategoriaActivity.class,
				ConfiguracaoActivity.class, DodiaActivity.class, DodiaActivity.class};
		for (int i = 0; i < botoes.length; i++) {
			clicar(menu, botoes[i]);
			// getNextStartedActivity removes each intent it returns, so every click is checked
			// against its own intent.
			assertEquals(telas[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
		shadowOf(menu).clickMenuItem(R.id.action_settings);
		assertTrue(menu.isFinishing());
	}

	@Test
	public void eachScreenReportsItsNameToTheTracker() {
		MenuActivity menu = menu();
		int[] botoes = {R.id.menu_btn_frases, R.id.menu_btn_gostei, R.id.menu_btn_autores,
				R.id.menu_btn_configuracao, R.id.menu_btn_do_dia};
		for (int botao : botoes) {
			clicar(menu, botao);
			Intent intent = shadowOf(menu).getNextStartedActivity();
			// Each started screen is built from the class named in its intent, so its creation
			// runs and it reports its name.
			Robolectric.buildActivity(ReflectionHelpers.loadClass(getClass().getClassLoader(),
					intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
		}
		// These two screens are not opened from the menu, so they are built from hand-made extras.
		Robolectric.buildActivity(FraseDicaEscolhidaActivity.class,
				new Intent().putExtra("fraseordica", "frase").putExtra("infoTexto", "Texto")).setup();
		Robolectric.buildActivity(FrasesPorCategoriaFrasesActivity.class,
				new Intent().putExtra("autor", "Seneca")).setup();
		Tracker tracker = ((GoogleAnalyticsApp) menu.getApplication()).getTracker(TrackerName.APP_TRACKER);
		// The names follow the build order: the five menu screens, then the chosen phrase, then
		// the author's phrases.
		assertEquals(Arrays.asList("FraseConjunto", "Gostei", "Categoria", "Configuracão", "Dodia", "FraseDica",
				"CategoriaFrases"), tracker.getTelasEnviadas());
	}
}

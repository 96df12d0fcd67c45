package br.com.evvanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import br.com.evvanor.act.MenuActivity;
import br.com.evvanor.act.SplashActivity;
import br.com.evvanor.ambiente.OENAmbiente;
import br.com.evvanor.bo.AlarmeBO;
import br.com.evvanor.vo.AlarmeVO;

/**
 * Runs the app under Robolectric: each LoadTask step runs on the main looper, and frames wait for
 * the clock, so the menu's endless zoom does not keep the looper busy; esperar() lets a few frames
 * pass, which also lets the messages queued behind a new window's first layout run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected Context ctx;

	@Before
	public void prepararHost() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		ShadowChoreographer.setPaused(true);
		OENAmbiente.FraseAtual = null;
		OENAmbiente.ehParaSair = false;
		ctx = RuntimeEnvironment.getApplication();
	}

	/** Starts the launcher and returns the splash, which has opened the menu. */
	protected SplashActivity iniciar() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		esperar();
		return splash;
	}

	/** Starts the launcher and returns the menu it opens. */
	protected MenuActivity menu() {
		return abrir(iniciar(), MenuActivity.class);
	}

	/** Stores the phrase of the day and the day of the month on which it was chosen. */
	protected void guardarFraseDoDia(int colocacao, int dia) {
		AlarmeVO alarme = AlarmeBO.obterAlarme(ctx);
		alarme.setColocacaoFraseDia(colocacao);
		alarme.setDiaFrase(dia);
		AlarmeBO.atualizarAlarme(alarme, "", ctx);
	}

	protected int hoje() {
		return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	}

	protected int outroDia() {
		return hoje() % 28 + 1;
	}

	/** The daily alarm, the only one scheduled. */
	protected ScheduledAlarm alarmeDiario() {
		AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
		assertEquals(1, shadowOf(am).getScheduledAlarms().size());
		ScheduledAlarm alarme = shadowOf(am).peekNextScheduledAlarm();
		assertEquals(AlarmManager.INTERVAL_DAY, alarme.getIntervalMs());
		return alarme;
	}

	/** The hour and minute at which the daily alarm fires, as HH:MM. */
	protected String horaDoAlarme() {
		Calendar quando = Calendar.getInstance();
		quando.setTimeInMillis(alarmeDiario().getTriggerAtMs());
		return String.format("%02d:%02d", quando.get(Calendar.HOUR_OF_DAY), quando.get(Calendar.MINUTE));
	}

	protected void clicar(Activity tela, int id) {
		tela.findViewById(id).performClick();
		esperar();
	}

	protected AlertDialog dialogo() {
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	protected void tocar(int botao) {
		dialogo().getButton(botao).performClick();
		esperar();
	}

	/** Shares the shown phrase in the format of the dialog button, and returns what the chooser got. */
	private Intent compartilhar(Activity tela, int botaoCompartilhar, int botaoFormato) {
		clicar(tela, botaoCompartilhar);
		tocar(AlertDialog.BUTTON_POSITIVE);
		tocar(botaoFormato);
		Intent chooser = shadowOf(tela).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	/** Copies the shown phrase, then shares its image and its text; each starts with texto. */
	protected void copiarECompartilhar(Activity tela, int botaoCompartilhar, String texto) {
		clicar(tela, botaoCompartilhar);
		tocar(AlertDialog.BUTTON_NEGATIVE);
		ClipboardManager clipboard = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
		assertTrue(clipboard.getText().toString().startsWith(texto + "\n"));
		Intent imagem = compartilhar(tela, botaoCompartilhar, AlertDialog.BUTTON_POSITIVE);
		assertEquals("image/png", imagem.getType());
		assertNotNull(imagem.getParcelableExtra(Intent.EXTRA_STREAM));
		Intent textoEnviado = compartilhar(tela, botaoCompartilhar, AlertDialog.BUTTON_NEUTRAL);
		assertEquals("text/plain", textoEnviado.getType());
		assertTrue(textoEnviado.getStringExtra(Intent.EXTRA_TEXT).startsWith(texto + "\n"));
	}

	/** Asserts that each view shows wholly inside the window of Robolectric's 320 x 470 dp screen. */
	protected void dentroDaJanela(Activity tela, int... ids) {
		View janela = tela.getWindow().getDecorView();
		for (int id : ids) {
			View botao = tela.findViewById(id);
			int[] xy = new int[2];
			botao.getLocationInWindow(xy);
			assertTrue(botao.getWidth() > 0 && xy[0] >= 0 && xy[0] + botao.getWidth() <= janela.getWidth()
					&& xy[1] + botao.getHeight() <= janela.getHeight());
		}
	}

	protected void esperar() {
		for (int quadro = 0; quadro < 10; quadro++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}

	/** Opens the screen that the activity started last, as Android would. */
	protected <T extends Activity> T abrir(Activity origem, Class<T> tela) {
		Intent intent = shadowOf(origem).getNextStartedActivity();
		assertEquals(tela.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(tela, intent).setup().get();
		esperar();
		return activity;
	}
}

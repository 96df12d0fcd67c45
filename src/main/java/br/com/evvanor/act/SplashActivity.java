/*
 * Launcher screen that runs the app's first-load work in the background through the LoadTask that
 * loadData returns, then hands over to the menu. onCreate keeps the task in the static field, so
 * AtualizacaoBO can reach it once the task starts on the next looper turn. inBackground fills the
 * tables and schedules the alarm, progressUpdateMessage shows any text sent during that work, and
 * postExecute opens MenuActivity and finishes the splash.
 */
package br.com.evvanor.act;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import br.com.evvanor.bo.AlarmeBO;
import br.com.evvanor.bo.AtualizacaoBO;
import br.com.evvanor.bo.AvaliacaoBO;
import br.com.evvanor.bo.FraseBO;
import br.com.evvanor.task.BaseFragmentActivity;
import br.com.evvanor.task.LoadTask;
import br.com.evvanor.task.Transaction;

/**
 * Launcher. Prepares the tables and the daily alarm through a LoadTask, then opens the menu.
 */
public class SplashActivity extends BaseFragmentActivity implements Transaction {

	/**
	 * AtualizacaoBO sends its upgrade message through this task.
	 */
	public static LoadTask loadTask;
	/**
	 * Id of the single load this screen runs; every callback below receives it but none reads it.
	 */
	private final int CARREGAR = 1;
	private TextView mensagem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		// Looked up before the load starts, since progressUpdateMessage writes to this view while
		// the load runs.
		mensagem = (TextView) findViewById(R.id.splash_txt_mensagem);
		loadTask = loadData(this, CARREGAR);
	}

	public void preExecute(int id) {
	}

	public void inBackground(int id) {
		// On an upgrade this step leaves the liked phrases empty and the last position at 0, and
		// shows the upgrade message, as SplashActivityTest checks.
		AtualizacaoBO.insercaoInicial(this);
		new FraseBO().carregarFraseBaseDados(this);
		AlarmeBO.configuracaoInicial(this);
		AvaliacaoBO.insercaoInicial(this);
		// After a launch exactly one alarm is scheduled, with a daily interval.
		new AlarmeBO().alarmeSplash(this);
	}

	public void progressUpdate(int id) {
	}

	public void progressUpdateMessage(String mensagemUsuario) {
		mensagem.setText(mensagemUsuario);
	}

	public void postExecute(int id) {
		// Finishing the splash keeps it out of the back stack once the menu is open.
		startActivity(new Intent(this, MenuActivity.class));
		finish();
	}
}

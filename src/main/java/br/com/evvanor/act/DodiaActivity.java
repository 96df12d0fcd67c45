package br.com.evvanor.act;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.evvanor.app.GoogleAnalyticsApp;
import br.com.evvanor.bo.AlarmeBO;
import br.com.evvanor.bo.FraseBO;
import br.com.evvanor.task.LoadTask;
import br.com.evvanor.task.Transaction;
import br.com.evvanor.vo.AlarmeVO;
import br.com.evvanor.vo.FraseVO;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.millennialmedia.android.MMAd;
import com.millennialmedia.android.MMException;
import com.millennialmedia.android.MMInterstitial;
import com.millennialmedia.android.MMRequest;
import com.millennialmedia.android.RequestListener;

/**
 * Shows the phrase of the day and opens its detail on tap. The Transaction callbacks below are all
 * empty.
 */
public class DodiaActivity extends Activity implements Transaction {

	public LoadTask loadTask;
	public int posicaoSelecionada;
	public FraseVO fraseEscolhida;
	private LinearLayout layoutFrase;
	private TextView label;
	private TextView labelFrase;
	private TextView frase;
	private TextView autor;
	private MMInterstitial interstitial;

	/**
	 * Evento disparado ao pressionar o botão Voltar do celular.
	 */
	@Override
	public void onBackPressed() {

		super.onBackPressed();

	}

	/**
	 * Evento disparado ao iniciar a tela.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dodia);

		interstitial = new MMInterstitial(this);

		MMRequest request = new MMRequest();
		request.setKeywords("motivaÃ§Ã£o, frases, sucesso, steve jobs, inspiraÃ§Ã£o, auto ajuda,  albert einstein, jogo, smartphone, motivation, phrases, success, inspiration, self help, game, motivaciÃ³n, Ã©xito, inspiraciÃ³n, esfuerzo personal, juego, quotes");

		interstitial.setMMRequest(request);
		interstitial.setApid("YOUR_MM_INTERSTITIAL_APID");

		// Exibe o anuncio assim que ele termina de carregar
		interstitial.setListener(new RequestListener() {
			@Override
			public void requestCompleted(MMAd ad) {
				// The interstitial is displayed as soon as it finishes loading, so it can cover
				// this screen at any time after opening. A failed request is ignored, and the
				// screen works without the ad.
				interstitial.display();
			}

			@Override
			public void requestFailed(MMAd ad, MMException error) {
			}

			@Override
			public void MMAdOverlayLaunched(MMAd ad) {
			}

			@Override
			public void MMAdOverlayClosed(MMAd ad) {
			}

			@Override
			public void onSingleTap(MMAd ad) {
			}

			@Override
			public void MMAdRequestIsCaching(MMAd ad) {
			}
		});
		// The listener is set before fetch so that requestCompleted is delivered to it.
		interstitial.fetch();

		layoutFrase = (LinearLayout) findViewById(R.id.dodia_ll_frase);

		String font = "fonts/roboto/roboto/Roboto-Medium.ttf";
		// One typeface is shared by all four labels. The font file must exist in assets, or
		// createFromAsset throws and onCreate fails.
		Typeface tf = Typeface.createFromAsset(getAssets(), font);

		label = (TextView) findViewById(R.id.dodia_txt_label);
		label.setTypeface(tf);

		labelFrase = (TextView) findViewById(R.id.dodia_txt_label_frase);
		labelFrase.setTypeface(tf);

		frase = (TextView) findViewById(R.id.dodia_txt_frase);
		frase.setTypeface(tf);

		autor = (TextView) findViewById(R.id.dodia_txt_autor);
		autor.setTypeface(tf);

		layoutFrase.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// fraseEscolhida is null only until the first onResume. Until then a tap does
				// nothing.
				if (fraseEscolhida != null) {
					Intent it = new Intent(DodiaActivity.this,
							FraseDicaEscolhidaActivity.class);

					AlarmeVO alarme = AlarmeBO.obterAlarme(DodiaActivity.this);

					it.putExtra("infoTexto", fraseEscolhida.getTexto());
					it.putExtra("infoURL", fraseEscolhida.getUrl());
					it.putExtra("infoTextoPORB", fraseEscolhida.getTextoPorB());
					it.putExtra("infoTextoPORP", fraseEscolhida.getTextoPorP());
					it.putExtra("infoTextoING", fraseEscolhida.getTextoIng());
					it.putExtra("infoTextoESP", fraseEscolhida.getTextoEsp());
					it.putExtra("infoAutor", fraseEscolhida.getAutor());
					it.putExtra("infoURLEsp", fraseEscolhida.getUrlEsp());
					it.putExtra("infoURLIng", fraseEscolhida.getUrlIng());
					it.putExtra("infoURLPORB", fraseEscolhida.getUrlPorB());
					it.putExtra("infoURLPORP", fraseEscolhida.getUrlPorP());
					// The stored position is passed as is. It is -1 when no phrase of the day is
					// set, even though phrase 0 is shown.
					it.putExtra("infoPosicao", alarme.getColocacaoFraseDia());
					it.putExtra("fraseordica", "frase");

					startActivity(it);

				}
			}
		});

		ImageButton img_back = (ImageButton) findViewById(R.id.dodia_txt_back);
		img_back.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				onBackPressed();

			}

		});

		// Recupera a instancia unica do tracker (Google Analytics)
		Tracker t = ((GoogleAnalyticsApp) getApplication())
				.getTracker(GoogleAnalyticsApp.TrackerName.APP_TRACKER);

		// Informa a tela em questao
		t.setScreenName("Dodia");

		// Gera a visualizacao para a activity da frase do dia
		t.send(new HitBuilders.AppViewBuilder().build());

	}

	/**
	 * Evento disparado ao retomar a tela.
	 */
	@Override
	protected void onResume() {

		super.onResume();
		// Reloaded on every resume, not only in onCreate, so the text matches the stored position
		// each time the screen becomes visible.
		buscaFraseDicadoDia();
	}

	private void buscaFraseDicadoDia(){
		AlarmeVO alarme = AlarmeBO.obterAlarme(this);

		// Sem frase do dia definida, usa a primeira
		if(alarme.getColocacaoFraseDia()== -1){
			fraseEscolhida = FraseBO.obterFrase(0, this);
		} else {
			fraseEscolhida = FraseBO.obterFrase(alarme.getColocacaoFraseDia(), this);
		}

		frase.setText(fraseEscolhida.getTexto());
		autor.setText(fraseEscolhida.getAutor());
	}

	/**
	 * Callback de Transaction antes do processamento; sem uso nesta tela.
	 */
	public void preExecute(int arg0) {

	}

	/**
	 * Callback de Transaction durante o processamento; sem uso nesta tela.
	 */
	public void inBackground(int arg0) {

	}

	/**
	 * Callback de Transaction ao mudar o progresso; sem uso nesta tela.
	 */
	public void progressUpdate(int arg0) {

	}

	/**
	 * Callback de Transaction depois do processamento; sem uso nesta tela.
	 */
	public void postExecute(int arg0) {

	}

	/**
	 * Callback de Transaction com mensagem de progresso; sem uso nesta tela.
	 */
	public void progressUpdateMessage(String arg0) {

	}

	@Override
	protected void onStart() {
	    super.onStart();
	    // Start and stop reports are paired in onStart and onStop so analytics can measure time on
	    // this screen.
	    GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}
	
	@Override
	protected void onStop() {
	    super.onStop();
	    GoogleAnalytics.getInstance(this).reportActivityStop(this);
	 }
	
	
}

/*
 * Lists the quotes the user marked as liked, loaded through FraseBO.obterFraseDAO, and opens the
 * detail screen for a tapped one. onResume starts a load under id OBTERList. preExecute shows a
 * progress dialog, inBackground fetches the list and sends the message "1" before the fetch and ""
 * after it, and progressUpdateMessage turns those messages into list or empty-state visibility.
 * The list field lGostei and the retorno error marker are shared between these callbacks. An
 * interstitial ad is requested on creation and shown as soon as it arrives.
 */
package br.com.evvanor.act;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import br.com.evvanor.app.GoogleAnalyticsApp;
import br.com.evvanor.bo.FraseBO;
import br.com.evvanor.gen.CustonArrayAdapter;
import br.com.evvanor.task.BaseFragmentActivity;
import br.com.evvanor.task.LoadTask;
import br.com.evvanor.task.Transaction;
import br.com.evvanor.vo.FraseVO;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.millennialmedia.android.MMAd;
import com.millennialmedia.android.MMException;
import com.millennialmedia.android.MMInterstitial;
import com.millennialmedia.android.MMRequest;
import com.millennialmedia.android.RequestListener;

import java.util.List;

public class FraseGosteiActivity extends BaseFragmentActivity implements
		Transaction {
	public FraseVO fraseEscolhida;
	public int posicaoSelecionada;
	/**
	 * Id that routes each Transaction callback below to the list load; any other id falls through
	 * the switches.
	 */
	private final int OBTERList = 1;

	private String retorno;
	private static final String RETORNO_ERRO = "2";
	public LoadTask loadTask;
	private ProgressDialog progressDialog;
	private TextView label;
	private ListView listGostei;
	private List<FraseVO> lGostei;
	private MMInterstitial interstitial;

	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_frase_gostei);
		// Monta a lista
		listGostei = (ListView) findViewById(R.id.frase_gostei_lv_listaFrase);

		String fonte = "fonts/roboto/roboto/Roboto-Medium.ttf";
		Typeface font = Typeface.createFromAsset(getAssets(), fonte);

		//Titulo da tela Gostei
		label = (TextView) findViewById(R.id.frase_gostei_txt_label);
		label.setTypeface(font);
		
		// The listener set below displays the interstitial from requestCompleted, so the ad
		// appears as soon as the fetch at the end of onCreate finishes; a failed request does
		// nothing.
		interstitial = new MMInterstitial(this);

		MMRequest request = new MMRequest();
		request.setKeywords("motiva\u00c3\u00a7\u00c3\u00a3o, frases, sucesso, steve jobs, inspira\u00c3\u00a7\u00c3\u00a3o, auto ajuda,  albert einstein, jogo, smartphone, motivation, phrases, success, inspiration, self help, game, motivaci\u00c3\u00b3n, \u00c3\u00a9xito, inspiraci\u00c3\u00b3n, esfuerzo personal, juego, quotes");
		interstitial.setMMRequest(request);
		interstitial.setApid("YOUR_MM_INTERSTITIAL_APID");
		interstitial.setListener(new RequestListener() {
			public void requestCompleted(MMAd mmAd) {
				interstitial.display();

			}

			public void MMAdRequestIsCaching(MMAd arg0) {

			}

			public void MMAdOverlayClosed(MMAd arg0) {

			}

			public void MMAdOverlayLaunched(MMAd arg0) {

			}

			public void requestFailed(MMAd arg0, MMException arg1) {

			}

			public void onSingleTap(MMAd arg0) {

			}
		});
		interstitial.fetch();

		listGostei.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});

		// viewBefore and viewAfter persist on this listener instance, so each tap clears the
		// highlight of the previously tapped row and highlights the new one.
		listGostei.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			View viewBefore, viewAfter;

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int posicao, long id) {

				viewBefore = viewAfter;
				viewAfter = view;

				if (viewBefore != null) {
					viewBefore
							.setBackgroundResource(android.R.color.transparent);
				}

				viewAfter
						.setBackgroundResource(R.color.menu_novo_rosa_forte);

				// Copies each text, URL, author and position field of the tapped FraseVO into
				// extras, indexing lGostei by the list position, and tags the request as a quote
				// through fraseordica.
				Intent intent = new Intent(FraseGosteiActivity.this,	FraseDicaEscolhidaActivity.class);
				intent.putExtra("infoTexto", lGostei.get(posicao).getTexto());
				intent.putExtra("infoURL", lGostei.get(posicao).getUrl());
				intent.putExtra("infoTextoPORB", lGostei.get(posicao).getTextoPorB());
				intent.putExtra("infoTextoPORP", lGostei.get(posicao).getTextoPorP());
				intent.putExtra("infoTextoING", lGostei.get(posicao).getTextoIng());
				intent.putExtra("infoTextoESP", lGostei.get(posicao).getTextoEsp());
				intent.putExtra("infoAutor", lGostei.get(posicao).getAutor());
				intent.putExtra("infoURLEsp", lGostei.get(posicao).getUrlEsp());
				intent.putExtra("infoURLIng", lGostei.get(posicao).getUrlIng());
				intent.putExtra("infoURLPORB", lGostei.get(posicao).getUrlPorB());
				intent.putExtra("infoURLPORP", lGostei.get(posicao).getUrlPorP());
				intent.putExtra("infoPosicao", lGostei.get(posicao).getPosicao());
				intent.putExtra("fraseordica", "frase");

				startActivity(intent);
			}

		});

		// Botao voltar
		ImageButton img_back = (ImageButton) findViewById(R.id.gostei_txt_back);
		img_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				onBackPressed();
			}
		});
		
		/**
		 * Analytics
		 */
		// Get tracker.
		Tracker t = ((GoogleAnalyticsApp) this.getApplication()).getTracker(
		GoogleAnalyticsApp.TrackerName.APP_TRACKER);
		// Set screen name.
		t.setScreenName("Gostei");
		// Send a screen view.
		t.send(new HitBuilders.AppViewBuilder().build());

	}

	/**
	 * Builds a new adapter from the current lGostei on each call, so a reload replaces the list
	 * contents rather than appending to them.
	 */
	private void inserirItemAdapter() {

		CustonArrayAdapter<FraseVO> custFrase = new CustonArrayAdapter<FraseVO>(
				this, android.R.layout.simple_list_item_1, lGostei);
		listGostei.setAdapter(custFrase);

	}

	/**
	 * Creates the dialog that inBackground dismisses in its finally block, so this must run before
	 * inBackground for the same id.
	 */
	public void preExecute(int id) {
		switch (id) {
		case OBTERList: {
			String textTitulo = getResources().getString(
					R.string.frases_categoria_aguarde);
			String mensagemUsuario = getResources().getString(
					R.string.frases_categoria_obter);
			progressDialog = ProgressDialog.show(this, textTitulo,
					mensagemUsuario);
		}

		}

	}

	public void inBackground(int id) {

		switch (id) {
		case OBTERList: {
			try {

				// Clearing both fields first keeps the result or error of an earlier load from
				// carrying into this one; message "1" then hides the list while loading.
				lGostei = null;
				this.retorno = null;
				loadTask.progressUpdateMessage("1");
				lGostei = FraseBO.obterFraseDAO(this);
				// Reached only when the load succeeds; on an exception this empty message is never
				// sent, and only retorno records the failure.
				loadTask.progressUpdateMessage("");

			} catch (Exception e) {
				this.retorno = RETORNO_ERRO;
			} finally {
				progressDialog.dismiss();
			}
			return;

		}

		}

		// Reached only for ids other than OBTERList, since that case returns after its own
		// dismiss.
		progressDialog.dismiss();

	}

	/**
	 * Starting the load here rather than in onCreate refreshes the list each time the screen
	 * returns to the foreground, for example after coming back from the detail screen.
	 */
	protected void onResume() {
		super.onResume();
		loadTask = loadData(FraseGosteiActivity.this,
				OBTERList);

	}

	public void postExecute(int codigo) {
	}

	public void progressUpdate(int id) {

		switch (id) {

		case OBTERList: {
			// retorno is set in the catch block of inBackground and cleared when a load starts.
			if (retorno == RETORNO_ERRO) {
				String mensagemUsuario = getResources().getString(
						R.string.frases_categoria_erro);
				Toast.makeText(this, mensagemUsuario, Toast.LENGTH_SHORT).show();
			}
		}

		}

	}

	/**
	 * Maps the two messages sent by inBackground: "1" hides the list during loading. Any other
	 * value shows the empty-state text for a null or empty list, or shows the list with a fresh
	 * adapter when it has items.
	 */
	public void progressUpdateMessage(String mensagemUsuario) {

		if (mensagemUsuario.equals("1")) {
			listGostei.setVisibility(View.GONE);
		} else if (lGostei == null) {
			esconderLayoutList(true);
		} else if (lGostei.size() > 0) {
			// montar o adapter
			esconderLayoutList(false);
			inserirItemAdapter();
		} else {
			esconderLayoutList(true);
		}

	}

	/**
	 * Esconde o layout list
	 * 
	 * @param esconder
	 */
	public void esconderLayoutList(boolean esconder) {
		// true hides the list and shows the no-quotes text in Roboto Medium; false shows the list
		// and hides that text.
		if (esconder) {
			listGostei.setVisibility(View.GONE);

			TextView txt_nao_tem = (TextView) findViewById(R.id.frase_gostei_txt_sem_frase);
			
			String fonte = "fonts/roboto/roboto/Roboto-Medium.ttf";
			Typeface font = Typeface.createFromAsset(getAssets(), fonte);
			
			txt_nao_tem.setTypeface(font);			
			txt_nao_tem.setVisibility(View.VISIBLE);

		} else {
			listGostei.setVisibility(View.VISIBLE);

			TextView txt_nao_tem = (TextView) findViewById(R.id.frase_gostei_txt_sem_frase);
			txt_nao_tem.setVisibility(View.GONE);

		}

	}
	
	@Override
	protected void onStart() {
			super.onStart();
			GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
			super.onStop();
			GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

}

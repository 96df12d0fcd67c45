/*
 * Lists the authors returned by FraseBO.obterListAutores and opens
 * FrasesPorCategoriaFrasesActivity with the tapped author's name. onCreate places a banner ad
 * sized to the screen, wires up the list and the back button, and starts a single load under id
 * OBTERList. preExecute shows a progress dialog, and inBackground fills lFraseAutor and then sends
 * a progress message, which builds the adapter. Unlike the liked-quotes screen, the load is not
 * repeated in onResume.
 */
package br.com.evvanor.act;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.com.evvanor.app.GoogleAnalyticsApp;
import br.com.evvanor.bo.FraseBO;
import br.com.evvanor.gen.CustonArrayAdapterAutores;
import br.com.evvanor.task.BaseFragmentActivity;
import br.com.evvanor.task.LoadTask;
import br.com.evvanor.task.Transaction;
import br.com.evvanor.vo.FraseVO;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.MMRequest;
import com.millennialmedia.android.MMSDK;

import java.util.List;

public class FrasesPorCategoriaActivity extends BaseFragmentActivity implements Transaction {
	public FraseVO fraseEscolhida;
	public int posicaoSelecionada;
	private final int OBTERList = 1;

	private String retorno;
	private static final String RETORNO_ERRO = "2";
	/**
	 * Banner sizes in dp, tried from largest to smallest in onCreate; 320x50 is the fallback when
	 * neither larger width fits.
	 */
	private static final int IAB_LEADERBOARD_WIDTH = 728;
	private static final int IAB_LEADERBOARD_HEIGHT = 90;
    private static final int MED_BANNER_WIDTH = 480;
    private static final int MED_BANNER_HEIGHT = 60;
    private static final int BANNER_AD_WIDTH = 320;
    private static final int BANNER_AD_HEIGHT = 50;
	public LoadTask loadTask;
	private ProgressDialog progressDialog;	
	private TextView label;
	private ListView listFraseAutor;
	private List<String> lFraseAutor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_frases_por_categoria);
		// Monta a lista
		listFraseAutor = (ListView) findViewById(R.id.frase_por_autores_lv_listaFrase);

		/**
		 * MM para Frase por categoria
		 */
		
		//create mm add
		MMAdView adView = new MMAdView(this);
		adView.setApid("YOUR_MM_BANNER_APID");
		//create mm request
		MMRequest request = new MMRequest();
		request.setKeywords("motiva\u00c3\u00a7\u00c3\u00a3o, frases, sucesso, steve jobs, inspira\u00c3\u00a7\u00c3\u00a3o, auto ajuda,  albert einstein, jogo, smartphone, motivation, phrases, success, inspiration, self help, game, motivaci\u00c3\u00b3n, \u00c3\u00a9xito, inspiraci\u00c3\u00b3n, esfuerzo personal, juego, quotes");
		adView.setMMRequest(request);
		adView.setId(MMSDK.getDefaultAdId());

		//pick the largest ad size that fits the screen
		int width = BANNER_AD_WIDTH;
		int height = BANNER_AD_HEIGHT;
		// Tries the largest width first. For example, a screen 1080 px wide at density 3.0 is 360
		// dp wide: 728 dp needs 2184 px and 480 dp needs 1440 px, so neither fits and 320x50
		// stays. A screen 800 dp wide takes 728x90.
		if (canFit(IAB_LEADERBOARD_WIDTH)) {
			width = IAB_LEADERBOARD_WIDTH;
			height = IAB_LEADERBOARD_HEIGHT;
		}
		else if (canFit(MED_BANNER_WIDTH)) {
			width = MED_BANNER_WIDTH;
			height = MED_BANNER_HEIGHT;
		}
		// The ad view takes its size in dp, while the layout params below need pixels, so the same
		// values are converted with the display density; at density 2.0 a 320x50 banner becomes
		// 640x100 px.
		adView.setWidth(width);
		adView.setHeight(height);

		int widthInPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, this.getResources().getDisplayMetrics());
		int heightInPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, this.getResources().getDisplayMetrics());
		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(widthInPx, heightInPx);
		// Anchored at the top center of the banner container looked up below.
		adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

		//get layout, add ad, and start it loading
		RelativeLayout layout = (RelativeLayout)findViewById(R.id.frase_por_autoresBanner);
		layout.addView(adView, adParams);

		// Requests the ad only after the view is attached to the layout.
		adView.getAd();

		String fonte = "fonts/roboto/roboto/Roboto-Medium.ttf";
		Typeface font = Typeface.createFromAsset(getAssets(), fonte);

		// Titulo da tela Categoria
		label = (TextView) findViewById(R.id.frase_por_autores_txt_label);
		label.setTypeface(font);

		listFraseAutor.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});

		// viewBefore and viewAfter persist on this listener, so each tap clears the highlight of
		// the previously tapped row and highlights the new one.
		listFraseAutor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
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

				viewAfter.setBackgroundResource(R.color.menu_novo_roxo_azul_claro2);

				Intent intent = new Intent(FrasesPorCategoriaActivity.this,	FrasesPorCategoriaFrasesActivity.class);
				// Only the author string at the tapped position is passed on, under the extra key
				// autor.
				intent.putExtra("autor", lFraseAutor.get(posicao));
				
				startActivity(intent);
			}

		});

		// Botao voltar
		ImageButton img_back = (ImageButton) findViewById(R.id.frase_por_autores_txt_back);
		img_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				onBackPressed();
			}
		});

	
		// Loaded once per activity creation; preExecute creates the dialog that inBackground later
		// dismisses, so the callbacks depend on that order.
		loadTask = loadData(FrasesPorCategoriaActivity.this, OBTERList);
		
		/**
		 * Analytics
		 */
		// Get tracker.
		Tracker t = ((GoogleAnalyticsApp) this.getApplication()).getTracker(
		GoogleAnalyticsApp.TrackerName.APP_TRACKER);
		// Set screen name.
		t.setScreenName("Categoria");
		// Send a screen view.
		t.send(new HitBuilders.AppViewBuilder().build());
		
	}

	/**
	 * Wraps the author names currently in lFraseAutor in a new adapter, replacing any previous
	 * one.
	 */
	private void inserirItemAdapter() {

		CustonArrayAdapterAutores<String> custFrase = new CustonArrayAdapterAutores<String>(
				this, android.R.layout.simple_list_item_1, lFraseAutor);
		listFraseAutor.setAdapter(custFrase);

	}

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

				// If obterListAutores throws, the message below is skipped, so no adapter is built
				// and only retorno records the failure for progressUpdate.
				lFraseAutor = FraseBO.obterListAutores(this);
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

	protected void onResume() {
		super.onResume();

	}

	public void postExecute(int codigo) {
	}

	public void progressUpdate(int id) {

		switch (id) {

		case OBTERList: {
			// retorno is set only by a failed load, so the toast appears only then.
			if (retorno == RETORNO_ERRO) {
				String mensagemUsuario = getResources().getString(
						R.string.frases_categoria_erro);
				Toast.makeText(this, mensagemUsuario, Toast.LENGTH_SHORT).show();
			}
		}

		}

	}

	/**
	 * Ignores the message text and always rebuilds the adapter, so it is useful only after
	 * lFraseAutor has been loaded.
	 */
	public void progressUpdateMessage(String mensagemUsuario) {

		// montar o adapter
		inserirItemAdapter();

	}

	/**
	 * Converts the ad width from dp to pixels with the screen density and compares it with the
	 * full display width. At density 2.0, 728 dp needs 1456 px, so a screen 1536 px wide fits it.
	 * The cast truncates any fraction.
	 */
	protected boolean canFit(int adWidth) {
		int adWidthPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, adWidth, this.getResources().getDisplayMetrics());
		DisplayMetrics metrics = this.getResources().getDisplayMetrics();
		return metrics.widthPixels >= adWidthPx;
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

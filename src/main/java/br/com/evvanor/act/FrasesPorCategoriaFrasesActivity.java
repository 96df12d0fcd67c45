/*
 * Lists the quotes of one author named in the launching Intent, with the author's picture as the
 * background and an interstitial ad requested on open. onCreate reads the author, wires the views
 * and starts a LoadTask with the id OBTERList. The Transaction callbacks below switch on that id.
 * preExecute shows a progress dialog, inBackground fills lFrase from FraseBO using the accent-free
 * author name, and progressUpdateMessage binds lFrase to the list. A load failure sets retorno,
 * which progressUpdate turns into a toast. Tapping a row highlights it and opens
 * FraseDicaEscolhidaActivity with that quote's texts and links.
 */
package br.com.evvanor.act;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import br.com.evvanor.app.GoogleAnalyticsApp;
import br.com.evvanor.app.GoogleAnalyticsApp.TrackerName;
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

import java.text.Normalizer;
import java.util.List;

public class FrasesPorCategoriaFrasesActivity extends BaseFragmentActivity implements Transaction {

	/**
	 * Quotes for the current author, filled by inBackground. Both the adapter and the row click
	 * handler read it, so row positions index straight into it.
	 */
	private List<FraseVO> lFrase;
	private ListView listFrase;
	private TextView label;
	/**
	 * Task id passed to loadData and matched in each Transaction callback; other ids fall to the
	 * default branches.
	 */
	private final int OBTERList = 1;
	public int posicaoSelecionada;
	private MMInterstitial interstitial;
	public FraseVO fraseEscolhida;
	public LoadTask loadTask;
	private ImageView imFundo;
	private ProgressDialog progressDialog;
	/**
	 * Compared with retorno in progressUpdate; retorno stays null unless the load throws.
	 */
	private static final String RETORNO_ERRO = "2";
	private String retorno;
	/**
	 * Author name from the "autor" extra, used for the title, the background image and the quote
	 * query.
	 */
	private String autor;

	@Override
	public void onBackPressed(){
		super.onBackPressed();
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_frases_por_categoria_frases);
		
		// Must run before the views are filled, because the image, the label and the load below
		// all need the author.
		this.receberParametros();
		
		this.imFundo = (ImageView)findViewById(R.id.frase_por_autores_frases_rl_fundo);
		

		/******************************************************************************************************************************/
		this.interstitial = new MMInterstitial(this);
		MMRequest request = new MMRequest();
		request.setKeywords("motivaÃ§Ã£o, frases, sucesso, steve jobs, inspiraÃ§Ã£o, auto ajuda,  albert einstein, jogo, smartphone, motivation"
				+ ", phrases, success, inspiration, self help, game, motivaciÃ³n, Ã©xito, inspiraciÃ³n, esfuerzo personal, juego, quotes");
		this.interstitial.setMMRequest(request);
		this.interstitial.setApid("YOUR_INTERSTITIAL_APID");
		// The ad is shown as soon as its request completes; the other callbacks are empty, so a
		// failed request shows nothing.
		this.interstitial.setListener(new RequestListener() {
			@Override
			public void requestCompleted(MMAd mmAd) {
				interstitial.display();
			}
			@Override
			public void requestFailed(MMAd mmAd, MMException e) {
			}
			@Override
			public void MMAdOverlayLaunched(MMAd arg0) {
			}
			@Override
			public void MMAdOverlayClosed(MMAd arg0) {
			}
			@Override
			public void MMAdRequestIsCaching(MMAd arg0) {
				
			}
			@Override
			public void onSingleTap(MMAd arg0) {
				
			}
		});

		this.interstitial.fetch();
		/******************************************************************************************************************************/
		Bitmap b = FraseBO.imagemAutor(autor, this);
		// When no bitmap comes back, the image set in the layout stays.
		if( b != null ){
			this.imFundo.setImageBitmap(b);
		}

		this.listFrase = (ListView) findViewById(R.id.frase_por_autores_frases_lv_listaFrase);
		String fontPath = "fonts/roboto/roboto/Roboto-Medium.ttf";
		Typeface typeface = Typeface.createFromAsset(getAssets(), fontPath);
		label = (TextView) findViewById(R.id.frase_por_autores_frases_txt_label);
		label.setText(autor);
		label.setTypeface(typeface);
		
		

		
		listFrase.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
			}

		});

		
		

		listFrase.setOnItemClickListener(
				new OnItemClickListener() {
					
					// These fields live across clicks so the row tapped before can be reset. On
					// the first tap viewBefore is null and only the new row is coloured.
					View viewBefore;
					View viewAfter;
					
					@Override
					public void onItemClick(AdapterView<?> arg0, View view, int posicao, long arg3) {
											
						viewBefore = viewAfter; viewAfter = view;
						if( viewBefore != null) {
							viewBefore.setBackgroundResource(android.R.color.transparent);
						}
						viewAfter.setBackgroundResource(R.color.menu_novo_rosa_forte);

						
						Intent intent = new Intent(FrasesPorCategoriaFrasesActivity.this, FraseDicaEscolhidaActivity.class);
						intent.putExtra("infoTexto", lFrase.get(posicao).getTexto());
						intent.putExtra("infoURL", lFrase.get(posicao).getUrl());
						intent.putExtra("infoTextoPORB", lFrase.get(posicao).getTextoPorB());
						intent.putExtra("infoTextoPORP", lFrase.get(posicao).getTextoPorP());
						intent.putExtra("infoTextoING", lFrase.get(posicao).getTextoIng());
						intent.putExtra("infoTextoESP", lFrase.get(posicao).getTextoEsp());
						intent.putExtra("infoAutor", lFrase.get(posicao).getAutor());
						intent.putExtra("infoURLEsp", lFrase.get(posicao).getUrlEsp());
						intent.putExtra("infoURLIng", lFrase.get(posicao).getUrlIng());
						intent.putExtra("infoURLPORB", lFrase.get(posicao).getUrlPorB());
						intent.putExtra("infoURLPORP", lFrase.get(posicao).getUrlPorP());
						// Stored as a negative one-based number: row 0 becomes -1 and row 4
						// becomes -5, so the value is never zero or positive.
						intent.putExtra("infoPosicao", (posicao+1)*(-1));
						intent.putExtra("fraseordica", "frase");
						
						startActivity(intent);

					}
				});
		
		ImageButton img_back = (ImageButton) findViewById(R.id.frase_por_autores_frases_txt_back);
		img_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				FrasesPorCategoriaFrasesActivity.this.onBackPressed();
			}
		});
		
		// Kept in a field because inBackground posts its message back through this task.
		this.loadTask = this.loadData(this, OBTERList);
		
		/**
		 * Tracker GOOGLE
		 */
		Tracker t = ((GoogleAnalyticsApp) this.getApplication()).getTracker(TrackerName.APP_TRACKER);
		t.setScreenName("CategoriaFrases");
		t.send(new HitBuilders.AppViewBuilder().build());
		
		/**
		 * Fim Tracker Google
		 */
	}
	

	/**
	 * autor stays null when the Intent carries no extras or no "autor" key.
	 */
	private void receberParametros() {
		Intent intent = getIntent();
		if( intent != null ){
			Bundle bundle = intent.getExtras();
			if( bundle != null ){
				this.autor = bundle.getString("autor");
			}
		}
		
	}

	/**
	 * Wraps lFrase in CustonArrayAdapter with the platform's one-line item layout; each call
	 * replaces the list's adapter.
	 */
	private void inserirItemAdapter() {
		CustonArrayAdapter<FraseVO> custFrase = new CustonArrayAdapter<FraseVO>(this,
				android.R.layout.simple_list_item_1, lFrase);

		listFrase.setAdapter(custFrase);
	}

	@Override
	public void preExecute(int id) {
		String mensagemUsuario = null;
		String textTitulo = null;
		switch (id) {
			case OBTERList:
				textTitulo = getResources().getString(R.string.frases_categoria_aguarde);
				mensagemUsuario = getResources().getString(R.string.frases_categoria_obter);
				// Kept in a field so that inBackground can dismiss it when the load ends.
				this.progressDialog = ProgressDialog.show(this, textTitulo, mensagemUsuario);
				break;
	
			default:
				break;
		}
	}

	@Override
	public void inBackground(int id) {

		switch (id) {
			case OBTERList:
	
				try {
					// The author's accents are removed before the lookup, so "José" is queried as
					// "Jose". A null author makes the normalizer throw, and the catch treats that
					// like any other load error.
					lFrase = FraseBO.obterFraseAutor(removeAcento(autor),this);
					Log.i("TEXTO", "Texto Layout  tamanho" + lFrase.size());
					// The empty message goes through loadTask; progressUpdateMessage here ignores
					// the text and only binds lFrase to the list.
					this.loadTask.progressUpdateMessage("");
				} catch (Exception ex){
					this.retorno = RETORNO_ERRO;
				}finally{
					// Runs on both success and failure, so the dialog closes either way.
					this.progressDialog.dismiss();
				}
	
				// Returning here skips the dismiss at the end of the method, which only unknown
				// ids reach.
				return;
	
			default:
				break;
		}
		this.progressDialog.dismiss();
	}

	@Override
	public void postExecute(int codigo) {

	}

	@Override
	protected void onResume() {
		
		super.onResume();
	}

	@Override
	public void progressUpdate(int id) {
		String mensagemUsuario = null;
		
		switch (id) {
			case OBTERList:
				// Only a failed load shows a toast; a successful load shows nothing here.
				if (this.retorno == RETORNO_ERRO) {
					mensagemUsuario = getResources().getString(R.string.frases_categoria_erro);
					Toast.makeText(this, mensagemUsuario, Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
		}
		

	}

	@Override
	public void progressUpdateMessage(String mensagemUsuario) {
		// The message text is not used; the call only rebinds the list to lFrase.
		this.inserirItemAdapter();
		
	}
	
	@TargetApi(Build.VERSION_CODES.GINGERBREAD) 
	public String removeAcento(String text) {    
        // NFD splits each accented letter into its base letter plus combining marks, and the regex
        // drops every non-ASCII character, so "Ação" becomes "Acao". Letters with no ASCII base
        // are removed entirely.
        return Normalizer.normalize(text, Normalizer.Form.NFD)
                .replaceAll("[^\\p{ASCII}]", "");
    }
	
	@Override
	protected void onStart() {
		super.onStart();
        // Start and stop are reported to Google Analytics so the screen's session matches its
        // visible lifetime.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
	} 
	
	@Override
	protected void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

}

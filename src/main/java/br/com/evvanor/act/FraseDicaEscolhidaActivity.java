/*
 * Shows one quote or daily tip received through intent extras, and lets the user mark a quote as
 * liked, switch its language setting and share it as text or as an image. onCreate reads the
 * extras, builds the shared OENAmbiente.FraseAtual that the click handlers and dialogs read, wires
 * the buttons and fetches an interstitial ad. Sharing runs as a Transaction: the Facebook button
 * calls loadData with POSTARFACEBOOK, whose inBackground step posts "pergunta"; that dialog's
 * share button calls loadData with POSTARFACEBOOK2, which builds the image and posts "pergunta2",
 * and compartilhar then opens the chooser. The HistoricoVO loaded at creation holds the chosen
 * language index and is written back in onDestroy.
 */
package br.com.evvanor.act;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import br.com.evvanor.ambiente.OENAmbiente;
import br.com.evvanor.app.GoogleAnalyticsApp;
import br.com.evvanor.bo.FraseBO;
import br.com.evvanor.bo.HistoricoBO;
import br.com.evvanor.task.BaseFragmentActivity;
import br.com.evvanor.task.LoadTask;
import br.com.evvanor.task.Transaction;
import br.com.evvanor.vo.FraseVO;
import br.com.evvanor.vo.HistoricoVO;
import br.com.evvanor.vo.ImagemCompart;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.millennialmedia.android.MMAd;
import com.millennialmedia.android.MMException;
import com.millennialmedia.android.MMInterstitial;
import com.millennialmedia.android.MMRequest;
import com.millennialmedia.android.RequestListener;

import java.text.Normalizer;

public class FraseDicaEscolhidaActivity extends BaseFragmentActivity implements Transaction {

    
    /**
     * Task codes passed to loadData and switched on in preExecute and inBackground: 0 only asks
     * the user what to do, 1 builds the share image and asks for the format.
     */
    protected static final int POSTARFACEBOOK = 0;
    protected static final int POSTARFACEBOOK2 = 1;

    /**
     * The like buttons of this instance, on which atualizarGostei acts.
     */
    private ImageButton imgGostei = null;
    private ImageButton imgGosteiIndefinido = null;
    private ImageButton imgFacebook = null;

    private TextView txtInfo1 = null;
    private TextView txtInfo2 = null;
    
    /**
     * Loaded in onCreate; its language index follows the spinner and is saved by onDestroy and
     * inserirUltimaPosicaoFrase.
     */
    private HistoricoVO historicoAtual = null;

    /**
     * Latest task returned by loadData; inBackground and pergunta post their dialog messages
     * through it.
     */
    public LoadTask loadTask;
    
    /**
     * Read from the "fraseordica" extra; "frase" shows text and author with like buttons, "dica"
     * shows a tip with the "Dica do dia:" prefix.
     */
    private String fraseordica;
    int infoPosicao;
	private String infoTexto;
    private String infoURL;
    private String infoAutor;
    private String infoURLEsp;
    private String infoURLIng;
    private String infoURLPORB;
    private String infoURLPORP;
    
    private String infoTextoING;
	private String infoTextoESP;
	private String infoTextoPORB;
	private String infoTextoPORP;
    
    
    /**
     * Holds "", "erro" or the image file path set by pathImagem; progressUpdateMessage shares only
     * text when it is "" or "erro".
     */
    private String path="";
    
    /**
     * Image built by pathImagem and stored by pergunta, used for the "pergunta2" preview and by
     * compartilhar(true).
     */
    private ImagemCompart bitmapAlerta;
	private ProgressDialog progressDialog;
	private MMInterstitial interstitial;
	
	
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

    
 @Override
protected void onCreate(Bundle savedInstanceState) {
	 super.onCreate(savedInstanceState);
	 // receberParametros must run before the fraseordica checks below; without that extra the
	 // field stays null and its equals call throws.
	 setContentView(R.layout.activity_frase_escolhida);
     receberParametros();
	 OENAmbiente.ehParaSair = false;
	 // The same HistoricoVO is handed to the shared quote, changed by the spinner and persisted in
	 // onDestroy.
	 historicoAtual = HistoricoBO.obterHistorico(this);
	 
     
	   //Millennial - Inicializando e Carregando Intertitial Ad
 		
 	   interstitial = new MMInterstitial(this);
 	   
		final MMRequest request = new MMRequest();//passe dados mais inteligentes sobre o seu usuário para obter mais resultados *opcional *
		    request.setKeywords ("motivação, frases, sucesso, steve jobs, inspiração, auto ajuda,  albert einstein, jogo, smartphone, motivation, phrases, success, inspiration, self help, game, motivación, éxito, inspiración, esfuerzo personal, juego, quotes");	
	   
		interstitial.setMMRequest(request);
		interstitial.setApid("MM_APID_PLACEHOLDER");

		
		// The ad is displayed as soon as its request completes; a failed request is ignored, so
		// the screen works without an ad.
		interstitial.setListener(new RequestListener() {
			 
			@Override
			public void MMAdOverlayLaunched(MMAd arg0) {	}
			
			@Override
			public void MMAdOverlayClosed(MMAd arg0) {	}
			
			@Override
			public void requestFailed(MMAd arg0, MMException arg1) {
			}
			
			@Override
			public void requestCompleted(MMAd arg0) {
				interstitial.display();	
			}
			
			@Override
			public void MMAdRequestIsCaching(MMAd arg0) {	}
			
			@Override
			public void onSingleTap(MMAd arg0) {	}
		});
		
		interstitial.fetch(); 
 	   //Fim do Millennial InterTitial Ad
	 


	imgGostei = (ImageButton) findViewById(R.id.frasesoudica_img_gostei);
	imgGosteiIndefinido = (ImageButton) findViewById(R.id.frasesoudica_img_gostei_indefinido);
	
	txtInfo1 = (TextView) findViewById(R.id.fraseoudica_txt_info1);
   	txtInfo2 = (TextView) findViewById(R.id.fraseoudica_txt_info2);
   	
   	
   	/**
   	 * Adiciona Tipo de  Fonte
   	 */
   	// Medium
	String fontPath_Medium = "fonts/roboto/roboto/Roboto-Medium.ttf";
	// One asset font is loaded and applied to both text views.
	Typeface typefaceMedium = Typeface.createFromAsset(getAssets(), fontPath_Medium);
	txtInfo1.setTypeface(typefaceMedium); 
	txtInfo2.setTypeface(typefaceMedium); 
   	
   	if(fraseordica.equals("frase")){
   		txtInfo1.setText(infoTexto);
   		txtInfo2.setText(infoAutor);
    	
    	// temFrase tells whether this quote is already stored as liked, and atualizarGostei shows
    	// the matching button.
    	atualizarGostei(FraseBO.temFrase(
    			new FraseVO(this.infoTexto,
	                infoURL,
	                infoTextoING,
	                infoTextoESP,
	                infoTextoPORP,
	                infoTextoPORB,
	                infoAutor,
	                infoPosicao, 
	                infoURLPORB, 
	                infoURLPORP, 
	                infoURLIng, 
	                infoURLEsp),this));  //atualiza social do botao
    	
    	// Stored in the static OENAmbiente field, so the handlers below and other screens read
    	// this object rather than the extras.
    	OENAmbiente.FraseAtual =   new FraseVO(this.infoTexto,
                infoURL,
                infoTextoING,
                infoTextoESP,
                infoTextoPORP,
                infoTextoPORB,
                infoAutor,
                infoPosicao, 
                infoURLPORB, 
                infoURLPORP, 
                infoURLIng, 
                infoURLEsp);
    	
    	OENAmbiente.FraseAtual.setHistoricoVO(historicoAtual); 
    	
    }else{//dica
    	txtInfo1.setText("Dica do dia:"+" \n"+infoTexto); 
    	// The listeners below rebuild it from this tip's extras, not from an earlier screen.
    	OENAmbiente.FraseAtual = null;
    }
  
	imgFacebook = (ImageButton) findViewById(R.id.fraseoudica_ic_facebook);
	if(!fraseordica.equals("dica")){

		// A visible imgGostei means the quote is liked, so tapping it swaps to the unliked button
		// and deletes the quote from the stored likes.
		imgGostei.setOnClickListener(new View.OnClickListener() {

		  public void onClick(View arg0) {
	
			  imgGostei.setVisibility(View.GONE);
			  imgGosteiIndefinido.setVisibility(View.VISIBLE);
			  			  
			  
			  // The shared quote can be null on this screen, so it is rebuilt from this activity's
			  // extras before use.
			  if(OENAmbiente.FraseAtual == null ){
					OENAmbiente.FraseAtual =  new FraseVO(infoTexto,
											infoURL,
											infoTextoING,
											infoTextoESP,
											infoTextoPORP,
											infoTextoPORB,
											infoAutor,
											infoPosicao, 
											infoURLPORB, 
											infoURLPORP, 
											infoURLIng, 
											infoURLEsp);

			  	}


			  FraseBO.deletar(OENAmbiente.FraseAtual, FraseDicaEscolhidaActivity.this);   		
			  
		  }
		 });
		
		
	
		// The reverse of the handler above: it shows the liked button and inserts the quote.
		imgGosteiIndefinido.setOnClickListener(new View.OnClickListener() {

			  public void onClick(View arg0) {
	
				  imgGostei.setVisibility(View.VISIBLE);
				  imgGosteiIndefinido.setVisibility(View.GONE);
				
				  
				  
					  if(OENAmbiente.FraseAtual == null ){
							OENAmbiente.FraseAtual =  new FraseVO(infoTexto,
													infoURL,
													infoTextoING,
													infoTextoESP,
													infoTextoPORP,
													infoTextoPORB,
													infoAutor,
													infoPosicao, 
													infoURLPORB, 
													infoURLPORP, 
													infoURLIng, 
													infoURLEsp);
				  		
					  }
				  
				  
				  FraseBO.inserirFrase(OENAmbiente.FraseAtual, FraseDicaEscolhidaActivity.this);   		
				  
			  }
			 });
	
	}
	
	imgFacebook.setOnClickListener(new View.OnClickListener() {
	 
		  public void onClick(View v) {
				// Without a Wi-Fi or mobile connection only a toast is shown and no task starts.
				if (existeConexao() ){
					if(fraseordica.equals("frase")){
				    	imgGosteiIndefinido.setVisibility(View.GONE);
					}
				  
					  if(OENAmbiente.FraseAtual == null ){
							OENAmbiente.FraseAtual =  new FraseVO(infoTexto,
													infoURL,
													infoTextoING,
													infoTextoESP,
													infoTextoPORP,
													infoTextoPORB,
													infoAutor,
													infoPosicao, 
													infoURLPORB, 
													infoURLPORP, 
													infoURLIng, 
													infoURLEsp);
					  	}
					  
			    	   loadTask = loadData(FraseDicaEscolhidaActivity.this, POSTARFACEBOOK);
				}else{
					   Toast toast = Toast.makeText(FraseDicaEscolhidaActivity.this, getResources().getString(R.string.frase_nenhuma_conexao_net), Toast.LENGTH_LONG );
			           toast.show();	
				}
				}
	 });
	
	sIdioma = (Spinner) findViewById(R.id.fraseoudica_linguagem_app);
	sIdioma.setAdapter(adapterIdioma());

	// The stored index must lie in 0..2, matching the adapter order ENG, PORT, ESP.
	sIdioma.setSelection(historicoAtual.getUltimaConfIdioma());
	
	
	
	sIdioma.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int posicaoAux, long id) {
	
			// The chosen spinner position is kept in historicoAtual and reaches the database in
			// onDestroy.
			historicoAtual.setUltimaConfIdioma(posicaoAux);
			
			if(OENAmbiente.FraseAtual != null){
				OENAmbiente.FraseAtual.setHistoricoVO(historicoAtual);
				// Text and author are re-read from the quote after its HistoricoVO is set, so the
				// views reflect the new setting.
				txtInfo1.setText(OENAmbiente.FraseAtual.getTexto()); 
				txtInfo2.setText(OENAmbiente.FraseAtual.getAutor()); 
			}
	    	
			if(OENAmbiente.FraseAtual == null ){
				OENAmbiente.FraseAtual =  new FraseVO(infoTexto,
										infoURL,
										infoTextoING,
										infoTextoESP,
										infoTextoPORP,
										infoTextoPORB,
										infoAutor,
										infoPosicao, 
										infoURLPORB, 
										infoURLPORP, 
										infoURLIng, 
										infoURLEsp);
		  		
			}
	    	// The like buttons are refreshed for the quote, which may have just been rebuilt from
	    	// the extras.
	    	atualizarGostei(FraseBO.temFrase(OENAmbiente.FraseAtual,FraseDicaEscolhidaActivity.this));  //atualiza social do botao
	    	
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}
	});
	
	// Get tracker.
	Tracker t = ((GoogleAnalyticsApp) getApplication()).getTracker(GoogleAnalyticsApp.TrackerName.APP_TRACKER);

	// Set screen name.
	t.setScreenName("FraseDica");

	// Send a screen view.
	t.send(new HitBuilders.AppViewBuilder().build());

	
  
}

 
 
 
     
/**
 * Example: text Seja and author X give "Seja" - X in quotation marks; FraseAtual must be non-null.
 */
public String mensagem(){
	
     return "\"" + OENAmbiente.FraseAtual.getTexto() + "\" - " + OENAmbiente.FraseAtual.getAutor();
}

 
/**
 * Shows a progress dialog whose message depends on the code; inBackground dismisses it in its
 * finally block.
 */
public void preExecute(int codigo) {

	switch (codigo) {
	case POSTARFACEBOOK:
		
		String textTitulo = getResources().getString(R.string.frases_categoria_aguarde);
		String mensagemUsuario = getResources().getString(R.string.frase_postagem_frase);
		progressDialog = ProgressDialog.show(this, textTitulo, mensagemUsuario);
		
		break;
		
	case POSTARFACEBOOK2:
		
		String textTitulo2 = getResources().getString(R.string.frases_categoria_aguarde);
		String mensagemUsuario2 = getResources().getString(R.string.frase_postagem_configurando);
		progressDialog = ProgressDialog.show(this, textTitulo2, mensagemUsuario2);
	
		break;
	default:
		break;
	}
	
}

public void progressUpdate(int status) {
 
}

/**
 * POSTARFACEBOOK only relays "pergunta" for the dialog; POSTARFACEBOOK2 builds the image and
 * pergunta relays "pergunta2". The finally block dismisses the dialog from preExecute, so
 * preExecute must have run for the same code.
 */
public void inBackground(int codigo) {
	
	try {
		switch (codigo) {
		case POSTARFACEBOOK:
			loadTask.progressUpdateMessage("pergunta");
			
			break;
			
		case POSTARFACEBOOK2:
			pergunta(pathImagem());
			break;
		default:
			break;
		}
		
	} catch (Exception e) {
		// Without an image, "pergunta2" shares the text.
		path = "erro";
		loadTask.progressUpdateMessage("pergunta2");
	} finally{
		progressDialog.dismiss();
	}
	
}

public void postExecute(int codigo) {
	
}
/**
 * "pergunta" shows a cancelable dialog with text and author whose buttons either start
 * POSTARFACEBOOK2 or copy the quote; "pergunta2" shares text at once when no image exists,
 * otherwise shows a non-cancelable preview offering image, text or cancel.
 */
@Override
public void progressUpdateMessage(String arg){
	
	if(arg.equals("pergunta")){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
			builder.setCancelable(true);
			View v = inflater.inflate(R.layout.alerta_facebook, null);
			
			final TextView frase = (TextView)v.findViewById(R.id.alerta_facebook_txt_frase);  
			frase.setText(OENAmbiente.FraseAtual.getTexto());
			frase.setVisibility(View.VISIBLE);
			 
			final TextView autor = (TextView)v.findViewById(R.id.alerta_facebook_txt_autor);
			autor.setText(OENAmbiente.FraseAtual.getAutor()); 
			autor.setVisibility(View.VISIBLE);
			    
			builder.setView(v);
			builder.setTitle(getResources().getString(R.string.frase_deseja));
			builder.setPositiveButton(getResources().getString(R.string.frase_compartilhar), new DialogInterface.OnClickListener() {			
				@Override
				public void onClick(DialogInterface dialog, int which) {		
					 loadTask = loadData(FraseDicaEscolhidaActivity.this, POSTARFACEBOOK2);		
				}
			});
	
			builder.setNegativeButton(getResources().getString(R.string.frase_copiar), new DialogInterface.OnClickListener() {			
				// android.content.ClipboardManager only exists from Honeycomb on, hence the
				// annotation.
				@TargetApi(Build.VERSION_CODES.HONEYCOMB)
				@Override
				public void onClick(DialogInterface dialog, int which) {
					ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); 
					// Clipboard text is the quote, a line with the author indented by spaces, then
					// "App" followed by the download link.
					String texto = OENAmbiente.FraseAtual.getTexto() + "\n                       "+ OENAmbiente.FraseAtual.getAutor() + "\n App "; 
					texto+=  getResources().getString(R.string.str_url_download) ;
					clipboard.setText(texto);
				}
			});
			
			builder.show();
	
	}else if(arg.equals("pergunta2")){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
		builder.setCancelable(false);
		View v = inflater.inflate(R.layout.alerta_facebook, null);
		
		// Both the initial "" and the "erro" set on failure mean no image, so the text share
		// starts without a dialog.
		if(path.equals("erro") || path.equals("")){

			compartilhar(false);
			
		}else{
		
			ImageView imagem = (ImageView)v.findViewById(R.id.alerta_facebook_image);  
			imagem.setImageBitmap(bitmapAlerta.getBitmap());
			imagem.setVisibility(View.VISIBLE);
			
			RelativeLayout rl = (RelativeLayout)v.findViewById(R.id.alerta_facebook_rl);
			rl.setBackgroundResource(R.color.frases_cor_fundo);
			    
			builder.setView(v);
			builder.setTitle(getResources().getString(R.string.frase_compartilhar_formato));
			builder.setPositiveButton(getResources().getString(R.string.frase_imagem), new DialogInterface.OnClickListener() {			
				@Override
				public void onClick(DialogInterface dialog, int which) {		
					  compartilhar(true);
				}
			});
			
			builder.setNegativeButton(getResources().getString(R.string.frase_cancelar), new DialogInterface.OnClickListener() {			
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
				}
			});
			
			builder.setNeutralButton(getResources().getString(R.string.frase_texto), new DialogInterface.OnClickListener() {			
				@Override
				public void onClick(DialogInterface dialog, int which) {		
					  compartilhar(false);
				}
			});		
			
			builder.show();
		}
	}
	
	
 
	
}

/**
 * For an image it sends a PNG stream with a read grant and only the download link as body; for
 * text it sends getTextoDefault, the author and the link as text/plain. In both cases it opens a
 * chooser.
 */
private void compartilhar(boolean compartilharImagem){

	Intent sharingIntent = new Intent(Intent.ACTION_SEND);  
	String shareBody ="";

	if(compartilharImagem){
		
		
		sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        
		sharingIntent.setType("image/png");

		Uri imageUri =bitmapAlerta.getUri();
		sharingIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
		
		shareBody ="\n "+ getResources().getString(R.string.str_url_download);
		
	}else{
		//texto frase e copia frase
    	  shareBody = OENAmbiente.FraseAtual.getTextoDefault() + "\n                          "+ OENAmbiente.FraseAtual.getAutor() + "\n " + getResources().getString(R.string.str_url_download);    		 
		
    	
    	  sharingIntent.setType("text/plain");  
    	  
	}
	
	sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);  
	startActivityForResult(Intent.createChooser(sharingIntent, getResources().getString(R.string.frase_compartilhar_esta_frase)), 10);
	
}

 /**
  * Returns true only when an active network exists, is Wi-Fi or mobile, and is connected; a null
  * manager, no active network or any other network type gives false.
  */
 public boolean existeConexao(){

		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		if (connectivityManager != null) {

			// Verifica o status da conexao com a internet
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

			if (networkInfo != null) {

				int type = networkInfo.getType();

				// WIFI ou móvel (3G)
				if (type == ConnectivityManager.TYPE_WIFI|| type == ConnectivityManager.TYPE_MOBILE) {
					return networkInfo.isConnected();
				}

			}

			return false;
		}

		return false;
}
	
	

@Override
protected void onResume() {
		super.onResume();
}


@Override
protected void onPause() {
	super.onPause();
}
/**
 * 
 * Metodo on Destroy  --> atualiza o objeto de DB 
 */
public void onDestroy() {
	super.onDestroy();
	// historicoAtual carries the language choice, so it is saved when the screen is destroyed.
	if(historicoAtual !=null){
		HistoricoBO.atualizarHistorico(historicoAtual, null, FraseDicaEscolhidaActivity.this);
	}
	
}


  
	/**
	 * Saves the position at once instead of waiting for onDestroy; historicoAtual must already be
	 * loaded by onCreate.
	 */
	public void inserirUltimaPosicaoFrase(int posicao){
		
    		historicoAtual.setUltimaPosicao(posicao);
		    HistoricoBO.atualizarHistorico(historicoAtual, null, FraseDicaEscolhidaActivity.this);
	}
	
	
	
	
	
	/**
	 * 
	 * Recebe objeto da outra tela
	 * 
	 */
	private void receberParametros() {

		// With no intent or extras every field stays unset; a missing "infoPosicao" reads as 0,
		// the getInt default.
		Intent intent = this.getIntent();
		
		if(intent != null){
			
			Bundle extras = intent.getExtras();
			if(extras != null){
				infoTexto = extras.getString("infoTexto");
				infoURL = extras.getString("infoURL");
				
				infoTextoPORB = extras.getString("infoTextoPORB");
				infoTextoPORP = extras.getString("infoTextoPORP");
				infoTextoING = extras.getString("infoTextoING");
				infoTextoESP = extras.getString("infoTextoESP");
				
				infoAutor = extras.getString("infoAutor");
				infoURLEsp = extras.getString("infoURLEsp");
				infoURLIng = extras.getString("infoURLIng");
				infoURLPORB = extras.getString("infoURLPORB");
				infoURLPORP = extras.getString("infoURLPORP");
				infoPosicao = extras.getInt("infoPosicao");
				
				fraseordica = extras.getString("fraseordica");
			}
		}
		
		
	}




	/**
	 * Example: author "Einstein" and URL "f12" give "frase_fev/Einstein/f12.png". In this class
	 * path is only checked against "" and "erro", which it is when no image could be built.
	 */
	public  ImagemCompart pathImagem(){
		
		 ImagemCompart bitmap;
		 String urlArquivo = "frase_fev/"+OENAmbiente.FraseAtual.getAutor() + "/"+OENAmbiente.FraseAtual.getUrlDefault()+".png";
		 
		
		   bitmap = FraseBO.imagemFrase(OENAmbiente.FraseAtual,FraseDicaEscolhidaActivity.this, true);
		   
		   path = bitmap == null ? "erro" : urlArquivo;
		 
	
	 return bitmap;	
	}
	
	/**
	 * The image is stored before "pergunta2" is posted, because that dialog and compartilhar read
	 * bitmapAlerta.
	 */
	public void pergunta(ImagemCompart bitmap){
		
			bitmapAlerta = bitmap;
		
		 loadTask.progressUpdateMessage("pergunta2");	
	}
	
	
	public void abrirAlert(){ 
	}
	


	@SuppressLint("NewApi")
	public void atualizarGostei(boolean tem){
		// true shows the liked button and hides the unliked one; false does the opposite, so
		// exactly one of the two is visible.
		if(tem){
			imgGostei.setVisibility(View.VISIBLE);
			imgGosteiIndefinido.setVisibility(View.GONE);
		}else{
			imgGostei.setVisibility(View.GONE);
			imgGosteiIndefinido.setVisibility(View.VISIBLE);
		}
	}
	


	
	@SuppressLint("NewApi")
	public String removeAcento(String str) {
	    // NFD splits accented letters into a base letter plus a combining mark, and the regex
	    // drops every non-ASCII char, so "ação" becomes "acao"; non-ASCII chars with no base
	    // letter are removed entirely.
	    str = Normalizer.normalize(str, Normalizer.Form.NFD);
	    str = str.replaceAll("[^\\p{ASCII}]", "");
	    return str;
	}
	
	private ArrayAdapter<?> adapterIdioma() {

		// The array order fixes the indices stored by the spinner: 0 is ENG, 1 PORT, 2 ESP.
		ArrayAdapter<?> adapter = new ArrayAdapter<Object>(this, android.R.layout.simple_list_item_1, android.R.id.text1, new String[]{"ENG", "PORT", "ESP"});
		
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
		
		return adapter;
	}

	private Spinner sIdioma = null; 
	
	   

	 /**
		 * 
		 * Tracker Google Analytics
		 */
		@Override
		protected void onStart() {
			  // Start and stop are reported to Google Analytics for activity tracking, while
			  // onCreate sends the "FraseDica" screen view once.
			  super.onStart();
			  // ATENÇÃO: Esta versão do tracker utiliza o servico de Google Analytics.
			  GoogleAnalytics.getInstance(this).reportActivityStart(this);  
		}
		@Override
		protected void onStop() {
		   super.onStop();
		   // ATENÇÃO: Esta versão do tracker utiliza o servico de Google Analytics.
		   GoogleAnalytics.getInstance(this).reportActivityStop(this);
		}

}

/*
 * Shows a pager of phrases, one page per position up to the history's phrase total, and lets the
 * user step through them, mark or unmark each as liked, switch language and share it. Page changes
 * and button clicks write the phrase at the current position into the static
 * OENAmbiente.FraseAtual, which the like check, the share dialogs and the image step then read.
 * historicoAtual is loaded from HistoricoBO in onCreate and supplies the start position, phrase
 * total and language index; it is written back in onPause and onDestroy. Sharing runs in order:
 * the Facebook button starts a load with POSTARFACEBOOK, whose background step sends "pergunta".
 * Choosing share there starts POSTARFACEBOOK2, which builds the image and sends "pergunta2", and
 * that dialog ends in compartilhar.
 */
package br.com.evvanor.act;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import br.com.evvanor.ambiente.OENAmbiente;
import br.com.evvanor.app.GoogleAnalyticsApp;
import br.com.evvanor.app.GoogleAnalyticsApp.TrackerName;
import br.com.evvanor.bo.FraseBO;
import br.com.evvanor.bo.HistoricoBO;
import br.com.evvanor.boot.ReceptorAlarmeFrase;
import br.com.evvanor.gen.FrasePagerAdapter;
import br.com.evvanor.task.BaseFragmentActivity;
import br.com.evvanor.task.LoadTask;
import br.com.evvanor.task.Transaction;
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

public class FraseActivity extends BaseFragmentActivity implements
		Transaction, AnimationListener {
	/**
	 * Holds the task returned by the latest loadData call; inBackground and
	 * pergunta(ImagemCompart) send their messages through this field.
	 */
	public LoadTask loadTask;
	private ViewPager mViewPager;
	private FrasePagerAdapter frasePagerAdapter;
	/**
	 * These ids are passed to loadData and come back as the cases of preExecute and inBackground.
	 */
	private final int POSTARFACEBOOK = 1;
	private final int POSTARFACEBOOK2 = 2;
	/**
	 * Null until onCreate loads it, so onDestroy saves it only when set.
	 */
	private HistoricoVO historicoAtual = null;
	/**
	 * The like buttons of this instance, set in onCreate, on which atualizarGostei acts.
	 */
	private ImageButton imgGostei;
	private ImageButton imgGosteiIndefinido;
	private ImageButton avancar;
	private ImageButton anterior;
	private ImageButton imgFacebook;
	private Spinner sIdioma;
	/**
	 * Opened by preExecute and dismissed by inBackground for the same id; only one reference is
	 * held, so a new load replaces it.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Zero-based index of the page shown, kept in step by the pager listener and used by the
	 * navigation, like and share handlers.
	 */
	private int posicaoSelecionada = 0;
	private int posicaoSelecionadaAnterior = -1;
	private final String POSICAOSELECIONADA = "POSICAOSELECIONADA";
	private final String POSICAOSELECIONADAANTERIOR = "POSICAOSELECIONADAANTERIOR";
	/**
	 * Image built for the current phrase, set by pergunta(ImagemCompart) and read by the pergunta2
	 * dialog and by compartilhar(true).
	 */
	private ImagemCompart bitmapAlerta;
	private String path = "";

	/**
	 * Full-screen ad, created and fetched in onCreate; its listener shows it as soon as a fetch
	 * completes.
	 */
	private MMInterstitial interstitial;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.frase, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		boolean selecionarItem = true;
		// The settings item closes this screen and raises the global OENAmbiente.ehParaSair flag,
		// which onCreate lowers again; other items go to the superclass.
		switch (item.getItemId()) {
		case R.id.action_settings:
			finish();
			OENAmbiente.ehParaSair = true;

			break;
		default:
			selecionarItem = super.onOptionsItemSelected(item);
			break;
		}
		return selecionarItem;
	}

	/*
	 * Salva a posição atual das frases.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(POSICAOSELECIONADA, posicaoSelecionada);
		outState.putInt(POSICAOSELECIONADAANTERIOR, posicaoSelecionadaAnterior);
	}

	/**
	 * Restores both positions only when the activity is recreated; on a first launch the bundle is
	 * null and the values set earlier in onCreate stay.
	 */
	private void recuperarInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			posicaoSelecionada = savedInstanceState
					.getInt(POSICAOSELECIONADA);
			posicaoSelecionadaAnterior = savedInstanceState
					.getInt(POSICAOSELECIONADAANTERIOR);
		}
	}

	/**
	 * Sends one screen-view hit named "FRASE CONJUNTO" to the app tracker; the application object
	 * must be a GoogleAnalyticsApp for the cast to succeed.
	 */
	public void displayInterstitial() {
		Tracker t = ((GoogleAnalyticsApp) this.getApplication())
				.getTracker(TrackerName.APP_TRACKER);
		t.setScreenName("FRASE CONJUNTO");
		t.send(new HitBuilders.AppViewBuilder().build());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_frase);
		OENAmbiente.ehParaSair = false;

		// The ad is fetched right away with a keyword list, and the listener displays it as soon
		// as the request completes; the other callbacks do nothing.
		interstitial = new MMInterstitial(this);
		MMRequest request = new MMRequest();
		request.setKeywords("motivação, frases, sucesso, steve jobs, inspiração, auto ajuda,  albert einstein, jogo, smartphone, motivation, phrases, success, inspiration, self help, game, motivación, éxito, inspiración, esfuerzo personal, juego, quotes.");
		interstitial.setMMRequest(request);
		interstitial.setApid("YOUR_MM_APID");
		interstitial.setListener(new RequestListener() {
			public void requestFailed(MMAd ad, MMException arg1) {

			}

			public void requestCompleted(MMAd arg0) {
				interstitial.display();
			}

			public void MMAdOverlayLaunched(MMAd ad) {

			}

			public void MMAdOverlayClosed(MMAd ad) {

			}

			public void MMAdRequestIsCaching(MMAd ad) {

			}

			public void onSingleTap(MMAd ad) {

			}
		});
		interstitial.fetch();

		historicoAtual = HistoricoBO.obterHistorico(this);
		// A "fraseBoot" extra opens the screen at that phrase, with the history position as the
		// default when the extra holds no int; without the extra, the last position saved in the
		// history is used.
		if (getIntent().hasExtra("fraseBoot")) {
			Log.i("TESTE 05-02", "Tewm fraseBoot = "
					+ getIntent().getIntExtra("fraseBoot", -1));
			posicaoSelecionada = getIntent().getIntExtra("fraseBoot",
					historicoAtual.getUltimaPosicao());
		} else {
			Log.i("TESTE 05-02", "Não tem");
			posicaoSelecionada = historicoAtual.getUltimaPosicao();
		}
		imgGostei = (ImageButton) findViewById(R.id.frases_img_gostei);
		imgGosteiIndefinido = (ImageButton) findViewById(R.id.frases_img_gostei_indefinido);
		avancar = (ImageButton) findViewById(R.id.frase_avancar);
		anterior = (ImageButton) findViewById(R.id.frase_anterior);
		// Create the adapter that will return a fragment for each of the
		// primary
		// sections of the app.
		frasePagerAdapter = new FrasePagerAdapter(this.getSupportFragmentManager(),
							historicoAtual.getTotalFrase(), this);
		// Set up
		// the ViewPager with the sections adapter.
		mViewPager = (ViewPager) findViewById(R.id.frase_pager);
		// The adapter is sized by the history's phrase total, so valid positions run from 0 to
		// that total minus one.
		mViewPager.setAdapter(frasePagerAdapter);
		// Opens at the "fraseBoot" phrase, or else at the history position.
		mViewPager.setCurrentItem(posicaoSelecionada);
		imgFacebook = (ImageButton) findViewById(R.id.frases_ic_facebook);

		avancar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Moves forward only inside the range: with 50 phrases, position 49 plus 1 gives
				// 50, which is not below 50, so nothing happens on the last page.
				if ((posicaoSelecionada + 1) < historicoAtual.getTotalFrase()) {
					mViewPager.setCurrentItem(posicaoSelecionada + 1, true);
				}

			}
		});

		anterior.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// At position 0 the step would give -1, so the first page stays put.
				if ((posicaoSelecionada - 1) != -1) {
					mViewPager.setCurrentItem(posicaoSelecionada - 1, true);
				}

			}
		});

		imgGostei.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This button shows the liked state. A click removes the current phrase through
				// FraseBO.deletar and switches to the undecided button, the reverse of the handler
				// below.
				OENAmbiente.FraseAtual = FraseBO.obterFrase(
						posicaoSelecionada, FraseActivity.this);

				imgGostei.setVisibility(View.GONE);
				imgGosteiIndefinido.setVisibility(View.VISIBLE);
				FraseBO.deletar(OENAmbiente.FraseAtual, FraseActivity.this);
			}
		});

		imgGosteiIndefinido.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Adds the current phrase through FraseBO.inserirFrase and switches to the liked
				// button; verificaSeGostei later asks FraseBO.temFrase whether the phrase is
				// stored to choose which button to show.
				OENAmbiente.FraseAtual = FraseBO.obterFrase(
						posicaoSelecionada, FraseActivity.this);

				imgGostei.setVisibility(View.VISIBLE);
				imgGosteiIndefinido.setVisibility(View.GONE);
				FraseBO.inserirFrase(OENAmbiente.FraseAtual,
						FraseActivity.this);
			}
		});

		imgFacebook.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sharing needs a Wi-Fi or mobile connection; without one, only a long toast is
				// shown and no task starts.
				if (existeConexao()) {
					OENAmbiente.FraseAtual = FraseBO.obterFrase(
							posicaoSelecionada, FraseActivity.this);
					loadTask = loadData(FraseActivity.this, POSTARFACEBOOK);
				} else {
					Toast toast = Toast.makeText(FraseActivity.this, getResources().getString(R.string.frase_nenhuma_conexao_net),
											Toast.LENGTH_LONG);
					toast.show();
				}
			}
		});

		mViewPager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int posicao) {

				// Both callbacks keep posicaoSelecionada, the global current phrase and the like
				// button in step with the page; onPageScrolled repeats this on every scroll event.
				posicaoSelecionada = posicao;

				OENAmbiente.FraseAtual = FraseBO.obterFrase(posicao,
						FraseActivity.this);
				verificaSeGostei(posicao, FraseActivity.this);

			}

			@Override
			public void onPageScrolled(int posicao, float arg1, int arg2) {
				posicaoSelecionada = posicao;

				OENAmbiente.FraseAtual = FraseBO.obterFrase(posicao,
						FraseActivity.this);

				verificaSeGostei(posicao, FraseActivity.this);

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

		sIdioma = (Spinner) findViewById(R.id.frase_linguagem_app);
		sIdioma.setAdapter(adapterIdioma());
		// The saved index picks the language, with the adapter order ENG, PORT, ESP mapping to 0,
		// 1 and 2.
		sIdioma.setSelection(historicoAtual.getUltimaConfIdioma());
		sIdioma.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView parent, View view, int posicao, long id) {
				// Stores the new index in the history and attaches the history to the current
				// phrase when one exists. It then sets a new adapter so the pages are created
				// again, and returns to the same position.
				historicoAtual.setUltimaConfIdioma(posicao);
				if(OENAmbiente.FraseAtual != null){
					OENAmbiente.FraseAtual.setHistoricoVO(historicoAtual);
				}
				frasePagerAdapter = new FrasePagerAdapter(FraseActivity.this.getSupportFragmentManager(),
						historicoAtual.getTotalFrase(), FraseActivity.this);
				mViewPager.setAdapter(frasePagerAdapter);
				mViewPager.setCurrentItem(posicaoSelecionada, true);

			}

			@Override
			public void onNothingSelected(AdapterView arg0) {

			}
		});

		// Runs after the pager is set up: a recreated activity gets its saved positions back here,
		// and receberParametros then applies any intent extras on top.
		recuperarInstanceState(savedInstanceState);
		receberParametros();
		// A screen view named "FraseConjunto" is sent on each creation.
		Tracker t = ((GoogleAnalyticsApp) this.getApplication()).getTracker(TrackerName.APP_TRACKER);
		t.setScreenName("FraseConjunto");
		t.send(new HitBuilders.AppViewBuilder().build());
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Saving the position on each pause lets the next onCreate open at the same phrase through
		// getUltimaPosicao.
		inserirUltimaPosicaoFrase(posicaoSelecionada);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The history is saved once more on destroy, which also stores a language index changed
		// since the last pause.
		if (historicoAtual != null) {
			HistoricoBO.atualizarHistorico(historicoAtual, null, this);
		}
	}

	/**
	 * Writes the position into the history object and persists it at once through
	 * HistoricoBO.atualizarHistorico.
	 */
	public void inserirUltimaPosicaoFrase(int posicao) {
		historicoAtual.setUltimaPosicao(posicao);
		HistoricoBO.atualizarHistorico(historicoAtual, null, this);
	}

	@Override
	public void onAnimationEnd(Animation arg0) {

	}

	@Override
	public void onAnimationRepeat(Animation arg0) {

	}

	@Override
	public void onAnimationStart(Animation arg0) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	public void postToFacebook() {
	}

	private void requirePermission() {
	}

	private boolean hasPublishPermission() {
		return false;
	}

	public void pergunta(final Context context, final String perguntaUsuario,
			final String textoBotaoPositivo, final String textoBotaoNegativo) {
		// Builds the dialog on the UI thread, so it can be called from a background step.
		// Accepting starts POSTARFACEBOOK again; declining only closes the dialog.
		this.runOnUiThread(new Runnable() {

			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				LayoutInflater inflater = LayoutInflater
						.from(getApplicationContext());
				View alertView = inflater.inflate(
						R.layout.alerta_facebook,
						null);
				TextView frase = (TextView) alertView
						.findViewById(R.id.alerta_facebook_txt_frase);
				frase.setText(perguntaUsuario);

				builder.setView(alertView);
				builder.setTitle(getResources().getString(R.string.frase_deseja));

				builder.setPositiveButton(textoBotaoPositivo,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								loadTask = loadData(FraseActivity.this, POSTARFACEBOOK);
							}
						});
				builder.setNegativeButton(textoBotaoNegativo,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {

							}
						});
				builder.show();

			}

		});
	}

	/**
	 * Quotes the text and adds the author: text Be brave and author Ann give "Be brave" - Ann.
	 * OENAmbiente.FraseAtual must be set.
	 */
	public String mensagem() {
		return "\"" + OENAmbiente.FraseAtual.getTexto() + "\""
				+ " - " + OENAmbiente.FraseAtual.getAutor() + "";
	}

	@Override
	public void preExecute(int id) {
		// Both ids show a modal progress dialog with the same title and a different message
		// string; other ids show nothing.
		switch (id) {
		case POSTARFACEBOOK:
			String textTitulo1 = this.getResources().getString(R.string.frases_categoria_aguarde);
			String mensagemUsuario1 = this.getResources().getString(R.string.frase_postagem_frase);
			progressDialog = ProgressDialog.show(this, textTitulo1, mensagemUsuario1);
			break;
		case POSTARFACEBOOK2:
			String textTitulo2 = this.getResources().getString(R.string.frases_categoria_aguarde);
			String mensagemUsuario2 = this.getResources().getString(R.string.frase_postagem_configurando);
			progressDialog = ProgressDialog.show(this, textTitulo2, mensagemUsuario2);
			break;
		default:
			break;
		}
	}

	@Override
	public void inBackground(int id) {
		// Each case dismisses the progress dialog that preExecute opened for the same id. The
		// dismiss is in finally, so the dialog closes even when the step throws; when the image
		// can't be built, "pergunta2" shares the text.
		switch (id) {
		case POSTARFACEBOOK:
			try {
			 // Asks for the "pergunta" dialog; an exception here is caught and ignored.
			 loadTask.progressUpdateMessage("pergunta");
			} catch (Exception e) {
				} finally {
			progressDialog.dismiss();
				}
			break;
		case POSTARFACEBOOK2:
			try {
				// If pathImagem returns null, path is already "erro" and pergunta still stores the
				// null image, so the text share follows without any exception.
				FraseActivity.this.pergunta(pathImagem());
			} catch (Exception e) {
				path = "erro";
				loadTask.progressUpdateMessage("pergunta2");
			} finally {
				progressDialog.dismiss();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void progressUpdate(int id) {

	}

	@Override
	public void postExecute(int codigo) {

	}

	@Override
	public void progressUpdateMessage(String mensagem) {
		// Handles the two messages sent from inBackground and ignores any other. "pergunta" shows
		// a cancelable dialog with the phrase text and author: share starts POSTARFACEBOOK2, and
		// copy puts the text, author and download link on the clipboard.
		if(mensagem.equals("pergunta")){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
			builder.setCancelable(true);
			View alertView = inflater.inflate(R.layout.alerta_facebook, null);

			TextView frase = (TextView) alertView.findViewById(R.id.alerta_facebook_txt_frase);

			frase.setText(OENAmbiente.FraseAtual.getTexto());
			frase.setVisibility(View.VISIBLE);

			TextView autor = (TextView) alertView.findViewById(R.id.alerta_facebook_txt_autor);
			autor.setText(OENAmbiente.FraseAtual.getAutor());
			autor.setVisibility(View.VISIBLE);

			builder.setView(alertView);
			builder.setTitle(getResources().getString(R.string.frase_deseja));

			builder.setPositiveButton(getResources().getString(R.string.frase_compartilhar),
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					loadTask = loadData(FraseActivity.this,
							POSTARFACEBOOK2);
				}
			});

			builder.setNegativeButton(getResources()
					.getString(R.string.frase_copiar),
					new DialogInterface.OnClickListener() {

						@SuppressLint("NewApi")
						public void onClick(DialogInterface dialog,
								int whichButton) {

							// This clipboard class takes plain text through setText. The copied
							// text matches what compartilhar builds for a text share, except for
							// the number of spaces before the author.
							ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

							final String texto = OENAmbiente.FraseAtual.getTexto()
									+ "\n"
									+ "                       "
									+ OENAmbiente.FraseAtual.getAutor()
									+ "\n "
									+ getResources().getString(
											R.string.str_url_download);
							clipboardManager.setText(texto);

						}
					});
			builder.show();
		}else if(mensagem.equals("pergunta2")){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			LayoutInflater inflater = LayoutInflater
					.from(getApplicationContext());
			// Back and outside taps can't dismiss this dialog; only its buttons close it.
			builder.setCancelable(false);
			View alertView = inflater.inflate(
					R.layout.alerta_facebook, null);

			// path stays empty until pathImagem has run, and is "erro" when no image could be
			// built. In both cases the text is shared directly and no format dialog is shown.
			if (path.equals("erro") || path.equals("")) {
				compartilhar(false);
			} else {
				ImageView imagem = (ImageView) alertView
						.findViewById(R.id.alerta_facebook_image);
				imagem.setImageBitmap(bitmapAlerta.getBitmap());
				RelativeLayout layout_frase = (RelativeLayout) alertView
						.findViewById(R.id.alerta_facebook_rl);
				layout_frase
						.setBackgroundResource(R.color.frases_cor_fundo);
				imagem.setVisibility(View.VISIBLE);
				builder.setView(alertView);
				builder.setTitle(getResources().getString(
						R.string.frase_compartilhar_formato));
				// Image shares the PNG with the download link, Text shares the phrase, and Cancel
				// does nothing.
				builder.setPositiveButton(
						getResources().getString(R.string.frase_imagem),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								compartilhar(true);
							}
						});

				builder.setNegativeButton(
						getResources().getString(R.string.frase_cancelar),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {

							}
						});

				builder.setNeutralButton(
						getResources().getString(R.string.frase_texto),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								compartilhar(false);
							}
						});
				builder.show();
			}

		}	
		
	}

	public boolean existeConexao() {
		boolean conectadoWifi = false;
		boolean conectadoRede = false;
		ConnectivityManager cm = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Only a connected Wi-Fi or mobile network counts; a missing manager, no active network or
		// any other network type yields false.
		if (cm != null) {
			NetworkInfo netInfo = cm.getActiveNetworkInfo();
			if (netInfo != null) {
				if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
					conectadoWifi = netInfo.isConnected();
				} else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
					conectadoRede = netInfo.isConnected();
				}
			}

		}
		return conectadoWifi || conectadoRede;
	}

	public void alerta(final Context context, final String mensagemUsuario) {

		// Shows a one-button warning on the UI thread; the OK button only closes it.
		this.runOnUiThread(new Runnable() {

			public void run() {

				new AlertDialog.Builder(context)
						.setTitle(getResources().getString(R.string.frase_aviso))
						.setMessage(mensagemUsuario)
						.setNeutralButton(
								getResources().getString(R.string.frase_ok),
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int whichButton) {
									}
								}).show();

			}
		});

	}

	/**
	 * This requires the buttons set in onCreate. true shows the favourite state and false
	 * shows the undecided one.
	 */
	public void atualizarGostei(boolean tem) {
		if (tem) {
			imgGostei.setVisibility(View.VISIBLE);
			imgGosteiIndefinido.setVisibility(View.GONE);
		} else {
			imgGostei.setVisibility(View.GONE);
			imgGosteiIndefinido.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * posicao is not read: the check uses OENAmbiente.FraseAtual, which the pager callbacks set
	 * for the same position just before calling.
	 */
	public void verificaSeGostei(int posicao, Context ctx) {
		boolean gostei = FraseBO.temFrase(OENAmbiente.FraseAtual, ctx);
		atualizarGostei(gostei);
	}

	/**
	 * Any extras bundle moves the history position to "fraseBoot" and cancels the phrase
	 * notification.
	 */
	private void receberParametros() {

		Intent intent = getIntent();

		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				// getInt gives 0 when the bundle has no "fraseBoot" key, so extras without that
				// key set the position and history to the first phrase.
				posicaoSelecionada = bundle
						.getInt("fraseBoot");
				historicoAtual.setUltimaPosicao(posicaoSelecionada);
				// Cancels the notification posted under ReceptorAlarmeFrase.ID_FRASE, so opening
				// the phrase clears it.
				NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
				notificationManager.cancel(ReceptorAlarmeFrase.ID_FRASE);
			}
		}

	}

	private void compartilhar(boolean compartilharImagem) {
		// Builds an ACTION_SEND intent. The image form streams the PNG URI from bitmapAlerta,
		// grants the receiver read and write access to that URI, and sends only the download link
		// as text. The text form sends the phrase, author and link as plain text.
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		String texto = "";
		if (compartilharImagem) {
			sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			sharingIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			sharingIntent.setType("image/png");
			Uri imageUri = bitmapAlerta.getUri();
			sharingIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
			texto = "\n "+ getResources().getString(R.string.str_url_download);
		} else {
			texto = OENAmbiente.FraseAtual.getTexto()+ "\n"+
					"                          "+
					OENAmbiente.FraseAtual.getAutor()+ "\n "+ getResources().getString(R.string.str_url_download);
			sharingIntent.setType("text/plain");
		}
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, texto);

		// Shown through a chooser with request code 10; onActivityResult only passes the result on
		// to the superclass.
		startActivityForResult(Intent.createChooser(sharingIntent, getResources()
				.getString(R.string.frase_compartilhar_esta_frase)), 10);
	}

	/**
	 * Stores the image before asking for the pergunta2 dialog, because that dialog and
	 * compartilhar(true) read bitmapAlerta.
	 */
	public void pergunta(ImagemCompart bitmap) {

		bitmapAlerta = bitmap;
		loadTask.progressUpdateMessage("pergunta2");
	}

	/**
	 * path takes the form frase_fev/<author>/<url>.png; for example author "A" and url "x" give
	 * frase_fev/A/x.png. Here it only marks that an image has been prepared ("erro" when none
	 * could be), while the image itself comes from FraseBO.imagemFrase.
	 */
	public ImagemCompart pathImagem() {

		String urlArquivo 
		= "frase_fev" + "/"+ OENAmbiente.FraseAtual.getAutor() + "/" + OENAmbiente.FraseAtual.getUrl() + ".png";
		
		ImagemCompart imagemCompart 
		= FraseBO.imagemFrase(OENAmbiente.FraseAtual, this, false);

		path = imagemCompart == null ? "erro" : urlArquivo;

		return imagemCompart;

	}
	
	private ArrayAdapter<?> adapterIdioma(){
		
		// Labels are shown in this order, so index 1 means PORT both in the spinner and in the
		// saved history.
		String[] idiomas = new String[]{"ENG","PORT","ESP"};
		ArrayAdapter<?> adapter = new ArrayAdapter(FraseActivity.this,
				android.R.layout.simple_list_item_1, 
				android.R.id.text1,
				idiomas);
		
		// The closed spinner uses simple_list_item_1 and the open list uses simple_spinner_item.
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
		return adapter;

	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Reporting start here and stop in onStop brackets each visible period of this activity
		// for GoogleAnalytics.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
}

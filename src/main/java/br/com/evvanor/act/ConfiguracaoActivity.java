/*
 * Shows the daily phrase time and lets the user change it. onCreate wires a button to a 24-hour
 * time picker, adds a top banner sized to the screen width and reports a screen view to analytics.
 * onResume reloads the stored alarm record into alarmeVO and prints the phrase time zero-padded.
 * The picker both reads and changes that same alarmeVO, so it relies on onResume having loaded it
 * first. Confirming a time saves the record and reschedules the alarm right away.
 */
package br.com.evvanor.act;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import br.com.evvanor.app.GoogleAnalyticsApp;
import br.com.evvanor.bo.AlarmeBO;
import br.com.evvanor.vo.AlarmeVO;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.MMRequest;
import com.millennialmedia.android.MMSDK;

public class ConfiguracaoActivity extends Activity {

	/**
	 * Loaded again on every resume by configuracaoInicial. The picker changes it in place, then
	 * passes it on to be saved.
	 */
	private AlarmeVO alarmeVO;
	private Button btnHorarioFrase;
	private TextView txtHorarioFrase;
	/**
	 * Ad sizes in dp, as width and height pairs. onCreate uses the widest pair whose width fits
	 * the screen, falling back to the 320x50 banner.
	 */
	private static final int MED_BANNER_WIDTH = 480;
	private static final int MED_BANNER_HEIGHT = 60;
	private static final int BANNER_AD_WIDTH = 320;
	private static final int BANNER_AD_HEIGHT = 50;
	private static final int IAB_LEADERBOARD_WIDTH = 728;
	private static final int IAB_LEADERBOARD_HEIGHT = 90;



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
		setContentView(R.layout.activity_configuracao);


		btnHorarioFrase = (Button) findViewById(R.id.configuracao_btn_horario_frase_do_dia);

		txtHorarioFrase = (TextView) findViewById(R.id.configuracao_horario_frase_do_dia);



		btnHorarioFrase.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				// true makes the picker read and write the phrase fields and refresh the phrase
				// label. false would use the tip fields instead.
				transformarHoraMinuto(true);
			}
		});

		ImageButton img_back = (ImageButton) findViewById(R.id.configuracao_txt_back);
		img_back.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				onBackPressed();

			}

		});

		MMAdView adView = new MMAdView(this);

		adView.setApid("YOUR_MM_BANNER_APID");

		MMRequest request = new MMRequest();
		request.setKeywords("motivação, frases, sucesso, steve jobs, inspiração, auto ajuda,  albert einstein, jogo, smartphone, motivation, phrases, success, inspiration, self help, game, motivación, éxito, inspiración, esfuerzo personal, juego, quotes");

		adView.setMMRequest(request);
		adView.setId(MMSDK.getDefaultAdId());

		// Set the ad and placement size
		int placementWidth = BANNER_AD_WIDTH;
		int placementHeight = BANNER_AD_HEIGHT;

		// Check if the device is bigger than at least IAB leaderboard size,
		// otherwise
		// keep default settings
		if (canFit(IAB_LEADERBOARD_WIDTH)) {
			placementWidth = IAB_LEADERBOARD_WIDTH;
			placementHeight = IAB_LEADERBOARD_HEIGHT;
		} else if (canFit(MED_BANNER_WIDTH)) {
			placementWidth = MED_BANNER_WIDTH;
			placementHeight = MED_BANNER_HEIGHT;
		}

		// The ad view takes its size in dp, while the layout params below need pixels, so the same
		// values are converted before layout.
		adView.setWidth(placementWidth);
		adView.setHeight(placementHeight);

		int layoutWidth = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, placementWidth, getResources()
						.getDisplayMetrics());
		int layoutHeight = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, placementHeight, getResources()
						.getDisplayMetrics());

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				layoutWidth, layoutHeight);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		adView.setLayoutParams(layoutParams);

		RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.configuracaoBanner);
		relativeLayout.addView(adView);



		// The ad is requested only after the view has been attached to the banner container.
		adView.getAd();
		
		// Recupera a instancia unica do tracker (Google Analytics)
				Tracker t = ((GoogleAnalyticsApp) getApplication()).getTracker(GoogleAnalyticsApp.TrackerName.APP_TRACKER);

				// Informa a tela em questao
				t.setScreenName("Configuracão");

				// Gera a visualizacao para a activity de configuracao
				t.send(new HitBuilders.AppViewBuilder().build());


	}

	/**
	 * Evento disparado ao retomar a tela.
	 */
	@Override
	protected void onResume() {

		super.onResume();

		configuracaoInicial();
	}

	/**
	 * Método para chamada ao timer de seleção de horário.
	 */
	public void transformarHoraMinuto(final boolean isFrase) {

		int minuto = 0;
		int horas = 0;

		if (isFrase) {
			minuto = alarmeVO.getMinutoFrase();
			horas = alarmeVO.getHoraFrase();
		} else {
			minuto = alarmeVO.getMinutoDica();
			horas = alarmeVO.getHoraDica();
		}

		// The dialog opens at the stored hour and minute. The listener runs only when the user
		// confirms a time.
		TimePickerDialog time = new TimePickerDialog(ConfiguracaoActivity.this,
				0,
				new TimePickerDialog.OnTimeSetListener() {

					public void onTimeSet(TimePicker arg0, int hora, int min) {

						String horaDecimo = "";
						String minutoDecimo = "";

						// Values from 0 to 9 get a leading zero, so hour 7 and minute 5 show as
						// "07:05".
						if (hora >= 0 && hora < 10) {
							horaDecimo = "0";
						}

						if (min >= 0 && min < 10) {
							minutoDecimo = "0";
						}

						if (isFrase) {

							alarmeVO.setHoraFrase(hora);
							alarmeVO.setMinutoFrase(min);

							txtHorarioFrase.setText(horaDecimo + hora + ":"
									+ minutoDecimo + min);

						} else {
							alarmeVO.setHoraDica(hora);
							alarmeVO.setMinutoDica(min);
						}

						// The new time is saved and the daily alarm moved to it as soon as it is
						// picked. Cancelling the dialog never reaches this, so nothing changes.
						AlarmeBO.atualizarAlarme(alarmeVO, "",
								ConfiguracaoActivity.this);
						AlarmeBO.programarAlarme(ConfiguracaoActivity.this, alarmeVO);
					}
				}, horas, minuto, // inicia no valor atual
				true // Exibe no formato de 24 horas
				);
		// Cancelling closes the dialog without touching alarmeVO or the alarm.
		time.setCancelable(true);
		time.setTitle("Selecione um horário:");
		time.show();
	}

	/**
	 * Método para preenchimento inicial da tela.
	 */
	public void configuracaoInicial() {

		// Reading the record again on each resume keeps the label in step with what is saved.
		alarmeVO = AlarmeBO.obterAlarme(this);

		String horaDecimo = "";
		String minutoDecimo = "";

		if (alarmeVO.getHoraDica() >= 0 && alarmeVO.getHoraDica() < 10) {

		}

		if (alarmeVO.getMinutoDica() >= 0 && alarmeVO.getMinutoDica() < 10) {

		}

		if (alarmeVO.getHoraFrase() >= 0 && alarmeVO.getHoraFrase() < 10) {
			horaDecimo = "0";
		}

		if (alarmeVO.getMinutoFrase() >= 0 && alarmeVO.getMinutoFrase() < 10) {
			minutoDecimo = "0";
		}
		// Example: hour 9 and minute 30 show as "09:30", while 14 and 0 show as "14:00".
		txtHorarioFrase.setText(horaDecimo + alarmeVO.getHoraFrase() + ":"
				+ minutoDecimo + alarmeVO.getMinutoFrase());

	}

	/**
	 * Turns a dp width into pixels at the current density and compares it with the full screen
	 * width in pixels. Layout padding is not counted.
	 */
	protected boolean canFit(int adWidth) {
		// Convert the ad width from dips to pixels
		int adWidthPx = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, adWidth, getResources()
						.getDisplayMetrics());

		// Get the screen width in pixels
		DisplayMetrics metrics = getResources().getDisplayMetrics();

		return metrics.widthPixels >= adWidthPx;
	}
	
	@Override
	protected void onStart() {
	    super.onStart();
	    // Paired with reportActivityStop in onStop, so analytics sees the screen for as long as it
	    // is visible.
	    GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}
	
	@Override
	protected void onStop() {
	    super.onStop();
	    GoogleAnalytics.getInstance(this).reportActivityStop(this);
	 }
	

}

/*
 * Home screen: shows the quote of the day, buttons that each open another screen, a top banner ad
 * sized to the display, and a background that keeps zooming in and out. onCreate builds everything
 * in this order: views, ad, fonts, animations, click listeners, the quote lookup, and a rating
 * check through AvaliacaoBO. onAnimationEnd drives the zoom loop by starting the opposite
 * animation. onResume closes the screen when the shared OENAmbiente.ehParaSair flag is set.
 */
package br.com.evvanor.act;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.evvanor.ambiente.OENAmbiente;
import br.com.evvanor.bo.AlarmeBO;
import br.com.evvanor.bo.AvaliacaoBO;
import br.com.evvanor.bo.FraseBO;
import br.com.evvanor.task.BaseActivity;
import br.com.evvanor.vo.AlarmeVO;
import br.com.evvanor.vo.FraseVO;

import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.MMRequest;
import com.millennialmedia.android.MMSDK;

public class MenuActivity extends BaseActivity implements AnimationListener {

	private Button btnFrases;
	private Button btnAutores;
	private Button btnConfig;
	private Button btnDoDia;
	private Button btnGostei;
	private FraseVO frase;
	private TextView dicaorfrase;
	private AlarmeVO alarmeVO;

	private Animation animacaoFadeIn;
	private Animation animacaoFadeOut;

	private Animation animacaoZoomIn;
	private Animation animacaoZoomOut;

	private RelativeLayout relativeLayout;
	/**
	 * Ad placement sizes in dp, tried widest first: leaderboard 728x90, then medium banner 480x60,
	 * with 320x50 as the fallback.
	 */
	private static final int BANNER_AD_HEIGHT = 50;
	private static final int BANNER_AD_WIDTH = 320;

	private static final int IAB_LEADERBOARD_WIDTH = 728;
	private static final int IAB_LEADERBOARD_HEIGHT = 90;

	private static final int MED_BANNER_WIDTH = 480;
	private static final int MED_BANNER_HEIGHT = 60;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu);

		dicaorfrase = (TextView) findViewById(R.id.menu_txt_dicas_frases);
		btnFrases = (Button) findViewById(R.id.menu_btn_frases);
		btnAutores = (Button) findViewById(R.id.menu_btn_autores);
		btnDoDia = (Button) findViewById(R.id.menu_btn_do_dia);
		btnConfig = (Button) findViewById(R.id.menu_btn_configuracao);
		btnGostei = (Button) findViewById(R.id.menu_btn_gostei);
		
		MMAdView adView = new MMAdView(this);
		adView.setApid("YOUR_BANNER_APID");
		MMRequest request = new MMRequest();
		request.setKeywords("motivação, frases, sucesso, steve jobs, inspiração, auto ajuda,  albert einstein, jogo, smartphone, motivation"
				+ ", phrases, success, inspiration, self help, game, motivación, éxito, inspiración, esfuerzo personal, juego, quotes.");
		adView.setMMRequest(request);
		adView.setId(MMSDK.getDefaultAdId());
		
        // Starts from the smallest banner and moves up to the widest placement that canFit
        // accepts. At density 2.0 on a screen 1080 px wide, 728 dp needs 1456 px and fails, while
        // 480 dp needs 960 px and fits, so a 480x60 banner is used.
        int placementWidth = BANNER_AD_WIDTH;
        int placementHeight = BANNER_AD_HEIGHT;
        
        if (this.canFit(IAB_LEADERBOARD_WIDTH)) {
            //Leaderboard placement
            placementWidth = IAB_LEADERBOARD_WIDTH;
            placementHeight = IAB_LEADERBOARD_HEIGHT;
            
        } else if (this.canFit(MED_BANNER_WIDTH)) {
            //Medium banner placement
            placementWidth = MED_BANNER_WIDTH;
            placementHeight = MED_BANNER_HEIGHT;
        }
        
        //Set the width and height of the ad view to correspond with the selected placement
        adView.setWidth(placementWidth);
        adView.setHeight(placementHeight);
        // Layout params are in pixels, so the chosen dp size is scaled by the screen density;
        // 480x60 dp at density 2.0 gives 960x120 px.
        int widthPx = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, placementWidth, this.getResources().getDisplayMetrics());
        int heightPx = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, placementHeight, this.getResources().getDisplayMetrics());
        RelativeLayout.LayoutParams placementParams = new RelativeLayout.LayoutParams(widthPx, heightPx);
        // The ad is pinned to the top centre of the menuBanner container.
        placementParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        placementParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        
        RelativeLayout layout = (RelativeLayout)this.findViewById(R.id.menuBanner);
        layout.addView(adView, placementParams);
        // The ad is requested after the view has been added to the layout with its final size.
        adView.getAd();

		//--------- Fonte Geral do Aplicativo --------------
		String fontPath = "fonts/roboto/roboto/Roboto-Medium.ttf";
		// The medium weight is used for the quote text and the regular weight for the buttons.
		Typeface typefaceBold = Typeface.createFromAsset(getAssets(), fontPath);

		fontPath = "fonts/roboto/roboto/Roboto-Regular.ttf";
		Typeface typefaceLight = Typeface.createFromAsset(getAssets(), fontPath);

		dicaorfrase.setTypeface(typefaceBold);
		btnFrases.setTypeface(typefaceLight);
		btnAutores.setTypeface(typefaceLight);
		btnDoDia.setTypeface(typefaceLight);
		btnConfig.setTypeface(typefaceLight);
		btnGostei.setTypeface(typefaceLight);

		// All four animations share this activity as their listener, so onAnimationEnd tells them
		// apart by which instance ended.
		this.animacaoZoomIn = AnimationUtils
				.loadAnimation(getApplicationContext(), R.anim.zoom_in);
		this.animacaoFadeIn = AnimationUtils
				.loadAnimation(getApplicationContext(), R.anim.fade_in);
		this.animacaoFadeOut = AnimationUtils
				.loadAnimation(getApplicationContext(), R.anim.fade_out);
		this.animacaoZoomOut = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.zoom_out);

		this.animacaoZoomIn.setAnimationListener(this);
		this.animacaoZoomOut.setAnimationListener(this);
		this.animacaoFadeIn.setAnimationListener(this);
		this.animacaoFadeOut.setAnimationListener(this);

		relativeLayout = (RelativeLayout) findViewById(R.id.menu_rl_fundo);

		// The quote fades in once, while the background zoom keeps repeating through
		// onAnimationEnd.
		dicaorfrase.startAnimation(animacaoFadeIn);
		relativeLayout.startAnimation(animacaoZoomIn);

		btnFrases.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(MenuActivity.this, FraseActivity.class);
				startActivity(i);
			}
		});

		btnGostei.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(MenuActivity.this, FraseGosteiActivity.class);
				startActivity(i);
			}
		});
		
		btnAutores.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(MenuActivity.this,
						FrasesPorCategoriaActivity.class);
				startActivity(i);
			}
		});

		btnConfig.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(MenuActivity.this,
						ConfiguracaoActivity.class);
				startActivity(i);
			}
		});

		btnDoDia.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(MenuActivity.this, DodiaActivity.class);
				startActivity(i);
			}
		});

		// Fills the quote text view with the day's quote from the stored alarm settings.
		buscaFraseDicadoDia();
	
		dicaorfrase.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(MenuActivity.this, DodiaActivity.class);
				startActivity(i);
			}
		});
		

		dicaorfrase.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(MenuActivity.this, DodiaActivity.class);	
				startActivity(i);
			}
		});
		
		// Runs on each creation of this screen; whether a rating prompt appears is decided inside
		// AvaliacaoBO.
		AvaliacaoBO.avaliar(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		// Choosing action_settings finishes this activity; the configuration screen is reached
		// through btnConfig.
		if (id == R.id.action_settings) {
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onAnimationEnd(Animation animation) {

		// The end of zoom-in starts zoom-out and the reverse, so the background pulses as long as
		// the screen runs. The fade animations also end here, but they match neither branch and do
		// not restart.
		if (animation.equals(animacaoZoomIn))
			relativeLayout.startAnimation(animacaoZoomOut);

		else if (animation.equals(animacaoZoomOut))
			relativeLayout.startAnimation(animacaoZoomIn);

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// A shared static flag asks this screen to close. It is cleared after finish so that the
		// next menu instance is not closed as well.
		if (OENAmbiente.ehParaSair) {
			this.finish();
			OENAmbiente.ehParaSair = false;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * The stored alarm settings decide which quote is shown on the menu.
	 */
	private void buscaFraseDicadoDia() {

		// Alarme vo
		alarmeVO = AlarmeBO.obterAlarme(this);


		// -1 means no stored position, so the first quote (index 0) is shown; any other value is
		// passed on as the index.
		if (alarmeVO.getColocacaoFraseDia() == -1)  {
			frase = FraseBO.obterFrase(0, this);			
		} else {
			frase = FraseBO.obterFrase(alarmeVO.getColocacaoFraseDia(), this);
		}		
		
		dicaorfrase.setText(frase.getTexto());

	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
    /**
     * Utility method to decide if a given ad width can fit on the current screen/device
     */
    protected boolean canFit(int adWidth) {
    	// Converts the ad width from dp to pixels at the current density; for example, 320 dp at
    	// density 1.5 gives 480 px.
    	int adWidthInPixels = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, adWidth, this.getResources().getDisplayMetrics());
    	DisplayMetrics metrics = this.getResources().getDisplayMetrics();
    	// The ad fits when the screen width in the current orientation is at least the ad width,
    	// so equal widths count as fitting.
    	return ((metrics.widthPixels >= adWidthInPixels));
    }

}

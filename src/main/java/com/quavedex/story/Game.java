package com.quavedex.story;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.andengine.audio.sound.Sound;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.StrokeFont;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * Game activity. It replaces the default content view so an ad banner can sit on top of the
 * AndEngine render surface, and it keeps one interstitial ad loaded for reuse.
 */
public class Game extends SimpleBaseGameActivity {
	   /**
	    * Fixed design resolution of 800x480, a 5:3 ratio, which the camera works in.
	    */
	   private static final int CAMERA_WIDTH = 800;	
	   private static final int CAMERA_HEIGHT = 480;
	   private static final int FONT_SIZE = 22;
	   private static final int FONT_SIZE_BIG = 32;
	   private static final int FONT_SIZE_SMALL = 18;
	   private int kmMeta=200;
	   Carrera carrera;
	   private int kmSalto=0;
	   int etapaMostrada=0;
	   
	   private SmoothCamera mSmoothCamera;
	    
       private Scene mScene;
       private CameraScene mPauseScene;
       private ITextureRegion mPausedTextureRegion;
       private AnimatedSprite[] ciclistas;
       private BuildableBitmapTextureAtlas ciclistasTexture;
       private TiledTextureRegion ciclistasTextureRegion;
       private TiledTextureRegion ciclistasWhiteTextureRegion;
       private TiledTextureRegion ciclistasRedTextureRegion;
       private TiledTextureRegion ciclistasYellowTextureRegion;
       private TiledTextureRegion ciclistasWCTextureRegion;
       
       
       
       
       private BuildableBitmapTextureAtlas ciclistasYellowTexture;
       private BuildableBitmapTextureAtlas ciclistasRedTexture;
       private BuildableBitmapTextureAtlas noTexture;
       private BuildableBitmapTextureAtlas ciclistasTextureW;
       private TiledTextureRegion ciclistasTextureRegionW;
       private TiledTextureRegion ciclistasWhiteTextureRegionW;
       private TiledTextureRegion ciclistasRedTextureRegionW;
       private TiledTextureRegion ciclistasYellowTextureRegionW;
       private TiledTextureRegion ciclistasWCTextureRegionW;
       private BuildableBitmapTextureAtlas ciclistasYellowTextureW;
       private BuildableBitmapTextureAtlas ciclistasRedTextureW;
       
       
       
       private TiledTextureRegion noTextureRegion;
       
       private BuildableBitmapTextureAtlas ciclistas2Texture;
       private TiledTextureRegion ciclistas2TextureRegion;
       private BuildableBitmapTextureAtlas ciclistas2TextureW;
       private TiledTextureRegion ciclistas2TextureRegionW;
       private BuildableBitmapTextureAtlas ciclistasPinkTexture;
       private TiledTextureRegion ciclistasPinkTextureRegion;
       private BuildableBitmapTextureAtlas ciclistasPinkTextureW;
       private TiledTextureRegion ciclistasPinkTextureRegionW;
       
       
       private BuildableBitmapTextureAtlas motosTexture;
       private TiledTextureRegion motosTextureRegion;
       
       private BuildableBitmapTextureAtlas yesTexture;
       private TiledTextureRegion yesTextureRegion;
       
       private BuildableBitmapTextureAtlas okTexture;
       private TiledTextureRegion okTextureRegion;
       
       private BuildableBitmapTextureAtlas dePieTexture;
       private TiledTextureRegion dePieTextureRegion;
       private BuildableBitmapTextureAtlas dePieWTexture;
       private TiledTextureRegion dePieWTextureRegion;
       
       
       private AnimatedSprite yes;
       private AnimatedSprite no;
       private AnimatedSprite ok;
       private AnimatedSprite dePie;
       private AnimatedSprite trainning;
       
       private AnimatedSprite nextPendiente;
       int[] pendienteUltimo;
       private BuildableBitmapTextureAtlas pendienteTexture;
       private TiledTextureRegion pendienteTextureRegion;
       
       private AnimatedSprite racerIm;
       private AnimatedSprite pendienteIm;
       private AnimatedSprite wcIm;
       private AnimatedSprite liderIm;
       AnimatedSprite imageWinnerText;
       
       
       private AnimatedSprite moto1;
       private AnimatedSprite moto2;
       private AnimatedSprite moto3;
       
       private BitmapTextureAtlas cieloTexture;
       private ITextureRegion cieloTextureRegion;
       private BitmapTextureAtlas cieloTexture2;
       private ITextureRegion cieloTextureRegion2;
       private BitmapTextureAtlas cieloTexture3;
       private ITextureRegion cieloTextureRegion3;
       
       private BitmapTextureAtlas mountainTexture;
       private ITextureRegion mountainTextureRegion;
       private BitmapTextureAtlas mountainTexture2;
       private ITextureRegion mountainTextureRegion2;
       private BitmapTextureAtlas mountainTexture3;
       private ITextureRegion mountainTextureRegion3;
       
       
       private BitmapTextureAtlas lluviaTexture;
       private ITextureRegion lluviaTextureRegion;
       
       private BitmapTextureAtlas youTexture;
       private ITextureRegion youTextureRegion;
       
       private BitmapTextureAtlas carreteraTexture;
       private ITextureRegion carreteraTextureRegion;
       private BitmapTextureAtlas carreteraTexture1;
       private ITextureRegion carreteraTextureRegion1;
       private BitmapTextureAtlas carreteraTexture2;
       private ITextureRegion carreteraTextureRegion2;
       
       
       private BitmapTextureAtlas backmenuTexture;
       
       private Sprite cielo;
       private Sprite carretera;
       private Sprite lluvia;
       private Sprite mountain;
       private Sprite you;
       private Sprite hud;
       private Text goles;
       private Text tantosAma;
       private Sprite sel3;
       private BitmapTextureAtlas sel3Texture;
       private ITextureRegion sel3TextureRegion;

       
       
       private BitmapTextureAtlas hudTexture;
       private ITextureRegion hudTextureRegion;
       private BitmapTextureAtlas tiempoImTexture;
       private ITextureRegion tiempoImTextureRegion;
       private BitmapTextureAtlas tiempoImMoto3Texture;
       private ITextureRegion tiempoImMoto3TextureRegion;
       
       
       
       private BitmapTextureAtlas mBitmapTextureAtlas;
       private StrokeFont mStrokeFontHora;
       private Font mFont;
       private Font mFontTotales;
       
       Font pixelText;
       Font pixelTextBig;
       Font pixelTextSmall;
       Font pixelTextWh;
       ITexture pixelTexture;
       ITexture pixelTextureBig;
       ITexture pixelTextureSmall;
       ITexture pixelTextureWh;
       
       private Sprite tiempoIm;
       private Sprite tiempoImMoto3;
       private BitmapTextureAtlas flechaDerTexture;
       private ITextureRegion flechaDerTextureRegion;
       private BitmapTextureAtlas flechaIzqTexture;
       private ITextureRegion flechaIzqTextureRegion;
       private Sprite flechaDer;
       private Sprite flechaIzq;
       
       
       
       Text mesText;
       Text metaText;
       Text abandonTextoNegro;
       Text conclusionText;
       Text ageText;
       Text carreraText;
       Text diaText;
       Text diasText;
       Text levelText;
       Text runnninTodayText;
       Text teamLevelText;
       Text tiempoText;
       Text tiempoText2;
       Text tipoText;
       Text uciPointsText;
       Text xPDescensoText;
       Text xPLisoText;
       Text xPMountainText;
       Text xpText;
       Text yourPositionText;
       Text textoNegro;
       private Rectangle rectangleNegro;
       Rectangle noRectangle;
       Rectangle yesRectangle;
       Rectangle okEtapa;
       Rectangle okTeam;
       Rectangle okFinal;
       Rectangle derEtapa;
       private Rectangle menWomen;
       private Sprite menWomenIm;
       Rectangle izqEtapa;
       Rectangle derTeam;
       Rectangle izqTeam;
       Rectangle derTrainning;
       Rectangle izqTrainning;
       Rectangle rectEnergy;
       Racer racer;
       
       Estados estado;
       TimerHandler reloj;
       TimerHandler relojSiNo;
       TimerHandler timer;
       int[] resultadoFinal;
       int[] tipoEtapa;
       
       
       private boolean eresLider;
       private boolean eresWC;
       int pendiente=0;
       int pendienteNext=0;
       private Sprite menuResultCareer;
       private BitmapTextureAtlas menuResultCareerTexture;
       private ITextureRegion menuResultCareerTextureRegion;
       
       private Sprite menuResultEtapa;
       private BitmapTextureAtlas menuResultEtapaTexture;
       private ITextureRegion menuResultEtapaTextureRegion;
       
       private Sprite nextmenu;
       private BitmapTextureAtlas nextmenuTexture;
       private ITextureRegion nextmenuTextureRegion;
       
       private Sprite menuPresentRace;
       private BitmapTextureAtlas menuPresentRaceTexture;
       private ITextureRegion menuPresentRaceTextureRegion;
       
       private Sprite menuSelectTeam;
       private BitmapTextureAtlas menuSelectTeamTexture;
       private ITextureRegion menuSelectTeamTextureRegion;
       
       
       
       private BitmapTextureAtlas menuSelectMenWomenTexture;
       private ITextureRegion menuSelectMenWomenTextureRegion;
       boolean botonesActivos=false;
       
       
       boolean parado=false;
       boolean cargado=false;
       boolean activoRectangle=false;
       
       private BitmapTextureAtlas barroTexture;
       private ITextureRegion barroTextureRegion;
       private Sprite barro;
       
       
       private Rectangle cieloFiltro;
       
       FrameLayout frameLayout;
       LayoutParams frameLayoutLayoutParams;
       
       LayoutParams adViewLayoutParams;       
       AdView adView;
       LayoutParams surfaceViewLayoutParams;
       InterstitialAd interstitial;
       boolean pusoBanner=false;
       
       private Peloton peloton;
       int totalUCIPoints;
       
       int indexGanador=0;
       int clasificacionGeneral=0;
       
       private boolean teCaiste = false;
       
       private int teamLider;
       private int teamWorldCup;
       
       SharedPreferences prefs ;
       public final static String parametros = "Params_CyclingStory";
       
       Temporada temporada;
       boolean musica=true;
       int temporadaJugando=0;
       int etapaJugando=0;
       int carreraJugando=0;
       int meteo=0;
       int viento=0;
       int habituallamiento=0;

       private Sound click;
       private Sound viccarrera;
       private Sound vicetapa;
       private Sound caida;
       private Sound levelup;
       private Sound pajara;
       private Sound no1;
       private Sound no2;
       private Sound no3;
       private Sound yes1;
       private Sound yes2;
       private Sound yes3;
       private Sound ambulancia;
       /**
        * Field initializers run in the constructor, so this is set once per activity instance,
        * before onCreate. It is always 5 above whatever dameRandom(10) returns.
        */
       int contadorPubli = dameRandom(10)+5;
       
        
       /**
        * Overridden so the render surface and the banner share one FrameLayout instead of the
        * surface filling the window alone.
        */
       @Override
       @SuppressLint("NewApi")
    protected void onSetContentView() {
   		frameLayout = new FrameLayout(this);
   		frameLayoutLayoutParams = new FrameLayout.LayoutParams(
   				LayoutParams.FILL_PARENT, 
   				LayoutParams.FILL_PARENT, 
   				Gravity.FILL_VERTICAL);
   		// Anchors the banner to the bottom-left corner at its natural size, so it does not stretch
   		// across the game view.
   		adViewLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM|Gravity.LEFT);
   		
		adView = new AdView(this);
		// Only the size bits of screenLayout are compared, so other flags in that field do not
		// affect the choice. Normal and small screens get BANNER. Large screens get LARGE_BANNER,
		// and so does any other value, such as xlarge or undefined.
		if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
			adView.setAdSize (AdSize.LARGE_BANNER);
		} else if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
			adView.setAdSize (AdSize.BANNER);
		} else if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
			adView.setAdSize (AdSize.BANNER);
		} else{
			adView.setAdSize (AdSize.LARGE_BANNER);
		}
		
		adView.setVisibility(View.VISIBLE);

		adView.refreshDrawableState();
		// setLayerType exists only from API 11, so this guard keeps older devices from failing on
		// the call. The NewApi lint suppression on the method relies on this check.
		if (Build.VERSION.SDK_INT > 10) {
			adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}
   		// The surface is built here by hand because the default setup is bypassed. It must get
   		// mEngine as its renderer or nothing is drawn.
   		mRenderSurfaceView = new RenderSurfaceView(this);
       	mRenderSurfaceView.setRenderer(mEngine, this);
       	
       	surfaceViewLayoutParams = new FrameLayout.LayoutParams(
       			LayoutParams.FILL_PARENT,
       			LayoutParams.FILL_PARENT);
       	surfaceViewLayoutParams.gravity = Gravity.CENTER;
       	
       	// FrameLayout draws children in the order they are added. The surface goes in first and
       	// the banner second, so the banner stays above the game.
       	frameLayout.addView(mRenderSurfaceView, surfaceViewLayoutParams);
       	frameLayout.addView(adView, adViewLayoutParams);
       		setContentView(frameLayout, frameLayoutLayoutParams);
       		
       		//Instancio Intersticial
       		
       		interstitial  = new InterstitialAd(this);
       	    interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

       		    // This first request marks the emulator as a test device. Reloads in
       		    // requestNewInterstitial build a plain request without it.
       		    AdRequest adRequest1 = new com.google.android.gms.ads.AdRequest.Builder()
   								.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
       	    // Begin loading your interstitial.
       	    
       	    runOnUiThread(new Runnable() {
     			public void run() {
    				interstitial.loadAd(adRequest1);
    			}
    	      });
       	 // Each load of an interstitial can be shown once. Reloading when it closes keeps an ad
       	 // ready for the next display.
       	 interstitial.setAdListener(new AdListener() {

   			@Override
   			public void onAdClosed() {
   				requestNewInterstitial();
   			}

   		});

   	};
   	
   	/**
   	 * Runs from onAdClosed and reuses the same InterstitialAd object, loading new content into it.
   	 */
   	private void requestNewInterstitial() {

       		    AdRequest adRequest= new com.google.android.gms.ads.AdRequest.Builder().build();
       	    // Begin loading your interstitial.
       	    interstitial.loadAd(adRequest);               

   	}
   	
   	/**
   	 * getActiveNetworkInfo returns null when there is no default network, hence the null check. A
   	 * true result also covers the connecting state, so it does not prove data can flow yet.
   	 */
   	public boolean isOnline() {
 		    ConnectivityManager cm =
 		        (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
 		    NetworkInfo netInfo = cm.getActiveNetworkInfo();
 		    return netInfo != null && netInfo.isConnectedOrConnecting();
 		}
   
   	
}

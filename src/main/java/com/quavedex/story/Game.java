/*
 * Runs a cycling career game on AndEngine inside one Android activity, with an ad banner drawn
 * over the render surface. Start-up goes onCreateEngineOptions, onSetContentView,
 * onCreateResources and then onCreateScene, which reads the saved career from SharedPreferences
 * and opens either team selection or the race presentation. A stage starts in initRace. jugando
 * cuts the remaining kilometres and shows a yes or no choice; the touch handlers resolve it in
 * sacarConclusion, or in sacarConclusionFinal near the finish. quitarTodo then clears the scene
 * and starts a fade timer that calls ponerJuego for the next segment or ponerConclusionFinal for
 * the result, whose OK button moves to the next stage, race or season, or to
 * ponerConclusionCareer. All screens share one Scene, the race fields estado, peloton, racer,
 * carrera, pendiente, kmMeta, kmSalto, meteo and viento, and the preferences file named by
 * parametros.
 */
package com.quavedex.story;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.entity.util.FPSLogger;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.StrokeFont;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.debug.Debug;

/**
 * Game activity. It replaces the default content view so an ad banner can sit on top of the
 * AndEngine render surface, and it keeps one interstitial ad loaded for reuse.
 * Activity that loads every font, texture and sound used by the menu screens and the race screens
 * into fields of this class.
 * Game activity that holds one stage's race state and resolves each decision point in
 * sacarConclusion.
 */
public class Game extends SimpleBaseGameActivity {
	   /**
	    * The camera and every full-screen menu sprite use this 800 by 480 size.
	    * RatioResolutionPolicy in onCreateEngineOptions scales it to the device and keeps that
	    * ratio.
	    */
	   private static final int CAMERA_WIDTH = 800;	
	   private static final int CAMERA_HEIGHT = 480;
	   /**
	    * Point sizes for the Pixeled font variants: FONT_SIZE for pixelText and pixelTextWh, the
	    * big size for pixelTextBig and the small size for pixelTextSmall.
	    */
	   private static final int FONT_SIZE = 22;
	   private static final int FONT_SIZE_BIG = 32;
	   private static final int FONT_SIZE_SMALL = 18;
	   /**
	    * Kilometres left to the finish. initRace sets it from the race level and jugando lowers it
	    * at every decision. creaSiguiente passes it to caidaCiclista, and it allows forced slope-3
	    * segments only while more than 30 km remain.
	    */
	   private int kmMeta=200;
	   Carrera carrera;
	   /**
	    * Kilometres covered by the latest jump, set in jugando. Energy loss, skill gains and gap
	    * changes in sacarConclusion and sacarConclusionFinal all scale with it, so a longer jump
	    * costs more energy and teaches more.
	    */
	   private int kmSalto=0;
	   /**
	    * Stage index shown on the race presentation screen. The arrows wrap it between 0 and
	    * carrera.getDias()-1 while etapaJugando stays fixed. actualizaVisorEtapa compares the two
	    * to decide whether to show the stage type or its stored result.
	    */
	   int etapaMostrada=0;
	   
	   /**
	    * Created in onCreateEngineOptions, which runs before onCreateScene, so the pause scene and
	    * the camera bounds set there can use it. The scene touch listener changes its zoom factor.
	    */
	   private SmoothCamera mSmoothCamera;
	    
       /**
        * The one scene for every screen. Menus, race and results are attached to it and detached
        * from it instead of switching scenes, so each screen's teardown method must detach what
        * its builder attached.
        */
       private Scene mScene;
       /**
        * Shown as a child scene of mScene by onKeyDown, and cleared by onResume or by a second key
        * press while the engine is stopped.
        */
       private CameraScene mPauseScene;
       private ITextureRegion mPausedTextureRegion;
       /**
        * One sprite per rider reported by peloton.getNumCorredores(). initPelotonyRacer makes a
        * new array on each call and quitarTodo detaches these entries, so both calls must see the
        * same peloton.
        */
       private AnimatedSprite[] ciclistas;
       /**
        * Atlas that packs the six rider jersey sheets (plain, yellow, pink, red, white and WC)
        * when it is built in onCreateResources. Each sheet is 4 by 3 tiles, and a team shows as
        * frame 11 minus its index.
        */
       private BuildableBitmapTextureAtlas ciclistasTexture;
       private TiledTextureRegion ciclistasTextureRegion;
       private TiledTextureRegion ciclistasWhiteTextureRegion;
       private TiledTextureRegion ciclistasRedTextureRegion;
       private TiledTextureRegion ciclistasYellowTextureRegion;
       private TiledTextureRegion ciclistasWCTextureRegion;
       
       
       
       
       private BuildableBitmapTextureAtlas ciclistasYellowTexture;
       private BuildableBitmapTextureAtlas ciclistasRedTexture;
       private BuildableBitmapTextureAtlas noTexture;
       /**
        * Same packing as ciclistasTexture, for the sheets used when the saved esMujer flag is
        * true.
        */
       private BuildableBitmapTextureAtlas ciclistasTextureW;
       private TiledTextureRegion ciclistasTextureRegionW;
       private TiledTextureRegion ciclistasWhiteTextureRegionW;
       private TiledTextureRegion ciclistasRedTextureRegionW;
       private TiledTextureRegion ciclistasYellowTextureRegionW;
       private TiledTextureRegion ciclistasWCTextureRegionW;
       private BuildableBitmapTextureAtlas ciclistasYellowTextureW;
       private BuildableBitmapTextureAtlas ciclistasRedTextureW;
       
       
       
       /**
        * Two frames: 0 is drawn while the button is up and 1 while it is pressed, as the touch
        * handlers set them.
        */
       private TiledTextureRegion noTextureRegion;
       
       /**
        * Rider sheet used when a group rides spread out (velo 2 in initPelotonyRacer) instead of
        * close together.
        */
       private BuildableBitmapTextureAtlas ciclistas2Texture;
       private TiledTextureRegion ciclistas2TextureRegion;
       private BuildableBitmapTextureAtlas ciclistas2TextureW;
       private TiledTextureRegion ciclistas2TextureRegionW;
       private BuildableBitmapTextureAtlas ciclistasPinkTexture;
       private TiledTextureRegion ciclistasPinkTextureRegion;
       private BuildableBitmapTextureAtlas ciclistasPinkTextureW;
       private TiledTextureRegion ciclistasPinkTextureRegionW;
       
       
       /**
        * Six frames in a 2 by 3 sheet. initPelotonyRacer shows frames 0, 2 and 4 on the three
        * motorbikes.
        */
       private BuildableBitmapTextureAtlas motosTexture;
       private TiledTextureRegion motosTextureRegion;
       
       private BuildableBitmapTextureAtlas yesTexture;
       private TiledTextureRegion yesTextureRegion;
       
       private BuildableBitmapTextureAtlas okTexture;
       private TiledTextureRegion okTextureRegion;
       
       /**
        * Standing rider sheet for the team selection and result screens. Frame 11 minus the team
        * index shows that team's kit.
        */
       private BuildableBitmapTextureAtlas dePieTexture;
       private TiledTextureRegion dePieTextureRegion;
       private BuildableBitmapTextureAtlas dePieWTexture;
       private TiledTextureRegion dePieWTextureRegion;
       
       
       private AnimatedSprite yes;
       private AnimatedSprite no;
       private AnimatedSprite ok;
       private AnimatedSprite dePie;
       private AnimatedSprite trainning;
       
       /**
        * HUD icon for the slope after the current segment. It uses the frame equal to
        * pendienteNext.
        */
       private AnimatedSprite nextPendiente;
       /**
        * Final slope of each stage, indexed by stage. creaValoresCarrera fills it, entries it does
        * not set stay 0 (flat), and jugando copies the current entry into pendiente once 17 km or
        * less remain.
        */
       int[] pendienteUltimo;
       private BuildableBitmapTextureAtlas pendienteTexture;
       /**
        * Four frames, one per slope value 0 to 3. The same region also draws the training icon on
        * the team screen, indexed by racer.getEntrenando(), which runs 0 to 2.
        */
       private TiledTextureRegion pendienteTextureRegion;
       
       /**
        * racerIm is the player, liderIm the race leader's jersey and wcIm the world cup jersey.
        * initPelotonyRacer rebuilds all three at each segment.
        */
       private AnimatedSprite racerIm;
       private AnimatedSprite pendienteIm;
       private AnimatedSprite wcIm;
       private AnimatedSprite liderIm;
       AnimatedSprite imageWinnerText;
       
       
       /**
        * Three motorbikes, drawn at half scale and rotated with the slope like the riders.
        */
       private AnimatedSprite moto1;
       private AnimatedSprite moto2;
       private AnimatedSprite moto3;
       
       /**
        * Three skies: the first for meteo 0 or above, the second for -1 and -2, and the third
        * below -2.
        */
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
       
       
       /**
        * Rain overlay drawn above the riders. It is shown when meteo is below -2, with a lower
        * alpha at -3 and -4.
        */
       private BitmapTextureAtlas lluviaTexture;
       private ITextureRegion lluviaTextureRegion;
       
       private BitmapTextureAtlas youTexture;
       private ITextureRegion youTextureRegion;
       
       /**
        * Road images: the first for flat and forced segments (pendiente 0 and 3), the second for
        * uphill and the third for downhill.
        */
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
       /**
        * Full-screen frame drawn above the race. metaText, the gap timers and the energy bar are
        * attached after it, so they sit on top.
        */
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
       
       
       
       /**
        * Holds paused.png for the pause sprite.
        */
       private BitmapTextureAtlas mBitmapTextureAtlas;
       private StrokeFont mStrokeFontHora;
       private Font mFont;
       private Font mFontTotales;
       
       /**
        * The Pixeled font in four variants, each on its own 256 by 256 atlas: black, black big,
        * white small and white. The Text fields below use them.
        */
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
       
       
       
       /**
        * Screen texts. The method that shows a screen creates them anew and that screen's teardown
        * method detaches them.
        */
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
       /**
        * Black overlay created once by initMenuRectanglesSiNo. It is parked at y -500 while
        * hidden, moved to 0,0 when a decision is taken, and quitarTodo fades it through its alpha.
        */
       private Rectangle rectangleNegro;
       /**
        * Invisible touch areas laid over button images drawn in the background textures. Each
        * screen registers its own and unregisters them when it leaves.
        */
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
       /**
        * Energy bar created by initHudCiclistaWithEnergy. actualizaHudEnergy sets its width to the
        * energy value in pixels and picks its color.
        */
       Rectangle rectEnergy;
       Racer racer;
       
       /**
        * Current race situation. initRace starts it at Estados(0), and the decision code replaces
        * it with a new Estados whenever a transition gives an index other than -1. The indexes
        * handled here are 0, 1, 2, 3, 5 and 6. getDistancia and getDistancia2 hold the gaps that
        * ponerJuego shows as minutes and seconds.
        */
       Estados estado;
       /**
        * Fade timer registered by quitarTodo and unregistered by acaboContador.
        */
       TimerHandler reloj;
       /**
        * Delay timer registered by jugando. It enables the yes and no buttons and then unregisters
        * itself.
        */
       TimerHandler relojSiNo;
       TimerHandler timer;
       /**
        * Finishing position per stage, sized by carrera.getDias(). The crash paths of the yes/no
        * handlers or sacarConclusionFinal fill the current entry. guardarJuego and
        * guardarDatosBasicos store it under the keys resultadoFinal0, resultadoFinal1 and so on.
        */
       int[] resultadoFinal;
       /**
        * Difficulty per stage, 0 to 2, set in creaValoresCarrera. Higher values make climbs drain
        * more energy and falls on descents more likely, and the presentation screen names them
        * Hill, Mountain and High Mountain.
        */
       int[] tipoEtapa;
       
       
       /**
        * eresLider means the player leads the general classification and rides in the leader
        * jersey; eresWC means the player won the world cup and rides in the WC jersey. Both are
        * stored in prefs and read back by cargarJuego.
        */
       private boolean eresLider;
       private boolean eresWC;
       /**
        * 0 is flat, 1 uphill and 2 downhill. Other values leave the sprites unrotated and unshifted
        * by initPelotonyRacer.
        * A pendiente of 0 or 3 trains the flat skill, 1 mountain and 2 descent. It is replaced by
        * pendienteNext at each decision.
        */
       int pendiente=0;
       /**
        * Slope of the next segment. creaSiguiente chooses it from pendiente, the race level and
        * the stage type, and nextPendiente shows it.
        */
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
       /**
        * Set by relojSiNo about a second after each decision screen appears, and cleared once a
        * choice is released. The yes and no handlers ignore touches while it is false, and the
        * scene listener zooms in only while it is true.
        */
       boolean botonesActivos=false;
       
       
       /**
        * Set by quitarTodo and cleared by acaboContador. The fade timer calls acaboContador only
        * while it is true, so the overlay is hidden once per fade.
        */
       boolean parado=false;
       /**
        * Set by quitarTodo and cleared at the start of ponerJuego, ponerConclusionFinal and
        * ponerConclusionCareer, so the fade timer builds the next screen on a single tick.
        */
       boolean cargado=false;
       /**
        * Becomes true on the first initMenuRectanglesSiNo call, so the overlay and its two texts
        * are created and attached once per activity.
        */
       boolean activoRectangle=false;
       
       private BitmapTextureAtlas barroTexture;
       private ITextureRegion barroTextureRegion;
       private Sprite barro;
       
       
       /**
        * Colored full-screen tint over the sky. It is rebuilt each segment with a random alpha and
        * hidden in heavy rain.
        */
       private Rectangle cieloFiltro;
       
       /**
        * Layout objects for the view tree built in onSetContentView.
        */
       FrameLayout frameLayout;
       LayoutParams frameLayoutLayoutParams;
       
       LayoutParams adViewLayoutParams;       
       AdView adView;
       LayoutParams surfaceViewLayoutParams;
       /**
        * Loaded in onSetContentView and reloaded after each close. ponerJuego shows it when
        * contadorPubli reaches zero.
        */
       InterstitialAd interstitial;
       boolean pusoBanner=false;
       
       /**
        * Rivals and breakaway group for the current stage. initRace makes a new one for each stage
        * from the race level.
        */
       private Peloton peloton;
       int totalUCIPoints;
       
       /**
        * Team index whose kit is drawn on the stage result screen. sacarConclusionFinal sets it,
        * and ponerConclusionFinal falls back to 0 for values outside 0 to 11.
        */
       int indexGanador=0;
       /**
        * The player's general classification after the current stage, computed in darPuntosUCI. It
        * is -1 for single-day races and at least 1 otherwise.
        */
       int clasificacionGeneral=0;
       
       /**
        * Set when the player crashes. ponerConclusionFinal then shows the crash message, and the
        * OK handler ends the race and clears it.
        */
       private boolean teCaiste = false;
       
       /**
        * Team indexes of the classification leader and the world cup holder, loaded from prefs.
        * initPelotonyRacer shows their jerseys with frame 11 minus the index; teamLider defaults
        * to 11.
        */
       private int teamLider;
       private int teamWorldCup;
       
       /**
        * Several methods reopen it with the same name and mode, which gives the same stored
        * values.
        */
       SharedPreferences prefs ;
       /**
        * Name of the SharedPreferences file that holds the saved career.
        */
       public final static String parametros = "Params_CyclingStory";
       
       /**
        * Current season, built from temporadaJugando. carrera is taken from it by the index
        * carreraJugando.
        */
       Temporada temporada;
       /**
        * reproducirSonido plays nothing while this is false.
        */
       boolean musica=true;
       int temporadaJugando=0;
       /**
        * Read only by the yellow-jersey placement in state 6, where 1 puts the leader with the group
        * ahead.
        * etapaJugando indexes tipoEtapa, so it must stay below that array's length.
        */
       int etapaJugando=0;
       /**
        * carreraJugando is the race index within the season. meteo is the weather: 0 or more is
        * dry, -1 and -2 are cloudy and lower values are rainy. For viento, creaSiguiente treats
        * positive values as favorable wind and negative ones as wind against.
        */
       int carreraJugando=0;
       int meteo=0;
       int viento=0;
       /**
        * Counter raised at each creaSiguiente call. When it enters 14 to 17 or 32 to 34 while more
        * than 30 km remain, it jumps past that window and the next segment is forced to slope 3.
        */
       int habituallamiento=0;

       /**
        * Sounds addressed by number in reproducirSonido: 1 click, 2 to 4 the no sounds, 5 to 7 the
        * yes sounds, 8 caida, 9 vicetapa, 10 viccarrera, 11 pajara, 12 levelup and 13 ambulancia.
        */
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
        * Countdown of game screens before an interstitial may be shown; it is decremented once per
        * ponerJuego call.
        */
       int contadorPubli = dameRandom(10)+5;
       
        
       /**
        * Replaces the base class view setup. A FrameLayout holds the render surface with an ad
        * banner over it, and one interstitial ad is created and loaded for later use by
        * ponerJuego.
        */
       @Override
       @SuppressLint("NewApi")
    protected void onSetContentView() {
   		// A FrameLayout draws its children in the order they are added, so adding the banner after
   		// the render surface keeps it on top.
   		frameLayout = new FrameLayout(this);
   		frameLayoutLayoutParams = new FrameLayout.LayoutParams(
   				LayoutParams.FILL_PARENT, 
   				LayoutParams.FILL_PARENT, 
   				Gravity.FILL_VERTICAL);
   		// The banner keeps its own size and sits in the bottom-left corner over the game.
   		adViewLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM|Gravity.LEFT);
   		
		adView = new AdView(this);
		// The masked screenLayout gives the size bucket. Large screens get LARGE_BANNER, normal
		// and small ones get BANNER, and any other bucket, such as xlarge or undefined, also gets
		// LARGE_BANNER.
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
		// setLayerType exists from API 11, so this check keeps devices on API 10 and below from
		// calling it. The SuppressLint annotation silences the lint warning for that call.
		if (Build.VERSION.SDK_INT > 10) {
			adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}
   		// Because this override replaces the default setup, it must create the surface and attach
   		// the engine's renderer itself; without setRenderer nothing is drawn.
   		mRenderSurfaceView = new RenderSurfaceView(this);
       	mRenderSurfaceView.setRenderer(mEngine, this);
       	
       	surfaceViewLayoutParams = new FrameLayout.LayoutParams(
       			LayoutParams.FILL_PARENT,
       			LayoutParams.FILL_PARENT);
       	surfaceViewLayoutParams.gravity = Gravity.CENTER;
       	
       	// Surface first and banner second, which gives the draw order described above.
       	frameLayout.addView(mRenderSurfaceView, surfaceViewLayoutParams);
       	frameLayout.addView(adView, adViewLayoutParams);
       		setContentView(frameLayout, frameLayoutLayoutParams);
       		
       		//Instancio Intersticial
       		
       		interstitial  = new InterstitialAd(this);
       	    interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

       		    // The interstitial above is created once per activity. The emulator is marked as a
       		    // test device, so this first request serves test ads there.
       		    AdRequest adRequest1 = new AdRequest.Builder()
   								.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
       	    // Begin loading your interstitial.
       	    
       	    runOnUiThread(new Runnable() {
     			public void run() {
    				interstitial.loadAd(adRequest1);
    			}
    	      });
       	 // Loading the next ad when one closes means ponerJuego can find an ad ready the next time
       	 // its countdown runs out.
       	 interstitial.setAdListener(new AdListener() {

   			@Override
   			public void onAdClosed() {
   				requestNewInterstitial();
   			}

   		});

   	};
   	
   	/**
   	 * Builds a plain request and starts loading. It is called from onAdClosed.
   	 */
   	private void requestNewInterstitial() {

       		    AdRequest adRequest= new AdRequest.Builder().build();
       	    // Begin loading your interstitial.
       	    interstitial.loadAd(adRequest);               

   	}
   	
   	/**
   	 * Returns false when there is no active network; otherwise it returns whether that network is
   	 * connected or connecting.
   	 */
   	public boolean isOnline() {
 		    ConnectivityManager cm =
 		        (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
 		    NetworkInfo netInfo = cm.getActiveNetworkInfo();
 		    return netInfo != null && netInfo.isConnectedOrConnecting();
 		}

    

    /**
     * Order matters inside each block: asset base paths are set before the createFromAsset calls
     * that use them, and buildable atlases are built before they are loaded. A failure while
     * building an atlas or loading a sound is printed, and the rest still loads.
     */
    @Override
    public void onCreateResources() {
        /* fonts. */
        this.mFont = FontFactory.create(this.getFontManager(), this.getTextureManager(), 256, 256, Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD), 28);
        this.mFont.load();
        // mFont and mFontTotales are both bold sans serif at 28 px, each on its own 256 by 256
        // texture.
        this.mFontTotales = FontFactory.create(this.getFontManager(), this.getTextureManager(), 256, 256, Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD), 28);
        this.mFontTotales.load();

        // One atlas per Pixeled variant, because FontFactory.createFromAsset draws the glyphs into
        // the texture it is given.
        this.pixelTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
        this.pixelTextureWh = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
        this.pixelTextureBig = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
        this.pixelTextureSmall = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
        // Set before the calls below, so they read font/Pixeled.ttf.
        FontFactory.setAssetBasePath("font/");
        this.pixelText = FontFactory.createFromAsset(this.getFontManager(), this.pixelTexture, this.getAssets(), "Pixeled.ttf", FONT_SIZE, true, Color.BLACK);
        this.pixelText.load();
        this.pixelTextWh = FontFactory.createFromAsset(this.getFontManager(), this.pixelTextureWh, this.getAssets(), "Pixeled.ttf", FONT_SIZE, true, Color.WHITE);
        this.pixelTextWh.load();
        this.pixelTextBig = FontFactory.createFromAsset(this.getFontManager(), this.pixelTextureBig, this.getAssets(), "Pixeled.ttf", FONT_SIZE_BIG, true, Color.BLACK);
        this.pixelTextBig.load();
        this.pixelTextSmall = FontFactory.createFromAsset(this.getFontManager(), this.pixelTextureSmall, this.getAssets(), "Pixeled.ttf", FONT_SIZE_SMALL, true, Color.WHITE);
        this.pixelTextSmall.load();

        // Every region below is read from gfx/.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        
        this.mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 256, 128, TextureOptions.BILINEAR);
        this.mBitmapTextureAtlas.load();
        this.mPausedTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "paused.png", 0, 0);

        // A fixed-size atlas must be at least as large as its image: 140 by 120 here and 800 by
        // 480 for the full-screen menus.
        this.menuSelectMenWomenTexture = new BitmapTextureAtlas(this.getTextureManager(), 140, 120, TextureOptions.BILINEAR);
        this.menuSelectMenWomenTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuSelectMenWomenTexture, this, "menwomen.png", 0, 0);
        this.menuSelectMenWomenTexture.load();

        this.menuSelectTeamTexture = new BitmapTextureAtlas(this.getTextureManager(), 800, 480, TextureOptions.BILINEAR);
        this.menuSelectTeamTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuSelectTeamTexture, this, "menuSelectTeam.png", 0, 0);
        this.menuSelectTeamTexture.load();
        
        this.menuPresentRaceTexture = new BitmapTextureAtlas(this.getTextureManager(), 800, 480, TextureOptions.BILINEAR);
        this.menuPresentRaceTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuPresentRaceTexture, this, "menuPresentRace.png", 0, 0);
        this.menuPresentRaceTexture.load();
        
        this.menuResultEtapaTexture = new BitmapTextureAtlas(this.getTextureManager(), 800, 480, TextureOptions.BILINEAR);
        this.menuResultEtapaTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuResultEtapaTexture, this, "menuResultEtapa.png", 0, 0);
        this.menuResultEtapaTexture.load();
        
        this.menuResultCareerTexture = new BitmapTextureAtlas(this.getTextureManager(), 800, 480, TextureOptions.BILINEAR);
        this.menuResultCareerTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuResultCareerTexture, this, "menuResultCareer.png", 0, 0);
        this.menuResultCareerTexture.load();
        
        // fase juego ----------------------------------------------------------------------------

        // anims hombres-------------------------------------------------------------------
        this.dePieTexture = new BuildableBitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        // A 4 by 3 tiling gives frames 0 to 11, one per team, read as 11 minus the team index.
        this.dePieTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.dePieTexture, getApplicationContext(), "depie.png", 4, 3);
        try {
            this.dePieTexture.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
        } catch (org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            // After a failed build the error is printed and load still runs, leaving this sheet's
            // regions unplaced.
            e.printStackTrace();
        }
        this.dePieTexture.load();

        this.dePieWTexture = new BuildableBitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        this.dePieWTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.dePieWTexture, getApplicationContext(), "depiew.png", 4, 3);
        try {
            this.dePieWTexture.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
        } catch (org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            e.printStackTrace();
        }
        this.dePieWTexture.load();
        
        this.pendienteTexture = new BuildableBitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        // A 2 by 2 tiling gives frames 0 to 3, matching the slope values.
        this.pendienteTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.pendienteTexture, getApplicationContext(), "pendiente.png", 2, 2);
        try {
            this.pendienteTexture.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
        } catch (org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            e.printStackTrace();
        }
        this.pendienteTexture.load();

        // The 1000 px wide backgrounds let initRace and ponerJuego shift them up to 199 px left
        // and still cover the 800 px camera. The camera bounds of 1000 by 480 in onCreateScene
        // match them.
        this.cieloTexture = new BitmapTextureAtlas(this.getTextureManager(), 1000, 480, TextureOptions.BILINEAR);
        this.cieloTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.cieloTexture, this, "cielo1.png", 0, 0);
        this.cieloTexture.load();

        this.cieloTexture2 = new BitmapTextureAtlas(this.getTextureManager(), 1000, 480, TextureOptions.BILINEAR);
        this.cieloTextureRegion2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.cieloTexture2, this, "cielo2.png", 0, 0);
        this.cieloTexture2.load();

        this.cieloTexture3 = new BitmapTextureAtlas(this.getTextureManager(), 1000, 480, TextureOptions.BILINEAR);
        this.cieloTextureRegion3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.cieloTexture3, this, "cielo3.png", 0, 0);
        this.cieloTexture3.load();

        this.lluviaTexture = new BitmapTextureAtlas(this.getTextureManager(), 1000, 480, TextureOptions.BILINEAR);
        this.lluviaTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.lluviaTexture, this, "lluvia.png", 0, 0);
        this.lluviaTexture.load();

        this.barroTexture = new BitmapTextureAtlas(this.getTextureManager(), 1000, 480, TextureOptions.BILINEAR);
        this.barroTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.barroTexture, this, "barro.png", 0, 0);
        this.barroTexture.load();

        this.mountainTexture = new BitmapTextureAtlas(this.getTextureManager(), 1000, 480, TextureOptions.BILINEAR);
        this.mountainTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mountainTexture, this, "mountain.png", 0, 0);
        this.mountainTexture.load();

        this.mountainTexture2 = new BitmapTextureAtlas(this.getTextureManager(), 1000, 480, TextureOptions.BILINEAR);
        // One of the two mountain images is picked once per launch, and mountainTextureRegion2
        // keeps that choice for every stage.
        if(dameRandom(2)==0)
        	this.mountainTextureRegion2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mountainTexture2, this, "mountain2.png", 0, 0);
        else
        	this.mountainTextureRegion2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mountainTexture2, this, "mountain2b.png", 0, 0);
        this.mountainTexture2.load();

        this.mountainTexture3 = new BitmapTextureAtlas(this.getTextureManager(), 1000, 480, TextureOptions.BILINEAR);
        this.mountainTextureRegion3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mountainTexture3, this, "mountain3.png", 0, 0);
        this.mountainTexture3.load();

        this.carreteraTexture = new BitmapTextureAtlas(this.getTextureManager(), 1000, 480, TextureOptions.BILINEAR);
        this.carreteraTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.carreteraTexture, this, "carretera1.png", 0, 0);
        this.carreteraTexture.load();

        this.carreteraTexture1 = new BitmapTextureAtlas(this.getTextureManager(), 1000, 480, TextureOptions.BILINEAR);
        this.carreteraTextureRegion1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.carreteraTexture1, this, "carretera2.png", 0, 0);
        this.carreteraTexture1.load();

        this.carreteraTexture2 = new BitmapTextureAtlas(this.getTextureManager(), 1000, 480, TextureOptions.BILINEAR);
        this.carreteraTextureRegion2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.carreteraTexture2, this, "carretera3.png", 0, 0);
        this.carreteraTexture2.load();

        this.youTexture = new BitmapTextureAtlas(this.getTextureManager(), 42, 42, TextureOptions.BILINEAR);
        this.youTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.youTexture, this, "you.png", 0, 0);
        this.youTexture.load();
        
        // Sized to the gap timer panels: 328 by 36 for the first gap and 164 by 36 for the second.
        this.tiempoImTexture = new BitmapTextureAtlas(this.getTextureManager(), 328, 36, TextureOptions.BILINEAR);
        this.tiempoImTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.tiempoImTexture, this, "tiempoIm.png", 0, 0);
        this.tiempoImTexture.load();
        
        this.tiempoImMoto3Texture = new BitmapTextureAtlas(this.getTextureManager(), 164, 36, TextureOptions.BILINEAR);
        this.tiempoImMoto3TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.tiempoImMoto3Texture, this, "tiempoImMoto3.png", 0, 0);
        this.tiempoImMoto3Texture.load();

        this.hudTexture = new BitmapTextureAtlas(this.getTextureManager(), 800, 480, TextureOptions.BILINEAR);
        this.hudTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.hudTexture, this, "hud.png", 0, 0);
        this.hudTexture.load();

        // Two vertical tiles give frame 0 for released and frame 1 for pressed, as in the ok and
        // yes sheets below.
        this.noTexture = new BuildableBitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        this.noTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.noTexture, getApplicationContext(), "no.png", 1, 2);
        try {
            this.noTexture.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
        } catch (org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            e.printStackTrace();
        }
        this.noTexture.load();

        this.okTexture = new BuildableBitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        this.okTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.okTexture, getApplicationContext(), "ok.png", 1, 2);
        try {
            this.okTexture.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
        } catch (org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            e.printStackTrace();
        }
        this.okTexture.load();

        this.yesTexture = new BuildableBitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        this.yesTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.yesTexture, getApplicationContext(), "yes.png", 1, 2);
        try {
            this.yesTexture.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
        } catch (org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            e.printStackTrace();
        }
        this.yesTexture.load();

        // All six sheets share one 1024 by 1024 atlas, so they must fit together; otherwise build
        // throws and the atlas is loaded without them.
        this.ciclistasTexture = new BuildableBitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        this.ciclistasTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.ciclistasTexture, getApplicationContext(), "ciclistas.png", 4, 3);
        this.ciclistasYellowTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.ciclistasTexture, getApplicationContext(), "ciclistasYellow.png", 4, 3);
        this.ciclistasPinkTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.ciclistasTexture, getApplicationContext(), "ciclistasPink.png", 4, 3);
        this.ciclistasRedTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.ciclistasTexture, getApplicationContext(), "ciclistasRed.png", 4, 3);
        this.ciclistasWhiteTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.ciclistasTexture, getApplicationContext(), "ciclistasWhite.png", 4, 3);
        this.ciclistasWCTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.ciclistasTexture, getApplicationContext(), "ciclistasWC.png", 4, 3);
        try {
            this.ciclistasTexture.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
        } catch (org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            e.printStackTrace();
        }
        this.ciclistasTexture.load();

        this.ciclistasTextureW = new BuildableBitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        this.ciclistasTextureRegionW = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.ciclistasTextureW, getApplicationContext(), "ciclistasw.png", 4, 3);
        this.ciclistasYellowTextureRegionW = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.ciclistasTextureW, getApplicationContext(), "ciclistasYelloww.png", 4, 3);
        this.ciclistasPinkTextureRegionW = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.ciclistasTextureW, getApplicationContext(), "ciclistasPinkw.png", 4, 3);
        this.ciclistasRedTextureRegionW = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.ciclistasTextureW, getApplicationContext(), "ciclistasRedw.png", 4, 3);
        this.ciclistasWhiteTextureRegionW = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.ciclistasTextureW, getApplicationContext(), "ciclistasWhitew.png", 4, 3);
        this.ciclistasWCTextureRegionW = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.ciclistasTextureW, getApplicationContext(), "ciclistasWCw.png", 4, 3);
        try {
            this.ciclistasTextureW.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
        } catch (org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            e.printStackTrace();
        }
        this.ciclistasTextureW.load();

        this.motosTexture = new BuildableBitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        // 2 by 3 tiles, giving six motorbike frames.
        this.motosTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.motosTexture, getApplicationContext(), "motos.png", 2, 3);
        try {
            this.motosTexture.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
        } catch (org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            e.printStackTrace();
        }
        this.motosTexture.load();
        
        this.ciclistas2Texture = new BuildableBitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        this.ciclistas2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.ciclistas2Texture, getApplicationContext(), "ciclistas2.png", 4, 3);
        try {
            this.ciclistas2Texture.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
        } catch (org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            e.printStackTrace();
        }
        this.ciclistas2Texture.load();
        
        this.ciclistas2TextureW = new BuildableBitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        this.ciclistas2TextureRegionW = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.ciclistas2TextureW, getApplicationContext(), "ciclistas2w.png", 4, 3);
        try {
            this.ciclistas2TextureW.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
        } catch (org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            e.printStackTrace();
        }
        this.ciclistas2TextureW.load();

        // Sounds are read from mfx/.
        SoundFactory.setAssetBasePath("mfx/");

        // Each sound has its own try, so one missing file leaves only that field null and the
        // other sounds still load.
        try {
            this.click = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "click.ogg");
        } catch (final IOException e) {
            Debug.e(e);
        }
        try {
            this.no1 = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "no1.ogg");
        } catch (final IOException e) {
            Debug.e(e);
        }
        try {
            this.no2 = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "no2.ogg");
        } catch (final IOException e) {
            Debug.e(e);
        }
        try {
            this.no3 = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "no3.ogg");
        } catch (final IOException e) {
            Debug.e(e);
        }
        try {
            this.yes1 = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "yes1.ogg");
        } catch (final IOException e) {
            Debug.e(e);
        }
        try {
            this.yes2 = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "yes2.ogg");
        } catch (final IOException e) {
            Debug.e(e);
        }
        try {
            this.yes3 = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "yes3.ogg");
        } catch (final IOException e) {
            Debug.e(e);
        }
        try {
            this.caida = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "caida.ogg");
        } catch (final IOException e) {
            Debug.e(e);
        }
        try {
            this.vicetapa = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "vicetapa.ogg");
        } catch (final IOException e) {
            Debug.e(e);
        }
        try {
            this.viccarrera = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "viccarrera.ogg");
        } catch (final IOException e) {
            Debug.e(e);
        }
        try {
            this.pajara = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "pajara.ogg");
        } catch (final IOException e) {
            Debug.e(e);
        }try {
            this.levelup = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "levelup.ogg");
        } catch (final IOException e) {
            Debug.e(e);
        }
        try {
            this.ambulancia = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "ambulancia.ogg");
        } catch (final IOException e) {
            Debug.e(e);
        }
        
    }


	/**
	 * Creates the pause scene and the main scene, then reads the saved career from prefs and opens
	 * either team selection or the race presentation. The resources from onCreateResources and the
	 * camera from onCreateEngineOptions must already exist.
	 */
	@Override
	public Scene onCreateScene() {

		this.mEngine.registerUpdateHandler(new FPSLogger());

		// PAUSE MANAGEMENT
		this.mPauseScene = new CameraScene(this.mSmoothCamera);
		// Centres the pause sprite. For an image 256 px wide, x = (800 - 256) / 2 = 272.
		final float centerX = (CAMERA_WIDTH - this.mPausedTextureRegion.getWidth()) / 2;
		final float centerY = (CAMERA_HEIGHT - this.mPausedTextureRegion.getHeight()) / 2;
		final Sprite pausedSprite = new Sprite(centerX, centerY,
				this.mPausedTextureRegion, getVertexBufferObjectManager());
		this.mPauseScene.attachChild(pausedSprite);
		// With the background off, the race stays visible behind the pause sprite.
		this.mPauseScene.setBackgroundEnabled(false);

		mScene = new Scene();
		// With front-to-back traversal the touch area registered last is tested first, and a
		// handler that returns true ends the search.
		mScene.setOnAreaTouchTraversalFrontToBack();
		this.mEngine.registerUpdateHandler(new FPSLogger());

		mSmoothCamera.setBoundsEnabled(true);
		// Bounds of 1000 by 480 match the wide background sprites, so the camera cannot show
		// anything past them.
		mSmoothCamera.setBounds(0, 0, 1000, 480);

		// Recojemos las preferencias necesarias para el inicio de la partida
		prefs = getSharedPreferences(parametros, MODE_PRIVATE);
		// carrera must be built before cargarJuego runs, because cargarJuego sizes resultadoFinal
		// by carrera.getDias().
		carreraJugando = prefs.getInt("carreraJugando", 0);
		temporadaJugando = prefs.getInt("temporadaJugando", 0);
		temporada = new Temporada(temporadaJugando);
		carrera = new Carrera(temporada.getCarrera(carreraJugando));
		etapaJugando = prefs.getInt("etapaJugando", 0);
		// True while a career is saved. initMenuSelectTeam sets it and ponerConclusionCareer
		// clears it.
		boolean jugando = prefs.getBoolean("jugandoPartida", false);

		// There are three paths. A saved career at race 0, stage 0 reopens team selection. A saved
		// career further on goes to the race presentation. Without a saved career, achievement 0
		// is stored and team selection opens. Each path builds Racer(0) and loads the saved values
		// over it.
		if (jugando) {
			if (carreraJugando == 0 && etapaJugando == 0) {
				racer = new Racer(0);
				cargarJuego();
				// creaValoresCarrera must run before either menu, because the presentation screen
				// reads the pendienteUltimo and tipoEtapa arrays it fills.
				creaValoresCarrera();
				initMenuSelectTeam();
				// On the first stage of a race, energy starts full.
				if (etapaJugando == 0)
					racer.setEnergiaActual(racer.energiaTotal);
			} else {
				racer = new Racer(0);
				cargarJuego();
				if (etapaJugando == 0)
					racer.setEnergiaActual(racer.energiaTotal);
				creaValoresCarrera();
				initMenuPresentRace();
			}
		} else {
			racer = new Racer(0);
			cargarJuego();
			guardaLogro(0);
			if (etapaJugando == 0)
				racer.setEnergiaActual(racer.energiaTotal);
			creaValoresCarrera();
			initMenuSelectTeam();
		}

		// The scene listener only changes the zoom: a press zooms to 3 while decision buttons are
		// active, and any release returns it to 1. Returning true marks every scene touch as
		// handled.
		this.mScene.setOnSceneTouchListener(new IOnSceneTouchListener() {
			@Override
			public boolean onSceneTouchEvent(final Scene pScene,
					final TouchEvent pSceneTouchEvent) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (botonesActivos) {
						mSmoothCamera.setZoomFactor(3.0f);
					} else {
						mSmoothCamera.setZoomFactor(1.0f);
					}
					break;
				case TouchEvent.ACTION_UP:
					mSmoothCamera.setZoomFactor(1.0f);
					break;
				default:
					break;
				}
				return true;
			}
		});

		return mScene;
	}// OnCreateScene

	/**
	 * Builds the team and training selection screen. Without a saved career it creates season 0
	 * and its first race, stores the start keys and shows the men/women image. With a saved career
	 * it reloads the saved racer, race and stage and hides that image.
	 */
	private void initMenuSelectTeam() {
		prefs = getSharedPreferences(parametros, MODE_PRIVATE);
		boolean jugando = prefs.getBoolean("jugandoPartida", false);
		dePie = new AnimatedSprite(367, 109, dePieTextureRegion,
				this.getVertexBufferObjectManager());
		trainning = new AnimatedSprite(367, 295, pendienteTextureRegion,
				this.getVertexBufferObjectManager());
		menWomenIm = new Sprite(508, 77, menuSelectMenWomenTextureRegion,
				this.getVertexBufferObjectManager());

		if (!jugando) {
			// A new career adds 7 to the interstitial countdown, so the first ad waits longer.
			contadorPubli += 7;
			// Si no estamos jugando creamos una temporada de inicio, un racer
			// y su carrera
			temporada = new Temporada(0);
			racer = new Racer(0);
			carrera = new Carrera(temporada.getCarrera(0));
			resultadoFinal = new int[carrera.getDias()];
			menuSelectTeam = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT,
					menuSelectTeamTextureRegion, getVertexBufferObjectManager());

			// Guardamos las preferencias del inicio
			SharedPreferences.Editor e = prefs.edit();
			// Storing jugandoPartida as true makes the next launch take the saved-career path in
			// onCreateScene.
			e.putInt("etapaJugando", 0);
			e.putInt("carreraJugando", 0);
			e.putBoolean("jugandoPartida", true);
			e.commit();

			mScene.attachChild(menuSelectTeam);
			// Frame 11 minus the team index, so team 0 shows frame 11 and team 11 shows frame 0.
			dePie.stopAnimation(11 - racer.getIndiceEquipo());
			trainning.stopAnimation(racer.getEntrenando());
			mScene.attachChild(trainning);
			mScene.attachChild(dePie);
			mScene.attachChild(menWomenIm);

			initMenuRectanglesSelectTeam();

			totalUCIPoints = 0;

		} else {
			// Si estamos jugando creamos un racer por defecto y luego
			// cargamos sobre él los valores del juego guardado
			racer = new Racer(0);
			// cargarJuego overwrites the default Racer fields with the saved ones. The race and
			// stage are then rebuilt from the keys it read.
			cargarJuego();// se actualiza con los valores del juego guardado

			// los datos de la carrera se actualizan tras cargar el juego
			carreraJugando = prefs.getInt("carreraJugando", 0);
			temporadaJugando = prefs.getInt("temporadaJugando", 0);
			temporada = new Temporada(temporadaJugando);
			carrera = new Carrera(temporada.getCarrera(carreraJugando));
			// los datos de la etapa se actualizan tras cargar el juego
			etapaJugando = prefs.getInt("etapaJugando", 0);
			totalUCIPoints = prefs.getInt("totalUCIPoints", 0);

			// A fresh array for the race. Results of stages already played stay only in prefs
			// here.
			resultadoFinal = new int[carrera.getDias()];
			menuSelectTeam = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT,
					menuSelectTeamTextureRegion, getVertexBufferObjectManager());

			// The female sheet replaces dePie here; the toggle handler in
			// initMenuRectanglesSelectTeam swaps it the same way.
			boolean esMujer = prefs.getBoolean("esMujer", false);
			if (esMujer)
				dePie = new AnimatedSprite(367, 109, dePieWTextureRegion,
						this.getVertexBufferObjectManager());
			dePie.stopAnimation(11 - racer.getIndiceEquipo());
			trainning.stopAnimation(racer.getEntrenando());

			mScene.attachChild(menuSelectTeam);
			mScene.attachChild(trainning);
			mScene.attachChild(dePie);
			menWomenIm.setVisible(false);
			mScene.attachChild(menWomenIm);

			// Energy is refilled to the saved total before the race starts.
			racer.setEnergiaActual(racer.energiaTotal);

			initMenuRectanglesSelectTeam();
		}

	}


	/**
	 * Registers invisible touch rectangles over the buttons drawn in menuSelectTeam: team left and
	 * right, training left and right, OK, and the men/women toggle while the saved racerLlano is
	 * 0.
	 */
	private void initMenuRectanglesSelectTeam() {
		int nivel = prefs.getInt("racerLlano", 0);
		if (nivel == 0) {
			menWomen = new Rectangle(508, 77, 90, 90,
					this.getVertexBufferObjectManager()) {
				@Override
				public boolean onAreaTouched(
						final TouchEvent pSceneTouchEvent,
						final float pTouchAreaLocalX,
						final float pTouchAreaLocalY) {
					// A press plays the click. A release flips the saved esMujer flag and rebuilds
					// dePie from the matching sheet.
					if (pSceneTouchEvent.isActionDown()) {
						reproducirSonido(1, 1);
					}
					if (pSceneTouchEvent.isActionUp()) {
						boolean esMujer = prefs
								.getBoolean("esMujer", false);
						if (esMujer)
							esMujer = false;
						else
							esMujer = true;

						if (esMujer) {
							mScene.detachChild(dePie);
							dePie = new AnimatedSprite(367, 109,
									dePieWTextureRegion,
									this.getVertexBufferObjectManager());
							mScene.attachChild(dePie);
						} else {
							mScene.detachChild(dePie);
							dePie = new AnimatedSprite(367, 109,
									dePieTextureRegion,
									this.getVertexBufferObjectManager());
							mScene.attachChild(dePie);
						}

						// Committed at once, so initPelotonyRacer and the result screens, which
						// read esMujer from prefs, use the new choice.
						SharedPreferences.Editor e = prefs.edit();
						e.putBoolean("esMujer", esMujer);
						e.commit();
						// A new sprite starts at frame 0, so the team frame has to be set again.
						dePie.stopAnimation(11 - racer.getIndiceEquipo());
					}
					return true;
				}
			};
			menWomen.setVisible(false);
			mScene.registerTouchArea(menWomen);
		}

		izqTeam = new Rectangle(79, 79, 90, 90, this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					int equipo = racer.getIndiceEquipo();
					reproducirSonido(1, 1);
					equipo--;
					// Teams on offer run from 0 to the racer level plus 3, capped at 11. At level
					// 2 the cap is 5, so pressing left at team 0 wraps to team 5.
					int ofertaMax = racer.getNivel() + 3;
					if (ofertaMax > 11)
						ofertaMax = 11;
					if (equipo == -1)
						equipo = ofertaMax;
					racer.setIndiceEquipo(equipo);
					// The team's level from Equipos becomes the racer's team level, which lowers
					// the energy cost of attacks in sacarConclusion.
					Equipos team = new Equipos(equipo);
					racer.setNivelEquipo(team.getNivel());
				}

				if (pSceneTouchEvent.isActionUp()) {
					// The frame is refreshed on release, after the index changed on the press.
					dePie.stopAnimation(11 - racer.getIndiceEquipo());
				}
				return true;
			}
		};
		izqTeam.setVisible(false);
		mScene.registerTouchArea(izqTeam);

		derTeam = new Rectangle(628, 79, 90, 90,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					int equipo = racer.getIndiceEquipo();
					reproducirSonido(1, 1);
					equipo++;
					// Same cap as the left arrow. Past the cap the index wraps to 0, so at level 2
					// pressing right at team 5 gives team 0.
					int ofertaMax = racer.getNivel() + 3;
					if (ofertaMax >= 12)
						ofertaMax = 11;
					if (equipo > ofertaMax)
						equipo = 0;
					racer.setIndiceEquipo(equipo);
					Equipos team = new Equipos(equipo);
					racer.setNivelEquipo(team.getNivel());
				}
				if (pSceneTouchEvent.isActionUp()) {
					dePie.stopAnimation(11 - racer.getIndiceEquipo());
				}
				return true;
			}
		};

		derTeam.setVisible(false);
		mScene.registerTouchArea(derTeam);

		izqTrainning = new Rectangle(100, 290, 90, 90,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					int entrenando = racer.getEntrenando();
					reproducirSonido(1, 1);
					// Training cycles through 0, 1 and 2, and left from 0 wraps to 2. guardarJuego
					// uses it to choose which skill grows after each stage.
					entrenando--;
					if (entrenando == -1)
						entrenando = 2;
					racer.setEntrenando(entrenando);
				}
				if (pSceneTouchEvent.isActionUp()) {
					trainning.stopAnimation(racer.getEntrenando());
				}
				return true;
			}
		};
		izqTrainning.setVisible(false);
		mScene.registerTouchArea(izqTrainning);

		derTrainning = new Rectangle(608, 290, 90, 90,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					int entrenando = racer.getEntrenando();
					reproducirSonido(1, 1);
					entrenando++;
					// Right from 2 wraps to 0.
					if (entrenando == 3)
						entrenando = 0;
					racer.setEntrenando(entrenando);
				}
				if (pSceneTouchEvent.isActionUp()) {
					trainning.stopAnimation(racer.getEntrenando());
				}
				return true;
			}
		};

		derTrainning.setVisible(false);
		mScene.registerTouchArea(derTrainning);

		okTeam = new Rectangle(204, 402, 400, 90,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Saves the chosen team, its level and the training, then clears this screen and
				// its touch areas. creaValoresCarrera runs again here, so stage types and slopes
				// are rolled afresh before the presentation screen.
				if (pSceneTouchEvent.isActionDown()) {
					// una vez elegido nuestro equipo pasamos al siguiente
					// menu
					SharedPreferences.Editor e = prefs.edit();
					e.putInt("racerTeam", racer.getIndiceEquipo());
					e.putInt("racerTeamLevel", racer.getNivelEquipo());
					e.putInt("racerTrainning", racer.getEntrenando());
					e.commit();
					reproducirSonido(1, 1);
					mScene.detachChild(menuSelectTeam);
					mScene.detachChild(trainning);
					mScene.detachChild(dePie);
					mScene.detachChild(menWomenIm);
					quitarToquesSelectTeam();
					creaValoresCarrera();
					initMenuPresentRace();
				}
				if (pSceneTouchEvent.isActionUp()) {
				}
				return true;
			}
		};
		okTeam.setVisible(false);
		mScene.registerTouchArea(okTeam);
	}


	/**
	 * Unregisters the areas initMenuRectanglesSelectTeam registered. The toggle is unregistered by
	 * the racer's flat level, which cargarJuego loaded from the same racerLlano key checked at
	 * registration.
	 */
	private void quitarToquesSelectTeam() {
		mScene.unregisterTouchArea(izqTeam);
		mScene.unregisterTouchArea(derTeam);
		mScene.unregisterTouchArea(okTeam);
		mScene.unregisterTouchArea(derTrainning);
		mScene.unregisterTouchArea(izqTrainning);
		if (racer.getNivelLlano() == 0)
			mScene.unregisterTouchArea(menWomen);
	}


	/**
	 * Rolls the per-race values: each stage's type and final slope, the starting slope, the
	 * counter that forces slope 3, the weather and the wind. It ends by choosing pendienteNext,
	 * which initRace copies into pendiente. carrera and etapaJugando must be set first.
	 */
	private void creaValoresCarrera() {
		pendienteUltimo = new int[carrera.getDias()];
		tipoEtapa = new int[carrera.getDias()];
		Random r = new Random();
		prefs = getSharedPreferences(parametros, MODE_PRIVATE);
		prefs.getBoolean("jugandoPartida", false);

		// Calculamos el tipo de cada etapa
		for (int i = 0; i < carrera.getDias(); i++) {
			// Stage type is the race level plus 0..4 minus 0..2, less another 0..1 on level-0
			// races, clamped to 0..2. Level 1 with rolls 3 and 2 gives 2. Level 0 with rolls 0, 2
			// and 1 gives -3, clamped to 0.
			int v = carrera.getNivel();
			v = v + dameRandom(5) - dameRandom(3);
			if (carrera.getNivel() == 0)
				v = v - dameRandom(2);
			if (v > 2)
				v = 2;
			if (v < 0)
				v = 0;
			tipoEtapa[i] = v;
		}

		// creamos pendiente y pendienteUltimo en base a nivel carrera y
		// tipoEtapa
		pendiente = 0;
		pendienteNext = 0;
		// The starting slope is uphill when the roll is 0 and downhill when it is 1, otherwise
		// flat. At race level 0 the inner roll is 0, so the bound is 14 and each slope has a 1 in
		// 14 chance.
		int random = dameRandom(14 - dameRandom(carrera.getNivel() + 1));
		if (random == 0)
			pendiente = 1;
		if (random == 1)
			pendiente = 2;

		int i = 0;
		while (i < carrera.getDias()) {
			// A stage ends on a slope when this value is 0 or less: even values give uphill and
			// odd ones downhill. Java's % keeps the sign, so -1 % 2 is -1 and gives downhill.
			// Level 1, type 2, inner rolls 3 and 2, last roll 1: 2 - 1 - 2 - 1 = -2, which is
			// uphill.
			random = dameRandom(9 - dameRandom(carrera.getNivel() + 4))
					- carrera.getNivel() - tipoEtapa[i] - dameRandom(3);
			if (random <= 0) {
				if (random % 2 == 0) {
					pendienteUltimo[i] = 1;
				} else {
					pendienteUltimo[i] = 2;
				}
			}
			i++;
		}
		// creamos habituallamiento
		habituallamiento = dameRandom(7 - carrera.getNivel());

		// creamos valor de clima
		// Verano = 6, 7, 8

		// Each race starts from fresh weather, not from the value the previous race left.
		meteo = 0;
		// Summer adds 2..5 to meteo and other months subtract 0..1.
		if (carrera.getMesValor() == 6 || carrera.getMesValor() == 7
				|| carrera.getMesValor() == 8) {
			// Months 6, 7 and 8 count as summer.
			meteo = meteo + dameRandom(4) + 2;
		} else
			meteo = meteo - dameRandom(2);
		// An uphill finish lowers the weather by one.
		if (pendienteUltimo[etapaJugando] == 1) {
			meteo--;
		}
		// dameRandom(1) is 0, so this step adds 0..2.
		meteo = meteo - dameRandom(1) + dameRandom(3);

		// Calculamos el viento
		if (pendiente != 0) {
			// Up to three coin flips, each overwriting viento: on a non-flat start the first may
			// set -2..2, the next -1..1 and the last one 0. If all three fail, viento keeps the
			// value left from the previous race.
			if (r.nextBoolean()) {
				viento = dameRandom(5) - 2;
			}
		}
		if (r.nextBoolean()) {
			viento = dameRandom(3) - 1;
		}

		if (r.nextBoolean()) {
			viento = 0;
		}

		// With true, creaSiguiente skips the wind messages and the crash branch, which need
		// textoNegro, estado and peloton from a running stage.
		creaSiguiente(true);
	}


	// Menu de inicio de etapa
	private void initMenuPresentRace() {
		// Builds the race presentation screen: name, stage counter, stage type or result, stage
		// count, month and slope icon, plus the racer HUD and the touch areas for browsing stages
		// and starting the race.
		menuPresentRace = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT,
				menuPresentRaceTextureRegion, getVertexBufferObjectManager());
		mScene.attachChild(menuPresentRace);
		pendienteIm = new AnimatedSprite(519, 164, pendienteTextureRegion,
				this.getVertexBufferObjectManager());
		carreraText = new Text(400, 115, pixelTextBig,
				"A cycling story RPG cool fun happy and more :P ",
				this.getVertexBufferObjectManager());
		diaText = new Text(213, 190, pixelText, "A cycling story",
				this.getVertexBufferObjectManager());
		tipoText = new Text(221, 238, pixelText,
				"A cycling storygfdsgdfsgsdfgsdfgsdfgsgfdsgsdfgsdfgdfgsdfg",
				this.getVertexBufferObjectManager());
		diasText = new Text(370, 284, pixelText, "A cycling storygdfsgsdfgsdfgsdfgsdfgsgfdsgd",
				this.getVertexBufferObjectManager());
		mesText = new Text(486, 292, pixelTextSmall, "A cycling story",
				this.getVertexBufferObjectManager());
		mesText.setColor(0, 0, 0);
		// Shows the final slope of etapaJugando as held before the prefs value is read again
		// below; actualizaVisorEtapa later sets the frame for etapaMostrada.
		pendienteIm.stopAnimation(pendienteUltimo[etapaJugando]);
		mScene.attachChild(pendienteIm);
		carreraText.setText(carrera.getNombre());
		// Centres the name on x = 400, so a name 300 px wide starts at 250.
		carreraText.setPosition(400 - carreraText.getWidth() / 2, 115);
		mScene.attachChild(carreraText);
		etapaJugando = prefs.getInt("etapaJugando", 0);
		// This uses etapaMostrada left from the previous screen. actualizaVisorEtapa rewrites it
		// after etapaMostrada is reset to etapaJugando.
		diaText.setText(String.valueOf(etapaMostrada + 1));
		mScene.attachChild(diaText);
		mScene.attachChild(tipoText);
		diasText.setText(String.valueOf(carrera.getDias()));
		mScene.attachChild(diasText);
		mesText.setText(String.valueOf(carrera.getMes()));
		// Centres the month on x = 574.
		mesText.setPosition(574 - mesText.getWidth() / 2, 304);
		mScene.attachChild(mesText);
		etapaMostrada = etapaJugando;
		actualizaVisorEtapa();

		// The HUD must exist before the start button removes it with quitarHudCiclista.
		initHudCiclista();

		initMenuRectanglesPresentRace();

	}


	/**
	 * Registers the stage browse arrows and the start button. Browsing changes only etapaMostrada;
	 * start removes this screen and calls initRace.
	 */
	private void initMenuRectanglesPresentRace() {
		izqEtapa = new Rectangle(12, 192, 90, 90,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					etapaJugando = prefs.getInt("etapaJugando", 0);
					// Only races with more than one stage move the view. Left from stage 0 wraps
					// to the last stage, so with 3 stages the view goes 0, 2, 1, 0.
					if (etapaJugando < carrera.getDias()
							&& carrera.getDias() > 1) {
						reproducirSonido(1, 0.8f);
						etapaMostrada--;
						if (etapaMostrada <= -1)
							etapaMostrada = carrera.getDias() - 1;
					}
				}
				if (pSceneTouchEvent.isActionUp()) {
					// Redrawn on release, after the index changed on the press.
					actualizaVisorEtapa();
				}
				return true;
			}
		};
		izqEtapa.setVisible(false);
		mScene.registerTouchArea(izqEtapa);

		derEtapa = new Rectangle(712, 192, 90, 90,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown() && carrera.getDias() > 1) {
					reproducirSonido(1, 0.8f);
					// Right from the last stage wraps to 0.
					etapaMostrada++;
					if (etapaMostrada >= carrera.getDias())
						etapaMostrada = 0;
				}
				if (pSceneTouchEvent.isActionUp()) {
					actualizaVisorEtapa();
				}
				return true;
			}
		};
		derEtapa.setVisible(false);
		mScene.registerTouchArea(derEtapa);

		okEtapa = new Rectangle(204, 399, 400, 90,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					// Teardown comes before initRace, which builds the race on the same scene.
					reproducirSonido(1, 1);
					quitarPresentRace();
					quitarHudCiclista();
					quitarToquesPresentRace();
					initRace();
				}
				if (pSceneTouchEvent.isActionUp()) {
				}
				return true;
			}
		};
		okEtapa.setVisible(false);
		mScene.registerTouchArea(okEtapa);
	}

	

	
	/**
	 * Unregisters the three areas added by initMenuRectanglesPresentRace.
	 */
	private void quitarToquesPresentRace(){
		this.mScene.unregisterTouchArea(izqEtapa);
		this.mScene.unregisterTouchArea(derEtapa);
		this.mScene.unregisterTouchArea( okEtapa );
	}

	
/**
 * Creates the four white HUD values for level, XP, team level and age, fills them and attaches
 * them. quitarHudCiclista detaches these same objects, so it must run before the next call
 * replaces the fields.
 */
private void  initHudCiclista(){
		levelText = new Text(117, 356, pixelTextSmall, "A cycling story y un poco mAs", this.getVertexBufferObjectManager());
		
		xpText = new Text(288, 356, pixelTextSmall, "A cycling story y un poco mAs", this.getVertexBufferObjectManager()); 
		teamLevelText = new Text(597, 356, pixelTextSmall, "A cycling story y un poco mAs", this.getVertexBufferObjectManager()); 
		ageText = new Text(744, 356, pixelTextSmall, "A cycling story y un poco mAs", this.getVertexBufferObjectManager()); 
		levelText.setColor(1, 1, 1);
		xpText.setColor(1, 1, 1);
		teamLevelText.setColor(1, 1, 1);
		ageText.setColor(1, 1, 1);
		actualizaHud();
		
		this.mScene.attachChild(levelText);
		this.mScene.attachChild(xpText);
		this.mScene.attachChild(teamLevelText);
		this.mScene.attachChild(ageText);
	}

	
	private void  quitarHudCiclista(){
		this.mScene.detachChild(levelText);
		this.mScene.detachChild(xpText);
		this.mScene.detachChild(teamLevelText);
		this.mScene.detachChild(ageText);
	}

	
	/**
	 * Copies the racer's level, XP, team level and age into the HUD texts.
	 */
	private void  actualizaHud(){
	      	levelText.setText(String.valueOf(racer.getNivel() ) );
	      	xpText.setText(String.valueOf(racer.getXP() )  );
	         teamLevelText.setText(String.valueOf(racer.getNivelEquipo() ) );
	         ageText.setText(String.valueOf(racer.getEdad() ));
	}

	
	/**
	 * Same values as actualizaHud plus the energy bar, where later checks override earlier ones.
	 * Above 15 the width equals the energy and the color runs from green toward red: energy 100
	 * gives red 0.5 and green 1 - 2.5/6, about 0.58. At 15 or less the bar is red with a random
	 * width of 10 to 24. At or below the minimum it is black and 300 wide.
	 */
	private void  actualizaHudEnergy(){
      	levelText.setText(String.valueOf(racer.getNivel() ) );
      	xpText.setText(String.valueOf(racer.getXP() )  );
         teamLevelText.setText(String.valueOf(racer.getNivelEquipo() ) );
         ageText.setText(String.valueOf(racer.getEdad() ));
         int energia = racer.getEnergiaActual();
		 
		 if( energia >= 200) rectEnergy.setColor(0, 1, 0);
		 if( energia > 15) rectEnergy.setSize(racer.getEnergiaActual(), 18);
		 if( energia > 15 && energia < 200) rectEnergy.setColor(energia/200f,1 - ( 5 *  energia/200f )/6, 0);
		 if( energia <= 15) { 
			 rectEnergy.setColor(1,0,0);
			 rectEnergy.setSize(dameRandom(15) + 10, 18);
		 }
		 
		 if( energia <= racer.getEnergiaMinima() ) { 
			 rectEnergy.setColor(0, 0, 0);
			 rectEnergy.setSize(300, 18);
		 }
	}

	
	/**
	 * Race version of initHudCiclista: the same texts plus a 300 by 18 energy bar at 266,331.
	 */
	private void  initHudCiclistaWithEnergy(){
		levelText = new Text(117, 356, pixelTextSmall, "A cycling story y un poco mAs", this.getVertexBufferObjectManager());
		
		xpText = new Text(288, 356, pixelTextSmall, "A cycling story y un poco mAs", this.getVertexBufferObjectManager()); 
		teamLevelText = new Text(597, 356, pixelTextSmall, "A cycling story y un poco mAs", this.getVertexBufferObjectManager()); 
		ageText = new Text(744, 356, pixelTextSmall, "A cycling story y un poco mAs", this.getVertexBufferObjectManager()); 
		levelText.setColor(1, 1, 1);
		xpText.setColor(1, 1, 1);
		teamLevelText.setColor(1, 1, 1);
		ageText.setColor(1, 1, 1);
		
		 rectEnergy = new Rectangle(266, 331, 300, 18, this.getVertexBufferObjectManager() );
		 rectEnergy.setColor(0.1f, 0.9f, 0);

		
		// Filled before attaching, so the first frame already shows current values.
		actualizaHudEnergy();
		
		this.mScene.attachChild(rectEnergy);
		this.mScene.attachChild(levelText);
		this.mScene.attachChild(xpText);
		this.mScene.attachChild(teamLevelText);
		this.mScene.attachChild(ageText);
	}

	
	/**
	 * Detaches what initHudCiclistaWithEnergy attached. quitarTodo detaches the same entities
	 * itself.
	 */
	private void  quitarHudCiclistaWithEnergy(){
		this.mScene.detachChild(rectEnergy);
		this.mScene.detachChild(levelText);
		this.mScene.detachChild(xpText);
		this.mScene.detachChild(teamLevelText);
		this.mScene.detachChild(ageText);
	}

    
	
	/**
	 * Detaches the presentation background and its texts. The HUD and the touch areas have their
	 * own teardown methods.
	 */
	private void quitarPresentRace(){
		
		this.mScene.detachChild(menuPresentRace);
		this.mScene.detachChild(pendienteIm);
        this.mScene.detachChild(carreraText);
        this.mScene.detachChild(diaText);
        this.mScene.detachChild(tipoText);
        this.mScene.detachChild(diasText);
        this.mScene.detachChild(mesText);
	}

	
	/**
	 * Updates the stage view for etapaMostrada. Stages from etapaJugando onward show their type;
	 * earlier ones show the stored result as 1st, 2nd, 3rd, and with th from 4 upward. A result of
	 * 0 or less matches no branch, so the previous text stays.
	 */
	private void actualizaVisorEtapa(){

        etapaJugando = prefs.getInt("etapaJugando", 0);
        diaText.setText(String.valueOf(etapaMostrada + 1) );

        pendienteIm.stopAnimation(pendienteUltimo[etapaMostrada]);
       
        if (etapaJugando <= etapaMostrada){  
            if (tipoEtapa[etapaMostrada] == 0) tipoText.setText("Hill");
            if (tipoEtapa[etapaMostrada] == 1) tipoText.setText("Mountain");
            if (tipoEtapa[etapaMostrada] == 2) tipoText.setText("High Mountain");
          } else {
            if (resultadoFinal[etapaMostrada] == 1) tipoText.setText("Finished. Result: 1st");
            if (resultadoFinal[etapaMostrada] == 2) tipoText.setText("Finished. Result: 2nd");
            if (resultadoFinal[etapaMostrada] == 3) tipoText.setText("Finished. Result: 3rd");
            if (resultadoFinal[etapaMostrada] >= 4) tipoText.setText("Finished. Result: " + Integer.toString(resultadoFinal[etapaMostrada]) + "th");
          }			
	}

	
	
	
	/**
	 * Chooses pendienteNext from the current pendiente. It then moves the counter that forces
	 * slope 3 and lets weather and wind drift. When tornarComen is false and meteo is below zero
	 * it may cause crashes in the peloton. sacarConclusion calls it with false after each
	 * decision.
	 */
	private void creaSiguiente(boolean tornarComen){
		
		int prob =0;		
		pendienteNext = 0;
		
		final Random r = new Random();
		
		// prob is a roll of up to 0..6, with a smaller bound at higher race levels, minus the
		// stage type, floored at 0; harder stages make 0 likelier. Level 0, type 1, inner roll 2,
		// outer roll 1: 1 - 1 = 0.
		prob = dameRandom( 7 -  dameRandom(carrera.getNivel() + 3) ) - tipoEtapa[etapaJugando];
		if (prob < 0 ) prob = 0;
	
		// From flat or from slope 2 or 3, prob 0 leads uphill and 1 leads downhill. From uphill, 0
		// leads downhill and 1 stays uphill. Any other prob leaves pendienteNext at 0, flat, as
		// reset above.
		switch (pendiente){
	       
        case 0:
    		if (prob == 0 ) pendienteNext = 1;
    		if (prob == 1 ) pendienteNext = 2;
	
        break;
        
        case 1:
    		if (prob == 0 ) pendienteNext = 2;
    		if (prob == 1 ) pendienteNext = 1;
	
        break;
        
        case 2:
    		if (prob == 0 ) pendienteNext = 1;
    		if (prob == 1 ) pendienteNext = 2;
    		if (prob > 1)   pendienteNext = 0;
	
        break;
        
        case 3:
    		if (prob == 0 ) pendienteNext = 1;
    		if (prob == 1 ) pendienteNext = 2;
    		if (prob > 1)   pendienteNext = 0;
	
        break;
		
		}   

		
		// Grows by 0 up to 3 minus the race level each call, so by 0..1 at level 2.
		habituallamiento = habituallamiento + dameRandom(4 - carrera.getNivel()  );

		if( kmMeta > 30){
			// Entering a window makes the counter jump past it, so it does not fire again until
			// creaValoresCarrera resets the counter. For example 12 plus 3 is 15, which becomes
			// 18.
			if(  habituallamiento > 13  &&  habituallamiento < 18  )  { habituallamiento = 18;  pendienteNext = 3; } 
			if(  habituallamiento > 31  &&  habituallamiento < 35  )  { habituallamiento = 35;  pendienteNext = 3; } 
		}
		
		// In summer months meteo is pulled back toward -2..4, and wind events happen on a 1 in 4
		// roll outside the setup call.
		if (carrera.getMesValor() == 6 || carrera.getMesValor() == 7 || carrera.getMesValor() == 8){
			if (meteo < -2 ) meteo = meteo + dameRandom(2);
			if (meteo > 4 ) meteo = meteo - dameRandom(2);
			if (dameRandom(4) == 0 && !tornarComen){ 
				// A wind change of -2..2. A sign change shows its message, values past 3 either
				// way are clamped with a message, and strong wind in dry weather may drop to 0 on
				// a 1 in 20 roll.
				int masviento = dameRandom(3) - dameRandom(3);
				if (viento < 0 && (viento + masviento) > 0 ) {
					viento = viento + masviento; // CAMBIA A VIENTO A FAVOR
					ponerTexto("NOT TOO STRONG BUT FAVORABLE WIND", "VIENDO FAVORABLE NO DEMASIADO FUERTE");
				}
				if (viento > 3 ){	 // FUERTE A FAVOR
					 viento = 3; 
					 ponerTexto("STRONG FAVORABLE WIND FOR THE RACE", "VIENDO FUERTE A FAVOR");
				}
				if (viento > 0 && (viento + masviento) < 0 ) {// CAMBIA A VIENTO EN CONTRA
						viento = viento + masviento; 
						ponerTexto("GENTLE WIND BUT IN FACE OF THE CYCLISTS..", "VIENTO SUAVE EN CONTRA");
				}
				if (viento < -3 ){ // FUERTE EN CONTRA 
					 viento = -3; 
					 ponerTexto("STRONG WIND NOT FAVORABLE", "VIENTO FUERTE EN CONTRA");
				}
				if (dameRandom(20) == 0 && Math.abs(viento) > 2  && meteo  > 0) {
					viento = 0; 
					ponerTexto("WIND STOPS", "EL VIENTO SE HA CALMADO");
				}			

			}
			
		} else {
			
			// Outside summer meteo moves by -2..2, and a 1 in 3 roll moves the wind by -1..1,
			// resetting it to 0 once its size passes 2.
			meteo = meteo - dameRandom(3) + dameRandom(3);
			
			if (dameRandom(3) == 0) {
				
				viento = viento - dameRandom(2) + dameRandom(2);
				if(Math.abs(viento)  > 2) viento = 0; 
			}
		}
		
		// Wet weather during a stage. On descents caidaCiclista runs three times with no message.
		// On flat with viento above 1 it runs six times, with a crash message and sound.
		if(meteo < 0 && !tornarComen){
			
			if(pendiente == 2) {
				
				peloton.caidaCiclista(kmMeta);peloton.caidaCiclista(kmMeta);peloton.caidaCiclista(kmMeta);
				
			} else {
					if (pendiente == 0 && viento > 1){
						if (estado.getIndexEstado() == 0) {
							reproducirSonido(8, 0.5f +dameRandom(5) * 0.1f);
							ponerTexto("CRASH!!!", "CAIDA! HA HABIDO GOLPES FUERTES..");
							peloton.caidaCiclista(kmMeta);peloton.caidaCiclista(kmMeta);peloton.caidaCiclista(kmMeta);
							peloton.caidaCiclista(kmMeta);peloton.caidaCiclista(kmMeta);peloton.caidaCiclista(kmMeta);
						} 
						if (estado.getIndexEstado() > 0) { 
							
							reproducirSonido(8, 1f);
							ponerTexto("FALL IN BIG GROUP", "CAIDA EN EL PELOTON!");
							peloton.caidaCiclista(kmMeta);peloton.caidaCiclista(kmMeta);peloton.caidaCiclista(kmMeta);
							peloton.caidaCiclista(kmMeta);peloton.caidaCiclista(kmMeta);peloton.caidaCiclista(kmMeta);
							// Away from the peloton the crash also widens the gaps. crash is
							// 40..279 and the gap grows by half of it plus 0..9, so a crash of 100
							// adds 50..59 seconds.
							int crash = dameRandom(240) + 40;
							// RETRASANOS
						
							estado.setDistancia(estado.getDistancia() + crash/2 + dameRandom(10) );
							
							// The second gap grows only when there is one.
							if (estado.getDistancia2() > 0)  estado.setDistancia2(estado.getDistancia2() + crash/2 + dameRandom(10) );
	
						} 
					}
			}					
		}
		
		// Every call ends with an uphill finish lowering the weather and a final drift of -1..+1.
		if (pendienteUltimo[etapaJugando] == 1) meteo--;  
		
		meteo = meteo - dameRandom(2) + dameRandom(2);
	}

	
	/**
	 * Uses the second text for an es locale and the first otherwise. It appends the text on a new
	 * line unless the combined length passes 60, in which case it replaces the text. With 50
	 * characters shown, a 15-character phrase gives 65 and replaces the text. The result is
	 * centred on x = 400 with its bottom at y = 240.
	 */
	private void ponerTexto(String texto, String texto2){
		int letras = 0; 			
		if (Locale.getDefault().getLanguage().equals("es")) {
			String actual = String.valueOf( textoNegro.getText());
			 letras = actual.length() + texto2.length();
			if ( letras  > 60) textoNegro.setText(texto2);
			else textoNegro.setText(textoNegro.getText() + "\n" + texto2);
		} else {
			String actual = String.valueOf( textoNegro.getText());
			 letras = actual.length() + texto.length();
			if ( letras  > 60) textoNegro.setText(texto);
			else textoNegro.setText(textoNegro.getText() + "\n" + texto);
		}
		textoNegro.setPosition( 400 - textoNegro.getWidth()/2 , 240 - textoNegro.getHeight() );
	}

	
	private void initRace(){
		// The slope creaValoresCarrera chose through creaSiguiente becomes the first segment's
		// slope; the value rolled before that only fed into that choice.
		pendiente = pendienteNext;
		final Random random = new Random();
		
        prefs = getSharedPreferences(parametros, MODE_PRIVATE);
        prefs.getBoolean("jugandoPartida", false);   	

		estado = new Estados(0);
		
		// Offsets of 0..199 px to the left keep the 1000 px images covering the camera.
		lluvia = new Sprite(0 - dameRandom(200), 0,1000,480, lluviaTextureRegion, this.getVertexBufferObjectManager());
		barro = new Sprite(0 - dameRandom(200), 0,1000,480, barroTextureRegion, this.getVertexBufferObjectManager());
		
		// Sky by weather: clear at 0 or above, cloudy at -1 and -2, and the third sky with rain
		// below -2.
		if ( meteo >= 0) {
			cielo = new Sprite(0 - dameRandom(200), 0 - dameRandom(95),1000,480, cieloTextureRegion, this.getVertexBufferObjectManager());
			lluvia.setVisible(false);
		}
		if ( meteo == -1 || meteo == -2) {
			cielo = new Sprite(0 - dameRandom(200), 0 - dameRandom(95),1000,480, cieloTextureRegion2, this.getVertexBufferObjectManager());
			lluvia.setVisible(false);
		}
		if ( meteo < -2) {
			cielo = new Sprite(0 - dameRandom(200), 0 - dameRandom(95),1000,480, cieloTextureRegion3, this.getVertexBufferObjectManager());
			lluvia.setVisible(true);
			// Rain at -3 is half opaque and at -4 three quarters; lower values keep full opacity.
			if (meteo == -3) lluvia.setAlpha(0.5f);
			if (meteo == -4) lluvia.setAlpha(0.75f);

		}
		
		mScene.attachChild(cielo);
		
		cieloFiltro = new Rectangle( 0,0,CAMERA_WIDTH,CAMERA_HEIGHT, this.getVertexBufferObjectManager());
		
		// Two separate rolls of 0.05 times 0..meteo+3, and the second, from setAlpha, replaces the
		// alpha passed to setColor. At meteo 0 the tint ends between 0 and 0.15 opaque.
		if ( meteo > -3) {
			cieloFiltro.setColor(0.2f, 0.2f,  1f, 1f - 0.05f * dameRandom(meteo + 4));
			cieloFiltro.setAlpha(0.05f * dameRandom(meteo + 4));
			cieloFiltro.setVisible(true);
		}else {
		cieloFiltro.setVisible(false);
		}

		mScene.attachChild(cieloFiltro);
		
		
		
		if (( dameRandom(100) ) < 50 ) mountain = new Sprite(0 - dameRandom(200), 0 - dameRandom(95) + dameRandom(200),1000,480, mountainTextureRegion, this.getVertexBufferObjectManager());
		else mountain = new Sprite(0 - dameRandom(200), 0 - dameRandom(220) + dameRandom(200),1000,480, mountainTextureRegion2, this.getVertexBufferObjectManager());
		
	
		// Lower-level races show the third mountain on a 1 in 3 roll, higher ones on a 1 in 8
		// roll.
		if (carrera.getNivel()  < 2) {
			if (random.nextInt(3) == 0){ 
				mountain = new Sprite(0 - dameRandom(200), 0 - dameRandom(150),1000,480, mountainTextureRegion3, this.getVertexBufferObjectManager()); 
			}
		}else {
			if (random.nextInt(8) == 0){ 
				mountain = new Sprite(0 - dameRandom(200), 0 - dameRandom(150),1000,480, mountainTextureRegion3, this.getVertexBufferObjectManager()); 
			} 
			
		}

		mScene.attachChild(mountain);
		// Road by slope, with slope 3 using the flat road.
		if (pendiente ==0) {
			 carretera = new Sprite(0 - dameRandom(200),0,1000,480, carreteraTextureRegion, this.getVertexBufferObjectManager());

			 mScene.attachChild(carretera);
		 
		}
			if (pendiente ==1) {
			 carretera = new Sprite(0,0,CAMERA_WIDTH,CAMERA_HEIGHT, carreteraTextureRegion1, this.getVertexBufferObjectManager());
			 mScene.attachChild(carretera);

		}
			if (pendiente ==2) {
				 carretera = new Sprite(0,0,CAMERA_WIDTH,CAMERA_HEIGHT, carreteraTextureRegion2, this.getVertexBufferObjectManager());
				 mScene.attachChild(carretera);		
			}
		
			if (pendiente ==3) {
				 carretera = new Sprite(0 - dameRandom(200),0,1000,480, carreteraTextureRegion, this.getVertexBufferObjectManager());
		         carretera.setColor(1f, 1f, 1f);
				 mScene.attachChild(carretera);		
			}
		
		// A new peloton for each stage; the riders and the group state start from it.
		peloton = new Peloton(carrera.getNivel() );
	
		// Attach order is draw order: sky, tint, mountain, road, mud, riders, rain, HUD and then
		// its texts.
		this.mScene.attachChild(barro);
		
	
		// Needs estado and peloton from above.
		initPelotonyRacer();
		
		this.mScene.attachChild(lluvia);
		
		hud = new Sprite(0,0,CAMERA_WIDTH,CAMERA_HEIGHT, hudTextureRegion, this.getVertexBufferObjectManager());
		
		this.mScene.attachChild(hud);
		
		// Icon for the slope after this segment, drawn at 80 percent size.
		nextPendiente = new AnimatedSprite( 70, -14, pendienteTextureRegion, this.getVertexBufferObjectManager());
		
	     nextPendiente.stopAnimation(pendienteNext);
	      nextPendiente.setScale(0.8f);
	    
		this.mScene.attachChild(nextPendiente);

		// Gap timer panels, hidden while the player is in the peloton; ponerJuego shows them in
		// later states.
		tiempoIm = new Sprite( 410, 7, 328, 36, tiempoImTextureRegion, this.getVertexBufferObjectManager());
		tiempoImMoto3 = new Sprite( 246, 7, 164, 36, tiempoImMoto3TextureRegion, this.getVertexBufferObjectManager());
		
		this.mScene.attachChild(tiempoIm);
		tiempoImMoto3.setVisible(false);
		this.mScene.attachChild(tiempoImMoto3);
		
		metaText = new Text(701, 115, pixelTextSmall, "A cycling story y un poco mAs", this.getVertexBufferObjectManager());

		metaText.setColor(0, 0, 0);
		// These recolor the HUD texts of the presentation screen. initHudCiclistaWithEnergy below
		// assigns new objects to these fields.
		xpText.setColor(0, 0, 0);
		teamLevelText.setColor(0, 0, 0);
		ageText.setColor(0, 0, 0);
		
		
		tiempoText = new Text(501, 115, pixelTextSmall, "A cycling story y un poco mAs", this.getVertexBufferObjectManager());
		tiempoText2 = new Text(337, 115, pixelTextSmall, "A cycling story y un poco mAs", this.getVertexBufferObjectManager()); 
		
		tiempoText.setText("3:37");
		this.mScene.attachChild(tiempoText);
		tiempoText.setVisible(false);
		
		tiempoText2.setText("3:37");
		this.mScene.attachChild(tiempoText2);
		tiempoText2.setVisible(false);
		
		tiempoIm.setVisible(false);
	    // Stage length is (level + 1) times 0..4, plus 190, plus 0..11. Level 2 with rolls 4 and 7
	    // gives 12 + 190 + 7 = 209 km.
	    kmMeta = (carrera.getNivel() + 1) * dameRandom(5) + 190 + dameRandom(12);
		metaText.setText(kmMeta + " Km");
		// Centres the distance on x = 670.
		metaText.setPosition(670 - metaText.getWidth()/2, 8);
		
		this.mScene.attachChild(metaText);
		
		initHudCiclistaWithEnergy();
		
		// Runs the first distance jump and shows the first decision.
		jugando();
	}


    /**
     * Builds one scene for the current estado index. It creates a sprite for every rider, plus the
     * racer, the leader jersey sprite, the world cup sprite and three motorbikes. It then applies
     * the slope from pendiente and adds the marker above the racer. Every call attaches new
     * sprites to mScene. Only states 0, 1, 2, 3, 5 and 6 create the motorbikes. For any other
     * index moto1 is never assigned in this call, so the motorbike frames set after the states
     * depend on an earlier call having set it. Positions are randomised, so two calls in the same
     * state differ.
     */
    private void initPelotonyRacer() //Pinta el Peloton
    {
        // A new array each call; the sprites from the previous call stay in the old array after
        // quitarTodo detached them.
        ciclistas=new AnimatedSprite[peloton.getNumCorredores()];
        boolean esMujer=prefs.getBoolean("esMujer", false); 

        //Si es la primera Etapa (Llanada inicial)
        if (estado.getIndexEstado()==0)
        {
            
            // velo carries over from rider to rider. A starting value of 0 or less keeps everyone
            // in the tight pack. From 1 upward each rider re-rolls it: 0 on a 1 in 5 roll, 2
            // otherwise.
            int velo=peloton.getVelPeloton();
            
            for (int i=0; i<peloton.getNumCorredores(); i++)
            {
               
            //ver corredores
                if (velo>=1) //Si el ritmo del Peloton es normal, hay probabilidad de que se cause un hueco y empecemos fuera del pleoton.
                    if (dameRandom(5)==0)
                        velo=0;
                    else
                        velo=2;
                if (velo>= 3) //Si el Grupo viene rapido , hay probabilidad de que se cause un hueco y empecemos fuera del pleoton x 2
                    if (dameRandom(3)==0)
                        velo=0;
                    else
                        velo=2;

                // Tight pack: x is 50..449, and y drops 3 px every 7 riders, so rider 15 sits at y
                // 230.
                if (velo<=0) //No hay huecos
                    if (esMujer) 
                        ciclistas[i] = new AnimatedSprite(250+(dameRandom(400)-200), 224+3*(i/7), ciclistasTextureRegionW, this.getVertexBufferObjectManager());
                    else
                        ciclistas[i] = new AnimatedSprite(250+(dameRandom(400)-200), 224+3*(i/7), ciclistasTextureRegion, this.getVertexBufferObjectManager());
                
                // Spread group: x is 300..599 and y drops 3 px every 8 riders, using the second
                // rider sheet.
                if (velo==2) //Hay huecos
                    if (esMujer) 
                        ciclistas[i] = new AnimatedSprite(450+(dameRandom(300)-150), 230+3*(i/8), ciclistas2TextureRegionW, this.getVertexBufferObjectManager());
                    else
                        ciclistas[i] = new AnimatedSprite(450+(dameRandom(300)-150), 230+3*(i/8), ciclistas2TextureRegion, this.getVertexBufferObjectManager());
       
                // Each rival wears its team's frame, 11 minus its team index.
                ciclistas[i].stopAnimation(11-peloton.getRivales(i));
                mScene.attachChild(ciclistas[i]);
            }

            // The player re-rolls from the last rider's velo, so a tight-pack start keeps the
            // player in the pack too.
            if (velo>= 1) //Racer. Si el ritmo del Peloton es normal, hay probabilidad de que se cause un hueco y empecemos fuera del pleoton.
                if (dameRandom(5)==0)
                    velo=0;
                else
                    velo=2;
            if (velo>= 3) //Si el Grupo viene rapido , hay probabilidad de que se cause un hueco y empecemos fuera del pleoton x 2
                if (dameRandom(3)==0)
                    velo=0;
                else
                    velo=2;
            
            
            // Jersey priority: WC first, then the leader jersey replaces it; without either, the
            // plain or spread sheet follows velo.
            if (eresWC)
            {
            if (esMujer) 
                racerIm = new AnimatedSprite(300+(dameRandom(300)-150), 244+dameRandom(20), ciclistasWCTextureRegionW, this.getVertexBufferObjectManager());
            else
                racerIm = new AnimatedSprite(300+(dameRandom(300)-150), 244+dameRandom(20), ciclistasWCTextureRegion, this.getVertexBufferObjectManager());
            }
            
            
            if (eresLider)  //En este caso se considera que el lider es el Racer
            {
                // The jersey color comes from the race color index 0..3; another index assigns
                // nothing in this switch.
                switch (carrera.getIndiceColor()) 
                {
                    case 0: if (esMujer) 
                                racerIm = new AnimatedSprite(300+(dameRandom(300)-150), 244+dameRandom(20), ciclistasYellowTextureRegionW, this.getVertexBufferObjectManager());
                            else
                                racerIm = new AnimatedSprite(300+(dameRandom(300)-150), 244+dameRandom(20), ciclistasYellowTextureRegion, this.getVertexBufferObjectManager());
                            break;
                    case 1: if (esMujer) 
                                racerIm = new AnimatedSprite(300+(dameRandom(300)-150), 244+dameRandom(20), ciclistasPinkTextureRegionW, this.getVertexBufferObjectManager());
                            else
                                racerIm = new AnimatedSprite(300+(dameRandom(300)-150), 244+dameRandom(20), ciclistasPinkTextureRegion, this.getVertexBufferObjectManager());
                            break;
                    case 2: if (esMujer) 
                                racerIm = new AnimatedSprite(300+(dameRandom(300)-150), 244+dameRandom(20), ciclistasRedTextureRegionW, this.getVertexBufferObjectManager());
                            else
                                racerIm = new AnimatedSprite(300+(dameRandom(300)-150), 244+dameRandom(20), ciclistasRedTextureRegion, this.getVertexBufferObjectManager());
                            break;
                    case 3: if (esMujer) 
                                racerIm = new AnimatedSprite(300+(dameRandom(300)-150), 244+dameRandom(20), ciclistasWhiteTextureRegionW, this.getVertexBufferObjectManager());
                            else
                                racerIm = new AnimatedSprite(300+(dameRandom(300)-150), 244+dameRandom(20), ciclistasWhiteTextureRegion, this.getVertexBufferObjectManager());
                            break;
                }
            }     
            
            if(!eresLider && !eresWC) //Pintar el ciclista (RACER)
            {   
                if (velo<=0) //No hay huecos y Rodremos en el Peloton
                    if (esMujer)
                        racerIm = new AnimatedSprite(300+(dameRandom(300)-150), 244+dameRandom(20), ciclistasTextureRegionW, this.getVertexBufferObjectManager());
                    else 
                        racerIm = new AnimatedSprite(300+(dameRandom(300)-150), 244+dameRandom(20), ciclistasTextureRegion, this.getVertexBufferObjectManager());
                        
                if (velo==2) //Hay huecos y Rodremos fuera
                    if (esMujer) 
                        racerIm = new AnimatedSprite(450+(dameRandom(300)-150), 250+dameRandom(20), ciclistas2TextureRegionW, this.getVertexBufferObjectManager());
                    else
                        racerIm = new AnimatedSprite(450+(dameRandom(300)-150), 250+dameRandom(20), ciclistas2TextureRegion, this.getVertexBufferObjectManager());
                    
            }
            //Pintar el IMAGEN LIDER 
            switch (carrera.getIndiceColor()) {
            // The leader sprite is built even when the player leads; the end of this method moves
            // it off-screen in that case.
            case 0: if (esMujer) 
                        liderIm = new AnimatedSprite(300+(dameRandom(300)-150), 244+dameRandom(20), ciclistasYellowTextureRegionW, this.getVertexBufferObjectManager());
                    else
                        liderIm = new AnimatedSprite(300+(dameRandom(300)-150), 244+dameRandom(20), ciclistasYellowTextureRegion, this.getVertexBufferObjectManager());
                    break;
            case 1: if (esMujer) 
                        liderIm = new AnimatedSprite(300+(dameRandom(300)-150), 244+dameRandom(20), ciclistasPinkTextureRegionW, this.getVertexBufferObjectManager());
                    else
                        liderIm = new AnimatedSprite(300+(dameRandom(300)-150), 244+dameRandom(20), ciclistasPinkTextureRegion, this.getVertexBufferObjectManager());
                    break;
            case 2: if (esMujer) 
                        liderIm = new AnimatedSprite(300+(dameRandom(300)-150), 244+dameRandom(20), ciclistasRedTextureRegionW, this.getVertexBufferObjectManager());
                    else
                        liderIm = new AnimatedSprite(300+(dameRandom(300)-150), 244+dameRandom(20), ciclistasRedTextureRegion, this.getVertexBufferObjectManager());
                    break;
            case 3: if (esMujer) 
                        liderIm = new AnimatedSprite(300+(dameRandom(300)-150), 244+dameRandom(20), ciclistasWhiteTextureRegionW, this.getVertexBufferObjectManager());
                    else
                        liderIm = new AnimatedSprite(300+(dameRandom(300)-150), 244+dameRandom(20), ciclistasWhiteTextureRegion, this.getVertexBufferObjectManager());
                    break;
                    }
            // Leader frame from teamLider, falling back to frame 11 outside 0..11.
            if (teamLider>=0 && teamLider<=11)
                liderIm.stopAnimation(11-teamLider);
            else
                liderIm.stopAnimation(11);
            //Pintar el IMAGEN WORLDCUP
            if (esMujer) 
                wcIm = new AnimatedSprite(300+(dameRandom(300)-150), 244+dameRandom(20), ciclistasWCTextureRegionW, this.getVertexBufferObjectManager());
            else
                wcIm = new AnimatedSprite(300+(dameRandom(300)-150), 244+dameRandom(20), ciclistasWCTextureRegion, this.getVertexBufferObjectManager());
            wcIm.stopAnimation(11-teamWorldCup);
            //Pintar el Racer
            racerIm.stopAnimation(11-racer.getIndiceEquipo());
            mScene.attachChild(racerIm);
            //Pintar las Motos
            moto1 = new AnimatedSprite(600+(dameRandom(30)-15), 230+(dameRandom(90)%12)*(2), motosTextureRegion, this.getVertexBufferObjectManager());
            moto2 = new AnimatedSprite( 20+(dameRandom(30)-15), 230+(dameRandom(90)%12)*(2), motosTextureRegion, this.getVertexBufferObjectManager());
            // moto3 is centred on x=0, so it can start at or left of the edge. On slopes such a
            // position is hidden by the slope block below.
            moto3 = new AnimatedSprite( 0+(dameRandom(20)-10), 230+(dameRandom(90)%12)*(2), motosTextureRegion, this.getVertexBufferObjectManager());
        }

        //Si es la Segunda Etapa (Antes del 5K)
        if (estado.getIndexEstado()==1)
        {
            
            // State 1, player ahead alone: the riders stay on the left and the player rides at x
            // 570..629.
            int velo=peloton.getVelPeloton();
            
            for (int i=0; i<peloton.getNumCorredores(); i++)
            { 
            //ver corredores 
                if (velo>=1)
                    if (dameRandom(5)==0) 
                        velo=0;
                    else
                        velo=2;
                if (velo>= 3) 
                    if (dameRandom(3)==0)
                        velo=0;
                    else
                        velo=2;

                if (velo<=0)
                    if (esMujer) 
                        ciclistas[i] = new AnimatedSprite(125+(dameRandom(200)-100), 224+3*(i/7), ciclistasTextureRegionW, this.getVertexBufferObjectManager());
                    else
                        ciclistas[i] = new AnimatedSprite(125+(dameRandom(200)-100), 224+3*(i/7), ciclistasTextureRegion, this.getVertexBufferObjectManager());
                
                // Spread riders here take velo 2 or 3.
                if (velo==2 || velo==3)
                    if (esMujer) 
                        ciclistas[i] = new AnimatedSprite(225+(dameRandom(50)-25), 230+3*(i/8), ciclistas2TextureRegionW, this.getVertexBufferObjectManager());
                    else
                        ciclistas[i] = new AnimatedSprite(225+(dameRandom(50)-25), 230+3*(i/8), ciclistas2TextureRegion, this.getVertexBufferObjectManager());
                ciclistas[i].stopAnimation(11-peloton.getRivales(i));
                mScene.attachChild(ciclistas[i]);
            }

            if (velo>= 1)
                if (dameRandom(5)==0)
                    velo=0;
                else
                    velo=2;
            if (velo>= 3)
                if (dameRandom(3)==0)
                    velo=0;
                else
                    velo=2;
            if (velo<=0) //Pintar el ciclista (RACER)
                if (esMujer) 
                    racerIm = new AnimatedSprite(600+(dameRandom(60)-30), 244+dameRandom(20), ciclistasTextureRegionW, this.getVertexBufferObjectManager());
                else
                    racerIm = new AnimatedSprite(600+(dameRandom(60)-30), 244+dameRandom(20), ciclistasTextureRegion, this.getVertexBufferObjectManager());
            if (velo==2) 
                if (esMujer) 
                    racerIm = new AnimatedSprite(600+(dameRandom(60)-30), 250+dameRandom(14), ciclistas2TextureRegionW, this.getVertexBufferObjectManager());
                else
                    racerIm = new AnimatedSprite(600+(dameRandom(60)-30), 250+dameRandom(14), ciclistas2TextureRegion, this.getVertexBufferObjectManager());
            if (eresWC) 
                if (esMujer) 
                    racerIm = new AnimatedSprite(600+(dameRandom(60)-30), 244+dameRandom(20), ciclistasWCTextureRegionW, this.getVertexBufferObjectManager());
                else
                    racerIm = new AnimatedSprite(600+(dameRandom(60)-30), 244+dameRandom(20), ciclistasWCTextureRegion, this.getVertexBufferObjectManager());
            if (eresLider) 
            {
                switch (carrera.getIndiceColor()) {
                case 0: if (esMujer) 
                            racerIm = new AnimatedSprite(600+(dameRandom(60)-30), 244+dameRandom(20), ciclistasYellowTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            racerIm = new AnimatedSprite(600+(dameRandom(60)-30), 244+dameRandom(20), ciclistasYellowTextureRegion, this.getVertexBufferObjectManager());
                        break;
                case 1: if (esMujer) 
                            racerIm = new AnimatedSprite(600+(dameRandom(60)-30), 244+dameRandom(20), ciclistasPinkTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            racerIm = new AnimatedSprite(600+(dameRandom(60)-30), 244+dameRandom(20), ciclistasPinkTextureRegion, this.getVertexBufferObjectManager());
                        break;
                case 2: if (esMujer) 
                            racerIm = new AnimatedSprite(600+(dameRandom(60)-30), 244+dameRandom(20), ciclistasRedTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            racerIm = new AnimatedSprite(600+(dameRandom(60)-30), 244+dameRandom(20), ciclistasRedTextureRegion, this.getVertexBufferObjectManager());
                        break;
                case 3: if (esMujer) 
                            racerIm = new AnimatedSprite(600+(dameRandom(60)-30), 244+dameRandom(20), ciclistasWhiteTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            racerIm = new AnimatedSprite(600+(dameRandom(60)-30), 244+dameRandom(20), ciclistasWhiteTextureRegion, this.getVertexBufferObjectManager());
                        break;
                }
            }
            //Pintar el IMAGEN LIDER 
            switch (carrera.getIndiceColor()) {
            case 0: if (esMujer) 
                        liderIm = new AnimatedSprite(225+(dameRandom(50)-25), 250+dameRandom(20), ciclistasYellowTextureRegionW, this.getVertexBufferObjectManager());
                    else
                        liderIm = new AnimatedSprite(225+(dameRandom(50)-25), 250+dameRandom(20), ciclistasYellowTextureRegion, this.getVertexBufferObjectManager());
                    break;
            case 1: if (esMujer) 
                        liderIm = new AnimatedSprite(225+(dameRandom(50)-25), 250+dameRandom(20), ciclistasPinkTextureRegionW, this.getVertexBufferObjectManager());
                    else
                        liderIm = new AnimatedSprite(225+(dameRandom(50)-25), 250+dameRandom(20), ciclistasPinkTextureRegion, this.getVertexBufferObjectManager());
                    break;
            case 2: if (esMujer) 
                        liderIm = new AnimatedSprite(225+(dameRandom(50)-25), 250+dameRandom(20), ciclistasRedTextureRegionW, this.getVertexBufferObjectManager());
                    else
                        liderIm = new AnimatedSprite(225+(dameRandom(50)-25), 250+dameRandom(20), ciclistasRedTextureRegion, this.getVertexBufferObjectManager());
                    break;
            case 3: if (esMujer) 
                        liderIm = new AnimatedSprite(225+(dameRandom(50)-25), 250+dameRandom(20), ciclistasWhiteTextureRegionW, this.getVertexBufferObjectManager());
                    else
                        liderIm = new AnimatedSprite(225+(dameRandom(50)-25), 250+dameRandom(20), ciclistasWhiteTextureRegion, this.getVertexBufferObjectManager());
                    break;
                    }
            if (teamLider>=0 && teamLider<=11)
                liderIm.stopAnimation(11-teamLider);
            else
                liderIm.stopAnimation(11);
            //Pintar el IMAGEN WORLDCUP
            if (esMujer) 
                wcIm = new AnimatedSprite(225+(dameRandom(50)-25), 250+dameRandom(20), ciclistasWCTextureRegionW, this.getVertexBufferObjectManager());
            else
                wcIm = new AnimatedSprite(225+(dameRandom(50)-25), 250+dameRandom(20), ciclistasWCTextureRegion, this.getVertexBufferObjectManager());
            wcIm.stopAnimation(11-teamWorldCup);
            //Pintar el Racer
            racerIm.stopAnimation(11-racer.getIndiceEquipo());
            mScene.attachChild(racerIm);
            //Pintar las Motos
            moto1 = new AnimatedSprite(700+(dameRandom(30)-15), 230+(dameRandom(90)%12)*(2), motosTextureRegion, this.getVertexBufferObjectManager());
            moto2 = new AnimatedSprite(295+(dameRandom(30)-15), 230+(dameRandom(90)%12)*(2), motosTextureRegion, this.getVertexBufferObjectManager());
            moto3 = new AnimatedSprite(  0+(dameRandom(30)-15), 230+(dameRandom(90)%12)*(2), motosTextureRegion, this.getVertexBufferObjectManager());
        }
        
        //Si es la Tercera Etapa (Recta)
        if (estado.getIndexEstado()==2)
        {
            
            // State 2, a group ahead without the player. Riders with estadoCorredor 0 ride on the
            // left, the rest form the group around x 525..649, and the player stays back at x
            // 90..199.
            int velo=peloton.getVelPeloton();
            int veloGrupo=peloton.getVelGrupo();
            
            for (int i=0; i<peloton.getNumCorredores(); i++)
            { 
            //ver corredores 
                if (velo>=1)
                    if (dameRandom(5)==0) 
                        velo=0;
                    else
                        velo=2;
                if (velo>= 3) 
                    if (dameRandom(3)==0)
                        velo=0;
                    else
                        velo=2;
                if (veloGrupo>=1)
                    if (dameRandom(5)==0) 
                        veloGrupo=0;
                    else
                        veloGrupo=2;
                if (velo>= 3) 
                    if (dameRandom(3)==0)
                        veloGrupo=0;
                    else
                        veloGrupo=2;
                
                // Riders whose estadoCorredor is 0 are in the peloton; any other value draws them
                // with the group ahead.
                if (peloton.getEstadoCorredor(i)==0) //En Peloton
                {
                    if (velo<=0)
                        if (esMujer) 
                            ciclistas[i] = new AnimatedSprite(125+(dameRandom(200)-100), 224+3*(i/7), ciclistasTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            ciclistas[i] = new AnimatedSprite(125+(dameRandom(200)-100), 224+3*(i/7), ciclistasTextureRegion, this.getVertexBufferObjectManager());
                    if (velo==2)
                        if (esMujer) 
                            ciclistas[i] = new AnimatedSprite(225+(dameRandom(50)-25), 230+3*(i/8), ciclistas2TextureRegionW, this.getVertexBufferObjectManager());
                        else
                            ciclistas[i] = new AnimatedSprite(225+(dameRandom(50)-25), 230+3*(i/8), ciclistas2TextureRegion, this.getVertexBufferObjectManager());
                }
                else  //Hombres Solos
                {
                    if (veloGrupo<=0)
                        if (esMujer) 
                            ciclistas[i] = new AnimatedSprite(575+(dameRandom(100)-50), 230+3*(i/8), ciclistasTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            ciclistas[i] = new AnimatedSprite(575+(dameRandom(100)-50), 230+3*(i/8), ciclistasTextureRegion, this.getVertexBufferObjectManager());
                    if (veloGrupo==2) 
                        if (esMujer) 
                            ciclistas[i] = new AnimatedSprite(600+(dameRandom(100)-50), 230+3*(i/8), ciclistas2TextureRegionW, this.getVertexBufferObjectManager());
                        else
                            ciclistas[i] = new AnimatedSprite(600+(dameRandom(100)-50), 230+3*(i/8), ciclistas2TextureRegion, this.getVertexBufferObjectManager());
                    if (peloton.getEstadoCorredor(i)==0) 
                        ciclistas[i].setPosition((600+(dameRandom(60)-30)),230+(i%12)*(2));
                }
                
                ciclistas[i].stopAnimation(11-peloton.getRivales(i));
                mScene.attachChild(ciclistas[i]);
            }

            if (velo>= 1)
                if (dameRandom(5)==0)
                    velo=0;
                else
                    velo=2;
            if (velo>= 3)
                if (dameRandom(3)==0)
                    velo=0;
                else
                    velo=2;
            // The player rides with the peloton, behind the group.
            if (velo<=0) //Pintar el ciclista (RACER)
                if (esMujer) 
                    racerIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasTextureRegionW, this.getVertexBufferObjectManager());
                else
                    racerIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasTextureRegion, this.getVertexBufferObjectManager());
            if (velo==2) 
                if (esMujer) 
                    racerIm = new AnimatedSprite(130+(dameRandom(80)-40), 244+dameRandom(20), ciclistas2TextureRegionW, this.getVertexBufferObjectManager());
                else
                    racerIm = new AnimatedSprite(130+(dameRandom(80)-40), 244+dameRandom(20), ciclistas2TextureRegion, this.getVertexBufferObjectManager());
            if (eresWC) 
                if (esMujer) 
                    racerIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasWCTextureRegionW, this.getVertexBufferObjectManager());
                else
                    racerIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasWCTextureRegion, this.getVertexBufferObjectManager());
            if (eresLider) 
            {
                switch (carrera.getIndiceColor()) {
                case 0: if (esMujer) 
                            racerIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasYellowTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            racerIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasYellowTextureRegion, this.getVertexBufferObjectManager());
                        break;
                case 1: if (esMujer) 
                            racerIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasPinkTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            racerIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasPinkTextureRegion, this.getVertexBufferObjectManager());
                        break;
                case 2: if (esMujer) 
                            racerIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasRedTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            racerIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasRedTextureRegion, this.getVertexBufferObjectManager());
                        break;
                case 3: if (esMujer) 
                            racerIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasWhiteTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            racerIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasWhiteTextureRegion, this.getVertexBufferObjectManager());
                        break;
                }
            }
            //Pintar el IMAGEN LIDER 
            switch (carrera.getIndiceColor()) 
            {
                case 0: if (esMujer) 
                            liderIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasYellowTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            liderIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasYellowTextureRegion, this.getVertexBufferObjectManager());
                        break;
                case 1: if (esMujer) 
                            liderIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasPinkTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            liderIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasPinkTextureRegion, this.getVertexBufferObjectManager());
                        break;
                case 2: if (esMujer) 
                            liderIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasRedTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            liderIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasRedTextureRegion, this.getVertexBufferObjectManager());
                        break;
                case 3: if (esMujer) 
                            liderIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasWhiteTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            liderIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasWhiteTextureRegion, this.getVertexBufferObjectManager());
                        break;
            }
            if (teamLider>=0 && teamLider<=11)
                liderIm.stopAnimation(11-teamLider);
            else
                liderIm.stopAnimation(11);
            //Pintar el IMAGEN WORLDCUP
            if (esMujer) 
                wcIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasWCTextureRegionW, this.getVertexBufferObjectManager());
            else
                wcIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasWCTextureRegion, this.getVertexBufferObjectManager());
            wcIm.stopAnimation(11-teamWorldCup);
            //Pintar el Racer
            racerIm.stopAnimation(11-racer.getIndiceEquipo());
            mScene.attachChild(racerIm);
            //Pintar las Motos
            moto1 = new AnimatedSprite(730+(dameRandom(20)-10), 230+(dameRandom(90)%12)*(2), motosTextureRegion, this.getVertexBufferObjectManager());
            moto2 = new AnimatedSprite(295+(dameRandom(30)-15), 230+(dameRandom(90)%12)*(2), motosTextureRegion, this.getVertexBufferObjectManager());
            moto3 = new AnimatedSprite(  0+(dameRandom(40)-20), 230+(dameRandom(90)%12)*(2), motosTextureRegion, this.getVertexBufferObjectManager());
        }
        //Estado 3: grupo escapado por delante, el Racer con ellos
        if (estado.getIndexEstado()==3)
        {
            
            // State 3, the player in the group ahead: rider placement as in state 2 with smaller
            // row steps, and the player at x 510..629.
            int velo=peloton.getVelPeloton();
            int veloGrupo=peloton.getVelGrupo();
            
            for (int i=0; i<peloton.getNumCorredores(); i++)
            { 
            //ver corredores 
                if (velo>=1)
                    if (dameRandom(5)==0) 
                        velo=0;
                    else
                        velo=2;
                if (velo>= 3) 
                    if (dameRandom(3)==0)
                        velo=0;
                    else
                        velo=2;
                if (veloGrupo>=1)
                    if (dameRandom(5)==0) 
                        veloGrupo=0;
                    else
                        veloGrupo=2;
                if (velo>= 3) 
                    if (dameRandom(3)==0)
                        veloGrupo=0;
                    else
                        veloGrupo=2;
                
                if (peloton.getEstadoCorredor(i)==0) //En Peloton
                {
                    if (velo<=0)
                        if (esMujer) 
                            ciclistas[i] = new AnimatedSprite(125+(dameRandom(200)-100), 230+3*(i/12), ciclistasTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            ciclistas[i] = new AnimatedSprite(125+(dameRandom(200)-100), 230+3*(i/12), ciclistasTextureRegion, this.getVertexBufferObjectManager());
                    if (velo==2)
                        if (esMujer) 
                            ciclistas[i] = new AnimatedSprite(225+(dameRandom(50)-25), 230+3*(i/12), ciclistas2TextureRegionW, this.getVertexBufferObjectManager());
                        else
                            ciclistas[i] = new AnimatedSprite(225+(dameRandom(50)-25), 230+3*(i/12), ciclistas2TextureRegion, this.getVertexBufferObjectManager());
                }
                else  //Hombres Solos
                {
                    if (veloGrupo<=0)
                        if (esMujer) 
                            ciclistas[i] = new AnimatedSprite(575+(dameRandom(100)-50), 230+2*(i/12), ciclistasTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            ciclistas[i] = new AnimatedSprite(575+(dameRandom(100)-50), 230+2*(i/12), ciclistasTextureRegion, this.getVertexBufferObjectManager());
                    if (veloGrupo==2) 
                        if (esMujer) 
                            ciclistas[i] = new AnimatedSprite(600+(dameRandom(100)-50), 230+2*(i/12), ciclistas2TextureRegionW, this.getVertexBufferObjectManager());
                        else
                            ciclistas[i] = new AnimatedSprite(600+(dameRandom(100)-50), 230+2*(i/12), ciclistas2TextureRegion, this.getVertexBufferObjectManager());
                    if (peloton.getEstadoCorredor(i)==0) 
                        ciclistas[i].setPosition((600+(dameRandom(60)-30)),230+(i%12)*(2));
                }
                
                ciclistas[i].stopAnimation(11-peloton.getRivales(i));
                mScene.attachChild(ciclistas[i]);
            }

            if (velo>= 1)
                if (dameRandom(5)==0)
                    velo=0;
                else
                    velo=2;
            if (velo>= 3)
                if (dameRandom(3)==0)
                    velo=0;
                else
                    velo=2;
            if (velo<=0) //Pintar el ciclista (RACER)
                if (esMujer) 
                    racerIm = new AnimatedSprite(570+(dameRandom(120)-60), 244+dameRandom(20), ciclistasTextureRegionW, this.getVertexBufferObjectManager());
                else
                    racerIm = new AnimatedSprite(570+(dameRandom(120)-60), 244+dameRandom(20), ciclistasTextureRegion, this.getVertexBufferObjectManager());
            if (velo==2) 
                if (esMujer) 
                    racerIm = new AnimatedSprite(590+(dameRandom(60)-30), 244+dameRandom(20), ciclistas2TextureRegionW, this.getVertexBufferObjectManager());
                else
                    racerIm = new AnimatedSprite(590+(dameRandom(60)-30), 244+dameRandom(20), ciclistas2TextureRegion, this.getVertexBufferObjectManager());
            if (eresWC) 
                if (esMujer) 
                    racerIm = new AnimatedSprite(570+(dameRandom(120)-60), 244+dameRandom(20), ciclistasWCTextureRegionW, this.getVertexBufferObjectManager());
                else
                    racerIm = new AnimatedSprite(570+(dameRandom(120)-60), 244+dameRandom(20), ciclistasWCTextureRegion, this.getVertexBufferObjectManager());
            if (eresLider) 
            {
                switch (carrera.getIndiceColor()) {
                case 0: if (esMujer) 
                            racerIm = new AnimatedSprite(570+(dameRandom(120)-60), 244+dameRandom(20), ciclistasYellowTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            racerIm = new AnimatedSprite(570+(dameRandom(120)-60), 244+dameRandom(20), ciclistasYellowTextureRegion, this.getVertexBufferObjectManager());
                        break;
                case 1: if (esMujer) 
                            racerIm = new AnimatedSprite(570+(dameRandom(120)-60), 244+dameRandom(20), ciclistasPinkTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            racerIm = new AnimatedSprite(570+(dameRandom(120)-60), 244+dameRandom(20), ciclistasPinkTextureRegion, this.getVertexBufferObjectManager());
                        break;
                case 2: if (esMujer) 
                            racerIm = new AnimatedSprite(570+(dameRandom(120)-60), 244+dameRandom(20), ciclistasRedTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            racerIm = new AnimatedSprite(570+(dameRandom(120)-60), 244+dameRandom(20), ciclistasRedTextureRegion, this.getVertexBufferObjectManager());
                        break;
                case 3: if (esMujer) 
                            racerIm = new AnimatedSprite(570+(dameRandom(120)-60), 244+dameRandom(20), ciclistasWhiteTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            racerIm = new AnimatedSprite(570+(dameRandom(120)-60), 244+dameRandom(20), ciclistasWhiteTextureRegion, this.getVertexBufferObjectManager());
                        break;
                }
            }
            //Pintar el IMAGEN LIDER 
            switch (carrera.getIndiceColor()) 
            {
                case 0: if (esMujer) 
                            liderIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasYellowTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            liderIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasYellowTextureRegion, this.getVertexBufferObjectManager());
                        break;
                case 1: if (esMujer) 
                            liderIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasPinkTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            liderIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasPinkTextureRegion, this.getVertexBufferObjectManager());
                        break;
                case 2: if (esMujer) 
                            liderIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasRedTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            liderIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasRedTextureRegion, this.getVertexBufferObjectManager());
                        break;
                case 3: if (esMujer) 
                            liderIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasWhiteTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            liderIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasWhiteTextureRegion, this.getVertexBufferObjectManager());
                        break;
            }
            if (teamLider>=0 && teamLider<=11)
                liderIm.stopAnimation(11-teamLider);
            else
                liderIm.stopAnimation(11);
            //Pintar el IMAGEN WORLDCUP
            if (esMujer) 
                wcIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasWCTextureRegionW, this.getVertexBufferObjectManager());
            else
                wcIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasWCTextureRegion, this.getVertexBufferObjectManager());
            wcIm.stopAnimation(11-teamWorldCup);
            //Pintar el Racer
            racerIm.stopAnimation(11-racer.getIndiceEquipo());
            mScene.attachChild(racerIm);
            //Pintar las Motos
            moto1 = new AnimatedSprite(730+(dameRandom(20)-10), 230+(dameRandom(90)%12)*(2), motosTextureRegion, this.getVertexBufferObjectManager());
            moto2 = new AnimatedSprite(295+(dameRandom(30)-15), 230+(dameRandom(90)%12)*(2), motosTextureRegion, this.getVertexBufferObjectManager());
            moto3 = new AnimatedSprite( 10+(dameRandom(40)-20), 230+(dameRandom(90)%12)*(2), motosTextureRegion, this.getVertexBufferObjectManager());
        }
        //Si es la PERSECUCION 5
        if (estado.getIndexEstado()==5)
        {
            
            // State 5, the player between the peloton on the left and the group on the right. The
            // player rides at x 300..389, and ponerJuego shows timers for both gaps.
            int velo=peloton.getVelPeloton();
            int veloGrupo=peloton.getVelGrupo();
            
            for (int i=0; i<peloton.getNumCorredores(); i++)
            { 
            //ver corredores 
                if (velo>=1)
                    if (dameRandom(5)==0) 
                        velo=0;
                    else
                        velo=2;
                if (velo>= 3) 
                    if (dameRandom(3)==0)
                        velo=0;
                    else
                        velo=2;
                if (veloGrupo>=1)
                    if (dameRandom(5)==0) 
                        veloGrupo=0;
                    else
                        veloGrupo=2;
                if (velo>= 3) 
                    if (dameRandom(3)==0)
                        veloGrupo=0;
                    else
                        veloGrupo=2;
                
                if (peloton.getEstadoCorredor(i)==0) //En Peloton
                {
                    // Peloton riders here can start left of the screen edge, as far as x -75.
                    if (velo<=0)
                        if (esMujer) 
                            ciclistas[i] = new AnimatedSprite(25+(dameRandom(200)-100), 225+3*(i/10), ciclistasTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            ciclistas[i] = new AnimatedSprite(25+(dameRandom(200)-100), 225+3*(i/10), ciclistasTextureRegion, this.getVertexBufferObjectManager());
                    if (velo==2)
                        if (esMujer) 
                            ciclistas[i] = new AnimatedSprite(125+(dameRandom(50)-25), 230+3*(i/12), ciclistas2TextureRegionW, this.getVertexBufferObjectManager());
                        else
                            ciclistas[i] = new AnimatedSprite(125+(dameRandom(50)-25), 230+3*(i/12), ciclistas2TextureRegion, this.getVertexBufferObjectManager());
                }
                else  //Hombres Solos
                {
                    if (veloGrupo<=0)
                        if (esMujer) 
                            ciclistas[i] = new AnimatedSprite(625+(dameRandom(100)-50), 230+2*(i/11), ciclistasTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            ciclistas[i] = new AnimatedSprite(625+(dameRandom(100)-50), 230+2*(i/11), ciclistasTextureRegion, this.getVertexBufferObjectManager());
                    if (veloGrupo==2) 
                        if (esMujer) 
                            ciclistas[i] = new AnimatedSprite(675+(dameRandom(150)-75), 230+2*(i/12), ciclistas2TextureRegionW, this.getVertexBufferObjectManager());
                        else
                            ciclistas[i] = new AnimatedSprite(675+(dameRandom(150)-75), 230+2*(i/12), ciclistas2TextureRegion, this.getVertexBufferObjectManager());
                }
                
                ciclistas[i].stopAnimation(11-peloton.getRivales(i));
                mScene.attachChild(ciclistas[i]);
            }

            if (velo>= 1)
                if (dameRandom(5)==0)
                    velo=0;
                else
                    velo=2;
            if (velo>= 3)
                if (dameRandom(3)==0)
                    velo=0;
                else
                    velo=2;
            if (velo<=0) //Pintar el ciclista (RACER)
                if (esMujer) 
                    racerIm = new AnimatedSprite(340+(dameRandom(60)-30), 214+dameRandom(50), ciclistasTextureRegionW, this.getVertexBufferObjectManager());
                else
                    racerIm = new AnimatedSprite(340+(dameRandom(60)-30), 214+dameRandom(50), ciclistasTextureRegion, this.getVertexBufferObjectManager());
            if (velo==2) 
                if (esMujer) 
                racerIm = new AnimatedSprite(360+(dameRandom(60)-30), 244+dameRandom(20), ciclistas2TextureRegionW, this.getVertexBufferObjectManager());
                else
                racerIm = new AnimatedSprite(360+(dameRandom(60)-30), 244+dameRandom(20), ciclistas2TextureRegion, this.getVertexBufferObjectManager());
            if (eresWC) 
                if (esMujer) 
                    racerIm = new AnimatedSprite(330+(dameRandom(60)-30), 244+dameRandom(20), ciclistasWCTextureRegionW, this.getVertexBufferObjectManager());
                else
                    racerIm = new AnimatedSprite(330+(dameRandom(60)-30), 244+dameRandom(20), ciclistasWCTextureRegion, this.getVertexBufferObjectManager());
            if (eresLider) 
            {
                switch (carrera.getIndiceColor()) 
                {
                    // Yellow and red jerseys use a taller y range, 204..263, than pink and white.
                    case 0: if (esMujer) 
                                    racerIm = new AnimatedSprite(340+(dameRandom(60)-30), 204+dameRandom(60), ciclistasYellowTextureRegionW, this.getVertexBufferObjectManager());
                                else
                                    racerIm = new AnimatedSprite(340+(dameRandom(60)-30), 204+dameRandom(60), ciclistasYellowTextureRegion, this.getVertexBufferObjectManager());
                            break;
                        case 1: if (esMujer) 
                                racerIm = new AnimatedSprite(340+(dameRandom(60)-30), 244+dameRandom(20), ciclistasPinkTextureRegionW, this.getVertexBufferObjectManager());
                                else
                                racerIm = new AnimatedSprite(340+(dameRandom(60)-30), 244+dameRandom(20), ciclistasPinkTextureRegion, this.getVertexBufferObjectManager()); 
                                break;
                        case 2: if (esMujer) 
                                    racerIm = new AnimatedSprite(340+(dameRandom(60)-30), 204+dameRandom(60), ciclistasRedTextureRegionW, this.getVertexBufferObjectManager());
                                else
                                    racerIm = new AnimatedSprite(340+(dameRandom(60)-30), 204+dameRandom(60), ciclistasRedTextureRegion, this.getVertexBufferObjectManager());
                                break;
                        case 3: if (esMujer) 
                            racerIm = new AnimatedSprite(340+(dameRandom(60)-30), 244+dameRandom(20), ciclistasWhiteTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            racerIm = new AnimatedSprite(340+(dameRandom(60)-30), 244+dameRandom(20), ciclistasWhiteTextureRegion, this.getVertexBufferObjectManager());
                        break;
                }
            }
            //Pintar el IMAGEN LIDER 
            switch (carrera.getIndiceColor()) {
            case 0: if (esMujer) 
                        liderIm = new AnimatedSprite(125+(dameRandom(50)-25), 214+dameRandom(50), ciclistasYellowTextureRegionW, this.getVertexBufferObjectManager()); //lider adelantado
                    else
                        liderIm = new AnimatedSprite(125+(dameRandom(50)-25), 214+dameRandom(50), ciclistasYellowTextureRegion, this.getVertexBufferObjectManager());
                    break;
            case 1: if (esMujer) 
                        liderIm = new AnimatedSprite(125+(dameRandom(50)-25), 214+dameRandom(50), ciclistasPinkTextureRegionW, this.getVertexBufferObjectManager());
                    else
                        liderIm = new AnimatedSprite(125+(dameRandom(50)-25), 214+dameRandom(50), ciclistasPinkTextureRegion, this.getVertexBufferObjectManager()); 
                    break;
            case 2: if (esMujer) 
                        liderIm = new AnimatedSprite(125+(dameRandom(50)-25), 214+dameRandom(50), ciclistasRedTextureRegionW, this.getVertexBufferObjectManager()); 
                    else
                        liderIm = new AnimatedSprite(125+(dameRandom(50)-25), 214+dameRandom(50), ciclistasRedTextureRegion, this.getVertexBufferObjectManager()); 
                    break;
            case 3: if (esMujer) 
                        liderIm = new AnimatedSprite(125+(dameRandom(50)-25), 214+dameRandom(50), ciclistasWhiteTextureRegionW, this.getVertexBufferObjectManager()); 
                    else
                        liderIm = new AnimatedSprite(125+(dameRandom(50)-25), 214+dameRandom(50), ciclistasWhiteTextureRegion, this.getVertexBufferObjectManager()); 
                    break;
                    }
            if (teamLider>=0 && teamLider<=11)
                liderIm.stopAnimation(11-teamLider);
            else
                liderIm.stopAnimation(11);
            //Pintar el IMAGEN WORLDCUP
            if (esMujer) 
                wcIm = new AnimatedSprite(100+(dameRandom(50)-25), 244+dameRandom(20), ciclistasWCTextureRegionW, this.getVertexBufferObjectManager());
            else
                wcIm = new AnimatedSprite(100+(dameRandom(50)-25), 244+dameRandom(20), ciclistasWCTextureRegion, this.getVertexBufferObjectManager());
            wcIm.stopAnimation(11-teamWorldCup);
            //Pintar el Racer
            racerIm.stopAnimation(11-racer.getIndiceEquipo());
            mScene.attachChild(racerIm);

            //Pintar las Motos
            moto1 = new AnimatedSprite(760+(dameRandom(40)-20), 230+(dameRandom(90)%12)*(2), motosTextureRegion, this.getVertexBufferObjectManager());
            moto2 = new AnimatedSprite(450+(dameRandom(60)-30), 230+(dameRandom(90)%12)*(2), motosTextureRegion, this.getVertexBufferObjectManager());
            moto3 = new AnimatedSprite(150+(dameRandom(80)-40), 230+(dameRandom(90)%12)*(2), motosTextureRegion, this.getVertexBufferObjectManager());
        }
        // Si es LLANADA FINAL 100M
        if (estado.getIndexEstado()==6)
        {

            // State 6, the player ahead near the finish: the peloton on the far left, the group at
            // x 280..409 and the player at x 610..699.
            int velo=peloton.getVelPeloton();
            int veloGrupo=peloton.getVelGrupo();
            
            for (int i=0; i<peloton.getNumCorredores(); i++)
            { 
            //ver corredores 
                if (velo>=1)
                    if (dameRandom(5)==0) 
                        velo=0;
                    else
                        velo=2;
                if (velo>= 3) 
                    if (dameRandom(3)==0)
                        velo=0;
                    else
                        velo=2;
                if (veloGrupo>=1)
                    if (dameRandom(5)==0) 
                        veloGrupo=0;
                    else
                        veloGrupo=2;
                if (velo>= 3) 
                    if (dameRandom(3)==0)
                        veloGrupo=0;
                    else
                        veloGrupo=2;
                
                if (peloton.getEstadoCorredor(i)==0) //En Peloton
                {
                    if (velo<=0)
                        if (esMujer) 
                            ciclistas[i] = new AnimatedSprite(25+(dameRandom(150)-75), 230+3*(i/12), ciclistasTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            ciclistas[i] = new AnimatedSprite(25+(dameRandom(150)-75), 230+3*(i/12), ciclistasTextureRegion, this.getVertexBufferObjectManager());
                    if (velo==2)
                        if (esMujer) 
                            ciclistas[i] = new AnimatedSprite(125+(dameRandom(50)-25), 230+3*(i/12), ciclistas2TextureRegionW, this.getVertexBufferObjectManager());
                        else
                            ciclistas[i] = new AnimatedSprite(125+(dameRandom(50)-25), 230+3*(i/12), ciclistas2TextureRegion, this.getVertexBufferObjectManager());
                }
                else  //Hombres Solos
                {
                    if (veloGrupo<=0)
                        if (esMujer) 
                            ciclistas[i] = new AnimatedSprite(330+(dameRandom(100)-50), 230+2*(i/12), ciclistasTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            ciclistas[i] = new AnimatedSprite(330+(dameRandom(100)-50), 230+2*(i/12), ciclistasTextureRegion, this.getVertexBufferObjectManager());
                    if (veloGrupo==2) 
                        if (esMujer) 
                            ciclistas[i] = new AnimatedSprite(360+(dameRandom(100)-50), 230+2*(i/12), ciclistas2TextureRegionW, this.getVertexBufferObjectManager());
                        else
                            ciclistas[i] = new AnimatedSprite(360+(dameRandom(100)-50), 230+2*(i/12), ciclistas2TextureRegion, this.getVertexBufferObjectManager());
                }
                
                ciclistas[i].stopAnimation(11-peloton.getRivales(i));
                mScene.attachChild(ciclistas[i]);
            }

            if (velo>= 1)
                if (dameRandom(5)==0)
                    velo=0;
                else
                    velo=2;
            if (velo>= 3)
                if (dameRandom(3)==0)
                    velo=0;
                else
                    velo=2;
            if (velo<=0) //Pintar el ciclista (RACER)
                if (esMujer) 
                    racerIm = new AnimatedSprite(640+(dameRandom(60)-30), 244+dameRandom(20), ciclistasTextureRegionW, this.getVertexBufferObjectManager());
                else
                    racerIm = new AnimatedSprite(640+(dameRandom(60)-30), 244+dameRandom(20), ciclistasTextureRegion, this.getVertexBufferObjectManager());
            if (velo==2) 
                if (esMujer) 
                    racerIm = new AnimatedSprite(670+(dameRandom(60)-30), 244+dameRandom(20), ciclistas2TextureRegionW, this.getVertexBufferObjectManager());
                else  
                    racerIm = new AnimatedSprite(670+(dameRandom(60)-30), 244+dameRandom(20), ciclistas2TextureRegion, this.getVertexBufferObjectManager());
            if (eresWC)
                if (esMujer) 
                    racerIm = new AnimatedSprite(640+(dameRandom(60)-30), 244+dameRandom(20), ciclistasWCTextureRegionW, this.getVertexBufferObjectManager());
                else
                    racerIm = new AnimatedSprite(640+(dameRandom(60)-30), 244+dameRandom(20), ciclistasWCTextureRegion, this.getVertexBufferObjectManager());
            if (eresLider) 
            {
                switch (carrera.getIndiceColor()) {
                case 0: if (esMujer) 
                            racerIm = new AnimatedSprite(640+(dameRandom(60)-30), 244+dameRandom(20), ciclistasYellowTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            racerIm = new AnimatedSprite(640+(dameRandom(60)-30), 244+dameRandom(20), ciclistasYellowTextureRegion, this.getVertexBufferObjectManager());
                        break;
                case 1: if (esMujer) 
                            racerIm = new AnimatedSprite(640+(dameRandom(60)-30), 244+dameRandom(20), ciclistasPinkTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            racerIm = new AnimatedSprite(640+(dameRandom(60)-30), 244+dameRandom(20), ciclistasPinkTextureRegion, this.getVertexBufferObjectManager());
                        break;
                case 2: if (esMujer) 
                            racerIm = new AnimatedSprite(640+(dameRandom(60)-30), 244+dameRandom(20), ciclistasRedTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            racerIm = new AnimatedSprite(640+(dameRandom(60)-30), 244+dameRandom(20), ciclistasRedTextureRegion, this.getVertexBufferObjectManager());
                        break;
                case 3: if (esMujer) 
                            racerIm = new AnimatedSprite(640+(dameRandom(60)-30), 244+dameRandom(20), ciclistasWhiteTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            racerIm = new AnimatedSprite(640+(dameRandom(60)-30), 244+dameRandom(20), ciclistasWhiteTextureRegion, this.getVertexBufferObjectManager());
                        break;
                }
            }
            //Pintar el IMAGEN LIDER
            switch (carrera.getIndiceColor()) 
            {
                case 0: if (etapaJugando==1) 
                        {
                            if (esMujer) 
                                liderIm = new AnimatedSprite(330+(dameRandom(100)-50), 244+dameRandom(20), ciclistasYellowTextureRegionW, this.getVertexBufferObjectManager());
                            else
                                liderIm = new AnimatedSprite(330+(dameRandom(100)-50), 244+dameRandom(20), ciclistasYellowTextureRegion, this.getVertexBufferObjectManager());
                        }
                        else
                        {
                            if (esMujer) 
                                    liderIm = new AnimatedSprite(125+(dameRandom(50)-25), 244+dameRandom(20), ciclistasYellowTextureRegionW, this.getVertexBufferObjectManager());
                                else
                                    liderIm = new AnimatedSprite(125+(dameRandom(50)-25), 244+dameRandom(20), ciclistasYellowTextureRegion, this.getVertexBufferObjectManager());
                        }
                        break;
                case 1: if (esMujer) 
                            liderIm = new AnimatedSprite(140+(dameRandom(100)-50), 244+dameRandom(20), ciclistasPinkTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            liderIm = new AnimatedSprite(140+(dameRandom(100)-50), 244+dameRandom(20), ciclistasPinkTextureRegion, this.getVertexBufferObjectManager());
                        break;
                case 2: if (esMujer) 
                            liderIm = new AnimatedSprite(140+(dameRandom(100)-50), 244+dameRandom(20), ciclistasRedTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            liderIm = new AnimatedSprite(140+(dameRandom(100)-50), 244+dameRandom(20), ciclistasRedTextureRegion, this.getVertexBufferObjectManager());
                        break;
                case 3: if (esMujer) 
                            liderIm = new AnimatedSprite(140+(dameRandom(100)-50), 244+dameRandom(20), ciclistasWhiteTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            liderIm = new AnimatedSprite(140+(dameRandom(100)-50), 244+dameRandom(20), ciclistasWhiteTextureRegion, this.getVertexBufferObjectManager());
                        break;
            }
            if (teamLider>=0 && teamLider<=11)
                liderIm.stopAnimation(11-teamLider);
            else
                liderIm.stopAnimation(11);
            //Pintar el IMAGEN WORLDCUP
            if (esMujer) 
                wcIm = new AnimatedSprite(130+(dameRandom(100)-50), 244+dameRandom(20), ciclistasWCTextureRegionW, this.getVertexBufferObjectManager());
            else
                wcIm = new AnimatedSprite(130+(dameRandom(100)-50), 244+dameRandom(20), ciclistasWCTextureRegion, this.getVertexBufferObjectManager());
            wcIm.stopAnimation(11-teamWorldCup);
            //Pintar el Racer
            racerIm.stopAnimation(11-racer.getIndiceEquipo());
            mScene.attachChild(racerIm);
            //Pintar las Motos
            moto1 = new AnimatedSprite(760+(dameRandom(40)-20), 230+(dameRandom(90)%12)*(2), motosTextureRegion, this.getVertexBufferObjectManager());
            moto2 = new AnimatedSprite(450+(dameRandom(60)-30), 230+(dameRandom(90)%12)*(2), motosTextureRegion, this.getVertexBufferObjectManager());
            moto3 = new AnimatedSprite( 20+(dameRandom(80)-40), 230+(dameRandom(90)%12)*(2), motosTextureRegion, this.getVertexBufferObjectManager());
        }

        // With motoElegida at 0, the bikes show frames 0, 2 and 4.
        int motoElegida=0;
        if (motoElegida==0) { moto1.stopAnimation(0); moto2.stopAnimation(2); moto3.stopAnimation(4);} 
        else { moto1.stopAnimation(1); moto2.stopAnimation(3); moto3.stopAnimation(5);}
        
        moto1.setScale(0.5f);moto2.setScale(0.5f);moto3.setScale(0.5f);
        mScene.attachChild(moto1);mScene.attachChild(moto2);mScene.attachChild(moto3);


        //Pendientes: subida (1) o bajada (2)
        float angulo=-9;
        // Rotation in degrees: -9 uphill and 9 downhill. Flat sets 0 below, and slope 3 leaves the
        // new sprites at their default rotation.
        if (pendiente==2) angulo=9;

        //Llano: sin inclinacion
        if (pendiente==0)
        {
            angulo=0;
            for (int i=0; i<peloton.getNumCorredores(); i++)
                ciclistas[i].setRotation (angulo);
            racerIm.setRotation(angulo);
            moto1.setRotation(angulo);
            moto2.setRotation(angulo);
            moto3.setRotation(angulo);
        }

        //Con pendiente se inclinan los sprites y se desplaza su "y" segun su posicion x en el camino
        if (pendiente==1 || pendiente==2)
        {
            // On slopes y shifts with x to follow the road. Left of 250 the shift is (250 - x)/10
            // downward uphill, so x 100 gives +15, and downhill it is that value negated minus 30,
            // giving -45. From 250 to 460 it is (460 - x)/10, minus 20 uphill or negated minus 10
            // downhill, so x 300 gives -4 or -26.
            for (int i=0; i<peloton.getNumCorredores(); i++)
            {
                ciclistas[i].setRotation (angulo);
                float posCiclista=ciclistas[i].getX();  
        
                if (posCiclista<250)
                {
                    posCiclista=250-posCiclista;
                    int movimiento1=Math.round(posCiclista)/10;
                    if (pendiente==2) movimiento1=0-movimiento1-30;
                    ciclistas[i].setY(ciclistas[i].getY()+movimiento1);
                }
                if (posCiclista>=250 && posCiclista<=460)
                {
                    posCiclista=460-posCiclista;
                    int movimiento1=Math.round(posCiclista)/10;
                    if (pendiente==2) movimiento1=0-movimiento1-10;
                    if (pendiente==2) ciclistas[i].setY(ciclistas[i].getY()+movimiento1);
                    else 
                        ciclistas[i].setY(ciclistas[i].getY()+movimiento1-20);
                }
                // Right of 460, uphill lifts riders by x/16 minus 10 before 500 (x 480 gives -20)
                // and by x/14 beyond (x 600 gives -42). Downhill moves them down by x/14 minus 30,
                // so x 600 goes down 12.
                if (posCiclista>460)
                {
                    if (pendiente==2)
                    {
                        int movimiento1=Math.round(posCiclista)/14;
                        if (pendiente==2) movimiento1=0-movimiento1+30;
                        ciclistas[i].setY(ciclistas[i].getY()-movimiento1);
                    }
                    else 
                        if (posCiclista<500 && pendiente==1) 
                        {
                            int movimiento1=Math.round(posCiclista)/16;
                            ciclistas[i].setY(ciclistas[i].getY()-movimiento1+10);
                        }
                        else
                        {
                            int movimiento1=Math.round(posCiclista)/14;
                            ciclistas[i].setY(ciclistas[i].getY()-movimiento1);
                        }
                }
            }

            // The player, the bikes and the two jersey sprites follow the same rules as the
            // riders, except that right of 460 uphill they use x/14 throughout.
            racerIm.setRotation (angulo);
            float posCiclista=racerIm.getX();  
    
            if (posCiclista<250)
            {
                posCiclista=250-posCiclista;
                int movimiento1=Math.round(posCiclista)/10;
                if (pendiente==2) movimiento1=0-movimiento1-30;
                racerIm.setY(racerIm.getY()+movimiento1);
            }
            if (posCiclista>=250 && posCiclista<=460)
            {
                posCiclista=460-posCiclista;
                int movimiento=Math.round(posCiclista)/10;
                if (pendiente==2) movimiento=0-movimiento-10;
                if (pendiente==2) racerIm.setY(racerIm.getY()+movimiento);
                else 
                    racerIm.setY(racerIm.getY()+movimiento-20);
            }
            if (posCiclista>460)
            {
                int movimiento1=Math.round(posCiclista)/14;
                if (pendiente==2) movimiento1=0-movimiento1+30;
                racerIm.setY(racerIm.getY()-movimiento1);
            }

            moto1.setRotation(angulo);
            posCiclista=moto1.getX();  
    
            if (posCiclista<250)
            {
                posCiclista=250-posCiclista;
                int movimiento1=Math.round(posCiclista)/10;
                if (pendiente==2) movimiento1=0-movimiento1-30;
                moto1.setY(moto1.getY()+movimiento1);
            }
            if (posCiclista>=250 && posCiclista<=460)
            {
                posCiclista=460-posCiclista;
                int movimiento=Math.round(posCiclista)/10;
                if (pendiente==2) movimiento=0-movimiento-10;
                if (pendiente==2) moto1.setY(moto1.getY()+movimiento);
                else 
                    moto1.setY(moto1.getY()+movimiento-20);
            }
            if (posCiclista>460)
            {
                int movimiento1=Math.round(posCiclista)/14;
                if (pendiente==2) movimiento1=0-movimiento1+30;
                moto1.setY(moto1.getY()-movimiento1);
            }

            moto2.setRotation(angulo);
            posCiclista=moto2.getX();  
            if (posCiclista<250)
            {
                posCiclista=250-posCiclista;
                int movimiento1=Math.round(posCiclista)/10;
                if (pendiente==2) movimiento1=0-movimiento1-30;
                moto2.setY(moto2.getY()+movimiento1);
            }
            if (posCiclista>=250 && posCiclista<=460)
            {
                posCiclista=460-posCiclista;
                int movimiento=Math.round(posCiclista)/10;
                if (pendiente==2) movimiento=0-movimiento-10;
                if (pendiente==2) moto2.setY(moto2.getY()+movimiento);
                else 
                    moto2.setY(moto2.getY()+movimiento-20);
            }
            if (posCiclista>460)
            {
                int movimiento1=Math.round(posCiclista)/14;
                if (pendiente==2) movimiento1=0-movimiento1+30;
                moto2.setY(moto2.getY()-movimiento1);
            }
    
            moto3.setRotation(angulo);
            posCiclista=moto3.getX();  
            if (posCiclista<250) 
                if (posCiclista>0)  //Dentro de la foto
                {
                    posCiclista=250-posCiclista;
                    int movimiento1=Math.round(posCiclista)/10;
                    if (pendiente==2) movimiento1=0-movimiento1-30;
                    moto3.setY(moto3.getY()+movimiento1);
                }
            if (posCiclista<=0) moto3.setX(5000); //Fuera de la foto: se oculta
            if (posCiclista>=250 && posCiclista<=460)
            {
                posCiclista=460-posCiclista;
                int movimiento=Math.round(posCiclista)/10;
                if (pendiente==2) movimiento=0-movimiento-10;
                if (pendiente==2) moto3.setY(moto3.getY()+movimiento);
                else 
                    moto3.setY(moto3.getY()+movimiento-20);
            }
            if (posCiclista>460)
            {
                int movimiento1=Math.round(posCiclista)/14;
                if (pendiente==2) movimiento1=0-movimiento1+30;
                moto3.setY(moto3.getY()-movimiento1);
            }

            liderIm.setRotation(angulo);
            posCiclista=liderIm.getX();  
            if (posCiclista<250)
            {
                posCiclista=250-posCiclista;
                int movimiento1=Math.round(posCiclista)/10;
                if (pendiente==2) movimiento1=0-movimiento1-30;
                liderIm.setY(liderIm.getY()+movimiento1);
            }
            if (posCiclista>=250 && posCiclista<=460)
            {
                posCiclista=460-posCiclista;
                int movimiento=Math.round(posCiclista)/10;
                if (pendiente==2) movimiento=0-movimiento-10;
                if (pendiente==2) liderIm.setY(liderIm.getY()+movimiento);
                else 
                    liderIm.setY(liderIm.getY()+movimiento-20);
            }
            if (posCiclista>460)
            {
                int movimiento1=Math.round(posCiclista)/14;
                if (pendiente==2) movimiento1=0-movimiento1+30;
                liderIm.setY(liderIm.getY()-movimiento1);
            }
            
            wcIm.setRotation(angulo);
            posCiclista=wcIm.getX();  
            if (posCiclista<250)
            {
                posCiclista=250-posCiclista;
                int movimiento1=Math.round(posCiclista)/10;
                if (pendiente==2) movimiento1=0-movimiento1-30;
                wcIm.setY(wcIm.getY()+movimiento1);
            }
            if (posCiclista>=250 && posCiclista<=460)
            {
                posCiclista=460-posCiclista;
                int movimiento=Math.round(posCiclista)/10;
                if (pendiente==2) movimiento=0-movimiento-10;
                if (pendiente==2) wcIm.setY(wcIm.getY()+movimiento);
                else 
                	wcIm.setY(wcIm.getY()+movimiento-20);
            }
            if (posCiclista>460)
            {
                int movimiento1=Math.round(posCiclista)/14;
                if (pendiente==2) movimiento1=0-movimiento1+30;
                wcIm.setY(wcIm.getY()-movimiento1);
            }
        }

        // The jerseys are attached after the slope shift, so the off-screen moves below apply to
        // placed sprites.
        mScene.attachChild(liderIm);
        mScene.attachChild(wcIm);

        // The leader sprite goes to x 5000, off-screen, when the player leads or the race has one
        // stage; wcIm does the same when the player holds the WC.
        if (eresLider==true || carrera.getDias()==1)
            liderIm.setX(5000);
        if (eresWC==true)
            wcIm.setX(5000);
        // Marker above the player's head, 8 px left and 60..69 px up, scaled to 1.1, 1.2 or 1.3.
        you = new Sprite(racerIm.getX()-8, racerIm.getY()-60-(dameRandom(10)), 42, 42, youTextureRegion , this.getVertexBufferObjectManager());
        you.setScale(1+0.1f*(dameRandom(3)+1));
        Equipos eq=new Equipos(racer.getIndiceEquipo());
        // Later color calls replace earlier ones. The team color is the default. For esMujer the
        // energy colors replace it. The leader color below replaces any of them.
        you.setColor(eq.getColorEquipo());
        // For esMujer the marker shows energy instead: green at 15 or more, red below 15 and black
        // at or below the minimum.
        if (esMujer==true)
        {
        	if (racer.getEnergiaActual()>=15) you.setColor(0.0f, 1.0f, 0.0f);
        	if (racer.getEnergiaActual()<15) you.setColor(1.0f, 0.0f, 0.0f);
        	if (racer.getEnergiaActual()<=racer.getEnergiaMinima()) you.setColor(0.0f,0.0f,0.0f);
        	
        }
        // Applies only to three-stage races with the player first overall.
        if (carrera.getDias()==3 && clasificacionGeneral==1) //te ponemos el color del lider
        	you.setColor(carrera.getColorLider());
        mScene.attachChild(you);

        // This runs last so it overrides both the placement and the slope shift for riders with
        // state -1. Those riders are moved to y=600, below the scene, with x set to
        // dameRandom(640)+150. Such riders were first drawn with the group sprite in the state
        // blocks above, because only state 0 counts as the peloton there.
        for (int i=0; i<peloton.getNumCorredores(); i++)
        {
            if (peloton.getEstadoCorredor(i)==-1)
            {
                ciclistas[i].setPosition(dameRandom(640)+150, 600); //Fuera de carrera: debajo de la pantalla
            }
        }
    } //initpeloton



	//----------------
	//METODOS JUEGO SI-NO
	//----------------
	private void jugando()
	{
		//desactivar botones hasta que pase la espera
		botonesActivos = false;
		
		//kilometros 3 tramos: muchos km, media distancia y last Km
		if (kmMeta <=17 && kmMeta > 0 ){ //en los ultimos km bajamos un poco
			// Distance bands. At 17 km or less the jump is 5..12 km. From 18 to 34 it is 12 km,
			// plus 5 more if more than 17 km still remain. Above 34 kmSalto is level + 25 + (level
			// + 1) times 1..3, minus 0..6, plus 0..2. Level 1 with rolls 2, 4 and 1 gives 1 + 25 +
			// 6 - 4 + 1 = 29, so 209 km becomes 180.
			kmMeta = kmMeta - dameRandom(8) - 5; 
			// In the last two bands kmSalto is fixed at 17 for energy and learning, whatever the
			// distance actually dropped.
			kmSalto = 17 ;
		 
		}
		if (kmMeta <=34 && kmMeta > 17 ){
			kmMeta -= 12;
			if (kmMeta > 17){
				kmMeta -= 5;
			}
			kmSalto = 17 ;
		} 
		else if (kmMeta > 34){ //por encima de 34 km bajamos de manera randomica
			kmSalto = carrera.getNivel()+ 25 + (carrera.getNivel()+1)*(dameRandom(3)+1) - dameRandom(7) + dameRandom(3);
			kmMeta -= kmSalto; //restamos al valor anterior el salto
		}
		
		
		 if (kmMeta < 4){
			// Below 4 km the distance resets to 3..9, so the final decision still shows a positive
			// distance.
			kmMeta = dameRandom(7)+3;
		}
		
		//ponemos los Km que tenemos
		metaText.setText(kmMeta+" Km");
		
		//ajustes por pendiente
		if (pendiente == 1){ //llano
			// Integer fifths: uphill raises 29 to 34 and downhill lowers it to 24. Slope 3 instead
			// refills energy by 20 plus 0 to level + team level + 3.
			kmSalto += ( kmSalto/5); 
		}	
		if (pendiente == 2){ //cuestas
			kmSalto -= ( kmSalto/5);
		}	
		if (pendiente == 3){ //descenso
			racer.setEnergiaActual(racer.getEnergiaActual() + 20 + dameRandom(racer.getNivel()+ racer.getNivelEquipo()+4) ) ;
		}
		
		//ajustes por tiempo borrascoso
		if (Math.abs(meteo) > 2){ 
			// Stormy weather of either sign, |meteo| above 2, adds an eighth, so 29 becomes 32.
			kmSalto += ( kmSalto/8);
		}
		 
		//consumo pendiente
		if (pendiente == 1){//llano
			// Climbs also cost an extra 0 to tipo times 10 minus 1 energy; tipo 0 adds nothing.
			racer.setEnergiaActual(racer.getEnergiaActual() - dameRandom(tipoEtapa[etapaJugando]*10) ); //si es mas dura gastamos mas	
		}
		
		// Every segment then costs kmSalto energy.
		racer.setEnergiaActual(racer.getEnergiaActual() - kmSalto);
		
		//cuando llega a final de etapa la barra de information desaparece hasta la proxima etapa
		if (kmMeta<=17){
			// From 17 km the next decision is the final one: the segment takes the stage's final
			// slope and the buttons call sacarConclusionFinal.
			nextPendiente.setVisible(false);
			pendiente = pendienteUltimo[etapaJugando];
			//empezamos el rectangulo negro y el texto abandono
			initMenuRectanglesSiNo(true);

		}else{
			initMenuRectanglesSiNo(false);
		}
		
		
		//esperamos para mostrar botones. ponemos un timer
		float xSeconds = 0.01f;
		// The timer ticks every 0.01 s and lowers contador by 0.01 from 1. After about 110 ticks,
		// roughly 1.1 s, the buttons activate and the handler unregisters itself.
		boolean repeat = true;

		relojSiNo = new TimerHandler(xSeconds, repeat, new ITimerCallback(){
			float contador = 1f;
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				contador -= 0.01f;
				if (contador < 0.7f){
				}
				if (contador < -0.1f ){
					botonesActivos = true;
					quitarRelojSiNo(); //necesario para no distraer rendimiento
					contador = 3; //para que de tiempo de pulsar
				}

			}
		});
		mScene.registerUpdateHandler(relojSiNo);

	}

	/**
	 * Unregisters the button delay timer.
	 */
	private void quitarRelojSiNo(){
		mScene.unregisterUpdateHandler(relojSiNo);
	}

	

	
	
	/**
	 * Shows the no button on the left half and yes on the right, and registers their touch
	 * rectangles. esFinal chooses between a final decision (sacarConclusionFinal, then
	 * quitarTodo(true)) and a normal one (sacarConclusion, a crash or exhaustion roll, then
	 * quitarTodo). The first call also creates the black overlay and its texts.
	 */
	private void initMenuRectanglesSiNo(boolean esFinal) { //<- ventana SiNO
		 //Sonido---
		new Random();
		// Sound and volume are rolled once per screen: no plays sound 2..4 at volume 0.4..0.6, and
		// yes plays sound 5..7 at 0.5..0.7.
		final int sonidoNo = dameRandom(3); //hasta2, el 1 empieza en el 0
		final int volumenNo = dameRandom(3);
		
		//-----NO boton
		no = new AnimatedSprite(0,390,noTextureRegion, this.getVertexBufferObjectManager());
		no.stopAnimation(0);
		mScene.attachChild(no);
		final boolean esF = esFinal;
		noRectangle = new Rectangle(0,390,400,90,this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Returning false passes the touch on while the buttons wait for relojSiNo.
				if(!botonesActivos){
					return false;
				}
		    	if(pSceneTouchEvent.isActionDown()) {
		    		no.stopAnimation(1);
		    		yes.stopAnimation(0);
			    	
					//conseguir mostrar idioma
					int textoNo = dameRandom(40);
					if (textoNo<15){
						ponerTexto("                    ","                    ");
					}
					if(textoNo==15){
						ponerTexto("...","...");
					}
					if(textoNo==16){
						ponerTexto("TAKING IT EASY..","RECUPERANDO LAS PIERNAS");
					}
					if(textoNo==17 && estado.getIndexEstado() == 0){ //en modo peloton
						boolean esMujer = prefs.getBoolean("esMujer", false);
						if (esMujer){
							ponerTexto("WELL PROTECTED IN BIG GROUP.","BIEN PROTEGIDA EN EL PELOTON");
						}else{
							ponerTexto("WELL PROTECTED IN BIG GROUP.","BIEN PROTEGIDO EN EL PELOTON");
						}
						
					}
			    }else if(pSceneTouchEvent.isActionUp()) {
			    	reproducirSonido(sonidoNo+2,0.4f + volumenNo*0.1f);
			    	// The buttons lock at once, so a second release cannot start another decision.
			    	botonesActivos = false;
			    	// The overlay covers the race while the result is worked out.
			    	rectangleNegro.setPosition(0,0);
			    	
			    	//quitamos los touch areas
			    	if(esF){
			    		mScene.unregisterTouchArea(yesRectangle);
			    		mScene.unregisterTouchArea(noRectangle);
			    		//ploph final carrera
						sacarConclusionFinal(0); //activamos el rectangle negro	
						quitarTodo(esF); //final
			    	}else{
			    		sacarConclusion(0); //activamos el rectangle negro
			    		
			    		//NO. ponemos caida
						int valorCaida = 2500; //en realidad es su sumatoria
						
						// Crash odds for no. The bound is 2500 plus meteo times 100, less tipo
						// times 50 downhill, plus 5000 uphill, plus meteo times 40 in rain, and at
						// least 300. A crash happens when a roll below that bound is under 12
						// minus the level. Meteo -3, downhill, tipo 2: 2500 - 300 - 100 - 120 =
						// 1980, so at level 2 the chance is 10 in 1980. From level 12 up no crash
						// happens here.
						valorCaida += meteo*100;
						
						if(pendiente ==2){//cuesta
							valorCaida -= tipoEtapa[etapaJugando]*50 ;
						}
						
						if(pendiente==1){//llano
							valorCaida += 5000;
						}
						//CUIDAO QUE EL METEO ES NEGATIVO
						//mientras vaya lloviendo random
						if( meteo < -1 ){
							valorCaida += meteo*40;
						}
						//max caida
						if(valorCaida < 300){
							valorCaida = 300;
						}
						
						
						boolean hayCaida;
						
						int valorNivelConduccion = 12;
						
						int valorCaidaRand = dameRandom(valorCaida); 
						
						if ( valorCaidaRand < ( valorNivelConduccion - racer.getNivel()) ){
							hayCaida = true;
						}else{
							hayCaida = false;
						}

						// Exhaustion happens when energy is below the minimum less (0..19 minus
						// the level). Minimum -10, level 3 and roll 5 give a threshold of -10 - 2
						// = -12.
						int valorQueRestamos = dameRandom(20) - racer.getNivel();
						
						boolean estaReventao;
						if (racer.getEnergiaActual() < ( racer.getEnergiaMinima() - valorQueRestamos) ){ //si la energia es inferior a la minima hay calada
							estaReventao = true;
						}else{
							estaReventao = false;
						}
						
						
						if(estaReventao || hayCaida){
							// Exhaustion is checked first, so a crash roll is ignored when both
							// hold. Either outcome places the player near the back, total riders
							// less 15 plus 0..9 (45..54 of 60), and quitarTodo(true) goes straight
							// to the result screen. Only a crash sets teCaiste.
							if (estaReventao){
								reproducirSonido(11,1); //son, explosion
				   
			    				racer.setEnergiaActual( racer.getEnergiaActual() - valorQueRestamos);
			    				//texto
			    				int textoExplosion = dameRandom(2);
			    				if (textoExplosion==0){
			    					ponerTexto("SO SO TIRED..","ESTAS PARA EL ARRASTRE");
			    				}else{
			    					ponerTexto("REALLY TIRED..","DEMASIADOS ESFUERZOS HOY");
			    				}
			    			 	//final del juego x marrón
				    			resultadoFinal[etapaJugando] = peloton.getNumCorredores() - 15 + dameRandom(10); //ultimos
				   			 	//fin
				   			    quitarTodo(true);
							}else{
								reproducirSonido(13,1); //son, caida
								teCaiste = true;
			    				racer.setEnergiaActual( racer.getEnergiaActual() - valorQueRestamos);
			    				int textoCaida = dameRandom(2);
			    				if (textoCaida==0){
			    					ponerTexto("YOU FELL DOWN.. RACE FINISHED","CAIDA... MALA CAIDA, PARA CASA :(");
		    					}else{
		    						ponerTexto(".. BIG CRASH.. YOU CAN'T GO ON" ,"FUERTE GOLPE, NO PUEDES CONTINUAR");
		    						
		    					} 
			    				
			    				 //final del juego x marrón
				    			resultadoFinal[etapaJugando] = peloton.getNumCorredores() - 15 + dameRandom(10); //ultimos
			    				//fin
				   			 	quitarTodo(true);
				   			    
							}
			    			
						}else{//si no pasa nada, pues nada, como si no hubiera pasao
							// Nothing happened: the race goes on, or ends if this was the final
							// decision.
							quitarTodo(esF);
						}
			    		
			    	}
			    	
		    }else if(pSceneTouchEvent.isActionOutside()) {
		    	// Dragging off the button restores its up frame.
		    	no.stopAnimation(0);
		    }
		    return true;
			}
		};
		noRectangle.setVisible(false);

		//----YES boton
		yes = new AnimatedSprite(400,390,yesTextureRegion, this.getVertexBufferObjectManager());
		yes.stopAnimation(0);
		mScene.attachChild(yes);
		
		final int sonidoSi = dameRandom(3);
		final int volumenSi = dameRandom(3);
		yesRectangle = new Rectangle(400,390,400,90,this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(!botonesActivos){
					return false;
				}
		    	if(pSceneTouchEvent.isActionDown()) {
		    		yes.stopAnimation(1);
		    		no.stopAnimation(0);
			    }else if(pSceneTouchEvent.isActionUp()) {
			    	// yes plays the sound and volume rolled above.
			    	reproducirSonido(sonidoSi+5,0.5f + volumenSi*0.1f);
			    	botonesActivos = false;
			    	rectangleNegro.setPosition(0,0);
			    	
			    	//quitamos los touch areas
			    	if(esF){
			    		mScene.unregisterTouchArea(yesRectangle);
			    		mScene.unregisterTouchArea(noRectangle);
			    		sacarConclusionFinal(1); //activamos el rectangle negro
			    		quitarTodo(esF);
			    	}else{
			    		sacarConclusion(1); //activamos el rectangle negro
			    		
			    		//SI. ponemos caida
						int valorCaida = 2500; //en realidad es su sumatoria
						
						valorCaida += meteo*100;
						
						if(pendiente ==2){//cuesta
							// Attacking downhill is riskier: the bound drops by (tipo + 1) times
							// 200, which is 600 on a type-2 stage.
							valorCaida -= (tipoEtapa[etapaJugando]+1)*200 ;
						}
						
						if(pendiente==1){//llano
							valorCaida += 5000;
						}
						//CUIDAO QUE EL METEO ES NEGATIVO
						//mientras vaya lloviendo random
						if( meteo < -1 ){
							valorCaida += meteo*40;
						}
						//max caida
						if(valorCaida < 300){
							valorCaida = 300;
						}
						
						
						boolean hayCaida;
						
						int valorNivelConduccion = 12;
						
						int valorCaidaRand = dameRandom(valorCaida); 

						
						if ( valorCaidaRand < ( valorNivelConduccion - racer.getNivel()) ){
							hayCaida = true;
						}else{
							hayCaida = false;
						}
						
						// Here the exhaustion margin is 0..19 without the level, so a higher level
						// gives less protection than on no.
						int valorQueRestamos = dameRandom(20);
						
						boolean estaReventao;
						if (racer.getEnergiaActual() < ( racer.getEnergiaMinima() - valorQueRestamos) ){ 
							estaReventao = true;
						}else{
							estaReventao = false;
						}
						
						
						if(estaReventao || hayCaida){
							if (estaReventao){
								reproducirSonido(11,1); //son, explosion
				   
			    				racer.setEnergiaActual( racer.getEnergiaActual() - valorQueRestamos);
			    				//texto
			    				int textoExplosion = dameRandom(4);
			    				if (textoExplosion==0){
			    					ponerTexto("SO SO TIRED..","RELAJA! ESTAS REVENTADO!");
			    				}else{
			    					ponerTexto("REALLY TIRED..","TE HA DADO UNA PAJARA");
			    				}
			    			 	//final del juego x marrón
				    			resultadoFinal[etapaJugando] = peloton.getNumCorredores() - 15 + dameRandom(10); //ultimos
				   			 	//fin
				   			    quitarTodo(true);
							}else{
								reproducirSonido(13,1); //son, caida
								teCaiste = true;
								racer.setEnergiaActual( racer.getEnergiaActual() - valorQueRestamos);
			    				int textoCaida = dameRandom(2);
			    				if (textoCaida==0){
			    					ponerTexto("YOU FELL DOWN.. RACE FINISHED","HUBO UNA CAIDA Y TE TOCO, FIN DE LA CARRERA");
		    					}else{
		    						ponerTexto(".. BIG CRASH.. YOU CAN'T GO ON" ,"GOLPE FUERTE PUNTO FINAL A LA CARRERA");
		    						
		    					} 
			    				
			    				 //final del juego x marrón
				    			resultadoFinal[etapaJugando] = peloton.getNumCorredores() - 15 + dameRandom(10); //ultimos
			    				//fin
				   			 	quitarTodo(true);
				   			    
							}
			    			
						}else{//si no pasa nada, pues nada, como si no hubiera pasao
							quitarTodo(esF);
						}
						
			    	}
			    	
		    }else if(pSceneTouchEvent.isActionCancel()) {
		    	// yes also resets on cancel, while no handles only outside.
		    	yes.stopAnimation(0);
		    }else if(pSceneTouchEvent.isActionOutside()) {
		    	yes.stopAnimation(0);
		    }
			return true;
			}
		};
		yesRectangle.setVisible(false);

		
		//Rectangulo Negro encima de todo, solo se crea una vez
		if (activoRectangle){
		}else{
			// Created off-screen at y -500, 1000 by 480 so it covers the wide scene, and moved in
			// when a decision is taken.
			activoRectangle = true;
			rectangleNegro = new Rectangle(0,-500,1000,480,this.getVertexBufferObjectManager());
			rectangleNegro.setColor(0.0f, 0.0f, 0.0f);
			mScene.attachChild(rectangleNegro);
			
			//texto negro
			textoNegro = new Text(400,230,pixelTextWh,"A cycling story y un poco no, mu\nho mucho muchomuchomucho " , new TextOptions(HorizontalAlign.CENTER), this.getVertexBufferObjectManager());
			textoNegro.setVisible(true);
			// The first prompt is appended to the text's starting string. The text then waits
			// off-screen at y -230 until a decision shows it.
			ponerTexto("DO YOU WANNA ATTACK??","QUIERES ATACAR?");
			textoNegro.setPosition(400-textoNegro.getWidth()/2, -230);

			mScene.attachChild(textoNegro);

			//------
			//abandonos si los hay
			abandonTextoNegro = new Text(20,440,pixelTextWh,"A cycling story y un poco ho mucho muchomuchomucho ", new TextOptions(HorizontalAlign.CENTER), this.getVertexBufferObjectManager());

			// Shows the number of riders who left, total less remaining. Detaching and reattaching
			// each rider puts it after the overlay in draw order, and each gets a random rotation.
			if (peloton.getNumCorredores() > peloton.getNumCorredoresRestantes()){
				abandonTextoNegro.setVisible(true);
				if (Locale.getDefault().getLanguage().equals("es")) {
					abandonTextoNegro.setText("ABANDONOS: "+ Integer.toString(peloton.getNumCorredores() - peloton.getNumCorredoresRestantes()));	
				} else {
					abandonTextoNegro.setText("ABANDONS: "+ Integer.toString(peloton.getNumCorredores() - peloton.getNumCorredoresRestantes()));
				}
				
				//movemos la rueda para que se vea el movimiento
				for (int i=0;i<peloton.getNumCorredores();i++){
					//a quitas taco
					mScene.detachChild(ciclistas[i]);
					ciclistas[i].setVisible(true);
					ciclistas[i].setRotation(dameRandom(360)); //para que parezca al azar
					mScene.attachChild(ciclistas[i]);
				}
			}else{	
				abandonTextoNegro.setVisible(false);
			}
			mScene.attachChild(abandonTextoNegro);
			//----------------
		}
		
		//registrado final
		mScene.registerTouchArea(yesRectangle);
		// Both areas are registered anew on every call, and they are unregistered by the release
		// handlers or by sacarConclusion.
		mScene.registerTouchArea(noRectangle);
	}

	

	/**
	 * Detaches every race entity and starts the fade timer. Each 0.01 s tick lowers contador by
	 * 0.01 from 2.5. Near 1.1, after about 140 ticks, the next screen is built once, gated by
	 * cargado. Below 1 the overlay alpha follows contador, and below 0 acaboContador hides the
	 * overlay. The final branch sets contador to -1, so there the overlay is hidden on that same
	 * tick.
	 */
	private void quitarTodo(final boolean esFinal){
		
		//a quitas taco ciclistas
		for (int i=0;i<peloton.getNumCorredores();i++){
			mScene.detachChild(ciclistas[i]);
		}

		//------
		mScene.detachChild(you);
		mScene.detachChild(racerIm);
		mScene.detachChild(moto1);
		mScene.detachChild(moto2);
		mScene.detachChild(moto3);
		mScene.detachChild(liderIm);
		mScene.detachChild(wcIm);
		mScene.detachChild(metaText);
		mScene.detachChild(tiempoText);
		mScene.detachChild(tiempoText2);
		mScene.detachChild(tiempoIm);
		mScene.detachChild(tiempoImMoto3);
		mScene.detachChild(cielo);
		mScene.detachChild(cieloFiltro);
		mScene.detachChild(lluvia);
		mScene.detachChild(barro);
		mScene.detachChild(mountain);
		mScene.detachChild(carretera);
		mScene.detachChild(hud);
		mScene.detachChild(nextPendiente);
		mScene.detachChild(rectEnergy);
		mScene.detachChild(levelText);
		mScene.detachChild(xpText);
		mScene.detachChild(teamLevelText);
		mScene.detachChild(ageText);
		mScene.detachChild(yes);
		mScene.detachChild(no);
		
		
		// Both must be true for the timer's two steps to run. ponerJuego and acaboContador clear
		// them.
		parado = true;
		cargado = true;
		
		//timer para desvanecer el rectangulo negro y seguir
		float xSeconds = 0.01f;
		boolean repeat = true;
		reloj = new TimerHandler(xSeconds, repeat, new ITimerCallback(){
			float contador = 2.5f;
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				contador -= 0.01f;

				if (contador > 0 && contador <1){
					rectangleNegro.setAlpha(contador);
				}
				if (contador < 1.1f && cargado){
					if(esFinal){
						contador = -1;
						//inicializa la conclusion final y el texto
						ponerConclusionFinal();
						// After a stage, energy recovers by 280 plus 0..19 plus 0 to (level + 1)
						// times 10 minus 1, and guardarJuego then stores it.
						racer.setEnergiaActual(racer.getEnergiaActual()+ 280 + dameRandom(20) + dameRandom( (racer.getNivel()+1) *10) );
						guardarJuego();
						//volvemos a añadirlos para que queden encima
						mScene.detachChild(rectangleNegro);
						mScene.detachChild(textoNegro);
						mScene.detachChild(abandonTextoNegro);
						mScene.attachChild(rectangleNegro);
						mScene.attachChild(textoNegro);
						mScene.attachChild(abandonTextoNegro);

					}else{
						// Builds the next segment of the same stage.
						ponerJuego(); //se mantiene hasta el cargado
					}
					
				}
				if (contador < 0 && parado ){
						acaboContador();
				}
			}
		});
		mScene.registerUpdateHandler(reloj);
	}

		// calcula los puntos UCI ganados en esta etapa y los suma al racer
		private void darPuntosUCI () {
			// Reads the stage result from resultadoFinal, so sacarConclusionFinal or a crash must
			// have set it. It also sets clasificacionGeneral, the leader and world cup values in
			// prefs, achievements, and the text of conclusionText, which ponerConclusionFinal must
			// create first.
			int puntos = 0;
			int pos = resultadoFinal[etapaJugando];
			boolean esTour=false;
			boolean ultimaEtapa=false;
				
			// esTour is true only for month 7 races of level 2, which use the larger tables.
			if ((carrera.getMesValor()==7)&&(carrera.getNivel()==2)) esTour=true;
			if (carrera.getDias()==(etapaJugando+1)) ultimaEtapa=true;
			
			// Calcula tambien la posicion en la general tomando los resultados de las etapas
			clasificacionGeneral = 0;
			if (carrera.getDias()>1) {
			   // This sums the stages played so far, then divides by their number.
			   // Wins and top-ten places subtract level bonuses, so the sum can go negative.
			   // Example: results {1,3}, racer level 6, etapaJugando 1 gives 1-18-2+3-2 = -18,
			   // then -18/2 = -9, clamped to 1.
			   for (int i=0;i<=etapaJugando;i++) {
					   clasificacionGeneral=clasificacionGeneral+resultadoFinal[i];
					   if (resultadoFinal[i]==1) clasificacionGeneral=clasificacionGeneral-(racer.getNivel()*3);
					   if (resultadoFinal[i]==2) clasificacionGeneral=clasificacionGeneral-(racer.getNivel()/2);
					   if (resultadoFinal[i]<10) clasificacionGeneral=clasificacionGeneral-(racer.getNivel()/3);
				   }
				   clasificacionGeneral=clasificacionGeneral/(etapaJugando+1);
				   if (clasificacionGeneral<1) clasificacionGeneral=1;
			}
			else
			{
				// Single-day races have no general classification.
				clasificacionGeneral=-1;
			}
			
			// A first place plays vicetapa.
			if (pos<=1) reproducirSonido(9, 1);
						
			if (carrera.getDias()>1) 
           {  			
					// Equipo lider de la clasificación general
				    SharedPreferences.Editor editor  = prefs.edit();
			        // First overall stores the player's team as leader. Otherwise, if another team
			        // leads, a coin flip may store a new leader team: 6..11 when a roll of 0 up to
			        // 3 minus the stage count gives 0, else 0..11. That is certain from 3 stages
			        // up, because dameRandom returns 0 for bounds of 0 or less. The field
			        // teamLider changes only in the first case.
			        if (clasificacionGeneral<=1) {
				       editor.putInt("teamLider",racer.getIndiceEquipo());
				       teamLider=racer.getIndiceEquipo();
				       eresLider=true;
				       editor.putBoolean("eresLider",true);
			        } else {
			        	eresLider=false;
			            editor.putBoolean("eresLider",false);
			            
			            if ((teamLider!=racer.getIndiceEquipo())&&(dameRandom(2)==0)) {
			            	if (this.dameRandom(4-carrera.getDias())==0) {
			            	   editor.putInt("teamLider",dameRandom(6)+6);
			            	}
			            	else {
			            	   editor.putInt("teamLider",dameRandom(12));
			            	}
			            }
					}
				    editor.commit();
				  	
				 	// Stage points by race level: level 0 pays 50, 20 and 8 to the top three;
				 	// level 1 pays 60, 25 and 10; level 2 pays 100, 40, 20, 12 and 4; and esTour
				 	// races pay 120, 50, 25, 15 and 5.
				 	if (carrera.getNivel()==0) {
				 	if (pos==1) puntos=50;
        			if (pos==2) puntos=20;
        			if (pos==3) puntos=8;
        			}
        			if (carrera.getNivel()==1) {
    		        if (pos==1) puntos=60;
            		if (pos==2) puntos=25;
            		if (pos==3) puntos=10;
        			}
        			if ((carrera.getNivel()==2)&&(!esTour)) {
        			if (pos==1) puntos=100;
            		if (pos==2) puntos=40;
            		if (pos==3) puntos=20;
            		if (pos==4) puntos=12;
            		if (pos==5) puntos=4;    
        			}
        			if ((carrera.getNivel()==2)&&(esTour)) {
            	    if (pos==1) puntos=120;
            		if (pos==2) puntos=50;
            		if (pos==3) puntos=25;
            		if (pos==4) puntos=15;
            		if (pos==5) puntos=5;   
            		}
                    
        			// On the last stage, an overall win stores the achievement for the race index.
        			// The classification tables below replace the stage points when the player is
        			// in the top 10; from 11th down the stage points stay.
        			if ((etapaJugando+1)==carrera.getDias()) {
        				if (clasificacionGeneral<=1) {
        				// Es el ganador
                        	switch (carrera.getIndex()) {
                                
        						case 0: this.guardaLogro(1); break;
                                
        						case 2: this.guardaLogro(3); break;
                                
        						// Race 5 stores achievement 6, and also achievement 15 when
        						// achievements 8 and 11 are already stored. Races 7 and 10 check
        						// the other two in the same way.
        						case 5: this.guardaLogro(6); 
                                        boolean llegoGiro=false;
                                        boolean llegoVuelta=false;
                                        if(prefs.getBoolean("logro8", false)) llegoGiro=true;
                                        if(prefs.getBoolean("logro11", false)) llegoVuelta=true;
                                        if (llegoGiro && llegoVuelta) this.guardaLogro(15);
                                		break;
                                
        						case 7: this.guardaLogro(8);
                                        llegoGiro=false;
                                        llegoVuelta=false;
                                		if(prefs.getBoolean("logro6", false)) llegoGiro=true;
                                        if(prefs.getBoolean("logro11", false)) llegoVuelta=true;
                                        if (llegoGiro && llegoVuelta) this.guardaLogro(15);
                                
                                	// Wins of race 7 are counted in numTours, and the fifth one
                                	// stores achievement 16.
                                	int tours = prefs.getInt("numTours", 0);
                                	tours++;
                                	editor  = prefs.edit();
								    editor.putInt("numTours", tours);
								    editor.commit();
                                	if (tours>=5) this.guardaLogro(16);
                                	break;
        						case 9: this.guardaLogro(10); break;
                                
        						case 10: this.guardaLogro(11); 
                                llegoGiro=false;
                                llegoVuelta=false;
                                if(prefs.getBoolean("logro6", false)) llegoGiro=true;
                                if(prefs.getBoolean("logro8", false)) llegoVuelta=true;
                                if (llegoGiro && llegoVuelta) this.guardaLogro(15);
                                break;
        					}
        					
        				}
        				// For example, third overall in a level-1 race gives 325, which replaces
        				// any stage points.
        				if (carrera.getNivel()==0) {
        					 switch (clasificacionGeneral)
        				    {
        					   case 1:
        						   puntos=400;
        						   break;
        					   case 2: 
        						   puntos=320;
        						   break;
        					   case 3: 
        						   puntos=260;
        						   break;
        					   case 4: 
        						   puntos=220;
        						   break;
        					   case 5: 
        						   puntos=180;
        						   break;
        					   case 6: 
        						   puntos=140;
        						   break;
        					   case 7: 
        						   puntos=120;
        						   break;
        					  case 8: 
        						   puntos=100;
        						   break;
        					  case 9: 
        						   puntos=80;
        						   break;
        					  case 10: 
        						   puntos=68;
        						   break;
        				     }
        				}
        				if (carrera.getNivel()==1) {
       					 switch (clasificacionGeneral)
       				    {
       					   case 1:
       						   puntos=500;
       						   break;
       					   case 2: 
       						   puntos=400;
       						   break;
       					   case 3: 
       						   puntos=325;
       						   break;
       					   case 4: 
       						   puntos=275;
       						   break;
       					   case 5: 
       						   puntos=225;
       						   break;
       					   case 6: 
       						   puntos=175;
       						   break;
       					   case 7: 
       						   puntos=150;
       						   break;
       					  case 8: 
       						   puntos=125;
       						   break;
       					  case 9: 
       						   puntos=100;
       						   break;
       					  case 10: 
       						   puntos=80;
       						   break;
       				     }
       				}
                   
       				if ((carrera.getNivel()==2)&&(!esTour)) {
      					 switch (clasificacionGeneral)
      				    {
      					   case 1:
      						   puntos=850;
      						   break;
      					   case 2: 
      						   puntos=680;
      						   break;
      					   case 3: 
      						   puntos=575;
      						   break;
      					   case 4: 
      						   puntos=460;
      						   break;
      					   case 5: 
      						   puntos=380;
      						   break;
      					   case 6: 
      						   puntos=320;
      						   break;
      					   case 7: 
      						   puntos=260;
      						   break;
      					  case 8: 
      						   puntos=180;
      						   break;
      					  case 9: 
      						   puntos=140;
      						   break;
      					  case 10: 
      						   puntos=120;
      						   break;
      				     }
      				}
                   
      				if ((carrera.getNivel()==2)&&(esTour)) {
     					 switch (clasificacionGeneral)
     				    {
     					   case 1:
     						   puntos=1000;
     						   break;
     					   case 2: 
     						   puntos=800;
     						   break;
     					   case 3: 
     						   puntos=675;
     						   break;
     					   case 4: 
     						   puntos=575;
     						   break;
     					   case 5: 
     						   puntos=475;
     						   break;
     					   case 6: 
     						   puntos=400;
     						   break;
     					   case 7: 
     						   puntos=325;
     						   break;
     					  case 8: 
     						   puntos=275;
     						   break;
     					  case 9: 
     						   puntos=225;
     						   break;
     					  case 10: 
     						   puntos=175;
     						   break;
     				     }
     				}
                   
        					
        				}
        			
        				
           		}
		     	else
		     	
		     	{
         		// CARRERA DE UNA ETAPA
		     		
	     			SharedPreferences.Editor editor  = prefs.edit();
		     		// A single-day race also sets the world cup holder when its index is 13, or
		     		// when a racer below level 5 has passed the season's race count. A random team
		     		// is stored first, and a win replaces it with the player's own team.
		     		if ((carrera.getIndex()==13)||((racer.getNivel()<5)&&(carreraJugando+1>temporada.getNumCarreras()))) 
		     		{
	         		
	         		editor.putInt("teamWorldCup",dameRandom(12));
	         		if (pos<=1) 
	         		{
         		
	         			eresWC=true;
	         			editor.putBoolean("eresWC",true);
	         			editor.putInt("teamWorldCup",racer.getIndiceEquipo());
	         		} 
	         		else
	         		{
	         			eresWC=false;
	         			editor.putBoolean("eresWC",false);
	         		}
		     		}
	         		editor.commit();
        			if (pos<=1) {
        				    switch (carrera.getIndex()) {
		                                
	        				case 1: this.guardaLogro(2); break;
							case 3: this.guardaLogro(4); break;
	        				case 4: this.guardaLogro(5); break;
	        				case 6: this.guardaLogro(7); break;
							case 8: this.guardaLogro(9); break;
							case 11: this.guardaLogro(12); break;
							case 12: this.guardaLogro(13); break;
							case 13: this.guardaLogro(14); break;
							}		                                
        			}
        			
					// Single-day points by position exist for levels 0 and 1; a level-2 single-day
					// race has no table here and adds no points.
					if (carrera.getNivel()==0) {
						 switch (pos)
					    {
						   case 1:
							   puntos=400;
							   break;
						   case 2: 
							   puntos=320;
							   break;
						   case 3: 
							   puntos=260;
							   break;
						   case 4: 
							   puntos=220;
							   break;
						   case 5: 
							   puntos=180;
							   break;
						   case 6: 
							   puntos=140;
							   break;
						   case 7: 
							   puntos=120;
							   break;
						  case 8: 
							   puntos=100;
							   break;
						  case 9: 
							   puntos=80;
							   break;
						  case 10: 
							   puntos=68;
							   break;
					     }
					}
					if (carrera.getNivel()==1) {
    					 switch (pos)
    				    {
    					   case 1:
    						   puntos=500;
    						   break;
    					   case 2: 
    						   puntos=400;
    						   break;
    					   case 3: 
    						   puntos=325;
    						   break;
    					   case 4: 
    						   puntos=275;
    						   break;
    					   case 5: 
    						   puntos=225;
    						   break;
    					   case 6: 
    						   puntos=175;
    						   break;
    					   case 7: 
    						   puntos=150;
    						   break;
    					  case 8: 
    						   puntos=125;
    						   break;
    					  case 9: 
    						   puntos=100;
    						   break;
    					  case 10: 
    						   puntos=80;
    						   break;
    				     }
    				}

		     	}		    
		    
        // The points add to the racer total, which uciPointsText shows and guardarJuego saves as
        // totalUCIPoints.
        racer.setPointsUCI(racer.getPointsUCI()+puntos);
        String country = Locale.getDefault().getLanguage();
        boolean es = country.equals("es");
        
        // Later setText calls replace earlier ones, so by priority the line shows a race win, a
        // podium on the last stage, a top-10 classification, and otherwise the points.
        if (es)
        {
            
                    if (puntos>0) conclusionText.setText(" Puntos UC hoy: "+ Integer.toString(puntos) +" ");
	    	        	if ((clasificacionGeneral>0)) {
		                   if (clasificacionGeneral<10) conclusionText.setText("CLASIFICACION GENERAL "+ Integer.toString(clasificacionGeneral) +" ");
		    	           if ((clasificacionGeneral<4)&&(ultimaEtapa)) conclusionText.setText("CLASIFICACION GENERAL "+ Integer.toString(clasificacionGeneral) +"    Podium! ");
		    	           if ((clasificacionGeneral==1)&&(ultimaEtapa)&&(carrera.getDias()>1)) conclusionText.setText("VAMOS!!! Ganaste la carrera!");
		    	     	}
        }
        else
        {
        	
                if (puntos>0) conclusionText.setText(" UC Points today: "+ Integer.toString(puntos) +" ");
      	        	if ((clasificacionGeneral>0)) {
	                   if (clasificacionGeneral<10) conclusionText.setText("General classification "+ Integer.toString(clasificacionGeneral) +" ");
	    	           if ((clasificacionGeneral<4)&&(ultimaEtapa)) conclusionText.setText("General classification "+ Integer.toString(clasificacionGeneral) +"    Podium! ");
	    	           if ((clasificacionGeneral==1)&&(ultimaEtapa)&&(carrera.getDias()>1)) conclusionText.setText("You win the race.");
	    	     	}
      	}
              // Points also train skills by the stage's final slope: the full value goes to the
              // matching skill and a third to the other two. 60 points on an uphill finish give
              // mountain 60 and flat and descent 20 each.
              if (pendienteUltimo[etapaJugando]==0)
              {
                  racer.setNivelLlano(racer.getNivelLlano()+puntos);
                  racer.setNivelMontana(racer.getNivelMontana()+puntos/3);
                  racer.setNivelDescenso(racer.getNivelDescenso()+puntos/3);
              }
              if (pendienteUltimo[etapaJugando]==1)
              {
                  racer.setNivelMontana(racer.getNivelMontana()+puntos);
                  racer.setNivelDescenso(racer.getNivelDescenso()+puntos/3);
                  racer.setNivelLlano(racer.getNivelLlano()+puntos/3);
              }
              if (pendienteUltimo[etapaJugando]==2)
              {
                  racer.setNivelDescenso(racer.getNivelDescenso()+puntos);
                  racer.setNivelMontana(racer.getNivelMontana()+puntos/3);
                  racer.setNivelLlano(racer.getNivelLlano()+puntos/3);
              }
	    	    
        	  
		 }


		// Detiene el reloj y oculta la pantalla negra con sus textos
		private void acaboContador()
		{
			// Stops the fade timer and parks the overlay and its texts at y -500, hidden and ready
			// for the next decision. Clearing parado keeps the timer from calling this twice.
			parado=false;
    		mScene.unregisterUpdateHandler(reloj);
    		rectangleNegro.setPosition(0, -500);
    		textoNegro.setVisible(false);
    		textoNegro.setPosition(0, -500);
    		abandonTextoNegro.setVisible(false);
    		abandonTextoNegro.setPosition(0, -500);
		}

    
    /**
     * Resolves a normal decision, where noSi is 0 for no and 1 for yes. It shows the overlay with
     * the abandon count, adds skill for the segment just ridden, advances the slope through
     * creaSiguiente, then applies skill and energy effects for the new slope and moves estado
     * through decide1000, with valorMedio as the bias. The caller runs the crash roll afterwards.
     */
    private void sacarConclusion (int noSi){

		mScene.unregisterTouchArea(yesRectangle);
		mScene.unregisterTouchArea(noRectangle);
		
		// The overlay is made opaque and the text moved back in, since acaboContador parked them.
		rectangleNegro.setAlpha(1.0f);
		textoNegro.setPosition(400-textoNegro.getWidth()/2, 230);
		textoNegro.setVisible(true);
	
		// The length of this placeholder string matters: an AndEngine Text holds only as many
		// characters as the string it was built with, so the "ABANDONOS: n" and "ABANDONS: n"
		// labels set below must fit within it. The previous count is detached first.
		mScene.detachChild(abandonTextoNegro);
		abandonTextoNegro = new Text(20, 440,
				pixelTextWh, "A cycling story y un poco ho mucho muchomuchomucho ",
				new TextOptions(
						HorizontalAlign.CENTER),
				this.getVertexBufferObjectManager());
		
		if (peloton.getNumCorredores() > peloton.getNumCorredoresRestantes()){
			abandonTextoNegro.setVisible(true);
			if (Locale.getDefault().getLanguage().equals("es"))
				abandonTextoNegro.setText("ABANDONOS: "+ Integer.toString( peloton.getNumCorredores() - peloton.getNumCorredoresRestantes())); 
			else
				abandonTextoNegro.setText("ABANDONS: "+ Integer.toString( peloton.getNumCorredores() - peloton.getNumCorredoresRestantes()));
		}else
			abandonTextoNegro.setVisible(false);
		
		mScene.attachChild(abandonTextoNegro);
		
		new Random();
		
		//Aprendizaje segun el estado actual y la pendiente
		if ((estado.getIndexEstado() == 1)||(estado.getIndexEstado()==6))
			switch (pendiente){
			case 0:
				// States 1 and 6 teach the current slope 5 plus 0 to kmSalto/3 minus 1, so kmSalto
				// 30 gives 5..14.
				racer.setNivelLlano(racer.getNivelLlano() + dameRandom(kmSalto/3) + 5 );
			break;
			case 1:
				racer.setNivelMontana(racer.getNivelMontana() + dameRandom(kmSalto/3) + 5);
			break;
			case 2:
				racer.setNivelDescenso(racer.getNivelDescenso() + dameRandom(kmSalto/3) + 5);
			break;
			case 3:
				racer.setNivelLlano(racer.getNivelLlano() + dameRandom(kmSalto/3) + 5);
			break;
			}
			
		// States 3 and 5 teach less: 2 plus 0 to kmSalto/5 minus 1.
		if ((estado.getIndexEstado() == 3)||(estado.getIndexEstado()==5))
			switch (pendiente){
			case 0:
				racer.setNivelLlano(racer.getNivelLlano() + dameRandom(kmSalto/5) + 2 );
			break;
			case 1:
				racer.setNivelMontana(racer.getNivelMontana() + dameRandom(kmSalto/5) + 2);
			break;
			case 2:
				racer.setNivelDescenso(racer.getNivelDescenso() + dameRandom(kmSalto/5) + 2);
			break;
			case 3:
				racer.setNivelLlano(racer.getNivelLlano() + dameRandom(kmSalto/5) + 2);
			break;
			}
		
		//Pedir Estado siguiente
		pendiente = pendienteNext;
		// The next slope becomes current before the cost and transition code below reads
		// pendiente.
		creaSiguiente(false);
		
		int valorMedio = 0;
		
		// valorMedio starts negative from level and XP. XP/100 is integer division before the
		// times 3, so XP 250 below level 5 gives a roll of 0..5 after minus level times 20.
		// decide1000 uses 500 minus valorMedio as its threshold, so lower values favour the first
		// options: -100 gives 600, a 60 percent chance for option 0 of two.
		if (racer.getNivel() < 5){
			valorMedio = valorMedio - racer.getNivel()*20 - dameRandom(racer.getXP()/100*3);
		}else{	
			valorMedio = valorMedio - racer.getNivel()*2 - dameRandom(racer.getXP()/100 +1 );
		}
		
		// No adds extra learning for the new slope, updates XP and lowers valorMedio further by
		// level.
		if (noSi == 0){
			switch (pendiente){			//Aprende de acorde a posicion
			case 0:
				racer.setNivelLlano(racer.getNivelLlano() + dameRandom(kmSalto/4) );
			break;
			case 1:
				racer.setNivelMontana(racer.getNivelMontana() + dameRandom(kmSalto/4));
			break;
			case 2:
				racer.setNivelDescenso(racer.getNivelDescenso() + dameRandom(kmSalto/4));
			break;
			case 3:
				racer.setNivelLlano(racer.getNivelLlano() + dameRandom(kmSalto/4));
			break;
			}
			
			actualizaXPyNivel();
			
			if (racer.getNivel() < 10){
				valorMedio = valorMedio - racer.getNivel()*4 - dameRandom(racer.getXP()/40 + 1 ); 
			}else{	
				valorMedio = valorMedio - racer.getNivel()*2 - dameRandom(racer.getXP()/100 +1 ); 
			}
			
			switch (estado.getIndexEstado()){
			
			//// EN PELOTON
			case 0: {
				// Slope 3 lowers valorMedio by 150..249 and slows the peloton by one.
				if (pendiente == 3){
					valorMedio = valorMedio - 150- dameRandom(100);
					peloton.setVelPeloton(peloton.getVelPeloton()-1);
				}
				if (pendiente == 1){
					// Climbs lower it by 0 to (level + 2) times 25 minus 1 and descents by 0 to
					// (level + 2) times 20 minus 1. On flat, negative wind raises it and positive
					// wind lowers it.
					valorMedio = valorMedio - dameRandom( ((carrera.getNivel() + 2)*25) );
				}					
				if (pendiente == 2){
					valorMedio = valorMedio - dameRandom( ((carrera.getNivel() + 2)*20) );
				}
				if (pendiente == 0){
					if (viento < 0){ 
						valorMedio = valorMedio + dameRandom( (Math.abs(viento) + carrera.getNivel() +3)*20);
					}
					if (viento > 0){
						valorMedio = valorMedio - dameRandom( Math.abs(viento) *20);
					}
				}
				valorMedio = valorMedio + dameRandom( carrera.getNivel() + 16);
				//VELOCIDADES PELOTON
				if (peloton.getVelPeloton() > 2){
					// A fast peloton, speed above 2, lowers valorMedio and a slower one raises it.
					// A larger peloton lowers it a little.
					valorMedio = valorMedio - dameRandom( peloton.getVelPeloton()*8);
				}
				if (peloton.getVelPeloton() <= 2){
					valorMedio = valorMedio + dameRandom( peloton.getVelPeloton()*6 +1);
				}
				valorMedio = valorMedio - dameRandom( (peloton.getNumPeloton() + 2)/2 );
				
				// Llamo al Siguiente estado con f(x)
				int decide = decide1000(estado.getNumSigEstadosNo(),valorMedio);
				// decide1000 picks a slot among the No transitions, and dameSigEstadoNo turns it
				// into a state index, where -1 means stay. posDecidida keeps the slot for the
				// phrase lookup.
				int posDecidida = decide;
				decide= estado.dameSigEstadoNo(decide);

				//Cambio de estado
				if (decide != -1){
					ponerTexto(estado.getFraseNo(posDecidida),estado.getFraseNoES(posDecidida));
					estado = new Estados(decide); 
				}
				
				// Entering state 2 forms the group ahead and sets its gap: 25 plus 0 to (kmSalto +
				// 10) times 1..3 minus 1, less 0 to speed times 6 minus 1. kmSalto 29 with factor
				// 2 gives 25 plus 0..77.
				if (estado.getIndexEstado() == 2){
					peloton.crearGrupo(kmSalto,kmMeta, carrera.getNivel());
					estado.setDistancia(estado.getDistancia() +  25 + dameRandom((kmSalto+10)* (dameRandom(3)+1)) - dameRandom(peloton.getVelPeloton()*6) );
				}
				break;
			}
			//// EN PELOTON NO ESCAPA
			case 1: {
				if (pendiente == 3){
					valorMedio = valorMedio - 150- dameRandom(100);
					peloton.setVelPeloton(peloton.getVelPeloton()-1);
				}
				if (pendiente == 1){
					valorMedio = valorMedio - dameRandom( ((carrera.getNivel() + 2)*25) );
				}					
				if (pendiente == 2){
					valorMedio = valorMedio - dameRandom( ((carrera.getNivel() + 2)*20) );
				}
				if (pendiente == 0){
					if (viento < 0){ 
						valorMedio = valorMedio + dameRandom( (Math.abs(viento) + carrera.getNivel() +3)*20);
					}
					if (viento > 0){
						valorMedio = valorMedio - dameRandom( Math.abs(viento) *20);
					}
				}
				valorMedio = valorMedio + dameRandom( carrera.getNivel() + 16);
				if (peloton.getVelPeloton() > 2){
					valorMedio = valorMedio - dameRandom( peloton.getVelPeloton()*8);
				}
				if (peloton.getVelPeloton() <= 2){
					valorMedio = valorMedio + dameRandom( peloton.getVelPeloton()*6 +1);
				}
				valorMedio = valorMedio - dameRandom( (peloton.getNumPeloton() + 2)/3 );
				
				int decide = decide1000(estado.getNumSigEstadosNo(), valorMedio);
				int posDecidida = decide;
				decide= estado.dameSigEstadoNo(decide);
				
				if (decide != -1){
					ponerTexto(estado.getFraseNo(posDecidida),estado.getFraseNoES(posDecidida));
				}
				
				// Joining a break in state 1. The test is level/100 + gap - kmSalto + 0..9 against
				// 20..39. level/100 is 0 below level 100, so the gap decides: gap 60 and kmSalto
				// 29 give 31..40 against 20..39. Failing keeps the player ahead alone and speeds
				// up the peloton.
				if (decide==3){
					int p = estado.getDistancia();
					if (racer.getNivel()/100 + p - kmSalto + dameRandom(10) > dameRandom(20)+20){
						//PUEDE SEGUIR EN EL GRUPO DE ADELANTE
						peloton.crearGrupo(kmSalto, kmMeta, carrera.getNivel());
						if (dameRandom(2)==0)
							ponerTexto(" AND ADDS YOU..","...Y SE TE UNEN..");
					}else{								
						decide = 1;
						peloton.setVelPeloton(peloton.getVelPeloton()+1);
						if (dameRandom(2)==0)
							ponerTexto(" THEY CAN'T!","NO PUEDEN! VAMOS VAMOS!");	
						// dameRandom returns 0 for a bound of 0 or less, so when the factor
						// dameRandom(3)-1 is -1 or 0 this term adds nothing.
						estado.setDistancia( estado.getDistancia() +  dameRandom((kmSalto+10)* (dameRandom(3)-1)) - dameRandom(peloton.getVelPeloton()*6) );
					}
				}
				
				// Caught by the peloton. A passed test keeps the gap changing; a failed one resets
				// the gaps, removes the group and returns the player to state 0.
				if (decide==0){
					int p = estado.getDistancia();
					if (dameRandom(2)==0)
						ponerTexto("BIG GROUP WELL ORGANIZED","EL PELOTON ESTA MUY BIEN ORGANIZADO");

					if (racer.getNivel()/100 + p - kmSalto + dameRandom(10) > dameRandom(20)+20){
						//SIGUE EN EL MISMO
						estado.setDistancia( estado.getDistancia() +  dameRandom((kmSalto+10)* (dameRandom(3)-1)) - dameRandom(peloton.getVelPeloton()*6) );
						// -1 keeps this estado and its new gap, so the rider stays away.
						decide = -1;
					}else{								
						decide = 0;
						peloton.setVelPeloton(peloton.getVelPeloton()-1);
						if (dameRandom(2)==0)
							ponerTexto("REALLY GOOD TEAMS WORKING BEHIND","MUY BUENOS EQUIPOS TRABAJANDO EN EL PELOTON");
						estado.setDistancia( 0 );
						estado.setDistancia2( 0 );	
						peloton.quitarGrupo();
						racer.setEstadoCorredor(0);
					}
				}
				
				if (decide != -1)
					estado = new Estados(decide);
				
				// Still ahead: the gap grows by 0 to level times 3 minus 1 plus the factor term,
				// less a speed roll.
				if (decide == 1){ // VA DELANTE
					estado.setDistancia( dameRandom(racer.getNivel()*3) + estado.getDistancia() + dameRandom((kmSalto+20)* (dameRandom(3)-1)) - dameRandom(peloton.getVelPeloton()*5) );
					
					if (dameRandom(6)==0 && estado.getDistancia() > 40)
						ponerTexto("GO GO!","VAMOS VAMOS! TRANQUILO, A RITMO!");
				}
				break;
			}
			//// EN PELOTON NO LA VE
			case 2: {
				if (pendiente == 3){
					valorMedio = valorMedio - 150- dameRandom(100);
					peloton.setVelPeloton(peloton.getVelPeloton()-1);
				}
				if (pendiente == 1){
					valorMedio = valorMedio - dameRandom( ((carrera.getNivel() + 2)*25) );
				}					
				if (pendiente == 2){
					valorMedio = valorMedio - dameRandom( ((carrera.getNivel() + 2)*20) );
				}
				if (pendiente == 0){
					if (viento < 0){ 
						valorMedio = valorMedio + dameRandom( (Math.abs(viento) + carrera.getNivel() +3)*20);
					}
					if (viento > 0){
						valorMedio = valorMedio - dameRandom( Math.abs(viento) *20);
					}
				}
				valorMedio = valorMedio + dameRandom( carrera.getNivel() + 16);
				if (peloton.getVelPeloton() > 2){
					valorMedio = valorMedio - dameRandom( peloton.getVelPeloton()*8);
				}
				if (peloton.getVelPeloton() <= 2){
					valorMedio = valorMedio + dameRandom( peloton.getVelPeloton()*6 +1);
				}
				valorMedio = valorMedio - dameRandom( (peloton.getNumPeloton() + 2)/3 );
				
				int decide = decide1000(estado.getNumSigEstadosNo(),valorMedio);
				int posDecidida = decide;
				decide= estado.dameSigEstadoNo(decide);
				
				// State 2, caught or not. A passed gap test changes the gap by 0..kmSalto+9, less
				// a speed roll, plus 10..19, and stays in state 2; a failure returns to 0.
				if (decide==0){
					int p = estado.getDistancia();
					if (racer.getNivel()/100 + p - kmSalto + dameRandom(10) > dameRandom(20)+20) {
						int cambioSegundos = dameRandom(kmSalto+10)
								-dameRandom(peloton.getVelPeloton()*6)+10+dameRandom(10);
						estado.setDistancia( estado.getDistancia() + cambioSegundos );
						if (dameRandom(2)==0){
							if (cambioSegundos >0)
								ponerTexto("..GROUP WELL ORGANIZED!","EL GRUPO ESTA MUY BIEN ORGANIZADO");
							else
								ponerTexto("..BIG GROUP HIGH VELOCITY","EL PELOTON VENIA A MUCHO RITMO");
						}
						decide = 2;//Sigue Aun Escapando
					}else{
						decide = 0;
						peloton.setVelPeloton(peloton.getVelPeloton()-1);
						peloton.quitarGrupo();
						racer.setEstadoCorredor(0);
						ponerTexto("BIG TEAMS WELL ORGANIZED..","EQUIPOS GRANDES TRABAJANDO DETRAS");
						estado.setDistancia( 0);
					}
				}
				
				if (decide != -1)
					estado = new Estados(decide);
				
				// Half of the other transitions show the slot's phrase; slot 0 has its own
				// messages above.
				if (decide != -1 && dameRandom(2)==0 && posDecidida != 0)
					ponerTexto(estado.getFraseNo(posDecidida),estado.getFraseNoES(posDecidida));
				
				if (decide==2){
					estado.setDistancia(estado.getDistancia() +  15 + dameRandom((kmSalto+10)* (dameRandom(3)+1)) - dameRandom(peloton.getVelPeloton()*3) );
				}
				break;
			}
			//// EN PELOTON ESTADO TRES
			case 3: {
				if (pendiente == 3){
					valorMedio = valorMedio - 150- dameRandom(100);
					peloton.setVelPeloton(peloton.getVelPeloton()-1);
				}
				if (pendiente == 1){
					valorMedio = valorMedio - dameRandom( ((carrera.getNivel() + 2)*25) );
				}					
				if (pendiente == 2){
					valorMedio = valorMedio - dameRandom( ((carrera.getNivel() + 2)*20) );
				}
				if (pendiente == 0){
					if (viento < 0){ 
						valorMedio = valorMedio + dameRandom( (Math.abs(viento) + carrera.getNivel() +3)*20);
					}
					if (viento > 0){
						valorMedio = valorMedio - dameRandom( Math.abs(viento) *20);
					}
				}
				valorMedio = valorMedio + dameRandom( carrera.getNivel() + 16);
				if (peloton.getVelPeloton() > 2){
					valorMedio = valorMedio - dameRandom( peloton.getVelPeloton()*8);
				}
				if (peloton.getVelPeloton() <= 2){
					valorMedio = valorMedio + dameRandom( peloton.getVelPeloton()*6 +1);
				}
				valorMedio = valorMedio - dameRandom( (peloton.getNumPeloton() + 2)/3 );
				
				int decide = decide1000(estado.getNumSigEstadosNo(), valorMedio);
				decide= estado.dameSigEstadoNo(decide);
				
				// State 3 caught: the same test and gap change as state 2, with messages on a 1 in
				// 7 roll.
				if (decide==0){
					int p = estado.getDistancia();
					if (racer.getNivel()/100 + p - kmSalto + dameRandom(10) > dameRandom(20)+20) {
						int cambioSegundos = dameRandom(kmSalto+10)
								-dameRandom(peloton.getVelPeloton()*5)+10+dameRandom(10);
						estado.setDistancia( estado.getDistancia() + cambioSegundos );
						
						if (dameRandom(7)==0){
							if (cambioSegundos >0)
								ponerTexto("COME ON GUYS!","VAMOS QUE PODEIS!");
							else
								ponerTexto("BIG GROUP ACCELERATING","EL PELOTON AUMENTA EL RITMO");
						}
						decide = 3;//Sigue Aun Escapando
					}else{
						decide = 0;
						peloton.setVelPeloton(peloton.getVelPeloton()-1);
						peloton.quitarGrupo();	
						if (dameRandom(3)==0)
							ponerTexto("SO SMALL DIFERENCE","NO HABIA DIFERENCIA..");
						estado.setDistancia( 0);
						racer.setEstadoCorredor(0);
					}
				}
				
				//PERDISTE LA CABEZA DE CARRERA
				if (decide==5){
					// Losing the head. The test subtracts half the current energy, so at 300
					// energy the left side drops by 150. On success the gap splits into half plus
					// or minus up to a third: a gap of 90 gives 45 plus or minus up to 29, which
					// becomes the second gap.
					int p = estado.getDistancia();
					if (racer.getNivel()/100 + p - kmSalto + dameRandom(10)
							- racer.getEnergiaActual()/2
							> dameRandom(20)+20) {
						estado.setDistancia( estado.getDistancia() + dameRandom((kmSalto+10)*-1)
								- dameRandom(peloton.getVelPeloton()*5));
						
						int separaDistancia = estado.getDistancia()/2 + dameRandom(estado.getDistancia()/3) * (dameRandom(3)-1);
						estado.setDistancia(estado.getDistancia()-separaDistancia);//Aqui Grupo Nuevo
						estado.setDistancia2(separaDistancia);
						
						int cambioSegundos = dameRandom(kmSalto+10) - dameRandom(peloton.getVelPeloton()*6)+10+dameRandom(10);
						estado.setDistancia( estado.getDistancia() + cambioSegundos/2 );
						estado.setDistancia2(estado.getDistancia2() + cambioSegundos/3);
						
						if (cambioSegundos > 0)
							ponerTexto("HEAD LOST","PIERDES CONTACTO CON CABEZA DE CARRERA");
						else
							ponerTexto("YOU LOST THE HEAD","SE TE ESCAPA EL GRUPO");
						
						decide = 5;
					}else{
						decide = 0;
						peloton.setVelPeloton(peloton.getVelPeloton()-1);
						if (dameRandom(3)==0)
							ponerTexto("..PELOTON RULES","EL PELOTON ESTA A LO QUE ESTA");
						estado.setDistancia( 0);
						peloton.quitarGrupo();				
						racer.setEstadoCorredor(0);
					}
				}

				if (decide != -1)
					estado = new Estados(decide);
				
				if (decide==2 || decide ==3){
					estado.setDistancia( estado.getDistancia() + 15 + dameRandom((kmSalto+10)* (dameRandom(3)+1)) - dameRandom(peloton.getVelPeloton()*3) );
				}
				
				// Seconds added to both gaps when the split holds: 5..24 plus 0..kmSalto-1, minus
				// a peloton-speed roll and plus a group-speed roll, halved for each gap.
				int segundosSumaResta = dameRandom(20)+5 + dameRandom(kmSalto) - dameRandom(peloton.getVelPeloton()+1)* 3 
						+ dameRandom(peloton.getVelGrupo()+1 )* 3;
				
				if (decide==5){
					estado.setDistancia( estado.getDistancia() +  segundosSumaResta/2);
					estado.setDistancia2( estado.getDistancia2() +  segundosSumaResta/2);
				}
				break;
			}
			//// ESTADO CINCO, DOS PELOTONES DETRAS
			case 5: {
				if (pendiente == 3){
					valorMedio = valorMedio - 150- dameRandom(100);
					peloton.setVelPeloton(peloton.getVelPeloton()-1);
				}
				if (pendiente == 1){
					valorMedio = valorMedio - dameRandom( ((carrera.getNivel() + 2)*25) );
				}					
				if (pendiente == 2){
					valorMedio = valorMedio - dameRandom( ((carrera.getNivel() + 2)*20) );
				}
				if (pendiente == 0){
					if (viento < 0){ 
						valorMedio = valorMedio + dameRandom( (Math.abs(viento) + carrera.getNivel() +3)*20);
					}
					if (viento > 0){
						valorMedio = valorMedio - dameRandom( Math.abs(viento) *20);
					}
				}
				valorMedio = valorMedio + dameRandom( carrera.getNivel() + 16);
				if (peloton.getVelPeloton() > 2){
					valorMedio = valorMedio - dameRandom( peloton.getVelPeloton()*8);
				}
				if (peloton.getVelPeloton() <= 2){
					valorMedio = valorMedio + dameRandom( peloton.getVelPeloton()*6 +1);
				}
				valorMedio = valorMedio - dameRandom( (peloton.getNumPeloton() + 2)/3 );
				
				int decide = decide1000(estado.getNumSigEstadosNo(), valorMedio);
				decide= estado.dameSigEstadoNo(decide);
				int cambioSegundos;
				
				// State 5 back to alone. The test uses the second gap less 0..kmSalto+9. Failing
				// clears the second gap and moves the first by up to kmSalto either way, adding
				// 0..19 instead when that would leave 20 or less.
				if (decide==2){
					int p2 = estado.getDistancia2()-dameRandom(kmSalto+10);
					if (racer.getNivel()/100 + p2 - kmSalto + dameRandom(10) > dameRandom(20)+20){
						//PUEDE SEGUIR
						decide = 5;
					}else{
						estado.setDistancia2( 0 );
						cambioSegundos = dameRandom(kmSalto) - dameRandom(kmSalto);
						if (estado.getDistancia() + cambioSegundos > 20){
							estado.setDistancia( estado.getDistancia() + cambioSegundos);
						}else{
							estado.setDistancia( estado.getDistancia() + dameRandom(20) );
						}
					}
				}
				
				//ACELERA EL DE ADELANTE
				if (decide==3){
					// Catching the group ahead uses level times 3, so the level counts here,
					// unlike the level/100 tests. A first gap under 15 means the head is close.
					int p = estado.getDistancia();
					if (racer.getNivel()*3 + p - kmSalto + dameRandom(10) > dameRandom(20)+20) {
						int cambioSegundos1 = dameRandom(kmSalto+10) - dameRandom(40)+10+dameRandom(10);
						estado.setDistancia( estado.getDistancia() + cambioSegundos1 );
						
						if (estado.getDistancia() < 15){ //CABEZA CERCA
							int p2 = estado.getDistancia2();// distancia versus el grupo de la cabeza
							if (racer.getNivel() + p2 - kmSalto + dameRandom(10) > dameRandom(20)+20) {
								decide = 3;
								cambioSegundos1 = dameRandom(kmSalto+10) +10- dameRandom(10);
								estado.setDistancia2( estado.getDistancia2() + cambioSegundos1 );
								ponerTexto("WELL POSITIONED","MUY BUENA POSICION");
							} else {
								decide = 0;
								estado.setDistancia(0 );
								estado.setDistancia2(0 );
								ponerTexto("ALL ADVENTURES FINISHED","SE ACABARON LAS AVENTURAS");
							}
						} else { //CABEZA LEJOS
							int p2 = estado.getDistancia2();// distancia versus el grupo de la cabeza
							if (racer.getNivel() + p2 - kmSalto + dameRandom(10) > dameRandom(20)+20) {
								decide = 5;
								cambioSegundos = dameRandom(kmSalto+10) +10- dameRandom(10);
								estado.setDistancia2( estado.getDistancia2() + cambioSegundos );
							} else{
								decide = 0;
								estado.setDistancia(0 );
								estado.setDistancia2(0 );
								ponerTexto("..BIG TEAMS WORKING BEHIND","EQUIPAZOS TRABAJANDO DETRAS");
							}
						}
					} else {
						int p2 = estado.getDistancia2();// distancia versus el grupo de atras
						if (racer.getNivel() + p2 - kmSalto + dameRandom(10) > dameRandom(20)+20) {
							decide = 2;//PASA A ESTAR SOLO
							int cambioSegundos1 = dameRandom(kmSalto+10) +10- dameRandom(10);
							estado.setDistancia2( estado.getDistancia2() + cambioSegundos1 );
							ponerTexto("..NOW YOU HAVE OPTIONS","AHORA TIENES QUE SER INTELIGENTE");
						} else {
							decide = 0;
							estado.setDistancia( 0 );
							estado.setDistancia2(  0 );
							ponerTexto("..BIG GROUP RULES","EL PELOTON MANDA");
						}
					}
				}
				
				if (decide != -1)
					estado = new Estados(decide);
				
				if (decide != -1)
					dameRandom(2);
				break;
			}
			//// EN PELOTON ESTADO 6
			case 6: {
				if (pendiente == 3){
					valorMedio = valorMedio - 150- dameRandom(100);
					peloton.setVelPeloton(peloton.getVelPeloton()-1);
				}
				if (pendiente == 1){
					valorMedio = valorMedio - dameRandom( ((carrera.getNivel() + 2)*25) );
				}					
				if (pendiente == 2){
					valorMedio = valorMedio - dameRandom( ((carrera.getNivel() + 2)*20) );
				}
				if (pendiente == 0){
					if (viento < 0){ 
						valorMedio = valorMedio + dameRandom( (Math.abs(viento) + carrera.getNivel() +3)*20);
					}
					if (viento > 0){
						valorMedio = valorMedio - dameRandom( Math.abs(viento) *20);
					}
				}
				valorMedio = valorMedio + dameRandom( carrera.getNivel() + 16);
				if (peloton.getVelPeloton() > 2){
					valorMedio = valorMedio - dameRandom( peloton.getVelPeloton()*8);
				}
				if (peloton.getVelPeloton() <= 2){
					valorMedio = valorMedio + dameRandom( peloton.getVelPeloton()*6 +1);
				}
				valorMedio = valorMedio - dameRandom( (peloton.getNumPeloton() + 2)/3 );
				
				int decide = decide1000(estado.getNumSigEstadosNo(),valorMedio);
				int posDecidida = decide;					
				decide= estado.dameSigEstadoNo(decide);
				
				// State 6 caught. The second gap becomes group speed minus kmSalto plus 0..9 minus
				// peloton speed. Above 20..39 the state stays 6; otherwise the second gap clears
				// and the state becomes 1.
				if (decide==1){
					int cambioSegundos = dameRandom(kmSalto+racer.getNivel());
					estado.setDistancia( estado.getDistancia() + cambioSegundos );
					
					estado.getDistancia2();						
					estado.setDistancia2( peloton.getVelGrupo() - kmSalto + dameRandom(10) - peloton.getVelPeloton() );
					
					if (estado.getDistancia2() > dameRandom(20)+20){
						decide = 6;
						ponerTexto("BIG GROUP GOOD WORK","PELOTON ACELERANDO");
					}else{
						estado.setDistancia2( 0 );
						ponerTexto("NEW ORGANIZATION BEHIND","NUEVA ORGANIZACION EN EL PELOTON");
					}
				}
				
				// State 6 with the group: the same level-times-3 test as state 5, with the
				// close-head check at 15.
				if (decide==3){
					int p = estado.getDistancia();
					if (racer.getNivel()*3 + p - kmSalto + dameRandom(10) > dameRandom(20)+20) {
						int cambioSegundos = dameRandom(kmSalto+10) - dameRandom(40)+10+dameRandom(10);
						estado.setDistancia( estado.getDistancia() + cambioSegundos );
						int cambioSegundos1;
						
						if (estado.getDistancia() < 15){
							int p2 = estado.getDistancia2();// distancia versus el grupo de la cabeza
							if (racer.getNivel() + p2 - kmSalto + dameRandom(10) > dameRandom(20)+20) {
								decide = 3;
								cambioSegundos = dameRandom(kmSalto+10)+10 - dameRandom(10);
								estado.setDistancia2( estado.getDistancia2() + cambioSegundos );
								if (dameRandom(3)==0)
									ponerTexto("YOU TRY BUT..","LO INTENTASTE");
							} else {
								decide = 0;
								cambioSegundos1 = dameRandom(kmSalto+10)+10 - dameRandom(10);
								estado.setDistancia( estado.getDistancia() + cambioSegundos1 );
								estado.setDistancia2(0 );
								ponerTexto("SUPER TEAMS WORKING..","VARIOS EQUIPOS COLABORANDO");
							}
						} else {
							int p2 = estado.getDistancia2();// distancia versus el grupo de la cabeza
							if (racer.getNivel() + p2 - kmSalto + dameRandom(10) > dameRandom(20)+20) {
								decide = 6;
								cambioSegundos1 = dameRandom(kmSalto+10)+10 - dameRandom(10);
								estado.setDistancia2( estado.getDistancia2() + cambioSegundos1 );
							} else{
								decide = 1;
								estado.setDistancia2( 0 );
								ponerTexto("GROUP FINISHED","TE QUEDAS TU POR DELANTE");
							}
						}
					} else {
						int p2 = estado.getDistancia2();// distancia versus el grupo de atras
						if (racer.getNivel() + p2 - kmSalto + dameRandom(10) > dameRandom(20)+20) {
							decide = 3;
							int cambioSegundos = dameRandom(kmSalto+10) +10- dameRandom(10);
							estado.setDistancia( estado.getDistancia() + cambioSegundos );
							ponerTexto("..WORKING IN A GROUP","INTENTA JUGAR BIEN TUS CARTAS");
							estado.setDistancia2( 0 );
							// Joining the group sets the player's estadoCorredor to 1.
							racer.setEstadoCorredor(1);
						} else {
							decide = 0;
							estado.setDistancia( 0 );
							estado.setDistancia2( 0 );
							ponerTexto("GROUPED","TODO AGRUPADO");
						}
					}
				}
				
				if (decide != -1 && dameRandom(2)==0 && posDecidida != 0)
					ponerTexto(estado.getFraseNo(posDecidida),estado.getFraseNoES(posDecidida));

				if (decide != -1)
					estado = new Estados(decide);
				break;
			}
			default:
				break;
			}
		}else{ 
			// Yes gives larger skill gains and costs energy on every slope. Flat costs 12..41,
			// plus (kmSalto - team level - flat/100)/3 + 8 when positive. kmSalto 29, team level 5
			// and flat 300 give 7 + 8 = 15 more, so 27..56 in all.
			switch (pendiente){			//Gasta energia de acorde a posicion
			case 0: {
				racer.setNivelLlano(racer.getNivelLlano() + dameRandom(kmSalto/4) );
				int restar = dameRandom(30)+12;
				if ((kmSalto - racer.nivelEquipo - racer.getNivelLlano()/100)/3 + 8 > 0)
					restar = (kmSalto - racer.nivelEquipo - racer.getNivelLlano()/100)/3 + restar + 8;
				racer.setEnergiaActual(racer.getEnergiaActual() - restar);
				break;
			}
			// A climb costs 18..52 plus the same term, then 0 to tipo times 10 minus 1 more.
			case 1: {
				racer.setNivelMontana(racer.getNivelMontana() + dameRandom(kmSalto/3));
				int restar = dameRandom(35)+18;
				if ((kmSalto - racer.nivelEquipo - racer.getNivelMontana()/100)/3 + 15 > 0)
					restar = (kmSalto - racer.nivelEquipo - racer.getNivelMontana()/100)/3 + restar + 8;
				racer.setEnergiaActual(racer.getEnergiaActual() - restar - dameRandom(tipoEtapa[etapaJugando]*10));
				break;
			}
			// A descent costs 0..24 plus the term when it is positive, the cheapest of the slopes.
			case 2: {
				racer.setNivelDescenso(racer.getNivelDescenso() + dameRandom(kmSalto/3));
				int restar = dameRandom(25);
				if ((kmSalto - racer.nivelEquipo - racer.getNivelDescenso()/100)/3 > 0)
					restar = restar + (kmSalto - racer.nivelEquipo - racer.getNivelDescenso()/100)/3;
				racer.setEnergiaActual(racer.getEnergiaActual() - restar);
				break;
			}
			case 3: {
				racer.setNivelLlano(racer.getNivelLlano() + dameRandom(kmSalto/4) );
				int restar = dameRandom(30)+12;
				if ((kmSalto - racer.nivelEquipo - racer.getNivelLlano()/100)/3 + 8 > 0)
					restar = (kmSalto - racer.nivelEquipo - racer.getNivelLlano()/100)/3 + restar + 8;
				racer.setEnergiaActual(racer.getEnergiaActual() - restar);
				break;
			}
			default:
				break;
			}
			
			actualizaXPyNivel();
			
			switch (estado.getIndexEstado()){
			case 0: {
				// On yes, slope 3 raises valorMedio by 51..150 instead of lowering it.
				if (pendiente == 3){
					valorMedio = valorMedio + 150- dameRandom(100);
					peloton.setVelPeloton(peloton.getVelPeloton()-1);
				}
				if (pendiente == 0){
					if (viento < 0){ 
						valorMedio = valorMedio + dameRandom( (Math.abs(viento) + carrera.getNivel() +3)*20);
					}
					if (viento > 0){
						valorMedio = valorMedio - dameRandom( (Math.abs(viento) + racer.getNivelLlano()/100 +3)*20 );
					}
					valorMedio = valorMedio - dameRandom( racer.getNivelLlano()/100 +1);
				}
				//NIVEL montaña
				if (pendiente == 1){
					valorMedio = valorMedio - dameRandom( (carrera.getNivel() + 1) * 6);
					valorMedio = valorMedio - dameRandom(racer.getNivelMontana()/100 +1);
				}					
				//NIVEL descenso
				if (pendiente == 2){
					valorMedio = valorMedio + dameRandom( (carrera.getNivel() + 1) * 6);
					valorMedio = valorMedio - dameRandom(racer.getNivelLlano()/100 +1);
					if (meteo < 0){ 
						valorMedio = valorMedio + dameRandom( Math.abs(meteo) * 5 + 1);
					}
				}
				valorMedio = valorMedio + dameRandom( carrera.getNivel() + 16);
				//VELOCIDADES PELOTON
				if (peloton.getVelPeloton() > 2){
					valorMedio = valorMedio - dameRandom( (peloton.getVelPeloton()*8) +1);
				}
				if (peloton.getVelPeloton() <= 2){
					valorMedio = valorMedio + dameRandom( (peloton.getVelPeloton() +1)*6);
				}
				valorMedio = valorMedio - dameRandom( (peloton.getNumPeloton() + 2)/3 );
				
				// Yes uses the Sig transitions, with their own phrases from getFrase.
				int decide = decide1000(estado.getNumSigEstados(), valorMedio);
				int posDecidida = decide;
				decide= estado.dameSigEstado(decide);
				
				if (decide != -1){
					ponerTexto(estado.getFrase(posDecidida),estado.getFraseES(posDecidida));
					estado = new Estados(decide); 
				}
				
				int p = dameRandom(20)+20 + dameRandom(kmSalto) - dameRandom(peloton.getVelPeloton()+1)* 3;
				
				if (decide==1){
					racer.setEstadoCorredor(1);
					// Going ahead sets the player's estadoCorredor to 1, and the gap grows by
					// three rolls: 0..kmSalto-1, 0 to (level + 10) times 2 minus 1, and 0 to team
					// level + 4.
					estado.setDistancia( estado.getDistancia() + dameRandom(kmSalto)+dameRandom((racer.getNivel()+10)*2) + dameRandom(racer.getNivelEquipo()+5));
				}										
				
				if (decide==3){
					// crearGrupo runs twice in these branches, and the second call's return value
					// becomes the gap.
					peloton.crearGrupo(kmSalto,kmMeta, carrera.getNivel());
					racer.setEstadoCorredor(1);
					estado.setDistancia(peloton.crearGrupo(kmSalto,kmMeta, carrera.getNivel())); 
				}
				
				if (decide==2){
					peloton.crearGrupo(kmSalto,kmMeta, carrera.getNivel());
					estado.setDistancia(peloton.crearGrupo(kmSalto,kmMeta, carrera.getNivel())); 
				}
				break;
			}
			case 1: {
				if (pendiente == 3){
					valorMedio = valorMedio + 150- dameRandom(100);
					peloton.setVelPeloton(peloton.getVelPeloton()-1);
				}
				if (pendiente == 0){
					if (viento < 0){ 
						valorMedio = valorMedio + dameRandom( (Math.abs(viento) + carrera.getNivel() +3)*20);
					}
					if (viento > 0){
						valorMedio = valorMedio - dameRandom( (Math.abs(viento) + racer.getNivelLlano()/100 +3)*20 );
					}
					valorMedio = valorMedio - dameRandom( racer.getNivelLlano()/100 +1);
				}
				if (pendiente == 1){
					valorMedio = valorMedio - dameRandom( (carrera.getNivel() + 1) * 6);
					valorMedio = valorMedio - dameRandom(racer.getNivelMontana()/100 +1);
				}					
				if (pendiente == 2){
					valorMedio = valorMedio + dameRandom( (carrera.getNivel() + 1) * 6);
					valorMedio = valorMedio - dameRandom(racer.getNivelLlano()/100 +1);
					if (meteo < 0){ 
						valorMedio = valorMedio + dameRandom( Math.abs(meteo) * 5 + 1);
					}
				}
				valorMedio = valorMedio + dameRandom( carrera.getNivel() + 16);
				if (peloton.getVelPeloton() > 2){
					valorMedio = valorMedio - dameRandom( (peloton.getVelPeloton()*8) +1);
				}
				if (peloton.getVelPeloton() <= 2){
					valorMedio = valorMedio + dameRandom( (peloton.getVelPeloton() +1)*6);
				}
				valorMedio = valorMedio - dameRandom( (peloton.getNumPeloton() + 2)/3);		
				
				int decide = decide1000(estado.getNumSigEstados(), valorMedio);
				int posDecidida = decide;
				decide= estado.dameSigEstado(decide);
				
				if (decide != -1){
					ponerTexto(estado.getFrase(posDecidida),estado.getFraseES(posDecidida));
				}
				
				// Intentan Escapar
				if (decide==3){
					// Trying to join from state 1. A pass keeps the group and changes the gap with
					// the group size; a fail speeds up the peloton and stays in state 1.
					int p = estado.getDistancia();
					if (racer.getNivel()/100 + p - kmSalto + dameRandom(10) > dameRandom(20)+20){
						//PUEDE SEGUIR EN EL GRUPO DE ADELANTE
						peloton.crearGrupo(kmSalto,kmMeta,carrera.getNivel());
						estado.setDistancia( estado.getDistancia() +  dameRandom((kmSalto+10)* (dameRandom(3)-1)) + dameRandom(peloton.getNumGrupo()+1) - dameRandom(peloton.getVelPeloton()*6));
					}else{
						decide = 1;
						peloton.setVelPeloton(peloton.getVelPeloton()+1);
						ponerTexto("GOOD TALENTS WORKING BUT..","UN GRUPO HA INTENTADO UNIRSE..");
						estado.setDistancia( estado.getDistancia() + dameRandom((kmSalto+10)* (dameRandom(3)-1)) - dameRandom(peloton.getVelPeloton()*6) );
					}
				}	
				
				if (decide==0){
					int p = estado.getDistancia();
					// This catch test adds 0..19 instead of 0..9, so holding the gap is a little
					// easier.
					if (racer.getNivel()/100 + p - kmSalto + dameRandom(20) > dameRandom(20)+20){
						//SIGUE EN EL MISMO
						estado.setDistancia( estado.getDistancia() +  dameRandom((kmSalto+10)* (dameRandom(3)-1)) - dameRandom(peloton.getVelPeloton()*5) );
						decide = 1;
					}else{
						decide = 0;
						peloton.setVelPeloton(peloton.getVelPeloton()-1);
						ponerTexto("BIG GROUP WORKING SO..","PELOTON TRABAJANDO MUY BIEN");
						estado.setDistancia( 0 );
						peloton.quitarGrupo();
						racer.setEstadoCorredor(0);
					}
				}
				
				if (decide != -1)
					estado = new Estados(decide);
				
				// Seconds gained while ahead: 20..39 plus 0..kmSalto-1, less 0 to speed times 3,
				// plus a skill roll for the slope. kmSalto 29 and speed 2 give 14 to 67 before the
				// skill roll.
				int segundosSumaResta = dameRandom(20)+20 + dameRandom(kmSalto) - dameRandom(peloton.getVelPeloton()+1)* 3;
				
				if (pendiente == 0)
					segundosSumaResta = segundosSumaResta + dameRandom( racer.getNivelLlano() /100 );
				if (pendiente == 1)
					segundosSumaResta = segundosSumaResta + dameRandom( racer.getNivelMontana() /100 );
				if (pendiente == 2)
					segundosSumaResta = segundosSumaResta + dameRandom( racer.getNivelDescenso() /100 );
				
				if (decide==1){
					racer.setEstadoCorredor(1);
					estado.setDistancia( estado.getDistancia() + segundosSumaResta );
				}
				break;
			}
			case 2: { // YA HAY ESCAPADA
				if (pendiente == 3){
					valorMedio = valorMedio + 150- dameRandom(100);
					peloton.setVelPeloton(peloton.getVelPeloton()-1);
				}
				if (pendiente == 0){
					if (viento < 0){ 
						valorMedio = valorMedio + dameRandom( (Math.abs(viento) + carrera.getNivel() +3)*20);
					}
					if (viento > 0){
						valorMedio = valorMedio - dameRandom( (Math.abs(viento) + racer.getNivelLlano()/100 +3)*20 );
					}
					valorMedio = valorMedio - dameRandom( racer.getNivelLlano()/100 +1);
				}
				if (pendiente == 1){
					valorMedio = valorMedio - dameRandom( (carrera.getNivel() + 1) * 6);
					valorMedio = valorMedio - dameRandom(racer.getNivelMontana()/100 +1);
				}					
				if (pendiente == 2){
					valorMedio = valorMedio + dameRandom( (carrera.getNivel() + 1) * 6);
					valorMedio = valorMedio - dameRandom(racer.getNivelLlano()/100 +1);
					if (meteo < 0){ 
						valorMedio = valorMedio + dameRandom( Math.abs(meteo) * 5 + 1);
					}
				}
				valorMedio = valorMedio + dameRandom( carrera.getNivel() + 16);
				if (peloton.getVelPeloton() > 2){
					valorMedio = valorMedio - dameRandom( (peloton.getVelPeloton()*8) +1);
				}
				if (peloton.getVelPeloton() <= 2){
					valorMedio = valorMedio + dameRandom( (peloton.getVelPeloton() +1)*6);
				}
				valorMedio = valorMedio - dameRandom( (peloton.getNumPeloton() + 2)/3);		
				
				int decide = decide1000(estado.getNumSigEstados(), valorMedio);
				int posDecidida = decide;
				decide= estado.dameSigEstado(decide);
				
				int segundosSumaResta = dameRandom(20)+ 20 + dameRandom(kmSalto) - dameRandom(peloton.getVelPeloton()+1)* 3;
				if (pendiente == 0)
					segundosSumaResta = segundosSumaResta + dameRandom( racer.getNivelLlano() /100 );
				if (pendiente == 1)
					segundosSumaResta = segundosSumaResta + dameRandom( racer.getNivelMontana() /100 );
				if (pendiente == 2) {
					int i = segundosSumaResta + dameRandom( racer.getNivelDescenso() /100 );
				}
				
				// Escapas GRUPITO ACELERA
				if (decide==3){
					// Attack from state 2. A pass grows the gap with a YOU RULE message; a fail
					// speeds up the peloton and stays in state 2.
					int p = estado.getDistancia();	
					if (racer.getNivel()/100 + p - kmSalto + dameRandom(10) > dameRandom(20)+20) {
						estado.setDistancia( estado.getDistancia() + dameRandom((kmSalto+10)* (dameRandom(3)-1)) + dameRandom(peloton.getNumGrupo()+1) - dameRandom(peloton.getVelPeloton()*6) );
						ponerTexto("YOU RULE","ASI SE HACE");
					}else{
						decide = 2;
						peloton.setVelPeloton(peloton.getVelPeloton()+1);
						estado.setDistancia( estado.getDistancia() + dameRandom((kmSalto+10)* (dameRandom(3)-1)) - dameRandom(peloton.getVelPeloton()*6) );
						ponerTexto("NOT NOW","PARECE IMPOSIBLE POR AHORA..");
					}	
				}
				
				// Splitting from state 2 keeps the lower part of the gap as the second gap; a
				// failure moves to state 3.
				if (decide==5){
					int p = estado.getDistancia();
					if (racer.getNivel()/100 + p - kmSalto + dameRandom(20) > dameRandom(20)+20) {
						estado.setDistancia( estado.getDistancia() + dameRandom((kmSalto+10)* -1) - dameRandom(peloton.getVelPeloton()*5) );
						
						//ESCINDIMOS GRUPO EN VARIOS
						int separaDistancia = estado.getDistancia()/2 + dameRandom(estado.getDistancia()/3) * (-1);
						estado.setDistancia(estado.getDistancia()-separaDistancia);//Aqui Grupo Nuevo
						estado.setDistancia2(separaDistancia);
						
						decide = 5;
						ponerTexto("CAME ON, YOU CAN CONTINUE?","CREES QUE PODRAS COGERLOS?");
					} else {
						decide = 3;
						estado.setDistancia( estado.getDistancia() + dameRandom((kmSalto+10)* (dameRandom(3)-1)) - dameRandom(peloton.getVelPeloton()*5) );
						if (dameRandom(4)==0){
							ponerTexto("SO MUST GO ON!","AHORA SI QUE SI!! TU PUEDES!");	
						}else{																
							ponerTexto("GREAT WORK!","BUENA JUGADA, PIENSA BIEN AHORA");
						}
					}
				}
				
				//Nos dan caza por detras
				if (decide==0){	
					// Caught in state 2. A passed test keeps state 2; a failure removes the group
					// and returns to state 0.
					int p = estado.getDistancia();
					if (racer.getNivel()/100 + p - kmSalto + dameRandom(20) > dameRandom(20)+20){
						decide = 2;
					}else{
						decide = 0;
						estado.setDistancia(0);
						peloton.quitarGrupo();
						racer.setEstadoCorredor(0);
					}
				}
				
				if (decide != -1)
					ponerTexto(estado.getFrase(posDecidida),estado.getFraseES(posDecidida));
				
				if (decide != -1)
					estado = new Estados(decide);
				
				segundosSumaResta = dameRandom(20)+20 + dameRandom(kmSalto) - dameRandom(peloton.getVelPeloton()+1)* 3;
				if (pendiente == 0)
					segundosSumaResta = segundosSumaResta + dameRandom( racer.getNivelLlano() /100 );
				if (pendiente == 1)
					segundosSumaResta = segundosSumaResta + dameRandom( racer.getNivelMontana() /100 );
				if (pendiente == 2)
					segundosSumaResta = segundosSumaResta + dameRandom( racer.getNivelDescenso() /100 );
				
				if (decide==3 || decide ==2){
					estado.setDistancia( estado.getDistancia() + segundosSumaResta );
				}
				
				if (decide==5){
					estado.setDistancia( estado.getDistancia() +  segundosSumaResta/2);
					estado.setDistancia2( estado.getDistancia2() +  segundosSumaResta/2);
				}
				
				// decide 0 leaves the gap at 1.
				if (decide==0){
					estado.setDistancia( 0 );
					estado.setDistancia( 1 );
				}
				break;
			}
			case 3: {
				if (pendiente == 3){
					valorMedio = valorMedio + 150- dameRandom(100);
					peloton.setVelPeloton(peloton.getVelPeloton()-1);
				}
				if (pendiente == 0){
					if (viento < 0){ 
						valorMedio = valorMedio + dameRandom( (Math.abs(viento) + carrera.getNivel() +3)*20);
					}
					if (viento > 0){
						valorMedio = valorMedio - dameRandom( (Math.abs(viento) + racer.getNivelLlano()/100 +3)*20 );
					}
					valorMedio = valorMedio - dameRandom( racer.getNivelLlano()/100 +1);
				}
				if (pendiente == 1){
					valorMedio = valorMedio - dameRandom( (carrera.getNivel() + 1) * 6);
					valorMedio = valorMedio - dameRandom(racer.getNivelMontana()/100 +1);
				}					
				if (pendiente == 2){
					valorMedio = valorMedio + dameRandom( (carrera.getNivel() + 1) * 6);
					valorMedio = valorMedio - dameRandom(racer.getNivelLlano()/100 +1);
					if (meteo < 0){ 
						valorMedio = valorMedio + dameRandom( Math.abs(meteo) * 5 + 1);
					}
				}
				valorMedio = valorMedio + dameRandom( carrera.getNivel() + 16);
				if (peloton.getVelPeloton() > 2){
					valorMedio = valorMedio - dameRandom( (peloton.getVelPeloton()*8) +1);
				}
				if (peloton.getVelPeloton() <= 2){
					valorMedio = valorMedio + dameRandom( (peloton.getVelPeloton() +1)*6);
				}
				valorMedio = valorMedio - dameRandom( (peloton.getNumPeloton() + 2)/3);		
				
				int decide = decide1000(estado.getNumSigEstados(), valorMedio);
				int posDecidida = decide;
				decide= estado.dameSigEstado(decide);
				
				int segundosSumaResta = dameRandom(20)+20 + dameRandom(kmSalto) - dameRandom(peloton.getVelPeloton()+1)* 3;
				if (pendiente == 0)
					segundosSumaResta = segundosSumaResta + dameRandom( racer.getNivelLlano() /100 );
				if (pendiente == 1)
					segundosSumaResta = segundosSumaResta + dameRandom( racer.getNivelMontana() /100 );
				if (pendiente == 2)
					segundosSumaResta = segundosSumaResta + dameRandom( racer.getNivelDescenso() /100 );
				
				// In state 3 the gap grows before the transition is checked, so the tests below
				// see the larger gap.
				estado.setDistancia(estado.getDistancia() + segundosSumaResta);
				
				// Staying with the group. A pass changes the gap; a fail moves to state 6 with the
				// gap split.
				if (decide==1){
					int p = estado.getDistancia();
					if (racer.getNivel()/100 + p - kmSalto + dameRandom(10) > dameRandom(20)+20){
						estado.setDistancia( estado.getDistancia() + dameRandom((kmSalto+10)* (dameRandom(3)-1)) + dameRandom(peloton.getNumGrupo()+1) - dameRandom(peloton.getVelPeloton()*6) );
					}else{
						//perdemos el grupo
						decide = 6;
						peloton.setVelPeloton(peloton.getVelPeloton()+1);
						estado.setDistancia( estado.getDistancia() + dameRandom(kmSalto+10) - dameRandom(peloton.getVelPeloton()*6) );
						int separaDistancia = estado.getDistancia()/2 + dameRandom(estado.getDistancia()/3) * (-1);
						estado.setDistancia(estado.getDistancia()-separaDistancia);//Aqui Grupo Nuevo
						estado.setDistancia2(separaDistancia);
					}	
				}
				
				if (decide==5){
					int p = estado.getDistancia();
					if (racer.getNivel()/100 + p - kmSalto + dameRandom(20) > dameRandom(20)+20) {
						estado.setDistancia( estado.getDistancia() + dameRandom((kmSalto+10)* -1) - dameRandom(peloton.getVelPeloton()*5) );
						int separaDistancia = estado.getDistancia()/2 + dameRandom(estado.getDistancia()/3) * (-1);
						estado.setDistancia(estado.getDistancia()-separaDistancia);
						estado.setDistancia2(separaDistancia);
						decide = 5;
						ponerTexto("YOU'RE IN THE MIDDLE","ESTAS JUSTO ENTRES GRUPOS!");
					} else {
						decide = 0;
						estado.setDistancia( estado.getDistancia() + dameRandom((kmSalto+10)* (dameRandom(3)-1)) - dameRandom(peloton.getVelPeloton()*5) );
						peloton.quitarGrupo();
						racer.setEstadoCorredor(0);
					}
				}
				
				// Caught in state 3. A pass stays in 3 with the gap changed; a fail removes the
				// group and returns to 0.
				if (decide==0){
					int p = estado.getDistancia();
					if (racer.getNivel()/100 + p - kmSalto + dameRandom(20) > dameRandom(20)+20){
						decide = 3;
						int cambioSegundos = dameRandom(kmSalto+10) * dameRandom(3) - 1
								- dameRandom(peloton.getVelPeloton()*6) + 10 + dameRandom(10);
						estado.setDistancia( estado.getDistancia() + cambioSegundos );
						if (cambioSegundos > 0)
							ponerTexto("DIFFERENCE GROW","LAS DIFERENCIAS PARECE QUE AUMENTAN");
						else
							ponerTexto("LESS DIFERENCE","PEDRO, PON UN CRONOMETRO");
					}else{
						decide = 0;
						estado.setDistancia( 0 );
						peloton.quitarGrupo();
						racer.setEstadoCorredor(0);
						ponerTexto("BIG TEAMS WORKING","MUCHO TRABAJO EN EL PELOTON");
					}
				}
				
				if (decide != -1)
					ponerTexto(estado.getFrase(posDecidida),estado.getFraseES(posDecidida));
				
				if (decide != -1)
					estado = new Estados(decide);
				
				segundosSumaResta = dameRandom(20)+20 + dameRandom(kmSalto) - dameRandom(peloton.getVelPeloton()+1)* 3;
				if (pendiente == 0)
					segundosSumaResta = segundosSumaResta + dameRandom( racer.getNivelLlano() /100 );
				if (pendiente == 1)
					segundosSumaResta = segundosSumaResta + dameRandom( racer.getNivelMontana() /100 );
				if (pendiente == 2)
					segundosSumaResta = segundosSumaResta + dameRandom( racer.getNivelDescenso() /100 );
				
				if (decide==3 || decide ==2){
					estado.setDistancia( estado.getDistancia() + segundosSumaResta );
				}
				
				if (decide==5){
					estado.setDistancia( estado.getDistancia() +  segundosSumaResta/2);
					estado.setDistancia2( estado.getDistancia2() +  segundosSumaResta/2);
				}
				
				if (decide==0){
					estado.setDistancia( 0 );
					estado.setDistancia( 1 );
				}
				break;
			}
			// In states 5 and 6, yes follows the same rules and transition lists as no.
			case 5: {
				if (pendiente == 3){
					valorMedio = valorMedio - 150- dameRandom(100);
					peloton.setVelPeloton(peloton.getVelPeloton()-1);
				}
				if (pendiente == 1){
					valorMedio = valorMedio - dameRandom( ((carrera.getNivel() + 2)*25) );
				}					
				if (pendiente == 2){
					valorMedio = valorMedio - dameRandom( ((carrera.getNivel() + 2)*20) );
				}
				if (pendiente == 0){
					if (viento < 0){ 
						valorMedio = valorMedio + dameRandom( (Math.abs(viento) + carrera.getNivel() +3)*20);
					}
					if (viento > 0){
						valorMedio = valorMedio - dameRandom( Math.abs(viento) *20);
					}
				}
				valorMedio = valorMedio + dameRandom( carrera.getNivel() + 16);
				if (peloton.getVelPeloton() > 2){
					valorMedio -= dameRandom( peloton.getVelPeloton()*8);
				}
				if (peloton.getVelPeloton() <= 2){
					valorMedio += dameRandom( peloton.getVelPeloton()*6 +1);
				}
				valorMedio -= dameRandom( (peloton.getNumPeloton() + 2)/3);	
				
				int decide = decide1000(estado.getNumSigEstadosNo(), valorMedio);
				decide= estado.dameSigEstadoNo(decide);
				int cambioSegundos;
				
				if (decide==2){
					int p2 = estado.getDistancia2()-dameRandom(kmSalto+10);
					if (racer.getNivel()/100 + p2 - kmSalto + dameRandom(10) > dameRandom(20)+20){
						//PUEDE SEGUIR
						decide = 5;
					}else{
						estado.setDistancia2( 0 );
						cambioSegundos = dameRandom(kmSalto) - dameRandom(kmSalto);
						if (estado.getDistancia() + cambioSegundos > 20){
							estado.setDistancia( estado.getDistancia() + cambioSegundos);
						}else{
							estado.setDistancia( estado.getDistancia() + dameRandom(20) );
						}
					}
				}
				
				//ACELERA EL DE ADELANTE
				if (decide==3){
					int p = estado.getDistancia();
					if (racer.getNivel()*3 + p - kmSalto + dameRandom(10) > dameRandom(20)+20) {
						int cambioSegundos1 = dameRandom(kmSalto+10) - dameRandom(40)+10+dameRandom(10);
						estado.setDistancia( estado.getDistancia() + cambioSegundos1 );
						
						if (estado.getDistancia() < 15){ //CABEZA CERCA
							int p2 = estado.getDistancia2();// distancia versus el grupo de la cabeza
							if (racer.getNivel()/100 + p2 - kmSalto + dameRandom(10) > dameRandom(20)+20) {	
								decide = 3;
								cambioSegundos1 = dameRandom(kmSalto+10) +10- dameRandom(10);
								estado.setDistancia2( estado.getDistancia2() + cambioSegundos1 );
								if (dameRandom(2)==0)
									ponerTexto("..VERY WELL POSITIONED","BUEN TRABAJO, AHORA EN EL GRUPO");
							} else {
								decide = 0;
								estado.setDistancia(0 );
								estado.setDistancia2(0 );
								if (dameRandom(2)==0)
									ponerTexto("..BUT BIG GROUP WORKING WELL","NO DA RESPIRO EL PELOTON");
							}
						} else { //CABEZA LEJOS
							int p2 = estado.getDistancia2();// distancia versus el grupo de la cabeza
							if (racer.getNivel()/100 + p2 - kmSalto + dameRandom(10) > dameRandom(20)+20) {
								decide = 5;
								cambioSegundos = dameRandom(kmSalto+10) +10- dameRandom(10);	
								estado.setDistancia2( estado.getDistancia2() + cambioSegundos );
							} else{
								decide = 0;
								estado.setDistancia(0 );
								estado.setDistancia2(0 );
								ponerTexto("..PELOTON WELL ORGANIZED","EL PELOTON VA A UN RITMO ALTO");	
							}
						}
					} else {
						int p2 = estado.getDistancia2();// distancia versus el grupo de atras
						if (racer.getNivel()/100 + p2 - kmSalto + dameRandom(10) > dameRandom(20)+20) {
							decide = 3;
							int cambioSegundos1 = dameRandom(kmSalto+10) +10- dameRandom(10);
							estado.setDistancia2( estado.getDistancia2() + cambioSegundos1 );
							if (dameRandom(3)==0)
								ponerTexto("IUU! ALLEZ ALLEZ!!","GENIAL! GRAN TRABAJO..");
						} else {
							decide = 0;
							estado.setDistancia( 0);
							estado.setDistancia2( 0 );
							if (dameRandom(2)==0)
								ponerTexto("..REALLY GOOD WORK BEHIND","NI UNA DEJA EL PELOTON HOY..");
						}
					}
				}
				
				if (decide != -1)
					estado = new Estados(decide);
				
				if (decide != -1)
					dameRandom(2);
				break;
			}
			case 6: {
				if (pendiente == 3){
					valorMedio = valorMedio - 150- dameRandom(100);
					peloton.setVelPeloton(peloton.getVelPeloton()-1);
				}
				if (pendiente == 1){
					valorMedio = valorMedio - dameRandom( ((carrera.getNivel() + 2)*25) );
				}					
				if (pendiente == 2){
					valorMedio = valorMedio - dameRandom( ((carrera.getNivel() + 2)*20) );
				}
				if (pendiente == 0){
					if (viento < 0){ 
						valorMedio = valorMedio + dameRandom( (Math.abs(viento) + carrera.getNivel() +3)*20);
					}
					if (viento > 0){
						valorMedio = valorMedio - dameRandom( Math.abs(viento) *20);
					}
				}
				valorMedio = valorMedio + dameRandom( carrera.getNivel() + 16);	
				//VELOCIDADES PELOTON
				if (peloton.getVelPeloton() > 2){
					valorMedio = valorMedio - dameRandom( peloton.getVelPeloton()*8);
				}
				if (peloton.getVelPeloton() <= 2){
					valorMedio = valorMedio + dameRandom( peloton.getVelPeloton()*6 +1);
				}
				valorMedio = valorMedio - dameRandom( (peloton.getNumPeloton() + 2)/3);		
				
				int decide = decide1000(estado.getNumSigEstadosNo(), valorMedio);
				int posDecidida = decide;
				decide= estado.dameSigEstadoNo(decide);
				
				if (decide==1){
					int cambioSegundos = dameRandom(kmSalto+racer.getNivel());
					estado.setDistancia( estado.getDistancia() + cambioSegundos );
					
					estado.getDistancia2();
					estado.setDistancia2( peloton.getVelGrupo() - kmSalto + dameRandom(10) - peloton.getVelPeloton() );
					
					if (estado.getDistancia2() > dameRandom(20)+20){
						decide = 6;
						ponerTexto("BIG GROUP WANNA TALK","EL PELOTON QUIERE DECIR ALGO");
					}else{
						estado.setDistancia2( 0 );
					}
				}
				
				if (decide==3){
					int p = estado.getDistancia();
					if (racer.getNivel()*3 + p - kmSalto + dameRandom(10) > dameRandom(20)+20) {
						int cambioSegundos = dameRandom(kmSalto+10) - dameRandom(40)+10+dameRandom(10);
						estado.setDistancia( estado.getDistancia() + cambioSegundos );
						int cambioSegundos1;
						
						if (estado.getDistancia() < 15){
							int p2 = estado.getDistancia2();// distancia versus el grupo de la cabeza
							if (racer.getNivel()/100 + p2 - kmSalto + dameRandom(10) > dameRandom(20)+20) {
								decide = 2;
								cambioSegundos = dameRandom(kmSalto+10)+10 - dameRandom(10);
								estado.setDistancia2( estado.getDistancia2() + cambioSegundos );
								if (dameRandom(3)==0)
									ponerTexto("..YOU TRY BUT..","LO INTENTASTE..");
							} else {
								decide = 3;
								cambioSegundos1 = dameRandom(kmSalto+10)+10 - dameRandom(10);
								estado.setDistancia( estado.getDistancia() + cambioSegundos1 );
								estado.setDistancia2(0 );
								ponerTexto("SUPER TEAMS WORKING..","NUEVA SITUACION DE CARRERA!");
							}
						} else {
							int p2 = estado.getDistancia2();// distancia versus el grupo de la cabeza
							if (racer.getNivel()/100 + p2 - kmSalto + dameRandom(10) > dameRandom(20)+20) {
								decide = 5;
								cambioSegundos1 = dameRandom(kmSalto+10) + 10 - dameRandom(10);
								estado.setDistancia2( estado.getDistancia2() + cambioSegundos1 );
							} else{
								decide = 0;
								estado.setDistancia( 0 );
								estado.setDistancia2( 0 );
								ponerTexto("BAD DAY FOR ADVENTURES","NO ESTAN PERMITIDAS LAS AVENTURAS HOY PARECE..");
							}
						}
					} else {
						int p2 = estado.getDistancia2();// distancia versus el grupo de atras
						if (racer.getNivel()/100 + p2 - kmSalto + dameRandom(10) > dameRandom(20)+20) {
							decide = 2;
							int cambioSegundos = dameRandom(kmSalto+10) +10 - dameRandom(10);
							estado.setDistancia( estado.getDistancia() + cambioSegundos );
							ponerTexto("WORKING IN A GROUP","RECUPERATE Y A DAR LA SORPRESA");
							estado.setDistancia2( 0 );
							racer.setEstadoCorredor(1);
						} else {
							decide = 0;
							estado.setDistancia( 0 );
							estado.setDistancia2(  0 );
							ponerTexto("GROUPED","INTRATABLE PELOTON");
						}
					}
				}
				
				if (decide != -1 && dameRandom(2)==0)
					ponerTexto(estado.getFraseNo(posDecidida),estado.getFraseNoES(posDecidida));

				if (decide != -1)
					estado = new Estados(decide);
				break;
			}
			default:
				break;
			}
		}
		
		//El grupo de cabeza gasta fuerzas
		if (estado.getIndexEstado() > 1){
			// While a group exists, in states above 1, it tires. Its speed becomes 0 to speed +
			// size/2, and it spends size/2, plus 1 more above 2 riders and 2 more above 5. Speed 3
			// with 8 riders gives a new speed of 0..7 and 4 + 1 + 2 = 7 spent.
			int balas = peloton.getNumGrupo()/2;
			peloton.setVelGrupo(dameRandom(peloton.getVelGrupo() + peloton.getNumGrupo()/2 + 1));
			peloton.gastarBalasGrupo1(balas);
			if (peloton.getNumGrupo() > 2)
				peloton.gastarBalasGrupo1(1);
			if (peloton.getNumGrupo() > 5)
				peloton.gastarBalasGrupo1(2);
		}
    }

 //GUARDA EL INDEX DEL CORREDOR QUE HA GANADO LA ETAPA
	
	
	/** METODO PARA CALCULAR UN NUMERO CON RESULTADO ENTRE 0 Y nRandom-1 **/
	private int dameRandom(int nRandom){
		// A new Random on each call. For a bound of 0 or less it returns 0 instead of the
		// exception nextInt would throw; several formulas above pass bounds that can be 0 or
		// negative and get 0 from them.
		Random rand = new Random();
		int randomdescen = 0;
		if(nRandom>0) //por si por problemas le dieses 0
			randomdescen = rand.nextInt(nRandom);        		
		return randomdescen;
	}

	
	/*Dependiendo del valor entre 0 y 1000, devuelve el estado elegido. nRoads indica cuantas opciones hay (2,3,4 y 5 soportados,
	 * en otro caso devuelve -1) y midnum se resta a 500 para mover el umbral de cada eleccion.
	 */
	private int decide1000(int nRoads, int midnum){//nRoads indica cuantas salidas va a tener el camino. soporta 2,3,4,5
		Random decide = new Random();
		// A midValue outside 0..1000 makes every roll fall the same way: valorMedio -600 gives
		// 1100 and always route 0.
		int midValue=500-midnum;
		int rutaElegida=-1;
		//dado un valor random elegir dependiendo de 2,3,4,5 caminos
    	int aux=decide.nextInt(1000);
    	rutaElegida=0;
    	// With two roads, route 0 comes with probability midValue/1000.
    	if(nRoads==2){//por debajo de midValue el primer camino y en caso contrario el segundo
    		if(aux>=midValue){
    			rutaElegida=1;
    		}
    	}
    	else if(nRoads==3){
    		// With three roads, a first roll below midValue leads to a second roll between 0 and
    		// 1, and a roll above leads to one between 1 and 2, so route 1 can be reached both
    		// ways.
    		if(aux<midValue){
    			aux=decide.nextInt(1000);
    			if(aux>=midValue){
    				rutaElegida=1;
    			}
    		}
    		else{
    			aux=decide.nextInt(1000);
    			rutaElegida=2;
    			if(aux<midValue){
    				rutaElegida=1;
    			}
    		}
    	}
    	
    	else if(nRoads==4){
    		// With four roads, below gives 0 or 1 on a second roll and above gives 2 or 3.
    		if(aux<midValue){
    			rutaElegida=1;
    			aux=decide.nextInt(1000);
    			if(aux<midValue){
    				rutaElegida=0;
    			}
    		}
    		else{
    			rutaElegida=3;
    			aux=decide.nextInt(1000);
    			if(aux<midValue){
    				rutaElegida=2;
    			}
    		}
    	}
    	else if(nRoads==5){
    		// With five roads, below then below leaves a third roll between 0 and 1, below then
    		// above gives 2 or 3, and a first roll above gives 3 or 4.
    		if(aux<midValue){
    			aux=decide.nextInt(1000);
    			if(aux<midValue){
        			aux=decide.nextInt(1000);
        			if(aux>=midValue){
        				rutaElegida=1;
        			}
        		}
    			else{
    				rutaElegida=3;
    				aux=decide.nextInt(1000);
    				if(aux<midValue){
    					rutaElegida=2;
    				}
    			}
    		}
    		else if(aux<midValue){
    			rutaElegida=2;
    			aux=decide.nextInt(1000);
    			if(aux<midValue){
    				rutaElegida=1;
    			}
    		}
    		else{
    			rutaElegida=4;
    			aux=decide.nextInt(1000);
    			if(aux<midValue){
    				rutaElegida=3;
    			}
    		}
    	}
    	else{
    		rutaElegida=-1;
    	}
    	return rutaElegida;
	}

	
	/** FUNCION QUE SACA LAS CONCLUSIONES DE LAS ETAPAS*/
	private void sacarConclusionFinal(int noSi){		
		// Works out the final position. valorRandom starts at the peloton size, and lower is
		// better; the state, the gaps, the choice and the energy move it. Below 2 wins; above the
		// size the position is the size minus 0..29; in between it is 1..valorRandom with 1 lifted
		// to 2. With posicionDecidida, valorRandom itself is the position. indexGanador is set
		// alongside.
		mScene.unregisterTouchArea(yesRectangle);
		mScene.unregisterTouchArea(noRectangle);
		rectangleNegro.setAlpha(1);
		textoNegro.setVisible(true);
		
		
		//posibles resultados: ((POSICIONES EN EL GRUPO DEL EQUIPO)+(POSICIÓN DEL EQUIPO EN EL PELOTÓN))-DIFERENCIA ENERGÍA
		
		new Random();
		int valorRandom = peloton.getNumPeloton();
		boolean posicionDecidida=false;
		
		
		
		//CALCULOS ESTUDIANDO LOS POSIBLES ESTADOS. LOS VALORES SE DECIDEN DEPENDIENDO DE LA POSICION EN EL PELOTON,
		//LA ELECCIÓN HECHA AL SALTAR DE ESTADO Y DEL RESULTADO DE ALGUN CALCULO DE ALEATORIOS EN EL SWITCH. AL FINAL
		//SE SUMARAN MAS VALORES RANDOM, DIFERENCIA DE ENERGIA, ETC	
		switch(estado.getIndexEstado()){
		
		// For example, state 1 with a gap of 40 and 60 riders: 60 - 50 - 40 = -30 after this first
		// pass.
		case 1: if(estado.getDistancia()>30){
					valorRandom=valorRandom-50-estado.getDistancia();
					indexGanador=peloton.getRivales(dameRandom(peloton.getNumPeloton()));//escoge algun ganador del peloton
				}
				else{
					valorRandom=valorRandom-estado.getDistancia();
				}
				break;
		case 2: if(estado.getDistancia()>30){
					valorRandom=valorRandom+peloton.getNumGrupo();
					indexGanador=peloton.getRivales(dameRandom(peloton.getNumPeloton()));//escoge algun ganador del peloton
				}
				break;
		case 3: if(estado.getDistancia()>30){
					valorRandom=peloton.getNumGrupo()-dameRandom(racer.getNivel()+5);
					indexGanador=peloton.getRivales(dameRandom(peloton.getNumPeloton()));//escoge algun ganador del peloton
				}
				else{//la tendencia es que quede mas cerca del grupo
					valorRandom=valorRandom-(dameRandom(estado.getDistancia()/3)+5);
				}
				break;
		// Both gaps over 30 decides the position near the group size. indexGanador gets the group
		// size, which ponerConclusionFinal resets to 0 when it is above 11.
		case 5: if(estado.getDistancia()>30){
					if(estado.getDistancia2()>30){//si hay 30km desde el grupo al gran peloton estoy con el peloton a 30 del grupo
						valorRandom=dameRandom(10)+peloton.getNumGrupo()-5;
						indexGanador=peloton.getNumGrupo();
						posicionDecidida=true; //decidida la posicion porque estoy con todos
					}
					else{
						valorRandom=dameRandom(20)+valorRandom+peloton.getNumGrupo()-5;
						indexGanador=peloton.getRivales(dameRandom(peloton.getNumGrupo()));//escoge algun ganador del grupo
					}
				}
				else{
					if(estado.getDistancia2()>30){
						valorRandom=peloton.getNumGrupo()-dameRandom(30)-20;
						indexGanador=peloton.getRivales(dameRandom(peloton.getNumGrupo()));//escoge algun ganador del grupo
					}
					else{
					//El peloton esta con el grupo a menos de 30 kilometros y el grupo con el gran peloton a menos de 30km. Resultado random
					}
				}
					
				break;
		case 6: if(estado.getDistancia()>30){ //estoy a mas de 30 del peloton
					if(estado.getDistancia2()>30){ //y el peloton esta a mas de 30 km del grupo
						valorRandom=valorRandom-estado.getDistancia()-25+peloton.getNumGrupo();
						indexGanador=peloton.getRivales(dameRandom(peloton.getNumPeloton()));//escoge algun ganador del peloton
					}
					else{
						valorRandom=peloton.getNumGrupo();
						indexGanador=peloton.getRivales(dameRandom(peloton.getNumGrupo()));//escoge algun ganador del grupo
					}
				}
				else{
					if(estado.getDistancia2()>30){ //y el peloton esta a mas de 30 km del grupo
						valorRandom=peloton.getNumGrupo()-dameRandom(racer.getNivel()+3+30);
						indexGanador=peloton.getRivales(dameRandom(peloton.getNumGrupo()));//escoge algun ganador del grupo
					}
					else{
						valorRandom=valorRandom+dameRandom(20);
						indexGanador=peloton.getRivales(dameRandom(peloton.getNumPeloton()));//escoge algun ganador del peloton
					}
				}				
				break;
		}//final del switch
		
		//el terreno de la etapa decide que nivel sube
		
		if(noSi==0){//HAY QUE DECIDIR SI PONER O TRIUNFAR SOLO	
			// No adds skill for the slope and updates XP, with no energy cost.
			switch(pendiente){
				case 0:racer.setNivelLlano(racer.getNivelLlano() + dameRandom(kmSalto/4)); 
					break;
				case 1:racer.setNivelMontana(racer.getNivelMontana() + dameRandom(kmSalto/4));
					break;
				case 2:racer.setNivelDescenso(racer.getNivelDescenso()+dameRandom(kmSalto/4));
					break;
				case 3:racer.setNivelLlano(racer.getNivelLlano() + dameRandom(kmSalto/4));
					break;
			}			
			actualizaXPyNivel();
		}
		else{ //EL JUGADOR SE INTENTA ESCAPAR O SE HA PUESTO AL FRENTE         
				// Yes adds skill and costs energy as in sacarConclusion, and valorRandom drops by
				// a further 10..39.
				switch(pendiente){
				case 0: 
						racer.setNivelLlano(racer.getNivelLlano() + dameRandom(kmSalto/3));
						int restarE =dameRandom(30)+12;
						//le resto energia dependiendo de los kilometros y del nivel
						if((kmSalto-racer.nivelEquipo-(racer.getNivelLlano()/100))/3 +8 >0)
							restarE+=(kmSalto-racer.nivelEquipo-(racer.getNivelLlano()/100))/3 +8;
						racer.setEnergiaActual(racer.getEnergiaActual()-restarE);//le resto energia dependiendo de los kilometros y del nivel
					break;
				case 1:
						racer.setNivelMontana(racer.getNivelMontana() + dameRandom(kmSalto/3));
						int restarE2 =dameRandom(35)+18;
						if((kmSalto-racer.nivelEquipo-(racer.getNivelMontana()/100))/3 +8 >0)
							restarE2+=(kmSalto-racer.nivelEquipo-(racer.getNivelMontana()/100))/3 +8;
						racer.setEnergiaActual(racer.getEnergiaActual()-restarE2);//le resto energia dependiendo de los kilometros y del nivel
					break;
				case 2:
						racer.setNivelDescenso(racer.getNivelDescenso()+dameRandom(kmSalto/3));
						int restarE3=dameRandom(25);
						if(((kmSalto-racer.nivelEquipo-(racer.getNivelDescenso()/100))/3)>0)
							restarE3+=((kmSalto-racer.nivelEquipo-(racer.getNivelDescenso()/100))/3);
						racer.setEnergiaActual(racer.getEnergiaActual()-restarE3);//le resto energia dependiendo de los kilometros y del nivel
					break;
				case 3: 
						racer.setNivelLlano(racer.getNivelLlano() + dameRandom(kmSalto/3));
						int restarE4 =dameRandom(30)+12;
						if((kmSalto-racer.nivelEquipo-(racer.getNivelLlano()/100))/3 +8 >0)
							restarE4+=(kmSalto-racer.nivelEquipo-(racer.getNivelLlano()/100))/3 +8;
						racer.setEnergiaActual(racer.getEnergiaActual()-restarE4);//le resto energia dependiendo de los kilometros y del nivel
					break;
				}
			actualizaXPyNivel();
			
			valorRandom=valorRandom-dameRandom(30)-10; //RESTAMOS VALOR PARA QUE MEJORE SU POSICION
				
		}
		// A second pass by state adds to the first. Its thresholds include a roll of a fifth or a
		// third of the gap, so a gap of 40 in state 2 must exceed 30..37.
		switch(estado.getIndexEstado()){//ESTOS VALORES SON LOS QUE SE RESTAN O SUMAN EN LA POSICION TOTAL DEL PELOTÓN
		case 1: if(estado.getDistancia()>30){
					// A gap of 40 subtracts 30 plus 20.
					valorRandom=valorRandom-30-estado.getDistancia()/2;
					indexGanador=peloton.getRivales(dameRandom(peloton.getNumPeloton()));//escoge algun ganador del peloton
					if(dameRandom(3)==0)
						ponerTexto("THE DISTANCE SEEMS TO BE SUFFICIENT..", "LA DISTANCIA PARECE SUFICIENTE");
				}
				else{
					valorRandom=valorRandom-dameRandom(estado.getDistancia()/3)-5;
					if(dameRandom(8)==0)
						ponerTexto("...IN SECONDS!", "EN SEGUNDOS ESTA LA CARRERA");
					if(dameRandom(7)==0)
						ponerTexto("..ENOUGH ADVANTAGE?", "TIENES VENTAJA SUFICIENTE?");
				}
				break;
		case 2: if(estado.getDistancia()>dameRandom(estado.getDistancia()/5)+30){
					valorRandom=valorRandom+10+dameRandom(estado.getDistancia()/5)+5; //LO FASTIDIAMOS UN RATITO MAS
					indexGanador=peloton.getRivalesGrupo();//escoge algun ganador del grupo
					if(dameRandom(4)==0)
						ponerTexto("WINNER IS IN THE GROUP?", "ESTA EL GANADOR EN EL GRUPO?..");
				}
				break;
		case 3: if(estado.getDistancia()>dameRandom(estado.getDistancia()/5)+20){
					valorRandom=peloton.getNumGrupo();
					indexGanador=peloton.getRivalesGrupo();//escoge algun ganador del grupo
					if(dameRandom(4)==0){
						boolean esMujer = prefs.getBoolean("esMujer", false); 
						if(esMujer)
							ponerTexto("WINNER IS IN THE GROUP? GOOD LUCK", "LA GANADORA PARECE ESTAR EN EL GRUPO!!");
						else
							ponerTexto("WINNER IS IN THE GROUP? GOOD LUCK", "EL GANADOR PARECE ESTAR EN EL GRUPO!!");
					}
				}
				
				break;
		case 5: if(estado.getDistancia2()>dameRandom(estado.getDistancia()/5)+30){//SI QUEDA ENTRE EL GRUPO Y EL FINAL DEL PELOTON
					if(estado.getDistancia()>dameRandom(estado.getDistancia()/5)+30){ //UN POCO ANGUSTIANTE PORQUE PUEDE IR UN GRUPO POR DELANTE
						valorRandom=peloton.getNumGrupo();
						if(dameRandom(4)==0)
							ponerTexto("BIG DISTANCE WITH GROUP BUT COME ON!", "PUEDE QUE TENGAS DISTANCIA TODAVIA!");
					}
					else{//ESTÁMOS CON EL GRUPO HASTA EL FINAL, VALORES MEDIOS
						valorRandom=peloton.getNumGrupo();
						indexGanador=peloton.getRivalesGrupo();//escoge algun ganador del grupo
						if(dameRandom(4)==0)
							ponerTexto("VERY INTERESTING LAST KMS", "ESPECTACULARES ULTIMOS KM DE LA ETAPA DE HOY!");
					}
					
				}
				else{
					if(estado.getDistancia()>dameRandom(estado.getDistancia()/5)+30){ //GRUPO DEL EQUIPO POR DELANTE
						valorRandom=valorRandom+dameRandom(peloton.getNumGrupo());
						if(dameRandom(4)==0)
							ponerTexto("IT LOOKS LIKE WINNER IS IN THE GROUP", "PARECE QUE EL GANADOR ESTA EN EL GRUPO..");
					}
					else{//decidir resultado todo al final
						valorRandom=valorRandom+dameRandom(peloton.getNumGrupo());
						indexGanador=peloton.getRivales(dameRandom(peloton.getNumPeloton()));//escoge algun ganador del peloton
						if(dameRandom(4)==0)
							ponerTexto("WITHOUT BIG DIFFERENCES..", "LAS DIFERENCIAS SON MINIMAS!");
					}
				}
				
				
				break; //FIN CASO 5
		case 6: if(estado.getDistancia2()>dameRandom(estado.getDistancia()/3)+30){//SI QUEDA ENTRE EL GRUPO Y EL FINAL DEL PELOTON
					if(estado.getDistancia()>dameRandom(estado.getDistancia()/3)+20){
						valorRandom=valorRandom-estado.getDistancia()/3;//alguna diferencia hay pero puede resolver el grupo que se acerca 
						indexGanador=peloton.getRivalesGrupo();
						if(dameRandom(3)==0)
							ponerTexto("CAME ON YOU HAVE TIME!", "VAMOS VAMOS QUE TIENES TIEMPO");
					}
					else{
						valorRandom=valorRandom+dameRandom(peloton.getNumGrupo());
						indexGanador=peloton.getRivalesGrupo();//escoge algun ganador del grupo
						if(dameRandom(3)==0)
							ponerTexto("SMALL GROUP IS CLOSE..", "SE TE ESTA ACERCANDO UN GRUPO..");
					}
				}
				else{
					if(estado.getDistancia()>dameRandom(estado.getDistancia()/3)+20){
						if(dameRandom(3)==0)
							ponerTexto("SMALL GROUP NOW INTO BIG GROUP..", "EL GRUPO ES ADSORBIDO POR EL PELOTON..");
						valorRandom=valorRandom-peloton.getNumGrupo()-dameRandom(peloton.getNumGrupo()); //resto un poco para ver si ese resultado mejora mi posición
						indexGanador=peloton.getRivalesGrupo();//escoge algun ganador del grupo
					}
					else{
						if(dameRandom(3)==0)
							ponerTexto("INTERESTING FINAL!", "ESPECTACULAR FINAL DE CARRERA!");
						valorRandom=valorRandom+peloton.getNumGrupo()+dameRandom(peloton.getNumGrupo());//lo pongo a sufrir un poco
						indexGanador=peloton.getRivales(dameRandom(peloton.getNumPeloton()));//escoge algun ganador del peloton
					}
				}
				break;
		}//final del switch

		//si no tienes la energia necesaria es mas probable que descuelgues. 
		if(racer.getEnergiaActual()<racer.getEnergiaMinima()){
			// Energy below the minimum adds 10..34; otherwise 0..4 is subtracted.
			valorRandom=valorRandom+10+dameRandom(25);
		}
		else  //si tienes más que la necesaria, va mejorando parte del resultado un poco
			valorRandom=valorRandom-dameRandom(5);
		
		// Energy between the minimum and 0 adds 0..14.
		if(racer.getEnergiaActual()>racer.getEnergiaMinima() && racer.getEnergiaActual()<0){//energia negativa pero por encima del minimo
			valorRandom+=dameRandom(15); //se fastidia algo la posicion
		}
		
		// Negative energy passes a negative bound, so dameRandom gives 0 and nothing changes;
		// energy of 0 or more subtracts 0..4.
		if(racer.getEnergiaActual()<0)//energia en negativo
			valorRandom=valorRandom-dameRandom(racer.getEnergiaActual()/3);
		else
			valorRandom=valorRandom-dameRandom(5);
		
		// With 60 riders: valorRandom 25 gives 1..25, with 1 changed to 2; valorRandom 70 gives
		// 31..60; valorRandom 0 wins.
		if(valorRandom<2 && !posicionDecidida){//si menos de 2 gana la etapa
			resultadoFinal[etapaJugando]=1; //primer puesto
			indexGanador=racer.getIndiceEquipo(); //el ganador de la etapa ha sido mi indice
		}
		else{
			if(valorRandom >  peloton.getNumPeloton()){//con un mínimo de numPeloton-29
				resultadoFinal[etapaJugando]=peloton.getNumPeloton()-dameRandom(30);
			}
			else{//con valores del 2 al valorRandom
				resultadoFinal[etapaJugando]=dameRandom(valorRandom)+1;
				if(resultadoFinal[etapaJugando]==1)
					resultadoFinal[etapaJugando]=2;
			}
			if(posicionDecidida){
				if(valorRandom >0)//con la posicion decidida vale el propio valorRandom
					resultadoFinal[etapaJugando]=valorRandom;
				else
					resultadoFinal[etapaJugando]=1;
			}
		}		
		
	}


		/**
		 * Rebuilds the race for the next segment after quitarTodo, keeping estado, peloton, kmMeta
		 * and the slopes set by sacarConclusion. It draws the backgrounds, the riders through
		 * initPelotonyRacer, the HUD and the gap timers, runs jugando and may show the
		 * interstitial.
		 */
		private void ponerJuego(){
		
			// Clearing cargado keeps the fade timer from building the segment again on later
			// ticks.
			cargado=false;

		
		// ponerConclusionCareer reads prefs, so this method must have run first.
		prefs = getSharedPreferences(parametros, MODE_PRIVATE);
		prefs.getBoolean("jugandoPartida", false);
		 		
		lluvia = new Sprite(0-dameRandom(200), 0, 1000, 480 , lluviaTextureRegion, getVertexBufferObjectManager());
		barro = new Sprite(0-dameRandom(200), 0, 1000, 480 , barroTextureRegion, getVertexBufferObjectManager());

		// Sky choice as in initRace. Here mud shows only with rain and takes the rain's alpha.
		if ((meteo>=0)){
			cielo = new Sprite(0-dameRandom(200),0-dameRandom(95), 1000, 480 , cieloTextureRegion, getVertexBufferObjectManager());
			lluvia.setVisible(false);
			barro.setVisible(false);
		}
		if ((meteo==-1)||(meteo==-2)){
			cielo = new Sprite(0-dameRandom(200),0-dameRandom(95), 1000, 480 , cieloTextureRegion2, getVertexBufferObjectManager());
			lluvia.setVisible(false);
			barro.setVisible(false);
		}
		if ((meteo<-2)){
			cielo = new Sprite(0-dameRandom(200),0-dameRandom(95), 1000, 480 , cieloTextureRegion3, getVertexBufferObjectManager());
			lluvia.setVisible(true);
			barro.setVisible(true);
			if (meteo==-3){
				lluvia.setAlpha(0.5f);
				barro.setAlpha(0.5f);
			}
			if (meteo==-4){
				lluvia.setAlpha(0.75f);
				barro.setAlpha(0.75f);
			}

		}
		
		mScene.attachChild(cielo);
		
		
		cieloFiltro=new Rectangle(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, this.getVertexBufferObjectManager());
			if (meteo>-3){		//hasta lluvia
				cieloFiltro.setColor(0.50f, 0.80f, 0.90f, (1f-(0.05f*dameRandom(meteo+4))));
				cieloFiltro.setAlpha(0.05f*dameRandom(meteo+4));//opacidad aleatoria
				cieloFiltro.setVisible(true);
			}else{
				cieloFiltro.setVisible(false);
			}
		mScene.attachChild(cieloFiltro);
		
		if (dameRandom(100)<50){
			mountain=new Sprite(0-dameRandom(200), 0-dameRandom(95)+dameRandom(200), 1000, 480, mountainTextureRegion, getVertexBufferObjectManager());
		}else{
			mountain=new Sprite(0-dameRandom(200), 0-dameRandom(220)+dameRandom(200), 1000, 480, mountainTextureRegion2, getVertexBufferObjectManager());
		}

		if (carrera.getNivel()<2){//SI SOY NOOB PUEDO SALE
			if (dameRandom(3)==0){
				mountain=new Sprite(0-dameRandom(200), 0-dameRandom(150), 1000, 480, mountainTextureRegion3, getVertexBufferObjectManager());
			}
		}else{
			if (dameRandom(8)==0){
				mountain=new Sprite(0-dameRandom(200), 0-dameRandom(150), 1000, 480, mountainTextureRegion3, getVertexBufferObjectManager());
			}
			
		}
		
		mScene.attachChild(mountain);
		
		////////////////PARAMETROS CARRETERAS
		if (pendiente==0){
			carretera=new Sprite(0-dameRandom(200),0,  1000, 480, carreteraTextureRegion, getVertexBufferObjectManager());
			mScene.attachChild(carretera);
		}
		if (pendiente==1){
			carretera=new Sprite(0,0,  CAMERA_WIDTH, CAMERA_HEIGHT, carreteraTextureRegion1, getVertexBufferObjectManager());
			mScene.attachChild(carretera);
		}
		if (pendiente==2){
			carretera=new Sprite(0,0,  CAMERA_WIDTH, CAMERA_HEIGHT, carreteraTextureRegion2, getVertexBufferObjectManager());
			mScene.attachChild(carretera);
		}
		if (pendiente==3){
			carretera=new Sprite(0-dameRandom(200),0,  1000, 480, carreteraTextureRegion, getVertexBufferObjectManager());
			carretera.setColor(1.0f,  1.0f, 1.0f);
			mScene.attachChild(carretera);
		}
		// Road scale is 1.05..1.25; on slopes it is 1.10..1.25, with y moved down 0..4 px.
		carretera.setScale(1+(dameRandom(5)+1)*0.05f);
		if ((pendiente==2)||(pendiente==1)){
			carretera.setScale(1.05f+(dameRandom(4)+1)*0.05f);		
			carretera.setY(carretera.getY()+dameRandom(5));
		}
		
		mScene.attachChild(barro);
		
		/////////////CORREDORES///////////////////
		{		
			initPelotonyRacer();
		}

		

		// Rain is tilted by 0..0.09 degrees and scaled to 1.10..1.24.
		float angle = lluvia.getRotation();
		angle+=0.01f*dameRandom(10);

		lluvia.setScale(1.10f + (0.01f*dameRandom(15)));
		lluvia.setRotation(angle);
		mScene.attachChild(lluvia);

		// Positive wind turns the sky and the rain by 180 degrees.
		if (viento>0){
			cielo.setRotation(180);
			lluvia.setRotation(180);
		}
		
		
		/**HUD**/
		
		hud = new Sprite(0, 0 , CAMERA_WIDTH, CAMERA_HEIGHT , hudTextureRegion, getVertexBufferObjectManager());
		mScene.attachChild(hud);
		
		// Unlike in initRace, this icon is not scaled.
		nextPendiente=new AnimatedSprite(73, -5 , pendienteTextureRegion, getVertexBufferObjectManager());
		nextPendiente.stopAnimation(pendienteNext);
		mScene.attachChild(nextPendiente);	
		

		
		tiempoIm = new Sprite(410, 7 , 164*2, 18*2 , tiempoImTextureRegion, getVertexBufferObjectManager());
		tiempoImMoto3=new Sprite(246, 7 , 82*2, 18*2 , tiempoImMoto3TextureRegion, getVertexBufferObjectManager());
		
		mScene.attachChild(tiempoIm);
		tiempoImMoto3.setVisible(false);
		mScene.attachChild(tiempoImMoto3);
		
		metaText = new Text(701, 8 , pixelTextSmall, "A cycling story y un poco mAs",  this.getVertexBufferObjectManager());

		tiempoText = new Text(440, 8 , pixelTextSmall, "A cycling story y un poco mAs",  this.getVertexBufferObjectManager());
		tiempoText2 = new Text(276, 8 , pixelTextSmall, "A cycling story y un poco mAs",  this.getVertexBufferObjectManager());
		tiempoText2.setVisible(false);
		
		metaText.setText(""+kmMeta+" Km");
		metaText.setPosition((670-(metaText.getWidth()/2)), 8);	
		mScene.attachChild(metaText);

		// Away from the peloton the first gap grows by 5..19 seconds, and a 1 in 30 roll adds
		// 0..479 more. It is shown as minutes and seconds, so 125 becomes 2:05.
		if (estado.getIndexEstado()>0){
			estado.setDistancia(estado.getDistancia()+dameRandom(15)+5);
			if (dameRandom(30)==0){
				estado.setDistancia(estado.getDistancia()+dameRandom(480));
			}
			String min = String.valueOf(estado.getDistancia()/60);
			String seg = String.valueOf(estado.getDistancia()%60);
			if( estado.getDistancia()%60<10){
				seg="0"+seg;
			}
			tiempoText.setText( min+":"+ seg);
		
			tiempoIm.setVisible(true);
			tiempoText.setVisible(true);
				
			metaText.setPosition((640-(metaText.getWidth()/2)), 8);	
			metaText.setColor(1, 1, 1);
		}else{
			tiempoIm.setVisible(false);
			tiempoText.setVisible(false);
		
			metaText.setColor(0, 0, 0);
		}
		
		
		// States 5 and above also show the second gap.
		if (estado.getIndexEstado()>=5){
			tiempoImMoto3.setVisible(true);
			String min = String.valueOf(estado.getDistancia2()/60);
			String seg = String.valueOf(estado.getDistancia2()%60);
			if( estado.getDistancia2()%60<10){
				seg="0"+seg;
			}
			tiempoText2.setText( min+":"+ seg);
			tiempoImMoto3.setVisible(true);
			tiempoText2.setVisible(true);
			tiempoText2.setVisible(true);
			
			metaText.setPosition((640-(metaText.getWidth()/2)), 8);	
			metaText.setColor(1, 1, 1);
		}
		mScene.attachChild(tiempoText);
		mScene.attachChild(tiempoText2);
		
		// The HUD is attached after the timers, so it draws over them.
		initHudCiclistaWithEnergy();
		
		
		jugando();
		
		runOnUiThread(new Runnable() {
		       public void run() {
		    		contadorPubli--;
		        	if (( interstitial.isLoaded())&&(contadorPubli<=0)){
		        		Random r=new Random();
		    			contadorPubli=r.nextInt(10)+15;
		        		interstitial.show();
		        	}
		       }
		});
		
		
		
		
		
	}

	

	
	/**
	 * The file name is now as yyyy-MM-dd_hh-mm-ss, written to the external storage root. Any
	 * failure, including a missing permission, is only printed.
	 */
	private void takeScreenshot() {
	    Date now = new Date();
	    CharSequence nombre = DateFormat.format("yyyy-MM-dd_hh-mm-ss", now);
	    try {
	        
	        // image naming and path  to include sd card  appending name you choose for file

	            String mPath = Environment.getExternalStorageDirectory().toString() + "/" + nombre + ".jpg";

	        
	            // create bitmap screen capture
	        View v1 = getWindow().getDecorView().getRootView();
	        v1.setDrawingCacheEnabled(true);
	        Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
	        v1.setDrawingCacheEnabled(false);
	        
	        File imageFile = new File(mPath);

	        FileOutputStream outputStream = new FileOutputStream(imageFile);
	        int quality = 100;
	        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
	        outputStream.flush();
	        outputStream.close();
	        
	    } catch (Throwable e) {
	        e.printStackTrace();
	    }
	}


	public void ponerConclusionCareer(){
		
		cargado=false;
		
		menuResultCareer = new Sprite(0,0,CAMERA_WIDTH,CAMERA_HEIGHT,menuResultCareerTextureRegion,getVertexBufferObjectManager());
		
		mScene.attachChild(menuResultCareer);
		
		
		
		xPLisoText = new Text(130, 8 , pixelTextSmall, "A cycling story y un poco mAs",  this.getVertexBufferObjectManager());
		xPMountainText = new Text(390, 8 , pixelTextSmall, "A cycling story y un poco mAs",  this.getVertexBufferObjectManager());
		xPDescensoText = new Text(661, 8 , pixelTextSmall, "A cycling story y un poco mAs",  this.getVertexBufferObjectManager());
		
		boolean esMujer = prefs.getBoolean("esMujer", false);
		
		if (esMujer){
			imageWinnerText = new AnimatedSprite(360, 180 , dePieWTextureRegion, getVertexBufferObjectManager());
		}else{
			imageWinnerText = new AnimatedSprite(360, 180 , dePieTextureRegion, getVertexBufferObjectManager());
		}
		imageWinnerText.setScale(1.2f,1+(dameRandom(4)*0.1f));
		uciPointsText = new Text(652, 208 , pixelText, "A cycling story y un poco mas",  this.getVertexBufferObjectManager());
		conclusionText = new Text(13, 316 , pixelTextSmall, "A cycling story y un poco mas aqui vamos a escribir muchisimo asi que tiene que haber muchisimo espacio",  this.getVertexBufferObjectManager());
		conclusionText.setText("");
		
		xPMountainText.setText(Integer.toString(racer.getNivelMontana()));
		xPLisoText.setText(Integer.toString(racer.getNivelLlano()));
		xPDescensoText.setText(Integer.toString(racer.getNivelDescenso()));

		imageWinnerText.stopAnimation(11-racer.getIndiceEquipo());
		
		uciPointsText.setText(Integer.toString(racer.getPointsUCI()));
		uciPointsText.setPosition((662f-uciPointsText.getWidth()/2f), 208);
		conclusionText.setText("");
		
		if (Locale.getDefault().getLanguage().equals("es")){
			if (racer.getPointsUCI()<=2000){
				conclusionText.setText(" Una carrera honorable");
			} else{
				if (racer.getPointsUCI()<=4000){
					if (esMujer){
						conclusionText.setText(" Una ciclista recordada");
					}else{
						conclusionText.setText(" Un ciclista recordado");	
					}
				} else{
					if (racer.getPointsUCI()<=6000){
						conclusionText.setText("Dominaste en tus años como profesional");
					} else{
						if (racer.getPointsUCI()<=9000){
							if (esMujer){
								conclusionText.setText(" Una de las grandes de la historia");	
							}else{
								conclusionText.setText(" Uno de los grandes de la historia");	
							}
						} else{
							if (racer.getPointsUCI()<=11000){
								if (esMujer){
									conclusionText.setText(" UNA DE LAS MAS GRANDES!!");	
								}else{
									conclusionText.setText(" UNO DE LOS MAS GRANDES!!");	
								}
							} else{
								if (racer.getPointsUCI()>11000){
									conclusionText.setText("Eres una Leyenda del ciclismo");	
								} 
							}
						}
					}
				}
			}
		}else{
			if (racer.getPointsUCI()<=2000){
				conclusionText.setText("Very honourable career");
			} else{
				if (racer.getPointsUCI()<=4000){
					conclusionText.setText("a remembered cyclist");
				} else{
					if (racer.getPointsUCI()<=6000){
						conclusionText.setText("You rule in your proffesional years");
					} else{
					if (racer.getPointsUCI()<=9000){
						conclusionText.setText(" One of the bigs in history");
					} else{
						if (racer.getPointsUCI()<=11000){
							conclusionText.setText(" One of the bigs in history");	
						}else{
							if (racer.getPointsUCI()>11000){
								conclusionText.setText("Your are a legend..");	
						} 
					}
				}
					}
			}
		}
		}
		
		
		mScene.attachChild(xPDescensoText);
		mScene.attachChild(xPLisoText);
		mScene.attachChild(xPMountainText);
		
		mScene.attachChild(imageWinnerText);
		mScene.attachChild(uciPointsText);
		mScene.attachChild(conclusionText);
		
		initHudCiclista();
		
		takeScreenshot();
		
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("jugandoPartida",false);//eliminando datos de carrera y rondas
		editor.putInt("carreraJugando", 0);
		editor.putInt("etapaJugando", 0);
		editor.putInt("temporadaJugando", 0);
		editor.putInt("racerLlano", 0);
		editor.putInt("racerMountain", 0);
		editor.putInt("racerDescenso", 0);
		editor.putInt("racerEdad", 23);
		editor.putInt("racerEnergiaActual", 300);
		editor.putInt("racerEnergiaMinima", -10);
		editor.putInt("racerEnergiaMax", 300);
		editor.putInt("totalUCIPoints", 0);
		editor.putInt("racerTrainning", 0);
		editor.putInt("teamWorldCup", 0);
		editor.putInt("teamLider", 11);
		editor.putBoolean("eresLider",false);
		editor.putBoolean("eresWC",false);
		racer.setEstadoCorredor(0);
		
		editor.commit();
	}


public void ponerConclusionFinal() {
 cargado=false;
 menuResultEtapa=new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT,
 		menuResultEtapaTextureRegion, getVertexBufferObjectManager());
 menuResultEtapa.setColor(carrera.getColorLider());
 this.mScene.attachChild(menuResultEtapa);
 xPLisoText=new Text(130, 8, pixelTextSmall,"A cycling story y un poco mAs", getVertexBufferObjectManager());
 xPMountainText=new Text(390,8,pixelTextSmall,"A cycling story y un poco mAs", getVertexBufferObjectManager());
 xPDescensoText=new Text(661,8,pixelTextSmall,"A cycling story y un poco mAs", getVertexBufferObjectManager());
 yourPositionText=new Text(90,216,pixelTextBig,"A cycling story y un poco mAs", getVertexBufferObjectManager());
 boolean esMujer=prefs.getBoolean("esMujer", false);
 if (esMujer==true){
	 imageWinnerText=new AnimatedSprite(360,180,dePieWTextureRegion, getVertexBufferObjectManager());
 }else{
	 imageWinnerText=new AnimatedSprite(360,180,dePieTextureRegion, getVertexBufferObjectManager());
 }
 imageWinnerText.setScale(1.2f, 1+(0.1f*dameRandom(4)));
 uciPointsText=new Text(652, 208,pixelText,"A cycling story y un poco mas", getVertexBufferObjectManager());
 conclusionText=new Text(13,316,pixelTextSmall,"A cycling story y un poco mas aqui vamos a escribir muchisimo asi que tiene que haber muchisimo espacio", getVertexBufferObjectManager());
 conclusionText.setText("");
 runnninTodayText=new Text(13,80,pixelTextSmall,"A cycling story yfdadfadsf un poco mas aqui vamos a escribir muchisimo asi que tiene que haber muchisimo espacio", getVertexBufferObjectManager());
 int jugando=prefs.getInt("etapaJugando", 0);
 if (Locale.getDefault().getLanguage().equals("es")){
	 if (carrera.getDias()==1) runnninTodayText.setText("Hoy: "+ carrera.getNombre());
	 else {
		 if (jugando==0) runnninTodayText.setText("Hoy: "+ carrera.getNombre()+", primera etapa");
		 if (jugando==1) runnninTodayText.setText("Hoy: "+ carrera.getNombre()+", segunda etapa");
		 if (jugando==2) runnninTodayText.setText("Hoy: "+ carrera.getNombre()+". Ultima etapa");
	 }
 }else{
	 if (carrera.getDias()==1) runnninTodayText.setText("Today: "+ carrera.getNombre());
	 else {
		 if (jugando==0) runnninTodayText.setText("Today: "+ carrera.getNombre()+", first stage");
		 if (jugando==1) runnninTodayText.setText("Today: "+ carrera.getNombre()+", second stage");
		 if (jugando==2) runnninTodayText.setText("Today: "+ carrera.getNombre()+", last stage");
	 }
 }
 darPuntosUCI(); 
 actualizaXPyNivel();
 xPMountainText.setText(Integer.toString(racer.getNivelMontana()));
 xPLisoText.setText(Integer.toString(racer.getNivelLlano()));
 xPDescensoText.setText(Integer.toString(racer.getNivelDescenso()));
 yourPositionText.setText(Integer.toString(resultadoFinal[etapaJugando]));
 if (indexGanador<0||indexGanador>11) indexGanador=0;
 imageWinnerText.stopAnimation(11-indexGanador);
 uciPointsText.setText(Integer.toString(racer.getPointsUCI()));
 uciPointsText.setPosition(662-(uciPointsText.getWidth()/2), 208);
 if (Locale.getDefault().getLanguage().equals("es")){
	 if (resultadoFinal[etapaJugando]==1) conclusionText.setText(conclusionText.getText()+"  Increible final de etapa hoy!");
	 else if (resultadoFinal[etapaJugando]<3) conclusionText.setText(conclusionText.getText()+" Has hecho un gran trabajo hoy");
	 else if (resultadoFinal[etapaJugando]<10) conclusionText.setText(conclusionText.getText()+"Buena carrera hoy");
	 else if (resultadoFinal[etapaJugando]<25) conclusionText.setText(conclusionText.getText()+" Bien posicionado al final");
	 else {
		 if (dameRandom(5)==0) conclusionText.setText(conclusionText.getText()+" No ha sido tu día");
		 else conclusionText.setText(conclusionText.getText()+" Grandes especialistas arrasan");
	 }
 }else{
	 if (resultadoFinal[etapaJugando]==1) conclusionText.setText(conclusionText.getText()+"  Awesome final stage today!");
	 else if (resultadoFinal[etapaJugando]<3) conclusionText.setText(conclusionText.getText()+" You have done an awesome work");
	 else if (resultadoFinal[etapaJugando]<10) conclusionText.setText(conclusionText.getText()+"Well done today");
	 else if (resultadoFinal[etapaJugando]<25) conclusionText.setText(conclusionText.getText()+" Today, you've worked well");
	 else {
		 if (dameRandom(5)==0) conclusionText.setText(conclusionText.getText()+" It wasn't your day");
		 else conclusionText.setText(conclusionText.getText()+" Specialist won the stage");
	 }	 
 }
 if (teCaiste){
	 if (Locale.getDefault().getLanguage().equals("es")){
		 conclusionText.setText("Te caiste. No puedes continar la carrera");
	 }else{
		 conclusionText.setText("You fell. You can't continue the race.");
	 }
 }
 mScene.attachChild(xPDescensoText);
 mScene.attachChild(xPLisoText);
 mScene.attachChild(xPMountainText);
 mScene.attachChild(yourPositionText);
 mScene.attachChild(imageWinnerText);
 mScene.attachChild(uciPointsText);
 mScene.attachChild(conclusionText);
 mScene.attachChild(runnninTodayText);
 initHudCiclista();
 initMenuRectanglesOkPub();
 if (clasificacionGeneral<=1&&carrera.getDias()>1){
	 reproducirSonido(10, 1.0f);
 }
}


private void initMenuRectanglesOkPub(){

	ok = new AnimatedSprite(600,390, okTextureRegion, getVertexBufferObjectManager());
	ok.stopAnimation(0);
	mScene.attachChild(ok);
	okFinal=new Rectangle(600,399,200,90, this.getVertexBufferObjectManager()) {
	    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	        if(pSceneTouchEvent.isActionDown()) {
	        	reproducirSonido(1, 1.0f);
	        	ok.stopAnimation(1);
	        	quitarTodoFinal();
	        	quitarHudCiclista();
	    		carreraJugando=prefs.getInt("carreraJugando", 0);
	        	etapaJugando=prefs.getInt("etapaJugando", 0);
	        	etapaJugando++;
	        	if (teCaiste){
	        		// a crash ends the race: every remaining stage counts as last place
	        		teCaiste=false;
	        		if (Locale.getDefault().getLanguage().equals("es")){
	        			conclusionText.setText("Te caiste. No puedes continar la carrera");
	        		}else{
	        			conclusionText.setText("You fell. You can't continue the race.");
	        		}
	        		etapaJugando=carrera.getDias();
	        		for (int i=0; i<carrera.getDias(); i++){
	        			resultadoFinal[i]=peloton.getNumCorredores();
	        		}
	        	}
	        	SharedPreferences.Editor editor = prefs.edit();
	        	editor.putInt("etapaJugando", etapaJugando);    		
	    		editor.commit();	    		    		
	        	if (etapaJugando<carrera.getDias()){
	        		guardarDatosBasicos();
	        		initMenuPresentRace();
	        	}else{
	        		racer.setEnergiaActual(racer.getEnergiaTotal());
		    		if (carreraJugando>=temporada.getNumCarreras()-1){
		    			racer.setEdad(racer.getEdad()+1);
		    			carreraJugando=0;
		    			int temp;
		    			if (racer.getNivel()>7 && racer.getEdad()>33){
		    				temp=dameRandom(3)+5;
		    				temporada= new Temporada(temp);
		    			}else{
		    				temporada= new Temporada(racer.getNivel());
		    				temp=racer.getNivel();
		    			}
		    			etapaJugando=0;	
		    			// higher levels allow a longer career before retirement
		    			int sumarAnio=0;
		    			if (racer.getNivel()>10) sumarAnio++;
		    			if (racer.getNivel()>20) sumarAnio++;
		    			if (racer.getNivel()>25) sumarAnio++;
		    			if (racer.edad>34+sumarAnio){
		    				if (racer.getNivel()>20) guardaLogro(17);
		    				ponerConclusionCareer();
		    			}else{
		    				SharedPreferences.Editor editor2 = prefs.edit();
		    	    		editor2.putInt("carreraJugando", carreraJugando);
		    	    		editor2.putInt("temporadaJugando", temp);
		    	    		editor2.putInt("etapaJugando", etapaJugando);
		    	    		editor2.putInt("racerEdad", racer.getEdad());
		    	    		editor2.commit();
		    	    		creaValoresCarrera();    		
		    	    		initMenuSelectTeam();
		    			}
		    		}else{
		    			carreraJugando++;
		    			carrera= new Carrera(temporada.getCarrera(carreraJugando));
		    			etapaJugando=0;  
			    		SharedPreferences.Editor editor2 = prefs.edit();
			    		editor2.putInt("carreraJugando", carreraJugando);
			    		editor2.putInt("etapaJugando", etapaJugando);
			    		editor2.commit(); 
			    		creaValoresCarrera();    		
			    		initMenuPresentRace();
		    		}
		    		resultadoFinal=new int[carrera.getDias()];   
	        	}
	        	quitarToquesConclusionFinal();
	        	textoNegro.setText("");
	        	
	        }
	        if(pSceneTouchEvent.isActionUp()) {
	        }
	        return true;
	    }
	};
	okFinal.setVisible(false);
	this.mScene.registerTouchArea(okFinal);
}


private void guardarJuego() {
int entrenando=racer.getEntrenando();
if (entrenando==0){
	int aumentoAlAzar=15+dameRandom(12);
	aumentoAlAzar+=dameRandom((racer.getNivel()+1)*3);
	racer.setNivelLlano(racer.getNivelLlano()+aumentoAlAzar);
}
if (entrenando==1){
	int aumentoAlAzar=15+dameRandom(12);
	aumentoAlAzar+=dameRandom((racer.getNivel()+1)*3);
	racer.setNivelMontana(racer.getNivelMontana()+aumentoAlAzar);
}
if (entrenando==2){
	int aumentoAlAzar=15+dameRandom(12);
	aumentoAlAzar+=dameRandom((racer.getNivel()+1)*3);
	racer.setNivelDescenso(racer.getNivelDescenso()+aumentoAlAzar);
}
if (racer.getNivel()<2){
	if (entrenando==0){
		int aumentoAlAzar=dameRandom(12);
		aumentoAlAzar+=dameRandom((racer.getNivel()+1)*3);
		racer.setNivelLlano(racer.getNivelLlano()+aumentoAlAzar);
	}
	if (entrenando==1){
		int aumentoAlAzar=dameRandom(12);
		aumentoAlAzar+=dameRandom((racer.getNivel()+1)*3);
		racer.setNivelMontana(racer.getNivelMontana()+aumentoAlAzar);
	}
	if (entrenando==2){
		int aumentoAlAzar=dameRandom(12);
		aumentoAlAzar+=dameRandom((racer.getNivel()+1)*3);
		racer.setNivelDescenso(racer.getNivelDescenso()+aumentoAlAzar);
	}
}
racer.setEnergiaTotal(racer.getEnergiaTotal()+racer.getNivel()+3);
if (racer.getEdad()>30){
	racer.setEnergiaTotal(racer.getEnergiaTotal()+racer.getNivel()-dameRandom(5));
}
racer.setEnergiaMinima(racer.getEnergiaMinima()-racer.getNivel()-1);
if (racer.getEdad()>30){
	racer.setEnergiaMinima(racer.getEnergiaMinima()-racer.getNivel()+dameRandom(5));
}
SharedPreferences.Editor editor = prefs.edit();
editor.putInt("carreraJugando", carreraJugando);
editor.putInt("etapaJugando", etapaJugando);
editor.putInt("racerLlano", racer.getNivelLlano());
editor.putInt("racerMountain", racer.getNivelMontana());
editor.putInt("racerDescenso", racer.getNivelDescenso());
editor.putInt("racerEdad", racer.getEdad());
editor.putInt("racerEnergiaActual", racer.getEnergiaActual());
editor.putInt("racerEnergiaMinima", racer.getEnergiaMinima());
editor.putInt("racerEnergiaMax", racer.getEnergiaTotal());
editor.putInt("totalUCIPoints", racer.getPointsUCI());
editor.putInt("racerTrainning", racer.getEntrenando());
editor.putInt("teamWorldCup", teamWorldCup);
editor.putInt("teamLider", teamLider);
editor.putBoolean("eresLider", clasificacionGeneral==1);
editor.putBoolean("eresWC", eresWC);
for (int i=0; i<etapaJugando; i++){
	if(resultadoFinal[i]<=0) editor.putInt("resultadoFinal"+i, 1);
	else editor.putInt("resultadoFinal"+i, resultadoFinal[i]);
}
racer.setEstadoCorredor(0);
editor.commit();	
}


private void guardarDatosBasicos() {
	SharedPreferences.Editor editor = prefs.edit();
	editor.putInt("carreraJugando", carreraJugando);
	editor.putInt("etapaJugando", etapaJugando);
	editor.putInt("racerLlano", racer.getNivelLlano());
	editor.putInt("racerMountain", racer.getNivelMontana());
	editor.putInt("racerDescenso", racer.getNivelDescenso());
	editor.putInt("racerEdad", racer.getEdad());
	editor.putInt("racerEnergiaActual", racer.getEnergiaActual());
	editor.putInt("racerEnergiaMinima", racer.getEnergiaMinima());
	editor.putInt("racerEnergiaMax", racer.getEnergiaTotal());
	editor.putInt("totalUCIPoints", racer.getPointsUCI());
	editor.putInt("racerTrainning", racer.getEntrenando());
	for (int i=0; i<etapaJugando; i++){
		if(resultadoFinal[i]<=0) editor.putInt("resultadoFinal"+i, 1);
		else editor.putInt("resultadoFinal"+i, resultadoFinal[i]);
	}
	racer.setEstadoCorredor(0);
	editor.commit();	
}


	private void cargarJuego() {
	prefs = getSharedPreferences(parametros, MODE_PRIVATE);
	carreraJugando=prefs.getInt("carreraJugando", 0);
	etapaJugando=prefs.getInt("etapaJugando", 0);
	racer.setIndiceEquipo(prefs.getInt("racerTeam", 0));
	racer.setNivelEquipo(prefs.getInt("racerTeamLevel", 0));
	racer.setNivelLlano(prefs.getInt("racerLlano", 0));
	racer.setNivelMontana(prefs.getInt("racerMountain", 0));
	racer.setNivelDescenso(prefs.getInt("racerDescenso", 0));
	racer.setEdad(prefs.getInt("racerEdad", 23));
	racer.setEnergiaMinima(prefs.getInt("racerEnergiaMinima",-10));
	racer.setEnergiaActual(prefs.getInt("racerEnergiaActual",300));
	racer.setEnergiaTotal(prefs.getInt("racerEnergiaMax",300));
	racer.setPointsUCI(prefs.getInt("totalUCIPoints", 0));
	racer.setEntrenando(prefs.getInt("racerTrainning", 0));
	teamWorldCup=prefs.getInt("teamWorldCup", 0);
	teamLider=prefs.getInt("teamLider", 11);
	eresLider=prefs.getBoolean("eresLider", clasificacionGeneral==1);
	eresWC=prefs.getBoolean("eresWC", false);
	resultadoFinal=new int[carrera.getDias()];
	for (int i=0; i<etapaJugando; i++){
		resultadoFinal[i]=prefs.getInt("resultadoFinal"+i, 100);
	}
	actualizaXPyNivel();	
}


private void quitarToquesConclusionFinal() {
this.mScene.unregisterTouchArea(okFinal);		
}


private void quitarTodoFinal() {
	mScene.detachChild(menuResultEtapa);
	mScene.detachChild(xPDescensoText);
	mScene.detachChild(xPLisoText);
	mScene.detachChild(xPMountainText);
	mScene.detachChild(yourPositionText);
	mScene.detachChild(imageWinnerText);
	mScene.detachChild(uciPointsText);
	mScene.detachChild(conclusionText);
	mScene.detachChild(runnninTodayText);
}


private void actualizaXPyNivel() {
int nivelPrevio=racer.getNivel();
int suma=racer.getNivelDescenso();
suma+=racer.getNivelMontana();
suma+=racer.getNivelLlano();
racer.setXP(suma/3);
racer.setNivel(racer.getXP()/500);
if (racer.getNivel()>nivelPrevio) reproducirSonido(12, 1.0f);
}


private void ponerTexto(String spanish, String english,String frances, String portuges, String italiano) {
if (Locale.getDefault().getLanguage().equals("it")){
	textoNegro.setText(italiano);
}else{
	if (Locale.getDefault().getLanguage().equals("es")){
		textoNegro.setText(spanish);
	}else{
		if (Locale.getDefault().getLanguage().equals("pt")){
			textoNegro.setText(portuges);
		}else{
			if (Locale.getDefault().getLanguage().equals("fr")){
				textoNegro.setText(frances);
			}else{
				textoNegro.setText(english);
			}		
		}			
	}			
}	
}


private void guardaLogro(int index){		
SharedPreferences.Editor editor = prefs.edit();
editor.putBoolean("logro"+index, true);
editor.commit();
}


public void reproducirSonido(int sonido, float intesidad){	
if (musica){
	if (sonido==1){
		click.setVolume(intesidad);
		click.play();
	}
	if (sonido==2){
		no1.setVolume(intesidad);
		no1.play();
	}
	if (sonido==3){
		no2.setVolume(intesidad);
		no2.play();
	}
	if (sonido==4){
		no3.setVolume(intesidad);
		no3.play();
	}
	if (sonido==5){
		yes1.setVolume(intesidad);
		yes1.play();
	}
	if (sonido==6){
		yes2.setVolume(intesidad);
		yes2.play();
	}
	if (sonido==7){
		yes3.setVolume(intesidad);
		yes3.play();
	}
	if (sonido==8){
		caida.setVolume(intesidad);
		caida.play();
	}
	if (sonido==9){
		vicetapa.setVolume(intesidad);
		vicetapa.play();
	}
	if (sonido==10){
		viccarrera.setVolume(intesidad);
		viccarrera.play();
	}
	if (sonido==11){
		pajara.setVolume(intesidad);
		pajara.play();
	}
	if (sonido==12){
		levelup.setVolume(intesidad);
		levelup.play();
	}
	if (sonido==13){
		ambulancia.setVolume(intesidad);
		ambulancia.play();
	} 
}
}

@Override
public void onGameCreated() {
	super.onGameCreated();
}


@Override
public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
if ((pKeyCode == KeyEvent.KEYCODE_MENU || pKeyCode == KeyEvent.KEYCODE_POWER || pKeyCode == KeyEvent.KEYCODE_BACK)
&& pEvent.getAction() == KeyEvent.ACTION_DOWN) {
if (this.mEngine != null && this.mEngine.isRunning()) {
this.mScene.setChildScene(this.mPauseScene, false, true, true);
if (pKeyCode != KeyEvent.KEYCODE_BACK){
System.gc();
this.mScene.setIgnoreUpdate(true);
this.mEngine.stop();
}
if (pKeyCode == KeyEvent.KEYCODE_BACK){
System.gc();
this.mScene.setIgnoreUpdate(true);
if (this.mEngine != null && this.mEngine.isRunning()) {
	this.mEngine.stop();
}
System.exit(0);
}
} else if (this.mScene != null) {
// Engine is paused: leave the pause scene and resume the engine
this.mScene.clearChildScene();
this.mScene.setIgnoreUpdate(false);
if (this.mEngine != null && !this.mEngine.isRunning()) {
this.mEngine.start();
}
}
return true;
} else {
return super.onKeyDown(pKeyCode, pEvent);
}
}


@Override
protected synchronized void onResume() {
		super.onResume();
		System.gc();
		if (this.isGameLoaded()) {
			this.mScene.clearChildScene();
			this.mScene.setIgnoreUpdate(false);
			if (this.mEngine != null && !this.mEngine.isRunning()) {
				this.mEngine.start();
			}
		}
	}

@Override
protected void onPause() {
	
	super.onPause();
	this.isGameLoaded();
}


@Override
protected void onDestroy() {
	super.onDestroy();
if (this.isGameLoaded()) {
	System.exit(0);
	

}
}


@Override
public EngineOptions onCreateEngineOptions() {

this.mSmoothCamera = new SmoothCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, 10, 10, 1.0f);
final EngineOptions engineOptions = new EngineOptions(true,   ScreenOrientation.LANDSCAPE_FIXED,
		new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT),
		this.mSmoothCamera);

engineOptions.getTouchOptions().setNeedsMultiTouch(true);
engineOptions.getAudioOptions().setNeedsSound(true);
engineOptions.getAudioOptions().setNeedsMusic(true);
return engineOptions;
}
}

package com.quavedex.story;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.format.DateFormat;
import android.view.View;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class Game extends SimpleBaseGameActivity  {
	
	private Scene mScene;	
	int meteo=0;
	int viento=0;
	private int kmMeta=200;
	

	
	private ITextureRegion cieloTextureRegion;
	private ITextureRegion cieloTextureRegion2;
	private ITextureRegion cieloTextureRegion3;
	private ITextureRegion lluviaTextureRegion;
	private ITextureRegion barroTextureRegion;	

	private ITextureRegion mountainTextureRegion;
	private ITextureRegion mountainTextureRegion2;
	private ITextureRegion mountainTextureRegion3;

	private ITextureRegion carreteraTextureRegion;
	private ITextureRegion carreteraTextureRegion1;
	private ITextureRegion carreteraTextureRegion2;
	
	private TiledTextureRegion pendienteTextureRegion;
	
	int pendiente=0;
	int pendienteNext=0;
	
	private ITextureRegion hudTextureRegion;
	
	private Sprite cielo,mountain,carretera,lluvia,barro,hud;
	private AnimatedSprite nextPendiente;
	private Rectangle cieloFiltro;
	

	Carrera carrera;

	SharedPreferences prefs ;

	Font pixelText,pixelTextSmall;	
	Estados estado;	
	Text  metaText, conclusionText,  tiempoText,  tiempoText2, uciPointsText ;
	AnimatedSprite imageWinnerText;
	private Sprite tiempoIm,tiempoImMoto3;
	
	private ITextureRegion tiempoImTextureRegion,tiempoImMoto3TextureRegion;
	 boolean cargado=false;

	 Racer racer;
	
	private TiledTextureRegion dePieTextureRegion;
	private TiledTextureRegion dePieWTextureRegion;

	private ITextureRegion menuResultCareerTextureRegion;
	private Sprite menuResultCareer;
	Text  xPLisoText, xPMountainText,xPDescensoText;
	
	InterstitialAd interstitial;
	/**
	 * Countdown of game screens before an interstitial may be shown; it is decremented once per
	 * ponerJuego call.
	 */
	int contadorPubli=dameRandom(10)+5;

		private void ponerJuego(){
		
			cargado=false;

		
		// Mode 0 is MODE_PRIVATE. ponerConclusionCareer reads prefs, so this method must have run
		// first.
		prefs = getSharedPreferences("Params_CyclingStory", 0);
		prefs.getBoolean("jugandoPartida", false);
		 		
		lluvia = new Sprite(0-dameRandom(200), 0, 1000, 480 , lluviaTextureRegion, getVertexBufferObjectManager());
		barro = new Sprite(0-dameRandom(200), 0, 1000, 480 , barroTextureRegion, getVertexBufferObjectManager());

		// meteo picks the sky. Values from 0 up use the first sky, -1 and -2 the second, and below
		// -2 the third with rain and mud shown. -3 gives the overlays alpha 0.5 and -4 gives 0.75.
		// Values below -4 keep the sprites' default alpha.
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
		
		// Attach order is draw order: sky, filter, mountain, road, mud, riders, rain, HUD. A later
		// child draws over an earlier one.
		mScene.attachChild(cielo);
		
		
		cieloFiltro=new Rectangle(0, 0, 800, 480, this.getVertexBufferObjectManager());
			// The tint is used only up to rain (meteo above -3), so dameRandom gets meteo+4, which
			// is 2 to 4 for meteo -2 to 0. The alpha passed to setColor is replaced by the
			// setAlpha call, so that value sets the opacity.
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

		// The third mountain replaces the choice made above, and it comes up more often for riders
		// below level 2.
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
			carretera=new Sprite(0,0,  800, 480, carreteraTextureRegion1, getVertexBufferObjectManager());
			mScene.attachChild(carretera);
		}
		if (pendiente==2){
			carretera=new Sprite(0,0,  800, 480, carreteraTextureRegion2, getVertexBufferObjectManager());
			mScene.attachChild(carretera);
		}
		if (pendiente==3){
			carretera=new Sprite(0-dameRandom(200),0,  1000, 480, carreteraTextureRegion, getVertexBufferObjectManager());
			carretera.setColor(1.0f,  1.0f, 1.0f);
			mScene.attachChild(carretera);
		}
		// For example, a dameRandom result of 2 gives scale 1 + 3 * 0.05 = 1.15. Slopes 1 and 2
		// replace this with 1.05 + k * 0.05 and also shift down a few pixels.
		carretera.setScale(1+(dameRandom(5)+1)*0.05f);
		if ((pendiente==2)||(pendiente==1)){
			carretera.setScale(1.05f+(float)((dameRandom(4)+1)*0.05f));		
			carretera.setY(carretera.getY()+dameRandom(5));
		}
		
		mScene.attachChild(barro);
		
		/////////////CORREDORES///////////////////
		{		
			initPelotonyRacer();
		}

		

		float angle = lluvia.getRotation();
		angle+=0.01f*dameRandom(10);

		lluvia.setScale(1.10f + (0.01f*dameRandom(15)));
		lluvia.setRotation(angle);
		mScene.attachChild(lluvia);

		// With any wind, the sky and rain are turned upside down, which overrides the rain tilt
		// set above.
		if (viento>0){
			cielo.setRotation(180);
			lluvia.setRotation(180);
		}
		
		
		/**HUD**/
		
		hud = new Sprite(0, 0 , 800, 480 , hudTextureRegion, getVertexBufferObjectManager());
		mScene.attachChild(hud);
		
		nextPendiente=new AnimatedSprite(73, -5 , pendienteTextureRegion, getVertexBufferObjectManager());
		// Freezes the icon on frame pendienteNext, so the frame order of the texture must match
		// the slope values.
		nextPendiente.stopAnimation(pendienteNext);
		mScene.attachChild(nextPendiente);	
		

		
		tiempoIm = new Sprite(410, 7 , 164*2, 18*2 , tiempoImTextureRegion, getVertexBufferObjectManager());
		tiempoImMoto3=new Sprite(246, 7 , 82*2, 18*2 , tiempoImMoto3TextureRegion, getVertexBufferObjectManager());
		
		mScene.attachChild(tiempoIm);
		tiempoImMoto3.setVisible(false);
		mScene.attachChild(tiempoImMoto3);
		
		// AndEngine fixes a Text's capacity to its initial string length, so the long placeholder
		// leaves room for later setText calls.
		metaText = new Text(701, 8 , pixelTextSmall, "A cycling story y un poco mAs",  this.getVertexBufferObjectManager());

		tiempoText = new Text(440, 8 , pixelTextSmall, "A cycling story y un poco mAs",  this.getVertexBufferObjectManager());
		tiempoText2 = new Text(276, 8 , pixelTextSmall, "A cycling story y un poco mAs",  this.getVertexBufferObjectManager());
		tiempoText2.setVisible(false);
		
		metaText.setText(""+kmMeta+" Km");
		// Centred on x 670 when no time is shown, and on 640 once a time box appears.
		metaText.setPosition((670-(metaText.getWidth()/2)), 8);	
		mScene.attachChild(metaText);

		// distancia is handled as seconds. Each stage after the first adds a random gap, with a
		// rarer large jump. For example, 125 prints as "2:05", because seconds below 10 get a
		// leading zero.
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
		
		
		// From index 5 on, a second time from getDistancia2 is shown in the same m:ss form.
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
		// The times are attached after the HUD so they draw over it.
		mScene.attachChild(tiempoText);
		mScene.attachChild(tiempoText2);
		
		initHudCiclistaWithEnergy();
		
		
		jugando();
		
		// The interstitial is handled on the UI thread. If the ad is not loaded, the counter keeps
		// falling below zero and the ad shows at the first later call where it is loaded. After
		// showing, the counter resets to 15..24.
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
	 * The file name is the default string form of now, written to the external storage root. Any
	 * failure, including a missing permission, is only printed.
	 */
	private void takeScreenshot() {
	    Date now = new Date();
	    android.text.format.DateFormat.format("yyyy-MM-dd_hh:mm:ss", now);
	    try {
	        
	        // image naming and path  to include sd card  appending name you choose for file

	            String mPath = Environment.getExternalStorageDirectory().toString() + "/" + now + ".jpg";

	        
	            // create bitmap screen capture
	        View v1 = getWindow().getDecorView().getRootView();
	        // The drawing cache has to be on for getDrawingCache to return the view's pixels. The
	        // bitmap is copied before the cache is turned off again.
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
		
		menuResultCareer = new Sprite(0,0,800,480,menuResultCareerTextureRegion,getVertexBufferObjectManager());
		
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

		// Frame 11 minus the team index, so team 1 shows frame 10.
		imageWinnerText.stopAnimation(10+1-racer.getIndiceEquipo());
		
		uciPointsText.setText(Integer.toString(racer.getPointsUCI()));
		uciPointsText.setPosition((662f-uciPointsText.getWidth()/2f), 208);
		conclusionText.setText("");
		
		// Spanish texts are used only when the device language is "es". The tiers have inclusive
		// upper bounds of 2000, 4000, 6000, 9000 and 11000 UCI points, so 4500 lands in the third
		// tier.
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
		
		// The screenshot is taken after the result screen is attached and before the career data
		// is reset.
		takeScreenshot();
		
		// Resets every saved career key to its starting value, such as age 23 and energy 300, so
		// the next career starts fresh. commit writes synchronously.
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

}

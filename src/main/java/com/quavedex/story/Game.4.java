package com.quavedex.story;
import android.content.SharedPreferences;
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

public class Game extends SimpleBaseGameActivity {

	private Scene mScene;
    Estados estado;

    private ITextureRegion lluviaTextureRegion;
    private ITextureRegion barroTextureRegion;
    private ITextureRegion cieloTextureRegion;
    private ITextureRegion cieloTextureRegion2;
    private ITextureRegion cieloTextureRegion3;
    
    private ITextureRegion mountainTextureRegion;
    private ITextureRegion mountainTextureRegion2;
    private ITextureRegion mountainTextureRegion3;
    private ITextureRegion carreteraTextureRegion;
    private ITextureRegion carreteraTextureRegion1;
    private ITextureRegion carreteraTextureRegion2;
    
    private ITextureRegion hudTextureRegion;
    private TiledTextureRegion pendienteTextureRegion;
    
    private ITextureRegion tiempoImTextureRegion;
    private ITextureRegion tiempoImMoto3TextureRegion;
    
    private Sprite lluvia;
    private Sprite barro;
    private Sprite hud;
    private Sprite tiempoIm;
    private Sprite tiempoImMoto3;
    private AnimatedSprite pendienteIm;
    private AnimatedSprite nextPendiente;

	Carrera carrera;
	Racer racer;
	Text carreraText;
	Text tipoText;
	Text mesText;
	Text diaText;
	Text textoNegro;
	Text diasText;
	Text metaText;
	Text tiempoText;
	Text tiempoText2;
	
	int etapaJugando =0;
	int resultadoFinal[];
	
	int pendienteUltimo[];
	int tipoEtapa[];
	
	int meteo = 0;
	int viento = 0;
	int habituallamiento = 0;
	int etapaMostrada = 0;

	private int kmMeta = 200;
	int pendiente = 0;
	int pendienteNext = 0;
	
    Text levelText;
    Text xpText; 
    Text teamLevelText; 
    Text ageText;
    Rectangle rectEnergy;

	Font pixelTextSmall;
	SharedPreferences prefs;
	private Sprite menuPresentRace;
	private Sprite cielo;
	private Sprite carretera;
	private Sprite mountain;
	Rectangle izqEtapa;
	Rectangle derEtapa;
	Rectangle okEtapa;
	private Peloton peloton;
	private Rectangle cieloFiltro;
	

	
	private void quitarToquesPresentRace(){
		this.mScene.unregisterTouchArea(izqEtapa);
		this.mScene.unregisterTouchArea(derEtapa);
		this.mScene.unregisterTouchArea( okEtapa );
	}
	
private void  initHudCiclista(){
		// In AndEngine the length of the initial string fixes how many characters this Text can
		// show later, so later values must fit within it.
		levelText = new Text(117, 356, pixelTextSmall, "A cycling story y un poco mAs", this.getVertexBufferObjectManager());
		
		xpText = new Text(288, 356, pixelTextSmall, "A cycling story y un poco mAs", this.getVertexBufferObjectManager()); 
		teamLevelText = new Text(597, 356, pixelTextSmall, "A cycling story y un poco mAs", this.getVertexBufferObjectManager()); 
		ageText = new Text(744, 356, pixelTextSmall, "A cycling story y un poco mAs", this.getVertexBufferObjectManager()); 
		levelText.setColor(1, 1, 1);
		xpText.setColor(1, 1, 1);
		teamLevelText.setColor(1, 1, 1);
		ageText.setColor(1, 1, 1);
		// Fills the texts before they are attached, so the placeholder is never drawn.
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
	
	private void  actualizaHud(){
	      	levelText.setText(String.valueOf(racer.getNivel() ) );
	      	xpText.setText(String.valueOf(racer.getXP() )  );
	         teamLevelText.setText(String.valueOf(racer.getNivelEquipo() ) );
	         ageText.setText(String.valueOf(racer.getEdad() ));
	}
	
	private void  actualizaHudEnergy(){
      	levelText.setText(String.valueOf(racer.getNivel() ) );
      	xpText.setText(String.valueOf(racer.getXP() )  );
         teamLevelText.setText(String.valueOf(racer.getNivelEquipo() ) );
         ageText.setText(String.valueOf(racer.getEdad() ));
         int energia = racer.getEnergiaActual();
		 
		 if( energia >= 200) rectEnergy.setColor(0, 1, 0);
		 // Above 15 the bar's width in pixels equals the current energy; at 15 or less it gets a
		 // small random width instead, so the bar flickers.
		 if( energia > 15) rectEnergy.setSize(racer.getEnergiaActual(), 18);
		 // Between 16 and 199 the bar fades from green toward red: red is energia/200 and green is
		 // 1 - (5*energia/200)/6, so 100 gives red 0.5 and green about 0.58, and 199 gives almost
		 // equal red and green.
		 if( energia > 15 && energia < 200) rectEnergy.setColor((float)energia/(float)200,1 - ( 5 *  (float)energia/(float)200 )/6, 0);
		 if( energia <= 15) { 
			 rectEnergy.setColor(1,0,0);
			 rectEnergy.setSize(dameRandom(15) + 10, 18);
		 }
		 
		 // This check runs last, so at or below the racer's minimum energy it overrides every
		 // colour and width set above with a full-width black bar.
		 if( energia <= racer.getEnergiaMinima() ) { 
			 rectEnergy.setColor(0, 0, 0);
			 rectEnergy.setSize(300, 18);
		 }
	}
	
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

		
		actualizaHudEnergy();
		
		this.mScene.attachChild(rectEnergy);
		this.mScene.attachChild(levelText);
		this.mScene.attachChild(xpText);
		this.mScene.attachChild(teamLevelText);
		this.mScene.attachChild(ageText);
	}
	
	private void  quitarHudCiclistaWithEnergy(){
		this.mScene.detachChild(rectEnergy);
		this.mScene.detachChild(levelText);
		this.mScene.detachChild(xpText);
		this.mScene.detachChild(teamLevelText);
		this.mScene.detachChild(ageText);
	}
    
	
	private void quitarPresentRace(){
		
		this.mScene.detachChild(menuPresentRace);
		this.mScene.detachChild(pendienteIm);
        this.mScene.detachChild(carreraText);
        this.mScene.detachChild(diaText);
        this.mScene.detachChild(tipoText);
        this.mScene.detachChild(diasText);
        this.mScene.detachChild(mesText);
	}
	
	private void actualizaVisorEtapa(){

        etapaJugando = prefs.getInt("etapaJugando", 0);
        diaText.setText(String.valueOf(etapaMostrada + 1) );

        // Shows the frame for the stored last slope of the displayed stage without animating.
        pendienteIm.stopAnimation(pendienteUltimo[etapaMostrada]);
       
        // Stages not yet played show their type; earlier stages show their stored place, and a
        // place of 0 or less leaves the text unchanged.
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
	
	
	
	private void creaSiguiente(boolean tornarComen){
		
		int prob =0;		
		pendienteNext = 0;
		
		final Random r = new Random();
		
		// A higher stage type lowers prob, so harder stages favour prob 0 and the climbing
		// outcomes below; negative results are clamped to 0.
		prob = dameRandom( 7 -  dameRandom(carrera.getNivel() + 3) ) - tipoEtapa[etapaJugando];
		if (prob < 0 ) prob = 0;
	
		// Any outcome not matched keeps the 0 set above, so the next section is flat; a feed zone
		// (3) picks the next section the same way as 2.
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

		
		habituallamiento = habituallamiento + dameRandom(4 - carrera.getNivel()  );

		// Crossing either window jumps the counter past its upper bound and forces a feed zone
		// next, which keeps the same window from firing twice while the counter grows; near the
		// finish no feed zone is forced.
		if( kmMeta > 30){
			if(  habituallamiento > 13  &&  habituallamiento < 18  )  { habituallamiento = 18;  pendienteNext = 3; } 
			if(  habituallamiento > 31  &&  habituallamiento < 35  )  { habituallamiento = 35;  pendienteNext = 3; } 
		}
		
		// In months 6 to 8 the weather value is pulled back toward -2..4, and the wind changes
		// only when it would flip direction, then is clamped to -3..3.
		if (carrera.getMesValor() == 6 || carrera.getMesValor() == 7 || carrera.getMesValor() == 8){
			if (meteo < -2 ) meteo = meteo + dameRandom(2);
			if (meteo > 4 ) meteo = meteo - dameRandom(2);
			if (dameRandom(4) == 0 && !tornarComen){ 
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
				// The wind can only calm when it is strong and the weather is dry.
				if (dameRandom(20) == 0 && Math.abs(viento) > 2  && meteo  > 0) {
					viento = 0; 
					ponerTexto("WIND STOPS", "EL VIENTO SE HA CALMADO");
				}			

			}
			
		} else {
			
			meteo = meteo - dameRandom(3) + dameRandom(3);
			
			if (dameRandom(3) == 0) {
				
				// Outside the summer months the wind drifts at random and resets to calm once it
				// passes 2 either way.
				viento = viento - dameRandom(2) + dameRandom(2);
				if(Math.abs(viento)  > 2) viento = 0; 
			}
		}
		
		// Crashes happen only in wet weather: three on a section of type 2, six on a flat section
		// with a tailwind above 1.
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
						// Besides the crash, a state index above 0 adds delay to the distance; the
						// second distance grows only if it is already above 0.
						if (estado.getIndexEstado() > 0) { 
							
							reproducirSonido(8, 1f);
							ponerTexto("FALL IN BIG GROUP", "CAIDA EN EL PELOTON!");
							peloton.caidaCiclista(kmMeta);peloton.caidaCiclista(kmMeta);peloton.caidaCiclista(kmMeta);
							peloton.caidaCiclista(kmMeta);peloton.caidaCiclista(kmMeta);peloton.caidaCiclista(kmMeta);
							int crash = dameRandom(240) + 40;
							// RETRASANOS
						
							estado.setDistancia(estado.getDistancia() + crash/2 + dameRandom(10) );
							
							if (estado.getDistancia2() > 0)  estado.setDistancia2(estado.getDistancia2() + crash/2 + dameRandom(10) );
	
						} 
					}
			}					
		}
		
		// A stage whose last section is 1 pushes the weather one step wetter on every call.
		if (pendienteUltimo[etapaJugando] == 1) meteo--;  
		
		meteo = meteo - dameRandom(2) + dameRandom(2);
	}
	
	/**
	 * On a Spanish locale the second string is shown; otherwise the first.
	 */
	private void ponerTexto(String texto, String texto2){
		int letras = 0; 			
		if (Locale.getDefault().getLanguage().equals("es")) {
			String actual = String.valueOf( textoNegro.getText());
			 letras = actual.length() + texto2.length();
			// If the current text plus the new line would pass 60 characters, the box is replaced
			// instead of appended to; the added newline is not counted.
			if ( letras  > 60) textoNegro.setText(texto2);
			else textoNegro.setText(textoNegro.getText() + "\n" + texto2);
		} else {
			String actual = String.valueOf( textoNegro.getText());
			 letras = actual.length() + texto.length();
			if ( letras  > 60) textoNegro.setText(texto);
			else textoNegro.setText(textoNegro.getText() + "\n" + texto);
		}
		// Recentres the box horizontally on x 400 with its bottom edge at y 240, so a 200-wide box
		// starts at x 300.
		textoNegro.setPosition( 400 - textoNegro.getWidth()/2 , 240 - textoNegro.getHeight() );
	}
	
	private void initRace(){
		// Must come first, since the road sprite chosen below depends on the current slope.
		pendiente = pendienteNext;
		final Random random = new Random();
		
        prefs = getSharedPreferences("Params_CyclingStory", 0);
        prefs.getBoolean("jugandoPartida", false);   	

		estado = new Estados(0);
		
		lluvia = new Sprite(0 - dameRandom(200), 0,1000,480, lluviaTextureRegion, this.getVertexBufferObjectManager());
		barro = new Sprite(0 - dameRandom(200), 0,1000,480, barroTextureRegion, this.getVertexBufferObjectManager());
		
		// Weather picks the sky: 0 or more clear, -1 or -2 cloudy, below -2 rain; rain opacity is
		// set only for -3 and -4, and lower values keep the default.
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
			if (meteo == -3) lluvia.setAlpha(0.5f);
			if (meteo == -4) lluvia.setAlpha(0.75f);

		}
		
		// Attach order is draw order: sky, tint, mountain, road, mud, riders, rain, HUD, then
		// icons and text on top.
		mScene.attachChild(cielo);
		
		cieloFiltro = new Rectangle( 0,0,800,480, this.getVertexBufferObjectManager());
		
		// The blue tint is used only without rain; at meteo -2 the random range passed is 2, and
		// it widens as the weather improves.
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
		
	
		// After the even choice between the first two mountains, the third may replace it, 1 in 3
		// below level 2 and 1 in 8 otherwise; only the last sprite assigned is attached.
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
		// Flat and feed-zone sections use the 1000-wide road with a random shift; slopes 1 and 2
		// use a fixed 800-wide road.
		if (pendiente ==0) {
			 carretera = new Sprite(0 - dameRandom(200),0,1000,480, carreteraTextureRegion, this.getVertexBufferObjectManager());

			 mScene.attachChild(carretera);
		 
		}
			if (pendiente ==1) {
			 carretera = new Sprite(0,0,800,480, carreteraTextureRegion1, this.getVertexBufferObjectManager());
			 mScene.attachChild(carretera);

		}
			if (pendiente ==2) {
				 carretera = new Sprite(0,0,800,480, carreteraTextureRegion2, this.getVertexBufferObjectManager());
				 mScene.attachChild(carretera);		
			}
		
			if (pendiente ==3) {
				 carretera = new Sprite(0 - dameRandom(200),0,1000,480, carreteraTextureRegion, this.getVertexBufferObjectManager());
		         carretera.setColor(1f, 1f, 1f);
				 mScene.attachChild(carretera);		
			}
		
		peloton = new Peloton(carrera.getNivel() );
	
		this.mScene.attachChild(barro);
		
	
		initPelotonyRacer();
		
		this.mScene.attachChild(lluvia);
		
		hud = new Sprite(0,0,800,480, hudTextureRegion, this.getVertexBufferObjectManager());
		
		this.mScene.attachChild(hud);
		
		nextPendiente = new AnimatedSprite( 70, -14, pendienteTextureRegion, this.getVertexBufferObjectManager());
		
	     // The frame shown on the icon is the slope of the next section.
	     nextPendiente.stopAnimation(pendienteNext);
	      nextPendiente.setScale(0.8f);
	    
		this.mScene.attachChild(nextPendiente);

		tiempoIm = new Sprite( 410, 7, 328, 36, tiempoImTextureRegion, this.getVertexBufferObjectManager());
		tiempoImMoto3 = new Sprite( 246, 7, 164, 36, tiempoImMoto3TextureRegion, this.getVertexBufferObjectManager());
		
		this.mScene.attachChild(tiempoIm);
		tiempoImMoto3.setVisible(false);
		this.mScene.attachChild(tiempoImMoto3);
		
		metaText = new Text(701, 115, pixelTextSmall, "A cycling story y un poco mAs", this.getVertexBufferObjectManager());

		metaText.setColor(0, 0, 0);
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
	    // The finish lies at least 190 km away and grows with the race level, for example level 1
	    // with both randoms 0 gives 190 km.
	    kmMeta = (carrera.getNivel() + 1) * dameRandom(5) + 190 + dameRandom(12);
		metaText.setText(kmMeta + " Km");
		// Centres the distance label on x 670.
		metaText.setPosition(670 - metaText.getWidth()/2, 8);
		
		this.mScene.attachChild(metaText);
		
		// Needs the racer already set, because it reads the racer's values to fill the HUD.
		initHudCiclistaWithEnergy();
		
		jugando();
	}

}

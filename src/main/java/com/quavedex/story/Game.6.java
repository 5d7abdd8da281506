package com.quavedex.story;
import android.content.SharedPreferences;
import java.util.Locale;
import java.util.Random;

import org.andengine.audio.sound.Sound;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;

public class Game extends SimpleBaseGameActivity
{
	//----------------
	//VARIABLES
	//----------------

	//Caracteristicas tecnicas juego
	int etapaJugando = 0; //ETAPA. Empezamos por la 0
	int pendiente = 0; //tipo de pendiente
	int meteo = 0; // tiempo meteorologico
	int[] pendienteUltimo; //que hay al ir llegando al final etapa
	int[] tipoEtapa; //tipo etapa
	int[] resultadoFinal; //sitios en cada etapa con los posibles errores
	private int kmMeta = 200; //DISTANCIA
	private int kmSalto = 0; //aux., para ir quitamos esto
	
	//Variables de caracteristicas personajes
	//ENERGIA
	Rectangle rectEnergy; //rectangulo energia

	
	//variables para control de componentes 
	boolean botonesActivos = false; //SI-NO. Sirven para los tiempos y no permitir q el usuario toque los botones con facilidad
	boolean parado = false; //parar el juego. hasta q tiene que volver a repetir
	boolean cargado = false; //esperamos a que esté cargado el juego si hemos puesto el parado
	boolean activoRectangle = false; // si ponemos el rectangulo me da problemas graficos
	private boolean teCaiste = false; //el corredor se ha caido
	
	//escenas, cuanto mas abajo esten en la lista, mas arriba estaran
	private Rectangle rectangleNegro;
	Rectangle noRectangle,yesRectangle; //yesrectangle es un cuadrado toquetero,
	Text textoNegro,abandonTextoNegro; //texto negro central con su texto central/ y los abandonos pachis
	private Scene mScene;
	
	private TiledTextureRegion noTextureRegion; //imagen de BOTON
	private AnimatedSprite no;
	private TiledTextureRegion yesTextureRegion; //imagen de BOTON
	private AnimatedSprite yes;
	private Peloton peloton;
	
	//imagenes de la carrera
	private Sprite barro;
	private Sprite carretera;
	private Sprite cielo;
	private Rectangle cieloFiltro;
	private Sprite hud;
	private Sprite lluvia;
	private Sprite mountain;
	private Sprite tiempoIm;
	private Sprite tiempoImMoto3;
	private Sprite you;
	private AnimatedSprite[] ciclistas;
	private AnimatedSprite liderIm;
	private AnimatedSprite moto1;
	private AnimatedSprite moto2;
	private AnimatedSprite moto3;
	private AnimatedSprite nextPendiente;
	private AnimatedSprite racerIm;
	private AnimatedSprite wcIm;
	
	//textos
	Text metaText,xpText,levelText,ageText,teamLevelText,tiempoText,tiempoText2;

	//tipografias
	Font pixelTextWh;
	
	//Variables de reloj
	TimerHandler reloj,relojSiNo; //reloj siNo = espera para pulsar el si o no

	//audio
	private Sound caida;
	
	Estados estado;
	
	//variables para guardar temporalmente los valores
	Carrera carrera;
	Racer racer;
	
	SharedPreferences prefs;


	//----------------
	//METODOS JUEGO SI-NO
	//----------------
	private void jugando()
	{
		//desactivar botones hasta que pase la espera
		botonesActivos = false;
		
		//kilometros 3 tramos: muchos km, media distancia y last Km
		if (kmMeta <=17 && kmMeta > 0 ){ //en los ultimos km bajamos un poco
			kmMeta = kmMeta - dameRandom(8) - 5; 
			kmSalto = 17 ;
		 
		}
		// This is a separate if, not an else. The subtraction leaves at most 17 km. Examples: 34
		// becomes 22 then 17, 30 becomes 18 then 13, and 20 becomes 8.
		if (kmMeta <=34 && kmMeta > 17 ){
			kmMeta -= 12;
			if (kmMeta > 17){
				kmMeta -= 5;
			}
			kmSalto = 17 ;
		} 
		else if (kmMeta > 34){ //por encima de 34 km bajamos de manera randomica
			// Example at level 2 with draws of 1, 3 and 0: 2 + 25 + 3*2 - 3 + 0 = 30 km.
			kmSalto = carrera.getNivel()+ 25 + (carrera.getNivel()+1)*(dameRandom(3)+1) - dameRandom(7) + dameRandom(3);
			kmMeta -= kmSalto; //restamos al valor anterior el salto
		}
		
		
		 // Any distance under 4 is reset, including negative values left by the subtractions
		 // above.
		 if (kmMeta < 4){
			kmMeta = dameRandom(7)+3;
		}
		
		//ponemos los Km que tenemos
		metaText.setText(kmMeta+" Km");
		
		//ajustes por pendiente
		if (pendiente == 1){ //llano
			// pendiente still holds the previous segment's slope here; it is only replaced further
			// down. With integer division, a 17 km jump costs 20 energy on flat and 14 on climbs.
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
			// This applies to stormy weather of either sign of meteo. A jump of 17 becomes 19.
			kmSalto += ( kmSalto/8);
		}
		 
		//consumo pendiente
		if (pendiente == 1){//llano
			// tipoEtapa, pendienteUltimo and resultadoFinal are indexed by etapaJugando, so each
			// needs more entries than the current stage number.
			racer.setEnergiaActual(racer.getEnergiaActual() - dameRandom(tipoEtapa[etapaJugando]*10) ); //si es mas dura gastamos mas	
		}
		
		// Energy drops by the adjusted jump, not by the kilometres actually removed from kmMeta.
		racer.setEnergiaActual(racer.getEnergiaActual() - kmSalto);
		
		//cuando llega a final de etapa la barra de information desaparece hasta la proxima etapa
		if (kmMeta<=17){
			nextPendiente.setVisible(false);
			// On the last stretch the slope becomes the stage's final terrain, and the crash odds
			// in the button handlers read that value.
			pendiente = pendienteUltimo[etapaJugando];
			//empezamos el rectangulo negro y el texto abandono
			initMenuRectanglesSiNo(true);

		}else{
			initMenuRectanglesSiNo(false);
		}
		
		
		//esperamos para mostrar botones. ponemos un timer
		float xSeconds = 0.01f;
		boolean repeat = true;

		// This repeats every 0.01 s and lowers the counter by 0.01 from 1. It passes -0.1 after
		// about 110 ticks, so the buttons respond after roughly 1.1 s.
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
		// relojSiNo is replaced on every call, and quitarRelojSiNo unregisters only the latest
		// one.
		mScene.registerUpdateHandler(relojSiNo);

	}	
	private void quitarRelojSiNo(){
		mScene.unregisterUpdateHandler(relojSiNo);
	}
	

	
	
	private void initMenuRectanglesSiNo(boolean esFinal) { //<- ventana SiNO
		 //Sonido---
		new Random();
		final int sonidoNo = dameRandom(3); //hasta2, el 1 empieza en el 0
		final int volumenNo = dameRandom(3);
		
		//-----NO boton
		no = new AnimatedSprite(0,390,noTextureRegion, this.getVertexBufferObjectManager());
		no.stopAnimation(0);
		mScene.attachChild(no);
		final boolean esF = esFinal;
		// This is an invisible touch area over the left half, x 0-400 and y 390-480. The Yes area
		// covers x 400-800.
		noRectangle = new Rectangle(0,390,400,90,this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Returning false while the buttons are inactive leaves the touch unhandled.
				if(!botonesActivos){
					return false;
				}
		    	if(pSceneTouchEvent.isActionDown()) {
		    		no.stopAnimation(1);
		    		yes.stopAnimation(0);
			    	
					//conseguir mostrar idioma
					int textoNo = dameRandom(40);
					// Draws under 15 blank the text. Draws above 17 leave the previous text in
					// place.
					if (textoNo<15){
						ponerTexto("                    ","                    ");
					}
					if(textoNo==15){
						ponerTexto("...","...");
					}
					if(textoNo==16){
						ponerTexto("TAKING IT EASY..","RECUPERANDO LAS PIERNAS");
					}
					// This message only appears when the state index is 0.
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
			    	botonesActivos = false;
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
						
						// A crash happens only when the draw falls under 12 minus the rider level.
						// A lower valorCaida therefore means a higher crash chance, and at level
						// 12 or above the threshold is zero or less.
						if ( valorCaidaRand < ( valorNivelConduccion - racer.getNivel()) ){
							hayCaida = true;
						}else{
							hayCaida = false;
						}

						// Subtracting the level can make this negative. The exhaustion threshold
						// then rises above getEnergiaMinima and the subtraction further down adds
						// energy. Example: level 5 and a draw of 3 give -2, so the rider is spent
						// below the minimum plus 2.
						int valorQueRestamos = dameRandom(20) - racer.getNivel();
						
						boolean estaReventao;
						if (racer.getEnergiaActual() < ( racer.getEnergiaMinima() - valorQueRestamos) ){ //si la energia es inferior a la minima hay calada
							estaReventao = true;
						}else{
							estaReventao = false;
						}
						
						
						// Exhaustion is tested before the crash. Either outcome ends the race with
						// quitarTodo(true) even when esF is false, and stores a place of
						// getNumCorredores() - 15 plus a random amount.
						if(estaReventao || hayCaida){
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
								// Only a crash sets teCaiste; exhaustion does not.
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
							quitarTodo(esF);
						}
			    		
			    	}
			    	
		    }else if(pSceneTouchEvent.isActionOutside()) {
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
			activoRectangle = true;
			rectangleNegro = new Rectangle(0,-500,1000,480,this.getVertexBufferObjectManager());
			rectangleNegro.setColor(0.0f, 0.0f, 0.0f);
			mScene.attachChild(rectangleNegro);
			
			//texto negro
			textoNegro = new Text(400,230,pixelTextWh,"A cycling story y un poco no, mu\nho mucho muchomuchomucho " , new TextOptions(HorizontalAlign.CENTER), this.getVertexBufferObjectManager());
			textoNegro.setVisible(true);
			ponerTexto("DO YOU WANNA ATTACK??","QUIERES ATACAR?");
			textoNegro.setPosition(400-textoNegro.getWidth()/2, -230);

			mScene.attachChild(textoNegro);

			//------
			//abandonos si los hay
			abandonTextoNegro = new Text(20,440,pixelTextWh,"A cycling story y un poco ho mucho muchomuchomucho ", new TextOptions(HorizontalAlign.CENTER), this.getVertexBufferObjectManager());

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
					ciclistas[i].setRotation(dameRandom(360)*1.0f); //para que parezca al azar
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
		mScene.registerTouchArea(noRectangle);
	}
	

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
		
		
		// With both flags true, the timer below reloads the race or runs the conclusion once the
		// counter drops under 1.1.
		parado = true;
		cargado = true;
		
		//timer para desvanecer el rectangulo negro y seguir
		float xSeconds = 0.01f;
		boolean repeat = true;
		reloj = new TimerHandler(xSeconds, repeat, new ITimerCallback(){
			float contador;
			{
				contador = 2.5f;
			}
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				contador -= 0.01f;

				// Ticking every 0.01 s from 2.5, the overlay fades from alpha 1 to 0 during the
				// last second of the count.
				if (contador > 0 && contador <1){
					rectangleNegro.setAlpha(contador);
				}
				if (contador < 1.1f && cargado){
					if(esFinal){
						// Setting the counter to -1 makes the check below call acaboContador in
						// this same tick. The final branch therefore runs once and skips the rest
						// of the fade.
						contador = -1;
						//inicializa la conclusion final y el texto
						ponerConclusionFinal();
						// This is the stage-end recovery. At level 2 with draws of 0, the rider
						// gains 280.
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
						// This is called on every tick while cargado stays true and the counter is
						// under 1.1.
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
	
	


}

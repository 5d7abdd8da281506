package com.quavedex.story;
import android.content.SharedPreferences;
import java.util.Locale;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class Game extends SimpleBaseGameActivity{

private Peloton peloton;
private TiledTextureRegion dePieTextureRegion;
private TiledTextureRegion dePieWTextureRegion;
private TiledTextureRegion okTextureRegion;
private AnimatedSprite ok;
private Sprite menuResultEtapa;
private Scene mScene;
Font pixelTextSmall;
Font pixelTextBig;
Font pixelText;
Text xPDescensoText;
Text xPLisoText;
Text xPMountainText;
Text yourPositionText;
Text conclusionText;
Text uciPointsText;
Text runnninTodayText;
AnimatedSprite imageWinnerText;
private ITextureRegion menuResultEtapaTextureRegion;
Racer racer;
int[] resultadoFinal;
Carrera carrera;
Temporada temporada;
Rectangle okFinal;
private Sound no1;
private Sound no2;
private Sound no3;
private Sound yes1;
private Sound yes2;
private Sound yes3;
private Sound click;
private Sound caida;
private Sound vicetapa;
private Sound viccarrera;
private Sound pajara;
private Sound levelup;
private Sound ambulancia;
Text textoNegro;
boolean musica=true;
int etapaJugando=0;
int carreraJugando=0;
boolean cargado=false;
int clasificacionGeneral=0;
int indexGanador=0;
SharedPreferences prefs;
private int teamWorldCup;
private int teamLider;
private boolean eresLider;
private boolean eresWC;
private boolean teCaiste=false;

public void ponerConclusionFinal() {
 cargado=false;
 menuResultEtapa=new Sprite(0, 0, 800, 480,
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
 // An AndEngine Text can never hold more characters than its initial string, so this long
 // placeholder reserves room for the conclusion sentence; it is cleared right after.
 conclusionText=new Text(13,316,pixelTextSmall,"A cycling story y un poco mas aqui vamos a escribir muchisimo asi que tiene que haber muchisimo espacio", getVertexBufferObjectManager());
 conclusionText.setText("");
 // The long placeholder sets the capacity for the "Hoy:"/"Today:" line.
 runnninTodayText=new Text(13,80,pixelTextSmall,"A cycling story yfdadfadsf un poco mas aqui vamos a escribir muchisimo asi que tiene que haber muchisimo espacio", getVertexBufferObjectManager());
 // Reads the stage from prefs, not from the etapaJugando field. Only stages 0 to 2 get a label;
 // any later stage keeps the placeholder text.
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
 // Assumes etapaJugando is below carrera.getDias(), or this read overruns resultadoFinal.
 yourPositionText.setText(Integer.toString(resultadoFinal[etapaJugando]));
 // Clamps indexGanador to 0..11 so the frame index below stays in range; index 0 shows frame 11
 // and index 11 shows frame 0.
 if (indexGanador<0||indexGanador>11) indexGanador=0;
 imageWinnerText.stopAnimation(11-indexGanador);
 uciPointsText.setText(Integer.toString(racer.getPointsUCI()));
 uciPointsText.setPosition(662-(uciPointsText.getWidth()/2), 208);
 if (Locale.getDefault().getLanguage().equals("es")){
	 // conclusionText is empty here, so only one sentence is shown. The bands are: 1st, 2nd, 3rd
	 // to 9th, 10th to 24th, and 25th or worse.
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
 // A crash replaces the whole conclusion, whatever the placing was.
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
 // The race-victory sound plays only in multi-day races. A clasificacionGeneral of 0 also passes
 // this check.
 if (clasificacionGeneral<=1&&carrera.getDias()>1){
	 reproducirSonido(10, 1.0f);
 }
}	

private void initMenuRectanglesOkPub(){

	ok = new AnimatedSprite(600,390, okTextureRegion, getVertexBufferObjectManager());
	ok.stopAnimation(0);
	mScene.attachChild(ok);
	// okFinal is never attached to the scene, only registered below, so it works as an invisible
	// hit box over the ok sprite.
	okFinal=new Rectangle(600,399,200,90, this.getVertexBufferObjectManager()) {
	    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	        if(pSceneTouchEvent.isActionDown()) {
	        	reproducirSonido(1, 1.0f);
	        	ok.stopAnimation(1);
	        	quitarTodoFinal();
	        	quitarHudCiclista();
	    		// Reloads the race and stage indices from prefs before moving to the next stage.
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
	        		// Setting the stage to the race length makes the check below end the race at
	        		// once.
	        		etapaJugando=carrera.getDias();
	        		for (int i=0; i<carrera.getDias(); i++){
	        			resultadoFinal[i]=peloton.getNumCorredores();
	        		}
	        	}
	        	// The new stage is committed before branching, so a restart resumes after this
	        	// stage.
	        	SharedPreferences.Editor editor = prefs.edit();
	        	editor.putInt("etapaJugando", etapaJugando);    		
	    		editor.commit();	    		    		
	        	if (etapaJugando<carrera.getDias()){
	        		guardarDatosBasicos();
	        		initMenuPresentRace();
	        	}else{
	        		racer.setEnergiaActual(racer.getEnergiaTotal());
		    		// The last race of the season was just finished: the racer ages one year and a
		    		// new season is built.
		    		if (carreraJugando>=temporada.getNumCarreras()-1){
		    			racer.setEdad(racer.getEdad()+1);
		    			carreraJugando=0;
		    			int temp;
		    			// A veteran above level 7 and older than 33 gets a season of level 5 plus
		    			// dameRandom(3) instead of their own level.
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
		    				// Achievement 17 is granted only when retiring above level 20.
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
		    		// Resized for the current carrera; in the retirement branch carrera is
		    		// unchanged.
		    		resultadoFinal=new int[carrera.getDias()];   
	        	}
	        	// Unregistering stops this hit box from firing again on the next screen.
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
// Training 0, 1 and 2 raise the flat, mountain and descent skills. The gain is 15 + dameRandom(12)
// + dameRandom((level+1)*3).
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
// Below level 2 the trained skill gets a second roll without the fixed 15.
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
// Maximum energy grows by level+3. Past age 30 it also grows by the level minus dameRandom(5), and
// minimum energy drops further in the same way.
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
// Stores whether the racer leads the general classification right now, not the eresLider field.
editor.putBoolean("eresLider", clasificacionGeneral==1);
editor.putBoolean("eresWC", eresWC);
// Only stages already played are saved. A non-positive placing is stored as 1.
for (int i=0; i<etapaJugando; i++){
	if(resultadoFinal[i]<=0) editor.putInt("resultadoFinal"+i, 1);
	else editor.putInt("resultadoFinal"+i, resultadoFinal[i]);
}
racer.setEstadoCorredor(0);
editor.commit();	
}

/**
 * Same as guardarJuego without the training gains or the team and leader flags.
 */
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

	/**
	 * A missing key gives a fresh career: age 23, energy 300 of 300, minimum energy -10, team
	 * leader index 11. carrera and racer must already exist.
	 */
	private void cargarJuego() {
	prefs = getSharedPreferences("Params_CyclingStory", 0);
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
	// Sized from the current carrera. Missing stage results load as 100.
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

/**
 * XP is the integer mean of the three skills, and the level is XP/500. For example, 1200+1500+1800
 * gives XP 1500, which is level 3. The level-up sound plays only when the level rises.
 */
private void actualizaXPyNivel() {
int nivelPrevio=racer.getNivel();
int suma=racer.getNivelDescenso();
suma+=racer.getNivelMontana();
suma+=racer.getNivelLlano();
racer.setXP(suma/3);
racer.setNivel(racer.getXP()/500);
if (racer.getNivel()>nivelPrevio) reproducirSonido(12, 1.0f);
}

/**
 * Italian, Spanish, Portuguese and French are chosen by locale; any other language falls back to
 * English.
 */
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

/**
 * Achievements are stored as boolean flags under "logro" followed by the index.
 */
private void guardaLogro(int index){		
SharedPreferences.Editor editor = prefs.edit();
editor.putBoolean("logro"+index, true);
editor.commit();
}

/**
 * Codes 1 to 13 map to the sounds below, and any other code plays nothing. When musica is false,
 * everything is silent.
 */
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

}

package com.quavedex.story;

import java.util.Locale;
import java.util.Random;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.Font;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;

/**
 * Game activity that holds one stage's race state and resolves each decision point in
 * sacarConclusion.
 */
public class Game extends SimpleBaseGameActivity {

    //---------------------------------------------
    // VARIABLES
    //---------------------------------------------

	//Etapas
	int [] tipoEtapa;						//Tipo de etapa
	/**
	 * etapaJugando indexes tipoEtapa, so it must stay below that array's length.
	 */
	int etapaJugando = 0;
	/**
	 * meteo is read only when negative, on descents, when noSi is not 0.
	 */
	int meteo = 0;
	/**
	 * viento is read only on pendiente 0, by sign and size.
	 */
	int viento = 0;
	/**
	 * kmMeta is only passed on to crearGrupo.
	 */
	private int kmMeta = 200;
	/**
	 * kmSalto scales most draws: learning, energy cost and gap changes.
	 */
	private int kmSalto = 0;
	
	/**
	 * A pendiente of 0 or 3 trains the flat skill, 1 mountain and 2 descent. It is replaced by
	 * pendienteNext at each decision.
	 */
	int pendiente = 0;
	int pendienteNext = 0;
	
	//DISPLAY
	private Scene mScene;
	Font pixelTextWh;
	Text abandonTextoNegro;
	Text textoNegro;
	private Peloton peloton;
	
	Estados estado;
	Carrera carrera;
	Racer racer;
	
	Rectangle yesRectangle;
	Rectangle noRectangle;
	private Rectangle rectangleNegro;
    
    /**
     * Resolves one decision point. It locks the answer areas and shows the result screen with the
     * abandon count. It then applies learning, moves to the next segment, and picks the next race
     * state from the score built in valorMedio; noSi selects the transition tables.
     */
    private void sacarConclusion (int noSi){

		// Both answer areas are removed first, so this decision cannot be answered again through
		// them.
		mScene.unregisterTouchArea(yesRectangle);
		mScene.unregisterTouchArea(noRectangle);
		
		rectangleNegro.setAlpha(1.0f);
		// Centres the text on x = 400: a 300-wide text is placed at x = 250.
		textoNegro.setPosition(400-textoNegro.getWidth()/2, 230);
		textoNegro.setVisible(true);
	
		// The length of this placeholder string matters: an AndEngine Text holds only as many
		// characters as the string it was built with, so the "ABANDONOS: n" and "ABANDONS: n"
		// labels set below must fit within it.
		abandonTextoNegro = new Text(20, 440,
				pixelTextWh, "A cycling story y un poco ho mucho muchomuchomucho ",
				new TextOptions(
						HorizontalAlign.CENTER),
				this.getVertexBufferObjectManager());
		
		// The label shows getNumCorredores() minus getNumCorredoresRestantes(), only when that is
		// at least one. Example: 30 and 27 show 3.
		if (peloton.getNumCorredores() > peloton.getNumCorredoresRestantes()){
			abandonTextoNegro.setVisible(true);
			// A Spanish system language gets the Spanish label; every other language gets the
			// English one.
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
				// Learning reads pendiente before it is replaced below, so it rewards the segment
				// just finished. States 1 and 6 add dameRandom(kmSalto/3)+5 to the terrain skill.
				racer.setNivelLlano(racer.getNivelLlano() + dameRandom(kmSalto/3) + 5 );
			break;
			case 1:
				racer.setNivelMontana(racer.getNivelMontana() + dameRandom(kmSalto/3) + 5);
			break;
			case 2:
				racer.setNivelDescenso(racer.getNivelDescenso() + dameRandom(kmSalto/3) + 5);
			break;
			// A pendiente of 3 trains the flat skill, the same as 0.
			case 3:
				racer.setNivelLlano(racer.getNivelLlano() + dameRandom(kmSalto/3) + 5);
			break;
			}
			
		// States 3 and 5 learn less, dameRandom(kmSalto/5)+2; other states learn nothing here.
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
		creaSiguiente(false);
		
		// valorMedio starts at 0 and is only lowered here, so a higher level starts it lower.
		// Example: level 3 with 250 XP gives -60 minus dameRandom(6), since 250/100 truncates to 2
		// before the *3.
		int valorMedio = 0;
		
		// Below level 5 each level takes 20; from level 5 on it takes only 2, with a smaller XP
		// draw.
		if (racer.getNivel() < 5){
			valorMedio = valorMedio - racer.getNivel()*20 - dameRandom(racer.getXP()/100*3);
		}else{	
			valorMedio = valorMedio - racer.getNivel()*2 - dameRandom(racer.getXP()/100 +1 );
		}
		
		// A noSi of 0 reads the No transition tables (getNumSigEstadosNo, dameSigEstadoNo,
		// getFraseNo). Any other value reads the plain tables and also charges energy for the
		// segment.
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
			
			// Called after the skill bump so XP and level include this segment's gain.
			actualizaXPyNivel();
			
			// Read after actualizaXPyNivel, so a level gained this segment already counts here.
			if (racer.getNivel() < 10){
				valorMedio = valorMedio - racer.getNivel()*4 - dameRandom(racer.getXP()/40 + 1 ); 
			}else{	
				valorMedio = valorMedio - racer.getNivel()*2 - dameRandom(racer.getXP()/100 +1 ); 
			}
			
			// State 4 has no case in either branch and falls to default, so it keeps its estado.
			switch (estado.getIndexEstado()){
			
			//// EN PELOTON
			case 0: {
				// Every pendiente 3 segment also lowers peloton speed by one, in each state.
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
					// Wind counts only on pendiente 0. Negative viento raises valorMedio and
					// positive lowers it. Example: viento -2 at race level 1 gives
					// dameRandom((2+1+3)*20), that is dameRandom(120).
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
				// State 0 halves the group-size term; the other states divide it by 3.
				valorMedio = valorMedio - dameRandom( (peloton.getNumPeloton() + 2)/2 );
				
				// Llamo al Siguiente estado con f(x)
				int decide = decide1000(estado.getNumSigEstadosNo(),valorMedio);
				// The drawn position is kept because decide is overwritten on the next line with a
				// state index, and the phrase lookups need the position in the option list.
				int posDecidida = decide;
				decide= estado.dameSigEstadoNo(decide);

				//Cambio de estado
				if (decide != -1){
					// The phrase is read from the current estado before it is replaced, since
					// posDecidida is a position in this state's option list.
					ponerTexto(estado.getFraseNo(posDecidida),estado.getFraseNoES(posDecidida));
					estado = new Estados(decide); 
				}
				
				// This is checked on the new estado. Entering state 2 creates the group and opens
				// its gap at 25 plus draws, less a draw on peloton speed.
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
				
				if (decide==3){
					int p = estado.getDistancia();
					// This is the catch-up test used throughout. The gap minus kmSalto plus
					// dameRandom(10) must beat dameRandom(20)+20. getNivel()/100 is integer
					// division, so any level under 100 adds nothing. Example: gap 50, kmSalto 10,
					// level 5 gives 0+50-10 plus a draw, against 20 plus a draw.
					if (racer.getNivel()/100 + p - kmSalto + dameRandom(10) > dameRandom(20)+20){
						//PUEDE SEGUIR EN EL GRUPO DE ADELANTE
						peloton.crearGrupo(kmSalto, kmMeta, carrera.getNivel());
						if (dameRandom(2)==0)
							ponerTexto(" AND ADDS YOU..","...Y SE TE UNEN..");
					}else{								
						// Overriding decide here, before estado = new Estados(decide) further
						// down, sends the rider to state 1. It also makes the state 1 gap update
						// below run.
						decide = 1;
						peloton.setVelPeloton(peloton.getVelPeloton()+1);
						if (dameRandom(2)==0)
							ponerTexto(" THEY CAN'T!","NO PUEDEN! VAMOS VAMOS!");	
						estado.setDistancia( estado.getDistancia() +  dameRandom((kmSalto+10)* (dameRandom(3)-1)) - dameRandom(peloton.getVelPeloton()*6) );
					}
				}
				
				if (decide==0){
					int p = estado.getDistancia();
					if (dameRandom(2)==0)
						ponerTexto("BIG GROUP WELL ORGANIZED","EL PELOTON ESTA MUY BIEN ORGANIZADO");

					if (racer.getNivel()/100 + p - kmSalto + dameRandom(10) > dameRandom(20)+20){
						//SIGUE EN EL MISMO
						estado.setDistancia( estado.getDistancia() +  dameRandom((kmSalto+10)* (dameRandom(3)-1)) - dameRandom(peloton.getVelPeloton()*6) );
					}else{								
						decide = 0;
						peloton.setVelPeloton(peloton.getVelPeloton()-1);
						if (dameRandom(2)==0)
							ponerTexto("REALLY GOOD TEAMS WORKING BEHIND","MUY BUENOS EQUIPOS TRABAJANDO EN EL PELOTON");
						// Falling back to state 0 clears both gaps, removes the group and resets
						// the rider state together, since later states read these values.
						estado.setDistancia( 0 );
						estado.setDistancia2( 0 );	
						peloton.quitarGrupo();
						racer.setEstadoCorredor(0);
					}
				}
				
				if (decide != -1)
					estado = new Estados(decide);
				
				// Runs after the state change, so it also covers the fallback set above.
				if (decide == 1){ // VA DELANTE
					estado.setDistancia( dameRandom(racer.getNivel()*3) + estado.getDistancia() + dameRandom((kmSalto+20)* (dameRandom(3)-1)) - dameRandom(peloton.getVelPeloton()*5) );
					
					// The encouragement shows only once the gap is over 40.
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
				
				if (decide==0){
					int p = estado.getDistancia();
					if (racer.getNivel()/100 + p - kmSalto + dameRandom(10) > dameRandom(20)+20) {
						int cambioSegundos = dameRandom(kmSalto+10)
								-dameRandom(peloton.getVelPeloton()*6)+10+dameRandom(10);
						estado.setDistancia( estado.getDistancia() + cambioSegundos );
						if (dameRandom(2)==0){
							// The message follows the sign of the change: a growing gap praises
							// the group, and a shrinking one points to the peloton's pace.
							if (cambioSegundos >0)
								ponerTexto("..GROUP WELL ORGANIZED!","EL GRUPO ESTA MUY BIEN ORGANIZADO");
							else
								ponerTexto("..BIG GROUP HIGH VELOCITY","EL PELOTON VENIA A MUCHO RITMO");
						}
						// Passing the test keeps the break as state 2; failing it returns
						// everything to state 0.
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
					int p = estado.getDistancia();
					// Half of the current energy is subtracted inside the test, so more energy in
					// hand makes it harder to keep the split. Failing the test falls back to state
					// 0.
					if (racer.getNivel()/100 + p - kmSalto + dameRandom(10)
							- racer.getEnergiaActual()/2
							> dameRandom(20)+20) {
						estado.setDistancia( estado.getDistancia() + dameRandom((kmSalto+10)*-1)
								- dameRandom(peloton.getVelPeloton()*5));
						
						// The gap is split in two. About half stays in distancia and the rest goes
						// to distancia2. Example: gap 60 sends 30 plus dameRandom(20) times
						// (dameRandom(3)-1) to distancia2, and the remainder stays in distancia.
						int separaDistancia = estado.getDistancia()/2 + dameRandom(estado.getDistancia()/3) * (dameRandom(3)-1);
						estado.setDistancia(estado.getDistancia()-separaDistancia);//Aqui Grupo Nuevo
						estado.setDistancia2(separaDistancia);
						
						int cambioSegundos = dameRandom(kmSalto+10) - dameRandom(peloton.getVelPeloton()*6)+10+dameRandom(10);
						// cambioSegundos is shared unevenly: half to the first gap and a third to
						// the second. A change of 30 adds 15 and 10.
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
				
				// Computed after the state change. It rises with draws on group speed and falls
				// with draws on peloton speed. Only state 5 uses it, splitting it half and half
				// between the two gaps.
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
				
				if (decide==2){
					int p2 = estado.getDistancia2()-dameRandom(kmSalto+10);
					if (racer.getNivel()/100 + p2 - kmSalto + dameRandom(10) > dameRandom(20)+20){
						//PUEDE SEGUIR
						decide = 5;
					}else{
						// When the rear gap is lost, distancia2 is cleared and distancia moves by
						// the difference of two draws. If that would leave it at 20 or less, it
						// grows by dameRandom(20) instead.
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
					// This test weighs level by *3, so level 5 adds 15 where getNivel()/100 would
					// add 0.
					if (racer.getNivel()*3 + p - kmSalto + dameRandom(10) > dameRandom(20)+20) {
						int cambioSegundos1 = dameRandom(kmSalto+10) - dameRandom(40)+10+dameRandom(10);
						estado.setDistancia( estado.getDistancia() + cambioSegundos1 );
						
						// Under 15 the head is near. The second test then decides between state 3
						// and a return to state 0.
						if (estado.getDistancia() < 15){ //CABEZA CERCA
							int p2 = estado.getDistancia2();// distancia versus el grupo de la cabeza
							// Level is added undivided here, so it weighs far more than in the
							// tests using getNivel()/100.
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
				
				if (decide==1){
					int cambioSegundos = dameRandom(kmSalto+racer.getNivel());
					estado.setDistancia( estado.getDistancia() + cambioSegundos );
					
					estado.getDistancia2();						
					// distancia2 is replaced, not added to: group speed minus kmSalto minus
					// peloton speed, plus a draw. Staying in state 6 needs it to beat
					// dameRandom(20)+20.
					estado.setDistancia2( peloton.getVelGrupo() - kmSalto + dameRandom(10) - peloton.getVelPeloton() );
					
					if (estado.getDistancia2() > dameRandom(20)+20){
						decide = 6;
						ponerTexto("BIG GROUP GOOD WORK","PELOTON ACELERANDO");
					}else{
						estado.setDistancia2( 0 );
						ponerTexto("NEW ORGANIZATION BEHIND","NUEVA ORGANIZACION EN EL PELOTON");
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
							// Returning to state 3 also sets the rider state to 1, as the other
							// entries into a break do.
							racer.setEstadoCorredor(1);
						} else {
							decide = 0;
							estado.setDistancia( 0 );
							estado.setDistancia2( 0 );
							ponerTexto("GROUPED","TODO AGRUPADO");
						}
					}
				}
				
				if (decide != -1)
					estado = new Estados(decide);
				
				if (decide != -1 && dameRandom(2)==0 && posDecidida != 0)
					ponerTexto(estado.getFraseNo(posDecidida),estado.getFraseNoES(posDecidida));
				break;
			}
			default:
				break;
			}
		}else{ 
			switch (pendiente){			//Gasta energia de acorde a posicion
			case 0: {
				racer.setNivelLlano(racer.getNivelLlano() + dameRandom(kmSalto/4) );
				int restar = dameRandom(30)+12;
				// Flat energy cost starts at dameRandom(30)+12. It is raised by a third of kmSalto
				// less team level and flat skill per 100, when that term plus 8 is positive.
				// Example: kmSalto 30, nivelEquipo 5, flat skill 1200 gives (30-5-12)/3 = 4, so
				// the cost becomes 4 + base + 8.
				if ((kmSalto - racer.nivelEquipo - racer.getNivelLlano()/100)/3 + 8 > 0)
					restar = (kmSalto - racer.nivelEquipo - racer.getNivelLlano()/100)/3 + restar + 8;
				racer.setEnergiaActual(racer.getEnergiaActual() - restar);
				break;
			}
			case 1: {
				racer.setNivelMontana(racer.getNivelMontana() + dameRandom(kmSalto/3));
				int restar = dameRandom(35)+18;
				if ((kmSalto - racer.nivelEquipo - racer.getNivelMontana()/100)/3 + 15 > 0)
					restar = (kmSalto - racer.nivelEquipo - racer.getNivelMontana()/100)/3 + restar + 8;
				// Mountain segments drain extra energy scaled by the current stage type. tipoEtapa
				// must have an entry at etapaJugando or this line throws.
				racer.setEnergiaActual(racer.getEnergiaActual() - restar - dameRandom(tipoEtapa[etapaJugando]*10));
				break;
			}
			case 2: {
				racer.setNivelDescenso(racer.getNivelDescenso() + dameRandom(kmSalto/3));
				int restar = dameRandom(25);
				// On descents the base is only dameRandom(25), and the skill term is added only
				// when positive.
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
				if (pendiente == 3){
					// In this branch a pendiente of 3 raises valorMedio by 150 less a draw for
					// states 0 to 3. In the noSi 0 branch, and in states 5 and 6 here, it lowers
					// it by 150 plus a draw.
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
					// Entering state 1 from state 0 opens a gap from kmSalto, level and team
					// level.
					estado.setDistancia( estado.getDistancia() + dameRandom(kmSalto)+dameRandom((racer.getNivel()+10)*2) + dameRandom(racer.getNivelEquipo()+5));
				}										
				
				if (decide==3){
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
				
				int segundosSumaResta = dameRandom(20)+20 + dameRandom(kmSalto) - dameRandom(peloton.getVelPeloton()+1)* 3;
				
				// The skill for the segment's terrain, per 100 points, adds to the gap.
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
				
				// Gap growth applies to states 2 and 3. State 5 shares it half and half between
				// both gaps below.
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
				
				// In state 3 the gap grows by segundosSumaResta before the outcome checks, so the
				// catch-up tests below see the larger gap.
				estado.setDistancia(estado.getDistancia() + segundosSumaResta);
				
				if (decide==1){
					int p = estado.getDistancia();
					if (racer.getNivel()/100 + p - kmSalto + dameRandom(10) > dameRandom(20)+20){
						estado.setDistancia( estado.getDistancia() + dameRandom((kmSalto+10)* (dameRandom(3)-1)) + dameRandom(peloton.getNumGrupo()+1) - dameRandom(peloton.getVelPeloton()*6) );
					}else{
						//perdemos el grupo
						decide = 6;
						peloton.setVelPeloton(peloton.getVelPeloton()+1);
						estado.setDistancia( estado.getDistancia() + dameRandom(kmSalto+10) - dameRandom(peloton.getVelPeloton()*6) );
						// Losing the group splits the gap, moving half minus a draw up to a third
						// to distancia2. Example: gap 60 sends 30 minus dameRandom(20) to
						// distancia2 and keeps 30 plus that draw.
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
				
				if (decide==0){
					int p = estado.getDistancia();
					if (racer.getNivel()/100 + p - kmSalto + dameRandom(20) > dameRandom(20)+20){
						decide = 3;
						// Multiplication binds first. The two draws are multiplied, then 1 is
						// taken off, so when dameRandom(3) is 0 the change starts from -1.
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
				
				if (decide != -1)
					estado = new Estados(decide);
				
				if (decide != -1 && dameRandom(2)==0)
					ponerTexto(estado.getFraseNo(posDecidida),estado.getFraseNoES(posDecidida));
				break;
			}
			default:
				break;
			}
		}
		
		//El grupo de cabeza gasta fuerzas
		if (estado.getIndexEstado() > 1){
			// balas is taken before velGrupo is redrawn. The group spends half its size, 1 more
			// when getNumGrupo() is over 2, and 2 more when it is over 5. Example: size 7,
			// unchanged by the spending, gives 3+1+2 = 6.
			int balas = peloton.getNumGrupo()/2;
			// The new group speed is drawn from the old speed plus half the group size plus one,
			// so a bigger group can reach a higher speed.
			peloton.setVelGrupo(dameRandom(peloton.getVelGrupo() + peloton.getNumGrupo()/2 + 1));
			peloton.gastarBalasGrupo1(balas);
			if (peloton.getNumGrupo() > 2)
				peloton.gastarBalasGrupo1(1);
			if (peloton.getNumGrupo() > 5)
				peloton.gastarBalasGrupo1(2);
		}
    }

}

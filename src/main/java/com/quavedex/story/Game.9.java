package com.quavedex.story;

import android.content.SharedPreferences;
import java.util.Random;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class Game extends SimpleBaseGameActivity {
	
	Racer racer; //CORREDOR DEL JUGADOR
	private Peloton peloton;//JUGADORES DE LA CARRERA
	private int kmSalto=0; //VECES A SALTAR PARA SACAR LA CONCLUSION DE LA ETAPA
	private Scene mScene; //ESCENA DE JUEGO
	
	private Rectangle rectangleNegro; //RECTANGULOS PARA MOSTRAR EN EL JUEGO
	
	SharedPreferences prefs;
	Estados estado;	
	Text textoNegro;
	Rectangle yesRectangle;
	Rectangle noRectangle;
	int etapaJugando=0; //INDEX PARA SABER EN QUE ETAPA ESTAMOS
	int pendiente=0; //GUARDA LOS DESNIVELES DE LA ETAPA
	int[] resultadoFinal; //ALMACENA LOS RESULTADOS DE LAS ETAPAS
	int indexGanador=0; //GUARDA EL INDEX DEL CORREDOR QUE HA GANADO LA ETAPA
	
	
	/** METODO PARA CALCULAR UN NUMERO CON RESULTADO ENTRE 0 Y nRandom-1 **/
	private int dameRandom(int nRandom){
		// Bounds of zero or below return 0 instead of reaching nextInt, which throws
		// IllegalArgumentException on them. Callers pass values like distancia/3, kmSalto/4 and
		// energy/3, which can be 0 or negative.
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
		// Each draw aux is in 0..999 and is split at midValue. For example, midnum 0 gives
		// midValue 500, an even split, and midnum 100 gives midValue 400, so the upper side wins
		// 60% of draws.
		int midValue=500-midnum;
		int rutaElegida=-1;
		//dado un valor random elegir dependiendo de 2,3,4,5 caminos
    	int aux=decide.nextInt(1000);
    	// The default is 0, so any branch that never moves past the lower side returns the first
    	// road.
    	rutaElegida=0;
    	if(nRoads==2){//por debajo de midValue el primer camino y en caso contrario el segundo
    		if(aux>=midValue){
    			rutaElegida=1;
    		}
    	}
    	else if(nRoads==3){
    		// This is two draws: lower then lower gives 0, either mixed pair gives 1, and upper
    		// then upper gives 2. With midnum 0 the odds are 25/50/25, so the middle road is
    		// favoured.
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
    		// The first draw picks the half (0-1 or 2-3) and the second picks within it. With
    		// midnum 0 each road gets 25%.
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
    		// Road counts other than 2, 3, 4 and 5 return -1, so callers must check for it before
    		// using the result as an index.
    		rutaElegida=-1;
    	}
    	return rutaElegida;
	}
	
	/** FUNCION QUE SACA LAS CONCLUSIONES DE LAS ETAPAS*/
	private void sacarConclusionFinal(int noSi){		
		final Rectangle mRectangle0 = yesRectangle;
		final Rectangle mRectangle1 = noRectangle;
		final Rectangle mRectangle2 = rectangleNegro;
		final Text mTexto2 = textoNegro;
		
		// The yes and no areas are unregistered first so the answer cannot be given twice while
		// the result is shown.
		mScene.unregisterTouchArea(mRectangle0);
		mScene.unregisterTouchArea(mRectangle1);
		mRectangle2.setAlpha(1);
		mTexto2.setVisible(true);
		
		
		//posibles resultados: ((POSICIONES EN EL GRUPO DEL EQUIPO)+(POSICIÓN DEL EQUIPO EN EL PELOTÓN))-DIFERENCIA ENERGÍA
		
		new Random();
		// valorRandom is a finishing score where lower is better. It starts at the peloton size,
		// and states not listed in the switch leave it there.
		int valorRandom = peloton.getNumPeloton();
		boolean posicionDecidida=false;
		
		
		
		//CALCULOS ESTUDIANDO LOS POSIBLES ESTADOS. LOS VALORES SE DECIDEN DEPENDIENDO DE LA POSICION EN EL PELOTON,
		//LA ELECCIÓN HECHA AL SALTAR DE ESTADO Y DEL RESULTADO DE ALGUN CALCULO DE ALEATORIOS EN EL SWITCH. AL FINAL
		//SE SUMARAN MAS VALORES RANDOM, DIFERENCIA DE ENERGIA, ETC	
		switch(estado.getIndexEstado()){
		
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
		case 5: if(estado.getDistancia()>30){
					if(estado.getDistancia2()>30){//si hay 30km desde el grupo al gran peloton estoy con el peloton a 30 del grupo
						// The racer is with everyone, so the score is numGrupo-5..numGrupo+4. It
						// is fixed as the final position later on.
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
			switch(pendiente){
				// Without an attack, the level for the stage terrain rises by 0..kmSalto/4-1.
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
				switch(pendiente){
				case 0: 
						racer.setNivelLlano(racer.getNivelLlano() + dameRandom(kmSalto/3));
						// Example with kmSalto 60, nivelEquipo 5 and nivelLlano 300: (60-5-3)/3+8
						// = 25, so the energy cost is 12..41 plus 25, that is 37..66. The extra
						// part is only added while it is positive.
						int restarE =dameRandom(30)+12;
						//le resto energia dependiendo de los kilometros y del nivel
						if((kmSalto-racer.nivelEquipo-(racer.getNivelLlano()/100))/3 +8 >0)
							restarE+=(kmSalto-racer.nivelEquipo-(racer.getNivelLlano()/100))/3 +8;
						racer.setEnergiaActual(racer.getEnergiaActual()-restarE);//le resto energia dependiendo de los kilometros y del nivel
					break;
				case 1:
						racer.setNivelMontana(racer.getNivelMontana() + dameRandom(kmSalto/3));
						int restarE2 =dameRandom(35)+18;
						if((kmSalto-racer.nivelEquipo-(racer.getNivelMontana()/100))/3 +15 >0)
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
			
			// Attacking or pulling at the front improves the score by 10..39 on top of the energy
			// spent.
			valorRandom=valorRandom-dameRandom(30)-10; //RESTAMOS VALOR PARA QUE MEJORE SU POSICION
				
		}
		switch(estado.getIndexEstado()){//ESTOS VALORES SON LOS QUE SE RESTAN O SUMAN EN LA POSICION TOTAL DEL PELOTÓN
		case 1: if(estado.getDistancia()>30){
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
		// dameRandom(distancia/5) jitters the 30 km threshold. For example, distancia 100 needs
		// more than 30..49 km.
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
						// prefs must already be loaded here; the flag only picks the gendered
						// wording of the Spanish text.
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
			valorRandom=valorRandom+10+dameRandom(25);
		}
		else  //si tienes más que la necesaria, va mejorando parte del resultado un poco
			valorRandom=valorRandom-dameRandom(5);
		
		// This is energy that is negative but still above the minimum, and it adds a further 0..14
		// penalty.
		if(racer.getEnergiaActual()>racer.getEnergiaMinima() && racer.getEnergiaActual()<0){//energia negativa pero por encima del minimo
			valorRandom+=dameRandom(15); //se fastidia algo la posicion
		}
		
		if(racer.getEnergiaActual()<0)//energia en negativo
			valorRandom=valorRandom-dameRandom(racer.getEnergiaActual()/3);
		else
			valorRandom=valorRandom-dameRandom(5);
		
		// A score under 2 is the only path to a stage win, unless the position was already
		// decided. resultadoFinal must have a slot at etapaJugando.
		if(valorRandom<2 && !posicionDecidida){//si menos de 2 gana la etapa
			resultadoFinal[etapaJugando]=1; //primer puesto
			indexGanador=racer.getIndiceEquipo(); //el ganador de la etapa ha sido mi indice
		}
		else{
			// A score beyond the peloton size puts the racer among the last 30, at
			// numPeloton-29..numPeloton.
			if(valorRandom >  peloton.getNumPeloton()){//con un mínimo de numPeloton-29
				resultadoFinal[etapaJugando]=peloton.getNumPeloton()-dameRandom(30);
			}
			else{//con valores del 2 al valorRandom
				// The result is a random place in 1..valorRandom, with 1 raised to 2 because first
				// place is only given by the branch above.
				resultadoFinal[etapaJugando]=dameRandom(valorRandom)+1;
				if(resultadoFinal[etapaJugando]==1)
					resultadoFinal[etapaJugando]=2;
			}
			// A decided position overrides the draws above: the score itself becomes the place,
			// with at least 1.
			if(posicionDecidida){
				if(valorRandom >0)//con la posicion decidida vale el propio valorRandom
					resultadoFinal[etapaJugando]=valorRandom;
				else
					resultadoFinal[etapaJugando]=1;
			}
		}		
		
	}


}

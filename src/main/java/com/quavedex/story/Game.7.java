package com.quavedex.story;

import android.content.SharedPreferences;
import java.util.Locale;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class Game extends SimpleBaseGameActivity {

	 Text abandonTextoNegro;
	 Carrera carrera;
	 Text conclusionText;
	 private boolean eresLider;
	 private boolean eresWC;
	 private Scene mScene;
	 int[] pendienteUltimo;
	 SharedPreferences prefs;
	 private Rectangle rectangleNegro;
	 TimerHandler reloj;
	 int[] resultadoFinal;
	 private int teamLider;
	 Temporada temporada;
	 Text textoNegro;
	 int etapaJugando = 0;
	 int carreraJugando = 0;
	 boolean parado = false;
		
		int clasificacionGeneral = 0; // esta variable tiene la posicion general en la carrera (hasta 10 se dan puntos)
		Racer racer;
		// calcula los puntos UCI ganados en esta etapa y los suma al racer
		private void darPuntosUCI () {
			int puntos = 0;
			// etapaJugando must index both resultadoFinal and pendienteUltimo; it is the
			// zero-based stage just finished.
			int pos = resultadoFinal[etapaJugando];
			boolean esTour=false;
			boolean ultimaEtapa=false;
				
			if ((carrera.getMesValor()==7)&&(carrera.getNivel()==2)) esTour=true;
			if (carrera.getDias()==(etapaJugando+1)) ultimaEtapa=true;
			
			// Calcula tambien la posicion en la general tomando los resultados de las etapas
			clasificacionGeneral = 0;
			if (carrera.getDias()>1) {
			   // This sums every entry up to getDias(), then divides by the stages played so far.
			   // Wins and top-ten places subtract level bonuses, so the sum can go negative.
			   // Example: results {1,3}, racer level 6, etapaJugando 1 gives 1-18-2+3-2 = -18,
			   // then -18/2 = -9, clamped to 1.
			   for (int i=0;i<carrera.getDias();i++) {
					   clasificacionGeneral=clasificacionGeneral+resultadoFinal[i];
					   if (resultadoFinal[i]==1) clasificacionGeneral=clasificacionGeneral-(racer.getNivel()*3);
					   if (resultadoFinal[i]==2) clasificacionGeneral=clasificacionGeneral-(racer.getNivel()/2);
					   if (resultadoFinal[i]<10) clasificacionGeneral=clasificacionGeneral-(racer.getNivel()/3);
				   }
				   clasificacionGeneral=clasificacionGeneral/(etapaJugando+1);
				   // Integer division truncates toward zero, and the bonuses can push the value to
				   // zero or below, so 1 is the floor.
				   if (clasificacionGeneral<1) clasificacionGeneral=1;
			}
			else
			{
				// -1 marks a one-day race. The messages below test clasificacionGeneral > 0, so
				// one-day races never show a general position.
				clasificacionGeneral=-1;
			}
			
			if (pos<=1) reproducirSonido(9, 1);
						
			if (carrera.getDias()>1) 
           {  			
					// Equipo lider de la clasificación general
				    SharedPreferences.Editor editor  = prefs.edit();
			        // After the clamp, <= 1 means exactly first overall.
			        if (clasificacionGeneral<=1) {
				       editor.putInt("teamLider",racer.getIndiceEquipo());
				       teamLider=racer.getIndiceEquipo();
				       eresLider=true;
				       editor.putBoolean("eresLider",true);
			        } else {
			        	eresLider=false;
			            editor.putBoolean("eresLider",false);
			            
			            // Another team keeps the lead only half the time; otherwise a random team
			            // is stored. Only the stored "teamLider" changes here, while the teamLider
			            // field keeps its old value.
			            if ((teamLider!=racer.getIndiceEquipo())&&(dameRandom(2)==0)) {
			            	if (this.dameRandom(4-carrera.getDias())==0) {
			            	   editor.putInt("teamLider",dameRandom(6)+6);
			            	}
			            	else {
			            	   editor.putInt("teamLider",dameRandom(12));
			            	}
			            }
					}
				    // This is saved before any achievement code runs, which opens its own editor.
				    editor.commit();
				  	
				 	// Stage points depend on the race level. Positions not listed leave puntos at
				 	// 0.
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
                    
        			// On the last stage, a general position of 1-10 replaces the stage points
        			// rather than adding to them. A position past 10 keeps the stage points.
        			if ((etapaJugando+1)==carrera.getDias()) {
        				if (clasificacionGeneral<=1) {
        				// Es el ganador
                        	switch (carrera.getIndex()) {
                                
        						case 0: this.guardaLogro(1); break;
                                
        						case 2: this.guardaLogro(3); break;
                                
        						// Achievement 15 also needs the stored flags "logro8" and
        						// "logro11", so the three wins can come in any order.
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
                                
                                	// "numTours" counts wins of race index 7 across games. Once it
                                	// reaches 5, achievement 16 is requested again on every later
                                	// win.
                                	int tours = prefs.getInt("numTours", 0);
                                	tours++;
                                	// This is a new editor because the earlier one was already
                                	// committed.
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
		     		// The world-cup state is written for race index 13, or for a racer below level
		     		// 5 once carreraJugando+1 exceeds the season's race count.
		     		if ((carrera.getIndex()==13)||((racer.getNivel()<5)&&(carreraJugando+1>temporada.getNumCarreras()))) 
		     		{
	         		
	         		// A random team is stored first and is overwritten only when the player wins.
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
	         		// Commit runs even when nothing was put, which leaves the stored values
	         		// unchanged.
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
        			
					// One-day races pay points only at levels 0 and 1. A level-2 one-day race adds
					// 0 here.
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
		    
        // Points are added exactly once per call, so calling this twice for the same stage counts
        // it twice.
        racer.setPointsUCI(racer.getPointsUCI()+puntos);
        // This compares the language code only, so any Spanish locale region gets the Spanish
        // text.
        String country = Locale.getDefault().getLanguage();
        boolean es = country.equals("es");
        
        if (es)
        {
            
                    // Each later setText overwrites the earlier one, so the most specific message
                    // wins. If puntos is 0 and no general position applies, the previous text
                    // stays.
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
              // The stage's final-slope type 0, 1 or 2 decides which skill gets the full points;
              // the other two get a third. For example, 60 points give 60, 20 and 20. Any other
              // value leaves the skills unchanged.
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
			// Clearing parado here keeps it in step with the stopped timer.
			parado=false;
    		mScene.unregisterUpdateHandler(reloj);
    		// The black overlay is moved off-screen as well as hidden, so it is out of view even
    		// where only the position changes.
    		rectangleNegro.setPosition(0, -500);
    		textoNegro.setVisible(false);
    		textoNegro.setPosition(0, -500);
    		abandonTextoNegro.setVisible(false);
    		abandonTextoNegro.setPosition(0, -500);
		}
	}

/*
 * Models one node of a graph of race situations, each identified by an index. The constructor
 * fills two branches for states 0, 1, 2, 3, 5 and 6: a yes branch (sigEstado with the English
 * frase and Spanish frase_es) and a no branch (sigEstadoNo with fraseNo and fraseNo_es). Entry k
 * of a successor array is the next state index, and entry k of the matching phrase arrays is the
 * text shown for that move. Callers pick an option k below the matching count, then read the
 * successor with dameSigEstado or dameSigEstadoNo and the text with the getFrase methods.
 * setDistancia enforces a minimum gap, replacing short values with a random one.
 */
package com.quavedex.story;

import java.util.Random;

public class Estados 
{
	int indexEstado;
	int numSigEstados;
	/**
	 * Successor state indices for the yes branch, aligned element by element with frase and
	 * frase_es.
	 */
	int[] sigEstado;
	String[] frase;
	String[] frase_es;
	/**
	 * Written only through setDistancia, which never stores a value below 10; distancia2 has no
	 * such floor.
	 */
	int distancia;
	int numSigEstadosNo;
	int[] sigEstadoNo;
	String[] fraseNo;
	String[] fraseNo_es;
	int distancia2;
	
	/**
	 * State 4, and any index other than the handled ones, creates no arrays and leaves both counts
	 * at 0, so any successor or phrase lookup on such an object throws a NullPointerException.
	 */
	public Estados(int index)
	{
		numSigEstados=0;
		indexEstado=0;
		distancia=0;
		distancia2=0;
		numSigEstadosNo=0;
		
		indexEstado=index;
		
		if(index==0)
		{
			//INICIO ESCAPADA-premios--montaña lanzamiento
			numSigEstados=4;
			numSigEstadosNo=2;
		
			// Each count sizes all three arrays of its branch, so within a state the successor and
			// phrase tables of one branch have the same length.
			sigEstado=new int[numSigEstados];
			sigEstadoNo=new int[numSigEstadosNo];
			frase=new String[numSigEstados];
			fraseNo=new String[numSigEstadosNo];
			frase_es=new String[numSigEstados];
			fraseNo_es=new String[numSigEstadosNo];
		
			//posibilidades 
			sigEstado[0]=1;
			sigEstado[1]=3;
			sigEstado[2]=0;//en este caso solamente cuando estas a rueda del lider en meta
			sigEstado[3]=2;
	
			//frases
			frase[0]="CAME ON!";
			frase[1]="YOU'RE IN THE GROUP";
			frase[2]="NOTHING CHANGE";//en este caso solamente cuando estas a rueda del lider en meta
			frase[3]="GROUP IN ADVANCE";
			
			frase_es[0]="VAMOS VAMOS!";
			frase_es[1]="ESTAS EN EL GRUPO";
			frase_es[2]="SIN SUERTE";//en este caso solamente cuando estas a rueda del lider en meta
			frase_es[3]="SE HA CREADO UN GRUPO";
			
			//siguiente
			sigEstadoNo[0]=0;
			sigEstadoNo[1]=2;
			
			fraseNo[0]="BIG GROUP";
			fraseNo[1]="GROUP IN ADVANCE";	
			
			fraseNo_es[0]="PELOTON AGRUPADO";//es el misma frase original
			fraseNo_es[1]="GRUPO ESCAPADO";	
		}
		
		if(index==1)
		{
			//YOUR ESCAPADA
			numSigEstados=3;
			numSigEstadosNo=3;
		
			sigEstado=new int[numSigEstados];
			sigEstadoNo=new int[numSigEstadosNo];
			frase=new String[numSigEstados];
			fraseNo=new String[numSigEstadosNo];			
			frase_es=new String[numSigEstados];
			fraseNo_es=new String[numSigEstadosNo];
			
			//posibilidades
			sigEstado[0]=1;
			sigEstado[1]=3;
			sigEstado[2]=0;//en este caso solamente cuando estas a rueda del lider en meta
		
			//frases
			frase[0]="ALONE IN THE ROAD";
			frase[1]="WORKING IN A GROUP";
			frase[2]="GROUP EATS YOU";
			
			frase_es[0]="SIGUE LA AVENTURA EN SOLITARIO";
			frase_es[1]="RODANDO EN GRUPO";
			frase_es[2]="UN GRUPO TE ABSORVE";
			
			//no
			sigEstadoNo[0]=1;
			sigEstadoNo[1]=3;
			sigEstadoNo[2]=0;
			
			fraseNo_es[0]="RITMO TRANQUILO";
			fraseNo_es[1]="MOVIMIENTOS POR DETRAS.";
			fraseNo_es[2]="INTERESES IMPORTANTES EN EL PELOTON";

			fraseNo[0]="SAVING ENERGY";
			fraseNo[1]="SMALL GROUP WORKING BEHIND YOU..";
			fraseNo[2]="TEAMS WORKING IN BIG GROUP";
		}

		if(index==2)
		{
			//gran grupo
			numSigEstados=4;
			numSigEstadosNo=2;
		
			sigEstado=new int[numSigEstados];
			sigEstadoNo=new int[numSigEstadosNo];
			frase=new String[numSigEstados];
			fraseNo=new String[numSigEstadosNo];	
			frase_es=new String[numSigEstados];
			fraseNo_es=new String[numSigEstadosNo];	
			sigEstado[0]=3;
			sigEstado[1]=5;//pero en la cola
			sigEstado[2]=0;//en este caso solamente cuando estas a rueda del lider en meta
			sigEstado[3]=2;
	
			//frases
			frase[0]="WELL DONE";
			frase[1]="BETWEEN TWO GROUPS";
			frase[2]="BIG GROUP AGAIN";
			frase[3]="GROUP CONTINUES";
			frase_es[0]="BUEN TRABAJO";
			frase_es[1]="ENTRE GRUPOS";
			frase_es[2]="PELOTON AGRUPADO";
			frase_es[3]="MUCHO RITMO EN EL GRUPO";
			
			//siguiente
			sigEstadoNo[0]=0;
			sigEstadoNo[1]=2;
			
			fraseNo[0]="PELOTON AGAIN";
			fraseNo[1]="GROUP CONTINUES IN HEAD";	
			fraseNo_es[0]="DE NUEVO EN EL PELOTON";
			fraseNo_es[1]="UN GRUPO CONTINUA EN CABEZA";	
		}
		
		if(index==3)
		{
			//escapado yo
			numSigEstados=5;
			// State 3 has the most options, five yes and four no, and its yes branch can lead to
			// every built state except 6.
			numSigEstadosNo=4;
		
			sigEstado=new int[numSigEstados];
			sigEstadoNo=new int[numSigEstadosNo];
			frase=new String[numSigEstados];
			fraseNo=new String[numSigEstadosNo];
			frase_es=new String[numSigEstados];
			fraseNo_es=new String[numSigEstadosNo];
			//posibilidades
			sigEstado[0]=1;
			sigEstado[1]=3;
			sigEstado[2]=0;
			sigEstado[3]=5;
			sigEstado[4]=2;
	
			//frases
			frase[0]="NOW ALONE!";
			frase[1]="GOOD WORK";
			frase[2]="GROUP EATS YOU GUYS";
			frase[3]="TOO MUCH ATACKS";
			frase[4]="GROUP LOST, PELOTON HI!";
			
			frase_es[0]="HAS CONSEGUIDO DISTANCIA";
			frase_es[1]="MUY BUEN TRABAJO";
			frase_es[2]="EL PELOTON VA A UN RITMO MUY FUERTE";
			frase_es[3]="DEMASIADO DESGASTE, DEMASIADOS ATAQUES";
			frase_es[4]="SE HA ESCAPADO EL GRUPO";
			
			
			//posibilidades no
			sigEstadoNo[0]=3;
			sigEstadoNo[1]=0;
			sigEstadoNo[2]=5;
			sigEstadoNo[3]=2;
			
			fraseNo[0]="GROUP WORKING WELL";
			fraseNo[1]="STRONG BIG GROUP";
			fraseNo[2]="IS NOT FINISH YET";
			fraseNo[3]="OH, NOT IN THE GROUP";
			
			fraseNo_es[0]="BUENA TRABAJO EN LA ESCAPADA";
			fraseNo_es[1]="EL PELOTON TIENE OTRA IDEA DE LA ETAPA DE HOY";
			fraseNo_es[2]="EN TIERRA DE NADIE..";
			fraseNo_es[3]="OH, NOT IN THE GROUP";
		}
		
		if(index==5)
		{
			//solas
			numSigEstados=3;
			numSigEstadosNo=3;
		
			sigEstado=new int[numSigEstados];
			sigEstadoNo=new int[numSigEstadosNo];
			frase=new String[numSigEstados];
			fraseNo=new String[numSigEstadosNo];			
			frase_es=new String[numSigEstados];
			fraseNo_es=new String[numSigEstadosNo];
			
			sigEstado[0]=3;
			sigEstado[1]=5;
			sigEstado[2]=2;
		
			//frases
			frase[0]="TOC TOC GUYS!";
			frase[1]="STILL THERE";
			frase[2]="NOT ENOGH";
			
			frase_es[0]="ESO ES!";
			frase_es[1]="ESTAMOS EN EL MEDIO..";
			frase_es[2]="VUELTA AL PELOTON";
			
			//no
			sigEstadoNo[0]=3;
			sigEstadoNo[1]=5;
			sigEstadoNo[2]=2;

			fraseNo[0]="GROUP LOSING TIME";
			fraseNo[1]="UF UF";
			fraseNo[2]="PFF BIG TEAMS WORKING OR WHAT!";
			
			fraseNo_es[0]="UNOS COLABORAN Y OTROS NO";
			fraseNo_es[1]="UF UF AGOTADOR";
			fraseNo_es[2]="EL PELOTON NO DEJA AVENTURAS HOY";
		}
		
		if(index==6)
		{
			//escapado pelotón
			numSigEstados=3;
			numSigEstadosNo=3;
		
			sigEstado=new int[numSigEstados];
			sigEstadoNo=new int[numSigEstadosNo];
			frase=new String[numSigEstados];
			fraseNo=new String[numSigEstadosNo];
			frase_es=new String[numSigEstados];
			fraseNo_es=new String[numSigEstadosNo];
		
			//posibilidades 
			sigEstado[0]=1;
			// State 6 is the only one that lists 6 as a successor, so through these tables it is
			// reached only from itself.
			sigEstado[1]=6;
			sigEstado[2]=3;
		
			frase[0]="BIG EATS SMALL GROUP";
			frase[1]="STILL THERE";
			frase[2]="TOC TOC GUYS!";
			
			frase_es[0]="POR DETRAS HAY CAMBIOS!";
			frase_es[1]="TU TRANQUILO, A RITMO..";
			frase_es[2]="SI COLABORAS LUEGO TE DAN LA ESTACADA";
			
			sigEstadoNo[0]=1;
			sigEstadoNo[1]=6;
			sigEstadoNo[2]=3;
			
			fraseNo[0]="ALLEZ ALLEZ!";
			fraseNo[1]="UF UF";
			fraseNo[2]="GROUP SAYS HELLO";
		
			fraseNo_es[0]="VAMOS VAMOS PUEDE SER TU DIA";
			fraseNo_es[1]="ESTO NO VA A SER FACIL PERO VAS MUY BIEN";
			fraseNo_es[2]="HAY QUE PENSAR CUANTO VAS A GASTAR EN EL GRUPO";
		}
	}

	public int getNumSigEstados() {
		return numSigEstados;
	}

	public void setNumSigEstados(int numSigEstados) {
		this.numSigEstados = numSigEstados;
	}

	public int getNumSigEstadosNo() {
		return numSigEstadosNo;
	}

	public void setNumSigEstadosNo(int numSigEstadosNo) {
		this.numSigEstadosNo = numSigEstadosNo;
	}

	public int getIndexEstado() {
		return indexEstado;
	}

	public void setIndexEstado(int indexEstado) {
		this.indexEstado = indexEstado;
	}
	
	/**
	 * Returns the next state for yes option estado, which must be from 0 to numSigEstados minus 1
	 * or the array access throws. The stored successors are only 0, 1, 2, 3, 5 and 6, so following
	 * these tables never reaches index 4, which has no tables.
	 */
	public int dameSigEstado(int estado)
	{
		return sigEstado[estado];
	}

	/**
	 * Same lookup on the no branch, bounded by numSigEstadosNo. For states 5 and 6 both branches
	 * hold the same successors in the same order, so only the phrases differ.
	 */
	public int dameSigEstadoNo(int estado)
	{
		return sigEstadoNo[estado];
	}
	
	public int getDistancia() {
		return distancia;
	}

	public void setDistancia(int distancia) 
	{
		// Values of 30 and above are stored as given. Anything lower, including 0 or a negative,
		// is replaced by nextInt(20) plus 10, so setDistancia(12) may store 27 while
		// setDistancia(45) stores 45. A new Random is created on each call.
		int min=30;
		
		//por debajo del minimo se toma una distancia aleatoria entre 10 y 29
		if(distancia<min)
		{
			distancia= (new Random().nextInt(20))+10;
		}
		
		this.distancia = distancia;
	}

	public String getFrase(int estado) {
		return frase[estado];
	}
	
	public String getFraseES(int estado) {
		return frase_es[estado];
	}


	/**
	 * Replaces only the English yes phrases; frase_es and numSigEstados keep their old values, so
	 * an array shorter than numSigEstados makes getFrase throw for the higher options.
	 */
	public void setFrase(String[] frase) {
		this.frase = frase;
	}

	public String getFraseNo(int estado) {
		return fraseNo[estado];
	}
	
	public String getFraseNoES(int estado) {
		return fraseNo_es[estado];
	}

	public void setFraseNo(String[] fraseNo) {
		this.fraseNo = fraseNo;
	}

	public int getDistancia2() {
		return distancia2;
	}

	public void setDistancia2(int distancia2) {
		this.distancia2 = distancia2;
	}
}

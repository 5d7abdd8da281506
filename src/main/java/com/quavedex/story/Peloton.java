package com.quavedex.story;

import java.util.Random;

/**
 * The other riders of one stage. Each rider has a team index 0..11 and a state: 0 in the peloton,
 * 1 in the breakaway group, -1 out of the race. Rider indexes run over the whole field: Game draws
 * rider i with getEstadoCorredor(i) and getRivales(i), one sprite per rider.
 */
public class Peloton 
{
	int[] rivales;//team of each rider
	int[] estadoCorredor;//0 peloton, 1 group, -1 out of the race
	int[] balas;//strength a group rider has left
	int velPeloton;
	int velGrupo;
	Random r;
	
	/**
	 * Each of the 12 teams starts 7 riders in a level 0 race, 8 in a level 1 race and 9 in a grand
	 * tour, so 84, 96 or 108 riders: Game stacks them 7 to 12 a row, 3 px apart, around the
	 * player's y of 244..264. The riders are shuffled, so any first riders of the field are a
	 * random mix of teams. A harder race starts at a faster pace.
	 */
	public Peloton(int nivel)
	{
		// Clamped first because nivel sizes the arrays and sets the pace, so 5 gives a grand tour
		// field and -1 a level 0 one.
		nivel=Math.max(0, Math.min(nivel, 2));
		r=new Random();
		int num=12*(7+nivel);
		rivales=new int[num];
		estadoCorredor=new int[num];
		balas=new int[num];
		for (int i=0; i<num; i++)
		{
			// This is an inside-out shuffle. j is 0..i, the rider at j moves to i, and team i%12
			// takes slot j, so every team still has exactly 7+nivel riders.
			int j=r.nextInt(i+1);
			rivales[i]=rivales[j];
			rivales[j]=i%12;
		}
		// The starting pace is 1, 2 or 3.
		velPeloton=nivel+1;
		velGrupo=0;
	}
	
	// 0..n-1, or 0 when n is 0 or less, like Game's dameRandom
	private int azar(int n)
	{
		if (n<=0) return 0;
		return r.nextInt(n);
	}
	
	private int contar(int estado)
	{
		int n=0;
		for (int i=0; i<estadoCorredor.length; i++)
		{
			if (estadoCorredor[i]==estado) n++;
		}
		return n;
	}
	
	// A random rider in that state, or -1 when there is none
	private int elegir(int estado)
	{
		// When no rider is in that state, azar gives 0, nothing matches and the loop ends with -1.
		int k=azar(contar(estado));
		for (int i=0; i<estadoCorredor.length; i++)
		{
			// k only counts down on matching riders, because && skips k-- otherwise.
			if (estadoCorredor[i]==estado && k--==0) return i;
		}
		return -1;
	}

	public int getNumCorredores() {
		return rivales.length;
	}

	public int getNumCorredoresRestantes() {
		return rivales.length-contar(-1);
	}

	public int getNumPeloton() {
		return contar(0);
	}

	public int getNumGrupo() {
		return contar(1);
	}

	public int getRivales(int i) {
		return rivales[i];
	}

	public int getEstadoCorredor(int i) {
		return estadoCorredor[i];
	}

	/**
	 * Team of a random rider of the group, or of the peloton when there is no group.
	 */
	public int getRivalesGrupo()
	{
		int i=elegir(1);
		if (i==-1) i=elegir(0);
		// With every rider out, index 0 still gives a team, so the result is always 0..11.
		if (i==-1) i=0;
		return rivales[i];
	}

	public int getVelPeloton() {
		return velPeloton;
	}

	// A pace never goes below 0
	public void setVelPeloton(int velPeloton) {
		this.velPeloton = Math.max(0, velPeloton);
	}

	public int getVelGrupo() {
		return velGrupo;
	}

	public void setVelGrupo(int velGrupo) {
		this.velGrupo = Math.max(0, velGrupo);
	}

	/**
	 * The first 2+nivel to 4+nivel+kmSalto/4 riders of the peloton, by index, break away, each with
	 * a strength of 1 to 1+nivel+kmMeta/50. Taking the lowest indexes keeps the group where Game
	 * looks for a group winner, getRivales(dameRandom(getNumGrupo())). A group already out front
	 * is caught first, so a second call renews the group. Returns the gap in seconds: longer with
	 * the jump, the distance left and a group faster than the peloton.
	 */
	public int crearGrupo(int kmSalto, int kmMeta, int nivel)
	{
		quitarGrupo();
		// For example, kmSalto 40 and nivel 1 give 3 to 14 riders, fewer if the peloton runs out
		// first.
		int tam=2+nivel+azar(kmSalto/4+3);
		for (int i=0; i<estadoCorredor.length && tam>0; i++)
		{
			if (estadoCorredor[i]==0)
			{
				estadoCorredor[i]=1;
				// Every new group rider has at least 1, so it outlasts one spend. For example,
				// kmMeta 200 and nivel 1 give 1..6.
				balas[i]=1+azar(nivel+kmMeta/50+1);
				tam--;
			}
		}
		velGrupo=nivel+1+azar(2);
		// For example, kmSalto 30, kmMeta 200, velGrupo 3 and velPeloton 2 give 20+30+(0..59)+5,
		// that is 55..114.
		int hueco=20+kmSalto+azar(kmMeta/4+10)+5*(velGrupo-velPeloton);
		return Math.max(10, hueco);
	}

	/**
	 * The group is caught: its riders are back in the peloton.
	 */
	public void quitarGrupo()
	{
		for (int i=0; i<estadoCorredor.length; i++)
		{
			// Riders out of the race (-1) stay out.
			if (estadoCorredor[i]==1) estadoCorredor[i]=0;
		}
		velGrupo=0;
	}

	/**
	 * The group spends n strength, one at a time from a random rider of it. A rider with none
	 * left drops back to the peloton.
	 */
	public void gastarBalasGrupo1(int n)
	{
		for (int k=0; k<n; k++)
		{
			int i=elegir(1);
			if (i==-1) return;
			balas[i]--;
			if (balas[i]<=0) estadoCorredor[i]=0;
		}
	}

	/**
	 * A random rider still in the race falls, and abandons when a draw of 0..499 is under kmMeta:
	 * 2 in 5 with 200 km to go, never at the line.
	 */
	public void caidaCiclista(int kmMeta)
	{
		// Only riders still in the race are counted and walked, so nobody abandons twice. With
		// none left, nothing happens.
		int k=azar(getNumCorredoresRestantes());
		for (int i=0; i<estadoCorredor.length; i++)
		{
			if (estadoCorredor[i]!=-1 && k--==0)
			{
				// kmMeta 0 never abandons a rider, and kmMeta 500 or more always does.
				if (azar(500)<kmMeta) estadoCorredor[i]=-1;
				return;
			}
		}
	}
}

package com.quavedex.story;

/**
 * The calendar of one season: the Carrera indexes of its races, in calendar order. It depends
 * only on the season level, so a resumed game rebuilds the same season from temporadaJugando.
 */
public class Temporada 
{
	/**
	 * The lowest season level that races each Carrera index 0..13. The level 0 races are always
	 * there; the level 1 ones (Dauphine and Polonia, then the classics and the world cup) come in
	 * from level 1 to 4, and the grand tours at 5 (Vuelta), 6 (Giro) and 8 (Tour).
	 */
	static final int[] DESDE={0,0,0,3,2,6,1,8,0,1,5,0,2,4};
	int[] carreras;
	
	/**
	 * Any level from 0 up gives at least the five level 0 races, Paris-Nice first.
	 */
	public Temporada(int nivel)
	{
		// The first pass counts to size the array. Both passes go up by index, so the calendar
		// keeps Carrera index order.
		int num=0;
		for (int i=0; i<DESDE.length; i++)
		{
			// A negative level matches no race and gives an empty calendar.
			if (DESDE[i]<=nivel) num++;
		}
		carreras=new int[num];
		num=0;
		for (int i=0; i<DESDE.length; i++)
		{
			if (DESDE[i]<=nivel)
			{
				carreras[num]=i;
				num++;
			}
		}
	}

	public int getNumCarreras() {
		return carreras.length;
	}

	/**
	 * The Carrera index of the season's race i, for i from 0 to getNumCarreras()-1.
	 */
	public int getCarrera(int i) {
		return carreras[i];
	}
}

package com.quavedex.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TemporadaTest 
{
	// How many races of the season are of that Carrera level or harder
	private static int duras(Temporada t, int nivel)
	{
		int n=0;
		for (int i=0; i<t.getNumCarreras(); i++)
		{
			if (new Carrera(t.getCarrera(i)).getNivel()>=nivel) n++;
		}
		return n;
	}

	@Test
	public void calendarioValidoYRepetible()
	{
		for (int n=0; n<=40; n++)
		{
			Temporada t=new Temporada(n);
			Temporada otra=new Temporada(n);
			assertTrue(t.getNumCarreras()>=1);
			assertEquals(t.getNumCarreras(), otra.getNumCarreras());
			for (int i=0; i<t.getNumCarreras(); i++)
			{
				assertEquals(t.getCarrera(i), otra.getCarrera(i));
				assertTrue(t.getCarrera(i)>=0 && t.getCarrera(i)<=13);
				// Strictly rising, so no race appears twice in a season.
				if (i>0) assertTrue(t.getCarrera(i-1)<t.getCarrera(i));
			}
		}
	}

	@Test
	public void nivelMasAltoCarrerasMasDuras()
	{
		Temporada primera=new Temporada(0);
		assertEquals(0, primera.getCarrera(0));
		// A first season holds no race of level 1 or harder.
		assertEquals(0, duras(primera, 1));
		for (int n=1; n<=40; n++)
		{
			assertTrue(duras(new Temporada(n), 1)>=duras(new Temporada(n-1), 1));
			assertTrue(duras(new Temporada(n), 2)>=duras(new Temporada(n-1), 2));
		}
		// the top seasons hold the three grand tours and the world cup
		Temporada top=new Temporada(30);
		// By level 30 every DESDE entry is in, so all level 2 races are raced.
		assertEquals(3, duras(top, 2));
		assertEquals(13, top.getCarrera(top.getNumCarreras()-1));
		// a veteran's season (5..7) is lighter than a top one
		for (int n=5; n<=7; n++)
		{
			// The last grand tour only comes in at level 8.
			assertTrue(duras(new Temporada(n), 2)<3);
		}
	}
}

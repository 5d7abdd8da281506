/*
 * Builds many random Peloton fields and checks that its counters agree with a direct scan of rider
 * states after each change. cuadra recounts the states and team indexes and is called after every
 * step that moves riders. The tests cover forming, renewing and catching a group, draining its
 * strength, and riders abandoning after falls.
 */
package com.quavedex.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PelotonTest 
{
	// The counts add up to the riders who started and match the riders' states
	private static void cuadra(Peloton p)
	{
		int[] n=new int[3];
		for (int i=0; i<p.getNumCorredores(); i++)
		{
			// States -1, 0 and 1 land in slots 0, 1 and 2; any other state would throw
			// ArrayIndexOutOfBoundsException.
			n[p.getEstadoCorredor(i)+1]++;
			assertTrue(p.getRivales(i)>=0 && p.getRivales(i)<=11);
		}
		assertEquals(p.getNumCorredores()-p.getNumCorredoresRestantes(), n[0]);
		assertEquals(p.getNumPeloton(), n[1]);
		assertEquals(p.getNumGrupo(), n[2]);
	}

	private static boolean enGrupo(Peloton p, int equipo)
	{
		for (int i=0; i<p.getNumCorredores(); i++)
		{
			if (p.getEstadoCorredor(i)==1 && p.getRivales(i)==equipo) return true;
		}
		return false;
	}

	@Test
	public void grupoSeFormaRenuevaYEsCazado()
	{
		// Levels cycle 0, 1, 2, kmSalto runs 17..36 and kmMeta 10..309.
		for (int k=0; k<300; k++)
		{
			int nivel=k%3;
			Peloton p=new Peloton(nivel);
			int todos=p.getNumCorredores();
			assertEquals(todos, p.getNumPeloton());
			assertTrue(p.crearGrupo(17+k%20, 10+k, nivel)>0);
			assertTrue(p.getNumGrupo()>=2);
			assertTrue(enGrupo(p, p.getRivalesGrupo()));
			cuadra(p);
			for (int j=0; j<30; j++) p.crearGrupo(40, 200, nivel);
			// Each crearGrupo catches the old group first, so the size stays 2+nivel+0..12 with
			// kmSalto 40: at most 16, under 84/4 = 21 at level 0.
			assertTrue(p.getNumGrupo()>=2 && p.getNumGrupo()<todos/4);
			cuadra(p);
			p.quitarGrupo();
			assertEquals(0, p.getNumGrupo());
			assertEquals(todos, p.getNumPeloton());
			assertTrue(p.getRivalesGrupo()>=0 && p.getRivalesGrupo()<=11);
		}
	}

	@Test
	public void grupoSeDesgasta()
	{
		for (int k=0; k<300; k++)
		{
			Peloton p=new Peloton(1);
			p.crearGrupo(30, 200, 1);
			// At level 1 the group has 3..12 riders of 1..6 strength each, at most 72 in all, so
			// 200 spends always empty it.
			for (int j=0; j<200 && p.getNumGrupo()>0; j++)
			{
				int antes=p.getNumGrupo();
				p.gastarBalasGrupo1(1);
				assertTrue(p.getNumGrupo()==antes || p.getNumGrupo()==antes-1);
				cuadra(p);
			}
			assertEquals(0, p.getNumGrupo());
			assertEquals(p.getNumCorredores(), p.getNumPeloton());
			p.crearGrupo(30, 200, 1);
			p.gastarBalasGrupo1(1000);
			assertEquals(0, p.getNumGrupo());
		}
	}

	@Test
	public void abandonoSeCuentaUnaVez()
	{
		Peloton p=new Peloton(2);
		p.crearGrupo(30, 200, 2);
		int todos=p.getNumCorredores();
		// With kmMeta 0 the draw of 0..499 is never under it, so nobody abandons; with 500 it
		// always is, so each fall removes one rider until none are left.
		for (int k=0; k<50; k++) p.caidaCiclista(0);
		assertEquals(todos, p.getNumCorredoresRestantes());
		for (int k=1; k<=todos+5; k++)
		{
			p.caidaCiclista(500);
			assertEquals(Math.max(0, todos-k), p.getNumCorredoresRestantes());
			assertEquals(todos, p.getNumCorredores());
			cuadra(p);
		}
	}
}

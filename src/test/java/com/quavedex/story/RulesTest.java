/*
 * Checks the static tables behind the game without starting Game: the breakaway states of Estados
 * and where each answer can lead, the gap rule of setDistancia, the order and size of the Carrera
 * races, and the Equipos team levels.
 */
package com.quavedex.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** The tables the game's jobs rest on: breakaway states, races and teams. */
public class RulesTest {
	/**
	 * The only state indexes any next state may be; 4 is not among them.
	 */
	private static final List<Integer> STATES = Arrays.asList(0, 1, 2, 3, 5, 6);

	@Test
	public void everyStateLeadsToAStateWithAPhraseForEachBranch() {
		for (final int index : STATES) {
			final Estados estado = new Estados(index);
			assertEquals(index, estado.getIndexEstado());
			// Each state needs at least two next states for yes and two for No, each with a
			// non-empty getFrase and getFraseES text.
			assertTrue(estado.getNumSigEstados() >= 2 && estado.getNumSigEstadosNo() >= 2);
			for (int k = 0; k < estado.getNumSigEstados(); k++) {
				assertTrue(STATES.contains(estado.dameSigEstado(k)));
				assertFalse(estado.getFrase(k).isEmpty());
				assertFalse(estado.getFraseES(k).isEmpty());
			}
			for (int k = 0; k < estado.getNumSigEstadosNo(); k++) {
				assertTrue(STATES.contains(estado.dameSigEstadoNo(k)));
				assertFalse(estado.getFraseNo(k).isEmpty());
				assertFalse(estado.getFraseNoES(k).isEmpty());
			}
		}
	}

	@Test
	public void aGapBelowThirtySecondsIsRedrawnFromTenToTwentyNine() {
		final Estados estado = new Estados(0);
		// Any gap under 30, negative ones included, must be redrawn into 10..29, while 30 is kept;
		// setDistancia2 stores even -5 as given.
		for (int gap = -50; gap < 30; gap++) {
			estado.setDistancia(gap);
			assertTrue(estado.getDistancia() >= 10 && estado.getDistancia() <= 29);
		}
		estado.setDistancia(30);
		assertEquals(30, estado.getDistancia());
		estado.setDistancia2(-5);
		assertEquals(-5, estado.getDistancia2());
	}

	@Test
	public void racesRunInCalendarOrderWithOneToThreeStages() {
		// Month values start at 3, never fall from one Carrera index to the next and never pass
		// 10; a level 2 race must last more than one day.
		int month = 3;
		for (int i = 0; i <= 13; i++) {
			final Carrera carrera = new Carrera(i);
			assertFalse(carrera.getNombre().isEmpty());
			assertNotNull(carrera.getColorLider());
			assertTrue(carrera.getDias() >= 1 && carrera.getDias() <= 3);
			assertTrue(carrera.getNivel() >= 0 && carrera.getNivel() <= 2);
			assertTrue(carrera.getMesValor() >= month && carrera.getMesValor() <= 10);
			month = carrera.getMesValor();
			if (carrera.getNivel() == 2) {
				assertTrue(carrera.getDias() > 1);
			}
		}
		assertEquals(1, new Carrera(13).getNivel());
	}

	@Test
	public void teamLevelsRiseWithTheIndex() {
		// Expected levels by index: four teams of level 0, then three each of levels 1 and 2, then
		// two of level 3.
		final int[] levels = { 0, 0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3 };
		for (int i = 0; i < levels.length; i++) {
			final Equipos team = new Equipos(i);
			assertEquals(levels[i], team.getNivel());
			assertNotNull(team.getColorEquipo());
		}
	}
}

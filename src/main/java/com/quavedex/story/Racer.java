package com.quavedex.story;

/**
 * The player's rider. A new Racer is a fresh career; Game loads the saved values over it and
 * holds every rule that changes them.
 */
public class Racer 
{
	int indiceEquipo;
	int nivelEquipo;
	int entrenando;//0 flat, 1 mountain, 2 descent
	int nivel;
	int xp;
	int edad;
	int energiaActual;
	int energiaMinima;
	int energiaTotal;
	int nivelLlano;
	int nivelMontana;
	int nivelDescenso;
	int pointsUCI;
	int estadoCorredor;//0 in the peloton, 1 ahead of it
	
	/**
	 * equipo is the team index 0..11, the value saved as racerTeam. The start values are the
	 * defaults of cargarJuego: age 23, energy 300 of 300, minimum energy -10, everything else 0.
	 */
	public Racer(int equipo)
	{
		indiceEquipo=equipo;
		// The level is read only here, so setIndiceEquipo leaves the old team's level; a team
		// change has to set both.
		nivelEquipo=new Equipos(equipo).getNivel();
		entrenando=0;
		nivel=0;
		xp=0;
		edad=23;
		energiaActual=300;
		energiaMinima=-10;
		energiaTotal=300;
		nivelLlano=0;
		nivelMontana=0;
		nivelDescenso=0;
		pointsUCI=0;
		estadoCorredor=0;
	}

	public int getIndiceEquipo() {
		return indiceEquipo;
	}

	public void setIndiceEquipo(int indiceEquipo) {
		// No setter checks a range; a value is kept as given.
		this.indiceEquipo = indiceEquipo;
	}

	public int getNivelEquipo() {
		return nivelEquipo;
	}

	public void setNivelEquipo(int nivelEquipo) {
		this.nivelEquipo = nivelEquipo;
	}

	public int getEntrenando() {
		return entrenando;
	}

	public void setEntrenando(int entrenando) {
		this.entrenando = entrenando;
	}

	public int getNivel() {
		return nivel;
	}

	public void setNivel(int nivel) {
		this.nivel = nivel;
	}

	public int getXP() {
		return xp;
	}

	public void setXP(int xp) {
		this.xp = xp;
	}

	public int getEdad() {
		return edad;
	}

	public void setEdad(int edad) {
		this.edad = edad;
	}

	public int getEnergiaActual() {
		return energiaActual;
	}

	public void setEnergiaActual(int energiaActual) {
		this.energiaActual = energiaActual;
	}

	public int getEnergiaMinima() {
		return energiaMinima;
	}

	public void setEnergiaMinima(int energiaMinima) {
		this.energiaMinima = energiaMinima;
	}

	public int getEnergiaTotal() {
		return energiaTotal;
	}

	public void setEnergiaTotal(int energiaTotal) {
		this.energiaTotal = energiaTotal;
	}

	public int getNivelLlano() {
		return nivelLlano;
	}

	public void setNivelLlano(int nivelLlano) {
		this.nivelLlano = nivelLlano;
	}

	public int getNivelMontana() {
		return nivelMontana;
	}

	public void setNivelMontana(int nivelMontana) {
		this.nivelMontana = nivelMontana;
	}

	public int getNivelDescenso() {
		return nivelDescenso;
	}

	public void setNivelDescenso(int nivelDescenso) {
		this.nivelDescenso = nivelDescenso;
	}

	public int getPointsUCI() {
		return pointsUCI;
	}

	public void setPointsUCI(int pointsUCI) {
		this.pointsUCI = pointsUCI;
	}

	/**
	 * Game only writes this (1 when it goes ahead, 0 when it is back), nothing reads it yet.
	 */
	public void setEstadoCorredor(int estadoCorredor) {
		this.estadoCorredor = estadoCorredor;
	}
}

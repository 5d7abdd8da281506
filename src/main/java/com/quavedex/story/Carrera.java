/*
 * Describes one race of the season calendar, chosen by an index from 0 to 13 that the constructor
 * maps to fixed values: an English and a Spanish name, the month as English and Spanish text plus
 * its number, a day count, a level and a leader color. The rest of the class is plain getters and
 * setters, so after construction any field can be overwritten on its own, and nothing keeps the
 * month text and month number in step.
 */
package com.quavedex.story;

import org.andengine.util.color.Color;

public class Carrera 
{
	int index;
	String nombre;
	String nombre_es;
	String mes;
	String mes_es;
	/**
	 * Month number matching the month text set in the same branch, from 3 for the first races up
	 * to 10 for the last two.
	 */
	int mesValor;
	int nivel;
	int dias;
	Color colorLider;
	int indiceColor;//te da el color interior de la linea de calculo
	
	/**
	 * Resets the fields first and then applies at most one branch, since each test compares i to a
	 * different constant. An index outside 0 to 13 keeps the defaults: nombre and mes stay empty,
	 * mes_es and colorLider stay null, dias and nivel stay 0 and mesValor stays 3, so reading the
	 * color or Spanish month of such a race gives null.
	 */
	public Carrera(int i)
	{
		index=0;
		nombre="";
		nombre_es="";
		mes="";
		mesValor=3;
		nivel=0;
		indiceColor=0;//te da el color interior de la linea de calculo
		
		index=i;
		
		if(i==0)
		{
			nombre="Paris-Nice";
			nombre_es="París-Niza";
			dias=2;
			nivel=0;
			// Color takes red, green and blue floats from 0 to 1; this value is used by every race
			// except indices 2, 5 and 10, which get their own color.
			colorLider=new Color(1,0.82f,0);
			mes="MARCH";
			mes_es="MARZO";
			mesValor=3;
		}
		if(i==1)
		{
			nombre="Milan-S.Remo";
			nombre_es="Milan-S.Remo";
			dias=1;
			nivel=0;
			colorLider=new Color(1,0.82f,0);
			mes="MARCH";
			mes_es="MARZO";
			mesValor=3;
		}
		if(i==2)
		{
			nombre="V. Catalunya";
			nombre_es="Volta Cat";
			dias=2;
			nivel=0;
			colorLider=new Color(1,1,1);
			// Only three races set indiceColor: 3 here, 1 for index 5 and 2 for index 10; every
			// other race keeps the default 0.
			indiceColor=3;
			mes="MARCH";
			mes_es="MARZO";
			mesValor=3;
		}
		if(i==3)
		{
			nombre="Paris-Roubaix";
			nombre_es="Paris-Roubaix";
			dias=1;
			nivel=1;
			colorLider=new Color(1,0.82f,0);
			mes="APRIL";
			mes_es="ABRIL";
			mesValor=4;
		}
		if(i==4)
		{
			nombre="Lieja B L";
			nombre_es="Lieja B L";
			dias=1;
			nivel=1;
			colorLider=new Color(1,0.82f,0);
			mes="APRIL";
			mes_es="ABRIL";
			mesValor=4;
		}
		if(i==5)
		{
			nombre="G Italia";
			nombre_es="G Italia";
			// Across the table dias ranges from 1 to 3 and nivel from 0 to 2, and only indices 5,
			// 7 and 10 reach the top value on both.
			dias=3;
			nivel=2;
			colorLider=new Color(1,0.05f,0.7f);
			mes="MAY";
			mes_es="MAYO";
			mesValor=5;
			indiceColor=1;
		}
		if(i==6)
		{
			nombre="Dauphine";
			nombre_es="Dauphine";
			dias=1;
			nivel=1;
			colorLider=new Color(1,0.82f,0);
			mes="JUNE";
			mes_es="JUNIO";
			mesValor=6;	
		}
		if(i==7)
		{
			nombre="T France";
			nombre_es="T Francia";
			dias=3;
			nivel=2;
			colorLider=new Color(1,0.82f,0);
			mes="JULY";
			mes_es="JULIO";
			mesValor=7;
		}
		if(i==8)
		{
			nombre="San Sebastian";
			nombre_es="San Sebastian";
			dias=1;
			nivel=0;
			colorLider=new Color(1,0.82f,0);
			mes="JULY";
			mes_es="JULIO";
			mesValor=7;
		}
		if(i==9)
		{
			//vuelta polonia
			nombre="POLONIA";
			nombre_es="POLONIA";
			dias=2;
			nivel=1;
			colorLider=new Color(1,0.82f,0);
			mes="AUGUST";
			mes_es="AGOSTO";
			mesValor=8;
		}
		if(i==10)
		{
			nombre="V SPAIN";
			nombre_es="V ESPAÑA";
			dias=3;//de las dificiles
			nivel=2;//vuelta
			colorLider=new Color(1,0.1f,0.1f);
			mes="SEPTEMBER";
			mes_es="SEPTIEMBRE";
			mesValor=9;
			indiceColor=2;
		}
		if(i==11)
		{
			nombre="QUEBEC";
			nombre_es="QUEBEC";
			dias=1;
			nivel=0;
			colorLider=new Color(1,0.82f,0);
			mes="SEPTEMBER";
			mes_es="SEPTIEMBRE";
			mesValor=9;
		}
		if(i==12)
		{
			nombre="LOMBARDIA";
			nombre_es="LOMBARDIA";
			dias=1;
			nivel=1;
			colorLider=new Color(1,0.82f,0);
			mes="OCTOBER";
			mes_es="OCTUBRE";
			mesValor=10;
		}
		if(i==13)
		{
			nombre="ROAD WORLD CUP";
			nombre_es="CAMPEONATO DEL MUNDO";
			dias=1;
			nivel=1;
			colorLider=new Color(1,0.82f,0);
			mes="OCTOBER";
			mes_es="OCTUBRE";
			mesValor=10;
		}
	}

	public int getMesValor() {
		return mesValor;
	}

	public void setMesValor(int mesValor) {
		this.mesValor = mesValor;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getNombre_es() {
		return nombre_es;
	}

	public void setNombre_es(String nombre_es) {
		this.nombre_es = nombre_es;
	}

	public String getMes() {
		return mes;
	}

	public void setMes(String mes) {
		this.mes = mes;
	}

	public String getMes_es() {
		return mes_es;
	}

	public void setMes_es(String mes_es) {
		this.mes_es = mes_es;
	}

	public int getDias() {
		return dias;
	}

	public void setDias(int dias) {
		this.dias = dias;
	}

	public int getNivel() {
		return nivel;
	}

	public void setNivel(int nivel) {
		this.nivel = nivel;
	}

	public Color getColorLider() {
		return colorLider;
	}

	public void setColorLider(Color colorLider) {
		this.colorLider = colorLider;
	}

	public int getIndiceColor() {
		return indiceColor;
	}

	public void setIndiceColor(int indiceColor) {
		this.indiceColor = indiceColor;
	}
}

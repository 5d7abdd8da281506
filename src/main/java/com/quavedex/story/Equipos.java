/*
 * Holds the fixed attributes of one team, picked by an index from 0 to 11 in the constructor: two
 * nationality codes with their types, a level and a team color. Every branch sets the same nac1,
 * tipo1, nac2 and tipo2 values and differs only in level and color, with nivel rising from 0 for
 * indices 0 to 3, through 1 and 2, to 3 for indices 10 and 11. The remaining methods are plain
 * accessors; the color is read through getColorEquipo but written through setColor.
 */
package com.quavedex.story;

import org.andengine.util.color.Color;

public class Equipos 
{
	int index;
	int nac1;
	int tipo1;
	int nac2;
	int tipo2;
	int nivel;//derivando subimos el nivel
	Color color;
	
	/**
	 * An index outside 0 to 11 skips every branch, leaving all numbers at 0 and color null, so
	 * getColorEquipo returns null for it.
	 */
	public Equipos(int i)
	{
		index=0;
		
		nac1=0;//0:fran(primer nombre)1-espa,2-ita,3-aus,4-bel,5-usa,6-holand,7-irlan,8-alem,9-swit,10-swe,11-rusia,12-canada
		tipo1=0;//0-it,1-noit
		nac2=0;
		tipo2=0;
		nivel=0;
		
		index=i;
		
		if(i==0)
		{
			nac1=5;
			tipo1=0;
			// Every team stores -1 in nac2 and tipo2, a value outside the codes listed for nac1
			// and tipo1, while nac1 is 5 for all of them.
			nac2=-1;
			tipo2=-1;
			color=new Color(0.874f,0.02f,0.03f);//astana
		}
		if(i==1)
		{
			nac1=5;
			tipo1=0;
			nac2=-1;
			tipo2=-1;
			color=new Color(0.80f,0.10f,0.2f);//FDJ-BIGMAT
		}
		if(i==2)
		{
			nac1=5;
			tipo1=0;
			nac2=-1;
			tipo2=-1;
			nivel=0;
			color=new Color(0.001f,0.690f,0.878f);//lpb
		}
		if(i==3)
		{
			nac1=5;
			tipo1=0;
			nac2=-1;
			tipo2=-1;
			nivel=0;
			color=new Color(0,0.451f,0.898f);//orica
		}
		if(i==4)
		{
			nac1=5;
			tipo1=0;
			nac2=-1;
			tipo2=-1;
			nivel=1;
			color=new Color(1,0.1f,0.1f);//CRD
		}
		if(i==5)
		{
			nac1=5;
			tipo1=0;
			nac2=-1;
			tipo2=-1;
			nivel=1;
			color=new Color(0,0.1f,0.7f);//EUROPCAR
		}
		if(i==6)
		{
			nac1=5;
			tipo1=0;
			nac2=-1;
			tipo2=-1;
			
			nivel=1;
			color=new Color(0.9f,0.1f,0);//cofidis
		}
		if(i==7)
		{
			nac1=5;
			tipo1=0;
			nac2=-1;
			tipo2=-1;
			
			nivel=2;
			color=new Color(0.029f,0.805f,0.404f);//AG2R
		}
		if(i==8)
		{
			nac1=5;
			tipo1=0;
			nac2=-1;
			tipo2=-1;
			
			nivel=2;
			color=new Color(0,0.18f,0.35f);//SKY
		}
		if(i==9)
		{
			nac1=5;
			tipo1=0;
			nac2=-1;
			tipo2=-1;
			
			nivel=2;
			color=new Color(0.863f,0.078f,0.078f);//CANNONDALE
		}
		if(i==10)
		{
			nac1=5;
			tipo1=0;
			nac2=-1;
			tipo2=-1;
			
			nivel=3;
			color=new Color(0.510f,0.718f,0.106f);//bike ex
		}
		if(i==11)
		{
			nac1=5;
			tipo1=0;
			nac2=-1;
			tipo2=-1;
			
			nivel=3;
			color=new Color(0.0f,0.671f,0.875f);//trek
		}
	}
	
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public int getNac1() {
		return nac1;
	}
	public void setNac1(int nac1) {
		this.nac1 = nac1;
	}
	public int getTipo1() {
		return tipo1;
	}
	public void setTipo1(int tipo1) {
		this.tipo1 = tipo1;
	}
	public int getNac2() {
		return nac2;
	}
	public void setNac2(int nac2) {
		this.nac2 = nac2;
	}
	public int getTipo2() {
		return tipo2;
	}
	public void setTipo2(int tipo2) {
		this.tipo2 = tipo2;
	}
	public int getNivel() {
		return nivel;
	}
	public void setNivel(int nivel) {
		this.nivel = nivel;
	}
	public Color getColorEquipo() {
		return color;
	}
	public void setColor(Color color) {
		this.color = color;
	}
}

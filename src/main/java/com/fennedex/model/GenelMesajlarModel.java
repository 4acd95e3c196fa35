/*
 * Holds one message tied to a plan, its sender and a seen status. The fields are public and also
 * have getters and setters, and the copy constructor sets all seven. toString formats sender, date
 * and status as three labelled lines.
 */
package com.fennedex.model;

public class GenelMesajlarModel {

	/**
	 * Public fields let callers bypass the setters; both routes change the same storage.
	 */
	public int ID;
	public int PLAN_ID;
	public String MESAJ;
	public String GORULME;
	public String TARIH;
	public int GONDEREN_ID;
	public String GONDEREN;
	public int getID() {
		return ID;
	}
	public void setID(int iD) {
		ID = iD;
	}
	public int getPLAN_ID() {
		return PLAN_ID;
	}
	public void setPLAN_ID(int pLAN_ID) {
		PLAN_ID = pLAN_ID;
	}
	public String getMESAJ() {
		return MESAJ;
	}
	public void setMESAJ(String mESAJ) {
		MESAJ = mESAJ;
	}
	public String getGORULME() {
		return GORULME;
	}
	public void setGORULME(String gORULME) {
		GORULME = gORULME;
	}
	public String getTARIH() {
		return TARIH;
	}
	public void setTARIH(String tARIH) {
		TARIH = tARIH;
	}
	public int getGONDEREN_ID() {
		return GONDEREN_ID;
	}
	public void setGONDEREN_ID(int gONDEREN_ID) {
		GONDEREN_ID = gONDEREN_ID;
	}
	public String getGONDEREN() {
		return GONDEREN;
	}
	public void setGONDEREN(String gONDEREN) {
		GONDEREN = gONDEREN;
	}
	
	public GenelMesajlarModel() {
		
	}
	public GenelMesajlarModel(GenelMesajlarModel g) {
		this.setGONDEREN(g.getGONDEREN());
		this.setGONDEREN_ID(g.getGONDEREN_ID());
		this.setGORULME(g.getGORULME());
		this.setID(g.getID());
		this.setMESAJ(g.getMESAJ());
		this.setPLAN_ID(g.getPLAN_ID());
		this.setTARIH(g.getTARIH());
	}
	@Override
	public String toString() {
		// Builds "Gonderen :A\nTarih :B\nDurum :C" from GONDEREN, TARIH and GORULME; unset values
		// print as the text null.
		return "Gonderen :" + getGONDEREN()+"\nTarih :"+getTARIH()+"\nDurum :"+getGORULME();
	}
}

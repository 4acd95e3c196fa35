/*
 * Holds one named area of a plan, given by LOK_X, LOK_Y and CAP. The copy constructor sets all six
 * fields, and toString returns ADI. The ID accessors sit above the field declarations, which Java
 * allows.
 */
package com.fennedex.model;

public class PlanAlanModel {
	public int getID() {
		return ID;
	}
	public void setID(int iD) {
		ID = iD;
	}
	private int ID;
	private int PLAN_ID;
	private String ADI;
	/**
	 * The coordinates are Strings, so a caller needing numbers must parse them.
	 */
	private String LOK_X;
	private String LOK_Y;
	/**
	 * A double defaulting to 0.0; no unit or range is enforced here.
	 */
	private double CAP;
	
	public String getADI() {
		return ADI;
	}
	public void setADI(String aDI) {
		ADI = aDI;
	}
	public String getLOK_X() {
		return LOK_X;
	}
	public void setLOK_X(String lOK_X) {
		LOK_X = lOK_X;
	}
	public String getLOK_Y() {
		return LOK_Y;
	}
	public void setLOK_Y(String lOK_Y) {
		LOK_Y = lOK_Y;
	}
	public double getCAP() {
		return CAP;
	}
	public void setCAP(double cAP) {
		CAP = cAP;
	}
	public int getPLAN_ID() {
		return PLAN_ID;
	}
	public void setPLAN_ID(int pLAN_ID) {
		PLAN_ID = pLAN_ID;
	}
	
	public PlanAlanModel() {
		
	}
	public PlanAlanModel(PlanAlanModel p) {
		this.setADI(p.getADI());
		this.setCAP(p.getCAP());
		this.setID(p.getID());
		this.setLOK_X(p.getLOK_X());
		this.setLOK_Y(p.getLOK_Y());
		this.setPLAN_ID(p.getPLAN_ID());
	}
	@Override
	public String toString() {
		return getADI();
	}
	
	
	
}

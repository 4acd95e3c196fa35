/*
 * Holds one work group's ids, name and description. The copy constructor sets all six fields from
 * another instance. toString returns CALISMA_GRUBU, so an ArrayAdapter of these lists group names.
 */
package com.fennedex.model;

public class CalismaGrubuAnaModel {

	private int ID;
	private int FIRMA;
	private int IL;
	private int ILCE;
	private String CALISMA_GRUBU;
	private String ACIKLAMA;
	public int getID() {
		return ID;
	}
	public void setID(int iD) {
		ID = iD;
	}
	public int getFIRMA() {
		return FIRMA;
	}
	public void setFIRMA(int fIRMA) {
		FIRMA = fIRMA;
	}
	public int getIL() {
		return IL;
	}
	public void setIL(int iL) {
		IL = iL;
	}
	public int getILCE() {
		return ILCE;
	}
	public void setILCE(int iLCE) {
		ILCE = iLCE;
	}
	public String getCALISMA_GRUBU() {
		return CALISMA_GRUBU;
	}
	public void setCALISMA_GRUBU(String cALISMA_GRUBU) {
		CALISMA_GRUBU = cALISMA_GRUBU;
	}
	public String getACIKLAMA() {
		return ACIKLAMA;
	}
	public void setACIKLAMA(String aCIKLAMA) {
		ACIKLAMA = aCIKLAMA;
	}
	
	public CalismaGrubuAnaModel() {
		
	}
	/**
	 * A new field must be copied here too; a null c throws NullPointerException on the first
	 * getter.
	 */
	public CalismaGrubuAnaModel(CalismaGrubuAnaModel c) {
		this.setACIKLAMA(c.getACIKLAMA());
		this.setCALISMA_GRUBU(c.getCALISMA_GRUBU());
		this.setFIRMA(c.getFIRMA());
		this.setID(c.getID());
		this.setIL(c.getIL());
		this.setILCE(c.getILCE());
	}
	@Override
	public String toString() {
		return getCALISMA_GRUBU();
	}
	
}

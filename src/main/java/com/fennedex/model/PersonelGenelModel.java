/*
 * Holds one staff member: ids, company, work group, name, PAROLA and EPOSTA. The copy constructor
 * sets all nine fields from another instance. toString returns ADISOYADI only, so PAROLA never
 * appears in an adapter's displayed text.
 */
package com.fennedex.model;

public class PersonelGenelModel {

	private int ID;
	/**
	 * ID and PER_ID are separate ints; nothing in this class relates one to the other.
	 */
	private int PER_ID;
	private int FIRMA_ID;
	private int SORUMLU;
	private String CALISMA_GRUBU;
	private String FIRMA_ADI;
	private String ADISOYADI;
	/**
	 * Kept as a plain String and copied as-is by the copy constructor below.
	 */
	private String PAROLA;
	private String EPOSTA;

	
	
	public int getSORUMLU() {
		return SORUMLU;
	}

	public void setSORUMLU(int sORUMLU) {
		SORUMLU = sORUMLU;
	}

	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public int getFIRMA_ID() {
		return FIRMA_ID;
	}

	public void setFIRMA_ID(int fIRMA_ID) {
		FIRMA_ID = fIRMA_ID;
	}

	public String getFIRMA_ADI() {
		return FIRMA_ADI;
	}

	public void setFIRMA_ADI(String fIRMA_ADI) {
		FIRMA_ADI = fIRMA_ADI;
	}

	public String getCALISMA_GRUBU() {
		return CALISMA_GRUBU;
	}

	public void setCALISMA_GRUBU(String cALISMA_GRUBU) {
		CALISMA_GRUBU = cALISMA_GRUBU;
	}

	public int getPER_ID() {
		return PER_ID;
	}

	public void setPER_ID(int pER_ID) {
		PER_ID = pER_ID;
	}

	public String getADISOYADI() {
		return ADISOYADI;
	}

	public void setADISOYADI(String aDISOYADI) {
		ADISOYADI = aDISOYADI;
	}

	public String getPAROLA() {
		return PAROLA;
	}

	public void setPAROLA(String pAROLA) {
		PAROLA = pAROLA;
	}

	public String getEPOSTA() {
		return EPOSTA;
	}

	public void setEPOSTA(String ePOSTA) {
		EPOSTA = ePOSTA;
	}
	public PersonelGenelModel() {}
	/**
	 * Sets every field, including PAROLA and SORUMLU; a new field must be added here, and a null p
	 * throws NullPointerException.
	 */
	public PersonelGenelModel(PersonelGenelModel p) {
		this.setADISOYADI(p.getADISOYADI());
		this.setCALISMA_GRUBU(p.getCALISMA_GRUBU());
		this.setFIRMA_ADI(p.getFIRMA_ADI());
		this.setFIRMA_ID(p.getFIRMA_ID());
		this.setID(p.getID());
		this.setPAROLA(p.getPAROLA());
		this.setPER_ID(p.getPER_ID());
		this.setEPOSTA(p.getEPOSTA());
		this.setSORUMLU(p.getSORUMLU());
	}
	@Override
	public String toString() {
		// Returns null when ADISOYADI was never set.
		return getADISOYADI();
	}
	
}

/*
 * Holds one work plan. Each linked entity appears as an int id beside its display text: group,
 * YETKILI, IL, ILCE, SEMT_MAH, company, and OLUSTURAN with PLANLAYAN. Start and end dates and
 * times are kept as text. The copy constructor sets all twenty fields, and toString shows only the
 * group name.
 */
package com.fennedex.model;

public class CalismaPlaniAnaModel {

	private int ID;
	/**
	 * Id and name pairs such as this one and CALISMA_GRUBU are set separately; nothing here keeps
	 * them consistent.
	 */
	private int CALISMA_GRUP_ID;
	private String CALISMA_GRUBU;
	private int YETKILI_ID;
	private String YETKILI;
	private String YETKILI_E_POSTA;
	private int CALISMA_IL;
	private String IL_ADI;
	private int CALISMA_ILCE;
	private String ILCE_ADI;
	private int CALISMA_SEMT_MAH;
	private String SEMT_MAHALLE;
	private int CALISILAN_FIRMA_ID;
	private String FIRMA_ADI;
	/**
	 * Dates and times are plain Strings with no format check; the class never parses or compares
	 * them.
	 */
	private String CALISMA_TARIHI_BASLA;
	/**
	 * The creator's id is paired with PLANLAYAN, which holds the displayed text.
	 */
	private int OLUSTURAN;
	private String PLANLAYAN;
	private String CALISMA_TARIHI_BITIS;
	private String BASLAMA_SAATI;
	private String BITIS_SAATI;
	
	
	/**
	 * Accessors store and return values unchanged; until set, int ids are 0 and Strings are null.
	 */
	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public int getCALISMA_GRUP_ID() {
		return CALISMA_GRUP_ID;
	}

	public void setCALISMA_GRUP_ID(int cALISMA_GRUP_ID) {
		CALISMA_GRUP_ID = cALISMA_GRUP_ID;
	}

	public String getCALISMA_GRUBU() {
		return CALISMA_GRUBU;
	}

	public void setCALISMA_GRUBU(String cALISMA_GRUBU) {
		CALISMA_GRUBU = cALISMA_GRUBU;
	}

	public int getYETKILI_ID() {
		return YETKILI_ID;
	}

	public void setYETKILI_ID(int yETKILI_ID) {
		YETKILI_ID = yETKILI_ID;
	}

	public String getYETKILI() {
		return YETKILI;
	}

	public void setYETKILI(String yETKILI) {
		YETKILI = yETKILI;
	}

	public String getYETKILI_E_POSTA() {
		return YETKILI_E_POSTA;
	}

	public void setYETKILI_E_POSTA(String yETKILI_E_POSTA) {
		YETKILI_E_POSTA = yETKILI_E_POSTA;
	}

	public int getCALISMA_IL() {
		return CALISMA_IL;
	}

	public void setCALISMA_IL(int cALISMA_IL) {
		CALISMA_IL = cALISMA_IL;
	}

	public String getIL_ADI() {
		return IL_ADI;
	}

	public void setIL_ADI(String iL_ADI) {
		IL_ADI = iL_ADI;
	}

	public int getCALISMA_ILCE() {
		return CALISMA_ILCE;
	}

	public void setCALISMA_ILCE(int cALISMA_ILCE) {
		CALISMA_ILCE = cALISMA_ILCE;
	}

	public String getILCE_ADI() {
		return ILCE_ADI;
	}

	public void setILCE_ADI(String iLCE_ADI) {
		ILCE_ADI = iLCE_ADI;
	}

	public int getCALISMA_SEMT_MAH() {
		return CALISMA_SEMT_MAH;
	}

	public void setCALISMA_SEMT_MAH(int cALISMA_SEMT_MAH) {
		CALISMA_SEMT_MAH = cALISMA_SEMT_MAH;
	}

	public String getSEMT_MAHALLE() {
		return SEMT_MAHALLE;
	}

	public void setSEMT_MAHALLE(String sEMT_MAHALLE) {
		SEMT_MAHALLE = sEMT_MAHALLE;
	}

	
	public int getCALISILAN_FIRMA_ID() {
		return CALISILAN_FIRMA_ID;
	}

	public void setCALISILAN_FIRMA_ID(int cALISILAN_FIRMA_ID) {
		CALISILAN_FIRMA_ID = cALISILAN_FIRMA_ID;
	}

	public String getFIRMA_ADI() {
		return FIRMA_ADI;
	}

	public void setFIRMA_ADI(String fIRMA_ADI) {
		FIRMA_ADI = fIRMA_ADI;
	}

	public String getCALISMA_TARIHI_BASLA() {
		return CALISMA_TARIHI_BASLA;
	}

	public void setCALISMA_TARIHI_BASLA(String cALISMA_TARIHI_BASLA) {
		CALISMA_TARIHI_BASLA = cALISMA_TARIHI_BASLA;
	}

	public int getOLUSTURAN() {
		return OLUSTURAN;
	}

	public void setOLUSTURAN(int oLUSTURAN) {
		OLUSTURAN = oLUSTURAN;
	}

	public String getPLANLAYAN() {
		return PLANLAYAN;
	}

	public void setPLANLAYAN(String pLANLAYAN) {
		PLANLAYAN = pLANLAYAN;
	}

	

	public String getCALISMA_TARIHI_BITIS() {
		return CALISMA_TARIHI_BITIS;
	}

	public void setCALISMA_TARIHI_BITIS(String cALISMA_TARIHI_BITIS) {
		CALISMA_TARIHI_BITIS = cALISMA_TARIHI_BITIS;
	}

	

	public String getBASLAMA_SAATI() {
		return BASLAMA_SAATI;
	}

	public void setBASLAMA_SAATI(String bASLAMA_SAATI) {
		BASLAMA_SAATI = bASLAMA_SAATI;
	}

	public String getBITIS_SAATI() {
		return BITIS_SAATI;
	}

	public void setBITIS_SAATI(String bITIS_SAATI) {
		BITIS_SAATI = bITIS_SAATI;
	}

	
public CalismaPlaniAnaModel() {
		
	}
	/**
	 * Sets all twenty fields one by one, in an order unrelated to their declaration; a field added
	 * later must be added here.
	 */
	public CalismaPlaniAnaModel(CalismaPlaniAnaModel c) {
		this.setCALISILAN_FIRMA_ID(c.getCALISILAN_FIRMA_ID());
		this.setCALISMA_GRUBU(c.getCALISMA_GRUBU());
		this.setCALISMA_GRUP_ID(c.getCALISMA_GRUP_ID());
		this.setCALISMA_IL(c.getCALISMA_IL());
		this.setCALISMA_ILCE(c.getCALISMA_ILCE());
		this.setCALISMA_SEMT_MAH(c.getCALISMA_SEMT_MAH());
		this.setCALISMA_TARIHI_BASLA(c.getCALISMA_TARIHI_BASLA());
		this.setFIRMA_ADI(c.getFIRMA_ADI());
		this.setID(c.getID());
		this.setIL_ADI(c.getIL_ADI());
		this.setILCE_ADI(c.getILCE_ADI());
		this.setOLUSTURAN(c.getOLUSTURAN());
		this.setPLANLAYAN(c.getPLANLAYAN());
		this.setSEMT_MAHALLE(c.getSEMT_MAHALLE());
		this.setYETKILI(c.getYETKILI());
		this.setYETKILI_E_POSTA(c.getYETKILI_E_POSTA());
		this.setYETKILI_ID(c.getYETKILI_ID());
		this.setCALISMA_TARIHI_BITIS(c.getCALISMA_TARIHI_BITIS());
		this.setBASLAMA_SAATI(c.getBASLAMA_SAATI());
		this.setBITIS_SAATI(c.getBITIS_SAATI());
	
	}
	@Override
	public String toString() {
		return getCALISMA_GRUBU();
	}
	
}

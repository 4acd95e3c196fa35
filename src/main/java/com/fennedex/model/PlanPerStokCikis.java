/*
 * Holds one record linking PER_ID, STOK_ID and PLAN_ID with a MIKTAR count, a DURUM flag and the
 * text fields EPOSTA and ADISOYADI, kept exactly as the setters store them. A copy constructor
 * duplicates another instance field by field, and toString reduces the object to its ADISOYADI
 * text.
 */
package com.fennedex.model;

public class PlanPerStokCikis {
    private int MIKTAR;
    private int PER_ID;
    private int STOK_ID;
    private int PLAN_ID;
    private boolean DURUM;
    private String EPOSTA;
    private String ADISOYADI;

    public String getADISOYADI ()
    {
        return ADISOYADI;
    }

    public void setADISOYADI (String ADISOYADI)
    {
        this.ADISOYADI = ADISOYADI;
    }

    public String getEPOSTA ()
    {
        return EPOSTA;
    }

    public void setEPOSTA (String EPOSTA)
    {
        this.EPOSTA = EPOSTA;
    }

    public boolean getDURUM ()
    {
        return DURUM;
    }

    public void setDURUM (boolean DURUM)
    {
        this.DURUM = DURUM;
    }

    public int getMIKTAR() {
        return MIKTAR;
    }

    public void setMIKTAR(int MIKTAR) {
        this.MIKTAR = MIKTAR;
    }

    public int getPER_ID() {
        return PER_ID;
    }

    public void setPER_ID(int PER_ID) {
        this.PER_ID = PER_ID;
    }

    public int getSTOK_ID() {
        return STOK_ID;
    }

    public void setSTOK_ID(int STOK_ID) {
        this.STOK_ID = STOK_ID;
    }

    public int getPLAN_ID() {
        return PLAN_ID;
    }

    public void setPLAN_ID(int PLAN_ID) {
        this.PLAN_ID = PLAN_ID;
    }
    public PlanPerStokCikis(){

    }
    /**
     * Copies all seven fields from x through the setters, sharing the String references rather
     * than duplicating them; a null x throws NullPointerException at the first getter call.
     */
    public PlanPerStokCikis(PlanPerStokCikis x)
    {
        setMIKTAR(x.getMIKTAR());
        setPER_ID(x.getPER_ID());
        setPLAN_ID(x.getPLAN_ID());
        setSTOK_ID(x.getSTOK_ID());
        setDURUM(x.getDURUM());
        setADISOYADI(x.getADISOYADI());
        setEPOSTA(x.getEPOSTA());
    }
    /**
     * The string form is ADISOYADI alone, so two records with equal ADISOYADI but different ids
     * print identically.
     */
    @Override
    public String toString() {
        return getADISOYADI();
    }
}

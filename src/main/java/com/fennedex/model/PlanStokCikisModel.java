/*
 * Holds one stock line of a plan: ids, the name STOKADI, a MIKTAR count and the texts TARIH,
 * ACIKLAMA and TESLIM, all stored as given with no checks. A copy constructor duplicates an
 * instance, and toString shows only STOKADI and TESLIM.
 */
package com.fennedex.model;

public class PlanStokCikisModel {
    private int ID;
    private int PLAN_ID;
    private int S_ID;
    private String STOKADI;
    private int MIKTAR;
    private String TARIH;
    private String ACIKLAMA;
    private String TESLIM;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getPLAN_ID() {
        return PLAN_ID;
    }

    public void setPLAN_ID(int PLAN_ID) {
        this.PLAN_ID = PLAN_ID;
    }

    public int getS_ID() {
        return S_ID;
    }

    /**
     * The parameter s_ID differs from the field only in case, so the assignment works without
     * this.
     */
    public void setS_ID(int s_ID) {
        S_ID = s_ID;
    }

    public String getSTOKADI() {
        return STOKADI;
    }

    public void setSTOKADI(String STOKADI) {
        this.STOKADI = STOKADI;
    }

    public int getMIKTAR() {
        return MIKTAR;
    }

    public void setMIKTAR(int MIKTAR) {
        this.MIKTAR = MIKTAR;
    }

    public String getTARIH() {
        return TARIH;
    }

    public void setTARIH(String TARIH) {
        this.TARIH = TARIH;
    }

    public String getACIKLAMA() {
        return ACIKLAMA;
    }

    public void setACIKLAMA(String ACIKLAMA) {
        this.ACIKLAMA = ACIKLAMA;
    }

    public String getTESLIM() {
        return TESLIM;
    }

    public void setTESLIM(String TESLIM) {
        this.TESLIM = TESLIM;
    }
    public PlanStokCikisModel(){

    }
    /**
     * Copies all eight fields via the setters; a null p throws NullPointerException.
     */
    public PlanStokCikisModel(PlanStokCikisModel p)
    {
        setACIKLAMA(p.getACIKLAMA());
        setID(p.getID());
        setMIKTAR(p.getMIKTAR());
        setPLAN_ID(p.getPLAN_ID());
        setS_ID(p.getS_ID());
        setSTOKADI(p.getSTOKADI());
        setTARIH(p.getTARIH());
        setTESLIM(p.getTESLIM());
    }
    /**
     * Joins STOKADI and TESLIM with one space, and a null part prints as null, so STOKADI "X" with
     * no TESLIM set gives "X null".
     */
    @Override
    public String toString() {
        return getSTOKADI() + " " + getTESLIM();
    }
}

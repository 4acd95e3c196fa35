/*
 * Holds totals for plan PLAN_ID and stock S_ID, namely TOPLAM, TOPLAM_CIKIS and NET_KALAN, along
 * with the STOKADI and TESLIMDURUM texts. Every field except DIL is public, so callers can bypass
 * the setters. The class keeps no relation between the three totals and prints them exactly as
 * stored.
 */
package com.fennedex.model;

public class WTeslimEdilmis_Plan_StokToplam_Model {
    /**
     * These public fields can be written directly or through the setters; either route stores the
     * same value.
     */
    public int PLAN_ID;
    public int S_ID;
    public int TOPLAM;
    public int TOPLAM_CIKIS;
    public int NET_KALAN;
    public String STOKADI;
    public String TESLIMDURUM;
    /**
     * Only toString reads DIL: 0 chooses the "Alinan Toplam"/"Kalan" labels, and other values
     * choose the English ones.
     */
    private int DIL;

    public int getDIL() {
        return DIL;
    }

    public void setDIL(int DIL) {
        this.DIL = DIL;
    }

    public int getNET_KALAN() {
        return NET_KALAN;
    }

    public void setNET_KALAN(int NET_KALAN) {
        this.NET_KALAN = NET_KALAN;
    }

    public int getTOPLAM_CIKIS() {
        return TOPLAM_CIKIS;
    }

    public void setTOPLAM_CIKIS(int TOPLAM_CIKIS) {
        this.TOPLAM_CIKIS = TOPLAM_CIKIS;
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

    public void setS_ID(int s_ID) {
        S_ID = s_ID;
    }

    public int getTOPLAM() {
        return TOPLAM;
    }

    public void setTOPLAM(int TOPLAM) {
        this.TOPLAM = TOPLAM;
    }

    public String getSTOKADI() {
        return STOKADI;
    }

    public void setSTOKADI(String STOKADI) {
        this.STOKADI = STOKADI;
    }

    public String getTESLIMDURUM() {
        return TESLIMDURUM;
    }

    public void setTESLIMDURUM(String TESLIMDURUM) {
        this.TESLIMDURUM = TESLIMDURUM;
    }
    public WTeslimEdilmis_Plan_StokToplam_Model(){

    }
    /**
     * Copies all eight fields, including TESLIMDURUM, which toString never prints; a null w throws
     * NullPointerException.
     */
    public WTeslimEdilmis_Plan_StokToplam_Model(WTeslimEdilmis_Plan_StokToplam_Model w)
    {
        setPLAN_ID(w.getPLAN_ID());
        setS_ID(w.getS_ID());
        setSTOKADI(w.getSTOKADI());
        setTESLIMDURUM(w.getTESLIMDURUM());
        setTOPLAM(w.getTOPLAM());
        setNET_KALAN(w.getNET_KALAN());
        setTOPLAM_CIKIS(w.getTOPLAM_CIKIS());
        setDIL(w.getDIL());
    }
    /**
     * Prints STOKADI and then the three totals, one per line, in stored form, with no arithmetic
     * done here. For example, DIL 1, STOKADI "X", TOPLAM 10, TOPLAM_CIKIS 4 and NET_KALAN 6 give
     * "X\nTotal Received:10\nTotal Endowed:4\nRemaining:6", and a stored NET_KALAN of 9 would
     * print 9 just the same.
     */
    @Override
    public String toString() {
        if(getDIL()==0)
        return getSTOKADI() + "\nAlinan Toplam:" + String.valueOf(getTOPLAM()) + "\nToplam Cikan:" +String.valueOf(getTOPLAM_CIKIS())+ "\nKalan:" +String.valueOf(getNET_KALAN());
        else
            return getSTOKADI() + "\nTotal Received:" + String.valueOf(getTOPLAM()) + "\nTotal Endowed:" +String.valueOf(getTOPLAM_CIKIS())+ "\nRemaining:" +String.valueOf(getNET_KALAN());

    }

}

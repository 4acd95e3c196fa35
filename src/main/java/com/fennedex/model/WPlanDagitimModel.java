/*
 * Records a MIKTAR count of stock STOK_ID under PLAN_ID, with the person PER_ID/PER_ADI, ADRES,
 * BINA_NO, the coordinates LOK_X/LOK_Y, FOTO and TARIH, all as plain values set by callers. No
 * field is derived from another; each getter returns what its setter last stored. The copy
 * constructor duplicates every field, and toString renders a multi-line summary whose labels
 * depend on DIL.
 */
package com.fennedex.model;

public class WPlanDagitimModel {
    private int ID;
    private int PLAN_ID;
    private int STOK_ID;
    private String STOK_ADI;
    private int MIKTAR;
    /**
     * Both coordinates stay strings; toString prints LOK_X after "Lat:" and LOK_Y after "Lng:", so
     * the pair must be stored in that order to display correctly.
     */
    private String LOK_X;
    private String LOK_Y;
    private String FOTO;
    private String TARIH;
    private String PER_ADI;
    private String ADRES;
    private String BINA_NO;
    private int PER_ID;
    /**
     * Read only by toString, where 0 picks the "Malzeme"/"Miktar" labels and any other value picks
     * the English ones.
     */
    private int DIL;

    public int getDIL() {
        return DIL;
    }

    public void setDIL(int DIL) {
        this.DIL = DIL;
    }

    public int getPLAN_ID() {
        return PLAN_ID;
    }

    public void setPLAN_ID(int PLAN_ID) {
        this.PLAN_ID = PLAN_ID;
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

    public String getSTOK_ADI() {
        return STOK_ADI;
    }

    public void setSTOK_ADI(String STOK_ADI) {
        this.STOK_ADI = STOK_ADI;
    }

    public int getMIKTAR() {
        return MIKTAR;
    }

    public void setMIKTAR(int MIKTAR) {
        this.MIKTAR = MIKTAR;
    }

    public String getLOK_X() {
        return LOK_X;
    }

    public void setLOK_X(String LOK_X) {
        this.LOK_X = LOK_X;
    }

    public String getLOK_Y() {
        return LOK_Y;
    }

    public void setLOK_Y(String LOK_Y) {
        this.LOK_Y = LOK_Y;
    }

    public String getADRES() {
        return ADRES;
    }

    public void setADRES(String ADRES) {
        this.ADRES = ADRES;
    }

    public String getBINA_NO() {
        return BINA_NO;
    }

    public void setBINA_NO(String BINA_NO) {
        this.BINA_NO = BINA_NO;
    }

    public String getFOTO() {
        return FOTO;
    }

    public void setFOTO(String FOTO) {
        this.FOTO = FOTO;
    }

    public String getTARIH() {
        return TARIH;
    }

    public void setTARIH(String TARIH) {
        this.TARIH = TARIH;
    }

    public String getPER_ADI() {
        return PER_ADI;
    }

    public void setPER_ADI(String PER_ADI) {
        this.PER_ADI = PER_ADI;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }
    public WPlanDagitimModel(){

    }
    /**
     * Copies all fourteen fields through the setters, including FOTO, BINA_NO, PER_ADI and the ids
     * that toString never shows; a null m throws NullPointerException.
     */
    public WPlanDagitimModel(WPlanDagitimModel m)
    {
        setADRES(m.getADRES());
        setBINA_NO(m.getBINA_NO());
        setFOTO(m.getFOTO());
        setID(m.getID());
        setLOK_X(m.getLOK_X());
        setLOK_Y(m.getLOK_Y());
        setMIKTAR(m.getMIKTAR());
        setPER_ADI(m.getPER_ADI());
        setPER_ID(m.getPER_ID());
        setPLAN_ID(m.getPLAN_ID());
        setSTOK_ADI(m.getSTOK_ADI());
        setSTOK_ID(m.getSTOK_ID());
        setTARIH(m.getTARIH());
        setDIL(m.getDIL());
    }
    /**
     * Prints six lines: stock name, MIKTAR via String.valueOf, ADRES, both coordinates and TARIH,
     * leaving out PER_ADI, BINA_NO and FOTO. With DIL 1, STOK_ADI "X", MIKTAR 3, ADRES "Y", LOK_X
     * "41.0", LOK_Y "29.0" and TARIH "T", the result is "Material
     * :X\nQuantity:3\nAddress:Y\nLat:41.0\nLng:29.0\nDate:T".
     */
    @Override
    public String toString() {
        if(getDIL()==0)
        return "Malzeme :" + getSTOK_ADI()+ "\nMiktar:"+String.valueOf(getMIKTAR())+"\nAdres:"+getADRES()+"\nLat:"+getLOK_X()+"\nLng:"+getLOK_Y()+"\nIslem Zamani:" + getTARIH();
        else
            return "Material :" + getSTOK_ADI()+ "\nQuantity:"+String.valueOf(getMIKTAR())+"\nAddress:"+getADRES()+"\nLat:"+getLOK_X()+"\nLng:"+getLOK_Y()+"\nDate:" + getTARIH();
    }
}

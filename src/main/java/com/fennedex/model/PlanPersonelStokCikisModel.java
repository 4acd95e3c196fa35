/*
 * Carries one record of a MIKTAR count of stock STOK_ID under plan PLAN_ID tied to PER_ID, along
 * with the display texts STOKANA, PERSONEL and TARIH. Within this class, DIL is read only by
 * toString, where it chooses the label set. The copy constructor duplicates all nine fields.
 */
package com.fennedex.model;

public class PlanPersonelStokCikisModel {
    private int ID;
    private int PLAN_ID;
    private String STOKANA;
    private int MIKTAR;
    private String TARIH;
    private String PERSONEL;
    private int PER_ID;
    private int STOK_ID;
    /**
     * Zero selects the "Stok Adi"/"Miktar" labels in toString; any other value, negative included,
     * selects the English ones.
     */
    private int DIL;

    public int getDIL() {
        return DIL;
    }

    public void setDIL(int DIL) {
        this.DIL = DIL;
    }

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

    public String getSTOKANA() {
        return STOKANA;
    }

    public void setSTOKANA(String STOKANA) {
        this.STOKANA = STOKANA;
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

    public int getPER_ID() {
        return PER_ID;
    }

    public void setPER_ID(int PER_ID) {
        this.PER_ID = PER_ID;
    }

    public String getPERSONEL() {
        return PERSONEL;
    }

    public void setPERSONEL(String PERSONEL) {
        this.PERSONEL = PERSONEL;
    }

    public int getSTOK_ID() {
        return STOK_ID;
    }

    public void setSTOK_ID(int STOK_ID) {
        this.STOK_ID = STOK_ID;
    }
    public PlanPersonelStokCikisModel(){

    }
    /**
     * Copies all nine fields through the setters; a null p throws NullPointerException.
     */
    public PlanPersonelStokCikisModel(PlanPersonelStokCikisModel p)
    {
        setID(p.getID());
        setMIKTAR(p.getMIKTAR());
        setPER_ID(p.getPER_ID());
        setPERSONEL(p.getPERSONEL());
        setPLAN_ID(p.getPLAN_ID());
        setSTOK_ID(p.getSTOK_ID());
        setSTOKANA(p.getSTOKANA());
        setTARIH(p.getTARIH());
        setDIL(p.getDIL());
    }
    /**
     * Builds four newline-separated lines led by PERSONEL, with MIKTAR passed through
     * String.valueOf; a null text field prints as null. With DIL 1, PERSONEL "A", STOKANA "B",
     * MIKTAR 5 and TARIH "T", the result is "A\nMaterial :B\nQuantity :5\nDate :T".
     */
    @Override
    public String toString() {
        if(getDIL()==0)
        return getPERSONEL()+ "\nStok Adi :"+getSTOKANA()+ "\nMiktar :"+String.valueOf(getMIKTAR())+ "\nIslem Zamani :" + getTARIH();
        else
            return getPERSONEL()+ "\nMaterial :"+getSTOKANA()+ "\nQuantity :"+String.valueOf(getMIKTAR())+ "\nDate :" + getTARIH();

    }
}

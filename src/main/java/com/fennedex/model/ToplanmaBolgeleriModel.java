/*
 * Holds a named place within plan PLAN_ID, with its two coordinates LOK_X and LOK_Y kept as text;
 * nothing here parses or checks them.
 */
package com.fennedex.model;

public class ToplanmaBolgeleriModel {
    private int ID;
    private int PLAN_ID;
    private String ADI;
    private String LOK_X;
    private String LOK_Y;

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

    public String getADI() {
        return ADI;
    }

    public void setADI(String ADI) {
        this.ADI = ADI;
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
    public ToplanmaBolgeleriModel(){

    }
    /**
     * Copies all five fields via the setters; a null t throws NullPointerException.
     */
    public ToplanmaBolgeleriModel(ToplanmaBolgeleriModel t)
    {
        setADI(t.getADI());
        setID(t.getID());
        setLOK_X(t.getLOK_X());
        setLOK_Y(t.getLOK_Y());
        setPLAN_ID(t.getPLAN_ID());
    }
    /**
     * Displays only ADI, so entries with equal ADI print the same regardless of plan or
     * coordinates.
     */
    @Override
    public String toString() {
        return getADI();
    }
}

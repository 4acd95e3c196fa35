/*
 * An id and type-name pair with a copy constructor; toString returns TUR_ADI for list display.
 */
package com.fennedex.model;

public class IsletmeTurleriModel {
	private int ID;
	private String TUR_ADI;
	public int getID() {
		return ID;
	}
	public void setID(int iD) {
		ID = iD;
	}
	public String getTUR_ADI() {
		return TUR_ADI;
	}
	public void setTUR_ADI(String tUR_ADI) {
		TUR_ADI = tUR_ADI;
	}
	
	public IsletmeTurleriModel(){}
	public IsletmeTurleriModel(IsletmeTurleriModel m){
		this.setID(m.getID());
		this.setTUR_ADI(m.getTUR_ADI());
	}
	@Override
	public String toString() {
		return getTUR_ADI();
	}
	
}

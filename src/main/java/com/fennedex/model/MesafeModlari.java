/*
 * Holds a travel mode's label and type letter; Yardimcilar.mesafeModlari sets "d" or "w" and
 * yolTarifi appends it as dirflg, while toString gives the label.
 */
package com.fennedex.model;

public class MesafeModlari {

	private String ModeAdi;
	private String ModeTuru;

	public String getModeAdi() {
		return ModeAdi;
	}

	public void setModeAdi(String modeAdi) {
		ModeAdi = modeAdi;
	}

	public String getModeTuru() {
		return ModeTuru;
	}

	public void setModeTuru(String modeTuru) {
		ModeTuru = modeTuru;
	}
	public MesafeModlari() {
		
	}
	public MesafeModlari(MesafeModlari m) {
		this.setModeAdi(m.getModeAdi());
		this.setModeTuru(m.getModeTuru());
	}
	@Override
	public String toString() {
		return getModeAdi();
	}
	
}

/*
 * Holds per-person stock totals for a plan: received, distributed and remaining counts for one
 * stock item. The fields are public alongside their accessors. The copy constructor sets all
 * eight. toString shows the item with KALAN under a label chosen by DIL.
 */
package com.fennedex.model;

public class PersonelToplamAlisStok {

	/**
	 * Public fields let callers bypass the setters; both routes change the same storage.
	 */
	public int PER_ID;
	public int PLAN_ID;
	public int STOK_ID;
	public String STOKANA;
	public int TOPLAM_ALINAN;
	public int TPL_DAGITIM;
	public int KALAN;
	/**
	 * Only 1 and 2 produce text in toString; any other value, including the default 0, gives an
	 * empty string.
	 */
	public int DIL;
	
	
	public int getDIL() {
		return DIL;
	}

	public void setDIL(int dIL) {
		DIL = dIL;
	}

	public int getPLAN_ID() {
		return PLAN_ID;
	}

	public void setPLAN_ID(int pLAN_ID) {
		PLAN_ID = pLAN_ID;
	}

	public int getSTOK_ID() {
		return STOK_ID;
	}

	public void setSTOK_ID(int sTOK_ID) {
		STOK_ID = sTOK_ID;
	}

	public String getSTOKANA() {
		return STOKANA;
	}

	public void setSTOKANA(String sTOKANA) {
		STOKANA = sTOKANA;
	}

	public int getTOPLAM_ALINAN() {
		return TOPLAM_ALINAN;
	}

	public void setTOPLAM_ALINAN(int tOPLAM_ALINAN) {
		TOPLAM_ALINAN = tOPLAM_ALINAN;
	}

	public int getPER_ID() {
		return PER_ID;
	}

	public void setPER_ID(int pER_ID) {
		PER_ID = pER_ID;
	}

	public int getTPL_DAGITIM() {
		return TPL_DAGITIM;
	}

	public void setTPL_DAGITIM(int tPL_DAGITIM) {
		TPL_DAGITIM = tPL_DAGITIM;
	}

	public int getKALAN() {
		return KALAN;
	}

	public void setKALAN(int kALAN) {
		KALAN = kALAN;
	}
	public PersonelToplamAlisStok() {}
	public PersonelToplamAlisStok(PersonelToplamAlisStok p) {
		this.setPER_ID(p.getPER_ID());
		this.setPLAN_ID(p.getPLAN_ID());
		this.setSTOK_ID(p.getSTOK_ID());
		this.setSTOKANA(p.getSTOKANA());
		this.setTOPLAM_ALINAN(p.getTOPLAM_ALINAN());
		this.setKALAN(p.getKALAN());
		this.setTPL_DAGITIM(p.getTPL_DAGITIM());
		this.setDIL(p.getDIL());
	}
	@Override
	public String toString() {
		// Starts empty so an unmatched DIL returns "" rather than null.
		String sonuc="";
		if (getDIL()==1) {
			// Shows KALAN, not TOPLAM_ALINAN: with STOKANA "X" and KALAN 12, DIL 1 gives
			// "X\nToplam:12".
			sonuc= getSTOKANA()+"\nToplam:"+String.valueOf(getKALAN());
		}
		
		// This is a separate if, but the DIL values differ, so at most one branch runs; DIL 2
		// gives "X\nTotal:12".
		if (getDIL()==2) {
			sonuc= getSTOKANA()+"\nTotal:"+String.valueOf(getKALAN());
		}
		return sonuc;
	}
	
}

/*
 * Asks the PersonelToplamAlisStok page for one staff member's stock in one plan. Each row becomes
 * a PersonelToplamAlisStok with the received total, the distributed total and the remainder. The
 * language code is not sent to the service; it is only copied onto every row.
 */
package com.fennedex.siniflar;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

import com.fennedex.model.PersonelToplamAlisStok;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The stock a staff member received in a plan, with what is left of it.
 */
public class PersonelToplamAlisStokIslemler {
	Context conn;
	String servisAdresi;

	public PersonelToplamAlisStokIslemler(Context context) {
		this.conn = context;
		this.servisAdresi = PreferenceManager.getDefaultSharedPreferences(conn).getString("ServisAdres", null);
	}

	/**
	 * dil is stored as each row's DIL: 1 gives Turkish labels, 2 English.
	 */
	public ArrayList<PersonelToplamAlisStok> TeslimEdilmisToplamStok(int planid, int perid, int dil) {
		ArrayList<PersonelToplamAlisStok> liste = new ArrayList<PersonelToplamAlisStok>();
		// Only the plan and staff ids are sent: planid 10 and perid 25 give
		// "PersonelToplamAlisStok.aspx?planid=10&perid=25".
		JSONArray jArray = ServisCagrisi.gonder(servisAdresi + "PersonelToplamAlisStok.aspx?planid=" + String.valueOf(planid)
				+ "&perid=" + String.valueOf(perid));
		// A row missing any field read below ends the loop with the earlier rows kept, so the
		// caller may get a shorter or empty list.
		try {
			for (int i = 0; i < jArray.length(); i++) {
				JSONObject json_data = jArray.getJSONObject(i);
				PersonelToplamAlisStok stok = new PersonelToplamAlisStok();
				stok.setPER_ID(json_data.getInt("PER_ID"));
				stok.setPLAN_ID(json_data.getInt("PLAN_ID"));
				stok.setSTOK_ID(json_data.getInt("STOK_ID"));
				stok.setSTOKANA(json_data.getString("STOKANA"));
				stok.setTOPLAM_ALINAN(json_data.getInt("TOPLAM_ALINAN"));
				stok.setTPL_DAGITIM(json_data.getInt("TPL_DAGITIM"));
				// KALAN is taken as the service sends it, not computed here from TOPLAM_ALINAN and
				// TPL_DAGITIM.
				stok.setKALAN(json_data.getInt("KALAN"));
				stok.setDIL(dil);
				liste.add(stok);
			}
		} catch (Exception e) {
			Log.e("Hata :", "Beklenmedik hata olustu : " + e.toString());
		}
		return liste;
	}
}

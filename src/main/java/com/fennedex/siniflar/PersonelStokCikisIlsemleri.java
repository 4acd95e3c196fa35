/*
 * Calls the PlanPersonelListesi page with a group, plan and stock id. Each JSON row becomes a
 * PlanPerStokCikis holding the person, the plan, the stock, its quantity and a status flag. The
 * service address is read from the "ServisAdres" preference once, in the constructor.
 */
package com.fennedex.siniflar;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

import com.fennedex.model.PlanPerStokCikis;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The group's staff, each with the amount of one stock already handed to them in a plan.
 */
public class PersonelStokCikisIlsemleri {
	Context conn;
	String servisAdresi;

	public PersonelStokCikisIlsemleri(Context context) {
		this.conn = context;
		this.servisAdresi = PreferenceManager.getDefaultSharedPreferences(conn).getString("ServisAdres", null);
	}

	public ArrayList<PlanPerStokCikis> PersonelListesi(int grupid, int planid, int stokid) {
		ArrayList<PlanPerStokCikis> liste = new ArrayList<PlanPerStokCikis>();
		// The three ids go into the query unchanged: 3, 10 and 7 give
		// "PlanPersonelListesi.aspx?grupid=3&planid=10&stokid=7".
		JSONArray jArray = ServisCagrisi.gonder(servisAdresi + "PlanPersonelListesi.aspx?grupid=" + String.valueOf(grupid)
				+ "&planid=" + String.valueOf(planid) + "&stokid=" + String.valueOf(stokid));
		try {
			for (int i = 0; i < jArray.length(); i++) {
				JSONObject json_data = jArray.getJSONObject(i);
				PlanPerStokCikis per = new PlanPerStokCikis();
				per.setPER_ID(json_data.getInt("PER_ID"));
				per.setADISOYADI(json_data.getString("ADISOYADI"));
				per.setEPOSTA(json_data.getString("EPOSTA"));
				per.setPLAN_ID(json_data.getInt("PLAN_ID"));
				per.setSTOK_ID(json_data.getInt("STOK_ID"));
				per.setMIKTAR(json_data.getInt("MIKTAR"));
				// DURUM is read as a JSON boolean. A missing or mistyped field here or above stops
				// the loop, and the rows read so far are returned.
				per.setDURUM(json_data.getBoolean("DURUM"));
				liste.add(per);
			}
		} catch (Exception e) {
			Log.e("Hata :", "Beklenmedik hata olustu : " + e.toString());
		}
		return liste;
	}
}

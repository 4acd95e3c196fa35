/*
 * Wraps the service pages for a plan's gathering areas. Each call builds a query URL on the base
 * address read once from preferences and sends it through ServisCagrisi. The JSON array that comes
 * back is turned into a status or a list of ToplanmaBolgeleriModel.
 */
package com.fennedex.siniflar;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

import com.fennedex.model.ToplanmaBolgeleriModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Gathering areas of a plan: saving one and listing them.
 */
public class ToplanmaAlaniIslemleri {
	Context conn;
	String servisAdresi;

	public ToplanmaAlaniIslemleri(Context context) {
		this.conn = context;
		// Read once per instance from the "ServisAdres" preference; page names are appended
		// straight after it.
		this.servisAdresi = PreferenceManager.getDefaultSharedPreferences(conn).getString("ServisAdres", null);
	}

	/**
	 * 1 when the service saved the area, 0 when it refused it or gave no answer.
	 */
	public int ToplanmaAlaniKaydet(int planid, String adi, String x, String y) {
		// The name and both coordinates are percent-encoded, while planid is an int and needs
		// none. The result is the Durum of the answer's last element, or 0 when the array is
		// empty.
		return ServisCagrisi.durum(ServisCagrisi.gonder(servisAdresi + "ToplanmaAlaniKaydet.aspx?planid=" + String.valueOf(planid) + "&adi=" + ServisCagrisi.kodla(adi)
				+ "&x=" + ServisCagrisi.kodla(x) + "&y=" + ServisCagrisi.kodla(y)), 0);
	}

	public ArrayList<ToplanmaBolgeleriModel> ToplanmaAlanlari(int planid) {
		ArrayList<ToplanmaBolgeleriModel> alanlar = new ArrayList<ToplanmaBolgeleriModel>();
		JSONArray jArray = ServisCagrisi.gonder(servisAdresi + "ToplanmaAlanlari.aspx?planid=" + String.valueOf(planid));
		try {
			// A missing key or a non-object element throws into the catch below, so the list keeps
			// only the areas parsed before it. A failed call gives an empty array and so an empty
			// list.
			for (int i = 0; i < jArray.length(); i++) {
				JSONObject json_data = jArray.getJSONObject(i);
				ToplanmaBolgeleriModel alan = new ToplanmaBolgeleriModel();
				alan.setID(json_data.getInt("ID"));
				alan.setPLAN_ID(json_data.getInt("PLAN_ID"));
				alan.setADI(json_data.getString("ADI"));
				alan.setLOK_X(json_data.getString("LOK_X"));
				alan.setLOK_Y(json_data.getString("LOK_Y"));
				alanlar.add(alan);
			}
		} catch (Exception e) {
			Log.e("Hata :", "Beklenmedik hata olustu : " + e.toString());
		}
		return alanlar;
	}
}

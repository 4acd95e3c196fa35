/*
 * Fetches the business types from the IsletmeTuruListesi page and maps each JSON row into an
 * IsletmeTurleriModel with its ID and name. The service address comes from the "ServisAdres"
 * preference and is read once, in the constructor.
 */
package com.fennedex.siniflar;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

import com.fennedex.model.IsletmeTurleriModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Business types offered in the venue and address forms.
 */
public class IsletmeTuruIslemleri {
	Context conn;
	String servisAdresi;

	public IsletmeTuruIslemleri(Context context) {
		this.conn = context;
		this.servisAdresi = PreferenceManager.getDefaultSharedPreferences(conn).getString("ServisAdres", null);
	}

	public ArrayList<IsletmeTurleriModel> IsletmeTuruListesi() {
		ArrayList<IsletmeTurleriModel> turler = new ArrayList<IsletmeTurleriModel>();
		JSONArray jArray = ServisCagrisi.gonder(servisAdresi + "IsletmeTuruListesi.aspx");
		// A row missing ID or TUR_ADI ends the loop through the catch. The rows read before it are
		// still returned, so the list may be partial or empty.
		try {
			for (int i = 0; i < jArray.length(); i++) {
				JSONObject json_data = jArray.getJSONObject(i);
				IsletmeTurleriModel tur = new IsletmeTurleriModel();
				tur.setID(json_data.getInt("ID"));
				tur.setTUR_ADI(json_data.getString("TUR_ADI"));
				turler.add(tur);
			}
		} catch (Exception e) {
			Log.e("Hata :", "Beklenmedik hata olustu : " + e.toString());
		}
		return turler;
	}
}

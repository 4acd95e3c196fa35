package com.fennedex.siniflar;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

import com.fennedex.araclar.Veritabani;
import com.fennedex.model.PersonelGenelModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Login and staff pages of the service under the "ServisAdres" preference. Every method blocks on
 * network I/O, so it has to run off the main thread.
 */
public class PersonelGenelIslemleri {
	Context conn;
	String servisAdresi;

	public PersonelGenelIslemleri(Context context) {
		this.conn = context;
		this.servisAdresi = PreferenceManager.getDefaultSharedPreferences(conn).getString("ServisAdres", null);
	}

	/**
	 * 1 when the user may log in, 0 for a wrong e-mail or password, -2 when this app version is
	 * refused, -1 when the service gave no answer.
	 */
	public int KullaniciGirisi(String eposta, String parola, String versiyon) {
		JSONArray cevap = ServisCagrisi.gonder(servisAdresi + "KullaniciGirisi.aspx?eposta=" + ServisCagrisi.kodla(eposta)
				+ "&parola=" + ServisCagrisi.kodla(parola) + "&versiyon=" + ServisCagrisi.kodla(versiyon));
		return ServisCagrisi.durum(cevap, -1);
	}

	/**
	 * The staff id of the user, 0 when none matches.
	 */
	public int PersonelId(String eposta, String parola) {
		JSONArray cevap = ServisCagrisi.gonder(servisAdresi + "PersonelId.aspx?eposta=" + ServisCagrisi.kodla(eposta)
				+ "&parola=" + ServisCagrisi.kodla(parola));
		int perid = 0;
		for (int i = 0; i < cevap.length(); i++) {
			perid = cevap.optJSONObject(i).optInt("PER_ID", perid);
		}
		return perid;
	}

	/**
	 * Downloads the staff row of perid and keeps it as the only row of the local staff table. The
	 * table is cleared only once the row has been read.
	 */
	public void PersonelKaydet(int perid, Context ctx) {
		ArrayList<PersonelGenelModel> personel = PersonelOku(ServisCagrisi.gonder(servisAdresi + "PersonelBilgisi.aspx?perid=" + String.valueOf(perid)));
		if (personel.size() > 0) {
			Veritabani veri = new Veritabani(ctx);
			veri.PersonelTablosuTemizle();
			veri.PersonelKaydet(personel.get(0));
		}
	}

	public ArrayList<PersonelGenelModel> personelListesi(int grupId) {
		return PersonelOku(ServisCagrisi.gonder(servisAdresi + "PersonelListesi.aspx?grupid=" + String.valueOf(grupId)));
	}

	private ArrayList<PersonelGenelModel> PersonelOku(JSONArray jArray) {
		ArrayList<PersonelGenelModel> liste = new ArrayList<PersonelGenelModel>();
		try {
			for (int i = 0; i < jArray.length(); i++) {
				JSONObject json_data = jArray.getJSONObject(i);
				PersonelGenelModel model = new PersonelGenelModel();
				model.setID(json_data.getInt("ID"));
				model.setPER_ID(json_data.getInt("PER_ID"));
				model.setFIRMA_ID(json_data.getInt("FIRMA_ID"));
				model.setSORUMLU(json_data.getInt("SORUMLU"));
				model.setCALISMA_GRUBU(json_data.getString("CALISMA_GRUBU"));
				model.setFIRMA_ADI(json_data.getString("FIRMA_ADI"));
				model.setADISOYADI(json_data.getString("ADISOYADI"));
				model.setEPOSTA(json_data.getString("EPOSTA"));
				liste.add(model);
			}
		} catch (Exception e) {
			Log.e("Hata :", "Beklenmedik hata olustu : " + e.toString());
		}
		return liste;
	}
}

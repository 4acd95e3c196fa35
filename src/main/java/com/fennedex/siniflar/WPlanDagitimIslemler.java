/*
 * Reads and records stock distributions for a plan against the web service named by the
 * ServisAdres preference. DagitimlariGetir posts the plan and staff ids and drops markup lines
 * from the reply. It turns the remaining JSON array into WPlanDagitimModel objects. DagitimKaydet
 * sends one distribution with its text values passed through ServisCagrisi.kodla and a time stamp
 * from Yardimcilar.tarihZamanVer, and returns the status. The read buffers live in static fields
 * shared by all instances.
 */
package com.fennedex.siniflar;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

import com.fennedex.araclar.Yardimcilar;
import com.fennedex.model.WPlanDagitimModel;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class WPlanDagitimIslemler {
	Context conn;
	String servisAdresi;

	public WPlanDagitimIslemler(Context conn) {
		this.conn = conn;
		servisAdresi = PreferenceManager.getDefaultSharedPreferences(conn)
				.getString("ServisAdres", null);
	}

	static InputStream is = null;
	static JSONArray jArray = null;
	static String result = null;
	static HttpGet httpget;
	static StringBuilder sb;

	public ArrayList<WPlanDagitimModel> DagitimlariGetir(int planid,
			int perid, int dil) {
		ArrayList<WPlanDagitimModel> liste = new ArrayList<WPlanDagitimModel>();
		HttpClient client = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(servisAdresi + "Dagitimlarim.aspx?planid="
				+ String.valueOf(planid) + "&perid=" + String.valueOf(perid));
		is = null;
		// Cleared with is before the request so that a failure cannot reuse an earlier reply.
		result = null;
		try {
			HttpResponse response = client.execute(httppost);
			HttpEntity entity = response.getEntity();
			is = entity.getContent();
		} catch (Exception e) {
			Log.e("Hata :", e.toString());
		}

		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is, "UTF-8"));
			sb = new StringBuilder();
			// The first line skips the markup test and is kept whatever it contains.
			sb.append(reader.readLine() + "\n");
			String line = "0";
			while ((line = reader.readLine()) != null) {
				// A line with both '<' and '>' counts as markup around the JSON and is skipped. A
				// reply of a JSON array line then '<form></form>' keeps only the array line.
				if (line.contains("<") && line.contains(">")) {
					// etiket iceren satirlar atlanir
				} else {
					sb.append(line + "\n");
				}
			}
			is.close();
			result = sb.toString();
		} catch (Exception e) {
			Log.e("Hata :",
					"Gelen degeri cevirirken hata olustu : " + e.toString());
		}
		client.getConnectionManager().shutdown();

		try {
			// A reply that is not a JSON array, or a row missing any key read below, ends the
			// loop; rows added before it are still returned.
			jArray = new JSONArray(result);
			for (int i = 0; i < jArray.length(); i++) {
				JSONObject json_data = jArray.getJSONObject(i);
				// dil 0 gives DIL 0 and any other value gives DIL 1. With dil 2, this method sets
				// DIL 1, where CikisYapilanPersoneller would set 0. The keys read are the same in
				// both branches.
				if (dil == 0) {
					WPlanDagitimModel model = new WPlanDagitimModel();
					model.setADRES(json_data.getString("ADRES"));
					model.setBINA_NO(json_data.getString("BINA_NO"));
					model.setFOTO(json_data.getString("FOTO"));
					model.setID(json_data.getInt("ID"));
					model.setLOK_X(json_data.getString("LOK_X"));
					model.setLOK_Y(json_data.getString("LOK_Y"));
					model.setMIKTAR(json_data.getInt("MIKTAR"));
					model.setPER_ADI(json_data.getString("PER_ADI"));
					model.setPER_ID(json_data.getInt("PER_ID"));
					model.setPLAN_ID(json_data.getInt("PLAN_ID"));
					model.setSTOK_ADI(json_data.getString("STOK_ADI"));
					model.setSTOK_ID(json_data.getInt("STOK_ID"));
					model.setTARIH(json_data.getString("TARIH"));
					model.setDIL(0);
					liste.add(model);
				} else {
					WPlanDagitimModel model = new WPlanDagitimModel();
					model.setADRES(json_data.getString("ADRES"));
					model.setBINA_NO(json_data.getString("BINA_NO"));
					model.setFOTO(json_data.getString("FOTO"));
					model.setID(json_data.getInt("ID"));
					model.setLOK_X(json_data.getString("LOK_X"));
					model.setLOK_Y(json_data.getString("LOK_Y"));
					model.setMIKTAR(json_data.getInt("MIKTAR"));
					model.setPER_ADI(json_data.getString("PER_ADI"));
					model.setPER_ID(json_data.getInt("PER_ID"));
					model.setPLAN_ID(json_data.getInt("PLAN_ID"));
					model.setSTOK_ADI(json_data.getString("STOK_ADI"));
					model.setSTOK_ID(json_data.getInt("STOK_ID"));
					model.setTARIH(json_data.getString("TARIH"));
					model.setDIL(1);
					liste.add(model);
				}
			}
		} catch (Exception e) {
			Log.e("Hata :", "Beklenmedik hata olustu : " + e.toString());
		}
		// Never null; empty when the request failed or the first row could not be parsed.
		return liste;

	}

	/**
	 * Records a distribution of stokid by perid. 1 when saved; 0 when the service refused it (more
	 * than the user has left of that stock) or gave no answer.
	 */
	public int DagitimKaydet(int planid, int perid, int stokid, int miktar, String adres, String x, String y, String foto, String bina_no) {
		// The ids and quantity are written with String.valueOf, while each text value goes through
		// ServisCagrisi.kodla before joining the query string. ServisCagrisi.gonder sends the
		// request, and durum reads the status with 0 as its default argument.
		return ServisCagrisi.durum(ServisCagrisi.gonder(servisAdresi + "DagitimKaydet.aspx?planid=" + String.valueOf(planid)
				+ "&perid=" + String.valueOf(perid) + "&stokid=" + String.valueOf(stokid) + "&miktar=" + String.valueOf(miktar)
				+ "&adres=" + ServisCagrisi.kodla(adres) + "&x=" + ServisCagrisi.kodla(x) + "&y=" + ServisCagrisi.kodla(y)
				+ "&foto=" + ServisCagrisi.kodla(foto) + "&bina_no=" + ServisCagrisi.kodla(bina_no) + "&tarih=" + Yardimcilar.tarihZamanVer()), 0);
	}
}

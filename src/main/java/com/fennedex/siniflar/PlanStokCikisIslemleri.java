/*
 * Calls a web service whose base address comes from the ServisAdres preference, read once in the
 * constructor. The two list methods post a query and read the reply as UTF-8 text. They drop every
 * line after the first that holds both '<' and '>', then parse the rest as a JSON array.
 * CikisListesi stores the rows in the local Veritabani, while CikisYapilanPersoneller returns them
 * as models. The write methods put every parameter in the query string of a POST with no body.
 */
package com.fennedex.siniflar;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

import com.fennedex.araclar.Veritabani;
import com.fennedex.model.PlanPersonelStokCikisModel;
import com.fennedex.model.PlanStokCikisModel;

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

public class PlanStokCikisIslemleri {
	Context conn;
	String servisAdresi;

	public PlanStokCikisIslemleri(Context conn) {
		this.conn = conn;
		// Null if the preference was never set; string concatenation then makes every URL below
		// begin with the text "null".
		servisAdresi = PreferenceManager.getDefaultSharedPreferences(conn)
				.getString("ServisAdres", null);
	}

	/**
	 * Hold the stream, text and parsed array of the latest list call and are shared by all
	 * instances. Each list method sets is and result to null before its request, so a failure
	 * cannot reuse an earlier reply.
	 */
	static InputStream is = null;
	static JSONArray jArray = null;
	static String result = null;
	static HttpGet httpget;
	static StringBuilder sb;

	public void CikisListesi(int planid, Context conn) {
		HttpClient client = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(servisAdresi
				+ "PlanStokCikisi.aspx?planid=" + String.valueOf(planid));
		is = null;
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
			// The first line is kept without the markup test. For a reply whose lines are a JSON
			// array followed by '<div></div>', result becomes just the array line plus a newline.
			sb.append(reader.readLine() + "\n");
			String line = "0";
			while ((line = reader.readLine()) != null) {
				// Lines holding both angle brackets are treated as page markup and skipped. A JSON
				// line whose string values contain both characters would be dropped as well.
				if (line.contains("<") && line.contains(">")) {
					// etiket iceren satirlar atlanir
				} else {
					sb.append(line + "\n");
				}
			}
			is.close();
			result = sb.toString();
		} catch (Exception e) {
			Log.e("Hata :", "Gelen degeri cevirirken hata olustu : " + e.toString());
		}
		client.getConnectionManager().shutdown();

		try {
			// Parsing happens before PlanStokTemizle, so a reply that is not a JSON array leaves
			// the stored rows untouched. A bad row later in the loop stops the import with earlier
			// rows already saved.
			jArray = new JSONArray(result);
			Veritabani veri = new Veritabani(conn);
			veri.PlanStokTemizle();
			for (int i = 0; i < jArray.length(); i++) {
				JSONObject json_data = jArray.getJSONObject(i);
				PlanStokCikisModel cikismodel = new PlanStokCikisModel();
				cikismodel.setACIKLAMA(json_data.getString("ACIKLAMA"));
				cikismodel.setID(json_data.getInt("ID"));
				cikismodel.setMIKTAR(json_data.getInt("MIKTAR"));
				cikismodel.setPLAN_ID(json_data.getInt("PLAN_ID"));
				cikismodel.setS_ID(json_data.getInt("S_ID"));
				cikismodel.setSTOKADI(json_data.getString("STOKADI"));
				cikismodel.setTARIH(json_data.getString("TARIH"));
				cikismodel.setTESLIM(json_data.getString("TESLIM"));
				veri.PlanStokCikisKaydet(cikismodel);
			}
		} catch (Exception e) {
			Log.e("Hata :", "Beklenmedik hata olustu : " + e.toString());
		}

	}

	public ArrayList<PlanPersonelStokCikisModel> CikisYapilanPersoneller(
			int planid, int dil) {
		// Returned even after a failed request or parse, so the caller gets the rows read so far,
		// possibly none, and never null.
		ArrayList<PlanPersonelStokCikisModel> liste = new ArrayList<PlanPersonelStokCikisModel>();
		HttpClient client = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(
				servisAdresi + "PlanPersonelStokCikisListesi.aspx?planid="
						+ String.valueOf(planid));
		is = null;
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
			sb.append(reader.readLine() + "\n");
			String line = "0";
			while ((line = reader.readLine()) != null) {
				if (line.contains("<") && line.contains(">")) {
					// etiket iceren satirlar atlanir
				} else {
					sb.append(line + "\n");
				}
			}
			is.close();
			result = sb.toString();
		} catch (Exception e) {
			Log.e("Hata :", "Gelen degeri cevirirken hata olustu : " + e.toString());
		}
		client.getConnectionManager().shutdown();

		try {
			jArray = new JSONArray(result);
			for (int i = 0; i < jArray.length(); i++) {
				JSONObject json_data = jArray.getJSONObject(i);
				// Both branches read the same keys. dil only sets DIL: 1 when dil is 1, and 0 for
				// any other value, for example 2.
				if (dil == 1) {
					PlanPersonelStokCikisModel model = new PlanPersonelStokCikisModel();
					model.setID(json_data.getInt("ID"));
					model.setMIKTAR(json_data.getInt("MIKTAR"));
					model.setPER_ID(json_data.getInt("PER_ID"));
					model.setPERSONEL(json_data.getString("PERSONEL"));
					model.setPLAN_ID(json_data.getInt("PLAN_ID"));
					model.setSTOK_ID(json_data.getInt("STOK_ID"));
					model.setSTOKANA(json_data.getString("STOKANA"));
					model.setTARIH(json_data.getString("TARIH"));
					model.setDIL(1);
					liste.add(model);
				} else {
					PlanPersonelStokCikisModel model = new PlanPersonelStokCikisModel();
					model.setID(json_data.getInt("ID"));
					model.setMIKTAR(json_data.getInt("MIKTAR"));
					model.setPER_ID(json_data.getInt("PER_ID"));
					model.setPERSONEL(json_data.getString("PERSONEL"));
					model.setPLAN_ID(json_data.getInt("PLAN_ID"));
					model.setSTOK_ID(json_data.getInt("STOK_ID"));
					model.setSTOKANA(json_data.getString("STOKANA"));
					model.setTARIH(json_data.getString("TARIH"));
					model.setDIL(0);
					liste.add(model);
				}
			}
		} catch (Exception e) {
			Log.e("Hata :", "Beklenmedik hata olustu : " + e.toString());
		}
		return liste;

	}

	/**
	 * Records that miktar units of stokid went to staff perid under planid, stamped with tarih. The
	 * Durum the service answers (1 when recorded), or 0 when it gave none.
	 */
	public int PersonelStokCikisi(int planid, int stokid, int miktar,
			int perid, String tarih) {

		// Stays 0 if building the request, executing it or reading the reply throws.
		int durum = 0;
		HttpClient client = new DefaultHttpClient();
		String url = servisAdresi + "PersonelStokCikisi.aspx?planid="
				+ String.valueOf(planid) + "&stokid=" + String.valueOf(stokid)
				+ "&miktar=" + String.valueOf(miktar) + "&perid="
				+ String.valueOf(perid) + "&tarih=" + tarih;

		// Only spaces are escaped, which the time stamp from the caller contains; the numeric
		// values need no escaping.
		url = url.replace(" ", "%20");
		HttpPost httppost = new HttpPost(url);
		try {
			// The response goes through ServisCagrisi.oku, then ServisCagrisi.durum with 0 as the
			// default argument.
			durum = ServisCagrisi.durum(ServisCagrisi.oku(client.execute(httppost)), 0);
		} catch (Exception e) {
			Log.e("Hata :", e.toString());
		}
		// Each call shuts down the manager of its own client, so no connection outlives the
		// method.
		client.getConnectionManager().shutdown();
		return durum;
	}

	/**
	 * Sends an edited quantity for one issue record, with the old quantity, stock id and plan id
	 * alongside. The reply is not read, so the caller cannot tell whether the service applied it.
	 */
	public void PersonelStokCikisGuncelle(int id, int miktar, int islem_yapan,
			int eski_miktar, int stok_id, int plan_id) {

		HttpClient client = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(servisAdresi
				+ "PersonelStokCikisGuncelle.aspx?cikis_id=" + String.valueOf(id)
				+ "&miktar=" + String.valueOf(miktar) + "&islem_yapan="
				+ String.valueOf(islem_yapan) + "&eski_miktar="
				+ String.valueOf(eski_miktar) + "&stok_id="
				+ String.valueOf(stok_id) + "&plan_id="
				+ String.valueOf(plan_id));
		try {
			client.execute(httppost);
		} catch (Exception e) {
			Log.e("Hata :", e.toString());
		}
		client.getConnectionManager().shutdown();
	}
}

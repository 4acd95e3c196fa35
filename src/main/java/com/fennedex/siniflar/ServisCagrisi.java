package com.fennedex.siniflar;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * One service page call, read the way the other *Islemleri read theirs: the first line is kept,
 * later lines holding both '<' and '>' are dropped and the rest is parsed as a JSON array. Errors
 * are only logged and give an empty array.
 */
class ServisCagrisi {

	static JSONArray gonder(String url) {
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(url.replace(" ", "%20"));
		try {
			return oku(httpclient.execute(httppost));
		} catch (Exception e) {
			Log.e("Hata :", "Servise ulasilamadi : " + e.toString());
			return new JSONArray();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
	}

	/**
	 * The page's answer, read as above; an empty array when it is not a JSON array.
	 */
	static JSONArray oku(HttpResponse response) throws IOException {
		HttpEntity entity = response.getEntity();
		InputStream is = entity.getContent();
		BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
		StringBuilder sb = new StringBuilder();
		sb.append(reader.readLine() + "\n");
		String satir;
		while ((satir = reader.readLine()) != null) {
			if (!(satir.contains("<") && satir.contains(">"))) {
				sb.append(satir + "\n");
			}
		}
		is.close();
		try {
			return new JSONArray(sb.toString());
		} catch (JSONException e) {
			Log.e("Hata :", "Beklenmedik hata olustu : " + e.toString());
			return new JSONArray();
		}
	}

	/**
	 * The Durum of the last element, or varsayilan when the answer holds none.
	 */
	static int durum(JSONArray cevap, int varsayilan) {
		int durum = varsayilan;
		for (int i = 0; i < cevap.length(); i++) {
			durum = cevap.optJSONObject(i).optInt("Durum", durum);
		}
		return durum;
	}

	/**
	 * UTF-8 query value with spaces as %20, as YeniMekanIslemleri sends them.
	 */
	static String kodla(String deger) {
		try {
			return URLEncoder.encode(String.valueOf(deger), "UTF-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}

/*
 * Posts the delivery confirmation for one stock issue to the web service named by the ServisAdres
 * preference, with cikis_id in the query string.
 */
package com.fennedex.siniflar;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.InputStream;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;

public class PlanStokIslemleri {
	Context conn;
	String servisAdresi;
	public PlanStokIslemleri(Context conn) {
		this.conn = conn;
		servisAdresi = PreferenceManager.getDefaultSharedPreferences(conn)
				.getString("ServisAdres", null);
	}
	
	static InputStream is=null;
	static JSONArray jArray=null;
	static String result=null;
	static HttpGet httpget;
	static StringBuilder sb;
	
	/**
	 * The response is not read and exceptions are only logged. The method returns normally whether
	 * or not the service recorded the confirmation, and the client is shut down either way.
	 */
	public void TeslimOnayla(int cikis_id){
		HttpClient client = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(servisAdresi
				+ "PlanStokTeslim.aspx?cikis_id="+String.valueOf(cikis_id));
		try {
			client.execute(httppost);
		} catch (Exception e) {
			Log.e("Hata :", e.toString());
		}
		client.getConnectionManager().shutdown();
		
	}
}

package com.fennedex.siniflar;

import android.util.Log;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;

public class DataGonder {
	
	static JSONArray jArray = null;
	static String result = null;
	static StringBuilder sb;
	
public void KonumKaydet(String url){
	
	// Only spaces are escaped; other reserved characters go through as given. The response is
	// not read, and failures are only logged.
	url=url.replace(" ","%20");
	HttpClient httpclient = new DefaultHttpClient();
	HttpGet httpget = new HttpGet(url);
	try{
		httpclient.execute(httpget);
	}catch(Exception e){
		Log.e("Hata :", e.toString());
	}
	httpclient.getConnectionManager().shutdown();
}

public void HataGonder(String url){
	
	// Behaves the same as KonumKaydet.
	url=url.replace(" ","%20");
	HttpClient httpclient = new DefaultHttpClient();
	try{
		HttpGet httpget = new HttpGet(url);
		httpclient.execute(httpget);
	}catch(Exception e){
		Log.e("Hata :", e.toString());
	}
	httpclient.getConnectionManager().shutdown();
}

}

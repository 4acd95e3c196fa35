/*
 * Sends messages and read marks to the HTTP service at the ServisAdres preference and fetches
 * message lists from it. The three senders build a query URL, POST it with a fresh client and
 * ignore the response, logging any failure. The two list methods read the body line by line, drop
 * later lines holding both '<' and '>', and parse the rest as a JSON array into GenelMesajlarModel
 * items. The static fields are shared by all instances and reset by each list call.
 */
package com.fennedex.siniflar;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.fennedex.araclar.Yardimcilar;
import com.fennedex.model.GenelMesajlarModel;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class GenelMesajIslemleri {
	
	static InputStream is = null;
	static JSONArray jArray = null;
	static String result = null;
	static StringBuilder sb;
	static HttpGet httpget;
	
	String servisAdresi;
	Context conn;
	
	/**
	 * The address is read only once, here. If ServisAdres is missing, every URL begins with the
	 * text "null".
	 */
	public GenelMesajIslemleri(Context context){
		this.conn = context;
		SharedPreferences sp=PreferenceManager.getDefaultSharedPreferences(conn);
		this.servisAdresi = sp.getString("ServisAdres", null);
	}
	
	public void OzelMesajGonder(int planId,int gonderenId,int aliciId,String mesaj){
		
		// mesaj sorgu parametresi olarak kodlaniyor
		String kodluMesaj;
		try{
			// URLEncoder turns spaces into '+' and reserved characters into escapes, so "a b&c"
			// becomes "a+b%26c" and cannot split the query. A null message is sent as the text
			// "null" because of String.valueOf. UTF-8 is a charset every Java platform supports,
			// so the raw fallback is not expected to run.
			kodluMesaj=URLEncoder.encode(String.valueOf(mesaj), "UTF-8");
		}catch(UnsupportedEncodingException e){
			kodluMesaj=mesaj;
		}
		// http istemcisi olusturuluyor
		HttpClient httpclient = new DefaultHttpClient();
		// The date comes from Yardimcilar.tarihZamanVer at send time, not from the caller.
		String servisAdresi=this.servisAdresi+"OzelMesajKaydet.aspx?planid="+String.valueOf(planId)+"&mesaj="+kodluMesaj+"&gonderen="+String.valueOf(gonderenId)+"&alici="+String.valueOf(aliciId)+"&tarih="+Yardimcilar.tarihZamanVer();
		// Only spaces left in the unencoded parts are escaped here, since the encoded message no
		// longer holds any.
		servisAdresi=servisAdresi.replace(" ", "%20");
		HttpPost httppost = new HttpPost(servisAdresi);
		try{
			// The response is neither read nor checked, so the caller gets no sign of failure
			// beyond the log.
			httpclient.execute(httppost);
		}catch(Exception e){
			Log.e("Hata :", e.toString());
		}
		httpclient.getConnectionManager().shutdown();
	}
	
	/**
	 * Same steps as OzelMesajGonder against GenelMesajKaydet.aspx, with no alici parameter.
	 */
	public void GenelMesajGonder(int planId,String mesaj,int gonderenId){
		
		// mesaj sorgu parametresi olarak kodlaniyor
		String kodluMesaj;
		try{
			kodluMesaj=URLEncoder.encode(String.valueOf(mesaj), "UTF-8");
		}catch(UnsupportedEncodingException e){
			kodluMesaj=mesaj;
		}
		// http istemcisi olusturuluyor
		HttpClient httpclient = new DefaultHttpClient();
		String servisAdresi=this.servisAdresi+"GenelMesajKaydet.aspx?planid="+String.valueOf(planId)+"&mesaj="+kodluMesaj+"&gonderen="+String.valueOf(gonderenId)+"&tarih="+Yardimcilar.tarihZamanVer();
		servisAdresi=servisAdresi.replace(" ", "%20");
		HttpPost httppost = new HttpPost(servisAdresi);
		try{
			httpclient.execute(httppost);
		}catch(Exception e){
			Log.e("Hata :", e.toString());
		}
		httpclient.getConnectionManager().shutdown();
	}
	
	public void GenelMesajOkundu(int mesajId){
		
		HttpClient httpclient = new DefaultHttpClient();
		// Only an int is appended, so the space replacement can change only the base address.
		String servisAdresi=this.servisAdresi+"GenelMesajOkundu.aspx?id="+String.valueOf(mesajId);
		servisAdresi=servisAdresi.replace(" ", "%20");
		HttpPost httppost = new HttpPost(servisAdresi);
		try{
			httpclient.execute(httppost);
		}catch(Exception e){
			Log.e("Hata :", e.toString());
		}
		httpclient.getConnectionManager().shutdown();
	}
	
	/**
	 * Returns the messages for a plan and a person. An empty list can mean either no messages or a
	 * failed request, since errors are only logged.
	 */
	public ArrayList<GenelMesajlarModel> GenelMesajListesi(int planId,int kisiId){
		
		ArrayList<GenelMesajlarModel> mesajListesi=new ArrayList<GenelMesajlarModel>();
		 
		HttpClient httpclient = new DefaultHttpClient();
		String servisAdresi=this.servisAdresi+"GenelMesajGetir.aspx?planid="+String.valueOf(planId)+"&perid="+String.valueOf(kisiId);
		HttpPost httppost = new HttpPost(servisAdresi);
				
		is = null;
		result = null;
		try{
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			is = entity.getContent();
		}catch(Exception e){
			Log.e("Hata :", e.toString());
		}
		
		try{
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			sb=new StringBuilder();
			// The first line is kept as is. An empty body yields the text "null", which fails to
			// parse as an array and leaves the list empty.
			sb.append(reader.readLine()+"\n");
			String satir="0";
			while((satir = reader.readLine()) != null){
				// For example, a trailing line such as <br/> is skipped, while a line holding only
				// '<' is kept.
				if(satir.contains("<") && satir.contains(">")){}else{
				sb.append(satir +"\n");}
			}
			is.close();
			result = sb.toString();
			
		}catch(Exception e){
			Log.e("Hata :", "Gelen degeri cevirirken hata olustu : "+e.toString());
		}
		// Shut down before parsing, so the connection is released even when reading failed.
		httpclient.getConnectionManager().shutdown();
		
		try{
					jArray = new JSONArray(result);
												
            // A missing or non-convertible key throws and stops the loop, returning the messages
            // built so far.
            for (int i = 0; i < jArray.length(); i++)
            {
                JSONObject json_data = jArray.getJSONObject(i);
                GenelMesajlarModel model=new GenelMesajlarModel();
                
                model.setGONDEREN(json_data.getString("GONDEREN"));
                model.setGONDEREN_ID(json_data.getInt("GONDEREN_ID"));
                model.setGORULME(json_data.getString("GORULME"));
                model.setID(json_data.getInt("ID"));
                model.setMESAJ(json_data.getString("MESAJ"));
                model.setPLAN_ID(json_data.getInt("PLAN_ID"));
                model.setTARIH(json_data.getString("TARIH"));
                
                mesajListesi.add(model);
            }
        }catch(Exception e){
			Log.e("Hata :", "Beklenmedik hata olustu : " + e.toString());
		}
		
		return mesajListesi;
	}
	
	/**
	 * Same steps as GenelMesajListesi against GenelMesajKontrol.aspx. Every element received is
	 * added, with no filtering on this side.
	 */
	public ArrayList<GenelMesajlarModel> OkunmamisMesajListesi(int planId,int kisiId){
		
		ArrayList<GenelMesajlarModel> mesajListesi=new ArrayList<GenelMesajlarModel>();
		 
		HttpClient httpclient = new DefaultHttpClient();
		String servisAdresi=this.servisAdresi+"GenelMesajKontrol.aspx?planid="+String.valueOf(planId)+"&perid="+String.valueOf(kisiId);
		HttpPost httppost = new HttpPost(servisAdresi);
				
		is = null;
		result = null;
		try{
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			is = entity.getContent();
		}catch(Exception e){
			Log.e("Hata :", e.toString());
		}
		
		try{
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			sb=new StringBuilder();
			sb.append(reader.readLine()+"\n");
			String satir="0";
			while((satir = reader.readLine()) != null){
				if(satir.contains("<") && satir.contains(">")){}else{
				sb.append(satir +"\n");}
			}
			is.close();
			result = sb.toString();
			
		}catch(Exception e){
			Log.e("Hata :", "Gelen degeri cevirirken hata olustu : "+e.toString());
		}
		httpclient.getConnectionManager().shutdown();
		
		try{
					jArray = new JSONArray(result);
												
            for (int i = 0; i < jArray.length(); i++)
            {
                JSONObject json_data = jArray.getJSONObject(i);
                GenelMesajlarModel model=new GenelMesajlarModel();
                
                model.setGONDEREN(json_data.getString("GONDEREN"));
                model.setGONDEREN_ID(json_data.getInt("GONDEREN_ID"));
                model.setGORULME(json_data.getString("GORULME"));
                model.setID(json_data.getInt("ID"));
                model.setMESAJ(json_data.getString("MESAJ"));
                model.setPLAN_ID(json_data.getInt("PLAN_ID"));
                model.setTARIH(json_data.getString("TARIH"));
                
                mesajListesi.add(model);
            }
        }catch(Exception e){
			Log.e("Hata :", "Beklenmedik hata olustu : " + e.toString());
		}
		
		return mesajListesi;
	}
}

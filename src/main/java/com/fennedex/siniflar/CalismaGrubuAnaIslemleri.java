/*
 * Fetches work-group lists and a person's work plans from the HTTP service whose base address is
 * kept in the ServisAdres preference, and turns each JSON array response into model objects. All
 * three fetches run the same steps: build a query URL, POST it with a new client, read the body
 * line by line while dropping later lines that hold both '<' and '>', shut the client down, then
 * parse what is left as a JSON array. Both plan methods also clear the local plan table, store
 * each plan through Veritabani and write the plan's ids to shared preferences. The static fields
 * are shared by all instances, and is and result are reset at the start of each call.
 */
package com.fennedex.siniflar;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.fennedex.araclar.Veritabani;
import com.fennedex.model.CalismaGrubuAnaModel;
import com.fennedex.model.CalismaPlaniAnaModel;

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

public class CalismaGrubuAnaIslemleri {
	
	/**
	 * Shared across instances and calls; because each method sets is and result to null before its
	 * request, a value left over from an earlier call is never parsed again.
	 */
	static InputStream is = null;
	static JSONArray jArray = null;
	static String result = null;
	static StringBuilder sb;
	static HttpGet httpget;
	
	String servisAdresi;
	Context conn;
	
	/**
	 * The base address is read only here, so a later change to ServisAdres is not seen by this
	 * instance. When the preference is absent the field is null, and string concatenation puts the
	 * text "null" in front of every endpoint path.
	 */
	public CalismaGrubuAnaIslemleri(Context context){
		this.conn = context;
		SharedPreferences sp=PreferenceManager.getDefaultSharedPreferences(conn);
		this.servisAdresi = sp.getString("ServisAdres", null);
	}
	
	/**
	 * Returns the groups for the given district id. On any network, read or parse failure the
	 * error is logged and the list holds only the items built before it, which may be none.
	 */
	public ArrayList<CalismaGrubuAnaModel> calismaGrubuListesi(int ilceBilgisi){
		
		ArrayList<CalismaGrubuAnaModel> grupListesi = new ArrayList<CalismaGrubuAnaModel>();
		
		// http istemcisi olusturuluyor
		HttpClient httpclient = new DefaultHttpClient();
		// The id travels in the query string; the POST carries no body.
		HttpPost httppost = new HttpPost(this.servisAdresi+"CalismaGrubuListesi.aspx?ilceId="+String.valueOf(ilceBilgisi));
		is = null;
		result = null;
		try{
			// If the request fails, is stays null, so the reading step below fails too and is
			// logged, and result stays null.
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			is = entity.getContent();
		}catch(Exception e){
			Log.e("Hata :", e.toString());
		}
		//Burada null gelmesi halinde bir uyari vermemiz gerekli.!!!
		try{
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			sb=new StringBuilder();
			// The first line is kept without filtering, even when it holds markup. An empty body
			// makes readLine return null, which is appended as the text "null" and then does not
			// parse as an array.
			sb.append(reader.readLine()+"\n");
			String satir="0";
			while((satir = reader.readLine()) != null){
				// Later lines holding both '<' and '>' are dropped, so a body of [{"ID":1}]
				// followed by a line <br/> leaves only the array line. A line with only one of the
				// two characters is kept.
				if(satir.contains("<") && satir.contains(">")){}else{
				sb.append(satir +"\n");}
			}
			is.close();
			result = sb.toString();
			
		}catch(Exception e){
			Log.e("Hata :", "Gelen degeri cevirirken hata olustu : "+e.toString());
		}
		// The client is shut down before parsing, so the connection is released even when reading
		// failed.
		httpclient.getConnectionManager().shutdown();
		try{			
				jArray = new JSONArray(result);
												
			// getInt and getString throw on a missing key or a value that does not convert, which
			// ends the loop at that element.
			for(int i=0; i < jArray.length(); i++){
				JSONObject json_data = jArray.getJSONObject(i);
				CalismaGrubuAnaModel grupmodel = new CalismaGrubuAnaModel();
				
				grupmodel.setACIKLAMA(json_data.getString("ACIKLAMA"));
				grupmodel.setCALISMA_GRUBU(json_data.getString("CALISMA_GRUBU"));
				grupmodel.setFIRMA(json_data.getInt("FIRMA"));
				grupmodel.setID(json_data.getInt("ID"));
				grupmodel.setIL(json_data.getInt("IL"));
				grupmodel.setILCE(json_data.getInt("ILCE"));
				
				grupListesi.add(grupmodel);
				}					
		}catch(Exception e){
			Log.e("Hata :", "Beklenmedik hata olustu : " + e.toString());
		}			
		
		return grupListesi;
	}
	
/**
 * Downloads the plans for the person id, replaces the stored plans with them and returns them as a
 * list. The con argument, not the conn field, is used for the database and the preferences.
 */
public ArrayList<CalismaPlaniAnaModel>  En_Plan_Listesi(int perid,Context con){
	ArrayList<CalismaPlaniAnaModel> planListesi = new ArrayList<CalismaPlaniAnaModel>();
		
		// http istemcisi olusturuluyor
		HttpClient httpclient = new DefaultHttpClient();
		String servisAdresi=this.servisAdresi+"PersonelPlan.aspx?perid="+String.valueOf(perid);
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
		//Burada null gelmesi halinde bir uyari vermemiz gerekli.!!!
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
					
					// The table is cleared only after the body has parsed as an array, so a failed
					// request leaves the stored plans in place. A failure inside the loop, though,
					// leaves the table holding only the plans saved before that element.
					Veritabani vt=new Veritabani(con);
					vt.PlanTemizle();
								
            for (int i = 0; i < jArray.length(); i++)
            {
                JSONObject json_data = jArray.getJSONObject(i);
                CalismaPlaniAnaModel plan = new CalismaPlaniAnaModel();
                plan.setBASLAMA_SAATI(json_data.getString("BASLAMA_SAATI"));
                plan.setBITIS_SAATI(json_data.getString("BITIS_SAATI"));                
                plan.setCALISILAN_FIRMA_ID(json_data.getInt("CALISILAN_FIRMA_ID"));                
                plan.setCALISMA_GRUBU(json_data.getString("CALISMA_GRUBU"));                    
                plan.setCALISMA_GRUP_ID(json_data.getInt("CALISMA_GRUP_ID"));
                plan.setCALISMA_IL(json_data.getInt("CALISMA_IL"));                
                plan.setCALISMA_ILCE(json_data.getInt("CALISMA_ILCE"));                
                plan.setCALISMA_SEMT_MAH(json_data.getInt("CALISMA_SEMT_MAH"));
                plan.setCALISMA_TARIHI_BASLA(json_data.getString("CALISMA_TARIHI_BASLA"));
                plan.setCALISMA_TARIHI_BITIS(json_data.getString("CALISMA_TARIHI_BITIS"));
                plan.setFIRMA_ADI(json_data.getString("FIRMA_ADI"));
                plan.setID(json_data.getInt("ID"));
                plan.setIL_ADI(json_data.getString("IL_ADI"));
                plan.setILCE_ADI(json_data.getString("ILCE_ADI"));
                plan.setOLUSTURAN(json_data.getInt("OLUSTURAN"));
                plan.setPLANLAYAN(json_data.getString("PLANLAYAN"));
                plan.setSEMT_MAHALLE(json_data.getString("SEMT_MAHALLE"));                
                plan.setYETKILI(json_data.getString("YETKILI"));
                plan.setYETKILI_E_POSTA(json_data.getString("YETKILI_E_POSTA"));
                plan.setYETKILI_ID(json_data.getInt("YETKILI_ID"));
                planListesi.add(plan);
                
                // Shared Preference'lar burada kayit ediliyor..
                
                SharedPreferences sp=PreferenceManager.getDefaultSharedPreferences(con);
         		SharedPreferences.Editor editor = sp.edit();
         		// The three ids are overwritten for each plan, so after the loop they hold the
         		// last plan's values: plans with ids 7 then 9 leave PlanId at 9. commit writes
         		// synchronously on this thread.
         		editor.putInt("SorumluId", plan.getYETKILI_ID());
         		editor.putInt("PlanId", plan.getID());
         		editor.putInt("GrupId", plan.getCALISMA_GRUP_ID());
         		editor.commit();
         		
         		// gelen datayi veritabaninda tutuyoruz..
         		Veritabani veri=new Veritabani(con);
         		// Each plan is saved as soon as it is built.
         		veri.PlanKaydet(plan,con);
            }
            
		}catch(Exception e){
			Log.e("Hata :", "Beklenmedik hata olustu : " + e.toString());
		}
		
		return planListesi;
						
	}

/*
 * 
 * Gelen personele ait planı telefona indiriyor.
 */
public void personelPlan(int perid,Context conn){
	
	// http istemcisi olusturuluyor
			HttpClient httpclient = new DefaultHttpClient();
			// Runs the same download, clear, save and preference steps as En_Plan_Listesi, but
			// collects and returns nothing. Callers see the outcome only through the database and
			// the SorumluId, PlanId and GrupId preferences.
			String servisAdresi=this.servisAdresi+"PersonelPlan.aspx?perid="+String.valueOf(perid);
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
			//Burada null gelmesi halinde bir uyari vermemiz gerekli.!!!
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
						Veritabani veri0=new Veritabani(conn);
            	        // As in En_Plan_Listesi, clearing waits until the response has parsed, and
            	        // any later failure is only logged.
            	        veri0.PlanTemizle();
            	        for (int i = 0; i < jArray.length(); i++)
                            {
	                            JSONObject json_data = jArray.getJSONObject(i);
	                            CalismaPlaniAnaModel plan = new CalismaPlaniAnaModel();
	                            plan.setBASLAMA_SAATI(json_data.getString("BASLAMA_SAATI"));
	                            plan.setBITIS_SAATI(json_data.getString("BITIS_SAATI"));                
	                            plan.setCALISILAN_FIRMA_ID(json_data.getInt("CALISILAN_FIRMA_ID"));                
	                            plan.setCALISMA_GRUBU(json_data.getString("CALISMA_GRUBU"));                    
	                            plan.setCALISMA_GRUP_ID(json_data.getInt("CALISMA_GRUP_ID"));
	                            plan.setCALISMA_IL(json_data.getInt("CALISMA_IL"));                
	                            plan.setCALISMA_ILCE(json_data.getInt("CALISMA_ILCE"));                
	                            plan.setCALISMA_SEMT_MAH(json_data.getInt("CALISMA_SEMT_MAH"));
	                            plan.setCALISMA_TARIHI_BASLA(json_data.getString("CALISMA_TARIHI_BASLA"));
	                            plan.setCALISMA_TARIHI_BITIS(json_data.getString("CALISMA_TARIHI_BITIS"));
	                            plan.setFIRMA_ADI(json_data.getString("FIRMA_ADI"));
	                            plan.setID(json_data.getInt("ID"));
	                            plan.setIL_ADI(json_data.getString("IL_ADI"));
	                            plan.setILCE_ADI(json_data.getString("ILCE_ADI"));
	                            plan.setOLUSTURAN(json_data.getInt("OLUSTURAN"));
	                            plan.setPLANLAYAN(json_data.getString("PLANLAYAN"));
	                            plan.setSEMT_MAHALLE(json_data.getString("SEMT_MAHALLE"));                
	                            plan.setYETKILI(json_data.getString("YETKILI"));
	                            plan.setYETKILI_E_POSTA(json_data.getString("YETKILI_E_POSTA"));
	                            plan.setYETKILI_ID(json_data.getInt("YETKILI_ID"));
	                           // Shared Preference'lar burada ekleniyor..
	                            SharedPreferences sp=PreferenceManager.getDefaultSharedPreferences(conn);
	                     		SharedPreferences.Editor editor = sp.edit();
	                     		editor.putInt("SorumluId", plan.getYETKILI_ID());
	                     		editor.putInt("PlanId", plan.getID());
	                     		editor.putInt("GrupId", plan.getCALISMA_GRUP_ID());
	                     		editor.commit();
	                     		// gelen datayi veritabaninda tutuyoruz..
	                     		Veritabani veri=new Veritabani(conn);
	                     		veri.PlanKaydet(plan,conn);
                            }                                      
			}catch(Exception e){
				Log.e("Hata :", "Beklenmedik hata olustu : " + e.toString());
			}
	}
}

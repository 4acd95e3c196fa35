/*
 * Fetches the delivered stock totals of one plan from the configured web service and turns the
 * JSON reply into model objects. The constructor reads the service base address from default
 * shared preferences. TeslimEdilmisToplamStok appends the page name and plan id, posts, reads the
 * body line by line, drops markup lines, parses the rest as a JSON array and maps each element to
 * a model. The stream, buffer, text and array live in static fields, so every instance and call
 * writes the same ones. Each failing stage is logged, and the list built so far is returned.
 */
package com.fennedex.siniflar;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.fennedex.model.WTeslimEdilmis_Plan_StokToplam_Model;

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

public class WTeslimEdilmis_Plan_StokToplam_Islemler
{
    /**
     * Context used only to reach the default shared preferences.
     */
    Context conn;
    /**
     * Base address from the "ServisAdres" preference, null when that key is not set; page names
     * are appended to it directly.
     */
    String servisAdresi;
    static InputStream is=null;
    static JSONArray jArray=null;
    /**
     * Reset to null before each request, so a failed read hands null to the JSON step rather than
     * an earlier reply.
     */
    static String result;
    static StringBuilder sb;
    static HttpGet httpget;

    public WTeslimEdilmis_Plan_StokToplam_Islemler(Context ctx)
    {
        conn=ctx;
        SharedPreferences ayarlar= PreferenceManager.getDefaultSharedPreferences(conn);
        servisAdresi=ayarlar.getString("ServisAdres",null);
    }
    /**
     * Returns one model per array element. A dil of 0 tags each model with DIL 0 and any other
     * value tags it with DIL 1; both branches read the same fields.
     */
    public ArrayList<WTeslimEdilmis_Plan_StokToplam_Model> TeslimEdilmisToplamStok(int planid, int dil)
    {
        ArrayList<WTeslimEdilmis_Plan_StokToplam_Model> liste=new ArrayList<WTeslimEdilmis_Plan_StokToplam_Model>();
        HttpClient httpclient=new DefaultHttpClient();
        HttpPost httppost;

        //Postu hazirlayalim
        httppost=new HttpPost(servisAdresi+"TeslimEdilmisToplamStokGetir.aspx?planid="+String.valueOf(planid));

        //HttpPost Nesnesine cevap alalim
        is=null;
        result=null;
        try
        {
            HttpResponse response=httpclient.execute(httppost);
            HttpEntity entity=response.getEntity();
            // Stays null when execute or getEntity throws, and the reading step then fails and is
            // logged.
            is=entity.getContent();
        }
        catch (Exception e)
        {
            Log.e("Hata :", e.toString());
        }

        //Dataya gelen cevabi dataya cevirelim
        try
        {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            sb=new StringBuilder();
            String satir;
            // The first line is kept as it is even if it holds markup; only the lines after it are
            // filtered.
            sb.append(reader.readLine() + "\n");
            // Drops each later line holding both '<' and '>'; for a reply "[{...}]" followed by a
            // line "<form>", result becomes "[{...}]\n".
            while((satir=reader.readLine())!=null)
                if(!(satir.contains("<") && satir.contains(">")))
                    sb.append(satir+"\n");
            is.close();
            result=sb.toString();
        }
        catch (Exception ex)
        {
            Log.e("Hata :", "Gelen degeri cevirirken hata olustu : " + ex.toString());
        }
        // The client is created per call, so its connection manager is shut down here whether or
        // not reading worked.
        httpclient.getConnectionManager().shutdown();

        //Her satirin degerini atayalim.
        try
        {
            // A missing or malformed field throws here or inside the loop, and rows already added
            // stay in the list.
            jArray=new JSONArray(result);
            JSONObject json_data;

            for (int i = 0; i < jArray.length(); i++)
            {
                json_data=jArray.getJSONObject(i);
                if(dil==0) // TR
                {
                    WTeslimEdilmis_Plan_StokToplam_Model obj = new WTeslimEdilmis_Plan_StokToplam_Model();
                    obj.setPLAN_ID(json_data.getInt("PLAN_ID"));
                    obj.setS_ID(json_data.getInt("S_ID"));
                    obj.setSTOKADI(json_data.getString("STOKADI").trim());
                    obj.setTESLIMDURUM(json_data.getString("TESLIMDURUM").trim());
                    obj.setTOPLAM(json_data.getInt("TOPLAM"));
                    obj.setNET_KALAN(json_data.getInt("NET_KALAN"));
                    // The JSON key TOPLAM_CIKAN is stored through setTOPLAM_CIKIS.
                    obj.setTOPLAM_CIKIS(json_data.getInt("TOPLAM_CIKAN"));
                    obj.setDIL(0);
                    liste.add(obj);
                }
                else //EN
                {
                    WTeslimEdilmis_Plan_StokToplam_Model obj = new WTeslimEdilmis_Plan_StokToplam_Model();
                    obj.setPLAN_ID(json_data.getInt("PLAN_ID"));
                    obj.setS_ID(json_data.getInt("S_ID"));
                    obj.setSTOKADI(json_data.getString("STOKADI").trim());
                    obj.setTESLIMDURUM(json_data.getString("TESLIMDURUM").trim());
                    obj.setTOPLAM(json_data.getInt("TOPLAM"));
                    obj.setNET_KALAN(json_data.getInt("NET_KALAN"));
                    obj.setTOPLAM_CIKIS(json_data.getInt("TOPLAM_CIKAN"));
                    obj.setDIL(1);
                    liste.add(obj);
                }
            }
        }
        catch (Exception ex)
        {
            Log.e("Hata :","Beklenmedik hata olustu : "+ex.toString());
        }
        // Empty when the request, reading or parsing fails before the first row is added.
        return liste;
    }
}

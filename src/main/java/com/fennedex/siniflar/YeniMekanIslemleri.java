/*
 * Sends place records and manual address records to the configured web service and returns the
 * status code it answers. Both methods put their values in the query string of an HTTP POST,
 * encode text values with kodla, and replace any remaining spaces with %20. YeniMekanGonder hands
 * the response to ServisCagrisi, while ManuelAdresKaydet reads and parses the body itself, filling
 * the shared static stream and text fields. Any failure is logged and leaves the status at 0.
 */
package com.fennedex.siniflar;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.fennedex.araclar.Yardimcilar;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class YeniMekanIslemleri
{
    Context conn;
    String servisAdresi;
    /**
     * Static, so calls from every instance overwrite the same stream, text, buffer and array.
     */
    static InputStream is=null;
    static JSONArray jArray=null;
    static String result;
    static StringBuilder sb;
    static HttpGet httpget;

    public YeniMekanIslemleri(Context ctx)
    {
        conn=ctx;
        SharedPreferences ayarlar= PreferenceManager.getDefaultSharedPreferences(conn);
        // Null when the "ServisAdres" preference is missing; both methods append page names to it
        // directly.
        servisAdresi=ayarlar.getString("ServisAdres",null);
    }

    /**
     * URL-encodes a value in UTF-8 and turns the '+' that URLEncoder uses for spaces into %20. For
     * example, "Cafe Bar" becomes "Cafe%20Bar", while a literal "a+b" is already "a%2Bb" and is
     * left unchanged. A null value is sent as the text "null" because of String.valueOf.
     */
    private static String kodla(String deger)
    {
        try
        {
            return URLEncoder.encode(String.valueOf(deger), "UTF-8").replace("+", "%20");
        }
        catch (UnsupportedEncodingException e)
        {
            // Every Java platform must support UTF-8, so this exception is only rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sends a new place: the Durum the service answers (1 when saved), or 0 when it gave none.
     */
    public int YeniMekanGonder(int perid,String mekanturu,String mekanadi,String lok_x,String lok_y,String adres,int tur_id)
    {
        // Stays 0 when building the request, sending it or reading the reply throws.
        int durum=0;
        HttpClient httpclient=new DefaultHttpClient();
        HttpPost httppost;
        String urls="";

        //Postu hazirlayalim
        urls=servisAdresi+"MekanKaydet.aspx?mekan_turu="+kodla(mekanturu)+"&mekan_adi="+kodla(mekanadi)+"&adres="+kodla(adres)+
                "&x="+kodla(lok_x)+"&y="+kodla(lok_y)+"&per_id="+String.valueOf(perid)+"&tur_id="+String.valueOf(tur_id)+"&tarih="+ Yardimcilar.tarihZamanVer();
        // Parts passed through kodla contain no spaces, so this only affects the service address,
        // the ids and the date text added without encoding.
        urls=urls.replace(" ", "%20");

        httppost=new HttpPost(urls);

        //Postu gonderelim
        try
        {
            // The 0 passed here matches the default above, so a reply without a status and a
            // failed call give the same result.
            durum=ServisCagrisi.durum(ServisCagrisi.oku(httpclient.execute(httppost)), 0);
        }
        catch (Exception e)
        {
            Log.e("Hata :", e.toString());
        }
        // The client is made per call, so it is shut down here whether or not the call succeeded.
        httpclient.getConnectionManager().shutdown();
        return durum;
    }
    /**
     * Returns the Durum of the last element in the reply array, or 0 when the array is empty or
     * any step fails.
     */
    public int ManuelAdresKaydet(int perid,String firma_adi,String firma_adres,String telefon,int turid,String lat,String lng,String org_adres)
    {
        int durum=0;
        HttpClient httpclient=new DefaultHttpClient();
        HttpPost httppost;
        String urls="";

        //Postu hazirlayalim
        urls=servisAdresi+"ManuelAdresKayit.aspx?perid="+String.valueOf(perid)+"&firma_adi="+kodla(firma_adi)+
                "&firma_adres="+kodla(firma_adres)+"&telefon="+kodla(telefon)+"&turid="+String.valueOf(turid)+"&lat="+kodla(lat)+"&lng="+kodla(lng)+"&org_adres="+kodla(org_adres);
        urls=urls.replace(" ", "%20");

        httppost=new HttpPost(urls);

        //HttpPost Nesnesine cevap alalim
        is=null;
        // Cleared first, so a failed read gives the JSON step null instead of the previous reply.
        result=null;
        try
        {
            HttpResponse response=httpclient.execute(httppost);
            HttpEntity entity=response.getEntity();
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
            // The first line is always kept; any later line holding both '<' and '>' is dropped
            // before parsing.
            sb.append(reader.readLine() + "\n");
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
        httpclient.getConnectionManager().shutdown();

        //Her satirin degerini atayalim.
        try
        {
            // Throws when result is null or not an array, which is logged and leaves durum at 0.
            jArray=new JSONArray(result);
            JSONObject json_data;

            for (int i = 0; i < jArray.length(); i++)
            {
                json_data=jArray.getJSONObject(i);
                // Each element overwrites durum, so a reply of [{"Durum":1},{"Durum":0}] returns
                // 0.
                durum=json_data.getInt("Durum");
            }
        }
        catch (Exception ex)
        {
            Log.e("Hata :","Beklenmedik hata olustu : "+ex.toString());
        }
        return durum;
    }

}

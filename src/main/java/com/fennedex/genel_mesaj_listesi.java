/*
 * Shows the general messages for the current plan and person, and marks one as read when tapped.
 * When the screen is created and a connection exists, GenelMesajGetir fetches the list in the
 * background and binds it to the ListView. A tap stores the tapped model and its id in fields.
 * MesajOkundu then reports that id as read and, once that returns, shows the message content in a
 * dialog. Both tasks first pass a connectivity check, and a warning replaces them when offline.
 */
package com.fennedex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fennedex.araclar.InternetBaglantiKontrol;
import com.fennedex.araclar.Uyarilar;
import com.fennedex.araclar.Yardimcilar;
import com.fennedex.model.GenelMesajlarModel;
import com.fennedex.siniflar.GenelMesajIslemleri;

import java.util.ArrayList;

public class genel_mesaj_listesi extends Activity {

    ArrayAdapter<GenelMesajlarModel>mesajadp;
    ListView listGenelMesajListesi;
    /**
     * The tapped message. It is written by the click listener and read in
     * MesajOkundu.onPostExecute to build the content dialog.
     */
    GenelMesajlarModel model;
    ArrayList<GenelMesajlarModel>genelmesajlist;
    /**
     * Id of the tapped message, copied so the background read-marking step does not need the
     * model.
     */
    int id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.genel_mesaj_listesi);

        listGenelMesajListesi=(ListView)findViewById(R.id.listGenelMesajListesi);
        listGenelMesajListesi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int id, long rowId) {
                // The parameter named id is the list position, not a message id. Because it
                // shadows the field, the next line reaches the field through
                // genel_mesaj_listesi.this.id.
                model=(GenelMesajlarModel)listGenelMesajListesi.getItemAtPosition(id);
                genel_mesaj_listesi.this.id=model.getID();
                InternetBaglantiKontrol kontrol=new InternetBaglantiKontrol(genel_mesaj_listesi.this);
                if (kontrol.isConnectingToInternet()){
                    new MesajOkundu().execute();
                }else {
                    Uyarilar uyari=new Uyarilar();
                    uyari.OlumluOlumsuzMesaj(genel_mesaj_listesi.this,"Baglanti Sorunu","Lutfen internet baglantinizi kontrol ediniz",false);
                }
            }
        });

        InternetBaglantiKontrol kontrol=new InternetBaglantiKontrol(this);
        if (kontrol.isConnectingToInternet()){
            // The list is fetched once on creation; returning to this screen does not refresh it
            // unless the activity is recreated.
            new GenelMesajGetir().execute();
        }else {
            Uyarilar uyari=new Uyarilar();
            uyari.OlumluOlumsuzMesaj(this,"Baglanti Sorunu","Lutfen internet baglantinizi kontrol ediniz",false);
        }


    }

    private class GenelMesajGetir extends AsyncTask<Void,Integer,Void>{

        ProgressDialog dialog;

        @Override
        protected Void doInBackground(Void... params) {
            // Replaced on the next line by the list that GenelMesajListesi returns.
            genelmesajlist=new ArrayList<GenelMesajlarModel>();
            GenelMesajIslemleri genel=new GenelMesajIslemleri(genel_mesaj_listesi.this);
            SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(genel_mesaj_listesi.this);
            // Plan and person ids come from preferences and default to 0 when missing.
            genelmesajlist=genel.GenelMesajListesi(sp.getInt("PlanId", 0), sp.getInt("PerId", 0));
            return null;
        }

        @Override
        protected void onPostExecute(Void Result) {
            super.onPostExecute(Result);
            // With one or more messages the list is bound to the view. With none, the progress
            // dialog is dismissed and a "no messages" notice is shown instead.
            if (genelmesajlist.size()>0){
                try{
                    // ArrayAdapter fills each listview_satir row with the item's toString() text.
                    mesajadp=new ArrayAdapter<GenelMesajlarModel>(genel_mesaj_listesi.this, R.layout.listview_satir, genelmesajlist);
                    listGenelMesajListesi.setAdapter(mesajadp);
                }catch (Exception hata){
                    Uyarilar uyari=new Uyarilar();
                     dialog.dismiss();
                    uyari.OlumluOlumsuzMesaj(genel_mesaj_listesi.this,"Hata",hata.getMessage().toString(),false);
                }

            }else {
                Uyarilar uyari=new Uyarilar();
                dialog.dismiss();
                uyari.OlumluOlumsuzMesaj(genel_mesaj_listesi.this,"","Masajiniz bulunumamakta",false);
            }
            dialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog=Yardimcilar.HorizontalProgDialog(genel_mesaj_listesi.this,100,"Lutfen bekleyiniz","Mesajlar Getiriliyor");
            dialog.setCancelable(false);
            dialog.show();

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            dialog.incrementProgressBy(values[0]);
        }
    }

    /**
     * Runs without a progress dialog. The content dialog appears only after the read-marking call
     * returns, so a message is shown only after it has been reported as read.
     */
    private  class MesajOkundu extends AsyncTask<Void, Integer, Void>{

        @Override
        protected Void doInBackground(Void... params) {
            GenelMesajIslemleri islemler=new GenelMesajIslemleri(genel_mesaj_listesi.this);
            islemler.GenelMesajOkundu(id);
            return null;
        }

        @Override
        protected void onPostExecute(Void Result) {
            super.onPostExecute(Result);
            // Uses the model field set by the last tap, so the dialog always shows the message
            // that was marked.
            AlertDialog dialog= Uyarilar.GenelMesajIcerik(genel_mesaj_listesi.this, model);
            dialog.show();
        }
    }

}

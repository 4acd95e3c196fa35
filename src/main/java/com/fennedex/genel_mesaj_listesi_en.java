/*
 * English counterpart of the general-message list. On creation, if connected, GenelMesajGetir
 * loads the messages for the plan held in Sabitler.calismaPlanModel and the person id from
 * preferences, then binds them to the ListView. A tap records the tapped message and its id in
 * fields. MesajOkundu then reports that id as read and afterwards shows the English content dialog
 * for the same model. Each network step is preceded by a connectivity check, with a warning
 * instead when offline.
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
import com.fennedex.araclar.Sabitler;
import com.fennedex.araclar.Uyarilar;
import com.fennedex.araclar.Yardimcilar;
import com.fennedex.model.GenelMesajlarModel;
import com.fennedex.siniflar.GenelMesajIslemleri;

import java.util.ArrayList;

public class genel_mesaj_listesi_en extends Activity {

    ListView listGenelMesajListesi;
    // Global list of messages to set adapter
    ArrayList<GenelMesajlarModel>genelmesajlist;
    ArrayAdapter<GenelMesajlarModel>mesajadp;
    // Selected message item
    GenelMesajlarModel model;
    // Id of the selected message
    int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.genel_mesaj_listesi_en);

        listGenelMesajListesi=(ListView)findViewById(R.id.listGenelMesajListesi);
        // Select an item
        listGenelMesajListesi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long rowId) {
                model=(GenelMesajlarModel)listGenelMesajListesi.getItemAtPosition(pos);
                // Qualified with the outer this so the field is set, not a local. MesajOkundu
                // reads this field in the background.
                genel_mesaj_listesi_en.this.id=model.getID();
                InternetBaglantiKontrol kontrol=new InternetBaglantiKontrol(genel_mesaj_listesi_en.this);
                if (kontrol.isConnectingToInternet()){
                    new MesajOkundu().execute();
                }else {
                    Uyarilar uyari=new Uyarilar();
                    uyari.OlumluOlumsuzMesaj(genel_mesaj_listesi_en.this,"Connection problem","Please check your internet connection",false);
                }
            }
        });

        InternetBaglantiKontrol kontrol=new InternetBaglantiKontrol(this);
        if (kontrol.isConnectingToInternet()){
            // Runs once per activity creation; the list is not reloaded when the user comes back
            // to this screen.
            new GenelMesajGetir().execute();
        }else {
            Uyarilar uyari=new Uyarilar();
            uyari.OlumluOlumsuzMesaj(this,"Connection problem","Please check your internet connection",false);
        }


    }
    private class GenelMesajGetir extends AsyncTask<Void,Integer,Void>{

        ProgressDialog dialog;

        @Override
        protected Void doInBackground(Void... params) {
            // Immediately replaced by the list returned from GenelMesajListesi on the following
            // line.
            genelmesajlist=new ArrayList<GenelMesajlarModel>();
            GenelMesajIslemleri genel=new GenelMesajIslemleri(genel_mesaj_listesi_en.this);
            SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(genel_mesaj_listesi_en.this);
            // The plan id is read from the static Sabitler.calismaPlanModel, so that model must be
            // set before this screen opens. The person id defaults to 0.
            genelmesajlist=genel.GenelMesajListesi(Sabitler.calismaPlanModel.getID(), sp.getInt("PerId", 0));
            return null;
        }

        @Override
        protected void onPostExecute(Void Result) {
            super.onPostExecute(Result);
            // Non-empty results are bound to the list. An empty result dismisses the progress
            // dialog and reports that there are no messages.
            if (genelmesajlist.size()>0){
                try{
                    // Each row in listview_satir displays the model's toString() text.
                    mesajadp=new ArrayAdapter<GenelMesajlarModel>(genel_mesaj_listesi_en.this, R.layout.listview_satir, genelmesajlist);
                    listGenelMesajListesi.setAdapter(mesajadp);
                }catch (Exception hata){
                    Uyarilar uyari=new Uyarilar();
                    dialog.dismiss();
                    uyari.OlumluOlumsuzMesaj(genel_mesaj_listesi_en.this,"Error",hata.getMessage().toString(),false);
                }

            }else {
                Uyarilar uyari=new Uyarilar();
                dialog.dismiss();
                uyari.OlumluOlumsuzMesaj(genel_mesaj_listesi_en.this,"","You have no messages",false);
            }
            dialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog=Yardimcilar.HorizontalProgDialog(genel_mesaj_listesi_en.this,100,"Please wait","Importing messages");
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
     * Has no progress dialog. The content dialog opens only after the read call finishes, which
     * keeps marking and showing in that order.
     */
    private  class MesajOkundu extends AsyncTask<Void, Integer, Void>{

        @Override
        protected Void doInBackground(Void... params) {
            GenelMesajIslemleri islemler=new GenelMesajIslemleri(genel_mesaj_listesi_en.this);
            // Mark as read
            islemler.GenelMesajOkundu(id);
            return null;
        }

        @Override
        protected void onPostExecute(Void Result) {
            super.onPostExecute(Result);
            // The dialog is built from the model stored by the most recent tap, the same message
            // whose id was just sent.
            AlertDialog dialog= Uyarilar.EnGenelMesajIcerik(genel_mesaj_listesi_en.this, model);
            dialog.show();
        }
    }

}

/*
 * English counterpart of the general-message send screen. The Send button checks connectivity and
 * then runs a background task that passes the trimmed text, the current plan id and the person id
 * to GenelMesajIslemleri. A progress dialog is shown before the send and dismissed afterwards,
 * followed by a success notice. When offline, the user only gets a connection warning.
 */
package com.fennedex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fennedex.araclar.InternetBaglantiKontrol;
import com.fennedex.araclar.Sabitler;
import com.fennedex.araclar.Uyarilar;
import com.fennedex.araclar.Yardimcilar;
import com.fennedex.siniflar.GenelMesajIslemleri;

public class genel_mesaj_gonder_en extends Activity {

    EditText editMesaj;
    Button btnGonder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.genel_mesaj_gonder_en);

        btnGonder=(Button)findViewById(R.id.btnGonder);
        editMesaj=(EditText)findViewById(R.id.editMesaj);

        btnGonder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InternetBaglantiKontrol kontrol=new InternetBaglantiKontrol(genel_mesaj_gonder_en.this);
                if (kontrol.isConnectingToInternet()){
                    // A new task object each time, since an AsyncTask cannot be executed twice.
                    new GenelMesajGonder().execute();
                }else {
                    Uyarilar uyar=new Uyarilar();
                    uyar.OlumluOlumsuzMesaj(genel_mesaj_gonder_en.this,"Connection Problem","Please check your internet connection",false);
                }
            }
        });

    }

    /**
     * onPreExecute creates the dialog on the UI thread, doInBackground performs the send, and
     * onPostExecute dismisses the same dialog field.
     */
    private class GenelMesajGonder extends AsyncTask<Void,Integer,Void>{

        ProgressDialog dialog;

        @Override
        protected Void doInBackground(Void... params) {
            SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(genel_mesaj_gonder_en.this);
            String mesaj=editMesaj.getText().toString().trim();
            GenelMesajIslemleri islemler=new GenelMesajIslemleri(genel_mesaj_gonder_en.this);
            // Unlike the Turkish screen, the plan id comes from the static
            // Sabitler.calismaPlanModel rather than preferences. That model must already be set
            // when this runs. The person id defaults to 0 if "PerId" is absent.
            islemler.GenelMesajGonder(Sabitler.calismaPlanModel.getID(), mesaj, sp.getInt("PerId", 0));
            return null;
        }

        @Override
        protected void onPostExecute(Void Result) {
            super.onPostExecute(Result);
            dialog.dismiss();
            Uyarilar uyari=new Uyarilar();
            // Shown after every normal return of the background step, since the send call's result
            // is not inspected.
            uyari.OlumluOlumsuzMesaj(genel_mesaj_gonder_en.this,"Successful","Message Sent",true);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog=Yardimcilar.HorizontalProgDialog(genel_mesaj_gonder_en.this,100,"Please wait","Sending message");
            dialog.setCancelable(false);
            // The dialog stays up and blocks input until onPostExecute dismisses it.
            dialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            dialog.incrementProgressBy(values[0]);
        }
    }



}

/*
 * Sends a general message typed by the user. The Send button first checks connectivity. If
 * connected, it runs a background task that reads the text plus plan and person ids from default
 * preferences and hands them to GenelMesajIslemleri. A non-cancellable progress dialog covers the
 * work, and after it a completion notice appears. Without a connection, only a warning is shown
 * and nothing is sent.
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
import com.fennedex.araclar.Uyarilar;
import com.fennedex.araclar.Yardimcilar;
import com.fennedex.siniflar.GenelMesajIslemleri;

public class genel_mesaj_gonder extends Activity {

    EditText editMesaj;
    Button btnGonder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.genel_mesaj_gonder);

        btnGonder = (Button) findViewById(R.id.btnGonder);
        editMesaj = (EditText) findViewById(R.id.editMesaj);

        btnGonder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InternetBaglantiKontrol kontrol = new InternetBaglantiKontrol(genel_mesaj_gonder.this);
                if (kontrol.isConnectingToInternet()) {
                    // A fresh task is created on each click, because an AsyncTask instance can be
                    // executed only once.
                    new GenelMesajGonder().execute();
                } else {
                    Uyarilar uyar = new Uyarilar();
                    uyar.OlumluOlumsuzMesaj(genel_mesaj_gonder.this, "Baglanti Sorunu", "Lutfen internet baglantinizi kontrol ediniz", false);
                }
            }
        });
    }

    /**
     * The dialog field links the steps: onPreExecute creates it on the UI thread, doInBackground
     * does the send, and onPostExecute dismisses it.
     */
    private class GenelMesajGonder extends AsyncTask<Void, Integer, Void> {
        ProgressDialog dialog;

        @Override
        protected Void doInBackground(Void... params) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(genel_mesaj_gonder.this);
            String mesaj = editMesaj.getText().toString().trim();
            GenelMesajIslemleri islemler = new GenelMesajIslemleri(genel_mesaj_gonder.this);
            // Both ids fall back to 0 when their preference keys are missing. Here the plan id
            // comes from the "PlanId" preference.
            islemler.GenelMesajGonder(sp.getInt("PlanId", 0), mesaj, sp.getInt("PerId", 0));
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            dialog.dismiss();
            Uyarilar uyari = new Uyarilar();
            // The send call's outcome is not read, so this success notice follows every background
            // run that returns normally.
            uyari.OlumluOlumsuzMesaj(genel_mesaj_gonder.this, "Islem Tamamlandi", "Mesajiniz gonderildi", true);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = Yardimcilar.HorizontalProgDialog(genel_mesaj_gonder.this, 100, "Lutfen bekleyiniz", "Mesajiniz Gonderiliyor");
            // Not cancellable, so the user cannot leave the dialog open-ended by backing out while
            // the send is running.
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            dialog.incrementProgressBy(values[0]);
        }
    }
}

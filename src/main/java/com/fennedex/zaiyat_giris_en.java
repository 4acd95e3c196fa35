/*
 * Runs the same entry flow as zaiyat_giris with English texts and its own layout. The plan id
 * comes from Sabitler.calismaPlanModel instead of the PlanId preference, and the stock lookup
 * passes 2 as its third argument. onCreate starts ZaiyatMalzemeGetir to fill the spinner, and a
 * spinner selection stores that item's STOK_ID. The save button validates and copies the amount
 * and description into fields before ZaiyatiGonder sends them with the stock id, plan id and PerId
 * preference. Fields carry every value between the UI thread and the two tasks.
 */
package com.fennedex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.fennedex.araclar.Sabitler;
import com.fennedex.araclar.Uyarilar;
import com.fennedex.araclar.Yardimcilar;
import com.fennedex.model.PersonelToplamAlisStok;
import com.fennedex.siniflar.PersonelToplamAlisStokIslemler;
import com.fennedex.siniflar.ZaiyatIslemleri;

import java.util.ArrayList;

public class zaiyat_giris_en extends Activity {
    EditText editZaiyatMiktar;
    Spinner spinZaiyatStok;
    Button btnZaiyatKaydet;
    EditText editAciklama;
    /**
     * Assigned on the worker thread and only read afterwards in onPostExecute, which runs once
     * doInBackground has returned.
     */
    ArrayList<PersonelToplamAlisStok> listToplamStok;
    ArrayAdapter<PersonelToplamAlisStok> adp;
    /**
     * Keeps the int default 0 until onItemSelected runs, so a save with no reported selection
     * submits stock id 0.
     */
    int stokid;
    /**
     * Set by the click handler just before ZaiyatiGonder starts, so the background send reads the
     * value parsed for that click.
     */
    int miktar;
    String aciklama;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zaiyat_giris_en);

        editZaiyatMiktar = (EditText) findViewById(R.id.editZaiyatMiktar);
        spinZaiyatStok = (Spinner) findViewById(R.id.spinZaiyatStok);
        btnZaiyatKaydet = (Button) findViewById(R.id.btnZaiyatKaydet);
        editAciklama = (EditText) findViewById(R.id.editAciklama);

        btnZaiyatKaydet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Length is tested before trimming, so text of only spaces passes. An amount of
                // spaces then fails parsing and shows the warning, while a description of spaces
                // is kept as an empty string.
                if (editZaiyatMiktar.getText().length() > 0
                        && editAciklama.getText().length() > 0) {
                    // The values are stored in fields before execute because the background thread
                    // reads miktar and aciklama, not the EditText views. An amount that is not a
                    // whole number within int range is refused like an empty one.
                    try {
                        // Worked example: " 40 " becomes 40, while "4,5" or a value above
                        // 2147483647 throws and returns early without starting the send.
                        miktar = Integer.parseInt(editZaiyatMiktar.getText()
                                .toString().trim());
                    } catch (NumberFormatException e) {
                        Uyarilar uyari = new Uyarilar();
                        uyari.OlumluOlumsuzMesaj(zaiyat_giris_en.this, "Missing information", "Please enter the amount", false);
                        return;
                    }
                    aciklama = editAciklama.getText().toString().trim();
                    new ZaiyatiGonder().execute();
                } else {
                    Uyarilar uyari = new Uyarilar();
                    uyari.OlumluOlumsuzMesaj(zaiyat_giris_en.this, "Missing information", "Please enter the amount", false);
                }
            }
        });

        spinZaiyatStok
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int position, long id) {
                        // Items come from the adapter bound in onPostExecute, which holds only
                        // PersonelToplamAlisStok objects, so the cast matches.
                        PersonelToplamAlisStok model = (PersonelToplamAlisStok) (spinZaiyatStok
                                .getItemAtPosition(position));
                        stokid = model.getSTOK_ID();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

        // execute calls onPreExecute on this thread, so errors from showing the dialog or from
        // execute reach this catch. Errors on the worker thread do not.
        try {
            new ZaiyatMalzemeGetir().execute();
        } catch (Exception hata) {
            Uyarilar uyari = new Uyarilar();
            uyari.OlumluOlumsuzMesaj(this, "Error", hata
                    .getMessage().toString(), false);
        }
    }

    /**
     * Loads the stock list off the UI thread, then binds it to the spinner with the platform
     * spinner layouts.
     */
    private class ZaiyatMalzemeGetir extends AsyncTask<Void, Integer, Void> {
        ProgressDialog dialog;

        @Override
        protected Void doInBackground(Void... params) {
            PersonelToplamAlisStokIslemler islemler = new PersonelToplamAlisStokIslemler(
                    zaiyat_giris_en.this);
            SharedPreferences sp = PreferenceManager
                    .getDefaultSharedPreferences(zaiyat_giris_en.this);
            listToplamStok = new ArrayList<PersonelToplamAlisStok>();
            // Sabitler.calismaPlanModel must be non-null when this runs, since getID is called on
            // it from the worker thread. PerId falls back to 0 if unset, and the third argument
            // here is 2.
            listToplamStok = islemler.TeslimEdilmisToplamStok(Sabitler.calismaPlanModel.getID(),
                    sp.getInt("PerId", 0), 2);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Rows show each item's toString text, which is how ArrayAdapter renders objects that
            // are not strings.
            adp = new ArrayAdapter<PersonelToplamAlisStok>(zaiyat_giris_en.this,
                    android.R.layout.simple_spinner_item, listToplamStok);
            adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinZaiyatStok.setAdapter(adp);
            // The progress dialog from onPreExecute closes only after the adapter is set, so it
            // covers the whole load.
            dialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = Yardimcilar.HorizontalProgDialog(zaiyat_giris_en.this, 100,
                    "Please wait", "Importing materials");
            // A non-cancelable dialog cannot be closed with back or an outside touch while the
            // task runs.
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
     * Submits stokid, miktar and aciklama together with the current plan id and the PerId
     * preference, and shows the outcome on the UI thread.
     */
    private class ZaiyatiGonder extends AsyncTask<Void, Integer, Void> {
        ProgressDialog dialog;
        /**
         * Status from ZaiyatGonder. Only the value 1 shows the success message, and any other
         * value, including the unset default 0, shows the retry message.
         */
        int durum;

        @Override
        protected Void doInBackground(Void... params) {
            SharedPreferences sp = PreferenceManager
                    .getDefaultSharedPreferences(zaiyat_giris_en.this);
            ZaiyatIslemleri islemler = new ZaiyatIslemleri(zaiyat_giris_en.this);
            // Reads the same calismaPlanModel id as the stock lookup, so the submission refers to
            // the plan whose stock filled the spinner, unless that model changes in between.
            durum = islemler.ZaiyatGonder(stokid, miktar, Sabitler.calismaPlanModel.getID(),
                    sp.getInt("PerId", 0), aciklama);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (durum == 1) {
                Uyarilar uyari = new Uyarilar();
                // The success message passes an empty body, so only the title carries the result.
                uyari.OlumluOlumsuzMesaj(zaiyat_giris_en.this, "Successful", "", true);
            } else {
                Uyarilar uyari = new Uyarilar();
                uyari.OlumluOlumsuzMesaj(zaiyat_giris_en.this, "Unsuccessful", "Please try again.",
                        true);
            }
            // Dismissed after the message is requested, so the progress dialog stays up until the
            // outcome is known.
            dialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = Yardimcilar.HorizontalProgDialog(zaiyat_giris_en.this, 100,
                    "Please wait", "Saving");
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

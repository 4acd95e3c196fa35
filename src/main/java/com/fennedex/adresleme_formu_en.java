/*
 * Collects a place's name, address, phone and type, then attaches the device's last known location
 * and a geocoded address before sending the record. On start, TurleriGetir loads the place types
 * into the spinner, and choosing one keeps its ID in turid. A save click with a non-blank name and
 * address copies the fields and starts LokasyonAl. LokasyonAl starts ManuelKaydet only when a
 * location was found, and ManuelKaydet sends the fields together with lat, lng, org_adres and the
 * stored "PerId". The activity fields are the state these tasks pass along, so they must run in
 * this order.
 */
package com.fennedex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.fennedex.araclar.Uyarilar;
import com.fennedex.araclar.Yardimcilar;
import com.fennedex.model.IsletmeTurleriModel;
import com.fennedex.siniflar.IsletmeTuruIslemleri;
import com.fennedex.siniflar.YeniMekanIslemleri;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class adresleme_formu_en extends Activity{

    Spinner spin_manuel_isletme_turu;
    EditText editTextManuelFirmaAdi, editTextManuelFirmaAdres, editTextFirmaTelefon;
    Button btnManuelKaydet;
    ArrayList<IsletmeTurleriModel> turler;
    ArrayAdapter<IsletmeTurleriModel> adp;
    /**
     * firma_* are filled on the save click, lat and lng by LokasyonAl.onPostExecute, and org_adres
     * by LokasyonAl in the background; ManuelKaydet reads all of them from here.
     */
    String firma_adi,firma_adres,firma_telefon,lat,lng,org_adres;
    /**
     * Set only by the spinner's selection listener and sent as is by ManuelKaydet.
     */
    int turid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adresleme_en);

        spin_manuel_isletme_turu = (Spinner) findViewById(R.id.spin_manuel_isletme_turu);
        editTextManuelFirmaAdi = (EditText) findViewById(R.id.editTextManuelFirmaAdi);
        editTextManuelFirmaAdres = (EditText) findViewById(R.id.editTextManuelFirmaAdres);
        editTextFirmaTelefon = (EditText) findViewById(R.id.editTextFirmaTelefon);
        btnManuelKaydet = (Button) findViewById(R.id.btnManuelKaydet);


        spin_manuel_isletme_turu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                IsletmeTurleriModel model= new IsletmeTurleriModel();
                model=(IsletmeTurleriModel) spin_manuel_isletme_turu.getItemAtPosition(i);
                // The spinner's items are the IsletmeTurleriModel objects from turler, so the cast
                // holds; only the model's ID is kept.
                turid=model.getID();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The spinner stays empty until TurleriGetir.onPostExecute sets its adapter.
        new TurleriGetir().execute();

        btnManuelKaydet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only name and address are required; phone may be empty. A field of only spaces
                // counts as empty.
                if(editTextManuelFirmaAdi.getText().toString().trim().length()>0 && editTextManuelFirmaAdres.getText().toString().trim().length()>0)
                {
                    firma_adi = editTextManuelFirmaAdi.getText().toString().trim();
                    firma_adres = editTextManuelFirmaAdres.getText().toString().trim();
                    firma_telefon = editTextFirmaTelefon.getText().toString().trim();

                    // Saving goes through the location step first: LokasyonAl fills lat, lng and
                    // org_adres and then starts ManuelKaydet itself. If the name or address is
                    // blank, the click does nothing and shows no message.
                    new LokasyonAl().execute();

                }

            }
        });

    }


    /**
     * Sends the collected record in the background and keeps the result in durum. onPostExecute
     * then uses it on the main thread: 1 shows the success message and any other value shows the
     * failure message.
     */
    private class ManuelKaydet extends AsyncTask<Void, Integer, Void> {

        ProgressDialog dialog;
        int durum;

        @Override
        protected Void doInBackground(Void... voids) {

            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(adresleme_formu_en.this);

            YeniMekanIslemleri islemler = new YeniMekanIslemleri(adresleme_formu_en.this);

            // PerId is the staff ID stored at login, or 0 if none was stored. org_adres is an
            // empty string when the geocoder gave no address.
            durum = islemler.ManuelAdresKaydet(sharedPreferences.getInt("PerId", 0), firma_adi, firma_adres, firma_telefon, turid, lat, lng, org_adres);

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog can't be cancelled, so the user can't leave it while the send runs;
            // onPostExecute dismisses it on every outcome.
            dialog = Yardimcilar.HorizontalProgDialog(adresleme_formu_en.this, 100, "Pleace wait" , "Sending new address information");
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            dialog.dismiss();

            if(durum==1)
            {
                Uyarilar uyari= new Uyarilar();
                uyari.OlumluOlumsuzMesaj(adresleme_formu_en.this, "Successesful" , "Sent Information", true);
            }
            else
            {
                Uyarilar uyari= new Uyarilar();
                uyari.OlumluOlumsuzMesaj(adresleme_formu_en.this, "Unsuccessful" , "Please try again", true);
            }

        }
    }



    /**
     * Reads the last known location from the best enabled provider and turns it into one address
     * line. The Location is kept in the task so that onPostExecute can derive lat and lng on the
     * main thread.
     */
    private class LokasyonAl extends AsyncTask<Void, Integer, Void> {

        ProgressDialog dialog;
        private Location location;

        @Override
        protected Void doInBackground(Void... voids) {

            try {

                String serviceString = Context.LOCATION_SERVICE;
                LocationManager locationManager = (LocationManager) getSystemService(serviceString);
                Criteria criteria = new Criteria();
                criteria.setAccuracy(Criteria.ACCURACY_FINE);
                criteria.setAltitudeRequired(false);
                criteria.setBearingRequired(false);
                criteria.setCostAllowed(true);
                criteria.setPowerRequirement(Criteria.POWER_LOW);
                // With enabledOnly true, only switched-on providers count. A failure here, such as
                // no enabled provider or a missing permission, falls into the empty catch and
                // leaves location null.
                String provider = locationManager.getBestProvider(criteria, true);
                // This is a cached fix, not a fresh request, so it can be null even when a
                // provider is on.
                location = locationManager.getLastKnownLocation(provider);

            } catch (Exception e) {

            }

            // The address is looked up here, off the main thread, since the geocoder may go to
            // the network.
            if (location != null) {
                StringBuilder sb = new StringBuilder();

                Geocoder gc = new Geocoder(adresleme_formu_en.this, Locale.getDefault());
                try {
                    // At most one result is requested, and the first one found is used.
                    List<Address> adresler = gc.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (adresler.size() > 0) {

                        Address address = adresler.get(0);  // en iyi 1 adresi al

                        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                            sb.append(address.getAddressLine(i)).append(" ");
                        }
                        sb.append(address.getCountryName()).append(" ");
                    }

                } catch (Exception e) {
                }

                // If the geocoder throws or finds nothing, sb is still empty, so org_adres becomes
                // an empty string.
                org_adres = sb.toString();
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = Yardimcilar.HorizontalProgDialog(adresleme_formu_en.this, 100, "Please wait", "Getting your location information");
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // lat and lng are written here, on the main thread, before ManuelKaydet is started, so
            // that task reads these values.
            lat = location != null ? String.valueOf(location.getLatitude()) : null;
            lng = location != null ? String.valueOf(location.getLongitude()) : null;

            // Both are null exactly when location is null; in that case nothing is sent and the
            // user is asked to try again.
            if (lat == null && lng == null) {
                dialog.dismiss();
                Uyarilar uyari = new Uyarilar();
                uyari.OlumluOlumsuzMesaj(adresleme_formu_en.this, "Ops!", "Get locator failed, please try later in a public place, a place may be contacted with satellite and try again", true);
            } else {

                dialog.dismiss();
                // This is the only place where ManuelKaydet is started.
                new ManuelKaydet().execute();

            }

        }
    }


    /**
     * Loads the place types in the background. The adapter is built only in onPostExecute, because
     * views must be touched on the main thread.
     */
    private class TurleriGetir extends AsyncTask<Void, Integer, Void> {

        ProgressDialog dialog;

        @Override
        protected Void doInBackground(Void... voids) {

            IsletmeTuruIslemleri islemler = new IsletmeTuruIslemleri(adresleme_formu_en.this);

            turler = new ArrayList<IsletmeTurleriModel>();
            // turler becomes whatever IsletmeTuruListesi returns, and onPostExecute passes that
            // list straight to the adapter.
            turler = islemler.IsletmeTuruListesi();

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = Yardimcilar.HorizontalProgDialog(adresleme_formu_en.this, 100, "Please wait" , "Importing place types");
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // ArrayAdapter shows each model in the spinner by its toString().
            adp = new ArrayAdapter<IsletmeTurleriModel>(adresleme_formu_en.this, android.R.layout.simple_spinner_item, turler);
            adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spin_manuel_isletme_turu.setAdapter(adp);
            dialog.dismiss();

        }
    }

}

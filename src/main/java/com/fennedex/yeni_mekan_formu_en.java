/*
 * Same new-venue flow as the Turkish form, with English texts and its own layout. A typed name and
 * a spinner-picked business type are checked, then a GPS position is reverse-geocoded by
 * LokasyonAl, whose onPostExecute starts YeniMekanGonder only for a non-empty address.
 * TurleriGetir fills the spinner once at creation. Activity fields carry the state: the click
 * handler and spinner listener write them, and the background tasks read the latest values.
 */
package com.fennedex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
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
import android.widget.Toast;

import com.fennedex.araclar.InternetBaglantiKontrol;
import com.fennedex.araclar.Uyarilar;
import com.fennedex.araclar.Yardimcilar;
import com.fennedex.model.IsletmeTurleriModel;
import com.fennedex.siniflar.IsletmeTuruIslemleri;
import com.fennedex.siniflar.Takipci;
import com.fennedex.siniflar.YeniMekanIslemleri;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class yeni_mekan_formu_en extends Activity {
    Takipci takipci;
    private double latitude;
    private double longitude;
    /**
     * Coordinates as text for the submission. They are updated only when Takipci has a fix;
     * otherwise they keep the values from an earlier tap.
     */
    String lat;
    String lng;
    /**
     * Null means not yet geocoded or cleared because there was no fix; an empty string means the
     * geocoder returned nothing or threw.
     */
    String yenimekan_adres;
    String isletmeAdi;
    /**
     * Written only by the spinner listener. It must be non-null for the save button to go past the
     * missing-information check.
     */
    String isletmeTuruAdi;
    int isletmeTuruId;

    Spinner spinIsletmeTuru;
    EditText editIsletmeAdi;
    Button btnMekanKaydet;
    ArrayList<String> dizi;
    /**
     * Backing list for the spinner adapter, filled by TurleriGetir.
     */
    ArrayList<IsletmeTurleriModel> turler;
    ArrayAdapter<IsletmeTurleriModel> adp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yeni_mekan_formu_en);
        spinIsletmeTuru = (Spinner) findViewById(R.id.spinIsletmeTuru);
        editIsletmeAdi = (EditText) findViewById(R.id.editIsletmeAdi);
        btnMekanKaydet = (Button) findViewById(R.id.btnMekanKaydet);

        InternetBaglantiKontrol ic = new InternetBaglantiKontrol(yeni_mekan_formu_en.this);
        // Types are fetched only if the device is online during onCreate. Offline, the spinner
        // stays empty and saving is blocked at the missing-information check until the activity is
        // created again.
        if (ic.isConnectingToInternet()) {
            new TurleriGetir().execute();
        } else {
            Uyarilar uyari = new Uyarilar();
            uyari.OlumluOlumsuzMesaj(yeni_mekan_formu_en.this, "Connection Problem",
                    "Please check your internet connection.", false);
        }
        // The initial selection is normally reported once the adapter is attached, so the first
        // listed type is typically set without a user touch.
        spinIsletmeTuru.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                IsletmeTurleriModel secilen_tur = new IsletmeTurleriModel();
                // The adapter holds model objects, so the cast returns the selected
                // IsletmeTurleriModel and the object created above is discarded.
                secilen_tur = (IsletmeTurleriModel) spinIsletmeTuru.getItemAtPosition(position);
                isletmeTuruId = secilen_tur.getID();
                isletmeTuruAdi = secilen_tur.getTUR_ADI();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        btnMekanKaydet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-checked on every tap, since connectivity may differ from onCreate. Checks run
                // in order: internet, GPS provider, then name and type, each with its own message.
                InternetBaglantiKontrol ic = new InternetBaglantiKontrol(yeni_mekan_formu_en.this);
                if (ic.isConnectingToInternet()) {
                    LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                    // Only GPS_PROVIDER is consulted; network location alone does not allow
                    // saving.
                    boolean gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    if (gps_enabled) {
                        isletmeAdi = editIsletmeAdi.getText().toString().trim();
                        // A venue needs its name and a type from the list.
                        if (isletmeAdi.length() == 0 || isletmeTuruAdi == null) {
                            Uyarilar uyari = new Uyarilar();
                            uyari.OlumluOlumsuzMesaj(yeni_mekan_formu_en.this, "Missing information", "Please enter the venue name and type", false);
                            return;
                        }
                        takipci = new Takipci(yeni_mekan_formu_en.this);
                        // Without a fix, the coordinates and the address go back to their first-tap
                        // values, so no address is found and nothing is sent.
                        if (takipci.canGetLocation()) {
                            latitude = takipci.getLatitude();
                            longitude = takipci.getLongitude();
                            // String.valueOf turns, e.g., -0.1276 into "-0.1276", the text sent by
                            // YeniMekanGonder.
                            lat = String.valueOf(latitude);
                            lng = String.valueOf(longitude);
                        } else {
                            latitude = 0.00;
                            longitude = 0.00;
                            yenimekan_adres = null;
                        }
                        // Runs even without a fix; LokasyonAl's onPostExecute then finds a null
                        // address and shows the toast instead of sending.
                        new LokasyonAl().execute();
                    } else {
                        showGPSDisabledAlertToUser();
                    }

                } else {
                    Uyarilar uyari = new Uyarilar();
                    uyari.OlumluOlumsuzMesaj(yeni_mekan_formu_en.this, "Connection Problem",
                            "Please check your internet connection.", false);
                }
            }
        });
    }

    /**
     * Modal dialog that back or an outside touch cannot dismiss. "Go settings" opens the system
     * location settings; neither choice retries, so save must be tapped again.
     */
    private void showGPSDisabledAlertToUser() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage("GPS off,please turn")
                .setCancelable(false)
                .setPositiveButton("Go settings",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent callGPSSettingIntent = new Intent(
                                        android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(callGPSSettingIntent);
                            }
                        });
        alertDialogBuilder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }

    /**
     * Reverse-geocodes latitude and longitude in the background, then either starts the submission
     * or reports that no address was found.
     */
    private class LokasyonAl extends AsyncTask<Void, Integer, Void> {
        ProgressDialog dialog;
        private Location location;

        @Override
        protected Void doInBackground(Void... voids) {
            // Exactly 0.0 for both coordinates counts as no fix, and geocoding is skipped.
            // yenimekan_adres then stays empty.
            if ((latitude != 0.00) || (longitude != 0.00)) {
                StringBuilder sb = new StringBuilder();
                Geocoder gc = new Geocoder(yeni_mekan_formu_en.this, Locale.getDefault());
                try {
                    // At most one result is requested. Exceptions are caught and ignored, leaving
                    // the builder empty, so the stored address is "" and the toast path runs.
                    List<Address> adresler = gc.getFromLocation(latitude, longitude, 1);
                    if (adresler.size() > 0) {
                        Address address = adresler.get(0);
                        // With no address lines getMaxAddressLineIndex is -1 and only the country
                        // is added. Otherwise, e.g., "High St 2" plus "United Kingdom" gives "High
                        // St 2 United Kingdom " with a trailing space.
                        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                            sb.append(address.getAddressLine(i)).append(" ");
                        }
                        sb.append(address.getCountryName()).append(" ");
                    }
                } catch (Exception e) {
                }
                yenimekan_adres = sb.toString();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = Yardimcilar.HorizontalProgDialog(yeni_mekan_formu_en.this, 100,
                    "Please wait",
                    "Getting your location information");
            // Not cancelable, so the form cannot be used while the address lookup runs.
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Null (no fix) and empty (lookup failed) are treated alike; the dialog is dismissed
            // in both branches.
            if (yenimekan_adres != null && yenimekan_adres.length() > 0) {
                dialog.dismiss();
                // Chained here so the submission starts only after the address is in place on the
                // main thread.
                new YeniMekanGonder().execute();
            } else {
                Toast.makeText(yeni_mekan_formu_en.this, "Address not found, please try again."
                        , Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        }

        /**
         * Never triggered, because no task in this class calls publishProgress.
         */
        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }
    }

    private class YeniMekanGonder extends AsyncTask<Void, Integer, Void> {
        ProgressDialog dialog;
        /**
         * Service result, written in the background and read in onPostExecute; it is 0 until the
         * call returns.
         */
        int durum;

        @Override
        protected Void doInBackground(Void... voids) {
            SharedPreferences gelenBilgi = PreferenceManager.getDefaultSharedPreferences(yeni_mekan_formu_en.this);
            // Falls back to user id 0 when no "PerId" preference has been saved.
            int kulid = gelenBilgi.getInt("PerId", 0);
            YeniMekanIslemleri yenimekan = new YeniMekanIslemleri(yeni_mekan_formu_en.this);
            // This runs off the main thread. onPostExecute reports success only when the service
            // answers 1.
            durum = yenimekan.YeniMekanGonder(kulid, isletmeTuruAdi, isletmeAdi, lat, lng,
                    yenimekan_adres, isletmeTuruId);
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = Yardimcilar.HorizontalProgDialog(yeni_mekan_formu_en.this, 100,
                    "Please wait",
                    "New address recording");
            // Blocks cancelling while the venue is being sent.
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
            Uyarilar uyari = new Uyarilar();
            if (durum == 1) {
                uyari.OlumluOlumsuzMesaj(yeni_mekan_formu_en.this, "Successful",
                        "Sent Informations", true);
            } else {
                // Shown for any code other than 1. The form keeps the user's input, so a retry is
                // another tap on save.
                uyari.OlumluOlumsuzMesaj(yeni_mekan_formu_en.this, "Unsuccessful",
                        "Please try again", false);
            }
        }
    }

    /**
     * Fetches the business type list once, off the main thread, then attaches it to the spinner.
     */
    private class TurleriGetir extends AsyncTask<Void, Integer, Void> {
        ProgressDialog dialog;

        @Override
        protected Void doInBackground(Void... voids) {
            IsletmeTuruIslemleri islTurleri = new IsletmeTuruIslemleri(yeni_mekan_formu_en.this);
            turler = new ArrayList<IsletmeTurleriModel>();
            // The service's list replaces the empty one created just above and becomes the
            // adapter's data.
            turler = islTurleri.IsletmeTuruListesi();
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = Yardimcilar.HorizontalProgDialog(yeni_mekan_formu_en.this, 100,
                    "Please wait",
                    "Importing types");
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Row labels come from each model's toString(), which is what ArrayAdapter displays.
            adp = new ArrayAdapter<IsletmeTurleriModel>(yeni_mekan_formu_en.this,
                    android.R.layout.simple_spinner_item, turler);
            adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinIsletmeTuru.setAdapter(adp);
            dialog.dismiss();
        }
    }


}

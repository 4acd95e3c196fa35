/*
 * Collects a new venue (a typed name and a business type picked from a server list), finds the
 * device's position, turns it into a street address and submits it all to the backend. Three
 * AsyncTasks do the work. TurleriGetir fills the spinner once on start. Each tap on save runs
 * LokasyonAl, whose onPostExecute starts YeniMekanGonder only when a non-empty address came back.
 * The activity's fields are the shared state: the click handler and spinner listener write them on
 * the main thread, and the tasks read whatever was last written before they ran.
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

public class yeni_mekan_formu extends Activity {
    Takipci takipci;
    private double latitude;
    private double longitude;
    /**
     * Text forms of the coordinates that are actually sent. They are refreshed only when a fix is
     * available, so after a failed fix they still hold the previous tap's values.
     */
    String lat;
    String lng;
    /**
     * Address built by LokasyonAl. Null means not geocoded yet or reset for lack of a fix; an
     * empty string means geocoding found nothing or threw.
     */
    String yenimekan_adres;
    String isletmeAdi;
    /**
     * Set only by the spinner listener. While it is null the save button stops at the
     * missing-information check.
     */
    String isletmeTuruAdi;
    int isletmeTuruId;

    Spinner spinIsletmeTuru;
    EditText editIsletmeAdi;
    Button btnMekanKaydet;
    ArrayList<String> dizi;
    /**
     * Type list returned by the service; the spinner's adapter is built directly over it.
     */
    ArrayList<IsletmeTurleriModel> turler;
    ArrayAdapter<IsletmeTurleriModel> adp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yeni_mekan_formu);
        spinIsletmeTuru = (Spinner) findViewById(R.id.spinIsletmeTuru);
        editIsletmeAdi = (EditText) findViewById(R.id.editIsletmeAdi);
        btnMekanKaydet = (Button) findViewById(R.id.btnMekanKaydet);

        InternetBaglantiKontrol ic = new InternetBaglantiKontrol(yeni_mekan_formu.this);
        // The type list is requested only if the device is online when the activity is created.
        // Otherwise the spinner never gets an adapter, no type can be chosen, and every save stops
        // at the missing-information check.
        if (ic.isConnectingToInternet()) {
            new TurleriGetir().execute();
        } else {
            Uyarilar uyari = new Uyarilar();
            uyari.OlumluOlumsuzMesaj(yeni_mekan_formu.this, "Bağlantı Sorunu",
                    "Lütfen internet bağlantınızı kontrol ediniz.", false);
        }
        // Android's Spinner normally reports its initial selection once an adapter is set, so the
        // first type in the list is usually chosen without the user touching the spinner.
        spinIsletmeTuru.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                IsletmeTurleriModel secilen_tur = new IsletmeTurleriModel();
                // Because the adapter holds IsletmeTurleriModel objects, the spinner returns the
                // model itself, which replaces the object created on the line above.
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
                // Connectivity is checked again at tap time because it may have changed since
                // onCreate. The order is internet, then GPS provider, then form fields; each
                // failure shows its own message and stops.
                InternetBaglantiKontrol ic = new InternetBaglantiKontrol(yeni_mekan_formu.this);
                if (ic.isConnectingToInternet()) {
                    LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                    // Only the GPS provider counts; network-based location being on does not pass
                    // this check.
                    boolean gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    if (gps_enabled) {
                        isletmeAdi = editIsletmeAdi.getText().toString().trim();
                        // A venue needs its name and a type from the list.
                        if (isletmeAdi.length() == 0 || isletmeTuruAdi == null) {
                            Uyarilar uyari = new Uyarilar();
                            uyari.OlumluOlumsuzMesaj(yeni_mekan_formu.this, "Eksik Bilgi", "Lütfen işletme adını ve türünü giriniz", false);
                            return;
                        }
                        takipci = new Takipci(yeni_mekan_formu.this);
                        // Without a fix, the coordinates and the address go back to their first-tap
                        // values, so no address is found and nothing is sent.
                        if (takipci.canGetLocation()) {
                            latitude = takipci.getLatitude();
                            longitude = takipci.getLongitude();
                            // String.valueOf gives the double's decimal text, e.g. 41.0082 becomes
                            // "41.0082", and YeniMekanGonder sends that text.
                            lat = String.valueOf(latitude);
                            lng = String.valueOf(longitude);
                        } else {
                            latitude = 0.00;
                            longitude = 0.00;
                            yenimekan_adres = null;
                        }
                        // Started whether or not a fix was obtained; LokasyonAl's onPostExecute
                        // decides whether anything is sent.
                        new LokasyonAl().execute();
                    } else {
                        showGPSDisabledAlertToUser();
                    }

                } else {
                    Uyarilar uyari = new Uyarilar();
                    uyari.OlumluOlumsuzMesaj(yeni_mekan_formu.this, "Bağlantı Sorunu",
                            "Lütfen internet bağlantınızı kontrol ediniz.", false);
                }
            }
        });
    }

    /**
     * The dialog cannot be closed with back or an outside touch, only with its two buttons.
     * Neither button retries the save, so after turning GPS on the user must tap save again.
     */
    private void showGPSDisabledAlertToUser() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage("GPS kapalı,lütfen açınız")
                .setCancelable(false)
                .setPositiveButton("Ayarlar Menüsüne Git",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent callGPSSettingIntent = new Intent(
                                        android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(callGPSSettingIntent);
                            }
                        });
        alertDialogBuilder.setNegativeButton("Vazgeç",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }

    /**
     * Reverse-geocodes the stored coordinates off the main thread, then hands over to
     * YeniMekanGonder on the main thread.
     */
    private class LokasyonAl extends AsyncTask<Void, Integer, Void> {
        ProgressDialog dialog;

        @Override
        protected Void doInBackground(Void... voids) {
            // Both coordinates at exactly 0.0 mean no fix, and geocoding is skipped. In that case
            // yenimekan_adres stays empty.
            if ((latitude != 0.00) || (longitude != 0.00)) {
                StringBuilder sb = new StringBuilder();
                Geocoder gc = new Geocoder(yeni_mekan_formu.this, Locale.getDefault());
                try {
                    // Asks for at most one result. Any exception is swallowed, which leaves the
                    // builder empty, so the address becomes "" and onPostExecute takes the toast
                    // path.
                    List<Address> adresler = gc.getFromLocation(latitude, longitude, 1);
                    if (adresler.size() > 0) {
                        Address address = adresler.get(0);
                        // getMaxAddressLineIndex is -1 when there are no lines, so the loop is
                        // skipped. Otherwise each line and then the country are joined with a
                        // trailing space, e.g. "Main St 1" and "Turkey" give "Main St 1 Turkey ".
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
            // publishProgress is never called, so this dialog only signals waiting and its bar
            // never advances.
            dialog = Yardimcilar.HorizontalProgDialog(yeni_mekan_formu.this, 100,
                    "Lütfen bekleyiniz",
                    "Lokasyon bilginiz alınıyor");
            dialog.show();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Both null (no fix) and empty (geocoding failed) end in the toast; the progress
            // dialog is dismissed on either branch.
            if (yenimekan_adres != null && yenimekan_adres.length() > 0) {
                dialog.dismiss();
                // Starting the send from onPostExecute means it begins only after the address has
                // been written, so YeniMekanGonder always reads a non-empty address.
                new YeniMekanGonder().execute();
            } else {
                Toast.makeText(yeni_mekan_formu.this, "Adres alinamadi,lutfen tekrar deneyiniz"
                        , Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }
    }

    private class YeniMekanGonder extends AsyncTask<Void, Integer, Void> {
        ProgressDialog dialog;
        /**
         * Result code from the service. It is written in doInBackground and read in onPostExecute,
         * and it stays 0 until the call returns.
         */
        int durum;

        @Override
        protected Void doInBackground(Void... voids) {
            SharedPreferences gelenBilgi = PreferenceManager.getDefaultSharedPreferences(yeni_mekan_formu.this);
            // If no "PerId" was ever stored, 0 is used and sent as the user id.
            int kulid = gelenBilgi.getInt("PerId", 0);
            YeniMekanIslemleri yenimekan = new YeniMekanIslemleri(yeni_mekan_formu.this);
            // This runs off the main thread. onPostExecute reports success only when the service
            // answers 1.
            durum = yenimekan.YeniMekanGonder(kulid, isletmeTuruAdi, isletmeAdi, lat, lng,
                    yenimekan_adres,isletmeTuruId);
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = Yardimcilar.HorizontalProgDialog(yeni_mekan_formu.this, 100,
                    "Lütfen bekleyiniz",
                    "Yeni adres bilgisi gönderiliyor");
            // Not cancelable, so the user cannot leave the form while the submission is in flight.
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
                uyari.OlumluOlumsuzMesaj(yeni_mekan_formu.this, "İşlem başarılı",
                        "Bilgiler gönderildi", true);
            } else {
                // Any code other than 1, including 0, shows the failure dialog. The form keeps its
                // values, so the user can tap save again.
                uyari.OlumluOlumsuzMesaj(yeni_mekan_formu.this, "İşlem başarısız",
                        "Lütfen tekrar deneyiniz", false);
            }
        }
    }

    /**
     * Loads the business types once, in the background, and binds them to the spinner on the main
     * thread.
     */
    private class TurleriGetir extends AsyncTask<Void, Integer, Void> {
        ProgressDialog dialog;

        @Override
        protected Void doInBackground(Void... voids) {
            IsletmeTuruIslemleri islTurleri = new IsletmeTuruIslemleri(yeni_mekan_formu.this);
            turler = new ArrayList<IsletmeTurleriModel>();
            // Replaces the empty list created on the line above with the service's list;
            // onPostExecute binds whatever this returns.
            turler = islTurleri.IsletmeTuruListesi();
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = Yardimcilar.HorizontalProgDialog(yeni_mekan_formu.this, 100,
                    "Lütfen bekleyiniz",
                    "İşletme türü listesi alınıyor");
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // ArrayAdapter uses each model's toString() as the row text in the spinner and its
            // drop-down.
            adp = new ArrayAdapter<IsletmeTurleriModel>(yeni_mekan_formu.this,
                    android.R.layout.simple_spinner_item, turler);
            adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinIsletmeTuru.setAdapter(adp);
            dialog.dismiss();
        }
    }


}

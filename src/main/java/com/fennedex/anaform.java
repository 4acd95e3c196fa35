/*
 * Login screen that runs a chain of background tasks. After checking that GPS is on and the device
 * is online, KullaniciKontrol sends the username, password and app version name. A result of 1
 * starts PersonelIdGetir, which saves the returned ID as "PerId" in default preferences.
 * PersonelBilgisiGetir then calls PersonelKaydet with that ID, and PlanKaydet calls personelPlan
 * and reads "GrupId"; only a nonzero GrupId starts three services and opens gun_baslat. Each task
 * starts the next one from its onPostExecute, so every step runs after the previous step's
 * preference writes.
 */
package com.fennedex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.fennedex.araclar.InternetBaglantiKontrol;
import com.fennedex.araclar.Uyarilar;
import com.fennedex.araclar.Veritabani;
import com.fennedex.araclar.Yardimcilar;
import com.fennedex.model.PersonelGenelModel;
import com.fennedex.siniflar.CalismaGrubuAnaIslemleri;
import com.fennedex.siniflar.PersonelGenelIslemleri;

public class anaform extends Activity {

    EditText editKullaniciAdi, editParola;
    Button buttonGiris;
    /**
     * Set on the login click and read in the background by KullaniciKontrol and PersonelIdGetir.
     */
    String kullaniciAdi, parola;
    /**
     * Written by PersonelIdGetir.doInBackground and saved to preferences in its onPostExecute.
     */
    int perid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.anaform);

        editKullaniciAdi = (EditText) findViewById(R.id.editKullaniciAdi);
        editParola = (EditText) findViewById(R.id.editParola);
        buttonGiris = (Button) findViewById(R.id.buttonGiris);

        /*Kullanıcının email bilgisini almak için tablo açtık*/

        final Veritabani veri= new Veritabani(this);
        // The helper's onCreate is called by hand on the writable database before
        // KullaniciBilgileri reads the stored user's details.
        SQLiteDatabase db = veri.getWritableDatabase();
        veri.onCreate(db);
        PersonelGenelModel permodel= new PersonelGenelModel();
        permodel=veri.KullaniciBilgileri();
        veri.close();

        editKullaniciAdi.setText(permodel.getEPOSTA()); // kullanıcı adını mevcut bilgilerden doldurdum.

        buttonGiris.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                // Only the GPS provider is checked, so login is blocked while GPS is off even if
                // another location source is on.
                boolean gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);

                if (gps_enabled == false) {
                    showGPSDisabledAlertToUser();
                } else {

                    InternetBaglantiKontrol kontrol = new InternetBaglantiKontrol(anaform.this);
                    if (kontrol.isConnectingToInternet()) {

                        kullaniciAdi = editKullaniciAdi.getText().toString().replace(" ", ""); // boşluk verilirse silmek için
                        // The password is taken exactly as typed, spaces included, unlike the
                        // username.
                        parola = editParola.getText().toString();
                        new KullaniciKontrol().execute();

                    } else {
                        Uyarilar uyari = new Uyarilar();
                        uyari.OlumluOlumsuzMesaj(anaform.this, "Bağlantı Sorunu", "Lütfen internet bağlantınızı kontrol ediniz.", false);
                    }
                }

            }
        });

    }

    /**
     * Back and outside taps don't close this dialog. The positive button opens the system location
     * settings, and the negative one only closes the dialog. Either way, the user must press login
     * again afterwards.
     */
    private void showGPSDisabledAlertToUser() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage("GPS kapalı,lütfen açınız")
                .setCancelable(false)
                .setPositiveButton("Ayarlar menüsü git",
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
     * Last task in the chain. It loads the work plan for the stored PerId and then chooses between
     * staying on this screen and continuing to gun_baslat.
     */
    private class PlanKaydet extends AsyncTask<Void, Integer, Void> {

        ProgressDialog dialog;

        @Override
        protected Void doInBackground(Void... voids) {

            // Twenty steps of 5 fill the progress bar to the 100 passed to HorizontalProgDialog
            // over about 20 × 88 = 1760 ms, before the real call runs. The other three tasks use
            // the same loop.
            for(int i=0;i<20;i++)
            {
                publishProgress(5);
                try
                {
                    Thread.sleep(88);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
            }

            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(anaform.this);
            CalismaGrubuAnaIslemleri islemler = new CalismaGrubuAnaIslemleri(anaform.this);
            // Reads back the ID that PersonelIdGetir committed; it is 0 if none was stored.
            islemler.personelPlan(sharedPreferences.getInt("PerId", 0), anaform.this);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            dialog.dismiss();

            SharedPreferences sharedPreferences= PreferenceManager.getDefaultSharedPreferences(anaform.this);
            if(sharedPreferences.getInt("GrupId",0)==0) // çalışma grubu yoksa aşağıdakileri yapma.
            {
                Uyarilar uyari= new Uyarilar();
                uyari.OlumluOlumsuzMesaj(anaform.this, "Plan hazır değil", "Bulunduğunuz çalışma grubuna henüz bir çalışma planı oluşturulmamış", false);
            }

            else
            {
                // Each service is started inside its own try, so a failure to start one still lets
                // the remaining services and gun_baslat start.
                try
                {
                    startService(new Intent(anaform.this, LokasyonGonder.class));
                }
                catch(Exception e)
                {
                    ;
                }
                try
                {
                    startService(new Intent(anaform.this, MesajKontrol.class));
                }
                catch(Exception e)
                {
                    ;
                }
                try
                {
                    startService(new Intent(anaform.this, ServisKontrolu.class));
                }
                catch(Exception e)
                {
                    ;
                }

                // gun_baslat opens only on this path; when GrupId is 0, the user stays on the
                // login screen with a message.
                Intent intent= new Intent(anaform.this, gun_baslat.class);
                startActivity(intent);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = Yardimcilar.HorizontalProgDialog(anaform.this, 100, "Lütfen bekleyiniz", "Çalışma planınız hazırlanıyor");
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
     * Second step after login: calls PersonelKaydet for the stored PerId. onPostExecute then
     * starts PlanKaydet whatever that call did.
     */
    private class PersonelBilgisiGetir extends AsyncTask<Void, Integer, Void> {

        ProgressDialog dialog;

        @Override
        protected Void doInBackground(Void... voids) {

            for(int i=0;i<20;i++)
            {
                publishProgress(5);
                try
                {
                    Thread.sleep(88);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
            }

            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(anaform.this);
            PersonelGenelIslemleri islemler = new PersonelGenelIslemleri(anaform.this);
            islemler.PersonelKaydet(sharedPreferences.getInt("PerId",0), anaform.this);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            dialog.dismiss();

            // Chained here rather than started from the click, so the staff details step is
            // finished before the plan is requested.
            new PlanKaydet().execute();

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = Yardimcilar.HorizontalProgDialog(anaform.this, 100, "Lütfen bekleyiniz", "Personel Bilgileriniz Alınıyor");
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
     * Looks up the staff ID for the same credentials that KullaniciKontrol accepted, then saves it
     * so that the later tasks can read it from preferences.
     */
    private class PersonelIdGetir extends AsyncTask<Void, Integer, Void> {

        ProgressDialog dialog;

        @Override
        protected Void doInBackground(Void... voids) {


            for(int i=0;i<20;i++)
            {
                publishProgress(5);
                try
                {
                    Thread.sleep(88);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
            }


            PersonelGenelIslemleri islemler = new PersonelGenelIslemleri(anaform.this);
            // This runs on the worker thread; perid is read only in onPostExecute, once this step
            // has finished.
            perid = islemler.PersonelId(kullaniciAdi, parola);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            dialog.dismiss();


            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(anaform.this);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("PerId", perid);
            // commit() writes synchronously, so PerId is already stored when PersonelBilgisiGetir
            // reads it.
            editor.commit();


            // Started after the commit so that the next task sees the new PerId.
            new PersonelBilgisiGetir().execute();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = Yardimcilar.HorizontalProgDialog(anaform.this, 100, "Lütfen bekleyiniz", "Bilgileriniz toplanıyor");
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
     * First step of the login chain. durum keeps the result so onPostExecute can choose a path: 1
     * continues, -2 means the app version was rejected and 0 means wrong credentials.
     */
    private class KullaniciKontrol extends AsyncTask<Void, Integer, Void> {

        ProgressDialog dialog;
        int durum;

        @Override
        protected Void doInBackground(Void... voids) {

            for(int i=0;i<20;i++)
            {
                publishProgress(5);
                try
                {
                    Thread.sleep(88);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
            }

            PersonelGenelIslemleri islemler = new PersonelGenelIslemleri(anaform.this);


            // The installed version name goes along with the credentials; if the package lookup
            // fails, an empty string is sent instead.
            String versiyon_bilgisi ="";
            Context context = getApplicationContext();
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            try
            {
                versiyon_bilgisi = packageManager.getPackageInfo(packageName, 0).versionName;
            }
            catch (PackageManager.NameNotFoundException e)
            {
                e.printStackTrace();
            }
            // Only the username, password and version name are sent; PerId is not known yet at
            // this point.
            durum = islemler.KullaniciGirisi(kullaniciAdi, parola, versiyon_bilgisi);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            dialog.dismiss();

            // These three checks are independent ifs; a value other than 1, -2 or 0 just closes
            // the dialog with no message.
            if (durum == 1) {

                new PersonelIdGetir().execute();

            }

            if(durum==-2) // versiyon geçerli değilse
            {
                // Both long toasts are queued, so the second one appears after the first.
                Toast.makeText(anaform.this, "Kullanmış olduğunuz uygulama sürümü geçersizdir.", Toast.LENGTH_LONG).show();
                Toast.makeText(anaform.this, "Lütfen Google Store'dan güncel versiyonu indiriniz.", Toast.LENGTH_LONG).show();
            }

            // On wrong credentials, the user stays on this screen and can try again.
            if(durum==0)
            {
                Toast.makeText(anaform.this, "Kullanıcı adınız ya da parolanız yanlış.",Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = Yardimcilar.HorizontalProgDialog(anaform.this, 100, "Lütfen bekleyiniz", "Bilgileriniz kontrol ediliyor");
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

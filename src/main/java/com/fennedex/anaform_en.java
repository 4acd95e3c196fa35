/*
 * Signs a user in, then pulls that user's data and work plan down in four chained background tasks
 * before opening PlanListesi_En. The login button first requires the GPS provider to be on and an
 * internet connection, then copies the typed credentials into the kullaniciAdi and parola fields
 * that the first two tasks read. Each task's onPostExecute starts the next one, in the order
 * KullaniciKontrol, PersonelIdGetir, PersonelBilgisiGetir, PlanKaydet. The personnel id is passed
 * along through the default SharedPreferences under "PerId". Each task shows its own
 * non-cancelable progress dialog, which a fixed 20-step loop fills before the real work runs.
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.fennedex.araclar.InternetBaglantiKontrol;
import com.fennedex.araclar.Uyarilar;
import com.fennedex.araclar.Veritabani;
import com.fennedex.araclar.Yardimcilar;
import com.fennedex.model.CalismaPlaniAnaModel;
import com.fennedex.model.PersonelGenelModel;
import com.fennedex.siniflar.CalismaGrubuAnaIslemleri;
import com.fennedex.siniflar.PersonelGenelIslemleri;

public class anaform_en extends Activity {
	
	EditText editKullaniciAdi,editParola;
	
	Button buttonGiris;
	
	TextView txtIngilizceGiris;
	
	Spinner spinUlkeler;
	
	/**
	 * Set on the worker thread by PersonelIdGetir and read only in its onPostExecute, which stores
	 * it under "PerId".
	 */
	int perid;
	
	/**
	 * Written on the UI thread just before KullaniciKontrol starts, and read in the background by
	 * the first two tasks, so they must be set before execute is called.
	 */
	String kullaniciAdi,parola;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.anaform_en);
		
		editKullaniciAdi = (EditText) findViewById(R.id.editKullaniciAdi);
		
		editParola = (EditText) findViewById(R.id.editParola);
		
		buttonGiris = (Button) findViewById(R.id.buttonGiris);
		
		// Opens the local database and runs its onCreate on it before KullaniciBilgileri is read;
		// it is closed again once the stored user has been loaded.
		Veritabani veri = new Veritabani(this);
		SQLiteDatabase db = veri.getWritableDatabase();
		veri.onCreate(db);
		
		PersonelGenelModel permodel = new PersonelGenelModel();
		permodel = veri.KullaniciBilgileri();
		veri.close();
		
		// Pre-fill the user name with the stored e-mail address
		editKullaniciAdi.setText(permodel.getEPOSTA());
		
		txtIngilizceGiris = (TextView) findViewById(R.id.txtIngilizceGiris);
		
		txtIngilizceGiris.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		
		buttonGiris.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				LocationManager lm = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
				// GPS is checked before connectivity, so with GPS off the user sees only the
				// settings prompt, even when offline.
				if(lm.isProviderEnabled(LocationManager.GPS_PROVIDER))
				{
					InternetBaglantiKontrol kontrol = new InternetBaglantiKontrol(anaform_en.this);
					if(kontrol.isConnectingToInternet())
					{
						kullaniciAdi = editKullaniciAdi.getText().toString().replace(" ", "");
						parola = editParola.getText().toString();					
						// Starts the first of the four chained tasks; each later one is launched
						// only from its predecessor's onPostExecute.
						new KullaniciKontrol().execute();
					}
					else
					{
						Uyarilar uyari = new Uyarilar();
						uyari.OlumluOlumsuzMesaj(anaform_en.this, "Connection Problem", "Please check your internet connection.", false);
					}
				}
				else 
				{
					showGPSDisabledAlertToUser();
				}
				
			}
		});
		
	}
	
	/**
	 * Shows a prompt that can only be left through its two buttons; "Go Settings" opens the system
	 * location settings, and nothing here retries the login afterwards, so the user has to tap the
	 * login button again.
	 */
	private void showGPSDisabledAlertToUser() {
		 AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		 alertDialogBuilder.setMessage("GPS off, please turn")
		 .setCancelable(false)
		 .setPositiveButton("Go Settings",new DialogInterface.OnClickListener() {
		 public void onClick(DialogInterface dialog, int id) {
		 Intent callGPSSettingIntent = new Intent(
		 android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		 startActivity(callGPSSettingIntent);
		 }
		});
		 alertDialogBuilder.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
		 public void onClick(DialogInterface dialog, int id) {
		 dialog.cancel();
		 }
		});
		 AlertDialog alert = alertDialogBuilder.create();
		 alert.show();
	}
	
	
	/**
	 * First task: checks the credentials and the installed app version, and leaves the outcome in
	 * durum for onPostExecute to act on.
	 */
	private class KullaniciKontrol extends AsyncTask<Void, Integer, Void>
	{
		ProgressDialog dialog;
		/**
		 * Result code from KullaniciGirisi: 1 continues the chain, -2 and 0 each show a toast, and
		 * any other value only closes the dialog.
		 */
		int durum;
		@Override
		protected Void doInBackground(Void... params) {
			// Fill the progress bar step by step before the actual work
			for(int i = 0; i<20  ;i++)
			{
				// Twenty steps of 5 add up to 100, the value passed to HorizontalProgDialog, so
				// the bar fills over roughly 20 x 88 ms = 1.76 s before the login call is made.
				publishProgress(5);
				try {
					Thread.sleep(88);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			PersonelGenelIslemleri islemler = new PersonelGenelIslemleri(anaform_en.this);
			String versiyon_bilgisi = "";
			// The installed versionName is sent along with the credentials; if the package lookup
			// fails, versiyon_bilgisi keeps the empty string it was given at the start.
			Context context = getApplicationContext();
			PackageManager manager = context.getPackageManager();
			String packageName = context.getPackageName();
			try {
				versiyon_bilgisi = manager.getPackageInfo(packageName, 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			durum = islemler.KullaniciGirisi(kullaniciAdi, parola, versiyon_bilgisi);
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// onPostExecute runs on the UI thread, so the dialog is closed here before any toast
			// or the next task's dialog appears.
			dialog.dismiss();
			
			if(durum == 1)
			{
				// Only a successful login goes on to fetch the personnel id, reusing the same
				// kullaniciAdi and parola fields.
				new PersonelIdGetir().execute();
			}
			
			if(durum == -2)
			{
				Toast.makeText(anaform_en.this, "Used application version is invalid.", Toast.LENGTH_LONG).show();
				Toast.makeText(anaform_en.this, "Please download the current version from the Google Store.", Toast.LENGTH_LONG).show();
			}
			
			if(durum == 0)
			{
				Toast.makeText(anaform_en.this, "Your username or password is incorrect.", Toast.LENGTH_LONG).show();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Created on the UI thread before doInBackground starts, so dialog is already set when
			// onProgressUpdate runs.
			dialog = Yardimcilar.HorizontalProgDialog(anaform_en.this, 100, "Plaese wait", "Information check");
			dialog.setCancelable(false);
			dialog.show();
		}
		
		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			// Each published value is added to the current progress rather than replacing it, so
			// five per step accumulates toward 100.
			dialog.incrementProgressBy(values[0]);
		}
	}
	
	
	/**
	 * Second task: fetches the personnel id for the same credentials and saves it for the tasks
	 * that follow.
	 */
	private class PersonelIdGetir extends AsyncTask<Void, Integer, Void>
	{
		ProgressDialog dialog;

		@Override
		protected Void doInBackground(Void... params) {
			for(int i = 0; i<20  ;i++)
			{
				publishProgress(5);
				try {
					Thread.sleep(88);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			PersonelGenelIslemleri islemler = new PersonelGenelIslemleri(anaform_en.this);
			perid = islemler.PersonelId(kullaniciAdi, parola);
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			dialog.dismiss();
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(anaform_en.this);
			SharedPreferences.Editor editor = sp.edit();
			
			editor.putInt("PerId", perid);			
			// commit writes synchronously, so "PerId" is already stored when PersonelBilgisiGetir
			// reads it in the next step.
			editor.commit();
			
			new PersonelBilgisiGetir().execute();
		} 
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = Yardimcilar.HorizontalProgDialog(anaform_en.this, 100, "Please wait", "Importing informations");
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
	 * Third task: calls PersonelKaydet for the saved personnel id, then starts PlanKaydet.
	 */
	private class PersonelBilgisiGetir extends AsyncTask<Void, Integer, Void>
	{
		ProgressDialog dialog;

		@Override
		protected Void doInBackground(Void... params) {
			for(int i = 0; i<20  ;i++)
			{
				publishProgress(5);
				try {
					Thread.sleep(88);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(anaform_en.this);
			PersonelGenelIslemleri islemler = new PersonelGenelIslemleri(anaform_en.this);
			// Reads "PerId" back from preferences rather than from the perid field; if it was
			// never stored, the lookup falls back to 0.
			islemler.PersonelKaydet(sp.getInt("PerId", 0), anaform_en.this);
			
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			dialog.dismiss();
			new PlanKaydet().execute();
		} 
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = Yardimcilar.HorizontalProgDialog(anaform_en.this, 100, "Please wait", "Importing staff informations");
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
	 * Last task: runs personelPlan for the saved personnel id, then either reports that no plan
	 * exists or starts the background services and opens the plan list.
	 */
	private class PlanKaydet extends AsyncTask<Void, Integer, Void>
	{
		ProgressDialog dialog;

		@Override
		protected Void doInBackground(Void... params) {
			for(int i = 0; i<20  ;i++)
			{
				publishProgress(5);
				try {
					Thread.sleep(88);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(anaform_en.this);
			CalismaGrubuAnaIslemleri islemler = new CalismaGrubuAnaIslemleri(anaform_en.this);
			islemler.personelPlan(sp.getInt("PerId", 0), anaform_en.this);
			
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			dialog.dismiss();
			
			CalismaPlaniAnaModel model = new CalismaPlaniAnaModel();
			Veritabani veri = new Veritabani(anaform_en.this);
			
			// The plan is read back from the local database after personelPlan has run; a null
			// CALISMA_GRUBU is taken to mean there is no plan, and the user stays on this screen.
			model = veri.PlanGetir();
			
			if(model.getCALISMA_GRUBU() == null)
			{
				Uyarilar uyari = new Uyarilar();
				uyari.OlumluOlumsuzMesaj(anaform_en.this, "Plan not ready", "Currently the working group not yet created a work plan", false);
			}
			else
			{
				try
				{
					// Each service is started in its own try block, so a failure starting one does
					// not stop the others or the move to PlanListesi_En.
					startService(new Intent(anaform_en.this, LokasyonGonder.class));
				}
				catch(Exception ex)
				{
					
				}
				try
				{
					startService(new Intent(anaform_en.this, MesajKontrol.class));
				}
				catch(Exception ex)
				{
					
				}
				try
				{
					startService(new Intent(anaform_en.this, ServisKontrolu.class));
				}
				catch(Exception ex)
				{
					
				}
				
				Intent intent = new Intent(anaform_en.this, PlanListesi_En.class);
			
				startActivity(intent);
			}
			
		} 
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = Yardimcilar.HorizontalProgDialog(anaform_en.this, 100, "Please wait", "Preparing your work plan");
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

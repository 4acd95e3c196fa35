/*
 * Collects an amount and a description for a chosen stock item and submits them in the background.
 * onCreate wires the views and starts ZaiyatMalzemeGetir, which fetches a stock list for the
 * PlanId and PerId in default SharedPreferences and fills the spinner. Picking an entry copies its
 * STOK_ID into stokid. The save button checks the inputs, copies them into miktar and aciklama,
 * and starts ZaiyatiGonder, which sends them with stokid and the same preference ids and reports
 * the returned status. These fields carry the values between the UI thread and the two tasks.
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

import com.fennedex.araclar.Uyarilar;
import com.fennedex.araclar.Yardimcilar;
import com.fennedex.model.PersonelToplamAlisStok;
import com.fennedex.siniflar.PersonelToplamAlisStokIslemler;
import com.fennedex.siniflar.ZaiyatIslemleri;

import java.util.ArrayList;

public class zaiyat_giris extends Activity {
	EditText editZaiyatMiktar;
	Spinner spinZaiyatStok;
	Button btnZaiyatKaydet;
	EditText editAciklama;
	/**
	 * Written on the worker thread in doInBackground and read on the UI thread in onPostExecute,
	 * which AsyncTask runs only after doInBackground returns.
	 */
	ArrayList<PersonelToplamAlisStok> listToplamStok;
	ArrayAdapter<PersonelToplamAlisStok> adp;
	/**
	 * Stays 0, the int default, until the spinner reports a selection, so a submit before any
	 * selection sends stock id 0.
	 */
	int stokid;
	int miktar;
	String aciklama;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zaiyat_giris);

		editZaiyatMiktar = (EditText) findViewById(R.id.editZaiyatMiktar);
		spinZaiyatStok = (Spinner) findViewById(R.id.spinZaiyatStok);
		btnZaiyatKaydet = (Button) findViewById(R.id.btnZaiyatKaydet);
		editAciklama = (EditText) findViewById(R.id.editAciklama);

		btnZaiyatKaydet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The check uses the raw text length, so input of only spaces passes here. An
				// amount of spaces trims to "" and fails parseInt, which shows the warning, while
				// a description of spaces is sent as an empty string.
				if (editZaiyatMiktar.getText().length() > 0
						&& editAciklama.getText().length() > 0) {
					// Amount and description are copied into fields here because the background
					// task reads these fields, not the views. An amount that is not a whole
					// number within int range is refused like an empty one.
					try {
						// Example: " 25 " trims to "25" and miktar becomes 25, while "2.5" or
						// "3000000000" throws NumberFormatException.
						miktar = Integer.parseInt(editZaiyatMiktar.getText()
								.toString().trim());
					} catch (NumberFormatException e) {
						Uyarilar uyari = new Uyarilar();
						uyari.OlumluOlumsuzMesaj(zaiyat_giris.this, "Eksik bilgi",
								"Lütfen miktarı yazınız", false);
						return;
					}
					aciklama = editAciklama.getText().toString().trim();
					new ZaiyatiGonder().execute();
				} else {
					Uyarilar uyari = new Uyarilar();
					uyari.OlumluOlumsuzMesaj(zaiyat_giris.this, "Eksik bilgi",
							"Lütfen miktarı yazınız", false);
				}
			}
		});

		spinZaiyatStok
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// The spinner's adapter holds only PersonelToplamAlisStok items from
						// onPostExecute, so this cast matches what was bound.
						PersonelToplamAlisStok model = (PersonelToplamAlisStok) (spinZaiyatStok
								.getItemAtPosition(position));
						stokid=model.getSTOK_ID();
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

		// onPreExecute runs on this thread inside execute, so an exception from it or from execute
		// itself lands in this catch. Failures inside doInBackground do not.
		try {
			new ZaiyatMalzemeGetir().execute();
		} catch (Exception hata) {
			Uyarilar uyari = new Uyarilar();
			uyari.OlumluOlumsuzMesaj(this, "Bak bu olmadı iste", hata
					.getMessage().toString(), false);
		}
	}

	/**
	 * Runs the stock lookup off the UI thread and binds the result to the spinner. Missing PlanId
	 * or PerId preferences fall back to 0, and the third argument here is 1.
	 */
	private class ZaiyatMalzemeGetir extends AsyncTask<Void, Integer, Void> {
		ProgressDialog dialog;

		@Override
		protected Void doInBackground(Void... params) {
			PersonelToplamAlisStokIslemler islemler = new PersonelToplamAlisStokIslemler(
					zaiyat_giris.this);
			SharedPreferences sp = PreferenceManager
					.getDefaultSharedPreferences(zaiyat_giris.this);
			listToplamStok = new ArrayList<PersonelToplamAlisStok>();
			listToplamStok = islemler.TeslimEdilmisToplamStok(sp.getInt(
					"PlanId", 0), sp.getInt("PerId", 0), 1);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Each spinner row shows the toString text of its item, which is how ArrayAdapter
			// renders plain objects.
			adp = new ArrayAdapter<PersonelToplamAlisStok>(zaiyat_giris.this,
					android.R.layout.simple_spinner_item, listToplamStok);
			adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinZaiyatStok.setAdapter(adp);
			// The dialog shown in onPreExecute is closed only here, so it stays up until the list
			// is bound.
			dialog.dismiss();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = Yardimcilar.HorizontalProgDialog(zaiyat_giris.this, 100,
					"Lutfen bekleyiniz", "Stok Bilginiz Getiriliyor");
			// Non-cancelable, so back or an outside touch cannot close the dialog while the lookup
			// runs.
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
	 * Sends the selected stock id, amount and description with the PlanId and PerId preferences,
	 * then reports the result on the UI thread.
	 */
	private class ZaiyatiGonder extends AsyncTask<Void, Integer, Void> {
		ProgressDialog dialog;
		/**
		 * Return value of ZaiyatGonder. onPostExecute treats 1 as success and every other value,
		 * including the default 0, as failure.
		 */
		int durum;
		@Override
		protected Void doInBackground(Void... params) {
			SharedPreferences sp = PreferenceManager
					.getDefaultSharedPreferences(zaiyat_giris.this);
			ZaiyatIslemleri islemler = new ZaiyatIslemleri(zaiyat_giris.this);
			durum=islemler.ZaiyatGonder(stokid, miktar, sp.getInt("PlanId", 0),
					sp.getInt("PerId", 0), aciklama);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (durum == 1) {
				Uyarilar uyari = new Uyarilar();
				uyari.OlumluOlumsuzMesaj(zaiyat_giris.this, "Islem basarili", "Kayit islemi basarili", true);
			} else {
				Uyarilar uyari = new Uyarilar();
				uyari.OlumluOlumsuzMesaj(zaiyat_giris.this, "Islem Basarisiz", "Lutfen tekrar deneyiniz",
						true);
			}
			dialog.dismiss();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = Yardimcilar.HorizontalProgDialog(zaiyat_giris.this, 100,
					"Lutfen bekleyiniz", "Zaiyat Bilgisi Gönderiliyor");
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

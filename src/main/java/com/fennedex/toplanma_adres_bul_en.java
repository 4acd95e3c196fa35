/*
 * English form that turns a typed address into a gathering area. After both fields are checked,
 * AdresBul geocodes the address in the background and keeps the first match. Its coordinates are
 * then handed, together with the id of the plan in Sabitler.calismaPlanModel, to the English
 * Uyarilar dialog that saves the area.
 */
package com.fennedex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fennedex.araclar.Sabitler;
import com.fennedex.araclar.Uyarilar;
import com.fennedex.araclar.Yardimcilar;

import java.util.List;
import java.util.Locale;

/**
 * English twin of toplanma_adres_bul, for the plan chosen in the plan list.
 */
public class toplanma_adres_bul_en extends Activity {
	EditText editAlanAdi, editAdres;
	Button btnAdresBul;
	String alanAdi, adres;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.toplanma_adres_bul_en);
		editAlanAdi = (EditText) findViewById(R.id.editAlanAdi);
		editAdres = (EditText) findViewById(R.id.editAdres);
		btnAdresBul = (Button) findViewById(R.id.btnAdresBul);

		btnAdresBul.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimmed first, so fields holding only spaces fail the check.
				alanAdi = editAlanAdi.getText().toString().trim();
				adres = editAdres.getText().toString().trim();
				if (alanAdi.length() > 0 && adres.length() > 0) {
					new AdresBul().execute();
				} else {
					Uyarilar uyari = new Uyarilar();
					uyari.OlumluOlumsuzMesaj(toplanma_adres_bul_en.this, "Missing information", "Please write the area name and the address", false);
				}
			}
		});
	}

	private class AdresBul extends AsyncTask<Void, Integer, Void> {
		ProgressDialog dialog;
		/**
		 * The first match; null when the geocoder found nothing or threw, and onPostExecute reads
		 * that as not found.
		 */
		Address bulunan;

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// A blocking geocoder lookup, run off the UI thread; only one result is requested.
				List<Address> adresler = new Geocoder(toplanma_adres_bul_en.this, Locale.getDefault()).getFromLocationName(adres, 1);
				if (adresler != null && adresler.size() > 0) {
					bulunan = adresler.get(0);
				}
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = Yardimcilar.HorizontalProgDialog(toplanma_adres_bul_en.this, 100, "Please wait", "Searching the address");
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			dialog.dismiss();
			if (bulunan != null) {
				// The plan id is taken from the chosen plan model rather than from the local
				// database.
				int planid = Sabitler.calismaPlanModel.getID();
				// Latitude and longitude are passed as decimal text, e.g. 41.0 becomes "41.0".
				Uyarilar.EnPlanAlanKayitUyari(String.valueOf(bulunan.getLatitude()), String.valueOf(bulunan.getLongitude()),
						planid, toplanma_adres_bul_en.this, alanAdi).show();
			} else {
				Uyarilar uyari = new Uyarilar();
				uyari.OlumluOlumsuzMesaj(toplanma_adres_bul_en.this, "Address not found", "The address you wrote was not found", false);
			}
		}
	}
}

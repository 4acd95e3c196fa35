/*
 * Form for handing out the user's received stock. StoklariGetir fills the spinner in the
 * background with delivered stock for the plan and person in preferences. The camera writes a
 * facade photo to a file, which is then scaled. Saving checks the inputs, takes the last known fix
 * and reverse-geocodes it off the UI thread, then passes everything through static Sabitler fields
 * to DagitimGonder. A photo has to be taken first, because fotoAdi is set only after a successful
 * capture and decode.
 */
package com.fennedex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.fennedex.araclar.FotoGonder;
import com.fennedex.araclar.Sabitler;
import com.fennedex.araclar.Uyarilar;
import com.fennedex.araclar.Yardimcilar;
import com.fennedex.model.PersonelToplamAlisStok;
import com.fennedex.siniflar.DagitimGonder;
import com.fennedex.siniflar.PersonelToplamAlisStokIslemler;
import com.fennedex.siniflar.Takipci;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Records a distribution of the user's received stock: amount, building no, facade photo and the
 * place from the current fix, reverse-geocoded as in yeni_mekan_formu.
 */
public class stok_dagitim_formu extends Activity {
	/**
	 * Request code that ties the camera result back to this form in onActivityResult.
	 */
	static final int KAMERA_ISTEGI = 1;
	Spinner spinDagitimStok;
	EditText editDagitimMiktar, editBinaNo;
	Button btnFotoCek, btnDagitimKaydet;
	ArrayList<PersonelToplamAlisStok> stoklar;
	/**
	 * STOK_ID of the spinner's selected item; it stays 0 until a selection event arrives.
	 */
	int stokid;
	/**
	 * Copied from the fix on the UI thread before LokasyonAl starts, then read by its background
	 * step.
	 */
	double latitude, longitude;
	/**
	 * Address text built by LokasyonAl; it is empty when the geocoder found nothing or threw.
	 */
	String adres;
	/** Where the camera writes the photo, and its name once it has been scaled. */
	File foto;
	String fotoAdi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stok_dagitim_formu);
		spinDagitimStok = (Spinner) findViewById(R.id.spinDagitimStok);
		editDagitimMiktar = (EditText) findViewById(R.id.editDagitimMiktar);
		editBinaNo = (EditText) findViewById(R.id.editBinaNo);
		btnFotoCek = (Button) findViewById(R.id.btnFotoCek);
		btnDagitimKaydet = (Button) findViewById(R.id.btnDagitimKaydet);

		spinDagitimStok.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The adapter set by StoklariGetir holds PersonelToplamAlisStok items, so this
				// cast matches it.
				stokid = ((PersonelToplamAlisStok) spinDagitimStok.getItemAtPosition(position)).getSTOK_ID();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		btnFotoCek.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(stok_dagitim_formu.this);
				// A new file for each press, under the app's external pictures folder. It is named
				// from PerId (0 when unset) and the current milliseconds, e.g.
				// cephe_7_<millis>.jpg.
				foto = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
						"cephe_" + sp.getInt("PerId", 0) + "_" + System.currentTimeMillis() + ".jpg");
				Intent kamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// EXTRA_OUTPUT makes the camera write the full image to this file rather than
				// return a thumbnail in the intent, which is why onActivityResult reads the file
				// and ignores data.
				kamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(foto));
				startActivityForResult(kamera, KAMERA_ISTEGI);
			}
		});

		btnDagitimKaydet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The amount is checked untrimmed and the building number trimmed. fotoAdi is null
				// until a photo has been taken and decoded.
				if (editDagitimMiktar.getText().length() == 0 || editBinaNo.getText().toString().trim().length() == 0 || fotoAdi == null) {
					Uyarilar uyari = new Uyarilar();
					uyari.OlumluOlumsuzMesaj(stok_dagitim_formu.this, "Eksik Bilgi", "Lütfen miktarı, bina numarasını ve cephe fotoğrafını giriniz", false);
					return;
				}
				// Takipci only reads the last fix reported by GPS or the network, so the position
				// can be old.
				Takipci takipci = new Takipci(stok_dagitim_formu.this);
				if (!takipci.canGetLocation()) {
					Uyarilar uyari = new Uyarilar();
					uyari.OlumluOlumsuzMesaj(stok_dagitim_formu.this, "Konum Bulunamadı", "Konumunuz alınamadı, lütfen GPS açıkken tekrar deneyiniz.", false);
					return;
				}
				latitude = takipci.getLatitude();
				longitude = takipci.getLongitude();
				new LokasyonAl().execute();
			}
		});

		new StoklariGetir().execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful capture for KAMERA_ISTEGI is handled; other results leave fotoAdi
		// unchanged.
		if (requestCode == KAMERA_ISTEGI && resultCode == RESULT_OK && foto != null) {
			Bitmap cekilen = BitmapFactory.decodeFile(foto.getPath());
			// decodeFile gives null when the file is missing or is not an image. fotoAdi then
			// stays unset, so the save check keeps asking for a photo.
			if (cekilen != null) {
				// The bitmap and the same path go to FotoGonder for scaling; only the file name is
				// kept, for Sabitler.
				FotoGonder.getResizedBitmap(cekilen, foto.getPath(), this);
				fotoAdi = foto.getName();
			}
		}
	}

	private class LokasyonAl extends AsyncTask<Void, Integer, Void> {
		ProgressDialog dialog;

		@Override
		protected Void doInBackground(Void... params) {
			StringBuilder sb = new StringBuilder();
			try {
				// Geocoder does blocking I/O, hence the background step; at most one address is
				// requested.
				List<Address> adresler = new Geocoder(stok_dagitim_formu.this, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
				if (adresler.size() > 0) {
					Address address = adresler.get(0);
					// getMaxAddressLineIndex is -1 when there are no lines, and then only the
					// country is added. For example, lines L0 and L1 with country C give "L0 L1 C
					// " with a trailing space.
					for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
						sb.append(address.getAddressLine(i)).append(" ");
					}
					sb.append(address.getCountryName()).append(" ");
				}
			} catch (Exception e) {
			}
			// Any geocoder exception is swallowed and leaves adres empty, which onPostExecute
			// treats as failure.
			adres = sb.toString();
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = Yardimcilar.HorizontalProgDialog(stok_dagitim_formu.this, 100, "Lütfen bekleyiniz", "Lokasyon bilginiz alınıyor");
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			dialog.dismiss();
			// With no address nothing is sent, and the user can press save again.
			if (adres.length() == 0) {
				Toast.makeText(stok_dagitim_formu.this, "Adres alinamadi,lutfen tekrar deneyiniz", Toast.LENGTH_SHORT).show();
				return;
			}
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(stok_dagitim_formu.this);
			// X holds the latitude and Y the longitude as decimal text, e.g. 41.0 becomes "41.0".
			Sabitler.dagitimAdres = adres;
			Sabitler.dagitimX = String.valueOf(latitude);
			Sabitler.dagitimY = String.valueOf(longitude);
			Sabitler.dagitimPerId = sp.getInt("PerId", 0);
			Sabitler.dagitimPlanId = sp.getInt("PlanId", 0);
			// The amount is parsed from the trimmed field text.
			Sabitler.dagitimMiktar = Integer.parseInt(editDagitimMiktar.getText().toString().trim());
			Sabitler.dagitimFotoAdi = fotoAdi;
			Sabitler.dagitimStokId = stokid;
			Sabitler.dagitimBinaNo = editBinaNo.getText().toString().trim();
			Sabitler.conn = stok_dagitim_formu.this;
			// Every Sabitler field is assigned before DagitimGonder starts; the photo File is
			// passed as its argument, with false as the constructor flag.
			new DagitimGonder(false).execute(foto);
		}
	}

	private class StoklariGetir extends AsyncTask<Void, Integer, Void> {
		ProgressDialog dialog;

		@Override
		protected Void doInBackground(Void... params) {
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(stok_dagitim_formu.this);
			// Loads stock for PlanId and PerId from preferences (0 when unset), with 1 as the
			// third argument.
			stoklar = new PersonelToplamAlisStokIslemler(stok_dagitim_formu.this).TeslimEdilmisToplamStok(sp.getInt("PlanId", 0), sp.getInt("PerId", 0), 1);
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = Yardimcilar.HorizontalProgDialog(stok_dagitim_formu.this, 100, "Lütfen bekleyiniz", "Stok bilginiz getiriliyor");
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Set on the UI thread after the background load; each item is shown through its
			// toString.
			ArrayAdapter<PersonelToplamAlisStok> adp = new ArrayAdapter<PersonelToplamAlisStok>(stok_dagitim_formu.this, android.R.layout.simple_spinner_item, stoklar);
			adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinDagitimStok.setAdapter(adp);
			dialog.dismiss();
		}
	}
}

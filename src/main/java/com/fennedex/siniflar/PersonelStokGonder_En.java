/*
 * Runs one staff stock issue off the UI thread and reports the result in English. onPreExecute
 * shows a progress dialog that cannot be cancelled. doInBackground sends the plan, stock, quantity
 * and staff ids held in the shared Sabitler fields, with the current time, through
 * PlanStokCikisIslemleri.PersonelStokCikisi. onPostExecute then reads the stored durum code. Those
 * Sabitler fields must be set before execute is called.
 */
package com.fennedex.siniflar;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.fennedex.araclar.Sabitler;
import com.fennedex.araclar.Uyarilar;
import com.fennedex.araclar.Yardimcilar;
import com.fennedex.teslim_edilmis_stok_toplami_en;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class PersonelStokGonder_En extends AsyncTask<Void, Integer, Void> {
	int toplammiktar;
	/**
	 * Status written on the worker thread and read in onPostExecute. Only 1 counts as success, so
	 * the default 0 also leads to the failure message.
	 */
	int durum;
	ProgressDialog dialog;

	@SuppressLint("SimpleDateFormat") @Override
	protected Void doInBackground(Void... params) {
		toplammiktar = Sabitler.miktar;
		Calendar c = Calendar.getInstance();
		// Gives two-digit day and month, four-digit year, then 24-hour time after a space.
		// PersonelStokCikisi turns that space into %20 before sending.
		SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
		String strDate = sdf.format(c.getTime());
		PreferenceManager.getDefaultSharedPreferences(Sabitler.conn);

		PlanStokCikisIslemleri islemler = new PlanStokCikisIslemleri(
				Sabitler.conn);
		// Personele stok cikisini islemi yapiliyor.
		durum = islemler.PersonelStokCikisi(Sabitler.calismaPlanModel.getID(),
				Sabitler.stokid, Sabitler.miktar, Sabitler.perid, strDate);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// The dialog is dismissed before the next screen starts. That screen opens only once the
		// service has recorded the issue.
		dialog.dismiss();
		// Any code other than 1, including 0 from a call that threw, shows the error and keeps the
		// user on the current screen.
		if (durum != 1) {
			Uyarilar uyari = new Uyarilar();
			uyari.OlumluOlumsuzMesaj(Sabitler.conn, "Unsuccessful", "Please try again.", false);
			return;
		}
		Sabitler.conn.startActivity(new Intent(Sabitler.conn,
				teslim_edilmis_stok_toplami_en.class));
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		dialog = Yardimcilar.HorizontalProgDialog(Sabitler.conn, 100,
				"Please Wait", "");
		dialog.setCancelable(false);
		dialog.show();
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		dialog.incrementProgressBy(values[0]);
	}

}

/*
 * Posts the same Sabitler plan and area fields through ToplanmaAlaniKaydet as the Turkish task. It
 * shows an English "Please Wait" dialog with an empty message while the request runs, then reports
 * the outcome in English.
 */
package com.fennedex.siniflar;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.fennedex.araclar.Sabitler;
import com.fennedex.araclar.Uyarilar;
import com.fennedex.araclar.Yardimcilar;

public class ToplanmaAlaniGonderEn extends AsyncTask<Void, Integer, Void> {
	ProgressDialog dialog;
	/**
	 * Written by doInBackground and checked in onPostExecute; it stays 0 unless
	 * ToplanmaAlaniKaydet returns another value.
	 */
	int durum;
	@Override
	protected Void doInBackground(Void... params) {
		ToplanmaAlaniIslemleri islemler=new ToplanmaAlaniIslemleri(Sabitler.conn);
		durum=islemler.ToplanmaAlaniKaydet(Sabitler.planid, Sabitler.toplanma_alan_adi, Sabitler.toplanma_kayit_x, Sabitler.toplanma_kayit_y);
		
		return null;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		dialog=Yardimcilar.HorizontalProgDialog(Sabitler.conn, 100, "Please Wait", "");
		dialog.setCancelable(false);
		dialog.show();
	}
	
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		dialog.dismiss();
		Uyarilar uyari=new Uyarilar();
		// Any status other than 1 gives "Unsuccessful"; only the success branch passes true to
		// OlumluOlumsuzMesaj.
		if(durum==1)
			uyari.OlumluOlumsuzMesaj(Sabitler.conn, "OK", "Successful", true);
		else
			uyari.OlumluOlumsuzMesaj(Sabitler.conn, "Unsuccessful", "Please try again.", false);
	}
	
	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
	}

}

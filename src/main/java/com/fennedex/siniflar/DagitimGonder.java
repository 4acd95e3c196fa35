/*
 * Works in two steps inside doInBackground. First it uploads the photo with
 * FotoGonder.CepheFotoYolla. Only if that reports success does it call DagitimKaydet with the
 * values read from Sabitler. Sabitler.conn supplies the Context for the upload, the save and both
 * dialogs. durum decides which message onPostExecute shows.
 */
package com.fennedex.siniflar;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.fennedex.araclar.FotoGonder;
import com.fennedex.araclar.Sabitler;
import com.fennedex.araclar.Uyarilar;
import com.fennedex.araclar.Yardimcilar;

import java.io.File;

/**
 * Uploads the facade photo given to execute by FTP, then, once it is there, records the
 * distribution whose values were set in the Sabitler.dagitim* fields, and shows the outcome in the
 * screen's language.
 */
public class DagitimGonder extends AsyncTask<File, Integer, Void> {
	ProgressDialog dialog;
	/**
	 * 1 means saved; it keeps its default 0 when the upload fails, because the save is then
	 * skipped.
	 */
	int durum;
	/**
	 * Picks the English or Turkish texts for the progress dialog and the result messages.
	 */
	boolean ingilizce;

	public DagitimGonder(boolean ingilizce) {
		this.ingilizce = ingilizce;
	}

	@Override
	protected Void doInBackground(File... foto) {
		// Only the first file passed to execute is uploaded. A failed upload returns early, so no
		// distribution is recorded without its photo.
		if (!FotoGonder.CepheFotoYolla(foto[0], Sabitler.conn)) {
			return null;
		}
		WPlanDagitimIslemler islemler = new WPlanDagitimIslemler(Sabitler.conn);
		durum = islemler.DagitimKaydet(Sabitler.dagitimPlanId, Sabitler.dagitimPerId, Sabitler.dagitimStokId, Sabitler.dagitimMiktar,
				Sabitler.dagitimAdres, Sabitler.dagitimX, Sabitler.dagitimY, Sabitler.dagitimFotoAdi, Sabitler.dagitimBinaNo);
		return null;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		dialog = ingilizce ? Yardimcilar.HorizontalProgDialog(Sabitler.conn, 100, "Please wait", "Sending distribution")
				: Yardimcilar.HorizontalProgDialog(Sabitler.conn, 100, "Lutfen bekleyiniz", "Dagitim bilgisi gonderiliyor");
		dialog.setCancelable(false);
		dialog.show();
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		dialog.dismiss();
		Uyarilar uyari = new Uyarilar();
		// Any value other than 1 shows the retry message, including the 0 left by a failed upload.
		// Only the success message passes true as the last argument.
		if (durum == 1) {
			uyari.OlumluOlumsuzMesaj(Sabitler.conn, ingilizce ? "Successful" : "Islem basarili", ingilizce ? "Distribution saved" : "Dagitim kaydedildi", true);
		} else {
			uyari.OlumluOlumsuzMesaj(Sabitler.conn, ingilizce ? "Unsuccessful" : "Islem Basarisiz", ingilizce ? "Please try again." : "Lutfen tekrar deneyiniz", false);
		}
	}
}

/*
 * Shows the plan's gathering areas and opens directions to one of them. The plan id comes from the
 * local Veritabani, and AlanlariGetir loads the areas through ToplanmaAlaniIslemleri off the UI
 * thread. A tap combines the last known fix, the area's LOK_X,LOK_Y and the chosen travel mode
 * into an intent built by Yardimcilar.yolTarifi.
 */
package com.fennedex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.fennedex.araclar.Uyarilar;
import com.fennedex.araclar.Veritabani;
import com.fennedex.araclar.Yardimcilar;
import com.fennedex.model.MesafeModlari;
import com.fennedex.model.ToplanmaBolgeleriModel;
import com.fennedex.siniflar.Takipci;
import com.fennedex.siniflar.ToplanmaAlaniIslemleri;

import java.util.ArrayList;

/**
 * Lists the plan's gathering areas; a tapped area opens directions to it from the current fix.
 */
public class toplanma_alan_tarifi extends Activity {
	Spinner spinMesafeModu;
	ListView listToplanmaAlanlari;
	ArrayList<ToplanmaBolgeleriModel> alanlar;
	int planid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.toplanma_alan_tarifi);
		spinMesafeModu = (Spinner) findViewById(R.id.spinMesafeModu);
		listToplanmaAlanlari = (ListView) findViewById(R.id.listToplanmaAlanlari);
		// Travel modes come from Yardimcilar.mesafeModlari with the two labels; the selected one
		// is read again on each tap.
		spinMesafeModu.setAdapter(new ArrayAdapter<MesafeModlari>(this, android.R.layout.simple_spinner_item,
				Yardimcilar.mesafeModlari("Araç ile", "Yürüyerek")));
		// Read here, before AlanlariGetir starts, because its background step uses it.
		planid = new Veritabani(toplanma_alan_tarifi.this).PlanId();

		listToplanmaAlanlari.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ToplanmaBolgeleriModel alan = (ToplanmaBolgeleriModel) listToplanmaAlanlari.getItemAtPosition(position);
				// A new Takipci for each tap reads the last known fix at that moment; without one,
				// no intent is started.
				Takipci takipci = new Takipci(toplanma_alan_tarifi.this);
				if (takipci.canGetLocation()) {
					// The destination is LOK_X and LOK_Y joined by a comma, e.g. "41.0" and "29.0"
					// give "41.0,29.0".
					startActivity(Yardimcilar.yolTarifi(takipci.getLatitude(), takipci.getLongitude(),
							alan.getLOK_X() + "," + alan.getLOK_Y(), (MesafeModlari) spinMesafeModu.getSelectedItem()));
				} else {
					Uyarilar uyari = new Uyarilar();
					uyari.OlumluOlumsuzMesaj(toplanma_alan_tarifi.this, "Konum Bulunamadı", "Konumunuz alınamadı, lütfen GPS açıkken tekrar deneyiniz.", false);
				}
			}
		});

		new AlanlariGetir().execute();
	}

	private class AlanlariGetir extends AsyncTask<Void, Integer, Void> {
		ProgressDialog dialog;

		@Override
		protected Void doInBackground(Void... params) {
			// Returns an empty list when the service call fails, so onPostExecute always gets a
			// list.
			alanlar = new ToplanmaAlaniIslemleri(toplanma_alan_tarifi.this).ToplanmaAlanlari(planid);
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = Yardimcilar.HorizontalProgDialog(toplanma_alan_tarifi.this, 100, "Lütfen bekleyiniz", "Toplanma alanları getiriliyor");
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Each row shows the area's toString in listview_satir. An empty list, whether from no
			// areas or a failed call, also brings up the notice below.
			listToplanmaAlanlari.setAdapter(new ArrayAdapter<ToplanmaBolgeleriModel>(toplanma_alan_tarifi.this, R.layout.listview_satir, alanlar));
			dialog.dismiss();
			if (alanlar.size() == 0) {
				Uyarilar uyari = new Uyarilar();
				uyari.OlumluOlumsuzMesaj(toplanma_alan_tarifi.this, "Toplanma Alanı Yok", "Bu plana henüz toplanma alanı tanımlanmamış", false);
			}
		}
	}
}

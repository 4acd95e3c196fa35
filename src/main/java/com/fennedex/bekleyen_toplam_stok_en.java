/*
 * Lists the stock items of the current plan with English texts, and opens a stock dialog for
 * whichever item is tapped. BekleyenStokDurumu runs CikisListesi in the background for the id of
 * the plan held in Sabitler.calismaPlanModel. Its onPostExecute then reads the rows from the local
 * database, binds them to the list and closes the progress dialog.
 */
package com.fennedex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fennedex.araclar.Sabitler;
import com.fennedex.araclar.Uyarilar;
import com.fennedex.araclar.Veritabani;
import com.fennedex.araclar.Yardimcilar;
import com.fennedex.model.PlanStokCikisModel;
import com.fennedex.siniflar.PlanStokCikisIslemleri;

import java.util.ArrayList;

public class bekleyen_toplam_stok_en extends Activity {

	
	ListView listBekleyenToplamStok;
	
	ArrayAdapter<PlanStokCikisModel> adp;
	
	ArrayList<PlanStokCikisModel> stokList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bekleyen_toplam_stok_en);
		
		listBekleyenToplamStok = (ListView) findViewById(R.id.listBekleyenToplamStok);
		
		listBekleyenToplamStok.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Each row's item is a PlanStokCikisModel from stokList, and it is passed to
				// En_StokAlisYapUyari together with this activity.
				PlanStokCikisModel model = (PlanStokCikisModel) listBekleyenToplamStok.getItemAtPosition(arg2);
				
				AlertDialog uyari = Uyarilar.En_StokAlisYapUyari(bekleyen_toplam_stok_en.this, model , bekleyen_toplam_stok_en.this);
				uyari.show();
			}
		});
		
		new BekleyenStokDurumu().execute();		
	
		
	}
	
	public class BekleyenStokDurumu extends AsyncTask<Void, Integer, Void>
	{
		ProgressDialog dialog;
		
		/**
		 * Holds the default preferences once doInBackground has run; getSp returns null before
		 * that.
		 */
		private SharedPreferences sp;

		@Override
		protected Void doInBackground(Void... params) {
			setSp(PreferenceManager.getDefaultSharedPreferences(bekleyen_toplam_stok_en.this));
	        
	        // The plan id comes from the globally held work plan
	        int planid = Sabitler.calismaPlanModel.getID();
	        
	        stokList = new ArrayList<PlanStokCikisModel>();
			
			PlanStokCikisIslemleri islemler = new PlanStokCikisIslemleri(bekleyen_toplam_stok_en.this);
			
			islemler.CikisListesi(planid, bekleyen_toplam_stok_en.this);
			
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
			Veritabani veri = new Veritabani(bekleyen_toplam_stok_en.this);
			stokList = new ArrayList<PlanStokCikisModel>();
			
			// The adapter is rebuilt from the database on every run, so the list shows whatever
			// the database holds after CikisListesi has run.
			stokList = veri.PlanStokCikis();
			
			adp = new ArrayAdapter<PlanStokCikisModel>(bekleyen_toplam_stok_en.this, R.layout.listview_satir, stokList);
			
			listBekleyenToplamStok.setAdapter(adp);
						
			// Dismissed only after the adapter is set; no progress is published, so the bar stays
			// where it opened.
			dialog.dismiss();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			dialog = Yardimcilar.HorizontalProgDialog(bekleyen_toplam_stok_en.this, 100, "Waiting", "Material List Importing");
			dialog.setCancelable(false);
			dialog.show();
			
		}
		
		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			dialog.incrementProgressBy(values[0]);
		}

		public SharedPreferences getSp() {
			return sp;
		}

		public void setSp(SharedPreferences sp) {
			this.sp = sp;
		}
		
	}
}

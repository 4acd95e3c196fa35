/*
 * Lists the stock items of the plan whose id is stored under "PlanId", and opens a stock dialog
 * for whichever item is tapped. onCreate wires the click handler and starts BekleyenStokDurumu.
 * Its background step runs CikisListesi for that plan id, and its onPostExecute reads the rows
 * from the local database and binds them to the list.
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

import com.fennedex.araclar.Uyarilar;
import com.fennedex.araclar.Veritabani;
import com.fennedex.araclar.Yardimcilar;
import com.fennedex.model.PlanStokCikisModel;
import com.fennedex.siniflar.PlanStokCikisIslemleri;

import java.util.ArrayList;

public class bekleyen_toplam_stok extends Activity {

	
	ListView listBekleyenToplamStok;
	
	ArrayAdapter<PlanStokCikisModel> adp;
	
	ArrayList<PlanStokCikisModel> stokList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bekleyen_toplam_stok);
		
		listBekleyenToplamStok = (ListView) findViewById(R.id.listBekleyenToplamStok);
		
		listBekleyenToplamStok.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// The list holds the PlanStokCikisModel objects put in the adapter, so the cast
				// holds; each row shows the item's toString in a listview_satir row.
				PlanStokCikisModel model = (PlanStokCikisModel) listBekleyenToplamStok.getItemAtPosition(arg2);
				
				AlertDialog uyari = Uyarilar.StokAlisYapUyari(bekleyen_toplam_stok.this, model , bekleyen_toplam_stok.this);
				uyari.show();
			}
		});
		
		
		new BekleyenStokDurumu().execute();		
	
	}
	
	public class BekleyenStokDurumu extends AsyncTask<Void, Integer, Void>
	{
		ProgressDialog dialog;

		@Override
		protected Void doInBackground(Void... params) {
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(bekleyen_toplam_stok.this);
	        // Falls back to 0 when no plan id has been stored.
	        int planid = sp.getInt("PlanId", 0);
	        
	        stokList = new ArrayList<PlanStokCikisModel>();
			
			PlanStokCikisIslemleri islemler = new PlanStokCikisIslemleri(bekleyen_toplam_stok.this);
			
			// Its return value is not used; onPostExecute runs only after this call returns, so
			// the database read there always happens after it.
			islemler.CikisListesi(planid, bekleyen_toplam_stok.this);
			
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
			// The stock list is read back from the local database
			Veritabani veri = new Veritabani(bekleyen_toplam_stok.this);
			stokList = new ArrayList<PlanStokCikisModel>();
			
			stokList = veri.PlanStokCikis();
			
			adp = new ArrayAdapter<PlanStokCikisModel>(bekleyen_toplam_stok.this, R.layout.listview_satir, stokList);
			
			listBekleyenToplamStok.setAdapter(adp);
						
			// The dialog is dismissed only after the adapter is set; this task publishes no
			// progress, so onProgressUpdate is not reached here.
			dialog.dismiss();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			dialog = Yardimcilar.HorizontalProgDialog(bekleyen_toplam_stok.this, 100, "Lutfen bekleyiniz", "Malzeme Listesi Hazırlanıyor");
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

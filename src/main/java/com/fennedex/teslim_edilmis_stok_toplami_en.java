/*
 * The English screen for delivered stock totals. It takes the plan id from the static
 * Sabitler.calismaPlanModel instead of SharedPreferences. onCreate sets the row-click listener and
 * starts TeslimAlinanStokDurumu. The task shows a non-cancelable progress dialog, fetches the
 * totals on a worker thread, and binds them in onPostExecute. A tapped row's model goes to
 * Uyarilar.EnStokCikisUyari.
 */
package com.fennedex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fennedex.araclar.Sabitler;
import com.fennedex.araclar.Uyarilar;
import com.fennedex.araclar.Yardimcilar;
import com.fennedex.model.WTeslimEdilmis_Plan_StokToplam_Model;
import com.fennedex.siniflar.WTeslimEdilmis_Plan_StokToplam_Islemler;

import java.util.ArrayList;

public class teslim_edilmis_stok_toplami_en extends Activity {
	ListView listTeslimEdilmisStok;
	ArrayAdapter<WTeslimEdilmis_Plan_StokToplam_Model>stokAdp;
	ArrayList<WTeslimEdilmis_Plan_StokToplam_Model>stokList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout name differs from the Turkish screen, but it must still contain a view with
		// the id listTeslimEdilmisStok.
		setContentView(R.layout.teslim_edilmis_stok_cikis_toplami_en);
		
		listTeslimEdilmisStok=(ListView)findViewById(R.id.listTeslimEdilmisStok);
		
		listTeslimEdilmisStok.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				WTeslimEdilmis_Plan_StokToplam_Model model=(WTeslimEdilmis_Plan_StokToplam_Model)listTeslimEdilmisStok.getItemAtPosition(position);
				
				AlertDialog uyari=Uyarilar.EnStokCikisUyari(teslim_edilmis_stok_toplami_en.this, model, teslim_edilmis_stok_toplami_en.this);
				uyari.show();
				
			}
		});
		TeslimAlinanStokDurumu durumu=new TeslimAlinanStokDurumu();
		// Rows, and so clicks, only appear after onPostExecute sets the adapter.
		durumu.execute();
	}
	public class TeslimAlinanStokDurumu extends AsyncTask<Void, Integer, Void>{
		ProgressDialog dialog;
		
		@Override
		protected Void doInBackground(Void... params) {
		// The static plan model is read on the worker thread, so it must already be set when the
		// task runs.
		int planid=Sabitler.calismaPlanModel.getID();
		stokList=new ArrayList<WTeslimEdilmis_Plan_StokToplam_Model>();
		WTeslimEdilmis_Plan_StokToplam_Islemler islemler=new WTeslimEdilmis_Plan_StokToplam_Islemler(teslim_edilmis_stok_toplami_en.this);
		 // Passes 1 as the second argument, where the Turkish screen passes 0. The result replaces
		 // the empty list created above.
		 stokList=islemler.TeslimEdilmisToplamStok(planid,1);
		 
		 
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// listview_satir must be a TextView layout, which ArrayAdapter fills with each model's
			// toString().
			stokAdp=new ArrayAdapter<WTeslimEdilmis_Plan_StokToplam_Model>(teslim_edilmis_stok_toplami_en.this,R.layout.listview_satir,stokList);
			listTeslimEdilmisStok.setAdapter(stokAdp);
			// Dismissed only after binding, because the dialog cannot be cancelled by the user.
			dialog.dismiss();
			
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog=Yardimcilar.HorizontalProgDialog(teslim_edilmis_stok_toplami_en.this, 100,"Please wait","Material List Prepare");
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

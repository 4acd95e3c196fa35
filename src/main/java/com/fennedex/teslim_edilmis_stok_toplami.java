/*
 * Lists the delivered stock totals for the plan whose id is stored under "PlanId" in the default
 * SharedPreferences. onCreate wires the row-click listener and then starts TeslimAlinanStokDurumu.
 * That task shows a non-cancelable progress dialog, then reads the preference and queries
 * WTeslimEdilmis_Plan_StokToplam_Islemler on the worker thread. Back on the UI thread it binds the
 * result to the ListView. A tapped row is passed to Uyarilar.StokCikisUyari as a dialog.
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
import com.fennedex.araclar.Yardimcilar;
import com.fennedex.model.WTeslimEdilmis_Plan_StokToplam_Model;
import com.fennedex.siniflar.WTeslimEdilmis_Plan_StokToplam_Islemler;

import java.util.ArrayList;

public class teslim_edilmis_stok_toplami extends Activity {
	ListView listTeslimEdilmisStok;
	ArrayAdapter<WTeslimEdilmis_Plan_StokToplam_Model>stokAdp;
	ArrayList<WTeslimEdilmis_Plan_StokToplam_Model>stokList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teslim_edilmis_stok_toplami);
		
		listTeslimEdilmisStok=(ListView)findViewById(R.id.listTeslimEdilmisStok);
		
		listTeslimEdilmisStok.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The cast holds because the adapter is built from stokList, which holds
				// WTeslimEdilmis_Plan_StokToplam_Model objects.
				WTeslimEdilmis_Plan_StokToplam_Model model=(WTeslimEdilmis_Plan_StokToplam_Model)listTeslimEdilmisStok.getItemAtPosition(position);
				
				AlertDialog uyari=Uyarilar.StokCikisUyari(teslim_edilmis_stok_toplami.this, model, teslim_edilmis_stok_toplami.this);
				uyari.show();
				
			}
		});
		TeslimAlinanStokDurumu durumu=new TeslimAlinanStokDurumu();
		// The list has no rows until onPostExecute attaches the adapter, so no click can reach the
		// listener before data arrives.
		durumu.execute();
	}
	public class TeslimAlinanStokDurumu extends AsyncTask<Void, Integer, Void>{
		ProgressDialog dialog;
		
		@Override
		protected Void doInBackground(Void... params) {
		SharedPreferences preferences=PreferenceManager.getDefaultSharedPreferences(teslim_edilmis_stok_toplami.this);
		// If no "PlanId" key was saved, the default 0 is sent on as the plan id.
		int planid=preferences.getInt("PlanId", 0);
		stokList=new ArrayList<WTeslimEdilmis_Plan_StokToplam_Model>();
		WTeslimEdilmis_Plan_StokToplam_Islemler islemler=new WTeslimEdilmis_Plan_StokToplam_Islemler(teslim_edilmis_stok_toplami.this);
		 // Passes 0 as the second argument, while the English screen passes 1. The empty list from
		 // the line above is replaced by this result.
		 stokList=islemler.TeslimEdilmisToplamStok(planid,0);
		 
		 
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// With this constructor, listview_satir must be a layout whose root is a TextView.
			// ArrayAdapter fills that TextView with each model's toString().
			stokAdp=new ArrayAdapter<WTeslimEdilmis_Plan_StokToplam_Model>(teslim_edilmis_stok_toplami.this,R.layout.listview_satir,stokList);
			listTeslimEdilmisStok.setAdapter(stokAdp);
			// This dismiss is the only way the dialog closes, because onPreExecute made it
			// non-cancelable.
			dialog.dismiss();
			
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog=Yardimcilar.HorizontalProgDialog(teslim_edilmis_stok_toplami.this, 100,"Lutfen bekleyiniz","Malzeme Listesi Hazırlanıyor");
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

/*
 * Lists the work-group staff for one stock item and plan, and opens a stock-handout dialog for the
 * person tapped. onCreate reads the group and plan ids from preferences and the stock id from the
 * static Sabitler.wTeslimEdilmis_Plan_StokToplam_Model, then runs PersonelYoklamaGetir, which
 * fetches the list in the background and binds it to the ListView. A row tap passes that person,
 * the stock's name and NET_KALAN, and the plan id to Uyarilar.PersonelStokVer. The static stock
 * model must be set before this screen opens.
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
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.fennedex.araclar.Sabitler;
import com.fennedex.araclar.Uyarilar;
import com.fennedex.araclar.Yardimcilar;
import com.fennedex.model.PlanPerStokCikis;
import com.fennedex.siniflar.PersonelStokCikisIlsemleri;

import java.util.ArrayList;

public class personel_secim_stok extends Activity {
	
	ListView listStokPersonelListesi;
	Button btnStokDagitimDevam;
	
	ArrayList<PlanPerStokCikis> perList;
	ArrayAdapter<PlanPerStokCikis> perAdp;
	
	/**
	 * Set once in onCreate and read both by the background task and by the row click handler.
	 */
	int grupid,planid,stokid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personel_secim_stok);
		listStokPersonelListesi=(ListView)findViewById(R.id.listStokPersonelListesi);
		btnStokDagitimDevam=(Button)findViewById(R.id.btnStokDagitimDevam);
		
		SharedPreferences sp=PreferenceManager.getDefaultSharedPreferences(personel_secim_stok.this);
		
		// Both ids default to 0 when the preference was never saved.
		grupid=sp.getInt("GrupId", 0);
		planid=sp.getInt("PlanId", 0);
		stokid=Sabitler.wTeslimEdilmis_Plan_StokToplam_Model.getS_ID();
		
		try
		{
			// execute calls onPreExecute on this thread before returning, so an exception thrown
			// there is caught below and shown as a long toast.
			new PersonelYoklamaGetir().execute();
		}
		catch(Exception hata)
		{
			Toast ts=Toast.makeText(this, hata.getMessage().toString(), Toast.LENGTH_LONG);
			ts.show();
		}
		
		listStokPersonelListesi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Rows are the PlanPerStokCikis objects handed to the adapter, so the cast holds.
				PlanPerStokCikis per=(PlanPerStokCikis)listStokPersonelListesi.getItemAtPosition(position);
				int perid=per.getPER_ID();
				String personelAdi=per.getADISOYADI();
				String stokAdi=Sabitler.wTeslimEdilmis_Plan_StokToplam_Model.getSTOKADI();
				// NET_KALAN from the shared stock model is passed to the dialog as the total
				// amount.
				int toplamMiktar=Sabitler.wTeslimEdilmis_Plan_StokToplam_Model.getNET_KALAN();
				
				AlertDialog uyari=Uyarilar.PersonelStokVer(personel_secim_stok.this, perid, personelAdi, stokid, stokAdi, toplamMiktar, planid);
				uyari.show();
				
			}
		});
		
	}
	
	private class PersonelYoklamaGetir extends AsyncTask<Void, Integer, Void>
	{
		ProgressDialog dialog;
		
		protected Void doInBackground(Void... params) {
			perList=new ArrayList<PlanPerStokCikis>();
			PersonelStokCikisIlsemleri islemler=new PersonelStokCikisIlsemleri(personel_secim_stok.this);
			// The list is built from group, plan and stock together, so it depends on all three
			// ids read in onCreate.
			perList=islemler.PersonelListesi(grupid, planid, stokid);
			
			
			return null;
		}
		
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
			// Runs on the UI thread after the fetch; each row shows the model's toString in a
			// single-line layout.
			perAdp=new ArrayAdapter<PlanPerStokCikis>(personel_secim_stok.this, android.R.layout.simple_list_item_1,perList);
			listStokPersonelListesi.setAdapter(perAdp);
			
			dialog.dismiss();
			
		}
		
		protected void onPreExecute() {
			super.onPreExecute();
			dialog=Yardimcilar.HorizontalProgDialog(personel_secim_stok.this, 100, "Lutfen bekleyiniz", "Personel Listesi Getiriliyor");
			dialog.setCancelable(false);
			dialog.show();
			
			
		}
		
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			dialog.incrementProgressBy(values[0]);
		}
	}
}

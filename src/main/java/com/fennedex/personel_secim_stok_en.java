/*
 * English-text screen listing staff for one stock item and plan, with a handout dialog per tapped
 * person. Unlike the Turkish screen, group and plan ids come from the static
 * Sabitler.calismaPlanModel instead of preferences, and the stock id comes from
 * Sabitler.wTeslimEdilmis_Plan_StokToplam_Model, so both statics must be set before this activity
 * starts. PersonelYoklamaGetir fetches the list in the background and binds it to the ListView. A
 * row tap calls Uyarilar.EnPersonelStokVer with that person, the stock's name and NET_KALAN, and
 * the plan id.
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
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.fennedex.araclar.Sabitler;
import com.fennedex.araclar.Uyarilar;
import com.fennedex.araclar.Yardimcilar;
import com.fennedex.model.PlanPerStokCikis;
import com.fennedex.siniflar.PersonelStokCikisIlsemleri;

import java.util.ArrayList;

public class personel_secim_stok_en extends Activity {
	
	ListView listStokPersonelListesi;
	Button btnStokDagitimDevam;
	
	ArrayList<PlanPerStokCikis> perList;
	ArrayAdapter<PlanPerStokCikis> perAdp;
	
	/**
	 * Filled once in onCreate; the fetch task and the click handler both read them.
	 */
	int grupid,planid,stokid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personel_secim_stok_en);
		listStokPersonelListesi=(ListView)findViewById(R.id.listStokPersonelListesi);
		btnStokDagitimDevam=(Button)findViewById(R.id.btnStokDagitimDevam);
		
		
		// Taken from the shared plan model, so they follow whatever plan is current there rather
		// than saved preferences.
		grupid=Sabitler.calismaPlanModel.getCALISMA_GRUP_ID();
		planid=Sabitler.calismaPlanModel.getID();
		stokid=Sabitler.wTeslimEdilmis_Plan_StokToplam_Model.getS_ID();
		
		try
		{
			// onPreExecute runs on this thread during execute, so an exception it throws is caught
			// here and shown as a long toast.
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
				PlanPerStokCikis per=(PlanPerStokCikis)listStokPersonelListesi.getItemAtPosition(position);
				int perid=per.getPER_ID();
				// Person and stock names are trimmed here before being passed on to the dialog.
				String personelAdi=per.getADISOYADI().trim();
				String stokAdi=Sabitler.wTeslimEdilmis_Plan_StokToplam_Model.getSTOKADI().trim();
				// The stock's NET_KALAN is passed to the dialog as the total amount.
				int toplamMiktar=Sabitler.wTeslimEdilmis_Plan_StokToplam_Model.getNET_KALAN();
				
				AlertDialog uyari=Uyarilar.EnPersonelStokVer(personel_secim_stok_en.this, perid, personelAdi, stokid, stokAdi, toplamMiktar, planid);
				uyari.show();
				
			}
		});
		
	}
	
	private class PersonelYoklamaGetir extends AsyncTask<Void, Integer, Void>
	{
		ProgressDialog dialog;
		
		protected Void doInBackground(Void... params) {
			perList=new ArrayList<PlanPerStokCikis>();
			PersonelStokCikisIlsemleri islemler=new PersonelStokCikisIlsemleri(personel_secim_stok_en.this);
			// The request uses all three ids, so the list is specific to this group, plan and
			// stock.
			perList=islemler.PersonelListesi(grupid, planid, stokid);
			
			
			return null;
		}
		
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
			// Runs on the UI thread once the fetch finishes; rows show each model's toString.
			perAdp=new ArrayAdapter<PlanPerStokCikis>(personel_secim_stok_en.this, android.R.layout.simple_list_item_1,perList);
			listStokPersonelListesi.setAdapter(perAdp);
			
			dialog.dismiss();
			
		}
		
		protected void onPreExecute() {
			super.onPreExecute();
			dialog=Yardimcilar.HorizontalProgDialog(personel_secim_stok_en.this, 100, "Please wait", "Importing staff list");
			dialog.setCancelable(false);
			dialog.show();
			
			
		}
		
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			dialog.incrementProgressBy(values[0]);
		}
	}
}

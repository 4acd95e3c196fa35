/*
 * Fetches and lists the distributions for the plan and personnel ids stored in the default
 * preferences. onCreate starts the Dagitimlar task only when an internet connection is available;
 * otherwise it shows a message and leaves the list empty. The task fetches the data in the
 * background and binds the result to the list in onPostExecute.
 */
package com.fennedex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fennedex.araclar.InternetBaglantiKontrol;
import com.fennedex.araclar.Uyarilar;
import com.fennedex.araclar.Yardimcilar;
import com.fennedex.model.WPlanDagitimModel;
import com.fennedex.siniflar.WPlanDagitimIslemler;

import java.util.ArrayList;

public class dagitimlarim extends Activity {

	
	ListView listViewDagitimlar;
	
	ArrayList<WPlanDagitimModel> model;
	
	ArrayAdapter<WPlanDagitimModel> adp; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dagitimlarim);
		
		listViewDagitimlar = (ListView) findViewById(R.id.listViewDagitimlar);
		
		InternetBaglantiKontrol kontrol = new InternetBaglantiKontrol(this);
		// Without a connection no task runs, so the list never gets an adapter.
		if(kontrol.isConnectingToInternet())
		{	
			new Dagitimlar().execute();
		}
		else
		{
			Uyarilar uyari = new Uyarilar();
			uyari.OlumluOlumsuzMesaj(dagitimlarim.this, "Baglanti Sorunu", "Lutfen internet baglantinizi kontrol ediniz.", false);
		}
		
		
	}
	
	
	
	private class Dagitimlar extends AsyncTask<Void, Integer, Void>
    {
		ProgressDialog dialog;
		@Override
		protected Void doInBackground(Void... params) {
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(dagitimlarim.this);
			
			WPlanDagitimIslemler islemler = new WPlanDagitimIslemler(dagitimlarim.this);
			
			model = new ArrayList<WPlanDagitimModel>();
			
			// Both ids are read from the default preferences and default to 0 when absent; the
			// third argument is the literal 0.
			model = islemler.DagitimlariGetir(sp.getInt("PlanId", 0), sp.getInt("PerId", 0), 0);
			
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			dialog = Yardimcilar.HorizontalProgDialog(dagitimlarim.this, 100, "Lutfen bekleyiniz", "Da\u011f\u0131t\u0131m Listesi Getiriliyor");
			dialog.setCancelable(false);
			dialog.show();
			
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			

			// simple_list_item_1 shows each WPlanDagitimModel's toString on one line.
			adp =  new ArrayAdapter<WPlanDagitimModel>(dagitimlarim.this,
                    android.R.layout.simple_list_item_1,
                    model);
			
			listViewDagitimlar.setAdapter(adp);
									
			dialog.dismiss();									
		}


		@Override
		protected void onProgressUpdate(Integer... values) {
			// doInBackground publishes nothing, so this only calls the base method, and the dialog
			// stays as opened until onPostExecute dismisses it.
			super.onProgressUpdate(values);
			
		}
 
    }
}

/*
 * Fetches the user's distributions and shows them in a plain list, with English messages. onCreate
 * runs Dagitimlar only when an internet connection is available. Its background step calls
 * DagitimlariGetir for the plan held in Sabitler.calismaPlanModel and the "PerId" preference, and
 * onPostExecute binds the result and closes the progress dialog.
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
import com.fennedex.araclar.Sabitler;
import com.fennedex.araclar.Uyarilar;
import com.fennedex.araclar.Yardimcilar;
import com.fennedex.model.WPlanDagitimModel;
import com.fennedex.siniflar.WPlanDagitimIslemler;

import java.util.ArrayList;

public class dagitimlarim_en extends Activity {

	
	ListView listViewDagitimlar;
	
	ArrayList<WPlanDagitimModel> model;
	
	ArrayAdapter<WPlanDagitimModel> adp; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dagitimlarim_en);
		
		listViewDagitimlar = (ListView) findViewById(R.id.listViewDagitimlar);
		
		InternetBaglantiKontrol kontrol = new InternetBaglantiKontrol(this);
		// When offline, only the message appears and the list is left without an adapter.
		if(kontrol.isConnectingToInternet())
		{	
			new Dagitimlar().execute();
		}
		else
		{
			Uyarilar uyari = new Uyarilar();
			uyari.OlumluOlumsuzMesaj(dagitimlarim_en.this, "Connection Problem", "Please check your internet connection.", false);
		}
		
		
	}
	
	
	
	private class Dagitimlar extends AsyncTask<Void, Integer, Void>
    {
		ProgressDialog dialog;
		@Override
		protected Void doInBackground(Void... params) {
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(dagitimlarim_en.this);
			
			WPlanDagitimIslemler islemler = new WPlanDagitimIslemler(dagitimlarim_en.this);
			
			model = new ArrayList<WPlanDagitimModel>();
			
			// Sabitler.calismaPlanModel must be set before this runs; PerId defaults to 0 if it
			// was never stored, and the third argument is the literal 1.
			model = islemler.DagitimlariGetir(Sabitler.calismaPlanModel.getID(), sp.getInt("PerId", 0), 1);
			
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			dialog = Yardimcilar.HorizontalProgDialog(dagitimlarim_en.this, 100, "Plaese wait", "Importing list");
			dialog.setCancelable(false);
			dialog.show();
			
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);	

			// simple_list_item_1 shows each WPlanDagitimModel's toString on one line.
			adp =  new ArrayAdapter<WPlanDagitimModel>(dagitimlarim_en.this,
                    android.R.layout.simple_list_item_1,
                    model);
			
			listViewDagitimlar.setAdapter(adp);
									
			dialog.dismiss();									
		}


		@Override
		protected void onProgressUpdate(Integer... values) {
			// Nothing is published by doInBackground, so the progress bar never moves before
			// onPostExecute dismisses the dialog.
			super.onProgressUpdate(values);
			
		}
    }
}

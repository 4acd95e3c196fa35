/*
 * Shows the staff stock-exit records for the current plan and opens a detail dialog for a tapped
 * row. onCreate reads the plan id from Veritabani and starts PerStkCksListGetir. That task shows a
 * non-cancelable progress dialog, fetches the list off the UI thread through
 * PlanStokCikisIslemleri, and then binds it to the ListView on the UI thread. The planid and
 * cikisList fields carry data from the activity to the task and back.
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

import com.fennedex.araclar.Uyarilar;
import com.fennedex.araclar.Veritabani;
import com.fennedex.araclar.Yardimcilar;
import com.fennedex.model.PlanPersonelStokCikisModel;
import com.fennedex.siniflar.PlanStokCikisIslemleri;

import java.util.ArrayList;

public class personel_stok_cikis_listesi extends Activity {
	ListView listViewPerStkCksList;
	ArrayList<PlanPersonelStokCikisModel>cikisList;
	ArrayAdapter<PlanPersonelStokCikisModel>cikisAdp;
	int planid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personel_stok_cikis_listesi);
		Veritabani veri=new Veritabani(personel_stok_cikis_listesi.this);
		// planid must be set before execute() below, because doInBackground reads this field on
		// the worker thread.
		planid=veri.PlanId();
		listViewPerStkCksList=(ListView)findViewById(R.id.listViewPerStkCksList);
		PerStkCksListGetir getir=new PerStkCksListGetir();
		getir.execute();
		listViewPerStkCksList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// getItemAtPosition returns the adapter's element, which is the
				// PlanPersonelStokCikisModel taken from cikisList, so this cast holds.
				PlanPersonelStokCikisModel model=(PlanPersonelStokCikisModel)listViewPerStkCksList.getItemAtPosition(position);
				
				AlertDialog dialog=Uyarilar.PersonelStokCikisDetayUyari(personel_stok_cikis_listesi.this, model, personel_stok_cikis_listesi.this);
				dialog.show();
			}
		});
	}
	
	private class PerStkCksListGetir extends AsyncTask<Void, Integer, Void>{
		ProgressDialog dialog;
		@Override
		protected Void doInBackground(Void... params) {
			
			cikisList=new ArrayList<PlanPersonelStokCikisModel>();
			PlanStokCikisIslemleri islemler=new PlanStokCikisIslemleri(personel_stok_cikis_listesi.this);
			// The second argument is 0 here, while the English screen passes 1 for the same kind
			// of plan id. The empty list created on the previous line is replaced by this returned
			// list.
			cikisList=islemler.CikisYapilanPersoneller(planid,0);
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
			// simple_list_item_1 is a single TextView, so each row shows the model's toString()
			// text.
			cikisAdp=new ArrayAdapter<PlanPersonelStokCikisModel>(personel_stok_cikis_listesi.this, android.R.layout.simple_list_item_1,cikisList);
			listViewPerStkCksList.setAdapter(cikisAdp);
			// This is the only place the dialog closes, because onPreExecute made it
			// non-cancelable. It closes only after the adapter is set.
			dialog.dismiss();
		}
		
		
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog=Yardimcilar.HorizontalProgDialog(personel_stok_cikis_listesi.this, 100, "Lutfen bekleyiniz", "Personel Listesi Getiriliyor");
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

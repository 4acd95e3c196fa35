/*
 * Shows the same staff stock-exit list as the Turkish screen, but with English texts. Here the
 * plan id comes from the static Sabitler.calismaPlanModel instead of Veritabani. onCreate stores
 * that id and starts PerStkCksListGetir. The task loads the list in the background and attaches an
 * ArrayAdapter when done. A row tap opens the English detail dialog for the tapped model.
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
import com.fennedex.model.PlanPersonelStokCikisModel;
import com.fennedex.siniflar.PlanStokCikisIslemleri;

import java.util.ArrayList;

public class personel_stok_cikis_listesi_en extends Activity {
	ListView listViewPerStkCksList;
	ArrayList<PlanPersonelStokCikisModel>cikisList;
	ArrayAdapter<PlanPersonelStokCikisModel>cikisAdp;
	int planid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personel_stok_cikis_listesi_en);
		// Sabitler.calismaPlanModel must already hold a plan when this screen opens, because
		// getID() is called on it directly.
		planid=Sabitler.calismaPlanModel.getID();
		listViewPerStkCksList=(ListView)findViewById(R.id.listViewPerStkCksList);
		PerStkCksListGetir getir=new PerStkCksListGetir();
		getir.execute();
		listViewPerStkCksList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				PlanPersonelStokCikisModel model=(PlanPersonelStokCikisModel)listViewPerStkCksList.getItemAtPosition(position);
				
				// The model passed here is the cikisList element behind the tapped row.
				AlertDialog dialog=Uyarilar.EnPersonelStokCikisDetayUyari(personel_stok_cikis_listesi_en.this, model, personel_stok_cikis_listesi_en.this);
				dialog.show();
			}
		});
	}
	
	private class PerStkCksListGetir extends AsyncTask<Void, Integer, Void>{
		ProgressDialog dialog;
		@Override
		protected Void doInBackground(Void... params) {
			
			cikisList=new ArrayList<PlanPersonelStokCikisModel>();
			PlanStokCikisIslemleri islemler=new PlanStokCikisIslemleri(personel_stok_cikis_listesi_en.this);
			// Passes 1 as the second argument, where the Turkish screen passes 0 for the same
			// call. The empty list assigned just above is replaced by the result.
			cikisList=islemler.CikisYapilanPersoneller(planid,1);
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
			// Each row is a single TextView filled with the model's toString() text.
			cikisAdp=new ArrayAdapter<PlanPersonelStokCikisModel>(personel_stok_cikis_listesi_en.this, android.R.layout.simple_list_item_1,cikisList);
			listViewPerStkCksList.setAdapter(cikisAdp);
			// The dialog is non-cancelable, so dismissing it here is the only way it closes. That
			// happens once the list is bound.
			dialog.dismiss();
		}
		
		
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog=Yardimcilar.HorizontalProgDialog(personel_stok_cikis_listesi_en.this, 100, "Please wait", "Importing staff list");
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

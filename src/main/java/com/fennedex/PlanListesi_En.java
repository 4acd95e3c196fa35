/*
 * Shows the plans of the logged-in staff member in a list. onCreate wires the tap handler first
 * and then starts PlanlariGetir. That task fetches the plans off the main thread into the planlar
 * field. Back on the main thread, it fills the list and warns when nothing came back. A tap copies
 * the chosen plan into a static field before the next screen opens.
 */
package com.fennedex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fennedex.araclar.PlanListesiBase;
import com.fennedex.araclar.Sabitler;
import com.fennedex.araclar.Uyarilar;
import com.fennedex.araclar.Yardimcilar;
import com.fennedex.model.CalismaPlaniAnaModel;
import com.fennedex.siniflar.CalismaGrubuAnaIslemleri;

import java.util.ArrayList;

/**
 * English plan list opened after login. A tapped plan becomes Sabitler.calismaPlanModel, which the
 * English screens read their plan from.
 */
public class PlanListesi_En extends Activity {

	ListView listPlanlar;
	ArrayList<CalismaPlaniAnaModel> planlar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plan_listesi_en);

		listPlanlar = (ListView) findViewById(R.id.listPlanlar);
		listPlanlar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Stored before startActivity, so the static already holds the tapped plan when
				// gun_baslat_en is created.
				Sabitler.calismaPlanModel = (CalismaPlaniAnaModel) listPlanlar.getItemAtPosition(position);
				startActivity(new Intent(PlanListesi_En.this, gun_baslat_en.class));
			}
		});

		new PlanlariGetir().execute();
	}

	private class PlanlariGetir extends AsyncTask<Void, Integer, Void> {
		ProgressDialog dialog;

		@Override
		protected Void doInBackground(Void... params) {
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(PlanListesi_En.this);
			CalismaGrubuAnaIslemleri islemler = new CalismaGrubuAnaIslemleri(PlanListesi_En.this);
			// PerId reads as 0 when login has not stored one. planlar is written here on the
			// background thread and read only in onPostExecute, which runs after this returns.
			planlar = islemler.En_Plan_Listesi(sp.getInt("PerId", 0), PlanListesi_En.this);
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog cannot be cancelled, so the screen stays blocked until the plans arrive.
			dialog = Yardimcilar.HorizontalProgDialog(PlanListesi_En.this, 100, "Please wait", "Importing work plans");
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			listPlanlar.setAdapter(new PlanListesiBase(planlar, PlanListesi_En.this));
			dialog.dismiss();
			// An empty result still gets an adapter first, so the list is set either way; only
			// then is the user told no plan was found.
			if (planlar.size() == 0) {
				Uyarilar uyari = new Uyarilar();
				uyari.OlumluOlumsuzMesaj(PlanListesi_En.this, "Plan not ready", "No work plan was found", false);
			}
		}
	}
}

/*
 * Calls PlanStokCikisIslemleri.PersonelStokCikisGuncelle on a background thread with six values
 * read from Sabitler, which must be set before execute, then finishes Sabitler.activity on the
 * main thread.
 */
package com.fennedex.siniflar;

import android.os.AsyncTask;

import com.fennedex.araclar.Sabitler;

public class PersonelStokCikisGuncelle extends AsyncTask<Void,Integer,Void>{

	@Override
	protected Void doInBackground(Void... params) {
		PlanStokCikisIslemleri islemler=new PlanStokCikisIslemleri(Sabitler.conn);
		islemler.PersonelStokCikisGuncelle(Sabitler.per_stk_cks_id,Sabitler.per_stk_cks_miktar,Sabitler.perid,Sabitler.per_stk_cks_eski_miktar,Sabitler.per_stk_cks_stkid,Sabitler.per_stk_cks_planid);
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		Sabitler.activity.finish();
	}

}

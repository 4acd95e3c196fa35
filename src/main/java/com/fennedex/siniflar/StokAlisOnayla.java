/*
 * Confirms delivery of the stock issue whose id is the first execute argument, then opens
 * gun_baslat.
 */
package com.fennedex.siniflar;

import android.content.Intent;
import android.os.AsyncTask;

import com.fennedex.araclar.Sabitler;
import com.fennedex.gun_baslat;

public class StokAlisOnayla extends AsyncTask<Integer, Integer, Void> {

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// Runs after every call, because TeslimOnayla reports no result to check.
		Sabitler.conn.startActivity(new Intent(Sabitler.conn,gun_baslat.class));
	}
	
	@Override
	protected Void doInBackground(Integer... params) {
		PlanStokIslemleri islemler=new PlanStokIslemleri(Sabitler.conn);
		islemler.TeslimOnayla(params[0]);
		return null;
	}
}

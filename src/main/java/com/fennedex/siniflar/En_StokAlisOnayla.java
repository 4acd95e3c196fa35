/*
 * Runs PlanStokIslemleri.TeslimOnayla on a background thread with the first Integer passed to
 * execute, then starts the gun_baslat_en activity from Sabitler.conn on the main thread. Calling
 * execute with no argument makes params[0] throw.
 */
package com.fennedex.siniflar;

import android.content.Intent;
import android.os.AsyncTask;

import com.fennedex.araclar.Sabitler;
import com.fennedex.gun_baslat_en;

public class En_StokAlisOnayla extends AsyncTask<Integer, Integer, Void>{

	@Override
	protected Void doInBackground(Integer... params) {
		PlanStokIslemleri islemler=new PlanStokIslemleri(Sabitler.conn);
		islemler.TeslimOnayla(params[0]);
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		
		// yapilan isi uygulamaya yansitalim..
		Intent intent=new Intent(Sabitler.conn,gun_baslat_en.class);
		Sabitler.conn.startActivity(intent);
	}

}

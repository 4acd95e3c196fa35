/*
 * Records a stock issue for the current plan in the background, then either opens the
 * teslim_edilmis_stok_toplami screen or shows a failure message. onPreExecute shows a
 * non-cancelable progress dialog, and doInBackground sends Sabitler.stokid, miktar and perid with
 * the current time. onPostExecute dismisses the dialog and checks the returned status code.
 */
package com.fennedex.siniflar;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.fennedex.araclar.Sabitler;
import com.fennedex.araclar.Uyarilar;
import com.fennedex.araclar.Yardimcilar;
import com.fennedex.teslim_edilmis_stok_toplami;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class PersonelStokGonder extends AsyncTask<Void,Integer,Void>{
	
	ProgressDialog dialog;
	int toplammiktar;
	int durum;
	
		
	@Override
	protected Void doInBackground(Void... params) {
		     toplammiktar=Sabitler.miktar;
			Calendar c = Calendar.getInstance();
			// manual format
			SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
			String strDate = sdf.format(c.getTime());
			
			SharedPreferences sp=PreferenceManager.getDefaultSharedPreferences(Sabitler.conn);
	    	PlanStokCikisIslemleri islemler=new PlanStokCikisIslemleri(Sabitler.conn);
	    	// PlanId falls back to 0 when no plan download has stored it. The returned code is
	    	// kept in durum for onPostExecute.
	    	durum=islemler.PersonelStokCikisi(sp.getInt("PlanId", 0 ),Sabitler.stokid,Sabitler.miktar,Sabitler.perid,strDate);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		
		dialog.dismiss();
		
		// The totals open only once the service has recorded the issue.
		if(durum!=1)
		{
			Uyarilar uyari=new Uyarilar();
			uyari.OlumluOlumsuzMesaj(Sabitler.conn, "Islem Basarisiz", "Lutfen tekrar deneyiniz", false);
			return;
		}
		Intent intent=new Intent(Sabitler.conn,teslim_edilmis_stok_toplami.class);
		Sabitler.conn.startActivity(intent);
		
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		dialog=Yardimcilar.HorizontalProgDialog(Sabitler.conn, 100, "Lutfen bekleyiniz", "Stok da\ufffd\ufffdt\ufffdl\ufffdyor");
		dialog.setCancelable(false);
		dialog.show();
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		dialog.incrementProgressBy(values[0]);
	}
}

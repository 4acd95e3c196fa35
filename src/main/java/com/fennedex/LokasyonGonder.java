package com.fennedex;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fennedex.araclar.Yardimcilar;
import com.fennedex.siniflar.DataGonder;
import com.fennedex.siniflar.Takipci;

/**
 * Started at login: once every PERIYOT it sends the user's last known fix to the service.
 */
public class LokasyonGonder extends ZamanliServis {
	static final long PERIYOT = 60 * 1000;
	/** True between onCreate and onDestroy, so ServisKontrolu can see whether it runs. */
	static boolean calisiyor;

	@Override
	public void onCreate() {
		super.onCreate();
		calisiyor = true;
	}

	@Override
	public void onDestroy() {
		calisiyor = false;
		super.onDestroy();
	}

	@Override
	long periyot() {
		return PERIYOT;
	}

	@Override
	void gorev() {
		Takipci takipci = new Takipci(this);
		if (!takipci.canGetLocation()) {
			return;
		}
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		final String url = sp.getString("ServisAdres", null) + "KonumKaydet.aspx?perid=" + sp.getInt("PerId", 0) + "&planid="
				+ sp.getInt("PlanId", 0) + "&x=" + takipci.getLatitude() + "&y=" + takipci.getLongitude() + "&tarih="
				+ Yardimcilar.tarihZamanVer();
		// The request runs on its own thread; the main thread must not wait on the network.
		new Thread(new Runnable() {
			@Override
			public void run() {
				new DataGonder().KonumKaydet(url);
			}
		}).start();
	}
}

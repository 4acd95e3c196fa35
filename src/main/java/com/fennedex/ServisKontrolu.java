package com.fennedex;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

/**
 * Started at login beside LokasyonGonder and MesajKontrol: once every PERIYOT it starts again
 * either of them that is no longer running.
 */
public class ServisKontrolu extends Service {
	static final long PERIYOT = 5 * 60 * 1000;
	Handler zamanlayici;

	final Runnable gorev = new Runnable() {
		@Override
		public void run() {
			if (!LokasyonGonder.calisiyor) {
				startService(new Intent(ServisKontrolu.this, LokasyonGonder.class));
			}
			if (!MesajKontrol.calisiyor) {
				startService(new Intent(ServisKontrolu.this, MesajKontrol.class));
			}
			zamanlayici.postDelayed(this, PERIYOT);
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		zamanlayici = new Handler();
		zamanlayici.postDelayed(gorev, PERIYOT);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		zamanlayici.removeCallbacks(gorev);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}

package com.fennedex;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

/**
 * A started service that runs gorev once every periyot, on the main thread, from its creation
 * until it is destroyed. Network work in gorev has to go to its own thread.
 */
abstract class ZamanliServis extends Service {
	Handler zamanlayici;

	final Runnable tekrar = new Runnable() {
		@Override
		public void run() {
			gorev();
			zamanlayici.postDelayed(this, periyot());
		}
	};

	abstract long periyot();

	abstract void gorev();

	@Override
	public void onCreate() {
		super.onCreate();
		zamanlayici = new Handler();
		zamanlayici.postDelayed(tekrar, periyot());
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		zamanlayici.removeCallbacks(tekrar);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}

package com.fennedex;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fennedex.siniflar.GenelMesajIslemleri;

/**
 * Started at login: once every PERIYOT it asks the service for the user's unread messages and, when
 * there are any, shows one notification with their count that opens genel_mesaj_listesi.
 */
public class MesajKontrol extends ZamanliServis {
	static final long PERIYOT = 60 * 1000;
	static final int BILDIRIM_NO = 1;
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
		final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		new Thread(new Runnable() {
			@Override
			public void run() {
				final int sayi = new GenelMesajIslemleri(MesajKontrol.this)
						.OkunmamisMesajListesi(sp.getInt("PlanId", 0), sp.getInt("PerId", 0)).size();
				zamanlayici.post(new Runnable() {
					@Override
					public void run() {
						BildirimGoster(sayi);
					}
				});
			}
		}).start();
	}

	void BildirimGoster(int sayi) {
		NotificationManager yonetici = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		if (sayi == 0) {
			yonetici.cancel(BILDIRIM_NO);
			return;
		}
		PendingIntent ac = PendingIntent.getActivity(this, 0, new Intent(this, genel_mesaj_listesi.class), PendingIntent.FLAG_UPDATE_CURRENT);
		Notification bildirim = new Notification.Builder(this)
				.setSmallIcon(android.R.drawable.ic_dialog_email)
				.setContentTitle("Yeni mesaj")
				.setContentText(sayi + " okunmamış mesajınız var")
				.setContentIntent(ac)
				.setAutoCancel(true)
				.build();
		yonetici.notify(BILDIRIM_NO, bildirim);
	}
}

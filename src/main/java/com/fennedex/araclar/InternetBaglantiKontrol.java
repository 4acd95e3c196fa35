package com.fennedex.araclar;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network before a screen calls the service.
 */
public class InternetBaglantiKontrol {
	Context conn;

	public InternetBaglantiKontrol(Context context) {
		this.conn = context;
	}

	public boolean isConnectingToInternet() {
		ConnectivityManager baglanti = (ConnectivityManager) conn.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (baglanti == null) {
			return false;
		}
		NetworkInfo ag = baglanti.getActiveNetworkInfo();
		return ag != null && ag.isConnected();
	}
}

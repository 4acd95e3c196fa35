package com.fennedex.siniflar;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

/**
 * Reads the device's last known fix, from GPS first and then from the network provider. No new
 * update is requested, so the fix may be old or absent.
 */
public class Takipci {
	Context conn;
	Location konum;

	public Takipci(Context context) {
		this.conn = context;
		LocationManager lm = (LocationManager) conn.getSystemService(Context.LOCATION_SERVICE);
		try {
			if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				konum = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			}
			if (konum == null && lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
				konum = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
		} catch (Exception e) {
			Log.e("Hata :", "Konum alinamadi : " + e.toString());
		}
	}

	public boolean canGetLocation() {
		return konum != null;
	}

	public double getLatitude() {
		return konum != null ? konum.getLatitude() : 0;
	}

	public double getLongitude() {
		return konum != null ? konum.getLongitude() : 0;
	}
}

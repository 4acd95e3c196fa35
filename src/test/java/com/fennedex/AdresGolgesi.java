package com.fennedex;

import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Test shadow of the device's Geocoder: Robolectric's own keeps its results per instance, which the
 * screens create themselves. Here one reverse-geocoding result and the known place names are shared.
 */
@Implements(Geocoder.class)
public class AdresGolgesi {
	static Address tersSonuc;
	/** Whether the last reverse geocoding ran on the main thread, where it would freeze the screen. */
	static volatile boolean anaIpliktenSoruldu;
	static final Map<String, Address> yerler = new HashMap<String, Address>();

	static Address adres(double lat, double lng, String satir) {
		Address a = new Address(Locale.getDefault());
		a.setLatitude(lat);
		a.setLongitude(lng);
		a.setAddressLine(0, satir);
		a.setCountryName("Türkiye");
		return a;
	}

	static void sifirla() {
		tersSonuc = null;
		anaIpliktenSoruldu = false;
		yerler.clear();
	}

	@Implementation
	protected static boolean isPresent() {
		return true;
	}

	@Implementation
	protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
		anaIpliktenSoruldu = Looper.myLooper() == Looper.getMainLooper();
		List<Address> sonuc = new ArrayList<Address>();
		if (tersSonuc != null) {
			sonuc.add(tersSonuc);
		}
		return sonuc;
	}

	@Implementation
	protected List<Address> getFromLocationName(String locationName, int maxResults) {
		List<Address> sonuc = new ArrayList<Address>();
		if (yerler.containsKey(locationName)) {
			sonuc.add(yerler.get(locationName));
		}
		return sonuc;
	}
}

/*
 * English counterpart of the map screen for saving a gathering area, using its own layout and the
 * English Uyarilar builders. onCreate puts the camera on the last cached GPS fix, if there is one,
 * at zoom 15 and makes this activity the map's tap listener. Each resume checks that Google Play
 * services are available. Each tap with a non-empty area name builds a save dialog from the tap's
 * latitude and longitude, the "PlanId" preference and the name, and shows it.
 */
package com.fennedex;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.fennedex.araclar.Uyarilar;

public class toplanma_alani_kaydet_en extends FragmentActivity implements
		GoogleMap.OnMapClickListener {
	EditText edit_toplanmaAlanAdi;
	/**
	 * Request code the Play services error dialog uses when it reports back to this activity.
	 */
	final int RQS_GooglePlayServices = 1;
	private GoogleMap myMap;

	Location myLocation;
	private Location location;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.toplanma_alani_kaydet_en);

		SupportMapFragment fm = (SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.toplanma_harita);
		edit_toplanmaAlanAdi = (EditText) findViewById(R.id.edit_toplanmaAlanAdi);

		// The camera and listener calls that follow depend on getMap having returned a map.
		myMap = fm.getMap();
		myMap.setMyLocationEnabled(true);
		myMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		String provider = LocationManager.GPS_PROVIDER;
		location = locationManager.getLastKnownLocation(provider);
		// Without a GPS fix the map stays where it opens.
		if (location != null) {
			double lok_x = location.getLatitude();
			double lok_y = location.getLongitude();
			LatLng mevcut_lok = new LatLng(lok_x, lok_y);
			// Centring comes before zooming, so level 15 is applied around the user's last
			// position.
			myMap.moveCamera(CameraUpdateFactory.newLatLng(mevcut_lok));
			myMap.animateCamera(CameraUpdateFactory.zoomTo(15));
		}

		myMap.setOnMapClickListener(this);

	}

	@Override
	protected void onResume() {
		super.onResume();

		int resultCode = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(getApplicationContext());

		// Runs on every resume, so the toast or the error dialog appears again each time the
		// activity comes back to the front.
		if (resultCode == ConnectionResult.SUCCESS) {
			Toast.makeText(getApplicationContext(),
					"isGooglePlayServicesAvailable SUCCESS", Toast.LENGTH_LONG)
					.show();
		} else {
			GooglePlayServicesUtil.getErrorDialog(resultCode, this,
					RQS_GooglePlayServices).show();
		}
	}

	@Override
	public void onMapClick(LatLng point) {
		// Only an empty field is refused; whitespace alone counts as a name.
		if (edit_toplanmaAlanAdi.getText().length() > 0) {
			SharedPreferences sp = PreferenceManager
					.getDefaultSharedPreferences(this);
			// The tapped point goes on as decimal strings, so a tap at 37.98, 23.72 sends "37.98"
			// and "23.72".
			AlertDialog uyar = Uyarilar.EnPlanAlanKayitUyari(
					String.valueOf(point.latitude),
					String.valueOf(point.longitude),
					sp.getInt("PlanId", 0), toplanma_alani_kaydet_en.this,
					edit_toplanmaAlanAdi.getText().toString());
			uyar.show();
		} else {
			Uyarilar uyari = new Uyarilar();
			uyari.OlumluOlumsuzMesaj( this,"Missing information",
					"Please write area name", false);

		}
	}
}

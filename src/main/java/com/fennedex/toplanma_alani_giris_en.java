/*
 * Lets the user pick how to set a gathering area for the current plan, by GPS position, by address
 * search or by map. The GPS button checks, in order, that the GPS provider is enabled and that the
 * device is online. It then takes the last known GPS fix and hands its coordinates, with the plan
 * ID from Sabitler.calismaPlanModel, to Uyarilar, which builds the confirmation dialog. The other
 * two buttons only start toplanma_adres_bul_en or toplanma_alani_kaydet_en.
 */
package com.fennedex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.fennedex.araclar.InternetBaglantiKontrol;
import com.fennedex.araclar.Sabitler;
import com.fennedex.araclar.Uyarilar;

public class toplanma_alani_giris_en extends Activity {

	Button btnKonumum, btnAdresBul, btnHaritadanSec;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.toplanma_alani_giris_en);
		// These lookups must follow setContentView, because before the layout is inflated
		// findViewById finds no views and the later setOnClickListener calls would fail.
		btnKonumum = (Button) findViewById(R.id.btnKonumum);
		btnAdresBul = (Button) findViewById(R.id.btnAdresBul);
		btnHaritadanSec = (Button) findViewById(R.id.btnHaritadanSec);

		btnKonumum.setOnClickListener(new View.OnClickListener() {

			private LocationManager locationManager;
			private Location location;

			@Override
			public void onClick(View v) {
				// GPS state is checked first; the internet check only runs once GPS is on, so a
				// user with both off sees only the GPS dialog.
				LocationManager service = (LocationManager) getSystemService(LOCATION_SERVICE);
				boolean enabled = service
						.isProviderEnabled(LocationManager.GPS_PROVIDER);

				// Check if enabled and if not offer to send the user to the GPS settings
				if (enabled) {
					InternetBaglantiKontrol intCheck = new InternetBaglantiKontrol(
							toplanma_alani_giris_en.this);
					if (intCheck.isConnectingToInternet()) {

						String provider = LocationManager.GPS_PROVIDER;
						// getLastKnownLocation returns a cached fix without requesting a new one,
						// so the position may be old.
						location = service.getLastKnownLocation(provider);
						// No GPS fix is known yet
						if (location == null) {
							return;
						}
						// The coordinates go on as strings through String.valueOf, so a latitude
						// of 41.0 is passed as "41.0".
						double lok_x = location.getLatitude();
						double lok_y = location.getLongitude();
						// The plan ID is read from shared static state, so calismaPlanModel must
						// already be set by an earlier screen when this button is tapped.
						int planid = Sabitler.calismaPlanModel.getID();
						AlertDialog alert = Uyarilar
								.EnPlanAlanKonumumUyari(String.valueOf(lok_x),
										String.valueOf(lok_y), planid,
										toplanma_alani_giris_en.this);
						alert.show();
					} else {
						// OlumluOlumsuzMesaj is an instance method, so a throwaway Uyarilar object
						// is created just to show the connection message.
						Uyarilar uyari = new Uyarilar();
						uyari.OlumluOlumsuzMesaj( toplanma_alani_giris_en.this,"Connection Problem",
								"Please check your internet connection.", false);
					}
				} else {
					showGPSDisabledAlertToUser();
				}
			}
		});
		btnAdresBul.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent drawerMainActivity = new Intent(
						toplanma_alani_giris_en.this,
						toplanma_adres_bul_en.class);
				startActivity(drawerMainActivity);
			}
		});
		btnHaritadanSec.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent drawerMainActivity = new Intent(
						toplanma_alani_giris_en.this,
						toplanma_alani_kaydet_en.class);
				startActivity(drawerMainActivity);
			}
		});

	}

	/**
	 * Shows a dialog that either opens the system location settings or closes with nothing
	 * changed; no location is read here.
	 */
	private void showGPSDisabledAlertToUser() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		// With setCancelable(false), the back key and outside taps do not dismiss the dialog, so
		// the user must pick one of the two buttons.
		alertDialogBuilder
				.setMessage("GPS off,please turn on")
				.setCancelable(false)
				.setPositiveButton("Go Settings",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// The settings screen is only opened; on return, nothing is
								// rechecked and the user must tap the GPS button again.
								Intent callGPSSettingIntent = new Intent(
										android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
								startActivity(callGPSSettingIntent);
							}
						});
		alertDialogBuilder.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		AlertDialog alert = alertDialogBuilder.create();
		alert.show();
	}
}

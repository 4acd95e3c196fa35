/*
 * Offers three ways to set a gathering-area location. The first uses the device's current GPS
 * position and confirms it through a dialog. The second opens toplanma_adres_bul to search by
 * address, and the third opens toplanma_alani_kaydet to pick a point on a map. The GPS path checks
 * two things in order: first that the GPS provider is enabled, then that internet is reachable.
 * Only then does it read the last known position and pass it with the plan id from Veritabani to
 * Uyarilar.PlanAlanKonumumUyari.
 */
package com.fennedex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.fennedex.araclar.InternetBaglantiKontrol;
import com.fennedex.araclar.Uyarilar;
import com.fennedex.araclar.Veritabani;

public class toplanma_alani_giris extends Activity {
	Button btnKonumum, btnAdresBul, btnHaritadanSec;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.toplanma_alani_giris);
		btnKonumum=(Button)findViewById(R.id.btnKonumum);
		btnAdresBul=(Button)findViewById(R.id.btnAdresBul);
		btnHaritadanSec=(Button)findViewById(R.id.btnHaritadanSec);
		
		btnKonumum.setOnClickListener(new View.OnClickListener() {
			// Both fields belong to the listener and are overwritten on each click, so no value
			// carries over from an earlier tap.
			private LocationManager locationManager;
			private Location location;
			@Override
			public void onClick(View v) {
				locationManager=(LocationManager)getSystemService(Context.LOCATION_SERVICE);
				// GPS is checked before internet. With GPS off, the settings prompt appears and
				// connectivity is never tested.
				if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
					InternetBaglantiKontrol kontrol=new InternetBaglantiKontrol(toplanma_alani_giris.this);
					if(kontrol.isConnectingToInternet()){
						String locationProvider=LocationManager.GPS_PROVIDER;
						// getLastKnownLocation asks for no new fix. It returns the cached GPS
						// position, which may be stale, or null if none exists.
						location=locationManager.getLastKnownLocation(locationProvider);
						// No GPS fix is known yet
						if(location==null){
							// The click ends here without any dialog or message.
							return;
						}
						
						// lok_x holds the latitude and lok_y the longitude. Both are sent as
						// String.valueOf text, so a latitude of 41.5 becomes "41.5".
						double lok_x=location.getLatitude();
						double lok_y=location.getLongitude();
						
						Veritabani veri=new Veritabani(toplanma_alani_giris.this);
						int planid=veri.PlanId();
							// Whatever happens next, such as confirming the position, is decided
							// inside this dialog, which also receives the plan id.
							AlertDialog alert=Uyarilar.PlanAlanKonumumUyari(String.valueOf(lok_x), String.valueOf(lok_y), planid, toplanma_alani_giris.this);
							alert.show();
					
					}
					else{
						Uyarilar uyari=new Uyarilar();
						// Shown only when GPS is on but InternetBaglantiKontrol reports no
						// connection.
						uyari.OlumluOlumsuzMesaj(toplanma_alani_giris.this, "Baglanti Sorunu", "Lutfen internet baglantinizi kontrol ediniz.", false);
					}
					
				}
				else{
					showGPSDisabledAlertToUser();
				}
			}
		});
		
		
		btnAdresBul.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(toplanma_alani_giris.this,toplanma_adres_bul.class);
				// The address-search screen gets no extras from this screen.
				startActivity(intent);
				
			}
			
		});
		
		btnHaritadanSec.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent intent=new Intent(toplanma_alani_giris.this,toplanma_alani_kaydet.class);
				// The map-picking screen is opened with a plain Intent.
				startActivity(intent);
				
			}
		});
		
	}
	
	/**
	 * Builds a dialog that cannot be dismissed by tapping outside it. The positive button opens
	 * the system location-source settings, and the negative button cancels the dialog. Nothing
	 * rechecks GPS after the user returns from settings, so the button must be tapped again.
	 */
	private void showGPSDisabledAlertToUser(){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage("GPS kapali,lutfen aciniz")
                .setCancelable(false)
                .setPositiveButton("Ayarlar Menusune Git",
                        new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog, int id){
                        Intent callGPSSettingIntent = new Intent(
                                android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // The settings screen opens on top of this activity, which stays beneath
                        // it in the back stack.
                        startActivity(callGPSSettingIntent);
                    }
                });
        alertDialogBuilder.setNegativeButton("Vazgec",
                new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int id){
                dialog.cancel();
            }
        });
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }
}

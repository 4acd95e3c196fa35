/*
 * Shows the stored plan's region address and, on a tap, asks Takipci for the current position. It
 * hands that position, the address and the chosen travel mode to Yardimcilar.yolTarifi and starts
 * the Intent it returns. Without a position, the user gets a warning instead.
 */
package com.fennedex;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.fennedex.araclar.Uyarilar;
import com.fennedex.araclar.Veritabani;
import com.fennedex.araclar.Yardimcilar;
import com.fennedex.model.MesafeModlari;
import com.fennedex.siniflar.Takipci;

/**
 * Directions from the current fix to the plan's region, in the device's maps app.
 */
public class bolge_tarifi extends Activity {
	TextView txtBolgeAdres;
	Spinner spinMesafeModu;
	Button btnYolTarifi;
	String adres;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bolge_tarifi);
		txtBolgeAdres = (TextView) findViewById(R.id.txtBolgeAdres);
		spinMesafeModu = (Spinner) findViewById(R.id.spinMesafeModu);
		btnYolTarifi = (Button) findViewById(R.id.btnYolTarifi);

		// Mahalle, ilce and il of the stored plan.
		adres = new Veritabani(bolge_tarifi.this).PlanAdres();
		txtBolgeAdres.setText(adres);
		// The two labels become the spinner's entries; the selected MesafeModlari sets the travel
		// mode of each directions request.
		spinMesafeModu.setAdapter(new ArrayAdapter<MesafeModlari>(this, android.R.layout.simple_spinner_item,
				Yardimcilar.mesafeModlari("Araç ile", "Yürüyerek")));

		btnYolTarifi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Takipci takipci = new Takipci(bolge_tarifi.this);
				// A new Takipci is made on every tap, so the position is the one at the moment of
				// the request, not when the screen opened.
				if (takipci.canGetLocation()) {
					// The start is the numeric latitude and longitude, while the destination is
					// the address text.
					startActivity(Yardimcilar.yolTarifi(takipci.getLatitude(), takipci.getLongitude(), adres,
							(MesafeModlari) spinMesafeModu.getSelectedItem()));
				} else {
					Uyarilar uyari = new Uyarilar();
					uyari.OlumluOlumsuzMesaj(bolge_tarifi.this, "Konum Bulunamadı", "Konumunuz alınamadı, lütfen GPS açıkken tekrar deneyiniz.", false);
				}
			}
		});
	}
}

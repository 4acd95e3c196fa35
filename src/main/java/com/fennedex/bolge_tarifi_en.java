/*
 * Same flow as the Turkish screen, with English labels. The address comes from
 * Sabitler.calismaPlanModel, which the plan list tap sets, instead of the local database. It is
 * built once in onCreate and used as the destination every time the button is pressed.
 */
package com.fennedex;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.fennedex.araclar.Sabitler;
import com.fennedex.araclar.Uyarilar;
import com.fennedex.araclar.Yardimcilar;
import com.fennedex.model.MesafeModlari;
import com.fennedex.siniflar.Takipci;

/**
 * English twin of bolge_tarifi: directions to the region of the plan chosen in the plan list.
 */
public class bolge_tarifi_en extends Activity {
	TextView txtBolgeAdres;
	Spinner spinMesafeModu;
	Button btnYolTarifi;
	String adres;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bolge_tarifi_en);
		txtBolgeAdres = (TextView) findViewById(R.id.txtBolgeAdres);
		spinMesafeModu = (Spinner) findViewById(R.id.spinMesafeModu);
		btnYolTarifi = (Button) findViewById(R.id.btnYolTarifi);

		// Neighbourhood, district and city of the plan chosen in the plan list.
		adres = Sabitler.calismaPlanModel.getSEMT_MAHALLE() + " " + Sabitler.calismaPlanModel.getILCE_ADI() + " "
				+ Sabitler.calismaPlanModel.getIL_ADI();
		// The label and the directions share one string: fields "Moda", "Kadikoy" and "Istanbul"
		// give "Moda Kadikoy Istanbul".
		txtBolgeAdres.setText(adres);
		// Travel mode entries; the one selected at the moment of the tap goes with each request.
		spinMesafeModu.setAdapter(new ArrayAdapter<MesafeModlari>(this, android.R.layout.simple_spinner_item,
				Yardimcilar.mesafeModlari("Driving", "Walking")));

		btnYolTarifi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Takipci takipci = new Takipci(bolge_tarifi_en.this);
				// canGetLocation chooses between starting directions and showing the warning, and
				// the position is read fresh on each tap.
				if (takipci.canGetLocation()) {
					startActivity(Yardimcilar.yolTarifi(takipci.getLatitude(), takipci.getLongitude(), adres,
							(MesafeModlari) spinMesafeModu.getSelectedItem()));
				} else {
					Uyarilar uyari = new Uyarilar();
					uyari.OlumluOlumsuzMesaj(bolge_tarifi_en.this, "Location not found", "Your location could not be found, please try again with GPS on.", false);
				}
			}
		});
	}
}

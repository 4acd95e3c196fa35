/*
 * Turkish entry screen where the user picks a country from a spinner before going on to the main
 * form. Selecting an item copies its trimmed label into ulke. The continue button then writes that
 * country's service address, FTP settings and country code into the default shared preferences and
 * starts anaform or anaform_en. A text link opens the English entry screen. All setup runs inside
 * one try block, and any exception is only printed.
 */
package com.fennedex;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.fennedex.araclar.Sabitler;

import java.util.ArrayList;

public class tr_multigiris_activity extends ActionBarActivity {
	Spinner spinnerUlke;
	Button btnDevamEt;
	TextView txtIngilizceSec;
	/**
	 * Holds the selected spinner label, which the continue button compares by exact text, so it
	 * must match an entry added to ulkeler.
	 */
	String ulke;
	String uygulama;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.tr_multigiris_layout);
			// Starting empty means the button does nothing until the spinner reports a selection.
			ulke = "";
			uygulama = "";
			spinnerUlke = (Spinner) findViewById(R.id.spinnerUlke);
			btnDevamEt = (Button) findViewById(R.id.btnDevamEt);
			txtIngilizceSec = (TextView) findViewById(R.id.txtIngilizceSec);

			txtIngilizceSec.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent dil = new Intent(tr_multigiris_activity.this,
							en_multigiris_activity.class);
					startActivity(dil);
				}
			});

			// The button compares its choice against these exact labels, so renaming an entry here
			// also needs the comparisons below changed.
			ArrayList<String> ulkeler = new ArrayList<String>();
			ulkeler.add("Turkiye");
			ulkeler.add("Yunanistan");
			ArrayAdapter<String> ulkeAdp = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, ulkeler);
			ulkeAdp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			spinnerUlke.setAdapter(ulkeAdp);

			spinnerUlke
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> parent,
								View view, int position, long id) {
							// The label comes from getSelectedItem rather than from position, so
							// it follows whatever text the adapter holds.
							ulke = spinnerUlke.getSelectedItem().toString()
									.trim();
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {

						}
					});

			btnDevamEt.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// The two checks are independent ifs; since ulke holds one value, at most one
					// branch runs, and any other value leaves the screen unchanged.
					if (ulke.equals("Turkiye")) {
						SharedPreferences sp = PreferenceManager
								.getDefaultSharedPreferences(tr_multigiris_activity.this);
						SharedPreferences.Editor editor = sp.edit();
						editor.putString("ServisAdres",
								"http://www.server.example/andserver/");
						editor.putString("FTP_HOST", "203.0.113.64");
						editor.putString("FTP_USER", "ftpuser_tr");
						editor.putString("FTP_PASS", "FTP_PASSWORD");
						editor.putString("Ulke", "TR");
						// commit writes synchronously, so anaform can read these preferences as
						// soon as it starts.
						editor.commit();

						Intent intent = new Intent(
								tr_multigiris_activity.this, anaform.class);
						startActivity(intent);
					}
					if (ulke.equals("Yunanistan")) {
						SharedPreferences sp = PreferenceManager
								.getDefaultSharedPreferences(tr_multigiris_activity.this);
						SharedPreferences.Editor editor = sp.edit();
						editor.putString("ServisAdres",
								"http://203.0.113.65/andserver/");
						editor.putString("FTP_HOST", "203.0.113.64");
						editor.putString("FTP_USER", "ftpuser_gr");
						editor.putString("FTP_PASS", "FTP_PASSWORD");
						editor.putString("Ulke", "GR");
						// Only the Greek branch clears these shared static values, and it does so
						// before the preferences are committed and anaform_en starts.
						Sabitler.dagitimX = "";
						Sabitler.dagitimY = "";
						editor.commit();
						Intent intent = new Intent(
								tr_multigiris_activity.this, anaform_en.class);
						startActivity(intent);
					}

				}
			});

		} catch (Exception hata) {
			// A failure here is only logged, so the screen can stay up with some listeners never
			// attached.
			hata.printStackTrace();
		}

	}

}

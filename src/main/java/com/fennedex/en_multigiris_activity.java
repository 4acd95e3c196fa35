/*
 * Lets the user pick a country and, on Continue, stores that country's server settings in the
 * default shared preferences before opening the English main form. The spinner listener keeps the
 * chosen label in ulke. The Continue handler compares ulke with the literal spinner entries to
 * decide which block of settings to write. A text link opens the Turkish version of this screen
 * instead.
 */
package com.fennedex;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.fennedex.araclar.Sabitler;

import java.util.ArrayList;

public class en_multigiris_activity extends Activity {

    TextView txtTurkceSec;

    Spinner spinnerUlke;
    Button btnDevamEt;
    /**
     * Trimmed label of the current spinner selection. It starts empty, and while it is empty
     * neither branch of the Continue handler matches, so pressing Continue does nothing.
     */
    String ulke;
    String uygulama;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.en_multigiris_layout);

        ulke = "";
        uygulama = "";

        spinnerUlke = (Spinner) findViewById(R.id.spinnerUlke);
        btnDevamEt = (Button) findViewById(R.id.btnDevamEt);
        // Change the dialog language
        txtTurkceSec = (TextView) findViewById(R.id.txtTurkceSec);
        // Starts the Turkish screen on top of this one; this activity is not finished, so Back
        // returns here.
        txtTurkceSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(en_multigiris_activity.this, tr_multigiris_activity.class);
                startActivity(intent);
            }
        });

        // Country selection
        ArrayList<String> ulkeler = new ArrayList<String>();
        // These labels must match the literals checked in the Continue handler exactly, because
        // the branch is picked by string equality. For example, renaming "Greece" here alone would
        // leave Continue doing nothing for that choice.
        ulkeler.add("Turkiye");
        ulkeler.add("Greece");

        ArrayAdapter<String> ulkeAdp = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, ulkeler);
        ulkeAdp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerUlke.setAdapter(ulkeAdp);
        spinnerUlke.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Reads the label from the spinner rather than using pos, so the value always
                // agrees with the adapter's text.
                ulke = spinnerUlke.getSelectedItem().toString().trim();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        btnDevamEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each branch writes the same five keys, so choosing the other country later
                // overwrites every value from the earlier choice. The two ifs cannot both match,
                // because the labels differ.
                if (ulke.equals("Turkiye")) {
                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(en_multigiris_activity.this);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("ServisAdres", "http://www.service-host.example/andserver/");
                    editor.putString("FTP_HOST", "203.0.113.64");
                    editor.putString("FTP_USER", "ftpuser_tr");
                    editor.putString("FTP_PASS", "FTP_PASSWORD_PLACEHOLDER");
                    editor.putString("Ulke", "TR");
                    // commit() writes synchronously, so the settings are stored before the next
                    // screen is started.
                    editor.commit();
                    Intent intent = new Intent(en_multigiris_activity.this, anaform_en.class);
                    startActivity(intent);
                }
                if (ulke.equals("Greece")) {
                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(en_multigiris_activity.this);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("ServisAdres", "http://203.0.113.65/andserver/");
                    editor.putString("FTP_HOST", "203.0.113.64");
                    editor.putString("FTP_USER", "ftpuser_gr");
                    editor.putString("FTP_PASS", "FTP_PASSWORD_PLACEHOLDER");
                    editor.putString("Ulke", "GR");
                    // Only the Greek branch resets these two static Sabitler fields to empty. The
                    // Turkish branch leaves whatever they held.
                    Sabitler.dagitimX = "";
                    Sabitler.dagitimY = "";
                    editor.commit();
                    Intent intent = new Intent(en_multigiris_activity.this, anaform_en.class);
                    startActivity(intent);
                }
            }
        });
    }
}

/*
 * English menu screen for messages. Its three buttons each start the English counterpart of one
 * screen: the general-message list, the general-message sender, and the private-message sender.
 * The handlers are independent and share no state. This menu remains underneath each screen it
 * opens, so Back returns to it.
 */
package com.fennedex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class genel_mesajlar_en extends Activity {

    Button btnGenelMesajlariOku;
    Button btnGenelMesajGonder;
    Button btnOzelMesajGonder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.genel_mesajlar_en);

        btnGenelMesajlariOku=(Button)findViewById(R.id.btnGenelMesajlariOku);
        btnGenelMesajGonder=(Button)findViewById(R.id.btnGenelMesajGonder);
        btnOzelMesajGonder=(Button)findViewById(R.id.btnOzelMesajGonder);


        // Opens the English list, which takes its plan id from Sabitler.calismaPlanModel rather
        // than preferences.
        btnGenelMesajlariOku.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(genel_mesajlar_en.this,genel_mesaj_listesi_en.class);
                startActivity(intent);
            }
        });
        // Opens the English sender, which also reads the plan id from Sabitler.calismaPlanModel.
        btnGenelMesajGonder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(genel_mesajlar_en.this,genel_mesaj_gonder_en.class);
                startActivity(intent);
            }
        });
        // Opens ozel_mesaj_gonder_en, the English private-message screen.
        btnOzelMesajGonder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(genel_mesajlar_en.this,ozel_mesaj_gonder_en.class);
                startActivity(intent);
            }
        });
    }
}

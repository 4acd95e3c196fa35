/*
 * Menu screen whose two buttons open the two address-entry screens: yeni_mekan_formu and
 * adresleme_formu. Each click starts the target with a plain intent that carries no extras, and
 * this menu stays on the back stack beneath it.
 */
package com.fennedex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class adresleme_menu extends Activity {

    Button btnNormalAdresleme, btnOtomatikAdresleme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adresleme_menu);

        btnNormalAdresleme = (Button) findViewById(R.id.btnNormalAdresleme);
        btnOtomatikAdresleme = (Button) findViewById(R.id.btnOtomatikAdresleme);


        btnNormalAdresleme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No data is passed; the target screen gathers everything itself.
                Intent intent = new Intent(adresleme_menu.this, yeni_mekan_formu.class);
                startActivity(intent);
            }
        });

        btnOtomatikAdresleme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(adresleme_menu.this, adresleme_formu.class);
                startActivity(intent);

            }
        });

    }

}

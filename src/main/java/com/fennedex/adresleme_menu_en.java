/*
 * English counterpart of the address menu. One button opens yeni_mekan_formu_en and the other
 * opens adresleme_formu_en. Each click starts the target with a plain intent that carries no
 * extras, and this menu stays on the back stack.
 */
package com.fennedex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class adresleme_menu_en extends Activity {

    Button btnNormalAdresleme, btnOtomatikAdresleme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adresleme_menu_en);

        btnNormalAdresleme = (Button) findViewById(R.id.btnNormalAdresleme);
        btnOtomatikAdresleme = (Button) findViewById(R.id.btnOtomatikAdresleme);


        btnNormalAdresleme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No extras are passed, and this activity is not finished, so Back returns here.
                Intent intent = new Intent(adresleme_menu_en.this, yeni_mekan_formu_en.class);
                startActivity(intent);
            }
        });

        btnOtomatikAdresleme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(adresleme_menu_en.this, adresleme_formu_en.class);
                startActivity(intent);

            }
        });

    }

}

/*
 * A menu screen that sets a fixed header text and wires two buttons. One button opens
 * bekleyen_toplam_stok and the other opens teslim_edilmis_stok_toplami. The screen keeps no state,
 * and neither Intent carries extras.
 */
package com.fennedex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class plan_stok_cikis extends Activity {
	TextView txtCalismaGrubu;
	Button btnBekleyenStokAc, btnTeslimAlinmisStokAc;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plan_stok_cikis);
		txtCalismaGrubu=(TextView)findViewById(R.id.txtCalismaGrubu);
		// The header text is set in code here, so it replaces any text from the layout.
		txtCalismaGrubu.setText("Stok Gönderi Kontrolü");
		
		btnBekleyenStokAc=(Button)findViewById(R.id.btnBekleyenStokAc);
		btnTeslimAlinmisStokAc=(Button)findViewById(R.id.btnTeslimAlinmisStokAc);
		
		btnBekleyenStokAc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent=new Intent(plan_stok_cikis.this,bekleyen_toplam_stok.class);
				// No extras are sent, so the opened screen must find the plan id itself.
				startActivity(intent);
				
			}
		});
		
		btnTeslimAlinmisStokAc.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// teslim_edilmis_stok_toplami reads the plan id from the default
				// SharedPreferences, so it needs nothing from this Intent.
				Intent intent=new Intent(plan_stok_cikis.this,teslim_edilmis_stok_toplami.class);
				startActivity(intent);
				
				
			}
		});
	}
}

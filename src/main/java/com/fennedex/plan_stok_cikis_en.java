/*
 * The English menu screen sets a fixed header text and wires two buttons. They open
 * bekleyen_toplam_stok_en and teslim_edilmis_stok_toplami_en. It keeps no state, and neither
 * Intent carries extras.
 */
package com.fennedex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class plan_stok_cikis_en extends Activity {
	TextView txtCalismaGrubu;
	Button btnBekleyenStokAc, btnTeslimAlinmisStokAc;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plan_stok_cikis_en);
		txtCalismaGrubu=(TextView)findViewById(R.id.txtCalismaGrubu);
		// The header text is set in code here, so it replaces any text from the layout.
		txtCalismaGrubu.setText("Material Check");
		
		btnBekleyenStokAc=(Button)findViewById(R.id.btnBekleyenStokAc);
		btnTeslimAlinmisStokAc=(Button)findViewById(R.id.btnTeslimAlinmisStokAc);
		
		btnBekleyenStokAc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent=new Intent(plan_stok_cikis_en.this,bekleyen_toplam_stok_en.class);
				// No extras are passed, so the opened screen must get the plan id on its own.
				startActivity(intent);
				
			}
		});
		
		btnTeslimAlinmisStokAc.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// teslim_edilmis_stok_toplami_en reads the plan id from Sabitler.calismaPlanModel,
				// so the Intent needs nothing added.
				Intent intent=new Intent(plan_stok_cikis_en.this,teslim_edilmis_stok_toplami_en.class);
				startActivity(intent);
				
				
			}
		});
	}
}

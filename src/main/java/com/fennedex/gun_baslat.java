/*
 * Shows a summary of the current work plan in Turkish and builds an options menu whose entries
 * start the app's other screens. onCreate inflates the layout, binds the text views, loads the
 * plan through Veritabani.PlanGetir and writes a captioned value into six labels.
 * onCreateOptionsMenu compares two integers from the default shared preferences: when SorumluId
 * equals PerId it adds ten entries, otherwise a shorter set of seven. The btnAnaMenu button opens
 * that same menu through openOptionsMenu, so both the button and the menu key lead to the
 * role-dependent item list.
 */
package com.fennedex;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fennedex.araclar.Veritabani;
import com.fennedex.model.CalismaPlaniAnaModel;

public class gun_baslat extends Activity {

	/**
	 * View references filled by findViewById in onCreate; they are null until then, so nothing may
	 * use them before setContentView has run.
	 */
	TextView txtCalismaGrubu,txtYetkili,txtBaslamaTarihi,txtBitisTarihi,txtIl,txtIlce,txtSemtMahalle,txtBaslamaSaati,txtBitisSaati;
	Button btnDagitim,btnFotoGonder,btnAnaMenu;
	
	/**
	 * Adds every item and its click listener directly to the menu passed in; Android keeps the
	 * built menu, so a later change to PerId or SorumluId is not reflected until the menu is
	 * recreated.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		// Both ids default to 0 when the key is missing, so with neither key stored the check is 0
		// == 0 and the full menu appears; with PerId 12 and SorumluId 7 the short menu is built
		// instead.
		int perid = sp.getInt("PerId", 0);
		int sorumlu = sp.getInt("SorumluId", 0);
		// the group's responsible person gets the full menu
		if(sorumlu == perid)
		{
		    // In this branch item ids run 0, 2, 3 … 10, and id 1 is not used; every item has order
		    // 0, so the entries appear in the order they are added.
		    MenuItem mnu1 = menu.add(0, 0, 0, "Stok Kontrolü");
		    {
		        // Each item carries its own listener, so item ids matter only to code outside this
		        // method that matches on them.
		        mnu1.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
		            public boolean onMenuItemClick(MenuItem item) {
		            	// Starts the target screen on top of this one without finishing it, so
		            	// Back returns to the plan summary.
		            	Intent myIntent = new Intent(gun_baslat.this, plan_stok_cikis.class);
						startActivity(myIntent);
		                // Returning false leaves the click unconsumed, so Android still runs its
		                // normal menu handling after the new activity has been started; every
		                // entry below follows the same pattern.
		                return false;
		            }
		        });
		    }
		    // Id 2 is also used by a different entry in the else branch; only one branch runs per
		    // call, so the ids never clash within one menu.
		    MenuItem mnu11 = menu.add(0, 2, 0, "Personel Stok Çıkışları");
		    {
		        mnu11.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				    public boolean onMenuItemClick(MenuItem item) {

				        Intent myIntent = new Intent(gun_baslat.this, personel_stok_cikis_listesi.class);
						startActivity(myIntent);
				        return false;
				    }
				});
		    }
		    
		    MenuItem mnu2 = menu.add(0, 3, 0, "Bölgeye Yol Tarifi");
		    {
		    	mnu2.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				    public boolean onMenuItemClick(MenuItem item) {

				        Intent myIntent = new Intent(gun_baslat.this, bolge_tarifi.class);
						startActivity(myIntent);
				        return false;
				    }
				});
		    }
		    
		    MenuItem mnu3 = menu.add(0, 4, 0, "Dağıtım Yap");
		    {
		    	mnu3.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				    public boolean onMenuItemClick(MenuItem item) {

				        Intent myIntent = new Intent(gun_baslat.this, stok_dagitim_formu.class);
						startActivity(myIntent);
				        return false;
				    }
				});
		    	
		    }
		    
		    MenuItem mnu4 = menu.add(0, 5, 0, "Mesajlar");
		    {
		    	mnu4.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				    public boolean onMenuItemClick(MenuItem item) {

				        Intent myIntent = new Intent(gun_baslat.this, genel_mesajlar.class);
						startActivity(myIntent);
				        return false;
				    }
				});
		    }
		    
		    MenuItem mnu5 = menu.add(0, 6, 0, "Adresleme İşlemi");
		    {
		    	mnu5.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				    public boolean onMenuItemClick(MenuItem item) {

				        Intent myIntent = new Intent(gun_baslat.this, adresleme_menu.class);
						startActivity(myIntent);
				        return false;
				    }
				});
		    }
		    
		    MenuItem mnu6 = menu.add(0, 7, 0, "Dağıtımlarım");
		    {
		    	mnu6.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				    public boolean onMenuItemClick(MenuItem item) {

				        Intent myIntent = new Intent(gun_baslat.this, dagitimlarim.class);
						startActivity(myIntent);
				        return false;
				    }
				});
		    }
		    
		    MenuItem mnu7 = menu.add(0, 8, 0, "Zaiyat Girişi");
		    {
		    	mnu7.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				    public boolean onMenuItemClick(MenuItem item) {

				        Intent myIntent = new Intent(gun_baslat.this, zaiyat_giris.class);
						startActivity(myIntent);
				        return false;
				    }
				});
		    }
		    
		    MenuItem mnu8 = menu.add(0, 9, 0, "Toplanma Bölgesi Tanımla");
		    {
		    	mnu8.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				    public boolean onMenuItemClick(MenuItem item) {

				        Intent myIntent = new Intent(gun_baslat.this, toplanma_alani_giris.class);
						startActivity(myIntent);
				        return false;
				    }
				});
		    }
		    
		    MenuItem mnu9 = menu.add(0, 10, 0, "Toplanma Alanları");
		    {
		    	mnu9.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				    public boolean onMenuItemClick(MenuItem item) {

				        Intent myIntent = new Intent(gun_baslat.this, toplanma_alan_tarifi.class);
						startActivity(myIntent);
				        return false;
				    }
				});
		    }
		}
		else
		{
			// Users who are not the responsible person get seven entries with ids 2 through 8,
			// without stock control, staff stock exits or gathering-area definition; the same
			// screens carry different ids than in the full menu, e.g. Dağıtım Yap is 4 there and 3
			// here, so code matching on id must know which branch built the menu.
			MenuItem mnu0 = menu.add(0, 2, 0, "Bölgeye Yol Tarifi");
		    {
		    	mnu0.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				    public boolean onMenuItemClick(MenuItem item) {

				        Intent myIntent = new Intent(gun_baslat.this, bolge_tarifi.class);
						startActivity(myIntent);
				        return false;
				    }
				});
		    }
		    MenuItem mnu01 = menu.add(0, 3, 0, "Dağıtım Yap");
		    {
		    	mnu01.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				    public boolean onMenuItemClick(MenuItem item) {

				        Intent myIntent = new Intent(gun_baslat.this, stok_dagitim_formu.class);
						startActivity(myIntent);
				        return false;
				    }
				});
		    	
		    }
		    
		    MenuItem mnu02 = menu.add(0, 4, 0, "Mesajlar");
		    {
		    	mnu02.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				    public boolean onMenuItemClick(MenuItem item) {

				        Intent myIntent = new Intent(gun_baslat.this, genel_mesajlar.class);
						startActivity(myIntent);
				        return false;
				    }
				});
		    }
		    

		    MenuItem mnu12 = menu.add(0, 5, 0, "Adresleme İşlemi");
		    {
		    	mnu12.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				    public boolean onMenuItemClick(MenuItem item) {

				        Intent myIntent = new Intent(gun_baslat.this, adresleme_menu.class);
						startActivity(myIntent);
				        return false;
				    }
				});
		    }

		    MenuItem mnu13 = menu.add(0, 6, 0, "Dağıtımlarım");
		    {
		    	mnu13.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				    public boolean onMenuItemClick(MenuItem item) {

				        Intent myIntent = new Intent(gun_baslat.this, dagitimlarim.class);
						startActivity(myIntent);
				        return false;
				    }
				});
		    }

		    MenuItem mnu14 = menu.add(0, 7, 0, "Zaiyat Girişi");
		    {
		    	mnu14.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				    public boolean onMenuItemClick(MenuItem item) {

				        Intent myIntent = new Intent(gun_baslat.this, zaiyat_giris.class);
						startActivity(myIntent);
				        return false;
				    }
				});
		    }

		    MenuItem mnu19 = menu.add(0, 8, 0, "Toplanma Alanları");
		    {
		    	mnu19.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				    public boolean onMenuItemClick(MenuItem item) {

				        Intent myIntent = new Intent(gun_baslat.this, toplanma_alan_tarifi.class);
						startActivity(myIntent);
				        return false;
				    }
				});
		    }

		    
		}
	    // Activity's default implementation returns true, which tells the framework to display the
	    // menu filled above.
	    return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// Must come before any findViewById so the ids resolve against the gun_baslat layout; with
		// the calls in the other order the lookups would return null.
		setContentView(R.layout.gun_baslat);
		
		txtCalismaGrubu = (TextView)findViewById(R.id.txtCalismaGrubu);
		txtYetkili = (TextView)findViewById(R.id.txtYetkili);
		txtBaslamaTarihi = (TextView)findViewById(R.id.txtBaslamaTarihi);
		txtBitisTarihi = (TextView)findViewById(R.id.txtBitisTarihi);
		txtIl = (TextView)findViewById(R.id.txtIl);
		txtIlce = (TextView)findViewById(R.id.txtIlce);
		txtSemtMahalle = (TextView)findViewById(R.id.txtSemtMahalle);
		
		btnAnaMenu = (Button)findViewById(R.id.btnAnaMenu);
	    // The on-screen button opens the same options menu the menu key shows, so the item list
	    // chosen by role applies to both.
	    btnAnaMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openOptionsMenu();
			}
		});
		
		
		// The freshly built model is replaced by PlanGetir's result on the next line, so the
		// labels show whatever record the database call returns.
		CalismaPlaniAnaModel plan = new CalismaPlaniAnaModel();
	    // The database helper is created with this activity as its context, and the read runs
	    // synchronously on the UI thread during onCreate.
	    Veritabani veri = new Veritabani(gun_baslat.this);
	    plan = veri.PlanGetir();
		
		// Each label is a Turkish caption followed by the raw value; Java string concatenation
		// turns a null value into the text null rather than throwing.
		txtCalismaGrubu.setText("Çalışma Grubu : " + plan.getCALISMA_GRUBU());
		txtYetkili.setText("Grup Yetkilisi : " + plan.getYETKILI());
		txtBaslamaTarihi.setText("Başlama Tarihi : " + plan.getCALISMA_TARIHI_BASLA());
		txtBitisTarihi.setText("Bitiş Tarihi : " + plan.getCALISMA_TARIHI_BITIS());
		txtIl.setText("İl : " + plan.getIL_ADI());
		txtIlce.setText("İlçe : " + plan.getILCE_ADI());
	}

}

/*
 * Shows the work-plan summary and role-dependent options menu in English, starting the _en
 * variants of the other screens. onCreate binds the layout views and loads a plan through
 * Veritabani.PlanGetir into the plan field, but fills its six labels from the static
 * Sabitler.calismaPlanModel instead. onCreateOptionsMenu compares the PerId and SorumluId
 * preferences to choose between ten entries for the responsible user and seven for everyone else.
 * The btnAnaMenu button opens that same menu through openOptionsMenu.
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

import com.fennedex.araclar.Sabitler;
import com.fennedex.araclar.Veritabani;
import com.fennedex.model.CalismaPlaniAnaModel;

public class gun_baslat_en extends Activity {

	/**
	 * View references filled by findViewById in onCreate; they stay null until setContentView and
	 * the lookups have run, so no method may touch them earlier.
	 */
	TextView txtCalismaGrubu,txtYetkili,txtBaslamaTarihi,txtBitisTarihi,txtIl,txtIlce,txtSemtMahalle,txtBaslamaSaati,txtBitisSaati;
	Button btnDagitim,btnFotoGonder,btnAnaMenu;
	
	/** variable for entity instance for Calisma Plani Ana Table */
    private CalismaPlaniAnaModel plan;
    
	/**
	 * Adds every item with its own click listener to the menu passed in; Android keeps the built
	 * menu, so a change to the two preference ids afterwards does not reorder or swap the items
	 * until the menu is recreated.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		// A missing key reads as 0 for both ids, so with neither stored the check is 0 == 0 and
		// the full ten-entry menu is shown; PerId 12 against SorumluId 7 gives the short menu.
		int perid = sp.getInt("PerId", 0);
		int sorumlu = sp.getInt("SorumluId", 0);
		// the group's responsible person gets the full menu
		if(sorumlu == perid)
		{
		    // Item ids here are 0 and then 2 through 10, skipping 1; every item has order 0, so
		    // entries are listed in the order they are added.
		    MenuItem mnu1 = menu.add(0, 0, 0, "Material Check");
		    {
		        mnu1.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
		            public boolean onMenuItemClick(MenuItem item) {
		            	// Starts the target screen over this one without finishing it, so pressing
		            	// Back comes back to this summary.
		            	Intent myIntent = new Intent(gun_baslat_en.this, plan_stok_cikis_en.class);
						startActivity(myIntent);
		                // Returning false leaves the click unconsumed, so Android continues its
		                // normal menu handling after the activity has been started; the same holds
		                // for each listener below.
		                return false;
		            }
		        });
		    }
		    MenuItem mnu11 = menu.add(0, 2, 0, "Staff Materials");
		    {
		        mnu11.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				    public boolean onMenuItemClick(MenuItem item) {

				        Intent myIntent = new Intent(gun_baslat_en.this, personel_stok_cikis_listesi_en.class);
						startActivity(myIntent);
				        return false;
				    }
				});
		    }
		    
		    // Both branches open bolge_tarifi_en, labelled Directions here and Area Directions in
		    // the short menu; likewise Posts and Message both open genel_mesajlar_en, and Address
		    // Save and Record Address both open adresleme_menu_en.
		    MenuItem mnu2 = menu.add(0, 3, 0, "Directions");
		    {
		    	mnu2.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				    public boolean onMenuItemClick(MenuItem item) {

				        Intent myIntent = new Intent(gun_baslat_en.this, bolge_tarifi_en.class);
						startActivity(myIntent);
				        return false;
				    }
				});
		    }
		    
		    MenuItem mnu3 = menu.add(0, 4, 0, "Distributing");
		    {
		    	mnu3.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				    public boolean onMenuItemClick(MenuItem item) {

				        Intent myIntent = new Intent(gun_baslat_en.this, stok_dagitim_formu_en.class);
						startActivity(myIntent);
				        return false;
				    }
				});
		    	
		    }
		    
		    MenuItem mnu4 = menu.add(0, 5, 0, "Posts");
		    {
		    	mnu4.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				    public boolean onMenuItemClick(MenuItem item) {

				        Intent myIntent = new Intent(gun_baslat_en.this, genel_mesajlar_en.class);
						startActivity(myIntent);
				        return false;
				    }
				});
		    }
		    
		    MenuItem mnu5 = menu.add(0, 6, 0, "Address Save");
		    {
		    	mnu5.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				    public boolean onMenuItemClick(MenuItem item) {

				        Intent myIntent = new Intent(gun_baslat_en.this, adresleme_menu_en.class);
						startActivity(myIntent);
				        return false;
				    }
				});
		    }
		    
		    MenuItem mnu6 = menu.add(0, 7, 0, "My Distribute");
		    {
		    	mnu6.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				    public boolean onMenuItemClick(MenuItem item) {

				        Intent myIntent = new Intent(gun_baslat_en.this, dagitimlarim_en.class);
						startActivity(myIntent);
				        return false;
				    }
				});
		    }
		    
		    MenuItem mnu7 = menu.add(0, 8, 0, "Casualties");
		    {
		    	mnu7.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				    public boolean onMenuItemClick(MenuItem item) {

				        Intent myIntent = new Intent(gun_baslat_en.this, zaiyat_giris_en.class);
						startActivity(myIntent);
				        return false;
				    }
				});
		    }
		    
		    MenuItem mnu8 = menu.add(0, 9, 0, "Add Gathering Area");
		    {
		    	mnu8.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				    public boolean onMenuItemClick(MenuItem item) {

				        Intent myIntent = new Intent(gun_baslat_en.this, toplanma_alani_giris_en.class);
						startActivity(myIntent);
				        return false;
				    }
				});
		    }
		    
		    MenuItem mnu9 = menu.add(0, 10, 0, "Gathering Areas");
		    {
		    	mnu9.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				    public boolean onMenuItemClick(MenuItem item) {

				        Intent myIntent = new Intent(gun_baslat_en.this, toplanma_alan_tarifi_en.class);
						startActivity(myIntent);
				        return false;
				    }
				});
		    }
		}
		else
		{
			// The short menu for users who are not the responsible person has ids 2 through 8 and
			// leaves out material check, staff materials and adding a gathering area; the same
			// screen gets a different id in each branch, e.g. Distributing is 4 above and 3 here.
			MenuItem mnu0 = menu.add(0, 2, 0, "Area Directions");
		    {
		    	mnu0.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				    public boolean onMenuItemClick(MenuItem item) {

				        Intent myIntent = new Intent(gun_baslat_en.this, bolge_tarifi_en.class);
						startActivity(myIntent);
				        return false;
				    }
				});
		    }
		    MenuItem mnu01 = menu.add(0, 3, 0, "Distributing");
		    {
		    	mnu01.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				    public boolean onMenuItemClick(MenuItem item) {

				        Intent myIntent = new Intent(gun_baslat_en.this, stok_dagitim_formu_en.class);
						startActivity(myIntent);
				        return false;
				    }
				});
		    	
		    }
		    
		    MenuItem mnu02 = menu.add(0, 4, 0, "Message");
		    {
		    	mnu02.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				    public boolean onMenuItemClick(MenuItem item) {

				        Intent myIntent = new Intent(gun_baslat_en.this, genel_mesajlar_en.class);
						startActivity(myIntent);
				        return false;
				    }
				});
		    }
		    

		    MenuItem mnu12 = menu.add(0, 5, 0, "Record Address");
		    {
		    	mnu12.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				    public boolean onMenuItemClick(MenuItem item) {

				        Intent myIntent = new Intent(gun_baslat_en.this, adresleme_menu_en.class);
						startActivity(myIntent);
				        return false;
				    }
				});
		    }

		    MenuItem mnu13 = menu.add(0, 6, 0, "My Distribute");
		    {
		    	mnu13.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				    public boolean onMenuItemClick(MenuItem item) {

				        Intent myIntent = new Intent(gun_baslat_en.this, dagitimlarim_en.class);
						startActivity(myIntent);
				        return false;
				    }
				});
		    }

		    MenuItem mnu14 = menu.add(0, 7, 0, "Casualties");
		    {
		    	mnu14.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				    public boolean onMenuItemClick(MenuItem item) {

				        Intent myIntent = new Intent(gun_baslat_en.this, zaiyat_giris_en.class);
						startActivity(myIntent);
				        return false;
				    }
				});
		    }

		    MenuItem mnu19 = menu.add(0, 8, 0, "Gathering Areas");
		    {
		    	mnu19.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				    public boolean onMenuItemClick(MenuItem item) {

				        Intent myIntent = new Intent(gun_baslat_en.this, toplanma_alan_tarifi_en.class);
						startActivity(myIntent);
				        return false;
				    }
				});
		    }

		    
		}
	    // Activity's default implementation returns true, which makes the framework show the items
	    // added above.
	    return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// Has to precede the findViewById calls so the ids resolve in the gun_baslat_en layout;
		// otherwise every lookup would return null.
		setContentView(R.layout.gun_baslat_en);
		
		txtCalismaGrubu = (TextView)findViewById(R.id.txtCalismaGrubu);
		txtYetkili = (TextView)findViewById(R.id.txtYetkili);
		txtBaslamaTarihi = (TextView)findViewById(R.id.txtBaslamaTarihi);
		txtBitisTarihi = (TextView)findViewById(R.id.txtBitisTarihi);
		txtIl = (TextView)findViewById(R.id.txtIl);
		txtIlce = (TextView)findViewById(R.id.txtIlce);
		txtSemtMahalle = (TextView)findViewById(R.id.txtSemtMahalle);
		
		btnAnaMenu = (Button)findViewById(R.id.btnAnaMenu);
	    // The on-screen button opens the same options menu as the menu key, so the role check
	    // above decides what both show.
	    btnAnaMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openOptionsMenu();
			}
		});
		
		
		// PlanGetir's result replaces the newly built model and is kept in the plan field, yet the
		// labels below read Sabitler.calismaPlanModel, so what appears depends on that static
		// having been set before this screen opens.
		plan = new CalismaPlaniAnaModel();
	    Veritabani veri = new Veritabani(gun_baslat_en.this);
	    plan = veri.PlanGetir();
		
		// trim() is called on each value, so Sabitler.calismaPlanModel and every getter result
		// used here must be non-null or onCreate throws NullPointerException; trimming removes
		// surrounding spaces, so a stored value of "  Group A " shows as "Work Group : Group A".
		txtCalismaGrubu.setText("Work Group : " + Sabitler.calismaPlanModel.getCALISMA_GRUBU().trim());
		txtYetkili.setText("Authorized : " + Sabitler.calismaPlanModel.getYETKILI().trim());   
		txtBaslamaTarihi.setText("Start Date : " + Sabitler.calismaPlanModel.getCALISMA_TARIHI_BASLA().trim());
		txtBitisTarihi.setText("End Date : " + Sabitler.calismaPlanModel.getCALISMA_TARIHI_BITIS().trim());
		txtIl.setText("City : " + Sabitler.calismaPlanModel.getIL_ADI().trim());
		txtIlce.setText("District : " + Sabitler.calismaPlanModel.getILCE_ADI().trim());
	}

}

/*
 * Builds the app's Turkish and English AlertDialogs in matching pairs: message viewers,
 * meeting-area save prompts, staff stock issue and edit forms, stock acceptance prompts and a
 * stock distribution prompt. Apart from OlumluOlumsuzMesaj, which shows its dialog at once, each
 * builder returns an unshown dialog that the caller must show. Confirm buttons copy their inputs
 * into static fields of Sabitler, including the Context in Sabitler.conn, and only after that
 * start an async task with execute(). Only the two acceptance prompts pass a value to execute, the
 * record id. The stock forms first check the typed amount and refuse it with a Toast.
 */
package com.fennedex.araclar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fennedex.R;
import com.fennedex.model.GenelMesajlarModel;
import com.fennedex.model.PlanPersonelStokCikisModel;
import com.fennedex.model.PlanStokCikisModel;
import com.fennedex.model.WTeslimEdilmis_Plan_StokToplam_Model;
import com.fennedex.personel_secim_stok;
import com.fennedex.personel_secim_stok_en;
import com.fennedex.siniflar.En_StokAlisOnayla;
import com.fennedex.siniflar.PersonelStokCikisGuncelle;
import com.fennedex.siniflar.PersonelStokGonder;
import com.fennedex.siniflar.PersonelStokGonder_En;
import com.fennedex.siniflar.StokAlisOnayla;
import com.fennedex.siniflar.ToplanmaAlaniGonder;
import com.fennedex.siniflar.ToplanmaAlaniGonderEn;
import com.fennedex.siniflar.ToplanmaAlaniGonder_En;

/**
 * Extends Activity, yet every builder except OlumluOlumsuzMesaj is static and takes its Context as
 * a parameter instead of using this class's own.
 */
public class Uyarilar extends Activity {
	static Activity activty;
	Context context;
	String sebep;
	
	/**
	 * Builds and shows a one-button dialog in one call, unlike the other builders, which return
	 * theirs unshown. status picks the icon: true gives star_on and false gives star_off; a null
	 * status throws on unboxing. The OK listener is empty, so a click only closes the dialog.
	 */
	public void  OlumluOlumsuzMesaj(Context context,String title,String message,Boolean status) {

		AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.setTitle(title);
		alertDialog.setMessage(message); 
		alertDialog.setIcon((status) ? android.R.drawable.star_on
				: android.R.drawable.star_off);
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
		});
		alertDialog.show();
	}
	
	/**
	 * Returns a read-only dialog showing a message's sender, date and body from the model; the
	 * caller must call show() on it. The only button has an empty listener, so it just dismisses.
	 */
	public static AlertDialog GenelMesajIcerik(final Context con,GenelMesajlarModel model)
	{
	    AlertDialog.Builder b = new AlertDialog.Builder(con);     
	    
	b.setTitle("Mesaj Detayı");
	// The layout is inflated with a null root because AlertDialog.Builder, not a parent view,
	// attaches it through setView.
	View v = LayoutInflater.from(con).inflate(R.layout.genel_mesaj_dialog, null); 
	b.setIcon(android.R.drawable.ic_input_get);
	b.setView(v);
	
	TextView txtGenelMesajGonderen=(TextView)v.findViewById(R.id.txtGenelMesajGonderen);
	// Each text field is set to white so it stays readable on the dialog background.
	txtGenelMesajGonderen.setTextColor(Color.WHITE);
	TextView txtGenelMesajTarih=(TextView)v.findViewById(R.id.txtGenelMesajTarih);
	txtGenelMesajTarih.setTextColor(Color.WHITE);
	TextView txtGenelMesajMesaj=(TextView)v.findViewById(R.id.txtGenelMesajMesaj);
	txtGenelMesajMesaj.setTextColor(Color.WHITE);
	
	txtGenelMesajGonderen.setText(model.getGONDEREN());
	txtGenelMesajTarih.setText(model.getTARIH());
	txtGenelMesajMesaj.setText(model.getMESAJ());
	
	b.setPositiveButton("Kapat", new OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			
		}
	});
	
	return b.create();
	}
	
	/**
	 * English twin of GenelMesajIcerik, using the same genel_mesaj_dialog layout; only the title
	 * and button text differ.
	 */
	public static AlertDialog EnGenelMesajIcerik(final Context con,GenelMesajlarModel model)
	{
	    AlertDialog.Builder b = new AlertDialog.Builder(con);     
	    
	b.setTitle("Post Details");
	View v = LayoutInflater.from(con).inflate(R.layout.genel_mesaj_dialog, null); 
	b.setIcon(android.R.drawable.ic_input_get);
	b.setView(v);
	
	TextView txtGenelMesajGonderen=(TextView)v.findViewById(R.id.txtGenelMesajGonderen);
	txtGenelMesajGonderen.setTextColor(Color.WHITE);
	TextView txtGenelMesajTarih=(TextView)v.findViewById(R.id.txtGenelMesajTarih);
	txtGenelMesajTarih.setTextColor(Color.WHITE);
	TextView txtGenelMesajMesaj=(TextView)v.findViewById(R.id.txtGenelMesajMesaj);
	txtGenelMesajMesaj.setTextColor(Color.WHITE);
	
	txtGenelMesajGonderen.setText(model.getGONDEREN());
	txtGenelMesajTarih.setText(model.getTARIH());
	txtGenelMesajMesaj.setText(model.getMESAJ());
	
	b.setPositiveButton("Close", new OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			
		}
	});
	
	return b.create();
	}
	
	/**
	 * Asks the user to name a meeting area at the given coordinates and, when a name is typed,
	 * hands the plan id, name and coordinates to ToplanmaAlaniGonder. lat_x and lat_y are shown
	 * and stored as given, with no parsing.
	 */
	public static AlertDialog PlanAlanKonumumUyari(final  String lat_x, final String lat_y,final int planid,final Context con)
	{
	    AlertDialog.Builder b = new AlertDialog.Builder(con);     
	    
	b.setTitle("Toplanma Alını Kayıt");
	View v = LayoutInflater.from(con).inflate(R.layout.konum_kayit_dialog, null); 
	b.setIcon(android.R.drawable.ic_input_get);
	b.setView(v);
	
	TextView konum_textAlanLokasyon=(TextView)v.findViewById(R.id.konum_textAlanLokasyon);
	konum_textAlanLokasyon.setTextColor(Color.WHITE);
	konum_textAlanLokasyon.setText("Latitude :"+lat_x+" Longitude:"+lat_y);
	
	// Declared final so the Kaydet listener, an anonymous class, can read the typed name when
	// clicked.
	final EditText editkonum_toplanma_adi=(EditText)v.findViewById(R.id.editkonum_toplanma_adi);
	
	// Vazgeç occupies the positive slot and Kaydet the negative one, so the save logic lives in
	// the negative listener.
	b.setPositiveButton("Vazgeç", new OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			
		}
	});
	
	b.setNegativeButton("Kaydet", new OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// An empty field skips the upload and opens the missing-information alert, leaving the
			// dialog closed and Sabitler unchanged.
			if(editkonum_toplanma_adi.getText().length()>0 )
			{
			
				// All values go into Sabitler before execute(), since the task is started with no
				// arguments.
				Sabitler.conn=con;
				Sabitler.planid=planid;
				// The name is trimmed before it is stored, so "  Park " is saved as "Park".
				Sabitler.toplanma_alan_adi=editkonum_toplanma_adi.getText().toString().trim();
				Sabitler.toplanma_kayit_x=lat_x;
				Sabitler.toplanma_kayit_y=lat_y;
				Sabitler.conn=con;
				new ToplanmaAlaniGonder().execute();
			}
			else
			{
				// OlumluOlumsuzMesaj is an instance method, so an instance is created only to call
				// it; that method shows its dialog itself.
				Uyarilar uyari=new Uyarilar();
				uyari.OlumluOlumsuzMesaj(con, "Eksik Bilgi", "Lütfen toplanma alan adını yazınız", true);
			}
		}
	});
	
	return b.create();
	}
	
	/**
	 * English twin of PlanAlanKonumumUyari: it inflates konum_kayit_dialog_en and starts
	 * ToplanmaAlaniGonder_En, with the same empty-name check and the same Sabitler fields.
	 */
	public static AlertDialog EnPlanAlanKonumumUyari(final  String lat_x, final String lat_y,final int planid,final Context con)
	{
	    AlertDialog.Builder b = new AlertDialog.Builder(con);     
	    
	b.setTitle("Meeting Area Save");
	View v = LayoutInflater.from(con).inflate(R.layout.konum_kayit_dialog_en, null); 
	b.setIcon(android.R.drawable.ic_input_get);
	b.setView(v);
	
	TextView konum_textAlanLokasyon=(TextView)v.findViewById(R.id.konum_textAlanLokasyon);
	konum_textAlanLokasyon.setTextColor(Color.WHITE);
	konum_textAlanLokasyon.setText("Latitude :"+lat_x+" Longitude:"+lat_y);
	
	final EditText editkonum_toplanma_adi=(EditText)v.findViewById(R.id.editkonum_toplanma_adi);
	
	b.setPositiveButton("Cancel", new OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			
		}
	});
	
	b.setNegativeButton("Save", new OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			if(editkonum_toplanma_adi.getText().length()>0 )
			{
			
				Sabitler.conn=con;
				Sabitler.planid=planid;
				Sabitler.toplanma_alan_adi=editkonum_toplanma_adi.getText().toString().trim();
				Sabitler.toplanma_kayit_x=lat_x;
				Sabitler.toplanma_kayit_y=lat_y;
				Sabitler.conn=con;
				new ToplanmaAlaniGonder_En().execute();
			}
			else
			{
				Uyarilar uyari=new Uyarilar();
				uyari.OlumluOlumsuzMesaj(con, "Missing Information", "Please write area name", true);
			}
		}
	});
	
	return b.create();
	}
	
	/**
	 * Confirms saving a meeting area whose name, adi, the caller already has; the dialog shows
	 * only the coordinates and has no text field. Kaydet stores the values without checking adi
	 * and starts ToplanmaAlaniGonder.
	 */
	public static AlertDialog PlanAlanKayitUyari(final String lat_x, final String lat_y,final int planid,final Context con,final String adi)
	{
	    AlertDialog.Builder b = new AlertDialog.Builder(con);     
	    
	b.setTitle("Toplanma Alın Kayıt");
	View v = LayoutInflater.from(con).inflate(R.layout.alan_kayit_dialog, null); 
	b.setIcon(android.R.drawable.ic_input_get);
	b.setView(v);
	
	TextView textAlanLokasyon=(TextView)v.findViewById(R.id.textAlanLokasyon);
	textAlanLokasyon.setTextColor(Color.WHITE);
	textAlanLokasyon.setText("Latitude :"+lat_x+" Longitude:"+lat_y);
	
	b.setPositiveButton("Vazgeç", new OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			
		}
	});
	
	b.setNegativeButton("Kaydet", new OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Same Sabitler fields as PlanAlanKonumumUyari, but the name is taken from adi as
			// passed, untrimmed.
			Sabitler.conn=con;
			Sabitler.planid=planid;
			Sabitler.toplanma_alan_adi=adi;
			Sabitler.toplanma_kayit_x=lat_x;
			Sabitler.toplanma_kayit_y=lat_y;
			new ToplanmaAlaniGonder().execute();
		}
	});
	
	return b.create();
	}
	
	/**
	 * English twin of PlanAlanKayitUyari. It reuses the alan_kayit_dialog layout and starts
	 * ToplanmaAlaniGonderEn, a different class from the ToplanmaAlaniGonder_En used by
	 * EnPlanAlanKonumumUyari.
	 */
	public static AlertDialog EnPlanAlanKayitUyari(final String lat_x, final String lat_y,final int planid,final Context con,final String adi)
	{
	    AlertDialog.Builder b = new AlertDialog.Builder(con);     
	    
	b.setTitle("Meeting area save");
	View v = LayoutInflater.from(con).inflate(R.layout.alan_kayit_dialog, null); 
	b.setIcon(android.R.drawable.ic_input_get);
	b.setView(v);
	
	TextView textAlanLokasyon=(TextView)v.findViewById(R.id.textAlanLokasyon);
	textAlanLokasyon.setTextColor(Color.WHITE);
	textAlanLokasyon.setText("Latitude :"+lat_x+" Longitude:"+lat_y);
	
	b.setPositiveButton("Cancel", new OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			
		}
	});
	
	b.setNegativeButton("Save", new OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			Sabitler.conn=con;
			Sabitler.planid=planid;
			Sabitler.toplanma_alan_adi=adi;
			Sabitler.toplanma_kayit_x=lat_x;
			Sabitler.toplanma_kayit_y=lat_y;
			new ToplanmaAlaniGonderEn().execute();
		}
	});
	
	return b.create();
	}
	
	/**
	 * Shows an existing staff stock issue record (person, stock item, date, issued amount) with a
	 * field for a new amount. Değiştir sends the record id, the new and old amounts, the stock id
	 * and the staff and plan ids from preferences to PersonelStokCikisGuncelle.
	 * personelStokListesi is passed on through Sabitler.activity.
	 */
	public static AlertDialog PersonelStokCikisDetayUyari(final Context con,PlanPersonelStokCikisModel model,final Activity personelStokListesi)
	{
	    AlertDialog.Builder b = new AlertDialog.Builder(con);     
	    
	b.setTitle("Perseonel Stok Çıkış Detayı");
	View v = LayoutInflater.from(con).inflate(R.layout.personel_stokcikis_detay, null); 
	b.setIcon(android.R.drawable.ic_input_get);
	b.setView(v);
	
	TextView txtCikisDetayPersonelAdi=(TextView)v.findViewById(R.id.txtCikisDetayPersonelAdi);
	txtCikisDetayPersonelAdi.setTextColor(Color.WHITE);
	txtCikisDetayPersonelAdi.setText(model.getPERSONEL());
	
	TextView txtStpkCikisDetayStokAdi=(TextView)v.findViewById(R.id.txtStpkCikisDetayStokAdi);
	txtStpkCikisDetayStokAdi.setTextColor(Color.WHITE);
	txtStpkCikisDetayStokAdi.setText(model.getSTOKANA());
	
	TextView txtCikisDetayIslemTarihi=(TextView)v.findViewById(R.id.txtCikisDetayIslemTarihi);
	txtCikisDetayIslemTarihi.setTextColor(Color.WHITE);
	txtCikisDetayIslemTarihi.setText(model.getTARIH());
	
	final EditText editCikisDetayYeniMiktar=(EditText)v.findViewById(R.id.editCikisDetayYeniMiktar);
	
	TextView txtCikisDetayYapilanMiktar=(TextView)v.findViewById(R.id.txtCikisDetayYapilanMiktar);
	// getMIKTAR is turned into text with String.valueOf, since setText with an int would be read
	// as a resource id.
	txtCikisDetayYapilanMiktar.setText(String.valueOf(model.getMIKTAR()).toString());
	txtCikisDetayYapilanMiktar.setTextColor(Color.WHITE);
	
	b.setPositiveButton("Vazgeç", new OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			
		}
	});
	
	// model is not a final parameter, so this final copy lets the Değiştir listener reach it.
	final PlanPersonelStokCikisModel stpkModel=model;
	
	
	
	b.setNegativeButton("Değiştir", new OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Only a zero-length field is refused here; text that is blank after trimming reaches
			// parseInt and is refused by its catch.
			if(editCikisDetayYeniMiktar.getText().length()>0) 
			{
				// PerId and PlanId come from the default SharedPreferences at click time, not from
				// the model; a missing key gives 0.
				SharedPreferences sp=PreferenceManager.getDefaultSharedPreferences(con);
				
				
				Sabitler.perid=sp.getInt("PerId",0);
				Sabitler.per_stk_cks_id=stpkModel.getID();
				// Non-digit text or a value beyond int range is refused like an empty amount.
				try
				{
					// For "12" the new amount is 12; the old amount, 7 say, comes from the record,
					// so both reach Sabitler.
					Sabitler.per_stk_cks_miktar=Integer.parseInt(editCikisDetayYeniMiktar.getText().toString().trim());
				}
				catch(NumberFormatException e)
				{
					Toast.makeText(con, "Lütfen miktar belirtiniz.", Toast.LENGTH_SHORT).show();
					return;
				}
				Sabitler.per_stk_cks_eski_miktar=stpkModel.getMIKTAR();
				Sabitler.per_stk_cks_planid=sp.getInt("PlanId",0);
				Sabitler.per_stk_cks_stkid=stpkModel.getSTOK_ID();
				// The list activity is stored along with the values so the update task can reach
				// it through Sabitler.
				Sabitler.activity=personelStokListesi;
				
				Sabitler.conn=con;
				
				new PersonelStokCikisGuncelle().execute();	
			}
			else
			{
				  Toast ts=Toast.makeText(con, "Lütfen miktar belirtiniz.", Toast.LENGTH_SHORT);
				  ts.show();
			}
			
		}
	});
	
	return b.create();
	}
	
	/**
	 * English twin of PersonelStokCikisDetayUyari. It inflates personel_stok_cikis_detay_en, uses
	 * the same Sabitler fields and parse handling and starts the same PersonelStokCikisGuncelle
	 * task.
	 */
	public static AlertDialog EnPersonelStokCikisDetayUyari(final Context con,PlanPersonelStokCikisModel model,final Activity personelStokListesi)
	{
	    AlertDialog.Builder b = new AlertDialog.Builder(con);     
	    
	b.setTitle("Details");
	View v = LayoutInflater.from(con).inflate(R.layout.personel_stok_cikis_detay_en, null); 
	b.setIcon(android.R.drawable.ic_input_get);
	b.setView(v);
	
	TextView txtCikisDetayPersonelAdi=(TextView)v.findViewById(R.id.txtCikisDetayPersonelAdi);
	txtCikisDetayPersonelAdi.setTextColor(Color.WHITE);
	txtCikisDetayPersonelAdi.setText(model.getPERSONEL());
	
	TextView txtStpkCikisDetayStokAdi=(TextView)v.findViewById(R.id.txtStpkCikisDetayStokAdi);
	txtStpkCikisDetayStokAdi.setTextColor(Color.WHITE);
	txtStpkCikisDetayStokAdi.setText(model.getSTOKANA());
	
	TextView txtCikisDetayIslemTarihi=(TextView)v.findViewById(R.id.txtCikisDetayIslemTarihi);
	txtCikisDetayIslemTarihi.setTextColor(Color.WHITE);
	txtCikisDetayIslemTarihi.setText(model.getTARIH());
	
	final EditText editCikisDetayYeniMiktar=(EditText)v.findViewById(R.id.editCikisDetayYeniMiktar);
	
	TextView txtCikisDetayYapilanMiktar=(TextView)v.findViewById(R.id.txtCikisDetayYapilanMiktar);
	txtCikisDetayYapilanMiktar.setText(String.valueOf(model.getMIKTAR()).toString());
	txtCikisDetayYapilanMiktar.setTextColor(Color.WHITE);
	
	b.setPositiveButton("Cancel", new OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			
		}
	});
	
	final PlanPersonelStokCikisModel stpkModel=model;
	
	
	
	b.setNegativeButton("Update", new OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			if(editCikisDetayYeniMiktar.getText().length()>0) 
			{
				// Like the Turkish version, staff and plan ids are read from preferences at click
				// time and default to 0.
				SharedPreferences sp=PreferenceManager.getDefaultSharedPreferences(con);
				
				
				Sabitler.perid=sp.getInt("PerId",0);
				Sabitler.per_stk_cks_id=stpkModel.getID();
				try
				{
					Sabitler.per_stk_cks_miktar=Integer.parseInt(editCikisDetayYeniMiktar.getText().toString().trim());
				}
				catch(NumberFormatException e)
				{
					Toast.makeText(con, "Please specify the amount of.", Toast.LENGTH_SHORT).show();
					return;
				}
				Sabitler.per_stk_cks_eski_miktar=stpkModel.getMIKTAR();
				Sabitler.per_stk_cks_planid=sp.getInt("PlanId",0);
				Sabitler.per_stk_cks_stkid=stpkModel.getSTOK_ID();
				Sabitler.activity=personelStokListesi;
				Sabitler.conn=con;
				new PersonelStokCikisGuncelle().execute();	
			}
			else
			{
				  Toast ts=Toast.makeText(con, "Please specify the amount of.", Toast.LENGTH_SHORT);
				  ts.show();
			}
			
		}
	});
	
	return b.create();
	}
	
	/**
	 * Issues stock to one staff member. It shows the person, the item and the total on hand, and
	 * sends a typed amount only when it lies between 1 and toplamStkMiktar. An accepted amount
	 * goes, with the staff, plan and stock ids, into Sabitler and then to PersonelStokGonder.
	 */
	public static AlertDialog PersonelStokVer(final Context con,final int perid,String PersonelAdi,final int stkId,String StokAdi,final int toplamStkMiktar,final int planid)
	{
	    AlertDialog.Builder b = new AlertDialog.Builder(con);     
	    
	b.setTitle("Perseonel Stok Çıkışları");
	View v = LayoutInflater.from(con).inflate(R.layout.stok_cikis_personel_dialog, null); 
	b.setIcon(android.R.drawable.ic_input_get);
	b.setView(v);
	
	TextView txtPersonelAdi=(TextView)v.findViewById(R.id.txtPersonelAdiStokCikis);
	txtPersonelAdi.setTextColor(Color.WHITE);
	
	TextView txtPersonelStkCikisStokAdi=(TextView)v.findViewById(R.id.txtPersonelStkCikisStokAdi);
	txtPersonelStkCikisStokAdi.setTextColor(Color.WHITE);
	
	TextView txtPersonelStkCikisToplamStkMiktar=(TextView)v.findViewById(R.id.txtPersonelStkCikisToplamStkMiktar);
	txtPersonelStkCikisToplamStkMiktar.setTextColor(Color.WHITE);
	
	// Declared final so the Tamam listener can read the amount when clicked.
	final EditText editPersonelStkCikisVerilenAdet=(EditText)v.findViewById(R.id.editPersonelStkCikisVerilenAdet);
	
	// Names are shown untrimmed here, unlike EnPersonelStokVer, which trims them.
	txtPersonelAdi.setText(PersonelAdi);
	txtPersonelStkCikisStokAdi.setText(StokAdi);
	txtPersonelStkCikisToplamStkMiktar.setText(String.valueOf(toplamStkMiktar));
		
	b.setPositiveButton("Vazgeç", new OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			
		}
	});
	
	b.setNegativeButton("Tamam", new OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Sabitler.conn is set before any check, so it changes even when the amount is
			// refused.
			Sabitler.conn=con;
			// an empty amount cannot be parsed
			if(editPersonelStkCikisVerilenAdet.getText().toString().trim().length()==0)
			{
				  Toast.makeText(con, "Lütfen miktar belirtiniz.", Toast.LENGTH_SHORT).show();
				  return;
			}
			// Non-numeric or out-of-range text, zero and a negative amount are refused like an
			// empty one.
			int gonderilecekMiktar;
			try
			{
				gonderilecekMiktar=Integer.parseInt(editPersonelStkCikisVerilenAdet.getText().toString().trim());
			}
			catch(NumberFormatException e)
			{
				// Mapping a parse failure to 0 lets the single <=0 check below cover bad text,
				// zero and negatives with one message; "abc" becomes 0 and is refused.
				gonderilecekMiktar=0;
			}
			if(gonderilecekMiktar<=0)
			{
				  Toast.makeText(con, "Lütfen miktar belirtiniz.", Toast.LENGTH_SHORT).show();
				  return;
			}
			
			// With 10 in stock, 10 is sent and 11 is refused.
			if(gonderilecekMiktar<=toplamStkMiktar)
			{
				// The bound toplamStkMiktar is fixed when the dialog is built; it is not read
				// again at click time.
				Sabitler.miktar=gonderilecekMiktar;
				Sabitler.perid=perid;
				Sabitler.planid=planid;
				Sabitler.stokid=stkId;
				Sabitler.conn=con;
				new PersonelStokGonder().execute();
			}
			else
			{
				  // Amounts above the total on hand get a not-enough-material Toast and send
				  // nothing.
				  Toast ts=Toast.makeText(con, "Yeterli malzemeniz yok", Toast.LENGTH_SHORT);
				  ts.show();
			}
		}
	});
	
	return b.create();
	}
	
	/**
	 * English variant of PersonelStokVer, with the same amount checks.
	 */
	public static AlertDialog EnPersonelStokVer(final Context con,final int perid,String PersonelAdi,final int stkId,String StokAdi,final int toplamStkMiktar,final int planid)
	{
	    AlertDialog.Builder b = new AlertDialog.Builder(con);     
	    
	b.setTitle("Staff Material");
	// Inflates stok_cikis_personel_dialog_en; the view ids match the Turkish layout, so the same
	// lookups work.
	View v = LayoutInflater.from(con).inflate(R.layout.stok_cikis_personel_dialog_en, null); 
	b.setIcon(android.R.drawable.ic_input_get);
	b.setView(v);
	
	TextView txtPersonelAdi=(TextView)v.findViewById(R.id.txtPersonelAdiStokCikis);
	txtPersonelAdi.setTextColor(Color.WHITE);
	
	TextView txtPersonelStkCikisStokAdi=(TextView)v.findViewById(R.id.txtPersonelStkCikisStokAdi);
	txtPersonelStkCikisStokAdi.setTextColor(Color.WHITE);
	
	TextView txtPersonelStkCikisToplamStkMiktar=(TextView)v.findViewById(R.id.txtPersonelStkCikisToplamStkMiktar);
	txtPersonelStkCikisToplamStkMiktar.setTextColor(Color.WHITE);
	
	final EditText editPersonelStkCikisVerilenAdet=(EditText)v.findViewById(R.id.editPersonelStkCikisVerilenAdet);
	
	// trim() is called on both names, so a null PersonelAdi or StokAdi throws here while the
	// dialog is built.
	txtPersonelAdi.setText(PersonelAdi.trim());
	txtPersonelStkCikisStokAdi.setText(StokAdi.trim());
	txtPersonelStkCikisToplamStkMiktar.setText(String.valueOf(toplamStkMiktar));
		
	b.setPositiveButton("Cancel", new OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			
		}
	});
	
	b.setNegativeButton("Save", new OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			Sabitler.conn=con;
			// an empty amount cannot be parsed
			if(editPersonelStkCikisVerilenAdet.getText().toString().trim().length()==0)
			{
				  Toast.makeText(con, "Please specify the amount of.", Toast.LENGTH_SHORT).show();
				  return;
			}
			// Same parse-to-zero fallback as PersonelStokVer: "x", "0" and "-2" all end at the
			// message below.
			int gonderilecekMiktar;
			try
			{
				gonderilecekMiktar=Integer.parseInt(editPersonelStkCikisVerilenAdet.getText().toString().trim());
			}
			catch(NumberFormatException e)
			{
				gonderilecekMiktar=0;
			}
			if(gonderilecekMiktar<=0)
			{
				  Toast.makeText(con, "Please specify the amount of.", Toast.LENGTH_SHORT).show();
				  return;
			}
			
			// With 5 on hand, 5 is sent and 6 gets the not-enough-material Toast.
			if(gonderilecekMiktar<=toplamStkMiktar)
			{
				Sabitler.miktar=gonderilecekMiktar;
				Sabitler.perid=perid;
				Sabitler.planid=planid;
				Sabitler.stokid=stkId;
				Sabitler.conn=con;
				// Starts PersonelStokGonder_En with the same Sabitler fields that PersonelStokVer
				// sets.
				new PersonelStokGonder_En().execute();
			}
			else
			{
				  Toast ts=Toast.makeText(con, "You do not have enough material", Toast.LENGTH_SHORT);
				  ts.show();
			}
		}
	});
	
	return b.create();
	}
	
	/**
	 * Shows a stock issue waiting for acceptance (item, amount, note, date) and, on Accept, passes
	 * the model's id straight to En_StokAlisOnayla.execute. The waiting-list activity goes through
	 * Sabitler.activity. Unlike most dialogs here, the text colours are left as the layout sets
	 * them.
	 */
	public static AlertDialog En_StokAlisYapUyari(final Context con,
			final PlanStokCikisModel model,final Activity bekleyen_activity) {
		AlertDialog.Builder b = new AlertDialog.Builder(con);

		b.setTitle("Material Acceptance");
		View v = LayoutInflater.from(con).inflate(
				R.layout.stok_teslim_alis_dialog_en, null);
		b.setIcon(android.R.drawable.ic_input_get);
		b.setView(v);

		TextView txtTeslimAlisStokAdi = (TextView) v
				.findViewById(R.id.txtTeslimAlisStokAdi);
		txtTeslimAlisStokAdi.setText(model.getSTOKADI());

		TextView txtStokTeslimAlisMiktar = (TextView) v
				.findViewById(R.id.txtStokTeslimAlisMiktar);
		txtStokTeslimAlisMiktar.setText(String.valueOf(model.getMIKTAR()));

		TextView txtStokTeslimAlisAciklama = (TextView) v
				.findViewById(R.id.txtStokTeslimAlisAciklama);
		txtStokTeslimAlisAciklama.setText(model.getACIKLAMA());

		TextView txtCikisTarihi = (TextView) v
				.findViewById(R.id.txtCikisTarihi);
		txtCikisTarihi.setText(model.getTARIH());

		// Accept is the positive button here, the reverse of the save dialogs above, where the
		// confirm action sits in the negative slot.
		b.setPositiveButton("Accept", new OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				// The activity and Context are stored before execute so both are in place when the
				// task starts.
				Sabitler.activity=bekleyen_activity;
				Sabitler.conn = con;
				// model is final, so its id is read at click time from the same object shown in
				// the dialog.
				new En_StokAlisOnayla().execute(model.getID());
			}
		});
		
		b.setNegativeButton("Cancel", new OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
		});
		return b.create();
	}
	
	/**
	 * Turkish twin of En_StokAlisYapUyari. It inflates stok_teslim_alis_dialog and starts
	 * StokAlisOnayla with the record id; Sabitler.activity and Sabitler.conn are set the same way.
	 */
	public static AlertDialog StokAlisYapUyari(final Context con,
			final PlanStokCikisModel model,final Activity bekleyen_activity) {
		AlertDialog.Builder b = new AlertDialog.Builder(con);

		b.setTitle("Malzeme Teslim Alımı");
		View v = LayoutInflater.from(con).inflate(
				R.layout.stok_teslim_alis_dialog, null);
		b.setIcon(android.R.drawable.ic_input_get);
		b.setView(v);

		TextView txtTeslimAlisStokAdi = (TextView) v
				.findViewById(R.id.txtTeslimAlisStokAdi);
		txtTeslimAlisStokAdi.setText(model.getSTOKADI());

		TextView txtStokTeslimAlisMiktar = (TextView) v
				.findViewById(R.id.txtStokTeslimAlisMiktar);
		txtStokTeslimAlisMiktar.setText(String.valueOf(model.getMIKTAR()));

		TextView txtStokTeslimAlisAciklama = (TextView) v
				.findViewById(R.id.txtStokTeslimAlisAciklama);
		txtStokTeslimAlisAciklama.setText(model.getACIKLAMA());

		TextView txtCikisTarihi = (TextView) v
				.findViewById(R.id.txtCikisTarihi);
		txtCikisTarihi.setText(model.getTARIH());

		b.setPositiveButton("Teslim Al", new OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				Sabitler.activity=bekleyen_activity;
				Sabitler.conn = con;
				new StokAlisOnayla().execute(model.getID());
			}
		});
		
		b.setNegativeButton("Vazgeç", new OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
		});
		return b.create();
	}
	
	/**
	 * Shows a delivered stock total (item name and NET_KALAN amount) and, on Dağıt, moves on to
	 * the staff selection screen for handing it out.
	 */
	public static AlertDialog StokCikisUyari(final Context con,
			final WTeslimEdilmis_Plan_StokToplam_Model model,final Activity teslim_edilmis_stok_toplami) {
		AlertDialog.Builder b = new AlertDialog.Builder(con);

		b.setTitle("Malzeme Çıkış Detayı");
		View v = LayoutInflater.from(con)
				.inflate(R.layout.gelen_stok_dialog,
						null);
		b.setIcon(android.R.drawable.ic_input_get);
		b.setView(v);

		TextView txtStokAdi = (TextView) v.findViewById(R.id.txtStokAdi);
		txtStokAdi.setTextColor(Color.WHITE);

		TextView txtGelen = (TextView) v.findViewById(R.id.txtGelen);
		txtGelen.setTextColor(Color.WHITE);
		

		txtStokAdi.setText(model.getSTOKADI());
		// NET_KALAN is converted with String.valueOf so setText gets text, not a resource id.
		txtGelen.setText(String.valueOf(model.getNET_KALAN()));
		
		b.setPositiveButton("Dağıt", new OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				// The chosen total is stored in Sabitler before the next screen starts, and no
				// Intent extras are used.
				Sabitler.wTeslimEdilmis_Plan_StokToplam_Model=model;
				con.startActivity(new Intent(con, personel_secim_stok.class));
				// The caller's activity is finished after the start call, so Back from the
				// selection screen does not return to it.
				teslim_edilmis_stok_toplami.finish();
			}
		});
		
		b.setNegativeButton("Vazgeç", new OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
		});
		return b.create();
	}
	
	/**
	 * English twin of StokCikisUyari. It inflates gelen_stok_dialog_en, trims the item name (a
	 * null name throws while the dialog is built), and opens personel_secim_stok_en.
	 */
	public static AlertDialog EnStokCikisUyari(final Context con,
			final WTeslimEdilmis_Plan_StokToplam_Model model,final Activity teslim_edilmis_stok_toplami) {
		AlertDialog.Builder b = new AlertDialog.Builder(con);

		b.setTitle("Material Details");
		View v = LayoutInflater.from(con)
				.inflate(R.layout.gelen_stok_dialog_en,
						null);
		b.setIcon(android.R.drawable.ic_input_get);
		b.setView(v);

		TextView txtStokAdi = (TextView) v.findViewById(R.id.txtStokAdi);
		txtStokAdi.setTextColor(Color.WHITE);

		TextView txtGelen = (TextView) v.findViewById(R.id.txtGelen);
		txtGelen.setTextColor(Color.WHITE);
		

		txtStokAdi.setText(model.getSTOKADI().trim());
		txtGelen.setText(String.valueOf(model.getNET_KALAN()));
		
		b.setPositiveButton("Distributed", new OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				// Same hand-off order as StokCikisUyari: store the model, start the English
				// selection screen, then finish the passed activity.
				Sabitler.wTeslimEdilmis_Plan_StokToplam_Model=model;
				con.startActivity(new Intent(con, personel_secim_stok_en.class));
				teslim_edilmis_stok_toplami.finish();
			}
		});
		
		b.setNegativeButton("Cancel", new OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
		});
		return b.create();
	}

}

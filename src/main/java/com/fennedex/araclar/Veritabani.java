/*
 * Keeps a local SQLite copy of one user's data and work plan in four tables: personnel, plan,
 * areas tied to a plan, and stock outputs tied to a plan. SQLiteOpenHelper calls onCreate to build
 * the tables on first open and onUpgrade on a version change. Every other method gets the database
 * through the helper and runs one statement. Writers come in pairs: the Temizle methods delete all
 * rows and the Kaydet methods insert one row from a model. Most single-value readers scan a whole
 * table and keep the last row, so they expect one row; PlanKaydet also saves the plan's group id
 * in default shared preferences.
 */
package com.fennedex.araclar;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;
import android.util.Log;

import com.fennedex.model.CalismaPlaniAnaModel;
import com.fennedex.model.PersonelGenelModel;
import com.fennedex.model.PlanAlanModel;
import com.fennedex.model.PlanStokCikisModel;

import java.util.ArrayList;

/**
 * Holds no database handle in a field; each method asks the helper for a readable or writable
 * database, and the helper opens the file lazily on the first such call.
 */
public class Veritabani extends SQLiteOpenHelper{
	//Veritabanı Bilgileri
	private static final int Surum = 1;
	/**
	 * File name the helper opens; a different name makes the helper create a new empty database
	 * with all four tables.
	 */
	private static final String VeritabaniAdi = "SOYOS_DATA";
	
	//Personel Tablosu
	public static final String PERSONEL_TBL  = "PERSONEL_ANA";
	/**
	 * Every query and insert refers to personnel columns only through these constants, so a
	 * changed value changes schema and queries together; an installed database keeps its old
	 * column names until Surum is raised.
	 */
	public static final String PERSONEL_TBL_ADISOYADI = "ADISOYADI";
	public static final String PERSONEL_TBL_EPOSTA = "EPOSTA";
	public static final String PERSONEL_TBL_CALISMA_GRUBU = "CALISMA_GRUBU";
	public static final String PERSONEL_TBL_FIRMA_ADI ="FIRMA_ADI";
	public static final String PERSONEL_TBL_FIRMA_ID ="FIRMA_ID";
	public static final String PERSONEL_TBL_GRUP_ID ="GRUP_ID";
	public static final String PERSONEL_TBL_PAROLA = "PAROLA";
	public static final String PERSONEL_TBL_PER_ID = "PER_ID";
	public static final String PERSONEL_TBL_SORUMLU ="SORUMLU";
	
	//Plan Tablosu
	public static final String PLAN_TABLOSU = "GRUP_PLAN";
	/**
	 * PLAN_TBL_CALISMA_GRUBU has the same text as the personnel column of that name; they live in
	 * different tables, so they don't clash.
	 */
	public static final String PLAN_TBL_BASLAMA_SAATI = "BASLAMA_SAATI";
	public static final String PLAN_TBL_BITIS_SAATI = "BITIS_SAATI";
	public static final String PLAN_TBL_CALISILAN_FIRMA_ID = "CALISILAN_FIRMA_ID";
	public static final String PLAN_TBL_CALISMA_GRUBU = "CALISMA_GRUBU";
	public static final String PLAN_TBL_CALISMA_GRUP_ID = "CALISMA_GRUP_ID";
	public static final String PLAN_TBL_CALISMA_IL = "CALISMA_IL";
	public static final String PLAN_TBL_CALISMA_ILCE = "CALISMA_ILCE";
	public static final String PLAN_TBL_CALISMA_SEMT_MAH = "CALISMA_SEMT_MAH";
	public static final String PLAN_TBL_CALISMA_TARIHI_BASLA = "CALISMA_TARIHI_BASLA";
	public static final String PLAN_TBL_CALISMA_TARIHI_BITIS = "CALISMA_TARIHI_BITIS";
	public static final String PLAN_TBL_FIRMA_ADI = "FIRMA_ADI";
	public static final String PLAN_TBL_ILCE_ADI = "ILCE_ADI";
	public static final String PLAN_TBL_IL_ADI = "IL_ADI";
	public static final String PLAN_TBL_OLUSTURAN = "OLUSTURAN";
	public static final String PLAN_TBL_PLANLAYAN = "PLANLAYAN";
	public static final String PLAN_TBL_PLAN_ID = "PLAN_ID";
	public static final String PLAN_TBL_SEMT_MAHALLE = "SEMT_MAHALLE";
	public static final String PLAN_TBL_YETKILI = "YETKILI";
	public static final String PLAN_TBL_YETKILI_E_POSTA = "YETKILI_E_POSTA";
	public static final String PLAN_TBL_YETKILI_ID = "YETKILI_ID";
	
	//Alan Tablosu
	private static final String ALAN_TABLOSU = "PLAN_ALAN";
	/**
	 * ALAN_TBL_PLAN_ID stores the plan id an area belongs to; the link to the plan table's PLAN_ID
	 * is by value only, as no foreign key is declared.
	 */
	private static final String ALAN_TBL_ADI = "ADI";
	private static final String ALAN_TBL_ALANID = "ALAN_ID";
	private static final String ALAN_TBL_CAP = "CAP";
	private static final String ALAN_TBL_LOK_X = "LOK_X";
	private static final String ALAN_TBL_LOK_Y = "LOK_Y";
	private static final String ALAN_TBL_PLAN_ID = "PLAN_ID";
	//Plan Stok Cıkıs Tablosu
	private static final String PLAN_STOK_CIKIS_TABLOSU = "PLAN_STK_CIKIS";
	/**
	 * CIKIS_ID and PLAN_ID are stored as the model gives them; the table's own _id is separate, so
	 * inserting the same CIKIS_ID twice yields two rows.
	 */
	private static final String PLAN_STK_CIKIS_ID = "CIKIS_ID";
	private static final String PLAN_STK_PLAN_ID = "PLAN_ID";
	private static final String PLAN_STK_S_ID = "S_ID";
	private static final String PLAN_STK_STOKADI = "STOKADI";
	private static final String PLAN_STK_MIKTAR = "MIKTAR";
	private static final String PLAN_STK_TARIH = "TARIH";
	private static final String PLAN_STK_ACIKLAMA = "ACIKLAMA";
	private static final String PLAN_STK_TESLIM = "TESLIM";	
	
	public Veritabani(Context ctx) {
		// Passing null as the cursor factory gives SQLite's default cursors; no table exists until
		// a get...Database call makes the helper run onCreate.
		super(ctx, VeritabaniAdi, null, Surum);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// All four CREATE statements share one try block, so if one throws, the tables after it
		// are skipped; IF NOT EXISTS lets the method run again on a database that already has some
		// of the tables.
		try {
			// _id is a local autoincrement key, apart from the app's own ids in PER_ID, FIRMA_ID
			// and GRUP_ID; every personnel column is NOT NULL, so each insert must supply all nine
			// values.
			String PersonelTabloOlustur =
		    	 		"CREATE TABLE IF NOT EXISTS "+ PERSONEL_TBL+ " ( _id INTEGER PRIMARY KEY AUTOINCREMENT,"+
		    	 										PERSONEL_TBL_ADISOYADI+ " TEXT NOT NULL,"+
		    	 										PERSONEL_TBL_EPOSTA+ " TEXT NOT NULL,"+
		    	 										PERSONEL_TBL_FIRMA_ADI+ " TEXT NOT NULL,"+
		    	 										PERSONEL_TBL_FIRMA_ID+ " INTEGER NOT NULL,"+
		    	 										PERSONEL_TBL_GRUP_ID+ " INTEGER NOT NULL,"+
		    	 										PERSONEL_TBL_PAROLA+ " TEXT NOT NULL,"+
		    	 										PERSONEL_TBL_PER_ID+ " INTEGER NOT NULL,"+
		    	 										PERSONEL_TBL_CALISMA_GRUBU + " TEXT NOT NULL," +
		    	 										PERSONEL_TBL_SORUMLU + " INTEGER NOT NULL)";
			db.execSQL(PersonelTabloOlustur);
			

			// Plan columns carry no constraints, so any of them may be null; dates and times are
			// TEXT in whatever format the model supplies.
			String PlanTablosuOlustur = 
					"CREATE TABLE IF NOT EXISTS "+ PLAN_TABLOSU+ " ( _id INTEGER PRIMARY KEY AUTOINCREMENT,"+
							PLAN_TBL_BASLAMA_SAATI + " TEXT," +
							PLAN_TBL_BITIS_SAATI + " TEXT," +
							PLAN_TBL_CALISILAN_FIRMA_ID + " INTEGER," +
							PLAN_TBL_FIRMA_ADI + " TEXT," +
							PLAN_TBL_CALISMA_GRUBU + " TEXT," +
							PLAN_TBL_CALISMA_GRUP_ID + " INTEGER," +
							PLAN_TBL_CALISMA_IL + " INTEGER," +
							PLAN_TBL_CALISMA_ILCE + " INTEGER," +
							PLAN_TBL_CALISMA_SEMT_MAH + " INTEGER," +
							PLAN_TBL_CALISMA_TARIHI_BASLA + " TEXT," +
							PLAN_TBL_CALISMA_TARIHI_BITIS + " TEXT," +
							PLAN_TBL_IL_ADI + " TEXT," +
							PLAN_TBL_ILCE_ADI + " TEXT," +
							PLAN_TBL_OLUSTURAN + " INTEGER," +
							PLAN_TBL_PLAN_ID + " INTEGER," +
							PLAN_TBL_PLANLAYAN + " TEXT," +
							PLAN_TBL_SEMT_MAHALLE + " TEXT," +
							PLAN_TBL_YETKILI + " TEXT," +
							PLAN_TBL_YETKILI_E_POSTA + " TEXT," +
							PLAN_TBL_YETKILI_ID + " INTEGER)";
			db.execSQL(PlanTablosuOlustur);
			
			// CAP is declared FLOAT, which SQLite gives REAL affinity, and AlanListesi reads it
			// with getDouble; LOK_X and LOK_Y are TEXT, so coordinates come back as the exact
			// strings stored.
			String AlanTablosuOlustur =
					"CREATE TABLE IF NOT EXISTS "+ ALAN_TABLOSU + " ( _id INTEGER PRIMARY KEY AUTOINCREMENT,"+
							ALAN_TBL_PLAN_ID + " INTEGER," +
							ALAN_TBL_ALANID + " INTEGER," +
							ALAN_TBL_ADI + " TEXT," +
							ALAN_TBL_CAP + " FLOAT," +
							ALAN_TBL_LOK_X + " TEXT," +
							ALAN_TBL_LOK_Y + " TEXT)";
			db.execSQL(AlanTablosuOlustur);
			
			// TESLIM is free text, and BekleyenPlanStokCikis and AlinanPlanStokCikis select rows
			// by exact match on it.
			String PlanStokCikisiOlustur = 
					"CREATE TABLE IF NOT EXISTS "+ PLAN_STOK_CIKIS_TABLOSU + " ( _id INTEGER PRIMARY KEY AUTOINCREMENT,"+
							PLAN_STK_CIKIS_ID + " INTEGER," +
							PLAN_STK_PLAN_ID + " INTEGER," +
							PLAN_STK_S_ID + " INTEGER," +
							PLAN_STK_STOKADI + " TEXT," +
							PLAN_STK_MIKTAR + " INTEGER," +
							PLAN_STK_TARIH + " TEXT," +
							PLAN_STK_ACIKLAMA + " TEXT," +
							PLAN_STK_TESLIM + " TEXT)";
			db.execSQL(PlanStokCikisiOlustur);
		}catch (Exception e) {
			// The exception is logged and swallowed, so onCreate returns normally and the helper
			// records the database at version Surum even if a table was not created.
			Log.e("Hata :", e.getMessage().toString());
		}
	}

	/**
	 * This runs only when Surum is raised above the version already stored on the device: the
	 * tables are dropped and made anew.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The drops must come before onCreate, since its IF NOT EXISTS would otherwise keep the
		// old tables with their old columns.
		String PersonelGuncelle = "DROP TABLE IF EXISTS "+PERSONEL_TBL;
		db.execSQL(PersonelGuncelle);
		
		String PlanGuncelle ="DROP TABLE IF EXISTS "+PLAN_TABLOSU;
		db.execSQL(PlanGuncelle);
		
		String AlanGuncelle ="DROP TABLE IF EXISTS "+ALAN_TABLOSU;
		db.execSQL(AlanGuncelle);
		
		String SatisGuncelle ="DROP TABLE IF EXISTS "+PLAN_STOK_CIKIS_TABLOSU;
		db.execSQL(SatisGuncelle);
		
		onCreate(db);
	}

	//Personel Islemleri
	public void PersonelKaydet (PersonelGenelModel personel) {
		// Inserts one row without checking for an existing PER_ID, so calling it twice leaves two
		// rows and the readers below return the later one.
		SQLiteDatabase db = this.getWritableDatabase();
		// Values bind by position in this column list, not in table order: the sixth placeholder,
		// GRUP_ID, is filled from personel.getID(), and GrupIdGetir reads that value back.
		String sorgu ="INSERT INTO "+PERSONEL_TBL +" ("+
				PERSONEL_TBL_ADISOYADI +"," + PERSONEL_TBL_EPOSTA+","+PERSONEL_TBL_CALISMA_GRUBU  +"," + PERSONEL_TBL_FIRMA_ADI +"," + PERSONEL_TBL_FIRMA_ID
				+"," + PERSONEL_TBL_GRUP_ID +"," + PERSONEL_TBL_PAROLA +"," + PERSONEL_TBL_PER_ID +","+PERSONEL_TBL_SORUMLU+") "
				+ "VALUES "
				+ "(?,?,?,?,?,?,?,?,?)";
		// Metin alanları String.valueOf ile bağlanır; null değerler "null" metni olarak yazılır
		db.execSQL(sorgu, new Object[] {
				String.valueOf(personel.getADISOYADI()), String.valueOf(personel.getEPOSTA()),
				String.valueOf(personel.getCALISMA_GRUBU()), String.valueOf(personel.getFIRMA_ADI()),
				personel.getFIRMA_ID(), personel.getID(), String.valueOf(personel.getPAROLA()),
				personel.getPER_ID(), personel.getSORUMLU()});
	}
	
	/**
	 * Removes every personnel row; GrupIdGetir and PersonelId then return 0 and KullaniciBilgileri
	 * an unfilled model until a new row is saved.
	 */
	public void PersonelTablosuTemizle() {
		SQLiteDatabase db = this.getWritableDatabase();
		String sorgu = "DELETE FROM "+PERSONEL_TBL;
		db.execSQL(sorgu);
	}
	
	
	/**
	 * Reads YETKILI_ID from the plan table, not the personnel table, and keeps the last row's
	 * value, so it returns the same as PlanYetkiliId, or 0 on an empty table.
	 */
	public int SorumluPersonel(){
		int s=0;
		 SQLiteDatabase db = this.getReadableDatabase();
			String sorgu = "SELECT * FROM "+PLAN_TABLOSU;
			Cursor cr = db.rawQuery(sorgu,null);
			while (cr.moveToNext()) {			
		
				s= cr.getInt(cr.getColumnIndex(PLAN_TBL_YETKILI_ID));
				
			}
			cr.close();
		
		return s;
	}
	
	/**
	 * Deletes every personnel row whose PER_ID differs from perid; e.g. rows with PER_ID 3, 7, 7
	 * and perid 7 leave the two rows with 7. The int concatenates into a plain numeric literal,
	 * negatives included.
	 */
	public void PersonelTablosuTekillestir(int perid) {
		SQLiteDatabase db = this.getWritableDatabase();
		String sorgu = "DELETE FROM "+PERSONEL_TBL +" WHERE "+ PERSONEL_TBL_PER_ID +" <> "+ String.valueOf(perid).toString();
		db.execSQL(sorgu);
	}
	
	/**
	 * Copies name, work group, company name, company id, PER_ID and e-mail from the last personnel
	 * row; password, GRUP_ID and SORUMLU are not read, and an empty table returns the model as its
	 * constructor left it.
	 */
	public PersonelGenelModel KullaniciBilgileri () {
		 PersonelGenelModel bilgiler = new PersonelGenelModel();
		 SQLiteDatabase db = this.getReadableDatabase();
		String sorgu = "SELECT * FROM "+PERSONEL_TBL;
		Cursor cr = db.rawQuery(sorgu,null);
		while (cr.moveToNext()) {
			
			bilgiler.setADISOYADI(cr.getString(cr.getColumnIndex(PERSONEL_TBL_ADISOYADI)));
			bilgiler.setCALISMA_GRUBU(cr.getString(cr.getColumnIndex(PERSONEL_TBL_CALISMA_GRUBU)));
			bilgiler.setFIRMA_ADI(cr.getString(cr.getColumnIndex(PERSONEL_TBL_FIRMA_ADI)));
			bilgiler.setFIRMA_ID(cr.getInt(cr.getColumnIndex(PERSONEL_TBL_FIRMA_ID)));
			bilgiler.setPER_ID(cr.getInt(cr.getColumnIndex(PERSONEL_TBL_PER_ID)));
			bilgiler.setEPOSTA(cr.getString(cr.getColumnIndex(PERSONEL_TBL_EPOSTA)));
		}
		cr.close();
		return bilgiler;
	}
	
	/**
	 * Returns GRUP_ID of the last row read; e.g. rows with GRUP_ID 4 then 9 give 9, and an empty
	 * table gives 0.
	 */
	public int GrupIdGetir(){
		int grupid=0;
		SQLiteDatabase db = this.getReadableDatabase();
		String sorgu = "SELECT * FROM "+PERSONEL_TBL;
		Cursor cr = db.rawQuery(sorgu,null);
		while (cr.moveToNext()) {
		
			grupid = cr.getInt(cr.getColumnIndex(PERSONEL_TBL_GRUP_ID));
		}
		cr.close();
		return grupid;
	}
	
	/**
	 * Returns PER_ID of the last personnel row, or 0 on an empty table.
	 */
	public int PersonelId () {
		int grupid=0;
		SQLiteDatabase db = this.getReadableDatabase();
		String sorgu = "SELECT * FROM "+PERSONEL_TBL;
		Cursor cr = db.rawQuery(sorgu,null);
		while (cr.moveToNext()) {
		
			grupid = cr.getInt(cr.getColumnIndex(PERSONEL_TBL_PER_ID));
		}
		cr.close();
		return grupid;
	}
	//Plan İslemleri
	public void PlanKaydet (CalismaPlaniAnaModel plan,Context ctx) {
		// Runs the insert first, so if execSQL throws, the shared preference below is never
		// written.
		SQLiteDatabase db = this.getWritableDatabase();
		String sorgu = "INSERT INTO "+PLAN_TABLOSU + " ("+ 
				PLAN_TBL_BASLAMA_SAATI + "," +
				PLAN_TBL_BITIS_SAATI + "," + 
				PLAN_TBL_CALISILAN_FIRMA_ID + "," + 
				PLAN_TBL_CALISMA_GRUBU + "," +
				PLAN_TBL_CALISMA_GRUP_ID + "," +
				PLAN_TBL_CALISMA_IL + "," +
				PLAN_TBL_CALISMA_ILCE + "," +
				PLAN_TBL_CALISMA_SEMT_MAH + "," +
				PLAN_TBL_CALISMA_TARIHI_BASLA + "," +
				PLAN_TBL_CALISMA_TARIHI_BITIS + "," +
				PLAN_TBL_IL_ADI + "," +
				PLAN_TBL_ILCE_ADI + "," +
				PLAN_TBL_OLUSTURAN + "," +
				PLAN_TBL_PLAN_ID + "," +
				PLAN_TBL_PLANLAYAN + "," +
				PLAN_TBL_SEMT_MAHALLE + "," +
				PLAN_TBL_YETKILI + "," +
				PLAN_TBL_YETKILI_E_POSTA + "," +
				PLAN_TBL_YETKILI_ID + "," +
				PLAN_TBL_FIRMA_ADI + ") VALUES "
				+ "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		// Placeholders bind by position: PLAN_ID takes plan.getID(), and FIRMA_ADI binds last
		// although it is declared near the start of the table.
		db.execSQL(sorgu, new Object[] {
				String.valueOf(plan.getBASLAMA_SAATI()), String.valueOf(plan.getBITIS_SAATI()), plan.getCALISILAN_FIRMA_ID(),
				String.valueOf(plan.getCALISMA_GRUBU()), plan.getCALISMA_GRUP_ID(), plan.getCALISMA_IL(),
				plan.getCALISMA_ILCE(), plan.getCALISMA_SEMT_MAH(), String.valueOf(plan.getCALISMA_TARIHI_BASLA()), String.valueOf(plan.getCALISMA_TARIHI_BITIS()),
				String.valueOf(plan.getIL_ADI()), String.valueOf(plan.getILCE_ADI()), plan.getOLUSTURAN(), plan.getID(),
				String.valueOf(plan.getPLANLAYAN()), String.valueOf(plan.getSEMT_MAHALLE()), String.valueOf(plan.getYETKILI()), String.valueOf(plan.getYETKILI_E_POSTA()),
				plan.getYETKILI_ID(), String.valueOf(plan.getFIRMA_ADI())});
		
		SharedPreferences sp;
		SharedPreferences.Editor editor;
		sp = PreferenceManager.getDefaultSharedPreferences(ctx);
		editor = sp.edit();
		// Stores the group id under the key "GrupId" in the default preferences; commit writes
		// synchronously, and its boolean result is not checked.
		editor.putInt("GrupId", plan.getCALISMA_GRUP_ID());
		editor.commit();
	}
	
	public String PlanAdres() {
		
		// Stays empty when the plan table has no rows; otherwise only the last row's address is
		// kept.
		String adres="";
		SQLiteDatabase db = this.getReadableDatabase();
		String sorgu="SELECT * FROM "+PLAN_TABLOSU;
		Cursor cr = db.rawQuery(sorgu, null);
		while(cr.moveToNext())
		{  
			// Rows written by PlanKaydet hold text in these columns, since it stores
			// String.valueOf of each name.
			String semt_mahalle =cr.getString(cr.getColumnIndex(PLAN_TBL_SEMT_MAHALLE));
            String ilce=cr.getString(cr.getColumnIndex(PLAN_TBL_ILCE_ADI));
            String il=cr.getString(cr.getColumnIndex(PLAN_TBL_IL_ADI));
            // When the district text has a space, the part before the first space is dropped but
            // the space is kept; e.g. "A B", "X", "Y" becomes " B X Y", and text without a space
            // is used whole.
            int ayrac=semt_mahalle.indexOf(" ");
			if (ayrac >= 0) {
				semt_mahalle=semt_mahalle.substring(ayrac);
			}
			 adres = semt_mahalle+" "+ ilce+" "+ il;
		}
		cr.close();
		return adres;
	}
	/**
	 * Fills a new model from the last plan row with times, work group, YETKILI, dates and place
	 * names; ids, company name and e-mail are not copied, and an empty table gives the
	 * constructor's defaults.
	 */
	public CalismaPlaniAnaModel PlanGetir () {
		CalismaPlaniAnaModel plan = new CalismaPlaniAnaModel();
		SQLiteDatabase db = this.getReadableDatabase();
		String sorgu = "SELECT * FROM "+PLAN_TABLOSU;
		Cursor cr = db.rawQuery(sorgu,null);
		while (cr.moveToNext()) {
			plan.setBASLAMA_SAATI(cr.getString(cr.getColumnIndex(PLAN_TBL_BASLAMA_SAATI)));
			plan.setBITIS_SAATI(cr.getString(cr.getColumnIndex(PLAN_TBL_BITIS_SAATI)));
			plan.setCALISMA_GRUBU(cr.getString(cr.getColumnIndex(PLAN_TBL_CALISMA_GRUBU)));
			plan.setYETKILI(cr.getString(cr.getColumnIndex(PLAN_TBL_YETKILI)));
			plan.setCALISMA_TARIHI_BASLA(cr.getString(cr.getColumnIndex(PLAN_TBL_CALISMA_TARIHI_BASLA)));
			plan.setCALISMA_TARIHI_BITIS(cr.getString(cr.getColumnIndex(PLAN_TBL_CALISMA_TARIHI_BITIS)));
			plan.setIL_ADI(cr.getString(cr.getColumnIndex(PLAN_TBL_IL_ADI)));
			plan.setILCE_ADI(cr.getString(cr.getColumnIndex(PLAN_TBL_ILCE_ADI)));
			plan.setSEMT_MAHALLE(cr.getString(cr.getColumnIndex(PLAN_TBL_SEMT_MAHALLE)));
		}
		cr.close();
		return plan;
	}
	
	/**
	 * Deletes only plan rows; area and stock-output rows remain with whatever PLAN_ID they had.
	 */
	public void PlanTemizle() {
		SQLiteDatabase db = this.getWritableDatabase();
		String sorgu = "DELETE FROM "+PLAN_TABLOSU;
		db.execSQL(sorgu);
	}
	
	/**
	 * Returns PLAN_ID of the last plan row, or 0 when the table is empty.
	 */
	public int PlanId() {
		int id=0;
		 SQLiteDatabase db = this.getReadableDatabase();
			String sorgu = "SELECT * FROM "+PLAN_TABLOSU;
			Cursor cr = db.rawQuery(sorgu,null);
			while (cr.moveToNext()) {			
		
				id= cr.getInt(cr.getColumnIndex(PLAN_TBL_PLAN_ID));
				
			}
			cr.close();
		
		return id;
	}
	
	/**
	 * Returns YETKILI_ID of the last plan row, or 0 when empty; SorumluPersonel gives the same
	 * value.
	 */
	public int PlanYetkiliId() {
		int id=0;
		 SQLiteDatabase db = this.getReadableDatabase();
			String sorgu = "SELECT * FROM "+PLAN_TABLOSU;
			Cursor cr = db.rawQuery(sorgu,null);
			while (cr.moveToNext()) {			
		
				id= cr.getInt(cr.getColumnIndex(PLAN_TBL_YETKILI_ID));
				
			}
			cr.close();
		
		return id;
	}
	//Tarla Islemleri
	
	public void AlanKaydet(PlanAlanModel alan) {
		// ALAN_ID takes alan.getID() and CAP binds as the model returns it, while name and
		// coordinates go through String.valueOf.
		SQLiteDatabase db = this.getWritableDatabase();
		String sorgu = "INSERT INTO "+ALAN_TABLOSU + " ("+
				ALAN_TBL_ADI + "," +
				ALAN_TBL_ALANID + "," +
				ALAN_TBL_CAP + "," +
				ALAN_TBL_LOK_X + "," +
				ALAN_TBL_LOK_Y + "," +
				ALAN_TBL_PLAN_ID + ") VALUES "
				+ "(?,?,?,?,?,?)";
		db.execSQL(sorgu, new Object[] {
				String.valueOf(alan.getADI()), alan.getID(), alan.getCAP(), String.valueOf(alan.getLOK_X()), String.valueOf(alan.getLOK_Y()),
				alan.getPLAN_ID()});
	}
	
	/**
	 * Deletes the areas of every plan at once.
	 */
	public void AlanTablosuTemizle () {
		SQLiteDatabase db = this.getWritableDatabase();
		String sorgu = "DELETE FROM "+ALAN_TABLOSU;
		db.execSQL(sorgu);
	}
	
	/**
	 * Builds one model per area row in the order SQLite returns them, as there is no ORDER BY; an
	 * empty table yields an empty list, not null.
	 */
	public ArrayList<PlanAlanModel> AlanListesi () {
		SQLiteDatabase db = this.getReadableDatabase();
		ArrayList<PlanAlanModel> alanlar = new ArrayList<PlanAlanModel>();
		String sorgu = "SELECT * FROM "+ALAN_TABLOSU;
		Cursor cr = db.rawQuery(sorgu, null);
		while (cr.moveToNext()) {
			PlanAlanModel alan = new PlanAlanModel();
			alan.setADI(cr.getString(cr.getColumnIndex(ALAN_TBL_ADI)));
			alan.setCAP(cr.getDouble(cr.getColumnIndex(ALAN_TBL_CAP)));
			alan.setID(cr.getInt(cr.getColumnIndex(ALAN_TBL_ALANID)));
			alan.setLOK_X(cr.getString(cr.getColumnIndex(ALAN_TBL_LOK_X)));
			alan.setLOK_Y(cr.getString(cr.getColumnIndex(ALAN_TBL_LOK_Y)));
			alan.setPLAN_ID(cr.getInt(cr.getColumnIndex(ALAN_TBL_PLAN_ID)));
			alanlar.add(alan);
		}
		cr.close();
		return alanlar;
	}
	
	//Stok Çıkışı Islemleri
	public void PlanStokCikisKaydet (PlanStokCikisModel model) {
		// TESLIM is stored as String.valueOf of the model's value, so a row shows up in the
		// filtered readers only if that text equals their literals exactly.
		SQLiteDatabase db = this.getWritableDatabase();
		String sorgu = "INSERT INTO "+PLAN_STOK_CIKIS_TABLOSU + " ("+
				PLAN_STK_CIKIS_ID + "," +
				PLAN_STK_PLAN_ID + "," +
				PLAN_STK_S_ID + "," +
				PLAN_STK_STOKADI + "," +
				PLAN_STK_MIKTAR + "," +
				PLAN_STK_TARIH + "," +
				PLAN_STK_ACIKLAMA + "," +
				PLAN_STK_TESLIM + ") VALUES "
				+ "(?,?,?,?,?,?,?,?)";
		// ACIKLAMA does not go through String.valueOf; its single quotes become hyphens, e.g.
		// "a'b" is stored as "a-b".
		db.execSQL(sorgu, new Object[] {
				model.getID(), model.getPLAN_ID(), model.getS_ID(), String.valueOf(model.getSTOKADI()),
				model.getMIKTAR(), String.valueOf(model.getTARIH()), model.getACIKLAMA().replace("'", "-"), String.valueOf(model.getTESLIM())});
	}

	/**
	 * Removes all stock-output rows whatever their plan or TESLIM value.
	 */
	public void PlanStokTemizle(){
		SQLiteDatabase db =this.getWritableDatabase();
		String sorgu = "DELETE FROM "+PLAN_STOK_CIKIS_TABLOSU;
		db.execSQL(sorgu);
	}
	
	/**
	 * Returns every stock-output row as a model in SQLite's row order, or an empty list.
	 */
	public ArrayList<PlanStokCikisModel> PlanStokCikis () {
		ArrayList<PlanStokCikisModel> modeller = new ArrayList<PlanStokCikisModel>();
		String sorgu = "SELECT * FROM "+PLAN_STOK_CIKIS_TABLOSU;
		Cursor cr =this.getReadableDatabase().rawQuery(sorgu, null);
		while (cr.moveToNext()) {
			PlanStokCikisModel model = new PlanStokCikisModel();
			model.setACIKLAMA(cr.getString(cr.getColumnIndex(PLAN_STK_ACIKLAMA)));
			model.setID(cr.getInt(cr.getColumnIndex(PLAN_STK_CIKIS_ID)));
			model.setMIKTAR(cr.getInt(cr.getColumnIndex(PLAN_STK_MIKTAR)));
			model.setPLAN_ID(cr.getInt(cr.getColumnIndex(PLAN_STK_PLAN_ID)));
			model.setS_ID(cr.getInt(cr.getColumnIndex(PLAN_STK_S_ID)));
			model.setSTOKADI(cr.getString(cr.getColumnIndex(PLAN_STK_STOKADI)));
			model.setTARIH(cr.getString(cr.getColumnIndex(PLAN_STK_TARIH)));
			model.setTESLIM(cr.getString(cr.getColumnIndex(PLAN_STK_TESLIM)));
			modeller.add(model);
		}
		cr.close();
		return modeller;
	}
	
	/**
	 * Same mapping as PlanStokCikis, limited to rows whose TESLIM equals 'Bekliyor'; SQLite's
	 * default binary collation makes the match case-sensitive.
	 */
	public ArrayList<PlanStokCikisModel> BekleyenPlanStokCikis () {
		ArrayList<PlanStokCikisModel> modeller = new ArrayList<PlanStokCikisModel>();
		String sorgu = "SELECT * FROM "+PLAN_STOK_CIKIS_TABLOSU + " WHERE "+PLAN_STK_TESLIM+" = 'Bekliyor'";
		Cursor cr =this.getReadableDatabase().rawQuery(sorgu, null);
		while (cr.moveToNext()) {
			PlanStokCikisModel model = new PlanStokCikisModel();
			model.setACIKLAMA(cr.getString(cr.getColumnIndex(PLAN_STK_ACIKLAMA)));
			model.setID(cr.getInt(cr.getColumnIndex(PLAN_STK_CIKIS_ID)));
			model.setMIKTAR(cr.getInt(cr.getColumnIndex(PLAN_STK_MIKTAR)));
			model.setPLAN_ID(cr.getInt(cr.getColumnIndex(PLAN_STK_PLAN_ID)));
			model.setS_ID(cr.getInt(cr.getColumnIndex(PLAN_STK_S_ID)));
			model.setSTOKADI(cr.getString(cr.getColumnIndex(PLAN_STK_STOKADI)));
			model.setTARIH(cr.getString(cr.getColumnIndex(PLAN_STK_TARIH)));
			model.setTESLIM(cr.getString(cr.getColumnIndex(PLAN_STK_TESLIM)));
			modeller.add(model);
		}
		cr.close();
		return modeller;
	}
	
	/**
	 * Same mapping again, limited to rows whose TESLIM equals the literal in this query; the
	 * comparison is byte for byte, so only rows saved with exactly that text are returned.
	 */
	public ArrayList<PlanStokCikisModel> AlinanPlanStokCikis () {
		ArrayList<PlanStokCikisModel> modeller = new ArrayList<PlanStokCikisModel>();
		String sorgu = "SELECT * FROM "+PLAN_STOK_CIKIS_TABLOSU + " WHERE "+PLAN_STK_TESLIM+" = 'Teslim Al\ufffdnd\ufffd'";
		Cursor cr =this.getReadableDatabase().rawQuery(sorgu, null);
		while (cr.moveToNext()) {
			PlanStokCikisModel model = new PlanStokCikisModel();
			model.setACIKLAMA(cr.getString(cr.getColumnIndex(PLAN_STK_ACIKLAMA)));
			model.setID(cr.getInt(cr.getColumnIndex(PLAN_STK_CIKIS_ID)));
			model.setMIKTAR(cr.getInt(cr.getColumnIndex(PLAN_STK_MIKTAR)));
			model.setPLAN_ID(cr.getInt(cr.getColumnIndex(PLAN_STK_PLAN_ID)));
			model.setS_ID(cr.getInt(cr.getColumnIndex(PLAN_STK_S_ID)));
			model.setSTOKADI(cr.getString(cr.getColumnIndex(PLAN_STK_STOKADI)));
			model.setTARIH(cr.getString(cr.getColumnIndex(PLAN_STK_TARIH)));
			model.setTESLIM(cr.getString(cr.getColumnIndex(PLAN_STK_TESLIM)));
			modeller.add(model);
		}
		cr.close();
		return modeller;
	}
}

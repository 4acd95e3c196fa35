/*
 * Static helpers for the app's screens. They turn the current time, a Timestamp or a DatePicker
 * choice into display text, build a spinner adapter and a progress dialog, and scale sizes by
 * screen density. They also test whether text parses as a number and build travel modes and a maps
 * directions intent. The only shared state is the Calendar that simdikiTarihiGoster replaces on
 * each call, and yolTarifi appends the type letter that mesafeModlari sets.
 */
package com.fennedex.araclar;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;

import com.fennedex.model.MesafeModlari;

import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Yardimcilar {
	/**
	 * Written only by simdikiTarihiGoster, which replaces it with a fresh Calendar on every call;
	 * no other method reads it.
	 */
	private static Calendar takvim;
	public Timestamp yeniTimeStampOlustur(){
		Timestamp tsYeni= new Timestamp(new Date().getTime());
		
		return tsYeni;
	}
	
	@SuppressLint("SimpleDateFormat")
	public static String tarihZamanVer(){
		Calendar c=Calendar.getInstance();
		// HH is the 24-hour clock, so two in the afternoon prints as 14; the default locale and
		// time zone apply.
		SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss"); 
	    String strDate = sdf.format(c.getTime());  
		return strDate;
	}
	
	public static String tarihZamanGoster(Timestamp ts ){
		java.sql.Date date=new java.sql.Date((ts.getTime()));
		// hh is the 12-hour clock with no AM/PM marker, so 14:05 and 02:05 both render as [02:05];
		// the brackets are literal characters.
		String gosterim="dd/MM/yyyy - [hh:mm]";
		
		SimpleDateFormat format=new SimpleDateFormat(gosterim);
		return format.format(date);
	}
	@SuppressLint("SimpleDateFormat")
	public static String sadeceTarihGoster(Timestamp ts ){
		java.sql.Date date=new java.sql.Date((ts.getTime()));
		String gosterim="dd/MM/yyyy";
		
		SimpleDateFormat format=new SimpleDateFormat(gosterim);
		return format.format(date);
	}
	
	@SuppressLint("SimpleDateFormat")
	public static String sadeceZamanGoster(Timestamp ts){
		java.sql.Date date=new java.sql.Date(ts.getTime());
		String gosterim="[hh:mm]";
		SimpleDateFormat format=new SimpleDateFormat(gosterim);
		return format.format(date);
	}
	
	public static ArrayAdapter<String> spinnerDataAdapter(ArrayList<String>liste,Context con){
		ArrayAdapter<String>dataAdapter=new ArrayAdapter<String>(con,android.R.layout.simple_spinner_item,liste);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return dataAdapter;	
	}
	
	public static String simdikiTarihiGoster(){
		takvim=Calendar.getInstance();
		int yil=takvim.get(Calendar.YEAR);
		int ay=takvim.get(Calendar.MONTH);
		// Calendar.MONTH is zero-based, so January arrives as 0 and becomes 1 here.
		ay=ay+1;
		
		
		
		int gun=takvim.get(Calendar.DAY_OF_MONTH);
		String yeniAy=String.valueOf(ay);
		// Pads to two digits, so month 7 becomes "07"; the result is day, month and year joined by
		// dots, with a trailing space.
		if(yeniAy.length()==1){
			yeniAy="0"+yeniAy;
		}
		
		String yeniGun=String.valueOf(gun);
		if(yeniGun.length()==1){
			yeniGun="0"+yeniGun;
		}
		String simdikiTarih=String.valueOf(yeniGun+"."+yeniAy+"."+yil+" ");
		return simdikiTarih;
	}
	@SuppressWarnings("deprecation")
	public static String tarihDuzenle(DatePicker datePick) {
		String yeniTarih;
		int yil=datePick.getYear();
		// DatePicker months are zero-based like Calendar's; the layout built below matches
		// simdikiTarihiGoster, trailing space included.
		int ay=datePick.getMonth()+1;
		int gun=datePick.getDayOfMonth();
		
		String yeniAy=String.valueOf(ay);
		if(yeniAy.length()==1){
			yeniAy="0"+yeniAy;
		}
		String yeniGun=String.valueOf(gun);
		if(yeniGun.length()==1){
			yeniGun="0"+yeniGun;
		}
		
		yeniTarih=yeniGun+"."+yeniAy+"."+yil+" ";
		return yeniTarih;
	}
	
	/**
	 * The dialog is configured but not shown; the caller calls show() and advances it toward max.
	 */
	public static ProgressDialog HorizontalProgDialog(Context con, int max, String baslik ,String mesaj){
		ProgressDialog pd= new ProgressDialog(con);
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pd.setMax(max);
		pd.setTitle(baslik);
		pd.setMessage(mesaj);
		
		return pd;
	}
	
	public static String ikiBasamakliSayiFormati(float sayi){
		
		// Keeps at most two decimals and drops trailing zeros, without grouping: 3.14159 gives
		// 3.14, 4.0 gives 4 and 1234.5 stays 1234.5.
		DecimalFormat sayiFormati=new DecimalFormat("###.##");
		
		String donenSayi= sayiFormati.format(sayi);
		return donenSayi;
	}
	
	public static int dpiHesapla(int boyut,DisplayMetrics metrics){
		// Converts dp to pixels against 160 dpi, multiplying first: 10 at 480 dpi gives 30, and 3
		// at 240 dpi gives 720/160, truncated to 4.
		int dpi=(metrics.densityDpi*boyut)/160;
		
		return dpi;
	}
	
	
	public static boolean integerMi(String metin){
		boolean basarili=false;
		try{
			// Null, empty text, "12.5" or 2147483648, which is beyond int range, all land in the
			// catch and give false.
			Integer.parseInt(metin);
			basarili=true;
		}catch (Exception e) {
			basarili=false;
		}
		
		 return basarili;
	}
	
	public static boolean floatMi(String metin){
		boolean basarili=false;
		try{
			// parseFloat trims whitespace and accepts "1e3", "NaN", "Infinity" and a trailing f or
			// d, so " 2f " counts.
			Float.parseFloat(metin);
			basarili=true;
		}catch (Exception e) {
			basarili=false;
		}
		
		 return basarili;
	}
	
	public static boolean doubleMi(String metin){
		boolean basarili=false;
		try{
			Double.parseDouble(metin);
			basarili=true;
		}catch (Exception e) {
			basarili=false;
		}
		
		 return basarili;
	}

	public static boolean cevrilebilirmi(Double db) {
		boolean basarili=false;
		try{
			// This resolves to String.valueOf(Object), which turns null into the text "null"
			// instead of throwing.
			String.valueOf(db);
			basarili=true;
		}catch (Exception e) {
			basarili=false;
		}		
		return basarili;
	}
	public static boolean cevrilebilirmi(Float db) {
		boolean basarili=false;
		try{
			String.valueOf(db);
			basarili=true;
		}catch (Exception e) {
			basarili=false;
		}		
		return basarili;
	}
	public static boolean cevrilebilirmi(int sayi) {
		boolean basarili=false;
		try{
			String.valueOf(sayi);
			basarili=true;
		}catch (Exception e) {
			basarili=false;
		}		
		return basarili;
	}


	/**
	 * The travel modes offered for directions; the type is the maps directions flag.
	 */
	public static ArrayList<MesafeModlari> mesafeModlari(String aracIle, String yuruyerek) {
		// Driving is always index 0 and walking index 1; each call builds a new list with the
		// given labels.
		ArrayList<MesafeModlari> modlar = new ArrayList<MesafeModlari>();
		MesafeModlari arac = new MesafeModlari();
		arac.setModeAdi(aracIle);
		arac.setModeTuru("d");
		modlar.add(arac);
		MesafeModlari yaya = new MesafeModlari();
		yaya.setModeAdi(yuruyerek);
		yaya.setModeTuru("w");
		modlar.add(yaya);
		return modlar;
	}

	/**
	 * Opens directions in the device's maps app from the fix lat,lng to hedef (an address or
	 * "lat,lng") in the given mode.
	 */
	public static Intent yolTarifi(double lat, double lng, String hedef, MesafeModlari mod) {
		// Double.toString always writes a dot decimal; hedef is percent-encoded, so its spaces,
		// commas or & cannot break the query.
		return new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=" + lat + "," + lng
				+ "&daddr=" + Uri.encode(hedef) + "&dirflg=" + mod.getModeTuru()));
	}

}

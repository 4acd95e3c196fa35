/*
 * Holds process-wide static state shared between screens: base URLs of the web services, and
 * values that one screen sets for another to read, such as the chosen plan, a stock exit record, a
 * pending distribution, a new place and text to share. Nothing here is saved, so every value goes
 * back to its default when the process restarts.
 */
package com.fennedex.araclar;

import android.app.Activity;
import android.content.Context;

import com.fennedex.model.CalismaPlaniAnaModel;
import com.fennedex.model.PlanStokCikisModel;
import com.fennedex.model.WTeslimEdilmis_Plan_StokToplam_Model;

public class Sabitler {
    /**
     * Each base URL ends with a slash.
     */
    public static String servis_adres                      = "http://www.service.example/qr/";
    public static String tr_supervisor_servis_adres         = "http://test.service.example/andserver/";
    public static String gr_supervisor_servis_adres         = "http://gr.service.example/andserver/";
    public static String ServisAdres                        = "http://www.service.example/andserver/";
    public static String ServisAdres_Yunanistan             = "http://203.0.113.10/andserver/";
    public static String FotoAdresi                         = "";
    /**
     * Object and String fields start as null, so a screen that reads one before another screen has
     * set it gets null.
     */
    public static CalismaPlaniAnaModel calismaPlanModel;
    public static Activity activity;
    public static String giris_turu;//hangi panelden giris yapildi
    public static String ime_no;
    /**
     * Numeric fields start at 0 until a screen assigns them.
     */
    public static int perid = 0;
    public static int planid = 0;
    public static int stokid = 0;
    public static int miktar = 0;
    public static PlanStokCikisModel stokStokCikisModel;
    public static WTeslimEdilmis_Plan_StokToplam_Model wTeslimEdilmis_Plan_StokToplam_Model;
    public static String toplanma_kayit_x;
    public static String toplanma_kayit_y;
    public static String toplanma_alan_adi;
    public static int gonderiId = 0;
    /**
     * The per_stk_cks fields describe one record together; each new assignment replaces the
     * previous one.
     */
    public static int per_stk_cks_id = 0;
    public static int per_stk_cks_planid = 0;
    public static int per_stk_cks_stkid = 0;
    public static int per_stk_cks_eski_miktar = 0;
    public static int per_stk_cks_miktar = 0;
    public static String dagitimAdres;//adres
    public static String dagitimX;//Latitude
    public static String dagitimY;//Longitude
    /**
     * The dagitim fields together hold one pending distribution, and the next one overwrites them.
     */
    public static int dagitimPerId = 0;//Kullanici ID
    public static int dagitimPlanId = 0;//Plan ID
    public static int dagitimMiktar = 0;//Miktar
    public static String dagitimFotoAdi;//Foto
    public static int dagitimStokId = 0;//Stok ID
    public static String dagitimBinaNo;//BinaNo
    public static String yenimekan_adres;
    public static String yenimekan_lokx;
    public static String yenimekan_loky;
    public static String adresli_dagitim_secili_adres;
    /* Paylasim icin */
    public static String mesaj_paylas;
    public static String kampanya_icerigi_paylas;
    public static String icerik;
    /**
     * A static Context reference that holds whichever Context was assigned to it last.
     */
    public static Context conn;
}

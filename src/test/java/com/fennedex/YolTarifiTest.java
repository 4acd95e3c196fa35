package com.fennedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fennedex.araclar.Sabitler;
import com.fennedex.araclar.Veritabani;
import com.fennedex.siniflar.CalismaGrubuAnaIslemleri;
import com.fennedex.siniflar.ToplanmaAlaniIslemleri;

import org.junit.Test;

/** Jobs 8 and 15: directions to the plan's region and to its gathering areas. */
public class YolTarifiTest extends UygulamaTesti {

	/** a started the maps app (ACTION_VIEW) with directions from saddr to daddr by dirflg. */
	private static void tarifAcildi(Activity a, String saddr, String daddr, String dirflg) {
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		Uri uri = intent.getData();
		assertEquals(saddr, uri.getQueryParameter("saddr"));
		assertEquals(daddr, uri.getQueryParameter("daddr"));
		assertEquals(dirflg, uri.getQueryParameter("dirflg"));
	}

	@Test
	public void bolgeyeYuruyerekYolTarifiAcilir() {
		oturumAc(10);
		konumVer(40.9876, 29.0254);
		gun_baslat gun = ac(gun_baslat.class);
		menudenSec(gun, "Bölgeye Yol Tarifi");
		bolge_tarifi bolge = sonrakiEkran(gun, bolge_tarifi.class);
		String adres = new Veritabani(uygulama()).PlanAdres();
		assertEquals(adres, ((TextView) bolge.findViewById(R.id.txtBolgeAdres)).getText().toString());

		sec((Spinner) bolge.findViewById(R.id.spinMesafeModu), 1);
		tikla(bolge, R.id.btnYolTarifi);
		tarifAcildi(bolge, "40.9876,29.0254", adres, "w");
	}

	@Test
	public void kayitliToplanmaAlaninaYolTarifiAcilir() {
		oturumAc(10);
		konumVer(40.9876, 29.0254);
		new ToplanmaAlaniIslemleri(uygulama()).ToplanmaAlaniKaydet(100, "Eski Plan Alanı", "41.0", "29.0");
		new ToplanmaAlaniIslemleri(uygulama()).ToplanmaAlaniKaydet(101, "Yoğurtçu Parkı", "40.9841", "29.0335");
		gun_baslat gun = ac(gun_baslat.class);
		menudenSec(gun, "Toplanma Alanları");
		toplanma_alan_tarifi alanlar = sonrakiEkran(gun, toplanma_alan_tarifi.class);
		ListView liste = (ListView) alanlar.findViewById(R.id.listToplanmaAlanlari);
		sec(liste, 0);
		assertEquals(1, liste.getAdapter().getCount());
		assertEquals("Yoğurtçu Parkı", liste.getItemAtPosition(0).toString());
		tarifAcildi(alanlar, "40.9876,29.0254", "40.9841,29.0335", "d");
	}

	@Test
	public void konumYokkenTarifAcilmazAlanYoksaUyarilir() {
		oturumAc(10);
		bolge_tarifi bolge = ac(bolge_tarifi.class);
		tikla(bolge, R.id.btnYolTarifi);
		AlertDialog uyari = yeniDialog(null);
		assertEquals("Konum Bulunamadı", baslik(uyari));
		assertNull(shadowOf(bolge).getNextStartedActivity());

		ac(toplanma_alan_tarifi.class);
		AlertDialog yok = yeniDialog(uyari);
		assertEquals("Toplanma Alanı Yok", baslik(yok));

		new ToplanmaAlaniIslemleri(uygulama()).ToplanmaAlaniKaydet(101, "Moda Parkı", "40.98", "29.02");
		toplanma_alan_tarifi alanlar = ac(toplanma_alan_tarifi.class);
		sec((ListView) alanlar.findViewById(R.id.listToplanmaAlanlari), 0);
		assertEquals("Konum Bulunamadı", baslik(yeniDialog(yok)));
		assertNull(shadowOf(alanlar).getNextStartedActivity());
	}

	@Test
	public void ingilizceTarifSecilenPlaninBolgesineGider() {
		oturumAc(10);
		konumVer(40.9876, 29.0254);
		Sabitler.calismaPlanModel = new CalismaGrubuAnaIslemleri(uygulama()).En_Plan_Listesi(10, uygulama()).get(0);
		gun_baslat_en gun = ac(gun_baslat_en.class);
		menudenSec(gun, "Directions");
		bolge_tarifi_en bolge = sonrakiEkran(gun, bolge_tarifi_en.class);
		tikla(bolge, R.id.btnYolTarifi);
		tarifAcildi(bolge, "40.9876,29.0254", "Moda Mahallesi Kadıköy İstanbul", "d");
	}
}

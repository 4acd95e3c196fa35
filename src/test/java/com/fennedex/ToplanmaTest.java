/*
 * Saves a gathering area three ways: by the current location, by an address looked up through
 * AdresGolgesi, and by a tap on the toplanma_alani_kaydet map. It checks the dialogs and the
 * single row in the test service's TOPLANMA_ALANI table. kaydet presses the save button of a
 * naming or confirm dialog and runs the main looper so the result dialog is up. kayitVar fails
 * unless exactly one row exists with the given plan, name and coordinates as text. The English
 * tests use the plan picked for them, 100.
 */
package com.fennedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;

import com.fennedex.araclar.Sabitler;
import com.fennedex.siniflar.CalismaGrubuAnaIslemleri;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

/** Job 14: gathering area by my location, by address and on the map. */
public class ToplanmaTest extends UygulamaTesti {

	private static void kaydet(AlertDialog d) {
		// The negative button is the save in these dialogs; idling afterwards runs the posted work
		// so the result dialog exists before yeniDialog reads it.
		d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void yaz(Activity a, int id, String metin) {
		((EditText) a.findViewById(id)).setText(metin);
	}

	private void kayitVar(String plan, String ad, String x, String y) {
		// Zero rows or more than one fails here, before any field is checked.
		assertEquals(1, servis.tablo("TOPLANMA_ALANI").size());
		Map<String, String> alan = servis.tablo("TOPLANMA_ALANI").get(0);
		assertEquals(plan, alan.get("PLAN_ID"));
		assertEquals(ad, alan.get("ADI"));
		assertEquals(x, alan.get("LOK_X"));
		assertEquals(y, alan.get("LOK_Y"));
	}

	@Test
	public void konumumAdlandirilipPlanaKaydedilir() {
		oturumAc(10);
		konumVer(40.9876, 29.0254);
		toplanma_alani_giris giris = ac(toplanma_alani_giris.class);
		tikla(giris, R.id.btnKonumum);
		AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Toplanma Alını Kayıt", baslik(ad));
		((EditText) ad.findViewById(R.id.editkonum_toplanma_adi)).setText(" Moda İskelesi ");
		kaydet(ad);
		AlertDialog sonuc = yeniDialog(ad);
		assertEquals("Islem Tamamlandi", baslik(sonuc));
		assertEquals("Kayit Islemi Basarili", mesaj(sonuc));
		kayitVar("101", "Moda İskelesi", "40.9876", "29.0254");
	}

	@Test
	public void konumumdaGpsKapaliVeyaAdBossaKaydedilmez() {
		oturumAc(10);
		konumVer(40.9876, 29.0254);
		toplanma_alani_giris giris = ac(toplanma_alani_giris.class);
		tikla(giris, R.id.btnKonumum);
		AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
		// Saving with the name left empty gives Eksik Bilgi and writes no row.
		kaydet(ad);
		AlertDialog eksik = yeniDialog(ad);
		assertEquals("Eksik Bilgi", baslik(eksik));

		LocationManager lm = (LocationManager) uygulama().getSystemService(Context.LOCATION_SERVICE);
		// With GPS off, the button shows a message instead of the naming dialog.
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		tikla(giris, R.id.btnKonumum);
		assertEquals("GPS kapali,lutfen aciniz", mesaj(yeniDialog(eksik)));
		assertTrue(servis.tablo("TOPLANMA_ALANI").isEmpty());
	}

	@Test
	public void adresleBulunanYerKaydedilir() {
		oturumAc(10);
		// Registers a lookup result for this exact text; the saved coordinates come from it, while
		// text with no entry, as at 718, finds nothing.
		AdresGolgesi.yerler.put("Moda Cd. 12 Kadıköy", AdresGolgesi.adres(40.9812, 29.0267, "Moda Cd. 12"));
		toplanma_alani_giris giris = ac(toplanma_alani_giris.class);
		tikla(giris, R.id.btnAdresBul);
		toplanma_adres_bul bul = sonrakiEkran(giris, toplanma_adres_bul.class);
		yaz(bul, R.id.editAlanAdi, "Moda Parkı");
		yaz(bul, R.id.editAdres, "Moda Cd. 12 Kadıköy");
		tikla(bul, R.id.btnAdresBul);
		AlertDialog onay = yeniDialog(null);
		assertEquals("Toplanma Alın Kayıt", baslik(onay));
		kaydet(onay);
		assertEquals("Kayit Islemi Basarili", mesaj(yeniDialog(onay)));
		kayitVar("101", "Moda Parkı", "40.9812", "29.0267");
	}

	@Test
	public void adresEksikVeyaBulunamazsaKaydedilmez() {
		oturumAc(10);
		toplanma_adres_bul bul = ac(toplanma_adres_bul.class);
		yaz(bul, R.id.editAlanAdi, "Moda Parkı");
		// No address typed yet, so the lookup is refused as missing data.
		tikla(bul, R.id.btnAdresBul);
		AlertDialog eksik = yeniDialog(null);
		assertEquals("Eksik Bilgi", baslik(eksik));

		yaz(bul, R.id.editAdres, "Olmayan Sokak 99");
		tikla(bul, R.id.btnAdresBul);
		AlertDialog yok = yeniDialog(eksik);
		assertEquals("Adres Bulunamadı", baslik(yok));
		assertTrue(servis.tablo("TOPLANMA_ALANI").isEmpty());
	}

	@Test
	public void haritadaDokunulanYerKaydedilirAdsizsaUyarilir() {
		oturumAc(10);
		konumVer(40.9876, 29.0254);
		toplanma_alani_giris giris = ac(toplanma_alani_giris.class);
		tikla(giris, R.id.btnHaritadanSec);
		toplanma_alani_kaydet harita = sonrakiEkran(giris, toplanma_alani_kaydet.class);

		// A tap with an empty name warns and opens no confirm dialog.
		harita.onMapClick(new LatLng(40.99, 29.03));
		AlertDialog eksik = yeniDialog(null);
		assertEquals("Eksik Bilgi", baslik(eksik));
		assertEquals("Lutfen alan adini yaziniz", mesaj(eksik));

		yaz(harita, R.id.edit_toplanmaAlanAdi, "Yoğurtçu Parkı");
		harita.onMapClick(new LatLng(40.9841, 29.0335));
		AlertDialog onay = yeniDialog(eksik);
		kaydet(onay);
		assertEquals("Islem Tamamlandi", baslik(yeniDialog(onay)));
		kayitVar("101", "Yoğurtçu Parkı", "40.9841", "29.0335");
	}

	/** No fix yet: the map opens where it is and a tap still saves the area there. */
	@Test
	public void haritaKonumYokkenDeAcilir() {
		oturumAc(10);
		LocationManager lm = (LocationManager) uygulama().getSystemService(Context.LOCATION_SERVICE);
		// GPS is on but konumVer is not called, so there is no location reading.
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		toplanma_alani_kaydet harita = ac(toplanma_alani_kaydet.class);
		yaz(harita, R.id.edit_toplanmaAlanAdi, "Yoğurtçu Parkı");
		harita.onMapClick(new LatLng(40.9841, 29.0335));
		kaydet(yeniDialog(null));
		kayitVar("101", "Yoğurtçu Parkı", "40.9841", "29.0335");
	}

	/** English, my location: nothing happens before a fix, and a save the service missed is not called done. */
	@Test
	public void ingilizceKonumumFixYokkenVeServissizKaydedilmez() {
		oturumAc(10);
		ingilizcePlanSec(100);
		LocationManager lm = (LocationManager) uygulama().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		toplanma_alani_giris_en giris = ac(toplanma_alani_giris_en.class);
		tikla(giris, R.id.btnKonumum);
		// Before a location reading, the button opens no dialog at all.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		konumVer(40.9876, 29.0254);
		// A location reading now exists, but the save cannot reach the service and is shown as
		// failed.
		servisUlasilamaz();
		tikla(giris, R.id.btnKonumum);
		AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) ad.findViewById(R.id.editkonum_toplanma_adi)).setText("Moda Pier");
		kaydet(ad);
		assertEquals("Unsuccessful", baslik(yeniDialog(ad)));
	}

	@Test
	public void ingilizceAdresleSecilenPlanaKaydedilir() {
		oturumAc(10);
		// Sets Sabitler.calismaPlanModel to the first plan En_Plan_Listesi gives for staff 10; the
		// saved row's plan 100 comes from it.
		Sabitler.calismaPlanModel = new CalismaGrubuAnaIslemleri(uygulama()).En_Plan_Listesi(10, uygulama()).get(0);
		AdresGolgesi.yerler.put("Moda Street 12", AdresGolgesi.adres(40.9812, 29.0267, "Moda Cd. 12"));
		toplanma_alani_giris_en giris = ac(toplanma_alani_giris_en.class);
		tikla(giris, R.id.btnAdresBul);
		toplanma_adres_bul_en bul = sonrakiEkran(giris, toplanma_adres_bul_en.class);
		yaz(bul, R.id.editAlanAdi, "Moda Park");
		yaz(bul, R.id.editAdres, "Moda Street 12");
		tikla(bul, R.id.btnAdresBul);
		AlertDialog onay = yeniDialog(null);
		assertEquals("Meeting area save", baslik(onay));
		kaydet(onay);
		assertEquals("Successful", mesaj(yeniDialog(onay)));
		kayitVar("100", "Moda Park", "40.9812", "29.0267");
	}
}

/*
 * Drives the venue and address-record screens, in Turkish and English, against the test service
 * and checks what lands in the MEKAN and MANUEL_ADRES tables. Each test logs in as staff 10, sets
 * a GPS fix and a shared reverse-geocoding result through AdresGolgesi, fills the form and taps
 * save. It then reads the dialog title or toast and the stored row. Failure cases switch off GPS,
 * leave the geocoder without a result, leave the type list unloaded or cut off the service, and
 * then check that no row or service call is added.
 */
package com.fennedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Job 11: new venue (yeni_mekan_formu) and address record (adresleme_formu). */
public class AdreslemeTest extends UygulamaTesti {

	private static void yaz(Activity a, int id, String metin) {
		((EditText) a.findViewById(id)).setText(metin);
	}

	/**
	 * Selects row sira and checks that the type spinner offers exactly three types, so a changed
	 * list fails here before the stored TUR_ID is compared.
	 */
	private static void turSec(Activity a, int id, int sira) {
		Spinner tur = (Spinner) a.findViewById(id);
		sec(tur, sira);
		assertEquals(3, tur.getAdapter().getCount());
	}

	/**
	 * Sets both things a save needs: the location fix and the address the geocoder returns for it.
	 * Both use the same coordinates, so LOK_X and LOK_Y agree with the address.
	 */
	private static void adresVer() {
		konumVer(40.9876, 29.0254);
		AdresGolgesi.tersSonuc = AdresGolgesi.adres(40.9876, 29.0254, "Moda Cd. No:5 Kadıköy");
	}

	@Test
	public void yeniMekanTuruKonumuVeAdresiyleKaydedilir() {
		oturumAc(10);
		adresVer();
		adresleme_menu menu = ac(adresleme_menu.class);
		tikla(menu, R.id.btnNormalAdresleme);
		yeni_mekan_formu form = sonrakiEkran(menu, yeni_mekan_formu.class);
		turSec(form, R.id.spinIsletmeTuru, 1);
		yaz(form, R.id.editIsletmeAdi, "Şifa Eczanesi");
		tikla(form, R.id.btnMekanKaydet);
		assertEquals("İşlem başarılı", baslik(yeniDialog(null)));

		// Spinner row 1 is stored as TUR_ID 2, one above its position. The stored ADRES is the
		// geocoder's address line, a space, the country name set by AdresGolgesi.adres and a
		// trailing space.
		Map<String, String> mekan = servis.tablo("MEKAN").get(0);
		assertEquals("Eczane", mekan.get("MEKAN_TURU"));
		assertEquals("2", mekan.get("TUR_ID"));
		assertEquals("Şifa Eczanesi", mekan.get("MEKAN_ADI"));
		assertEquals("40.9876", mekan.get("LOK_X"));
		assertEquals("29.0254", mekan.get("LOK_Y"));
		assertEquals("Moda Cd. No:5 Kadıköy Türkiye ", mekan.get("ADRES"));
		assertEquals("10", mekan.get("PER_ID"));
	}

	@Test
	public void yeniMekanGpsKapaliykenAdresYokkenVeServisUlasilamazkenKaydedilmez() {
		oturumAc(10);
		yeni_mekan_formu form = ac(yeni_mekan_formu.class);
		turSec(form, R.id.spinIsletmeTuru, 0);
		yaz(form, R.id.editIsletmeAdi, "Şifa Eczanesi");
		LocationManager lm = (LocationManager) uygulama().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		tikla(form, R.id.btnMekanKaydet);
		// The GPS check comes first: with the provider off, the save stops at this dialog.
		AlertDialog gps = yeniDialog(null);
		assertEquals("GPS kapalı,lütfen açınız", mesaj(gps));

		// A fix is given, but no reverse-geocoding result has been set in this test, so the
		// address lookup finds nothing. That warning arrives later as a toast, hence the wait.
		konumVer(40.9876, 29.0254);
		tikla(form, R.id.btnMekanKaydet);
		bekle("adres uyarısı", () -> ShadowToast.shownToastCount() == 1);
		assertEquals("Adres alinamadi,lutfen tekrar deneyiniz", ShadowToast.getTextOfLatestToast());

		adresVer();
		servisUlasilamaz();
		tikla(form, R.id.btnMekanKaydet);
		// Location and address are now present, so the failure dialog comes only from the
		// unreachable service, and the table stays empty.
		assertEquals("İşlem başarısız", baslik(yeniDialog(gps)));
		assertTrue(servis.tablo("MEKAN").isEmpty());
	}

	@Test
	public void adreslemeFormuTurKonumVeAdresleKaydedilir() {
		oturumAc(10);
		adresVer();
		adresleme_menu menu = ac(adresleme_menu.class);
		tikla(menu, R.id.btnOtomatikAdresleme);
		adresleme_formu form = sonrakiEkran(menu, adresleme_formu.class);
		// Row 2 gives TUR_ID 3 below, by the same position-plus-one rule as the venue form.
		turSec(form, R.id.spin_manuel_isletme_turu, 2);
		yaz(form, R.id.editTextManuelFirmaAdi, "Köşe Fırını");
		yaz(form, R.id.editTextManuelFirmaAdres, "Moda Cd. 5");
		yaz(form, R.id.editTextFirmaTelefon, "02163450000");
		tikla(form, R.id.btnManuelKaydet);
		assertEquals("İşlem başarılı", baslik(yeniDialog(null)));

		Map<String, String> adres = servis.tablo("MANUEL_ADRES").get(0);
		assertEquals("10", adres.get("PER_ID"));
		assertEquals("Köşe Fırını", adres.get("FIRMA_ADI"));
		assertEquals("Moda Cd. 5", adres.get("FIRMA_ADRES"));
		assertEquals("02163450000", adres.get("TELEFON"));
		assertEquals("3", adres.get("TUR_ID"));
		assertEquals("40.9876", adres.get("LAT"));
		assertEquals("29.0254", adres.get("LNG"));
		assertEquals("Moda Cd. No:5 Kadıköy Türkiye ", adres.get("ORG_ADRES"));
	}

	@Test
	public void adreslemeFormuEksikKonumsuzVeReddedilenKaydedilmez() {
		oturumAc(10);
		adresleme_formu form = ac(adresleme_formu.class);
		turSec(form, R.id.spin_manuel_isletme_turu, 0);
		// Kept to show that a save with no business name opens no dialog at all.
		AlertDialog once = ShadowAlertDialog.getLatestAlertDialog();
		yaz(form, R.id.editTextManuelFirmaAdres, "Moda Cd. 5");
		tikla(form, R.id.btnManuelKaydet);
		assertSame(once, ShadowAlertDialog.getLatestAlertDialog());

		yaz(form, R.id.editTextManuelFirmaAdi, "Köşe Fırını");
		tikla(form, R.id.btnManuelKaydet);
		AlertDialog konumsuz = yeniDialog(null);
		assertEquals("Konum alınamadı", baslik(konumsuz));

		// With the fix and address set, a name of only spaces is tried before the real name.
		adresVer();
		yaz(form, R.id.editTextManuelFirmaAdi, "   ");
		tikla(form, R.id.btnManuelKaydet);
		yaz(form, R.id.editTextManuelFirmaAdi, "Köşe Fırını");
		tikla(form, R.id.btnManuelKaydet);
		AlertDialog kayitli = yeniDialog(konumsuz);
		assertEquals("İşlem başarılı", baslik(kayitli));

		servisUlasilamaz();
		tikla(form, R.id.btnManuelKaydet);
		assertEquals("İşlem başarısız", baslik(yeniDialog(kayitli)));
		// There is one MANUEL_ADRES row and one ManuelAdresKayit call, so neither the blank-name
		// tap nor the attempt while the service is out of reach added a call.
		assertEquals(1, servis.tablo("MANUEL_ADRES").size());
		assertEquals(1, servis.tablo("CAGRI").stream().filter(c -> c.get("SAYFA").equals("ManuelAdresKayit")).count());
	}

	/** The English form looks the address up off the main thread, where it would freeze the screen. */
	@Test
	public void ingilizceAdreslemeAdresiArkaPlandaBulupKaydeder() {
		oturumAc(10);
		adresVer();
		adresleme_formu_en form = ac(adresleme_formu_en.class);
		turSec(form, R.id.spin_manuel_isletme_turu, 0);
		yaz(form, R.id.editTextManuelFirmaAdi, "Corner Bakery");
		yaz(form, R.id.editTextManuelFirmaAdres, "Moda St. 5");
		tikla(form, R.id.btnManuelKaydet);
		assertEquals("Successesful", baslik(yeniDialog(null)));
		// ORG_ADRES keeps the same form as on the Turkish screens: address line, country name and
		// a trailing space.
		assertEquals("Moda Cd. No:5 Kadıköy Türkiye ", servis.tablo("MANUEL_ADRES").get(0).get("ORG_ADRES"));
		assertFalse(AdresGolgesi.anaIpliktenSoruldu);
	}

	@Test
	public void ingilizceYeniMekanKaydedilir() {
		oturumAc(10);
		adresVer();
		adresleme_menu_en menu = ac(adresleme_menu_en.class);
		tikla(menu, R.id.btnNormalAdresleme);
		yeni_mekan_formu_en form = sonrakiEkran(menu, yeni_mekan_formu_en.class);
		turSec(form, R.id.spinIsletmeTuru, 0);
		yaz(form, R.id.editIsletmeAdi, "Corner Market");
		tikla(form, R.id.btnMekanKaydet);
		// Row 0 of the English type spinner is stored as the Market type.
		assertEquals("Successful", baslik(yeniDialog(null)));
		assertEquals("Market", servis.tablo("MEKAN").get(0).get("MEKAN_TURU"));
	}

	/** No type list (offline at start), no fix on a later save, or no service: nothing is called saved. */
	@Test
	public void ingilizceYeniMekanTursuzKonumsuzVeServissizBasariDemez() {
		oturumAc(10);
		adresVer();
		ConnectivityManager cm = (ConnectivityManager) uygulama().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ag = cm.getActiveNetworkInfo();
		// The form is opened with no active network, so it shows a connection dialog and does not
		// load its type list. The network is restored right after.
		shadowOf(cm).setActiveNetworkInfo(null);
		yeni_mekan_formu_en form = ac(yeni_mekan_formu_en.class);
		AlertDialog baglanti = yeniDialog(null);
		shadowOf(cm).setActiveNetworkInfo(ag);
		yaz(form, R.id.editIsletmeAdi, "Corner Market");
		// With no type loaded, the save stops at a missing-information dialog.
		tikla(form, R.id.btnMekanKaydet);
		AlertDialog eksik = yeniDialog(baglanti);
		assertEquals("Missing information", baslik(eksik));

		// A fresh form opened online loads the types and saves once, giving the single MEKAN row
		// checked at the end.
		form = ac(yeni_mekan_formu_en.class);
		turSec(form, R.id.spinIsletmeTuru, 0);
		yaz(form, R.id.editIsletmeAdi, "Corner Market");
		tikla(form, R.id.btnMekanKaydet);
		AlertDialog kayitli = yeniDialog(eksik);
		assertEquals("Successful", baslik(kayitli));

		LocationManager lm = (LocationManager) uygulama().getSystemService(Context.LOCATION_SERVICE);
		// Removing the last GPS fix makes the next save end in an address toast instead of a row.
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
		tikla(form, R.id.btnMekanKaydet);
		bekle("adres uyarısı", () -> ShadowToast.shownToastCount() == 1);
		assertEquals("Address not found, please try again.", ShadowToast.getTextOfLatestToast());

		adresVer();
		servisUlasilamaz();
		// Location and address are restored, so the failure comes only from the unreachable
		// service and MEKAN keeps its one row.
		tikla(form, R.id.btnMekanKaydet);
		assertEquals("Unsuccessful", baslik(yeniDialog(kayitli)));
		assertEquals(1, servis.tablo("MEKAN").size());
	}
}

package com.fennedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.Spinner;

import com.fennedex.siniflar.PlanStokCikisIslemleri;
import com.fennedex.siniflar.ZaiyatIslemleri;

import org.junit.Test;

import java.util.List;
import java.util.Map;

/** Job 13: losses of the stock the user (Ayşe, 11) was handed. */
public class ZaiyatTest extends UygulamaTesti {

	private void ayseyeVer(int planid, int stokid, int miktar) {
		new PlanStokCikisIslemleri(uygulama()).PersonelStokCikisi(planid, stokid, miktar, 11, "16.12.2026 09:00:00");
	}

	private static Spinner stoklar(Activity zaiyat) {
		return (Spinner) zaiyat.findViewById(R.id.spinZaiyatStok);
	}

	private static void gir(Activity zaiyat, String miktar, String aciklama) {
		((EditText) zaiyat.findViewById(R.id.editZaiyatMiktar)).setText(miktar);
		((EditText) zaiyat.findViewById(R.id.editAciklama)).setText(aciklama);
		tikla(zaiyat, R.id.btnZaiyatKaydet);
	}

	private static String ozet(Map<String, String> s) {
		return s.get("PLAN_ID") + " " + s.get("PER_ID") + " " + s.get("STOK_ID") + " " + s.get("MIKTAR") + " " + s.get("ACIKLAMA");
	}

	@Test
	public void zaiyatSecilenStoktanKaydedilir() {
		oturumAc(11);
		ayseyeVer(101, 5, 10);
		ayseyeVer(101, 6, 5);
		gun_baslat gun = ac(gun_baslat.class);
		menudenSec(gun, "Zaiyat Girişi");
		zaiyat_giris zaiyat = sonrakiEkran(gun, zaiyat_giris.class);
		assertEquals("[Eldiven\nToplam:10, Maske\nToplam:5]", ogeler(stoklar(zaiyat)).toString());

		sec(stoklar(zaiyat), 1);
		gir(zaiyat, "2", "Yırtık paket & ıslak");
		AlertDialog sonuc = yeniDialog(null);
		assertEquals("Islem basarili", baslik(sonuc));
		assertEquals("Kayit islemi basarili", mesaj(sonuc));
		assertEquals("101 11 6 2 Yırtık paket & ıslak", ozet(servis.tablo("ZAIYAT").get(0)));
	}

	/** What is left counts earlier losses: 10 received, 4 lost, so 7 is refused. */
	@Test
	public void kalandanFazlaZaiyatReddedilir() {
		oturumAc(11);
		ayseyeVer(101, 5, 10);
		assertEquals(1, new ZaiyatIslemleri(uygulama()).ZaiyatGonder(5, 4, 101, 11, "Islandı"));
		zaiyat_giris zaiyat = ac(zaiyat_giris.class);
		assertEquals("[Eldiven\nToplam:6]", ogeler(stoklar(zaiyat)).toString());

		gir(zaiyat, "7", "Kayıp");
		AlertDialog sonuc = yeniDialog(null);
		assertEquals("Islem Basarisiz", baslik(sonuc));
		assertEquals("Lutfen tekrar deneyiniz", mesaj(sonuc));
		assertEquals(1, servis.tablo("ZAIYAT").size());
		List<Map<String, String>> cagrilar = servis.tablo("CAGRI");
		String son = cagrilar.get(cagrilar.size() - 1).toString();
		assertTrue(son, son.contains("SAYFA=ZaiyatKaydet") && son.contains("SORGU=stokid=5&miktar=7&planid=101&perid=11&"));
	}

	@Test
	public void eksikVeOkunamayanBilgiyleZaiyatGonderilmez() {
		oturumAc(11);
		ayseyeVer(101, 5, 10);
		zaiyat_giris zaiyat = ac(zaiyat_giris.class);
		ogeler(stoklar(zaiyat));

		gir(zaiyat, "", "Kayıp");
		AlertDialog uyari = yeniDialog(null);
		assertEquals("Eksik bilgi", baslik(uyari));
		assertEquals("Lütfen miktarı yazınız", mesaj(uyari));
		gir(zaiyat, "3", "");
		uyari = yeniDialog(uyari);
		assertEquals("Eksik bilgi", baslik(uyari));
		gir(zaiyat, "99999999999", "Kayıp");
		assertEquals("Lütfen miktarı yazınız", mesaj(yeniDialog(uyari)));
		assertTrue(servis.tablo("CAGRI").stream().noneMatch(c -> c.get("SAYFA").equals("ZaiyatKaydet")));
	}

	/** The English screen uses the plan picked in the plan list (100), not the login's PlanId (101). */
	@Test
	public void ingilizceZaiyatSecilenPlanaYazilir() {
		oturumAc(11);
		ayseyeVer(100, 5, 8);
		ingilizcePlanSec(100);
		zaiyat_giris_en zaiyat = ac(zaiyat_giris_en.class);
		assertEquals("[Eldiven\nTotal:8]", ogeler(stoklar(zaiyat)).toString());

		gir(zaiyat, "3", "Torn");
		assertEquals("Successful", baslik(yeniDialog(null)));
		assertEquals("100 11 5 3 Torn", ozet(servis.tablo("ZAIYAT").get(0)));
	}
}

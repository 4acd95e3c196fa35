/*
 * Walks the stock screens: accepting pending stock issued to the plan, handing delivered stock to
 * staff, and changing a staff issue's amount. It checks toasts, dialogs, started activities, and
 * rows in the test service's PLAN_STOK_CIKIS and PERSONEL_STOK_CIKIS tables. personeleVer writes a
 * staff issue straight through PlanStokCikisIslemleri, so a test starts from known rows, and
 * TeslimOnayla(1000) marks issue 1000 delivered so the delivered screens have stock. The English
 * tests repeat the flows after ingilizcePlanSec to show the picked plan is used.
 */
package com.fennedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fennedex.siniflar.PlanStokCikisIslemleri;
import com.fennedex.siniflar.PlanStokIslemleri;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Jobs 5, 6 and 7: pending stock, delivered stock and its hand-out, staff stock issues. */
public class StokTest extends UygulamaTesti {

	private static ListView liste(Activity a, int id) {
		return (ListView) a.findViewById(id);
	}

	/**
	 * Types the amount and presses the negative button, which in these dialogs is the save; each
	 * test then checks toasts or the saved row.
	 */
	private static void miktarGir(AlertDialog d, int id, String miktar) {
		((EditText) d.findViewById(id)).setText(miktar);
		dugme(d, AlertDialog.BUTTON_NEGATIVE);
	}

	/**
	 * Arguments go in the order plan, stock, amount, staff, time text.
	 */
	private void personeleVer(int planid, int stokid, int miktar, int perid, String tarih) {
		new PlanStokCikisIslemleri(uygulama()).PersonelStokCikisi(planid, stokid, miktar, perid, tarih);
	}

	@Test
	public void bekleyenStokTeslimAlininGunEkraninaDonulur() {
		oturumAc(10);
		gun_baslat gun = ac(gun_baslat.class);
		menudenSec(gun, "Stok Kontrolü");
		plan_stok_cikis stok = sonrakiEkran(gun, plan_stok_cikis.class);
		tikla(stok, R.id.btnBekleyenStokAc);
		bekleyen_toplam_stok bekleyen = sonrakiEkran(stok, bekleyen_toplam_stok.class);
		ListView cikislar = liste(bekleyen, R.id.listBekleyenToplamStok);
		// The first issue is pending and the second already accepted.
		assertEquals("[Eldiven Bekliyor, Maske Teslim Alındı]", ogeler(cikislar).toString());

		sec(cikislar, 0);
		AlertDialog teslim = yeniDialog(null);
		assertEquals("Malzeme Teslim Alımı", baslik(teslim));
		// The positive button accepts; the screen goes back to gun_baslat and row 1000 turns to
		// Teslim Alındı.
		dugme(teslim, AlertDialog.BUTTON_POSITIVE);
		sonrakiEkran(bekleyen, gun_baslat.class);
		assertEquals("Teslim Alındı", satir("PLAN_STOK_CIKIS", "ID", "1000").get("TESLIM"));
		ListView yeniden = liste(ac(bekleyen_toplam_stok.class), R.id.listBekleyenToplamStok);
		// A reopened list shows both issues as accepted.
		assertEquals("[Eldiven Teslim Alındı, Maske Teslim Alındı]", ogeler(yeniden).toString());
	}

	@Test
	public void teslimAlinanStokPersoneleDagitilir() {
		oturumAc(10);
		new PlanStokIslemleri(uygulama()).TeslimOnayla(1000);
		plan_stok_cikis stok = ac(plan_stok_cikis.class);
		tikla(stok, R.id.btnTeslimAlinmisStokAc);
		teslim_edilmis_stok_toplami toplam = sonrakiEkran(stok, teslim_edilmis_stok_toplami.class);
		ListView stoklar = liste(toplam, R.id.listTeslimEdilmisStok);
		// Each line is received, issued and left, where left is received minus issued: 50 − 0 = 50
		// for the first stock.
		assertEquals("[Eldiven\nAlinan Toplam:50\nToplam Cikan:0\nKalan:50, Maske\nAlinan Toplam:30\nToplam Cikan:0\nKalan:30]",
				ogeler(stoklar).toString());

		sec(stoklar, 0);
		AlertDialog detay = yeniDialog(null);
		dugme(detay, AlertDialog.BUTTON_POSITIVE);
		// Confirming the stock closes the totals screen; after the staff pick a new one is opened
		// and read at 458.
		assertTrue(toplam.isFinishing());
		personel_secim_stok secim = sonrakiEkran(toplam, personel_secim_stok.class);
		ListView personel = liste(secim, R.id.listStokPersonelListesi);
		assertEquals("[Ali Yılmaz, Ayşe Kaya]", ogeler(personel).toString());
		sec(personel, 1);
		// The stock detail dialog is the previous one, so it is passed to yeniDialog.
		miktarGir(yeniDialog(detay), R.id.editPersonelStkCikisVerilenAdet, "3");

		toplam = sonrakiEkran(secim, teslim_edilmis_stok_toplami.class);
		// Giving 3 to staff 11 leaves 50 − 3 = 47.
		assertEquals("Eldiven\nAlinan Toplam:50\nToplam Cikan:3\nKalan:47",
				ogeler(liste(toplam, R.id.listTeslimEdilmisStok)).get(0));
		Map<String, String> cikis = servis.tablo("PERSONEL_STOK_CIKIS").get(0);
		assertEquals("101 5 3 11", cikis.get("PLAN_ID") + " " + cikis.get("STOK_ID") + " " + cikis.get("MIKTAR") + " " + cikis.get("PER_ID"));
	}

	/**
	 * The limit is what is left (NET_KALAN), not what was received; an empty, zero or unreadable
	 * amount is refused, and a hand-out the service did not record opens no totals.
	 */
	@Test
	public void dagitimdaGecersizVeKalandanFazlaMiktarlaVeServissizKaydedilmez() {
		oturumAc(10);
		new PlanStokIslemleri(uygulama()).TeslimOnayla(1000);
		// 3 already went to staff 10 in plan 101, so 47 is left before any entry.
		personeleVer(101, 5, 3, 10, "16.12.2026 09:00:00");
		teslim_edilmis_stok_toplami toplam = ac(teslim_edilmis_stok_toplami.class);
		sec(liste(toplam, R.id.listTeslimEdilmisStok), 0);
		dugme(yeniDialog(null), AlertDialog.BUTTON_POSITIVE);
		personel_secim_stok secim = sonrakiEkran(toplam, personel_secim_stok.class);
		ListView personel = liste(secim, R.id.listStokPersonelListesi);

		sec(personel, 1);
		AlertDialog miktar = yeniDialog(null);
		miktarGir(miktar, R.id.editPersonelStkCikisVerilenAdet, "");
		assertEquals("Lütfen miktar belirtiniz.", ShadowToast.getTextOfLatestToast());
		// After the refusal the amount dialog is still the latest, so nothing else opened.
		assertSame(miktar, ShadowDialog.getLatestDialog());
		// 0 and a number past int's range each get the same toast as an empty entry.
		for (String gecersiz : new String[] {"0", "99999999999"}) {
			sec(personel, 1);
			miktar = yeniDialog(miktar);
			miktarGir(miktar, R.id.editPersonelStkCikisVerilenAdet, gecersiz);
			assertEquals("Lütfen miktar belirtiniz.", ShadowToast.getTextOfLatestToast());
		}
		// Three toasts, one for each refused entry: empty, 0 and the oversized one.
		assertEquals(3, ShadowToast.shownToastCount());

		sec(personel, 1);
		miktar = yeniDialog(miktar);
		// The dialog shows the 47 left, so 48 is refused by one, though 50 were received.
		assertEquals("47", ((TextView) miktar.findViewById(R.id.txtPersonelStkCikisToplamStkMiktar)).getText().toString());
		miktarGir(miktar, R.id.editPersonelStkCikisVerilenAdet, "48");
		assertEquals("Yeterli malzemeniz yok", ShadowToast.getTextOfLatestToast());
		assertSame(miktar, ShadowDialog.getLatestDialog());
		// No screen was started and only the seeded issue row exists.
		assertNull(shadowOf(secim).getNextStartedActivity());
		assertEquals(1, servis.tablo("PERSONEL_STOK_CIKIS").size());

		servisUlasilamaz();
		sec(personel, 1);
		miktar = yeniDialog(miktar);
		miktarGir(miktar, R.id.editPersonelStkCikisVerilenAdet, "3");
		// With the service out of reach, the save reports failure and the totals screen is not
		// reopened.
		assertEquals("Islem Basarisiz", baslik(yeniDialog(miktar)));
		assertNull(shadowOf(secim).getNextStartedActivity());
	}

	@Test
	public void personelStokCikisiDegistirilir() {
		oturumAc(10);
		personeleVer(101, 5, 3, 11, "16.12.2026 09:00:00");
		gun_baslat gun = ac(gun_baslat.class);
		menudenSec(gun, "Personel Stok Çıkışları");
		personel_stok_cikis_listesi cikislar = sonrakiEkran(gun, personel_stok_cikis_listesi.class);
		ListView satirlar = liste(cikislar, R.id.listViewPerStkCksList);
		assertEquals("[Ayşe Kaya\nStok Adi :Eldiven\nMiktar :3\nIslem Zamani :16.12.2026 09:00:00]", ogeler(satirlar).toString());

		sec(satirlar, 0);
		// The new amount 5 replaces 3, and the list screen finishes only after the save, so it is
		// waited for.
		miktarGir(yeniDialog(null), R.id.editCikisDetayYeniMiktar, "5");
		bekle("listenin kapanması", cikislar::isFinishing);
		assertEquals("5", servis.tablo("PERSONEL_STOK_CIKIS").get(0).get("MIKTAR"));
	}

	@Test
	public void stokCikisiBosVeOkunamayanMiktarlaDegismez() {
		oturumAc(10);
		personeleVer(101, 5, 3, 11, "16.12.2026 09:00:00");
		personel_stok_cikis_listesi cikislar = ac(personel_stok_cikis_listesi.class);
		sec(liste(cikislar, R.id.listViewPerStkCksList), 0);
		AlertDialog detay = yeniDialog(null);
		miktarGir(detay, R.id.editCikisDetayYeniMiktar, "");
		assertEquals("Lütfen miktar belirtiniz.", ShadowToast.getTextOfLatestToast());
		assertSame(detay, ShadowDialog.getLatestDialog());
		sec(liste(cikislar, R.id.listViewPerStkCksList), 0);
		detay = yeniDialog(detay);
		miktarGir(detay, R.id.editCikisDetayYeniMiktar, "99999999999");
		// Two toasts, for the empty and the oversized amount; the list stays open and the row
		// keeps 3.
		assertEquals(2, ShadowToast.shownToastCount());
		assertFalse(cikislar.isFinishing());
		assertEquals("3", servis.tablo("PERSONEL_STOK_CIKIS").get(0).get("MIKTAR"));
	}

	/** An unreachable service gives no list from an earlier answer, and the stored stock stays. */
	@Test
	public void servisUlasilamayincaEskiCevapListelenmez() {
		oturumAc(10);
		personeleVer(101, 5, 3, 11, "16.12.2026 09:00:00");
		ListView bekleyen = liste(ac(bekleyen_toplam_stok.class), R.id.listBekleyenToplamStok);
		assertEquals("[Eldiven Bekliyor, Maske Teslim Alındı]", ogeler(bekleyen).toString());
		assertEquals(1, new PlanStokCikisIslemleri(uygulama()).CikisYapilanPersoneller(101, 1).size());
		servisUlasilamaz();
		bekleyen = liste(ac(bekleyen_toplam_stok.class), R.id.listBekleyenToplamStok);
		// The pending list reads the same after servisUlasilamaz, while CikisYapilanPersoneller
		// below goes empty once the service is unreachable.
		assertEquals("[Eldiven Bekliyor, Maske Teslim Alındı]", ogeler(bekleyen).toString());

		buMakineyeYonelt();
		// The service answers again, so the one staff issue is found.
		assertEquals(1, new PlanStokCikisIslemleri(uygulama()).CikisYapilanPersoneller(101, 1).size());
		servisUlasilamaz();
		assertTrue(new PlanStokCikisIslemleri(uygulama()).CikisYapilanPersoneller(101, 1).isEmpty());
	}

	@Test
	public void ingilizceBekleyenStokKabulEdilir() {
		oturumAc(10);
		ingilizcePlanSec(101);
		bekleyen_toplam_stok_en bekleyen = ac(bekleyen_toplam_stok_en.class);
		sec(liste(bekleyen, R.id.listBekleyenToplamStok), 0);
		AlertDialog kabul = yeniDialog(null);
		assertEquals("Material Acceptance", baslik(kabul));
		dugme(kabul, AlertDialog.BUTTON_POSITIVE);
		sonrakiEkran(bekleyen, gun_baslat_en.class);
		assertEquals("Teslim Alındı", satir("PLAN_STOK_CIKIS", "ID", "1000").get("TESLIM"));
	}

	/** The English screens take the plan picked in the plan list, not the login's PlanId (101). */
	@Test
	public void ingilizceDagitimSecilenPlanaYazilir() {
		oturumAc(10);
		ingilizcePlanSec(100);
		teslim_edilmis_stok_toplami_en toplam = ac(teslim_edilmis_stok_toplami_en.class);
		ListView stoklar = liste(toplam, R.id.listTeslimEdilmisStok);
		// Plan 100 received 20; handing out 4 leaves 20 − 4 = 16.
		assertEquals("[Eldiven\nTotal Received:20\nTotal Endowed:0\nRemaining:20]", ogeler(stoklar).toString());
		sec(stoklar, 0);
		AlertDialog detay = yeniDialog(null);
		dugme(detay, AlertDialog.BUTTON_POSITIVE);
		personel_secim_stok_en secim = sonrakiEkran(toplam, personel_secim_stok_en.class);
		sec(liste(secim, R.id.listStokPersonelListesi), 1);
		miktarGir(yeniDialog(detay), R.id.editPersonelStkCikisVerilenAdet, "4");

		toplam = sonrakiEkran(secim, teslim_edilmis_stok_toplami_en.class);
		assertEquals("[Eldiven\nTotal Received:20\nTotal Endowed:4\nRemaining:16]",
				ogeler(liste(toplam, R.id.listTeslimEdilmisStok)).toString());
		Map<String, String> cikis = servis.tablo("PERSONEL_STOK_CIKIS").get(0);
		assertEquals("100 5 4 11", cikis.get("PLAN_ID") + " " + cikis.get("STOK_ID") + " " + cikis.get("MIKTAR") + " " + cikis.get("PER_ID"));
	}

	@Test
	public void ingilizceStokCikisiSecilenPlandanDegistirilir() {
		oturumAc(10);
		personeleVer(101, 6, 2, 10, "16.12.2026 09:00:00");
		// One issue in each plan; the English list shows only plan 100's, and editing it leaves
		// plan 101's 2 as it was.
		personeleVer(100, 5, 4, 11, "01.12.2026 09:00:00");
		ingilizcePlanSec(100);
		personel_stok_cikis_listesi_en cikislar = ac(personel_stok_cikis_listesi_en.class);
		ListView satirlar = liste(cikislar, R.id.listViewPerStkCksList);
		assertEquals("[Ayşe Kaya\nMaterial :Eldiven\nQuantity :4\nDate :01.12.2026 09:00:00]", ogeler(satirlar).toString());
		sec(satirlar, 0);
		miktarGir(yeniDialog(null), R.id.editCikisDetayYeniMiktar, "1");
		bekle("listenin kapanması", cikislar::isFinishing);
		assertEquals("1", satir("PERSONEL_STOK_CIKIS", "PLAN_ID", "100").get("MIKTAR"));
		assertEquals("2", satir("PERSONEL_STOK_CIKIS", "PLAN_ID", "101").get("MIKTAR"));
	}
}

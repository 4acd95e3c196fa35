/*
 * Logs in through the English login screen and checks the plan list it leads to. It then checks
 * that the tapped plan, not the stored PlanId, fills the English day screen and the queries later
 * English screens send. sonSorgu reads the test service's CAGRI table to see which query string a
 * page was last called with.
 */
package com.fennedex;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import java.util.Map;

/** Job 3: the English plan list after login; the tapped plan drives the English screens. */
public class PlanListesiTest extends UygulamaTesti {

	private static String yazi(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Builds row konum through the adapter's getView with no view to reuse, so the text is read as
	 * the row would show it.
	 */
	private static String satir(ListView liste, int konum, int alan) {
		return ((TextView) liste.getAdapter().getView(konum, null, liste).findViewById(alan)).getText().toString();
	}

	/**
	 * Each match overwrites the last, so this returns the SORGU of the page's latest call, or null
	 * if the page was never called.
	 */
	private String sonSorgu(String sayfa) {
		String sorgu = null;
		for (Map<String, String> c : servis.tablo("CAGRI")) {
			if (c.get("SAYFA").equals(sayfa)) {
				sorgu = c.get("SORGU");
			}
		}
		return sorgu;
	}

	@Test
	public void ingilizceGiristeIkiPlanListelenirSecilenPlanIslerdeKullanilir() {
		buMakineyeYonelt();
		konumVer(40.99, 29.03);
		anaform_en giris = ac(anaform_en.class);
		((EditText) giris.findViewById(R.id.editKullaniciAdi)).setText("ayse@fennedex.example");
		((EditText) giris.findViewById(R.id.editParola)).setText("1234");
		tikla(giris, R.id.buttonGiris);
		PlanListesi_En planlar = sonrakiEkran(giris, PlanListesi_En.class);

		ListView liste = (ListView) planlar.findViewById(R.id.listPlanlar);
		// The adapter may not be set yet when the screen opens, so the null check comes before the
		// count.
		bekle("iki plan", () -> liste.getAdapter() != null && liste.getAdapter().getCount() == 2);
		assertEquals("Kadıköy Ekibi", satir(liste, 0, R.id.txtGrupAdi));
		assertEquals("Ali Yılmaz", satir(liste, 0, R.id.txtYetkili));
		assertEquals("01.12.2026", satir(liste, 0, R.id.txtBaslamaTarihi));
		assertEquals("16.12.2026", satir(liste, 1, R.id.txtBaslamaTarihi));
		assertEquals("31.12.2026", satir(liste, 1, R.id.txtBitistarihi));
		assertEquals("İstanbul", satir(liste, 1, R.id.txtIl));
		assertEquals("Kadıköy", satir(liste, 1, R.id.txtIlce));

		// The second plan is tapped first; the later stock query carries planid=101.
		sec(liste, 1);
		gun_baslat_en gun = sonrakiEkran(planlar, gun_baslat_en.class);
		assertEquals("Work Group : Kadıköy Ekibi", yazi(gun, R.id.txtCalismaGrubu));
		assertEquals("Start Date : 16.12.2026", yazi(gun, R.id.txtBaslamaTarihi));
		assertEquals("End Date : 31.12.2026", yazi(gun, R.id.txtBitisTarihi));
		ListView stoklar = (ListView) ac(bekleyen_toplam_stok_en.class).findViewById(R.id.listBekleyenToplamStok);
		bekle("planın stok çıkışları", () -> stoklar.getAdapter() != null && stoklar.getAdapter().getCount() == 2);
		assertEquals("Eldiven Bekliyor", stoklar.getItemAtPosition(0).toString());
		assertEquals("Maske Teslim Alındı", stoklar.getItemAtPosition(1).toString());
		// The stock list of this plan holds two issues, one pending and one accepted, and the
		// service was asked for plan 101.
		assertEquals("planid=101", sonSorgu("PlanStokCikisi"));

		// the stored PlanId stays 101 (the last plan); the tapped first plan wins over it
		sec(liste, 0);
		assertEquals("Start Date : 01.12.2026", yazi(sonrakiEkran(planlar, gun_baslat_en.class), R.id.txtBaslamaTarihi));
		ListView dagitimlar = (ListView) ac(dagitimlarim_en.class).findViewById(R.id.listViewDagitimlar);
		bekle("dağıtım listesi", () -> dagitimlar.getAdapter() != null);
		// perid=11 is the staff id the login stored, and planid=100 is the tapped first plan.
		assertEquals("planid=100&perid=11", sonSorgu("Dagitimlarim"));
		assertEquals(101, ayarlar().getInt("PlanId", 0));
	}

	@Test
	public void plansizPersoneleListeBosVeMesajVerilir() {
		buMakineyeYonelt();
		// Only PerId 20 is stored, for staff with no plan; the screen warns and still sets an
		// adapter, with zero rows.
		ayarlar().edit().putInt("PerId", 20).commit();
		PlanListesi_En planlar = ac(PlanListesi_En.class);
		AlertDialog d = yeniDialog(null);
		assertEquals("Plan not ready", baslik(d));
		assertEquals("No work plan was found", mesaj(d));
		assertEquals(0, ((ListView) planlar.findViewById(R.id.listPlanlar)).getAdapter().getCount());
	}
}

/*
 * Opens the day screen, in Turkish or English, as staff 10 and then as staff 11. It triggers each
 * options-menu entry and compares the ordered list of titles and started screens. Staff 10 gets
 * ten entries; staff 11 gets seven, without the stock check, the staff stock list and the entry
 * for defining a gathering area.
 */
package com.fennedex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;

import com.fennedex.araclar.Sabitler;
import com.fennedex.siniflar.CalismaGrubuAnaIslemleri;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Job 4: the day screen's menu, full for the group's responsible person, reduced for others. */
public class MenuTest extends UygulamaTesti {

	/** Opens the menu with btnAnaMenu, picks every entry in turn: "title>screen it started". */
	private static String menuHedefleri(Activity gun) {
		tikla(gun, R.id.btnAnaMenu);
		Menu menu = shadowOf(gun).getOptionsMenu();
		List<String> hedefler = new ArrayList<String>();
		for (int i = 0; i < menu.size(); i++) {
			MenuItem m = menu.getItem(i);
			// Each entry is triggered by its id, and getNextStartedActivity takes the started
			// intent off Robolectric's queue, so the next entry reads its own intent.
			menu.performIdentifierAction(m.getItemId(), 0);
			hedefler.add(m.getTitle() + ">" + shadowOf(gun).getNextStartedActivity().getComponent().getShortClassName());
		}
		return hedefler.toString();
	}

	@Test
	public void gunBaslatMenusuSorumluyaTamDigerineKisaltilmis() {
		oturumAc(10);
		assertEquals("[Stok Kontrolü>.plan_stok_cikis, Personel Stok Çıkışları>.personel_stok_cikis_listesi, "
				+ "Bölgeye Yol Tarifi>.bolge_tarifi, Dağıtım Yap>.stok_dagitim_formu, Mesajlar>.genel_mesajlar, "
				+ "Adresleme İşlemi>.adresleme_menu, Dağıtımlarım>.dagitimlarim, Zaiyat Girişi>.zaiyat_giris, "
				+ "Toplanma Bölgesi Tanımla>.toplanma_alani_giris, Toplanma Alanları>.toplanma_alan_tarifi]",
				menuHedefleri(ac(gun_baslat.class)));

		oturumAc(11);
		// Staff 11's responsible id is 10, not its own id, and this account gets the reduced menu.
		assertEquals(10, ayarlar().getInt("SorumluId", 0));
		assertEquals("[Bölgeye Yol Tarifi>.bolge_tarifi, Dağıtım Yap>.stok_dagitim_formu, Mesajlar>.genel_mesajlar, "
				+ "Adresleme İşlemi>.adresleme_menu, Dağıtımlarım>.dagitimlarim, Zaiyat Girişi>.zaiyat_giris, "
				+ "Toplanma Alanları>.toplanma_alan_tarifi]",
				menuHedefleri(ac(gun_baslat.class)));
	}

	@Test
	public void ingilizceGunBaslatMenusuSorumluyaTamDigerineKisaltilmis() {
		oturumAc(10);
		// Row 1 of staff 10's English plan list is made current before the English day screen
		// opens.
		Sabitler.calismaPlanModel = new CalismaGrubuAnaIslemleri(uygulama()).En_Plan_Listesi(10, uygulama()).get(1);
		assertEquals("[Material Check>.plan_stok_cikis_en, Staff Materials>.personel_stok_cikis_listesi_en, "
				+ "Directions>.bolge_tarifi_en, Distributing>.stok_dagitim_formu_en, Posts>.genel_mesajlar_en, "
				+ "Address Save>.adresleme_menu_en, My Distribute>.dagitimlarim_en, Casualties>.zaiyat_giris_en, "
				+ "Add Gathering Area>.toplanma_alani_giris_en, Gathering Areas>.toplanma_alan_tarifi_en]",
				menuHedefleri(ac(gun_baslat_en.class)));

		oturumAc(11);
		// For staff 11, some shared entries carry different English titles than for staff 10, such
		// as Message instead of Posts.
		assertEquals("[Area Directions>.bolge_tarifi_en, Distributing>.stok_dagitim_formu_en, Message>.genel_mesajlar_en, "
				+ "Record Address>.adresleme_menu_en, My Distribute>.dagitimlarim_en, Casualties>.zaiyat_giris_en, "
				+ "Gathering Areas>.toplanma_alan_tarifi_en]",
				menuHedefleri(ac(gun_baslat_en.class)));
	}
}

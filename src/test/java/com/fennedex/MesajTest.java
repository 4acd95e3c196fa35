/*
 * Drives the messaging screens and GenelMesajIslemleri against the test service, then checks both
 * the dialogs shown and the rows left in its MESAJ table. Each test starts a session with oturumAc
 * and opens screens with ac, or follows them with sonrakiEkran. It acts through tikla, sec and
 * menudenSec, then reads the newest dialog with yeniDialog, passing the dialog seen before it, or
 * null when none was. The English screens take their plan from ingilizcePlanSec, not from the
 * session, so several tests pick plan 100 while the session holds 101.
 */
package com.fennedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fennedex.model.GenelMesajlarModel;
import com.fennedex.siniflar.GenelMesajIslemleri;

import org.junit.Test;

import java.util.Map;

/** Job 10: group and private messages, and reading them. */
public class MesajTest extends UygulamaTesti {

	/**
	 * Joins plan, sender, receiver and seen state of a MESAJ row with single spaces, so one
	 * assertion covers all four; a group message sent by 10 in plan 101 reads "101 10 0 Okunmadı".
	 */
	private static String ozet(Map<String, String> m) {
		return m.get("PLAN_ID") + " " + m.get("GONDEREN_ID") + " " + m.get("ALICI_ID") + " " + m.get("GORULME");
	}

	private static String yazi(AlertDialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	/**
	 * getItemAtPosition reads through the list's adapter, so the list must already have one; the
	 * item is cast to GenelMesajlarModel to get its text.
	 */
	private static String mesajMetni(ListView liste, int konum) {
		return ((GenelMesajlarModel) liste.getItemAtPosition(konum)).getMESAJ();
	}

	@Test
	public void grubaMesajGonderilir() {
		oturumAc(10);
		gun_baslat gun = ac(gun_baslat.class);
		menudenSec(gun, "Mesajlar");
		genel_mesajlar mesajlar = sonrakiEkran(gun, genel_mesajlar.class);
		tikla(mesajlar, R.id.btnGenelMesajGonder);
		genel_mesaj_gonder gonder = sonrakiEkran(mesajlar, genel_mesaj_gonder.class);
		((EditText) gonder.findViewById(R.id.editMesaj)).setText("Yarın 9'da Moda'da toplanıyoruz & eldiven getirin");
		tikla(gonder, R.id.btnGonder);

		// null because no dialog was open before the send.
		AlertDialog sonuc = yeniDialog(null);
		assertEquals("Islem Tamamlandi", baslik(sonuc));
		assertEquals("Mesajiniz gonderildi", mesaj(sonuc));
		Map<String, String> m = servis.tablo("MESAJ").get(0);
		assertEquals("Yarın 9'da Moda'da toplanıyoruz & eldiven getirin", m.get("MESAJ"));
		// A group message is stored with receiver 0, where the private one in the next test gets
		// 11.
		assertEquals("101 10 0 Okunmadı", ozet(m));
	}

	@Test
	public void ozelMesajSecilenKisiyeGider() {
		oturumAc(10);
		genel_mesajlar mesajlar = ac(genel_mesajlar.class);
		tikla(mesajlar, R.id.btnOzelMesajGonder);
		ozel_mesaj_gonder ozel = sonrakiEkran(mesajlar, ozel_mesaj_gonder.class);
		Spinner kisiler = (Spinner) ozel.findViewById(R.id.spinOzelMesajKisiler);
		// The spinner shows staff in this order; index 1, picked below, is the second entry, and
		// the saved row shows it as receiver 11.
		assertEquals("[Ali Yılmaz, Ayşe Kaya]", ogeler(kisiler).toString());

		sec(kisiler, 1);
		((EditText) ozel.findViewById(R.id.editOzelMesajMesaj)).setText("Depoya uğrar mısın?");
		tikla(ozel, R.id.btnOzelMesajGonder);
		assertEquals("Islem tamamlandi", baslik(yeniDialog(null)));
		Map<String, String> m = servis.tablo("MESAJ").get(0);
		assertEquals("Depoya uğrar mısın?", m.get("MESAJ"));
		assertEquals("101 10 11 Okunmadı", ozet(m));
	}

	/** Opened offline, the screen has no staff list: a send then goes to nobody and says so. */
	@Test
	public void kisiSecilmedenOzelMesajGonderilmez() {
		oturumAc(10);
		ingilizcePlanSec(101);
		ConnectivityManager cm = (ConnectivityManager) uygulama().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ag = cm.getActiveNetworkInfo();
		// The active network is kept in ag to be put back at 90; while it is null, both screens
		// open offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		ozel_mesaj_gonder ozel = ac(ozel_mesaj_gonder.class);
		AlertDialog baglanti = yeniDialog(null);
		ozel_mesaj_gonder_en ozelEn = ac(ozel_mesaj_gonder_en.class);
		// Each offline screen opens its own dialog, so baglanti is passed to tell the English one
		// from the Turkish one.
		AlertDialog baglantiEn = yeniDialog(baglanti);
		// The network is restored before the sends, so the refusals come from the empty staff list
		// and not from the connection.
		shadowOf(cm).setActiveNetworkInfo(ag);

		((EditText) ozel.findViewById(R.id.editOzelMesajMesaj)).setText("Depoya uğrar mısın?");
		tikla(ozel, R.id.btnOzelMesajGonder);
		AlertDialog eksik = yeniDialog(baglantiEn);
		assertEquals("Eksik Bilgi", baslik(eksik));
		((EditText) ozelEn.findViewById(R.id.editOzelMesajMesaj)).setText("Can you come?");
		tikla(ozelEn, R.id.btnOzelMesajGonder);
		assertEquals("Missing information", baslik(yeniDialog(eksik)));
		// Neither refused send wrote a row.
		assertTrue(servis.tablo("MESAJ").isEmpty());
	}

	/** With the service out of reach, no earlier answer is shown as the messages or the unread ones. */
	@Test
	public void servisUlasilamayincaEskiMesajlarGosterilmez() {
		oturumAc(11);
		GenelMesajIslemleri islemler = new GenelMesajIslemleri(uygulama());
		islemler.OzelMesajGonder(101, 10, 11, "Ayşe, eldivenleri al");
		// While the service answers, the private message sent to 11 comes back as one item.
		assertEquals(1, islemler.GenelMesajListesi(101, 11).size());
		servisUlasilamaz();
		// A fresh GenelMesajIslemleri after servisUlasilamaz must return empty, not the reply read
		// at 108.
		assertTrue(new GenelMesajIslemleri(uygulama()).GenelMesajListesi(101, 11).isEmpty());

		buMakineyeYonelt();
		// After buMakineyeYonelt the service answers again and the unread list finds the same
		// message, which then goes empty once the service is out of reach.
		assertEquals(1, new GenelMesajIslemleri(uygulama()).OkunmamisMesajListesi(101, 11).size());
		servisUlasilamaz();
		assertTrue(new GenelMesajIslemleri(uygulama()).OkunmamisMesajListesi(101, 11).isEmpty());
	}

	/** Ayşe sees the plan's group messages and those sent to her, newest first; others' are left out. */
	@Test
	public void aliciMesajlariniGorurVeOkuyuncaIsaretlenir() {
		oturumAc(11);
		GenelMesajIslemleri islemler = new GenelMesajIslemleri(uygulama());
		islemler.GenelMesajGonder(101, "Toplantı 9'da", 10);
		islemler.OzelMesajGonder(101, 10, 11, "Ayşe, eldivenleri al");
		islemler.OzelMesajGonder(101, 11, 10, "Tamam");
		// Plan 100's message and the reply sent by 11 are both seeded so the list can be shown to
		// leave them out.
		islemler.GenelMesajGonder(100, "Geçen planın duyurusu", 10);
		gun_baslat gun = ac(gun_baslat.class);
		menudenSec(gun, "Mesajlar");
		genel_mesajlar mesajlar = sonrakiEkran(gun, genel_mesajlar.class);
		tikla(mesajlar, R.id.btnGenelMesajlariOku);
		genel_mesaj_listesi okunan = sonrakiEkran(mesajlar, genel_mesaj_listesi.class);
		ListView liste = (ListView) okunan.findViewById(R.id.listGenelMesajListesi);
		// Two items remain: the private message to 11 and plan 101's group message.
		assertEquals(2, ogeler(liste).size());
		// The private message was sent after the group one, so newest first puts it at index 0.
		assertEquals("Ayşe, eldivenleri al", mesajMetni(liste, 0));
		assertEquals("Toplantı 9'da", mesajMetni(liste, 1));

		// Tapping an item opens its details and marks only that row Okundu; the group message
		// stays Okunmadı.
		sec(liste, 0);
		AlertDialog icerik = yeniDialog(null);
		assertEquals("Mesaj Detayı", baslik(icerik));
		assertEquals("Ali Yılmaz", yazi(icerik, R.id.txtGenelMesajGonderen));
		assertEquals("Ayşe, eldivenleri al", yazi(icerik, R.id.txtGenelMesajMesaj));
		assertEquals("Okundu", satir("MESAJ", "MESAJ", "Ayşe, eldivenleri al").get("GORULME"));
		assertEquals("Okunmadı", satir("MESAJ", "MESAJ", "Toplantı 9'da").get("GORULME"));
	}

	@Test
	public void mesajYoksaBildirilir() {
		oturumAc(10);
		Activity okunan = ac(genel_mesaj_listesi.class);
		assertEquals("Masajiniz bulunumamakta", mesaj(yeniDialog(null)));
		// With no messages the list is left with no adapter at all, not an empty one.
		assertNull(((ListView) okunan.findViewById(R.id.listGenelMesajListesi)).getAdapter());
	}

	@Test
	public void ingilizceOzelMesajSecilenPlanaYazilir() {
		oturumAc(10);
		ingilizcePlanSec(100);
		ozel_mesaj_gonder_en ozel = ac(ozel_mesaj_gonder_en.class);
		sec((Spinner) ozel.findViewById(R.id.spinOzelMesajKisiler), 1);
		((EditText) ozel.findViewById(R.id.editOzelMesajMesaj)).setText("Can you come?");
		tikla(ozel, R.id.btnOzelMesajGonder);
		assertEquals("Successful", baslik(yeniDialog(null)));
		// The row takes plan 100 from ingilizcePlanSec, although the session's plan is 101.
		assertEquals("100 10 11 Okunmadı", ozet(servis.tablo("MESAJ").get(0)));
	}

	/** The English list reads the plan picked in the plan list (100), not the login's PlanId (101). */
	@Test
	public void ingilizceMesajlarSecilenPlandanOkunur() {
		oturumAc(11);
		GenelMesajIslemleri islemler = new GenelMesajIslemleri(uygulama());
		islemler.GenelMesajGonder(100, "Plan 100 duyurusu", 10);
		islemler.GenelMesajGonder(101, "Plan 101 duyurusu", 10);
		ingilizcePlanSec(100);
		ListView liste = (ListView) ac(genel_mesaj_listesi_en.class).findViewById(R.id.listGenelMesajListesi);
		// Only the message of the picked plan 100 is listed, and opening it marks it read.
		assertEquals(1, ogeler(liste).size());
		assertEquals("Plan 100 duyurusu", mesajMetni(liste, 0));

		sec(liste, 0);
		AlertDialog icerik = yeniDialog(null);
		assertEquals("Post Details", baslik(icerik));
		assertEquals("Plan 100 duyurusu", yazi(icerik, R.id.txtGenelMesajMesaj));
		assertEquals("Okundu", satir("MESAJ", "MESAJ", "Plan 100 duyurusu").get("GORULME"));
	}
}

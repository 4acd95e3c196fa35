/*
 * Runs the background services through Robolectric's ServiceController and moves the main looper's
 * clock by each service's PERIYOT. It then counts calls and rows in the test service's CAGRI,
 * KONUM and MESAJ tables, or reads the shadow NotificationManager and ShadowApplication. Results
 * that may land later are waited for with bekle rather than asserted at once.
 */
package com.fennedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.fennedex.siniflar.DataGonder;
import com.fennedex.siniflar.GenelMesajIslemleri;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/** Job 16: the services started at login, each doing its work once per period. */
public class ServisTest extends UygulamaTesti {

	/**
	 * idleFor runs every main-looper task due within ms, so work posted with a delay of one period
	 * runs here.
	 */
	private static void sureGecsin(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * Each CAGRI row is one call, so this is how often the page was called.
	 */
	private int cagriSayisi(String sayfa) {
		int n = 0;
		for (Map<String, String> c : servis.tablo("CAGRI")) {
			n += c.get("SAYFA").equals(sayfa) ? 1 : 0;
		}
		return n;
	}

	@Test
	public void lokasyonGonderKonumVarsaHerPeriyottaGonderirDurunca() {
		oturumAc(10);
		ServiceController<LokasyonGonder> lokasyon = Robolectric.buildService(LokasyonGonder.class).create().startCommand(0, 1);
		sureGecsin(LokasyonGonder.PERIYOT);
		// A period with no location reading sends nothing.
		assertEquals("konum yokken gönderilmez", 0, cagriSayisi("KonumKaydet"));

		konumVer(40.99, 29.03);
		sureGecsin(LokasyonGonder.PERIYOT);
		bekle("konum kaydı", () -> servis.tablo("KONUM").size() == 1);
		Map<String, String> k = servis.tablo("KONUM").get(0);
		// The saved row holds staff 10, plan 101 and the coordinates given to konumVer.
		assertEquals("[10, 101, 40.99, 29.03]", List.of(k.get("PER_ID"), k.get("PLAN_ID"), k.get("LOK_X"), k.get("LOK_Y")).toString());

		lokasyon.destroy();
		sureGecsin(LokasyonGonder.PERIYOT);
		// After destroy, a further period adds no call, so the count stays at the single one.
		assertEquals(1, cagriSayisi("KonumKaydet"));
	}

	@Test
	public void mesajKontrolOkunmamisMesajiBildirirOkununcaKaldirir() {
		oturumAc(10);
		arkaPlanda(() -> new GenelMesajIslemleri(uygulama()).GenelMesajGonder(101, "Saat 14'te toplanıyoruz", 11));
		Robolectric.buildService(MesajKontrol.class).create().startCommand(0, 1);
		NotificationManager nm = (NotificationManager) uygulama().getSystemService(Context.NOTIFICATION_SERVICE);

		sureGecsin(MesajKontrol.PERIYOT);
		bekle("bildirim", () -> shadowOf(nm).size() == 1);
		// The notification is looked up by BILDIRIM_NO, and its content intent opens
		// genel_mesaj_listesi.
		Notification bildirim = shadowOf(nm).getNotification(MesajKontrol.BILDIRIM_NO);
		assertEquals("1 okunmamış mesajınız var", bildirim.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(genel_mesaj_listesi.class.getName(),
				shadowOf(bildirim.contentIntent).getSavedIntent().getComponent().getClassName());

		// The message id is read from the service's own row, so GenelMesajOkundu marks that exact
		// message.
		int id = Integer.parseInt(servis.tablo("MESAJ").get(0).get("ID"));
		arkaPlanda(() -> new GenelMesajIslemleri(uygulama()).GenelMesajOkundu(id));
		sureGecsin(MesajKontrol.PERIYOT);
		// With no unread message left, the next period takes the notification away.
		bekle("bildirimin kalkması", () -> shadowOf(nm).size() == 0);
	}

	@Test
	public void servisKontroluDurmusServisiPeriyotSonundaYenidenBaslatir() {
		oturumAc(10);
		ServiceController<MesajKontrol> mesaj = Robolectric.buildService(MesajKontrol.class).create();
		// LokasyonGonder is created and destroyed at once, so it is stopped while MesajKontrol
		// keeps running.
		Robolectric.buildService(LokasyonGonder.class).create().destroy();
		Robolectric.buildService(ServisKontrolu.class).create().startCommand(0, 1);
		ShadowApplication uyg = shadowOf((Application) uygulama());

		// One millisecond before PERIYOT nothing has been started; at the full period only the
		// stopped LokasyonGonder is, and the running MesajKontrol is not.
		sureGecsin(ServisKontrolu.PERIYOT - 1);
		assertNull(uyg.getNextStartedService());
		sureGecsin(1);
		assertEquals(LokasyonGonder.class.getName(), uyg.getNextStartedService().getComponent().getClassName());
		assertNull("çalışan MesajKontrol yeniden başlatılmaz", uyg.getNextStartedService());
		mesaj.destroy();
	}

	/** An error report whose text can't stand in an address is dropped, not thrown at its caller. */
	@Test
	public void adreseSigmayanHataBildirimiCokertmez() {
		buMakineyeYonelt();
		new DataGonder().HataGonder(ayarlar().getString("ServisAdres", null) + "HataKaydet.aspx?hata=Beklenmedik {\"hata\"}");
		// An empty CAGRI table shows that no request went out and HataGonder returned without
		// throwing.
		assertTrue(servis.tablo("CAGRI").isEmpty());
	}
}

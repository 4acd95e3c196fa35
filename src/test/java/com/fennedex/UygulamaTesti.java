package com.fennedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;

import com.fennedex.araclar.Sabitler;
import com.fennedex.model.CalismaPlaniAnaModel;
import com.fennedex.siniflar.CalismaGrubuAnaIslemleri;
import com.fennedex.siniflar.PersonelGenelIslemleri;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import servis.ServisSunucusu;

/**
 * Runs the app's screens under Robolectric against the service stand-in, started afresh for every
 * test on a free port of 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AdresGolgesi.class)
public abstract class UygulamaTesti {
	protected ServisSunucusu servis;

	@Before
	public void servisiBaslat() throws IOException {
		servis = ServisSunucusu.baslat(0);
		AdresGolgesi.sifirla();
		Sabitler.calismaPlanModel = null;
	}

	@After
	public void servisiDurdur() {
		servis.durdur();
	}

	protected static Context uygulama() {
		return RuntimeEnvironment.getApplication();
	}

	protected static SharedPreferences ayarlar() {
		return PreferenceManager.getDefaultSharedPreferences(uygulama());
	}

	/** The setting that points the app at this machine's stand-ins, after the country screen. */
	protected void buMakineyeYonelt() {
		ayarlar().edit().putString("ServisAdres", "http://127.0.0.1:" + servis.port() + "/andserver/")
				.putString("FTP_HOST", "127.0.0.1").commit();
	}

	/** Points the app at a port of this machine where nothing listens: the service is unreachable. */
	protected static void servisUlasilamaz() {
		int port;
		try (ServerSocket bos = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			port = bos.getLocalPort();
		} catch (IOException e) {
			throw new AssertionError(e);
		}
		ayarlar().edit().putString("ServisAdres", "http://127.0.0.1:" + port + "/andserver/").commit();
	}

	/** Logs perid in with the same calls as the login chain, without its waiting steps. */
	protected void oturumAc(int perid) {
		buMakineyeYonelt();
		ayarlar().edit().putInt("PerId", perid).commit();
		new PersonelGenelIslemleri(uygulama()).PersonelKaydet(perid, uygulama());
		new CalismaGrubuAnaIslemleri(uygulama()).personelPlan(perid, uygulama());
	}

	/** The stand-in's first row of tablo whose alan is deger. */
	protected Map<String, String> satir(String tablo, String alan, String deger) {
		for (Map<String, String> s : servis.tablo(tablo)) {
			if (deger.equals(s.get(alan))) {
				return s;
			}
		}
		throw new AssertionError(tablo + " içinde " + alan + "=" + deger + " yok");
	}

	/** Picks planId as PlanListesi_En's tap does: Sabitler.calismaPlanModel from En_Plan_Listesi. */
	protected static void ingilizcePlanSec(int planId) {
		int perid = ayarlar().getInt("PerId", 0);
		for (CalismaPlaniAnaModel plan : new CalismaGrubuAnaIslemleri(uygulama()).En_Plan_Listesi(perid, uygulama())) {
			if (plan.getID() == planId) {
				Sabitler.calismaPlanModel = plan;
			}
		}
		assertNotNull("Plan yok: " + planId, Sabitler.calismaPlanModel);
	}

	/** GPS on, with a last known fix. */
	protected static void konumVer(double lat, double lng) {
		LocationManager lm = (LocationManager) uygulama().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location konum = new Location(LocationManager.GPS_PROVIDER);
		konum.setLatitude(lat);
		konum.setLongitude(lng);
		konum.setTime(System.currentTimeMillis());
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, konum);
	}

	protected static void bekle(String ne, BooleanSupplier kosul) {
		long son = System.currentTimeMillis() + 30000;
		while (!kosul.getAsBoolean()) {
			if (System.currentTimeMillis() > son) {
				fail("Olmadı: " + ne);
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs is on a thread of its own, as the app's tasks call the service, and waits for it to end. */
	protected static void arkaPlanda(Runnable is) {
		Thread t = new Thread(is);
		t.start();
		bekle("arka plan işi", () -> !t.isAlive());
	}

	protected static <T extends Activity> T ac(Class<T> ekran) {
		return Robolectric.buildActivity(ekran).setup().get();
	}

	/** Waits for the screen that a started, then opens it as the system would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T sonrakiEkran(final Activity a, Class<T> beklenen) {
		bekle(beklenen.getSimpleName() + " açılması", () -> shadowOf(a).peekNextStartedActivity() != null);
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(beklenen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(beklenen, intent).setup().get();
	}

	/** Waits until a dialog other than onceki, and not a progress dialog, is the latest one shown. */
	protected static AlertDialog yeniDialog(final AlertDialog onceki) {
		bekle("yeni dialog", () -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			return d != null && d != onceki && !(d instanceof ProgressDialog) && d.isShowing();
		});
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	protected static String baslik(AlertDialog d) {
		return String.valueOf(shadowOf(d).getTitle());
	}

	protected static String mesaj(AlertDialog d) {
		return String.valueOf(shadowOf(d).getMessage());
	}

	protected static void tikla(Activity a, int id) {
		View v = a.findViewById(id);
		assertNotNull(v);
		((Button) v).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void dugme(AlertDialog d, int hangi) {
		d.getButton(hangi).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for a list or spinner to get its adapter, then gives each row's text. */
	protected static List<String> ogeler(final AdapterView<?> liste) {
		bekle("liste yüklenmesi", () -> liste.getAdapter() != null);
		List<String> ogeler = new ArrayList<String>();
		for (int i = 0; i < liste.getCount(); i++) {
			ogeler.add(String.valueOf(liste.getItemAtPosition(i)));
		}
		return ogeler;
	}

	/** Waits for a list or spinner to fill, then taps or selects the row at konum. */
	protected static void sec(final AdapterView<?> liste, int konum) {
		bekle("liste dolması", () -> liste.getAdapter() != null && liste.getAdapter().getCount() > konum);
		if (liste instanceof Spinner) {
			liste.setSelection(konum);
		} else {
			liste.performItemClick(null, konum, liste.getItemIdAtPosition(konum));
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the day screen's menu through its menu button and picks the entry with that title. */
	protected static void menudenSec(Activity gun, String baslik) {
		tikla(gun, R.id.btnAnaMenu);
		android.view.Menu menu = shadowOf(gun).getOptionsMenu();
		for (int i = 0; i < menu.size(); i++) {
			if (menu.getItem(i).getTitle().toString().equals(baslik)) {
				menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		fail("Menüde yok: " + baslik);
	}
}

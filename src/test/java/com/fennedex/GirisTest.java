/*
 * Runs the entry path. Choosing country and language writes the service address, FTP user and
 * country code to preferences. Login then stores the staff, plan, group and responsible ids, saves
 * the user locally and starts background services. Each login failure (GPS off, no network, wrong
 * password, old app version, no plan) is checked for its message and for staying on the login
 * screen. Two further tests cover the local database upgrade and what the plan calls return when
 * the service cannot be reached.
 */
package com.fennedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.fennedex.araclar.Veritabani;
import com.fennedex.siniflar.CalismaGrubuAnaIslemleri;
import com.fennedex.siniflar.PersonelGenelIslemleri;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Jobs 1 and 2: country and language, then login. */
public class GirisTest extends UygulamaTesti {

	private static void bilgileriGir(android.app.Activity giris, String eposta, String parola) {
		((EditText) giris.findViewById(R.id.editKullaniciAdi)).setText(eposta);
		((EditText) giris.findViewById(R.id.editParola)).setText(parola);
		tikla(giris, R.id.buttonGiris);
	}

	@Test
	public void turkiyeSecilinceGirisVeGunEkraniAcilir() {
		tr_multigiris_activity ulke = ac(tr_multigiris_activity.class);
		// Spinner row 0 stores the TR country code together with its service address and FTP user.
		sec((Spinner) ulke.findViewById(R.id.spinnerUlke), 0);
		tikla(ulke, R.id.btnDevamEt);
		assertEquals("http://www.server.example/andserver/", ayarlar().getString("ServisAdres", null));
		assertEquals("ftpuser_tr", ayarlar().getString("FTP_USER", null));
		assertEquals("TR", ayarlar().getString("Ulke", null));
		buMakineyeYonelt();
		anaform giris = sonrakiEkran(ulke, anaform.class);
		konumVer(40.99, 29.03);

		// The e-mail is typed with a space inside; the stored e-mail checked below has none.
		bilgileriGir(giris, "ali@ fennedex.example", "1234");
		gun_baslat gun = sonrakiEkran(giris, gun_baslat.class);

		// Staff 10 is its own responsible person (SorumluId 10), in plan 101 and group 1.
		assertEquals(10, ayarlar().getInt("PerId", 0));
		assertEquals(101, ayarlar().getInt("PlanId", 0));
		assertEquals(1, ayarlar().getInt("GrupId", 0));
		assertEquals(10, ayarlar().getInt("SorumluId", 0));
		assertEquals("ali@fennedex.example", new Veritabani(uygulama()).KullaniciBilgileri().getEPOSTA());
		assertEquals("Çalışma Grubu : Kadıköy Ekibi", ((TextView) gun.findViewById(R.id.txtCalismaGrubu)).getText().toString());
		List<String> servisler = new ArrayList<String>();
		for (Intent i : shadowOf((Application) uygulama()).getAllStartedServices()) {
			servisler.add(i.getComponent().getShortClassName());
		}
		// Exactly these three services are started, in this order.
		assertEquals("[.LokasyonGonder, .MesajKontrol, .ServisKontrolu]", servisler.toString());
	}

	@Test
	public void ingilizceSecilinceIngilizceGirisPlanListesineGider() {
		tr_multigiris_activity tr = ac(tr_multigiris_activity.class);
		((TextView) tr.findViewById(R.id.txtIngilizceSec)).performClick();
		en_multigiris_activity ulke = sonrakiEkran(tr, en_multigiris_activity.class);
		// Row 1 on the English screen stores the GR country code.
		sec((Spinner) ulke.findViewById(R.id.spinnerUlke), 1);
		tikla(ulke, R.id.btnDevamEt);
		assertEquals("http://203.0.113.65/andserver/", ayarlar().getString("ServisAdres", null));
		assertEquals("GR", ayarlar().getString("Ulke", null));
		buMakineyeYonelt();
		anaform_en giris = sonrakiEkran(ulke, anaform_en.class);
		konumVer(40.99, 29.03);

		bilgileriGir(giris, "ayse@fennedex.example", "1234");
		sonrakiEkran(giris, PlanListesi_En.class);
		// Staff 11 gets responsible id 10 and goes to the plan list instead of the day screen.
		assertEquals(11, ayarlar().getInt("PerId", 0));
		assertEquals(10, ayarlar().getInt("SorumluId", 0));
	}

	@Test
	public void girisHatalariMesajVerirVeEkranDegismez() {
		buMakineyeYonelt();
		anaform giris = ac(anaform.class);
		LocationManager lm = (LocationManager) uygulama().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		bilgileriGir(giris, "ali@fennedex.example", "1234");
		// GPS is checked before the network and the credentials.
		assertEquals("GPS kapalı,lütfen açınız", mesaj(ShadowAlertDialog.getLatestAlertDialog()));

		konumVer(40.99, 29.03);
		ConnectivityManager cm = (ConnectivityManager) uygulama().getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo ag = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		AlertDialog gps = ShadowAlertDialog.getLatestAlertDialog();
		bilgileriGir(giris, "ali@fennedex.example", "1234");
		// With a fix but no active network, the login stops at a connection dialog.
		assertEquals("Bağlantı Sorunu", baslik(yeniDialog(gps)));
		shadowOf(cm).setActiveNetworkInfo(ag);

		bilgileriGir(giris, "ali@fennedex.example", "yanlis");
		// A wrong password is reported by a toast that arrives later, hence the wait for the first
		// toast.
		bekle("yanlış parola uyarısı", () -> ShadowToast.shownToastCount() == 1);
		assertEquals("Kullanıcı adınız ya da parolanız yanlış.", ShadowToast.getTextOfLatestToast());

		shadowOf(uygulama().getPackageManager()).getInternalMutablePackageInfo(uygulama().getPackageName()).versionName = "0.9";
		bilgileriGir(giris, "ali@fennedex.example", "1234");
		// App version 0.9 brings the update toast, the toast count reaches 3 in total, and no
		// screen is started.
		bekle("sürüm uyarısı", () -> ShadowToast.shownToastCount() == 3);
		assertEquals("Lütfen Google Store'dan güncel versiyonu indiriniz.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(giris).getNextStartedActivity());

		shadowOf(uygulama().getPackageManager()).getInternalMutablePackageInfo(uygulama().getPackageName()).versionName = "1.0";
		AlertDialog onceki = ShadowAlertDialog.getLatestAlertDialog();
		bilgileriGir(giris, "mehmet@fennedex.example", "1234");
		// A staff member without a plan gets this dialog, no next screen and no started services.
		assertEquals("Plan hazır değil", baslik(yeniDialog(onceki)));
		assertNull(shadowOf(giris).getNextStartedActivity());
		assertTrue(shadowOf((Application) uygulama()).getAllStartedServices().isEmpty());
	}

	/** A raised schema version drops the tables and makes them anew, where the login stores staff again. */
	@Test
	public void veritabaniSurumuYukselinceTablolarYenidenKurulur() {
		oturumAc(10);
		Veritabani veri = new Veritabani(uygulama());
		// Moving the schema from 1 to 2 clears the stored user until PersonelKaydet stores staff
		// 10 again.
		veri.onUpgrade(veri.getWritableDatabase(), 1, 2);
		assertNull(veri.KullaniciBilgileri().getEPOSTA());
		new PersonelGenelIslemleri(uygulama()).PersonelKaydet(10, uygulama());
		assertEquals("ali@fennedex.example", veri.KullaniciBilgileri().getEPOSTA());
	}

	/** With the service out of reach, no earlier answer is returned and the stored plans stay. */
	@Test
	public void servisUlasilamayincaEskiCevapKullanilmazPlanlarKalir() {
		oturumAc(10);
		// Group 7 has one entry while the service answers.
		assertEquals(1, new CalismaGrubuAnaIslemleri(uygulama()).calismaGrubuListesi(7).size());
		servisUlasilamaz();
		CalismaGrubuAnaIslemleri islemler = new CalismaGrubuAnaIslemleri(uygulama());
		// The failed plan call leaves the stored plan and PlanId 101 as they were.
		islemler.personelPlan(10, uygulama());
		assertTrue(islemler.En_Plan_Listesi(10, uygulama()).isEmpty());
		assertEquals("Kadıköy Ekibi", new Veritabani(uygulama()).PlanGetir().getCALISMA_GRUBU());
		assertEquals(101, ayarlar().getInt("PlanId", 0));

		buMakineyeYonelt();
		// The list comes back once the service answers again and is empty as soon as it stops, so
		// no earlier answer is reused.
		assertEquals(1, new CalismaGrubuAnaIslemleri(uygulama()).calismaGrubuListesi(7).size());
		servisUlasilamaz();
		assertTrue(new CalismaGrubuAnaIslemleri(uygulama()).calismaGrubuListesi(7).isEmpty());
	}

	@Test
	public void ingilizceGiristePlansizPersoneleMesajVerilir() {
		buMakineyeYonelt();
		konumVer(40.99, 29.03);
		anaform_en giris = ac(anaform_en.class);
		AlertDialog onceki = ShadowAlertDialog.getLatestAlertDialog();
		bilgileriGir(giris, "mehmet@fennedex.example", "1234");
		// The English login runs the same plan check and stays on the login screen.
		assertEquals("Plan not ready", baslik(yeniDialog(onceki)));
		assertNull(shadowOf(giris).getNextStartedActivity());
	}
}

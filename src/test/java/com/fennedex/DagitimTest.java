/*
 * Covers the distribution form and the Dağıtımlarım list. A stock handout is recorded for staff
 * 11, and the form shows the remaining stock. A camera intent is answered with a real JPEG, and a
 * save uploads that file to a local FTP server before a DAGITIM row is written. hazirla registers
 * a media-store provider, starts the FTP server once, stores its credentials, logs in, and sets a
 * fix and a geocoder address before every test. Failure cases remove one input at a time and check
 * that neither the upload nor the DagitimKaydet call happens.
 */
package com.fennedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.fennedex.araclar.FotoGonder;
import com.fennedex.araclar.Sabitler;
import com.fennedex.araclar.Yardimcilar;
import com.fennedex.model.WPlanDagitimModel;
import com.fennedex.siniflar.CalismaGrubuAnaIslemleri;
import com.fennedex.siniflar.PlanStokCikisIslemleri;
import com.fennedex.siniflar.WPlanDagitimIslemler;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.ftplet.FtpStatistics;
import org.apache.ftpserver.impl.DefaultFtpServer;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import servis.ServisSunucusu;

/** Jobs 9 and 12: a distribution with its facade photo sent by FTP, then listed in Dağıtımlarım. */
public class DagitimTest extends UygulamaTesti {
	/** Apache FtpServer on 127.0.0.1:21, started once for the whole run. */
	private static FtpServer ftp;
	/**
	 * The FTP server's root folder, where uploaded photos are looked up by file name.
	 */
	private static File ftpKlasoru;

	/**
	 * The device's media store, as far as a camera intent needs it: for a target SDK below 30 the
	 * platform has a file:// EXTRA_OUTPUT scanned there, and the file keeps its own URI.
	 */
	public static class MedyaDeposu extends ContentProvider {
		/**
		 * Answers any call with a Bundle whose EXTRA_STREAM is the file URI of the path passed as
		 * arg.
		 */
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle sonuc = new Bundle();
			sonuc.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return sonuc;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		/**
		 * The remaining operations store and return nothing.
		 */
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Before
	public void hazirla() throws Exception {
		// The provider is registered again before each test under the platform's media-store
		// authority, while the static FTP server and its folder outlast single tests.
		Robolectric.setupContentProvider(MedyaDeposu.class, MediaStore.AUTHORITY);
		// A null ftp marks the first test of the run; later tests reuse the same server and
		// folder.
		if (ftp == null) {
			ftpKlasoru = Files.createTempDirectory("ftp").toFile();
			ftp = ServisSunucusu.ftpBaslat(ftpKlasoru);
		}
		oturumAc(11);
		// The save reads the FTP user and password from these preferences; one test changes
		// FTP_PASS so that the upload fails.
		ayarlar().edit().putString("FTP_USER", "ftpuser_tr").putString("FTP_PASS", "FTP_PASSWORD").commit();
		konumVer(40.99, 29.03);
		AdresGolgesi.tersSonuc = AdresGolgesi.adres(40.99, 29.03, "Moda Cd. No:12 Kadıköy");
	}

	/** The group's responsible person hands Ayşe (11) that much of Eldiven (stock 5). */
	private static void stokVer(int planid, int miktar) {
		// Records a handout of stock 5 on the given plan to staff 11, stamped with the current
		// date and time.
		arkaPlanda(() -> new PlanStokCikisIslemleri(uygulama()).PersonelStokCikisi(planid, 5, miktar, 11, Yardimcilar.tarihZamanVer()));
	}

	/** Waits for the stock spinner, selects the first row and returns its text. */
	private static String stok(Activity form) {
		Spinner s = (Spinner) form.findViewById(R.id.spinDagitimStok);
		sec(s, 0);
		// The selected text is the stock name, a newline and the remaining amount, for example
		// Toplam:10 after a handout of 10.
		return s.getSelectedItem().toString();
	}

	/** Taps btnFotoCek and answers the camera with a small real JPEG at EXTRA_OUTPUT; its file name. */
	private static String fotoCek(Activity form) throws Exception {
		tikla(form, R.id.btnFotoCek);
		// The result carries null data, so the form must find the photo at the EXTRA_OUTPUT path
		// it chose itself.
		Intent kamera = shadowOf(form).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, kamera.getAction());
		File foto = new File(((Uri) kamera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		// Creates the parent folders first so ImageIO.write has a folder to write into.
		foto.getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", foto);
		shadowOf(form).receiveResult(kamera, Activity.RESULT_OK, null);
		return foto.getName();
	}

	private static void kaydet(Activity form, String miktar, String binaNo) {
		((EditText) form.findViewById(R.id.editDagitimMiktar)).setText(miktar);
		((EditText) form.findViewById(R.id.editBinaNo)).setText(binaNo);
		tikla(form, R.id.btnDagitimKaydet);
	}

	private int cagriSayisi(String sayfa) {
		int n = 0;
		for (Map<String, String> c : servis.tablo("CAGRI")) {
			// Each CAGRI row must have SAYFA set; a missing one throws NullPointerException here.
			n += c.get("SAYFA").equals(sayfa) ? 1 : 0;
		}
		return n;
	}

	@Test
	public void dagitimFotoIleKaydedilirDagitimlarimdaGorunurStokDuser() throws Exception {
		stokVer(101, 10);
		gun_baslat gun = ac(gun_baslat.class);
		menudenSec(gun, "Dağıtım Yap");
		stok_dagitim_formu form = sonrakiEkran(gun, stok_dagitim_formu.class);
		assertEquals("Eldiven\nToplam:10", stok(form));
		String foto = fotoCek(form);
		kaydet(form, "4", "12");

		AlertDialog sonuc = yeniDialog(null);
		assertEquals("Islem basarili", baslik(sonuc));
		// The FTP root holds a non-empty file with the same name as the photo.
		assertTrue(new File(ftpKlasoru, foto).length() > 0);
		FtpStatistics ftpSayaci = ((DefaultFtpServer) ftp).getServerContext().getFtpStatistics();
		// Waiting for zero open FTP connections makes sure the upload session has closed before
		// the test goes on.
		bekle("FTP bağlantısının kapanması", () -> ftpSayaci.getCurrentConnectionNumber() == 0);
		Map<String, String> d = servis.tablo("DAGITIM").get(0);
		assertEquals("[101, 11, 5, 4, 12, 40.99, 29.03]", List.of(d.get("PLAN_ID"), d.get("PER_ID"),
				d.get("STOK_ID"), d.get("MIKTAR"), d.get("BINA_NO"), d.get("LOK_X"), d.get("LOK_Y")).toString());

		ListView liste = (ListView) ac(dagitimlarim.class).findViewById(R.id.listViewDagitimlar);
		bekle("dağıtım listesi", () -> liste.getAdapter() != null && liste.getAdapter().getCount() == 1);
		WPlanDagitimModel dagitim = (WPlanDagitimModel) liste.getItemAtPosition(0);
		assertEquals(foto, dagitim.getFOTO());
		assertEquals("Moda Cd. No:12 Kadıköy Türkiye", dagitim.getADRES().trim());
		// After 4 is distributed, the remaining stock drops from 10 to 6.
		assertEquals("Eldiven\nToplam:6", stok(ac(stok_dagitim_formu.class)));
		servisUlasilamaz();
		// With the service out of reach, the list call returns an empty result rather than an
		// earlier answer.
		assertTrue(new WPlanDagitimIslemler(uygulama()).DagitimlariGetir(101, 11, 0).isEmpty());
	}

	@Test
	public void eksikBilgiKonumsuzAdressizFotografsizVeKalandanFazlaDagitimKaydedilmez() throws Exception {
		stokVer(101, 3);
		stok_dagitim_formu form = ac(stok_dagitim_formu.class);
		stok(form);
		// No photo has been taken yet, so the first save stops at Eksik Bilgi.
		kaydet(form, "2", "12");
		AlertDialog uyari = yeniDialog(null);
		assertEquals("Eksik Bilgi", baslik(uyari));

		String foto = fotoCek(form);
		LocationManager lm = (LocationManager) uygulama().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		// With GPS off, the save stops at the location dialog.
		kaydet(form, "2", "12");
		uyari = yeniDialog(uyari);
		assertEquals("Konum Bulunamadı", baslik(uyari));

		konumVer(40.99, 29.03);
		AdresGolgesi.tersSonuc = null;
		// With a fix but no geocoder result, the save ends in a toast. There is no DagitimKaydet
		// call and no file in the FTP root, so the address is checked before the upload.
		kaydet(form, "2", "12");
		bekle("adres uyarısı", () -> ShadowToast.shownToastCount() == 1);
		assertEquals("Adres alinamadi,lutfen tekrar deneyiniz", ShadowToast.getTextOfLatestToast());
		assertEquals(0, cagriSayisi("DagitimKaydet"));
		assertFalse(new File(ftpKlasoru, foto).exists());

		AdresGolgesi.tersSonuc = AdresGolgesi.adres(40.99, 29.03, "Moda Cd. No:12 Kadıköy");
		ayarlar().edit().putString("FTP_PASS", "yanlis").commit();
		// A wrong FTP password fails the save before the service is called.
		kaydet(form, "2", "12");
		uyari = yeniDialog(uyari);
		assertEquals("Islem Basarisiz", baslik(uyari));
		assertEquals(0, cagriSayisi("DagitimKaydet"));

		ayarlar().edit().putString("FTP_PASS", "FTP_PASSWORD").commit();
		// With the right password, 4 is more than the 3 handed out. The service is called once,
		// but no row is stored and the save reports failure.
		kaydet(form, "4", "12");
		assertEquals("Islem Basarisiz", baslik(yeniDialog(uyari)));
		assertEquals(1, cagriSayisi("DagitimKaydet"));
		assertTrue(servis.tablo("DAGITIM").isEmpty());
	}

	/** The photo helpers scale to the size asked for, and a path they can't write is left alone. */
	@Test
	public void fotografIstenenBoyutaGelirYazilamayanYoldaCokmez() throws Exception {
		File foto = Files.createTempFile("cephe", ".jpg").toFile();
		ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", foto);
		// Asked for 96 and 128, the helper returns a bitmap 128 wide and 96 high. The next resize
		// gives 480 by 360, the same 4:3 ratio, and still returns a bitmap although its target
		// folder does not exist.
		Bitmap buyuk = FotoGonder.fotoBoyutlandir(foto.getPath(), 96, 128);
		assertEquals("128x96", buyuk.getWidth() + "x" + buyuk.getHeight());
		Bitmap sigan = FotoGonder.getResizedBitmap(buyuk, new File(foto.getParent(), "yok/cephe.jpg").getPath(), uygulama());
		assertEquals("480x360", sigan.getWidth() + "x" + sigan.getHeight());
	}

	@Test
	public void ingilizceFormSecilenPlandaDagitirVeIngilizceBildirir() throws Exception {
		stokVer(100, 3);
		// The first English plan for staff 11 is made current before the form opens; the saved
		// PLAN_ID of 100 shows the form uses it.
		Sabitler.calismaPlanModel = new CalismaGrubuAnaIslemleri(uygulama()).En_Plan_Listesi(11, uygulama()).get(0);
		stok_dagitim_formu_en form = ac(stok_dagitim_formu_en.class);
		assertEquals("Eldiven\nTotal:3", stok(form));
		fotoCek(form);
		kaydet(form, "3", "7");
		AlertDialog sonuc = yeniDialog(null);
		assertEquals("Successful", baslik(sonuc));
		assertEquals("Distribution saved", mesaj(sonuc));
		assertEquals("100", servis.tablo("DAGITIM").get(0).get("PLAN_ID"));
	}
}

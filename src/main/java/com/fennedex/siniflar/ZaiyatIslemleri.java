package com.fennedex.siniflar;

import android.content.Context;
import android.preference.PreferenceManager;

import com.fennedex.araclar.Yardimcilar;

/**
 * Records a loss of received stock.
 */
public class ZaiyatIslemleri {
	Context conn;
	String servisAdresi;

	public ZaiyatIslemleri(Context context) {
		this.conn = context;
		this.servisAdresi = PreferenceManager.getDefaultSharedPreferences(conn).getString("ServisAdres", null);
	}

	/**
	 * 1 when the loss was saved; 0 when the service refused it (for example more than the person
	 * has left) or gave no answer.
	 */
	public int ZaiyatGonder(int stokid, int miktar, int planid, int perid, String aciklama) {
		return ServisCagrisi.durum(ServisCagrisi.gonder(servisAdresi + "ZaiyatKaydet.aspx?stokid=" + String.valueOf(stokid)
				+ "&miktar=" + String.valueOf(miktar) + "&planid=" + String.valueOf(planid) + "&perid=" + String.valueOf(perid)
				+ "&aciklama=" + ServisCagrisi.kodla(aciklama) + "&tarih=" + Yardimcilar.tarihZamanVer()), 0);
	}
}

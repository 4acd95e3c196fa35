package com.fennedex;

import android.content.Intent;

/**
 * Started at login beside LokasyonGonder and MesajKontrol: once every PERIYOT it starts again
 * either of them that is no longer running.
 */
public class ServisKontrolu extends ZamanliServis {
	static final long PERIYOT = 5 * 60 * 1000;

	@Override
	long periyot() {
		return PERIYOT;
	}

	@Override
	void gorev() {
		if (!LokasyonGonder.calisiyor) {
			startService(new Intent(ServisKontrolu.this, LokasyonGonder.class));
		}
		if (!MesajKontrol.calisiyor) {
			startService(new Intent(ServisKontrolu.this, MesajKontrol.class));
		}
	}
}

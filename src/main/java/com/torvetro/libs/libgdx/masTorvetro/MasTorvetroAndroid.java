package com.torvetro.libs.libgdx.masTorvetro;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Abre la página del desarrollador en el market, o en la web si nada abre enlaces del market.
 */
public class MasTorvetroAndroid implements MasTorvetro {
	private final Activity activity;

	public MasTorvetroAndroid(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void mostrar() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(TORVETRO_MARKET));
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			intent.setData(Uri.parse(TORVETRO_HTTP));
			activity.startActivity(intent);
		}
	}
}

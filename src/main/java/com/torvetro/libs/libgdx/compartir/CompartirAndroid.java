/*
 * Shares plain text through the Android chooser: compartirTexto puts the text into an ACTION_SEND
 * intent of type text/plain and starts a chooser, titled with titulo, from the activity given at
 * construction.
 */
package com.torvetro.libs.libgdx.compartir;

import android.app.Activity;
import android.content.Intent;

/**
 * Comparte un texto con el selector del sistema, titulado con titulo.
 */
public class CompartirAndroid implements Compartir {
	private final Activity activity;

	public CompartirAndroid(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void compartirTexto(String titulo, String texto) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, texto);
		activity.startActivity(Intent.createChooser(intent, titulo));
	}
}

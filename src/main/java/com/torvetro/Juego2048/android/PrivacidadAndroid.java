/*
 * Implements the game's Privacidad interface on Android by starting PrivacidadActivity from the
 * libGDX application's activity.
 */
package com.torvetro.Juego2048.android;

import android.content.Intent;

import com.torvetro.Juego2048.Privacidad;
import com.badlogic.gdx.backends.android.AndroidApplication;

public class PrivacidadAndroid implements Privacidad {
    private final AndroidApplication mApplication;

    /**
     * Package-private; MainActivity passes itself in.
     */
    PrivacidadAndroid(AndroidApplication application) {
        mApplication = application;
    }

    @Override
    public void mostrar() {
        mApplication.startActivity(new Intent(mApplication, PrivacidadActivity.class));
    }
}

/*
 * Starts the Android side of the game. It sets up the Mobile Ads SDK, builds a full-screen
 * vertical layout holding the libGDX game view, and hands the game its platform helpers for
 * sharing, interstitial ads and the privacy screen. A banner is created at startup but is inserted
 * above the game view only once it loads, and network or no-fill failures trigger a reload after a
 * delay. Each time the window gains focus, the rating prompt gets its chance to show.
 */
package com.torvetro.Juego2048.android;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.torvetro.Juego2048.Juego;
import com.torvetro.libs.libgdx.admob.BannerAndroid;
import com.torvetro.libs.libgdx.admob.InterstitialAndroid;
import com.torvetro.libs.libgdx.compartir.CompartirAndroid;
import com.torvetro.libs.libgdx.masTorvetro.MasTorvetroAndroid;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends AndroidApplication {
    private LinearLayout layout;
    private BannerAndroid banner;
    /**
     * Passed to PedirPuntuacion as the number of focus gains between prompts.
     */
    private static final int COTA_PEDIR_PUNTUACION = 5;
    private static final int TIEMPO_ESPERA_RECARGA_BANNER = 6000; //ms

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MobileAds.initialize(this);
        super.onCreate(savedInstanceState);

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();

        layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        // Window features must be requested before setContentView adds content, which happens at
        // the end of this method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        CompartirAndroid  compartir  = new CompartirAndroid(this);
        InterstitialAndroid interstitial = new InterstitialAndroid(this, this.getString(R.string.id_interstitial));

        BannerAndroid.Params params = new BannerAndroid.Params();
        params.context = this;
        params.id = this.getString(R.string.id_banner);
        params.tipo = AdSize.SMART_BANNER;

        params.onCargaBanner = new OnCargaBanner();
        params.onFalloCargaBanner = new OnFalloCargaBanner();

        banner = new BannerAndroid(params);

        MasTorvetroAndroid masTorvetro = new MasTorvetroAndroid(this);
        PrivacidadAndroid privacidad = new PrivacidadAndroid(this);

        // initializeForView starts the libGDX game with these helpers and returns its view, which
        // becomes the layout's first child.
        View mainView = initializeForView(new Juego(compartir,
                interstitial, masTorvetro, privacidad), config);

        layout.addView(mainView);

        setContentView(layout);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Focus is gained at start and again on each return to the window, including after a
        // dialog closes, so each of these counts toward the prompt threshold.
        if (hasFocus) {
            PedirPuntuacion.mostrar(this, getPreferences(MODE_PRIVATE),
                    COTA_PEDIR_PUNTUACION,
                    "market://details?id=com.torvetro.Juego2048.android",
                    "https://play.google.com/store/apps/details?id=com.torvetro.Juego2048.android");
        }
    }

    /**
     * The game view is the only child until the banner goes in, so more than one child means the
     * banner is already there. This keeps repeated load callbacks from adding it twice.
     */
    private void anadirAdView() {
        if(layout.getChildCount() > 1) {
            return;
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                0
        );

        // Index 0 places the banner above the game view, and weight 0 keeps it at its own wrapped
        // size.
        layout.addView(banner.adView, 0, params);
    }

    private class OnCargaBanner implements BannerAndroid.Accion {
        @Override
        public void ejecutar(Message msg) {
            anadirAdView();
        }
    }

    private class OnFalloCargaBanner implements BannerAndroid.Accion {
        @Override
        public void ejecutar(Message msg) {
            // arg1 carries the ad error code. Only network errors and no-fill are retried, once
            // per failure, 6000 ms later. The wait runs on a new thread so the callback's thread
            // isn't blocked, and the reload still happens if the sleep is interrupted.
            if(msg.arg1 == AdRequest.ERROR_CODE_NETWORK_ERROR || msg.arg1 == AdRequest.ERROR_CODE_NO_FILL) {
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            sleep(TIEMPO_ESPERA_RECARGA_BANNER);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        banner.recargar();
                    }
                }.start();
            }
        }
    }

}

package com.torvetro.libs.libgdx.admob;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Clase con los métodos para mostrar el anuncio interstitial de Android.
 */
public class InterstitialAndroid implements Interstitial {
    // Referencia hacia la activisit donde se cragará el anuncio.
    private final Activity activity;

    // El objeto que administra el evento cuando el anuncio se carga o falla.
    private final InterstitialAdLoadCallback loadCallback;

    // El objeto que administra el evento cuando el anuncio se cierra o falla
    // al mostrarse.
    private final FullScreenContentCallback fullScreenContentCallback;

    // El id del anuncio.
    private final String adID;

    // El objeto interstitial.
    private InterstitialAd interstitial;

    // Petición hacia el servicio para obtener el anuncio.
    private final AdRequest adRequest;

    /**
     * Loading starts immediately. The callbacks, activity and adID are all assigned before cargar,
     * which reads them.
     */
    public InterstitialAndroid(Activity activity, String adID) {
        // Se construye el request do anuncio.
        adRequest = new AdRequest.Builder().build();

        //region Events
        loadCallback = crearLoadCallback();
        fullScreenContentCallback = crearFullScreenContentCallback();
        //endregion

        this.activity = activity;
        this.adID = adID;
        cargar();
    }

    @Override
    public void cargar() {
        // Each call starts a new request. A success replaces the held ad, and a failure clears it
        // even if an earlier ad was ready.
        InterstitialAd.load(
                this.activity,
                this.adID,
                this.adRequest,
                this.loadCallback);
    }

    @Override
    public void mostrar() {
        // show must run on the UI thread. If no ad is loaded, nothing is shown and no new load is
        // started.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (interstitial != null) {
                    interstitial.show(activity);
                }

            }
        });
    }

    private InterstitialAdLoadCallback crearLoadCallback() {
        return new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd iad) {
                // The full-screen callback is attached to every loaded ad, so each ad is discarded
                // and a new one requested after use.
                super.onAdLoaded(iad);

                // Se captura la referencia del anuncio para ser mostrado
                // posteriormente.
                interstitial = iad;

                // Se asigna el callback correspondiente al genrar un evento
                // durante el ciclo de vida del anuncio.
                interstitial.setFullScreenContentCallback(fullScreenContentCallback);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);

                // En caso de que no se cargue un anuncio interstitial, no se
                // reintentará, así que únicamente se establecerá como nulo
                // para mostrar que no se ha cargado ninguno.
                interstitial = null;
            }
        };
    }
    /**
     * After an ad is dismissed or fails to show, it is dropped and a new load begins, so each
     * loaded ad is shown at most once.
     */
    private FullScreenContentCallback crearFullScreenContentCallback() {
        return new FullScreenContentCallback() {
            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);

                // Si no se puede mostrar el anuncio, se descarta.
                interstitial = null;

                // Se vuelve a cargar para ser mostrado posteriormente.
                cargar();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();

                // Se descarta el anuncio ya mostrado.
                interstitial = null;

                // Se vuelve a cargar para ser mostrado posteriormente.
                cargar();
            }
        };
    }
}

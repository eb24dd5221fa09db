/*
 * Checks the two ad wrappers under Robolectric, running the main looper by hand so each queued
 * load or view change is seen both before and after it runs. The interstitial's state is read
 * through its private field by reflection: null means no ad is held. The banner is checked through
 * its public adView and state getters. Its two callbacks append to a list whose final order is
 * asserted.
 */
package com.torvetro.Juego2048.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.view.View;

import com.torvetro.libs.libgdx.admob.BannerAndroid;
import com.torvetro.libs.libgdx.admob.InterstitialAndroid;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The interstitial (A6) and the banner (A7) as MainActivity makes them. */
@RunWith(RobolectricTestRunner.class)
public class AnunciosAndroidTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own bare activity. It
     * supplies the context and the string resources for both ad ids.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Reads the private field named interstitial by reflection and is used as the loaded flag,
     * where null means nothing is loaded. Renaming that field makes every call here throw
     * NoSuchFieldException.
     */
    private static InterstitialAd cargado(InterstitialAndroid interstitial) throws Exception {
        Field campo = InterstitialAndroid.class.getDeclaredField("interstitial");
        campo.setAccessible(true);
        return (InterstitialAd) campo.get(interstitial);
    }

    @Test
    public void elInterstitialSeMuestraSiEstaCargadoYTrasCerrarseOFallarCargaOtro() throws Exception {
        InterstitialAndroid interstitial = new InterstitialAndroid(activity, activity.getString(R.string.id_interstitial));
        // Showing before the first load completes does nothing, because the load is only queued on
        // the main looper. Idling the looper delivers the ad.
        interstitial.mostrar();
        assertNull("none loaded yet: nothing shown", cargado(interstitial));
        ShadowLooper.idleMainLooper();
        InterstitialAd primero = cargado(interstitial);
        assertNotNull(primero);

        // Showing a loaded ad clears the field at once. The idle that follows completes the next
        // load, and assertNotSame proves a new ad arrived rather than the old one being kept.
        interstitial.mostrar();
        assertNull("shown and dismissed", cargado(interstitial));
        ShadowLooper.idleMainLooper();
        InterstitialAd segundo = cargado(interstitial);
        assertNotNull(segundo);
        assertNotSame(primero, segundo);

        // A failure to show is fired by hand through the ad's callback. It clears the field and
        // queues another load, the same as a dismissal.
        segundo.getFullScreenContentCallback().onAdFailedToShowFullScreenContent(new AdError(0));
        assertNull(cargado(interstitial));
        ShadowLooper.idleMainLooper();
        assertNotNull(cargado(interstitial));
        assertNotSame(segundo, cargado(interstitial));
    }

    @Test
    public void elBannerAplicaLosCambiosEnElHiloPrincipalYSigueAlEscuchador() {
        final List<String> avisos = new ArrayList<>();
        BannerAndroid.Params params = new BannerAndroid.Params();
        params.context = activity;
        params.id = activity.getString(R.string.id_banner);
        params.tipo = AdSize.SMART_BANNER;
        params.onCargaBanner = new BannerAndroid.Accion() {
            @Override public void ejecutar(Message mensaje) { avisos.add("cargado"); }
        };
        params.onFalloCargaBanner = new BannerAndroid.Accion() {
            @Override public void ejecutar(Message mensaje) { avisos.add("fallo " + mensaje.arg1); }
        };
        BannerAndroid banner = new BannerAndroid(params);
        assertFalse(banner.estaCargado());
        assertFalse(banner.esDispositivoPrueba());
        // Construction only queues the load, so estaCargado stays false until the looper runs.
        ShadowLooper.idleMainLooper();
        assertTrue(banner.estaCargado());

        // Right after these calls the view is still visible, yet getColorFondo already answers
        // red. Only the visibility change waits for the looper.
        banner.setVisible(false);
        banner.setColorFondo(Color.RED);
        assertEquals(View.VISIBLE, banner.adView.getVisibility());
        assertEquals(Color.RED, banner.getColorFondo());
        ShadowLooper.idleMainLooper();
        assertFalse(banner.getVisible());
        assertEquals(Color.RED, ((ColorDrawable) banner.adView.getBackground()).getColor());
        banner.setVisible(true);
        ShadowLooper.idleMainLooper();
        assertTrue(banner.getVisible());

        // A failure sent through the view's listener clears the loaded flag at once and calls
        // onFalloCargaBanner. ERROR_CODE_NO_FILL arrives in arg1 as the 3 seen in the final list.
        banner.adView.getAdListener().onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL));
        assertFalse(banner.estaCargado());
        // recargar queues a new load. The list records load, failure with code 3 and reload, in
        // that order.
        banner.recargar();
        ShadowLooper.idleMainLooper();
        assertTrue(banner.estaCargado());
        assertEquals("[cargado, fallo 3, cargado]", avisos.toString());
    }
}

/*
 * Starts MainActivity under Robolectric and checks its window setup, the banner placed above the
 * game view, the banner's retry after failed loads, and the rating prompt raised on window focus.
 * arrancar starts the activity and finds the root LinearLayout, and the main looper is idled after
 * each event so posted work runs before the assertions. The prompt tests count focus gains with
 * ganarFoco, read the newest dialog from the shadow, press buttons with pulsar and read the
 * intents the activity started. ServiciosAndroidTest reuses soloNavegador.
 */
package com.torvetro.Juego2048.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.torvetro.libs.libgdx.admob.BannerAndroid;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** MainActivity's start and banner (A1) and its rating prompt (A2). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The exact store links the rating prompt must open: the market scheme first, and the web page
     * when nothing resolves it.
     */
    private static final String MARKET = "market://details?id=com.torvetro.Juego2048.android";
    private static final String WEB = "https://play.google.com/store/apps/details?id=com.torvetro.Juego2048.android";

    private MainActivity activity;
    private LinearLayout layout;

    /**
     * The first child of the content view is taken as the root layout. One idle lets the work
     * queued during start run before the test inspects anything.
     */
    private MainActivity arrancar() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        layout = (LinearLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Restores the default locale after each test, because enEspanolConLocaleEspanol changes it
     * for the whole JVM.
     */
    @After
    public void idiomaPorDefecto() {
        Locale.setDefault(Locale.US);
    }

    /** Lets only a browser answer ACTION_VIEW of this web link: market links find nothing. */
    static void soloNavegador(Activity activity, String web) {
        // With checkActivities on, starting an intent that nothing resolves fails. Only the intent
        // registered below can then start, which pushes the code under test onto its web fallback.
        shadowOf(activity.getApplication()).checkActivities(true);
        ResolveInfo navegador = new ResolveInfo();
        navegador.activityInfo = new ActivityInfo();
        navegador.activityInfo.packageName = "navegador";
        navegador.activityInfo.name = "navegador.Navegador";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(web)), navegador);
    }

    @Test
    public void arrancaSinTituloAPantallaCompletaYPoneElBannerEncimaUnaVez() {
        arrancar();
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(LinearLayout.VERTICAL, layout.getOrientation());
        assertEquals(2, layout.getChildCount());
        AdView adView = (AdView) layout.getChildAt(0);
        assertTrue(layout.getChildAt(1) instanceof GLSurfaceView);
        // Robolectric's default density is mdpi, so 50 dp is 50 px, and the game view takes the
        // rest of the layout's height.
        assertEquals("a 50 dp smart banner at mdpi", 50, adView.getHeight());
        int alto = layout.getChildAt(1).getHeight();
        assertTrue(alto > 0);
        assertEquals(layout.getHeight() - 50, alto);

        // A later successful load must not insert the banner again, so the same two children
        // remain.
        adView.getAdListener().onAdLoaded();
        ShadowLooper.idleMainLooper();
        assertEquals(2, layout.getChildCount());
        assertSame(adView, layout.getChildAt(0));
    }

    @Test
    public void elBannerQueFallaPorRedOSinAnunciosSeRecargaALos6Segundos() throws Exception {
        arrancar();
        // The banner is a private field of MainActivity, so renaming it breaks this test.
        java.lang.reflect.Field campo = MainActivity.class.getDeclaredField("banner");
        campo.setAccessible(true);
        BannerAndroid banner = (BannerAndroid) campo.get(activity);
        AdView adView = (AdView) layout.getChildAt(0);
        // Network error, no fill and code 0 are each sent once, and none of them loads the banner
        // at once.
        int[] codigos = { AdRequest.ERROR_CODE_NETWORK_ERROR, AdRequest.ERROR_CODE_NO_FILL, 0 };
        for (int codigo : codigos) {
            adView.getAdListener().onAdFailedToLoad(new LoadAdError(codigo));
            ShadowLooper.idleMainLooper();
        }
        assertFalse(banner.estaCargado());
        // Real sleeps are used because the retry delay runs on wall time: nothing is loaded after
        // 5 s, but it is after 6.5 s. Two idles give the delayed retry and the load it starts each
        // a chance to run.
        Thread.sleep(5000);
        ShadowLooper.idleMainLooper();
        assertFalse("not before 6 s", banner.estaCargado());
        Thread.sleep(1500);
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper();
        assertTrue(banner.estaCargado());

        // Code 0 sent alone does not reload the banner even after 6.5 s, so that code is not
        // retried.
        adView.getAdListener().onAdFailedToLoad(new LoadAdError(0));
        ShadowLooper.idleMainLooper();
        Thread.sleep(6500);
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper();
        assertFalse("another error is left", banner.estaCargado());
    }

    /**
     * Clears the recorded dialogs first, so a null result means this batch of focus gains raised
     * no prompt.
     */
    private AlertDialog ganarFoco(int veces) {
        ShadowAlertDialog.reset();
        for (int i = 0; i < veces; i++) {
            activity.onWindowFocusChanged(true);
            ShadowLooper.idleMainLooper();
        }
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void pulsar(AlertDialog dialogo, int boton) {
        dialogo.getButton(boton).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void cadaQuintoFocoPideLaPuntuacionYOkAbreElMarket() {
        arrancar();
        assertEquals(null, ganarFoco(4));
        AlertDialog dialogo = ganarFoco(1);
        assertTrue(dialogo.isShowing());
        assertEquals("Rate the game", shadowOf(dialogo).getTitle().toString());
        assertFalse(shadowOf(dialogo).isCancelable());
        pulsar(dialogo, AlertDialog.BUTTON_POSITIVE);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(MARKET, intent.getDataString());
        assertEquals("no more prompts", null, ganarFoco(10));
    }

    @Test
    public void okAbreLaWebSiNadaAbreElMarket() {
        arrancar();
        soloNavegador(activity, WEB);
        pulsar(ganarFoco(5), AlertDialog.BUTTON_POSITIVE);
        assertEquals(WEB, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void noMostrarMasLoParaYRecordarLuegoVuelveACincoFocos() {
        arrancar();
        AlertDialog dialogo = ganarFoco(5);
        assertEquals("Remind me later", dialogo.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        pulsar(dialogo, AlertDialog.BUTTON_NEUTRAL);
        assertEquals(null, ganarFoco(4));
        dialogo = ganarFoco(1);
        assertNotEquals(null, dialogo);
        assertEquals("Don't show again", dialogo.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        pulsar(dialogo, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(null, ganarFoco(10));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void laPuntuacionAbiertaAlRehacerseLaActividadSeCierraSinFallar() {
        // Recreating the activity while the prompt is open must not throw and must leave no
        // fragment behind in the new activity.
        ActivityController<MainActivity> controlador = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controlador.get();
        assertTrue(ganarFoco(5).isShowing());
        controlador.recreate();
        ShadowLooper.idleMainLooper();
        assertTrue(controlador.get().getFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void enEspanolConLocaleEspanol() {
        // A Spanish locale switches the prompt's texts to Spanish. The @After method restores the
        // US locale.
        Locale.setDefault(new Locale("es", "ES"));
        arrancar();
        AlertDialog dialogo = ganarFoco(5);
        assertEquals("Valora el juego", shadowOf(dialogo).getTitle().toString());
        assertEquals("No mostrar más", dialogo.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
    }
}

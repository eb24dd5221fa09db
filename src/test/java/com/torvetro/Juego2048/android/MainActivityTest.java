package com.torvetro.Juego2048.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void arrancaConLaVistaDelJuegoYPoneElBannerEncimaUnaVez() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup contenido = activity.findViewById(android.R.id.content);
        LinearLayout layout = (LinearLayout) contenido.getChildAt(0);
        assertEquals(LinearLayout.VERTICAL, layout.getOrientation());

        ShadowLooper.idleMainLooper();
        assertEquals(2, layout.getChildCount());
        AdView adView = (AdView) layout.getChildAt(0);
        View vistaJuego = layout.getChildAt(1);
        assertTrue(vistaJuego instanceof android.opengl.GLSurfaceView);

        // A later load of the same banner does not add it again.
        adView.getAdListener().onAdLoaded();
        ShadowLooper.idleMainLooper();
        assertEquals(2, layout.getChildCount());
        assertSame(adView, layout.getChildAt(0));
    }
}

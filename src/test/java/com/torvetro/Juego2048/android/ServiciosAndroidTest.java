/*
 * Checks the three services by capturing the intents they start rather than showing real screens.
 * The privacy policy is followed one step further: its captured intent builds PrivacidadActivity,
 * whose text, single link and OK button are inspected. The more-games test reuses
 * MainActivityTest.soloNavegador to block the market link and force the web one.
 */
package com.torvetro.Juego2048.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.torvetro.libs.libgdx.compartir.CompartirAndroid;
import com.torvetro.libs.libgdx.masTorvetro.MasTorvetro;
import com.torvetro.libs.libgdx.masTorvetro.MasTorvetroAndroid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The platform services that MainActivity hands the game: privacy policy (A3), share (A4), more games (A5). */
@RunWith(RobolectricTestRunner.class)
public class ServiciosAndroidTest {
    /**
     * A bare activity is enough for share and more games. The privacy test builds a full
     * MainActivity instead.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void laPoliticaDePrivacidadSeMuestraConEnlacesYOkLaCierra() {
        new PrivacidadAndroid(Robolectric.buildActivity(MainActivity.class).setup().get()).mostrar();
        // The captured intent must name PrivacidadActivity. It is then passed unchanged to
        // buildActivity, so the screen starts from what this call produced.
        Intent intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PrivacidadActivity.class.getName(), intent.getComponent().getClassName());

        PrivacidadActivity privacidad = Robolectric.buildActivity(PrivacidadActivity.class, intent).setup().get();
        TextView texto = privacidad.findViewById(R.id.textview_texo);
        assertTrue(texto.getText().toString().contains("only on this device"));
        // The text must hold exactly one URLSpan. LinkMovementMethod is what lets a tap on a span
        // open it.
        URLSpan[] enlaces = ((Spanned) texto.getText()).getSpans(0, texto.length(), URLSpan.class);
        assertEquals(1, enlaces.length);
        assertTrue(texto.getMovementMethod() instanceof LinkMovementMethod);
        // OK finishes the activity, so isFinishing is true right after the click.
        privacidad.findViewById(R.id.boton_ok).performClick();
        assertTrue(privacidad.isFinishing());
    }

    @Test
    public void compartirAbreElSelectorConElTextoYSuTitulo() {
        // The first argument becomes the chooser's title and the second the plain-text body of the
        // ACTION_SEND wrapped inside it.
        new CompartirAndroid(activity).compartirTexto("Share with", "https://enlace");
        Intent selector = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
        assertEquals("Share with", selector.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent envio = selector.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, envio.getAction());
        assertEquals("text/plain", envio.getType());
        assertEquals("https://enlace", envio.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void masJuegosAbreElMarketOLaWeb() {
        // With every intent accepted, the market link opens. Once soloNavegador lets only the web
        // link resolve, a new instance falls back to it.
        new MasTorvetroAndroid(activity).mostrar();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(MasTorvetro.TORVETRO_MARKET, intent.getDataString());

        MainActivityTest.soloNavegador(activity, MasTorvetro.TORVETRO_HTTP);
        new MasTorvetroAndroid(activity).mostrar();
        assertEquals(MasTorvetro.TORVETRO_HTTP, shadowOf(activity).getNextStartedActivity().getDataString());
    }
}

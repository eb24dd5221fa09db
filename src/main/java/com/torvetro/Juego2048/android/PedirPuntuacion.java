/*
 * Decides when to ask the player to rate the game and shows the request dialog. Two preference
 * values carry the state between calls: a flag that turns the prompt off for good, and a call
 * counter. Each call while the flag is on adds one to the counter. Reaching the threshold resets
 * the counter to zero and shows a non-cancelable AlertDialogFragment: its positive button opens
 * the store page and its negative button clears the flag.
 */
package com.torvetro.Juego2048.android;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class PedirPuntuacion {
    public static void mostrar(final Activity activity, final SharedPreferences prefs,
                              int cota, final String enlaceMarket, final  String enlaceWeb) {
        if (prefs.getBoolean(PREFERENCES_KEY_PUEDO_PREGUNTAR, true)) {
            // Worked example with cota 5: the stored count goes 1, 2, 3, 4 over four calls, and
            // the fifth call reaches 5, stores 0 and shows the dialog. The dialog therefore
            // appears on every fifth call until the flag is cleared. A cota of 1 or less shows it
            // on every call.
            int vecesPreguntado = prefs.getInt(PREFERENCES_KEY_VECES_PREGUNTADO, 0) + 1;

            if (vecesPreguntado >= cota) {
                prefs.edit().putInt(PREFERENCES_KEY_VECES_PREGUNTADO, 0).apply();

                AlertDialogFragment.BuilderSimple builder = new AlertDialogFragment.BuilderSimple();
                // Not cancelable, so the dialog closes only through a button. The neutral button
                // gets text but no listener, so it closes the dialog without touching the flag;
                // with the counter already reset, another prompt follows after cota more calls.
                builder.cancelable = false;
                textosBuilder(builder);

                builder.listenerBotonPositivo = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The flag is cleared before any launch is tried, so the prompt stays off
                        // even if the store can't be opened.
                        prefs.edit().putBoolean(PREFERENCES_KEY_PUEDO_PREGUNTAR, false).apply();

                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(enlaceMarket));

                        // The market link needs an app that can handle it. When none can, the same
                        // intent is retried with the web link.
                        try {
                            activity.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            intent.setData(Uri.parse(enlaceWeb));
                            activity.startActivity(intent);
                        }
                    }
                };

                builder.listenerBotonNegativo = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean(PREFERENCES_KEY_PUEDO_PREGUNTAR, false).apply();
                    }
                };

                AlertDialogFragment fragment = new AlertDialogFragment();
                fragment.setBuilder(activity, builder);
                // The builder is set before show, because onCreateDialog needs it.
                fragment.show(activity.getFragmentManager(), "");

            } else {
                prefs.edit().putInt(PREFERENCES_KEY_VECES_PREGUNTADO, vecesPreguntado).apply();
            }
        }
    }

    /**
     * Spanish texts are chosen only when the default locale's ISO3 code is spa; every other
     * language gets the English ones.
     */
    private static void textosBuilder(AlertDialogFragment.BuilderSimple builder) {
        if (Idioma.getIdioma().equals(Idioma.ESP_ISO3)) {
            builder.titulo = TITULO_ES;
            builder.mensaje = MENSAJE_ES;
            builder.textoBotonPositivo = BOTON_POS_ES;
            builder.textoBotonNegativo = BOTON_NEG_ES;
            builder.textoBotonNeutral = BOTON_NEU_ES;
        } else {
            builder.titulo = TITULO_EN;
            builder.mensaje = MENSAJE_EN;
            builder.textoBotonPositivo = BOTON_POS_EN;
            builder.textoBotonNegativo = BOTON_NEG_EN;
            builder.textoBotonNeutral = BOTON_NEU_EN;
        }
    }

    //Idiomas
    private static final String TITULO_EN = "Rate the game";
    private static final String MENSAJE_EN = "If you like this game, please help us to continue developing free games";
    private static final String BOTON_POS_EN = "OK";
    private static final String BOTON_NEG_EN = "Don't show again";
    private static final String BOTON_NEU_EN = "Remind me later";

    private static final String TITULO_ES = "Valora el juego";
    private static final String MENSAJE_ES = "Si te gusta el juego, por favor, ayúdanos a seguir  desarrollando juegos gratuitos";
    private static final String BOTON_POS_ES = "OK";
    private static final String BOTON_NEG_ES = "No mostrar más";
    private static final String BOTON_NEU_ES = "Recordarme luego";


    //Preferencias
    private static final String PREFERENCES_KEY_PUEDO_PREGUNTAR = "com.torvetro.utiles.pedirPuntuacion.sePuedePregunar";
    private static final String PREFERENCES_KEY_VECES_PREGUNTADO = "com.torvetro.utiles.pedirPuntuacion.vecesPreguntado";
}

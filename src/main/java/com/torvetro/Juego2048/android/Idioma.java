/*
 * Returns the default locale's three-letter ISO language code, which callers compare with "spa".
 */
package com.torvetro.Juego2048.android;

import java.util.Locale;

public class Idioma {

    public static final String ESP_ISO3 = "spa";

    public static String getIdioma() {
        return Locale.getDefault().getISO3Language();
    }
}

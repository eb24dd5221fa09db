/*
 * Sets each default locale in turn and checks both language lookups. The library's Idioma chooses
 * Spanish for Spanish-language locales, whatever the country. The app's Idioma answers a
 * three-letter code, such as fra for France.
 */
package com.torvetro.libs.libgdx.idioma;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;

/** Spanish texts under a Spanish default locale, English under any other (G12). */
public class IdiomaTest {
    @After
    public void idiomaPorDefecto() {
        Locale.setDefault(Locale.US);
    }

    @Test
    public void espanolSoloConLocaleEspanol() {
        Object[][] casos = { { new Locale("es", "ES"), Idioma.ESPANOL, "spa" }, { new Locale("es", "MX"), Idioma.ESPANOL, "spa" },
                { Locale.UK, Idioma.INGLES, "eng" }, { Locale.FRANCE, Idioma.INGLES, "fra" } };
        for (Object[] caso : casos) {
            Locale.setDefault((Locale) caso[0]);
            assertEquals(caso[0].toString(), caso[1], Idioma.getIdioma());
            assertEquals(caso[2], com.torvetro.Juego2048.android.Idioma.getIdioma());
        }
    }
}

/*
 * Classifies the default JVM locale as Spanish or English and returns one of the int constants.
 */
package com.torvetro.libs.libgdx.idioma;

import java.util.Locale;

public class Idioma {
	public static final int NULO 	= -1;
	public static final int ESPANOL = 0;
	public static final int INGLES	= 1;

	public static int getIdioma() {
		// Spanish is recognised by language code, display language, display name or ISO3 code; the
		// display checks depend on the default locale used for display names.
		if (Locale.getDefault().getLanguage().compareTo("es") == 0)
			return ESPANOL;
		if (Locale.getDefault().getDisplayLanguage().compareTo("español") == 0)
			return ESPANOL;
		if (Locale.getDefault().getDisplayName().compareTo("español (España)") == 0)
			return ESPANOL;
		if (Locale.getDefault().getISO3Language().compareTo("spa") == 0)
			return ESPANOL;
		
		if (Locale.getDefault().getLanguage().compareTo("en") == 0)
			return INGLES;
		if (Locale.getDefault().getDisplayLanguage().compareTo("English") == 0)
			return INGLES;
		if (Locale.getDefault().getDisplayName().compareTo("English (United States)") == 0)
			return INGLES;
		if (Locale.getDefault().getISO3Language().compareTo("eng") == 0)
			return INGLES;
		
		// Any other language falls back to English
		return INGLES;
	}	
}

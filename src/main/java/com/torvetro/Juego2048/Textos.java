/*
 * Holds screen strings as public arrays indexed by language, with Spanish at index 0 and English
 * at index 1, so one language index selects the text for every key. Each private constant supplies
 * one entry of those arrays.
 */
package com.torvetro.Juego2048;

/** Guarda todos los textos para mostrar en pantalla.
 * 
 * Las diferentes traducciones de un texto se listarán sucesivamente. 
 *  
 */
public abstract class Textos { 
    private static final String RESET_ES = "RESET";
    private static final String MENU_ES = "MENU";
    private static final String AVISO_RESET_ES = "EMPEZAR NUEVO JUEGO";
    /**
     * Within each language, index 0 is the negative answer and index 1 the affirmative.
     */
    private static final String[] NOSI_ES = new String[] { "NO", "SI", };
    private static final String AVISO_SALIR_ES = "SALIR DEL JUEGO ?";
    private static final String LINK_ES = "https://play.google.com/store/apps/details?id=com.example.game.android&hl=es";
    private static final String COMPARTIR_ES = "Compartir con";
    private static final String PUNTOS_ES = "PUNTOS";
    private static final String RECORD_ES = "RECORD";
	private static final String MAS_JUEGOS_ES = "MAS JUEGOS";

	private static final String RESET_EN = "RESET";
	private static final String MENU_EN = "MENU";
	private static final String AVISO_RESET_EN = "START NEW GAME";
	private static final String[] NOSI_EN = new String[] { "NO", "YES", };
	private static final String AVISO_SALIR_EN = "EXIT GAME ?";
	private static final String LINK_EN = "https://play.google.com/store/apps/details?id=com.example.game.android&hl=en";
	private static final String COMPARTIR_EN = "Share with";
	private static final String PUNTOS_EN = "SCORE";
	/**
	 * English reuses the Spanish word, so both entries of RECORD are the same string.
	 */
	private static final String RECORD_EN = RECORD_ES;
	private static final String MAS_JUEGOS_EN = "MORE GAMES";

	/**
	 * Every array lists the Spanish entry before the English one; a new language must be appended
	 * in the same position in every array, including NOSI.
	 */
	public final static String[] RESET = { RESET_ES, RESET_EN };
	public final static String[] MENU = { MENU_ES, MENU_EN };
	public final static String[] AVISO_RESET = { AVISO_RESET_ES, AVISO_RESET_EN };
	public final static String[][] NOSI = { NOSI_ES, NOSI_EN };
	public final static String[] AVISO_SALIR = { AVISO_SALIR_ES, AVISO_SALIR_EN };
	public final static String[] LINK = { LINK_ES, LINK_EN };
	public final static String[] COMPARTIR = { COMPARTIR_ES, COMPARTIR_EN };
	public final static String[] PUNTOS = { PUNTOS_ES, PUNTOS_EN };
	public final static String[] RECORD = { RECORD_ES, RECORD_EN };
	public final static String[] MAS_JUEGOS = { MAS_JUEGOS_ES, MAS_JUEGOS_EN };
}

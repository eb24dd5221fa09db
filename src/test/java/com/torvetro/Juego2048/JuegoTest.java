/*
 * End-to-end tests of the game, each driving a real Juego through JuegoSinVentana with touches,
 * drags, keys and frames. Saved state is laid out first by writing the board and record files the
 * game reads: a 4x4 board through tablero(...) and the record file as two longs. Results are read
 * back from what the game saves on pause and from the panels on the stage. Each test clears saved
 * data first and resets the default locale afterwards. Most tests start through jugar(), which
 * skips the first-run instructions.
 */
package com.torvetro.Juego2048;

import static com.torvetro.Juego2048.JuegoSinVentana.fichas;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;

import java.nio.ByteBuffer;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The game's jobs (G1 to G12), each run from the start as a player runs it. */
public class JuegoTest {
    /**
     * The 4x4 board's save file, which both tablero(...) and guardado() use.
     */
    private static final String T4 = "tablero4x4.bin";
    private static final int V = JuegoSinVentana.V;
    /**
     * Every entry the open menu must show, checked by text in the default locale's language.
     */
    private static final String[] MENU = { "RECORDS", "HOW TO PLAY", "MODE 4X4", "MODE 5X5", "SHARE",
            "CREDITS", "PRIVACY POLICY", "EXIT MENU" };
    private JuegoSinVentana j;

    /**
     * Saved boards, records and preferences from an earlier test would change which screen opens
     * and what the panels show.
     */
    @Before
    public void limpiar() {
        JuegoSinVentana.borrarDatos();
    }

    /**
     * Locale.setDefault is JVM-wide, so without this the Spanish locale set by g12 would carry
     * over into the texts of later tests.
     */
    @After
    public void idiomaPorDefecto() {
        Locale.setDefault(Locale.US);
    }

    /** A saved 4x4 board with these rows from the bottom up (index 0 is a 2, 1 a 4...), the rest empty. */
    private static void tablero(long puntos, int[]... filasAbajo) {
        // Rows not given are filled with empty rows, so tablero(0, {0, 0, V, V}) leaves a board
        // whose only tiles are two 2s at the bottom left.
        int[][] filas = new int[4][];
        for (int f = 0; f < 4; f++) {
            filas[f] = f < filasAbajo.length ? filasAbajo[f] : new int[] { V, V, V, V };
        }
        JuegoSinVentana.escribirTablero(T4, filas, puntos);
    }

    /**
     * Also stores the new runner in j, which the test methods and guardado() use.
     */
    private JuegoSinVentana jugar() {
        return j = new JuegoSinVentana().arrancar(false);
    }

    /** The 4x4 board as the game saves it on pause. */
    private int[][] guardado() {
        // The game writes its board to the save file on pause, so the file read back is the live
        // board.
        j.juego.pause();
        return JuegoSinVentana.leerTablero(T4, 4);
    }


    private int[][] demo() {
        // Saves the board now on the stage to a separate file, so the demo board can be read
        // without touching the saved game.
        j.buscar(Tablero.class).guardar("demo.bin");
        return JuegoSinVentana.leerTablero("demo.bin", 4);
    }

    @Test
    public void g1g2PrimeraVezLasInstruccionesPorFasesYDespuesElJuego() {
        j = new JuegoSinVentana().arrancar();
        assertTrue(j.juego.getScreen() instanceof PantallaInstrucciones);
        assertNotNull(j.buscar("2048 - HOW TO PLAY"));
        assertNotNull(j.etiqueta("Slide your finger"));
        // Each tap moves the instructions on by one phase; the frames that follow let the demo
        // board's move finish before it is read.
        j.tocar(240, 400);
        j.frames(30);
        // Rows are bottom first, so row 3 is the top; after the first phase the top row ends with
        // a 2 then a 4, and the right column holds 2s in rows 2 and 0.
        int[][] demo = demo();
        assertEquals(0, demo[3][2]);
        assertEquals(1, demo[3][3]);
        assertEquals(0, demo[2][3]);
        assertEquals(0, demo[0][3]);
        j.tocar(240, 400);
        assertNotNull(j.etiqueta("If two tiles"));
        j.tocar(240, 400);
        j.frames(30);
        assertEquals("4 + 4 merged into an 8 beside the 8", 2, demo()[0][3]);
        j.tocar(240, 400);
        assertNotNull(j.etiqueta("The goal is"));
        j.tocar(240, 400);

        // The fifth tap leaves the instructions for the game screen.
        assertTrue(j.juego.getScreen() instanceof PantallaJuego);
        for (String texto : new String[] { "MENU", "RESET", "MORE GAMES", "SCORE", "RECORD" }) {
            assertNotNull(texto, j.buscar(texto));
        }
        // The demo's merges count for no game.
        assertEquals("0", j.valorPanel("RECORD"));
        // A new game starts with two tiles.
        assertEquals(2, fichas(guardado()));
        j.cerrar();

        // No data is cleared and primeraVez is true, so the game itself must have stored that the
        // instructions were seen.
        j = new JuegoSinVentana().arrancar();
        assertTrue(j.juego.getScreen() instanceof PantallaJuego);
        j.cerrar();
    }

    @Test
    public void g3UnDeslizamientoMueveJuntaYPuntua() {
        // Two 2s at the bottom left: a swipe down moves nothing, and a swipe left merges them.
        tablero(0, new int[] { 0, 0, V, V });
        jugar();
        j.deslizar(0, 100);
        assertEquals("a swipe down changes nothing: no new tile", 2, fichas(guardado()));
        // 2 + 2 make a 4 (index 1) in the corner, worth 4 points, and one new tile appears, which
        // gives two tiles.
        j.deslizar(-100, 0);
        int[][] filas = guardado();
        assertEquals(1, filas[0][0]);
        assertEquals(2, fichas(filas));
        assertEquals("4", j.valorPanel("SCORE"));
        j.cerrar();
    }

    @Test
    public void g4ElRecordSigueALosPuntosYSeLeeAlArrancar() {
        JuegoSinVentana.borrarDatos();
        tablero(4, new int[] { 0, 0, V, V });
        // The record file holds two longs, the 4x4 record then the 5x5 record; here they are 6 and
        // 0.
        JuegoSinVentana.archivo("record.bin").writeBytes(ByteBuffer.allocate(16).putLong(6).putLong(0).array(), false);
        jugar();
        assertEquals("6", j.valorPanel("RECORD"));
        // The merge adds 4 to the saved 4, giving 8. That beats the record of 6, so the record
        // follows it and is written to the file before any pause.
        j.deslizar(-100, 0);
        assertEquals("8", j.valorPanel("SCORE"));
        assertEquals("8", j.valorPanel("RECORD"));
        assertArrayEquals(ByteBuffer.allocate(16).putLong(8).putLong(0).array(),
                JuegoSinVentana.archivo("record.bin").readBytes());
        j.cerrar();
        // A new start reads the record file again and shows 8.
        jugar();
        assertEquals("8", j.valorPanel("RECORD"));
        j.cerrar();
    }

    @Test
    public void g5FinDePartidaConDialogoYAnuncio() {
        // A full board with no equal neighbours: the swipe cannot change it.
        JuegoSinVentana.escribirTablero(T4, JuegoSinVentana.damero(), 0);
        jugar();
        j.deslizar(-100, 0);
        assertNotNull(j.buscar("GAME OVER"));
        // The ad is only shown once the player closes the game-over dialog, not when the dialog
        // appears.
        assertFalse(j.llamadas.contains("interstitial"));
        j.tocar("OK");
        assertNull(j.buscar("GAME OVER"));
        assertTrue(j.llamadas.contains("interstitial"));
        j.cerrar();
    }

    @Test
    public void g6ElPrimer2048MuestraLaVictoria() {
        // Two 1024s (index 9) merge into the first 2048 (index 10).
        tablero(0, new int[] { 9, 9, V, V });
        jugar();
        j.deslizar(-100, 0);
        assertNotNull(j.buscar("YOU WIN"));
        j.tocar("KEEP GOING");
        assertNull(j.buscar("YOU WIN"));
        // KEEP GOING leaves the board as it is, with the 2048 in the corner.
        assertEquals(10, guardado()[0][0]);
        j.cerrar();

        // cerrar() paused and saved the board, so the same start is written again.
        tablero(0, new int[] { 9, 9, V, V });
        jugar();
        j.deslizar(-100, 0);
        // REPLAY starts a new game: two tiles and a score of 0, both on screen and in the file.
        j.tocar("REPLAY");
        assertNull(j.buscar("YOU WIN"));
        int[][] filas = guardado();
        assertEquals(2, fichas(filas));
        assertEquals(0, JuegoSinVentana.leerPuntos(T4, 4));
        assertEquals("0", j.valorPanel("SCORE"));
        j.cerrar();
    }

    @Test
    public void g7ResetPreguntaYSoloSiEmpiezaDeNuevo() {
        // 8, 16, 32 and 64 side by side cannot merge, so only RESET can change this board.
        tablero(40, new int[] { 3, 4, 5, 6 });
        jugar();
        j.tocar("RESET");
        assertNotNull(j.buscar("START NEW GAME"));
        j.tocar("NO");
        assertNull(j.buscar("START NEW GAME"));
        // NO leaves both the board and the score of 40 as they were.
        assertArrayEquals(new int[] { 3, 4, 5, 6 }, guardado()[0]);
        assertEquals("40", j.valorPanel("SCORE"));
        j.tocar("RESET");
        j.tocar("YES");
        int[][] filas = guardado();
        assertEquals(2, fichas(filas));
        assertEquals("0", j.valorPanel("SCORE"));
        assertEquals(0, JuegoSinVentana.leerPuntos(T4, 4));
        j.cerrar();
    }

    @Test
    public void g8ElMenuYCadaEntrada() {
        tablero(12, new int[] { 0, V, V, V });
        // 20 is the 4x4 record and 30 the 5x5 record.
        JuegoSinVentana.archivo("record.bin").writeBytes(ByteBuffer.allocate(16).putLong(20).putLong(30).array(), false);
        jugar();
        j.tocar("MENU");
        for (String entrada : MENU) {
            assertNotNull(entrada, j.buscar(entrada));
        }
        // The board takes no input while the menu is open (a drag beside the menu).
        j.deslizar(20, 60, 0, -100);
        assertEquals(1, fichas(guardado()));
        // RECORDS closes the menu and opens a dialog showing both records.
        j.tocar("RECORDS");
        assertNull(j.buscar("EXIT MENU"));
        assertNotNull(j.buscar("RECORD 4x4 : "));
        assertNotNull(j.buscar("20"));
        assertNotNull(j.buscar("30"));
        j.tocar("OK");
        assertNull(j.buscar("RECORD 4x4 : "));

        j.tocar("MENU");
        // With no 5x5 save file, the 5x5 board starts at score 0 and shows the 5x5 record.
        j.tocar("MODE 5X5");
        assertTrue(j.buscar(Tablero.class) instanceof Tablero5x5);
        assertEquals("0", j.valorPanel("SCORE"));
        assertEquals("30", j.valorPanel("RECORD"));
        j.tocar("MENU");
        // Going back to 4x4 restores its board's score of 12 and its record of 20.
        j.tocar("MODE 4X4");
        assertTrue(j.buscar(Tablero.class) instanceof Tablero4x4);
        assertEquals("12", j.valorPanel("SCORE"));
        assertEquals("20", j.valorPanel("RECORD"));

        j.tocar("MENU");
        j.tocar("SHARE");
        // The share call gets the title and the text the menu sends through Compartir.
        assertTrue(j.llamadas.contains(
                "compartir Share with | https://play.google.com/store/apps/details?id=com.example.game.android&hl=en"));
        j.tocar("MENU");
        j.tocar("CREDITS");
        assertNotNull(j.etiqueta("Programming:"));
        j.tocar("OK");
        assertNull(j.etiqueta("Programming:"));
        j.tocar("MENU");
        j.tocar("PRIVACY POLICY");
        assertTrue(j.llamadas.contains("privacidad"));
        j.tocar("MENU");
        j.tocar("EXIT MENU");
        assertNull(j.buscar("EXIT MENU"));
        // The single tile moves up and a new tile appears, which gives two.
        j.deslizar(0, -100);
        assertEquals("the board takes input again", 2, fichas(guardado()));

        j.tocar("MENU");
        j.tocar("MODE 5X5");
        j.tocar("MENU");
        j.tocar("HOW TO PLAY");
        assertTrue(j.juego.getScreen() instanceof PantallaInstrucciones);
        // Five phases, each tap followed by 30 frames so the demo moves finish.
        for (int toque = 0; toque < 5; toque++) {
            j.tocar(240, 400);
            j.frames(30);
        }
        assertTrue(j.juego.getScreen() instanceof PantallaJuego);
        assertTrue("the mode chosen before the instructions stays", j.buscar(Tablero.class) instanceof Tablero5x5);
        j.cerrar();
    }

    @Test
    public void g9LaTeclaAtrasPreguntaOCierra() {
        tablero(0, new int[] { 0, V, V, V });
        jugar();
        // ESCAPE is treated as the back key and asks before exiting.
        j.tecla(Keys.ESCAPE);
        assertNotNull(j.buscar("EXIT GAME ?"));
        j.tocar("NO");
        assertNull(j.buscar("EXIT GAME ?"));
        assertFalse(j.salio);

        j.tocar("MENU");
        // With the menu open, back closes the menu instead of asking to exit.
        j.tecla(Keys.BACK);
        assertNull(j.buscar("EXIT MENU"));
        j.deslizar(0, -100);
        assertEquals("the board takes input again", 2, fichas(guardado()));

        j.tecla(Keys.ESCAPE);
        j.tocar("YES");
        // YES exits through the application, which runs the exit callback passed to
        // GdxSinVentana.iniciar.
        assertTrue(j.salio);
        j.cerrar();
    }

    @Test
    public void g10TablerosYModoSeGuardanYSeRecuperan() {
        tablero(0, new int[] { 0, 0, V, V });
        jugar();
        // The merge gives the 4x4 board a score of 4, saved in antes.
        j.deslizar(-100, 0);
        int[][] antes = guardado();
        j.tocar("MENU");
        j.tocar("MODE 5X5");
        // cerrar() then pauses, which writes the 5x5 board to its own file.
        j.deslizar(0, 100);
        j.cerrar();
        assertTrue(JuegoSinVentana.archivo("tablero5x5.bin").exists());
        int[][] cinco = JuegoSinVentana.leerTablero("tablero5x5.bin", 5);

        // The next start reopens in the 5x5 mode; pausing straight away must write back the same
        // 5x5 board.
        jugar();
        assertTrue(j.buscar(Tablero.class) instanceof Tablero5x5);
        j.juego.pause();
        assertArrayEquals(cinco, JuegoSinVentana.leerTablero("tablero5x5.bin", 5));
        j.tocar("MENU");
        j.tocar("MODE 4X4");
        // Going back to 4x4 restores the board and score saved before the switch.
        assertArrayEquals(antes, guardado());
        assertEquals("4", j.valorPanel("SCORE"));
        j.cerrar();
    }

    @Test
    public void g11MasJuegos() {
        jugar();
        j.tocar("MORE GAMES");
        assertTrue(j.llamadas.contains("masTorvetro"));
        j.cerrar();
    }

    @Test
    public void g12TextosEnEspanolConLocaleEspanol() {
        // Only the default locale changes; the fresh start shows the Spanish first-run
        // instructions.
        Locale.setDefault(new Locale("es", "ES"));
        j = new JuegoSinVentana().arrancar();
        assertNotNull(j.buscar("2048 - INSTRUCCIONES"));
        assertNotNull(j.etiqueta("Desliza el dedo"));
        j.cerrar();
        // Data is not cleared after the first run, so jugar() opens the game screen in Spanish.
        jugar();
        for (String texto : new String[] { "MENU", "RESET", "MAS JUEGOS", "PUNTOS", "RECORD" }) {
            assertNotNull(texto, j.buscar(texto));
        }
        j.tocar("RESET");
        assertNotNull(j.buscar("EMPEZAR NUEVO JUEGO"));
        assertNotNull(j.buscar("SI"));
        j.cerrar();
    }
}

/*
 * Checks the move rules on the 4x4 board the game screen shows: sliding to the edge, one merge per
 * tile per move, new tiles only after a change, game over and the first 2048. Each test lays tiles
 * out through the board's own set, calls mover, runs frames so the move finishes, then reads the
 * board back from a file saved with guardar. Each test gets a fresh game from cleared data, so a
 * saved game is never touched.
 */
package com.torvetro.Juego2048;

import static com.torvetro.Juego2048.JuegoSinVentana.fichas;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torvetro.Juego2048.Tablero.Direccion;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The rules that the game's moves rest on, on the board that the game screen shows. */
public class TableroTest {
    private static final int V = JuegoSinVentana.V;
    private JuegoSinVentana j;
    private Tablero tablero;

    @Before
    public void arrancar() {
        JuegoSinVentana.borrarDatos();
        j = new JuegoSinVentana().arrancar(false);
        // The first board found on the stage, the 4x4 board on a fresh start.
        tablero = j.buscar(Tablero.class);
    }

    @After
    public void cerrar() {
        j.cerrar();
    }

    /** Lays out the board from rows given top row first, as it is seen. */
    private void poner(int[]... filasVistas) {
        // vaciar clears the board first, so only the given tiles remain.
        tablero.vaciar();
        int n = filasVistas.length;
        for (int f = 0; f < n; f++) {
            for (int c = 0; c < n; c++) {
                // set takes the column, then the row counted from the bottom; with n = 4, bottom
                // row f = 0 reads filasVistas[3], the last row given.
                tablero.set(c, f, filasVistas[n - 1 - f][c]);
            }
        }
    }

    /** Moves, lets the move run, and returns the rows top row first. */
    private int[][] mover(Direccion direccion) {
        tablero.mover(direccion);
        // Forty frames let the move and the new tile's appearance finish before the board is read.
        j.frames(40);
        tablero.guardar("prueba.bin");
        int[][] filas = JuegoSinVentana.leerTablero("prueba.bin", 4);
        int[][] vistas = new int[4][];
        for (int f = 0; f < 4; f++) {
            // The saved rows are bottom first; this flips them so index 0 is the top row, as poner
            // takes them.
            vistas[f] = filas[3 - f];
        }
        return vistas;
    }


    private static final int[] VACIA = { V, V, V, V };

    @Test
    public void deslizaHastaElBordeEnLasCuatroDirecciones() {
        // Each case gives a direction and the row (top first) and column where the 16 (index 3),
        // placed at row 1 column 2, must end up.
        Object[][] casos = {
            { Direccion.IZQUIERDA, 1, 0 }, { Direccion.DERECHA, 1, 3 },
            { Direccion.ARRIBA, 0, 2 }, { Direccion.ABAJO, 3, 2 },
        };
        for (Object[] caso : casos) {
            poner(VACIA, new int[] { V, V, 3, V }, VACIA, VACIA);
            int[][] filas = mover((Direccion) caso[0]);
            assertEquals(caso[0].toString(), 3, filas[(Integer) caso[1]][(Integer) caso[2]]);
            // The moved tile plus one new tile.
            assertEquals(2, fichas(filas));
        }
    }

    @Test
    public void cadaFichaSeJuntaUnaVezPorMovimientoYSumaSusPuntos() {
        poner(new int[] { 0, 0, 0, 0 }, VACIA, VACIA, VACIA);
        int[][] filas = mover(Direccion.IZQUIERDA);
        // Four 2s become two 4s, not an 8; two merges of 4 points each make 8.
        assertArrayEquals(new int[] { 1, 1 }, Arrays.copyOf(filas[0], 2));
        assertEquals(8, tablero.getPuntos());

        // 4, 2, 2 become 4, 4: the 4 made by this move does not merge with the existing 4, and the
        // one merge adds 4 points.
        poner(VACIA, new int[] { 1, 0, 0, V }, VACIA, VACIA);
        filas = mover(Direccion.IZQUIERDA);
        assertArrayEquals("the new 4 does not merge again", new int[] { 1, 1 }, Arrays.copyOf(filas[1], 2));
        assertEquals(8 + 4, tablero.getPuntos());
        assertEquals("12", j.valorPanel("SCORE"));
    }

    @Test
    public void soloApareceFichaNuevaSiAlgoCambio() {
        poner(VACIA, VACIA, VACIA, new int[] { 0, 1, V, V });
        // The tiles already sit in the bottom left corner, so left and down change nothing and add
        // no tile.
        assertEquals(2, fichas(mover(Direccion.IZQUIERDA)));
        assertEquals(2, fichas(mover(Direccion.ABAJO)));
        int[][] filas = mover(Direccion.ARRIBA);
        assertEquals(3, fichas(filas));
        assertArrayEquals(new int[] { 0, 1 }, Arrays.copyOf(filas[0], 2));
        // Clears the two moved tiles so the only tile left is the new one.
        filas[0][0] = filas[0][1] = V;
        int nueva = Arrays.stream(filas).flatMapToInt(Arrays::stream).filter(n -> n != V).findFirst().getAsInt();
        assertTrue("a new tile is a 2 or a 4", nueva == 0 || nueva == 1);
    }

    @Test
    public void finDePartidaSoloConElTableroLlenoYSinVecinosIguales() {
        int[][] conHueco = JuegoSinVentana.damero();
        // A full damero with one empty cell at the top left.
        conHueco[0][0] = V;
        poner(conHueco);
        mover(Direccion.ARRIBA);
        assertNull(j.buscar("GAME OVER"));

        int[][] conPareja = JuegoSinVentana.damero();
        // The top left 4 now matches the 4 below it, and the 64 beside it removes the only equal
        // pair in the top row.
        conPareja[0][0] = 1;
        conPareja[0][1] = 5;
        poner(conPareja);
        mover(Direccion.IZQUIERDA);
        assertNull("the 4 above-left can still merge downwards", j.buscar("GAME OVER"));

        // A full board with no equal neighbours: moving right changes nothing and the game is
        // over.
        poner(JuegoSinVentana.damero());
        mover(Direccion.DERECHA);
        assertNotNull(j.buscar("GAME OVER"));
    }

    @Test
    public void laVictoriaSoloConElPrimer2048() {
        // 1024, 1024 and 2048 become 2048, 2048, but a 2048 was already on the board before the
        // move.
        poner(new int[] { 9, 9, V, 10 }, VACIA, VACIA, VACIA);
        mover(Direccion.IZQUIERDA);
        assertNull("a 2048 was already there", j.buscar("YOU WIN"));

        poner(new int[] { 9, 9, V, 11 }, VACIA, VACIA, VACIA);
        mover(Direccion.IZQUIERDA);
        assertNull("a 4096 was already there", j.buscar("YOU WIN"));

        // The 256 is not a 2048, so this merge makes the first one.
        poner(new int[] { 9, 9, V, 8 }, VACIA, VACIA, VACIA);
        mover(Direccion.IZQUIERDA);
        assertNotNull(j.buscar("YOU WIN"));
    }
}

package com.torvetro.Juego2048;

import com.torvetro.libs.libgdx.admob.Interstitial;
import com.torvetro.libs.libgdx.GdxSinVentana;
import com.torvetro.libs.libgdx.compartir.Compartir;
import com.torvetro.libs.libgdx.masTorvetro.MasTorvetro;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: the real Juego on GdxSinVentana's headless libGDX, driven as a player does
 * (touches, drags, keys, frames of 0.1 s). It hands Juego recording platform services, as a
 * launcher does.
 */
class JuegoSinVentana {
    final List<String> llamadas = new ArrayList<>();
    boolean salio;
    Juego juego;
    private HeadlessApplication app;

    /** Deletes what earlier runs wrote: boards, records and preferences. */
    static void borrarDatos() {
        Gdx.files = new com.badlogic.gdx.backends.headless.HeadlessFiles();
        for (String archivo : new String[] { "record.bin", "tablero4x4.bin", "tablero5x5.bin" }) {
            Gdx.files.local(archivo).delete();
        }
        Gdx.files.external(".prefs").deleteDirectory();
    }

    /** Starts the game as a launcher does, with services that record each call. */
    JuegoSinVentana arrancar() {
        return arrancar(true);
    }

    /** The same start; with primeraVez false the instructions have been seen on an earlier run. */
    JuegoSinVentana arrancar(boolean primeraVez) {
        app = GdxSinVentana.iniciar(() -> salio = true);
        if (!primeraVez) {
            Gdx.app.getPreferences("com.torvetro.juego2048.preferences").putBoolean("primera vez", false).flush();
        }
        juego = new Juego(
                new Compartir() {
                    @Override public void compartirTexto(String titulo, String texto) {
                        llamadas.add("compartir " + titulo + " | " + texto);
                    }
                },
                new Interstitial() {
                    @Override public void cargar() { llamadas.add("cargar"); }
                    @Override public void mostrar() { llamadas.add("interstitial"); }
                },
                new MasTorvetro() {
                    @Override public void mostrar() { llamadas.add("masTorvetro"); }
                },
                new Privacidad() {
                    @Override public void mostrar() { llamadas.add("privacidad"); }
                });
        juego.create();
        return this;
    }

    /** What a platform does on exit: pause, then dispose. */
    void cerrar() {
        juego.pause();
        juego.dispose();
        app.exit();
    }

    Stage stage() {
        return juego.graficos.stage;
    }

    void frames(int n) {
        for (int i = 0; i < n; i++) {
            juego.render();
        }
    }

    InputProcessor entrada() {
        return Gdx.input.getInputProcessor();
    }

    void tocar(float xPantalla, float yPantalla) {
        entrada().touchDown((int) xPantalla, (int) yPantalla, 0, 0);
        entrada().touchUp((int) xPantalla, (int) yPantalla, 0, 0);
        frames(1);
    }

    /** Taps the centre of the actor showing this text; fails if none is on the stage. */
    void tocar(String texto) {
        Actor actor = buscar(texto);
        if (actor == null) {
            throw new AssertionError("no actor shows " + texto);
        }
        Vector2 centro = aPantalla(actor, actor.getWidth() / 2, actor.getHeight() / 2);
        tocar(centro.x, centro.y);
    }

    void tecla(int tecla) {
        entrada().keyDown(tecla);
        entrada().keyUp(tecla);
        frames(1);
    }

    /** Drags a finger from the board's centre by (dx, dy) screen pixels, then lets the move run. */
    void deslizar(int dx, int dy) {
        Tablero tablero = buscar(Tablero.class);
        deslizar(tablero.getWidth() / 2, tablero.getHeight() / 2, dx, dy);
    }

    /** The same drag from the board's point (xTablero, yTablero). */
    void deslizar(float xTablero, float yTablero, int dx, int dy) {
        Vector2 inicio = aPantalla(buscar(Tablero.class), xTablero, yTablero);
        int x = (int) inicio.x, y = (int) inicio.y;
        entrada().touchDown(x, y, 0, 0);
        for (int paso = 1; paso <= 4; paso++) {
            entrada().touchDragged(x + dx * paso / 4, y + dy * paso / 4, 0);
        }
        entrada().touchUp(x + dx, y + dy, 0, 0);
        frames(40);
    }

    Vector2 aPantalla(Actor actor, float x, float y) {
        Vector2 v = actor.localToStageCoordinates(new Vector2(x, y));
        return stage().stageToScreenCoordinates(v);
    }

    /** The actor on the stage that shows this text, or null. */
    Actor buscar(String texto) {
        for (Actor actor : actores(stage().getRoot(), new ArrayList<>())) {
            if (actor instanceof Label && ((Label) actor).getText().toString().equals(texto)
                    || actor instanceof TextButton && ((TextButton) actor).getText().toString().equals(texto)) {
                return actor;
            }
        }
        return null;
    }

    /** The label on the stage whose text starts with inicio, or null. */
    Label etiqueta(String inicio) {
        for (Actor actor : actores(stage().getRoot(), new ArrayList<>())) {
            if (actor instanceof Label && ((Label) actor).getText().toString().startsWith(inicio)) {
                return (Label) actor;
            }
        }
        return null;
    }

    /** The value shown under a panel's title. */
    String valorPanel(String titulo) {
        return ((Label) buscar(titulo).getParent().getChildren().get(1)).getText().toString();
    }

    <T extends Actor> T buscar(Class<T> clase) {
        for (Actor actor : actores(stage().getRoot(), new ArrayList<>())) {
            if (clase.isInstance(actor)) {
                return clase.cast(actor);
            }
        }
        return null;
    }

    private static List<Actor> actores(Group grupo, List<Actor> lista) {
        for (Actor actor : grupo.getChildren()) {
            lista.add(actor);
            if (actor instanceof Group) {
                actores((Group) actor, lista);
            }
        }
        return lista;
    }

    /** Marks an empty cell in the boards that tests lay out and read. */
    static final int V = -1;

    static int fichas(int[][] filas) {
        return (int) java.util.Arrays.stream(filas).flatMapToInt(java.util.Arrays::stream).filter(n -> n != V).count();
    }

    /** A full 4x4 board of 2s and 4s with no equal neighbours. */
    static int[][] damero() {
        int[][] filas = new int[4][4];
        for (int f = 0; f < 4; f++) {
            for (int c = 0; c < 4; c++) {
                filas[f][c] = (f + c) % 2;
            }
        }
        return filas;
    }

    /** Writes a saved board as the game does: row 0 (bottom) first, one index per cell, -1 empty, then the score. */
    static void escribirTablero(String archivo, int[][] filas, long puntos) {
        int n = filas.length;
        ByteBuffer buffer = ByteBuffer.allocate(n * n + 8);
        for (int f = 0; f < n; f++) {
            for (int c = 0; c < n; c++) {
                buffer.put((byte) filas[f][c]);
            }
        }
        buffer.putLong(puntos);
        Gdx.files.local(archivo).writeBytes(buffer.array(), false);
    }

    /** Reads a saved board back as [row][column]. */
    static int[][] leerTablero(String archivo, int n) {
        ByteBuffer buffer = ByteBuffer.wrap(Gdx.files.local(archivo).readBytes());
        int[][] filas = new int[n][n];
        for (int f = 0; f < n; f++) {
            for (int c = 0; c < n; c++) {
                filas[f][c] = buffer.get();
            }
        }
        return filas;
    }

    static long leerPuntos(String archivo, int n) {
        return ByteBuffer.wrap(Gdx.files.local(archivo).readBytes()).getLong(n * n);
    }

    static FileHandle archivo(String nombre) {
        return Gdx.files.local(nombre);
    }
}

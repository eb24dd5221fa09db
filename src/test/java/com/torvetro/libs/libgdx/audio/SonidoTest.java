/*
 * Tests Sonido against a proxy Audio. For any call, the proxy takes the file name from the first
 * argument and returns a proxy Sound that records each call in llamadas as name, method and
 * arguments. Calls returning long answer -1 while fallos, decremented on each such call, is
 * positive, and 7 after that. setUp first installs the headless Gdx, then replaces Gdx.audio
 * before Sonido is built.
 */
package com.torvetro.libs.libgdx.audio;

import static org.junit.Assert.assertEquals;

import com.torvetro.libs.libgdx.GdxSinVentana;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/** Sonido over a libGDX Audio whose sounds record their calls; play and loop answer -1 while fallos lasts, then 7 (L3). */
public class SonidoTest {
    private final List<String> llamadas = new ArrayList<>();
    /**
     * Counts the coming long-returning calls that answer -1. It starts at 0, so by default play
     * and loop answer 7.
     */
    private int fallos;
    private Sonido sonido;

    @Before
    public void iniciar() {
        GdxSinVentana.iniciar(() -> { });
        Gdx.audio = (Audio) Proxy.newProxyInstance(Audio.class.getClassLoader(), new Class<?>[] { Audio.class },
                (proxy, metodo, args) -> {
                    final String nombre = ((FileHandle) args[0]).name();
                    return Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[] { Sound.class },
                            (sound, llamada, valores) -> {
                                llamadas.add(nombre + " " + llamada.getName()
                                        + (valores == null ? "" : " " + Arrays.toString(valores)));
                                // The post-decrement tests the old value: with fallos = 2, two
                                // calls answer -1 and the third answers 7.
                                return llamada.getReturnType() == long.class ? (fallos-- > 0 ? -1L : 7L) : null;
                            });
                });
        // Ids follow array order: a.ogg is 0 and b.ogg is 1.
        sonido = new Sonido(new String[] { "a.ogg", "b.ogg" });
    }

    @Test
    public void buscaPorIdYPorNombre() {
        assertEquals(1, sonido.getId("b.ogg"));
        // Unknown names and out-of-range ids answer -1 rather than throwing.
        assertEquals(-1, sonido.getId("c.ogg"));
        assertEquals("a.ogg", sonido.getNombre(0));
        sonido.setVolumen("b.ogg", 0.8f);
        assertEquals(0.8f, sonido.getVolumen(1), 0);
        assertEquals(-1, sonido.getVolumen("c.ogg"), 0);
        assertEquals(-1, sonido.getVolumen(2), 0);
    }

    @Test
    public void elVolumenDeCadaSonidoPorElGeneral() {
        // Each sound's volume is multiplied by the general one. b.ogg gets 0.8 × 0.5 = 0.4, and
        // setting id 5, past the end, does not throw. a.ogg keeps volume 1, so play(0, 2f) sends 2
        // × 0.5 = 1.0 and loop(0, 0.5f, ...) sends 0.25, while pitch and pan pass through
        // unchanged.
        sonido.setVolumen(0.5f);
        sonido.setVolumen(1, 0.8f);
        sonido.setVolumen(5, 0.1f);
        assertEquals(7, sonido.play(1));
        sonido.loop(1);
        sonido.play(0, 2f);
        sonido.loop(0, 0.5f, 1.5f, -1f);
        assertEquals("[b.ogg play [0.4], b.ogg loop [0.4], a.ogg play [1.0], a.ogg loop [0.25, 1.5, -1.0]]",
                llamadas.toString());
    }

    @Test
    public void enSilencioParaTodoYNoSuena() {
        // Silencing stops every sound once, in id order. While silent, play and loopX answer -1
        // without reaching the Sound, as the unchanged count of two shows.
        sonido.setSilencio(true);
        assertEquals("[a.ogg stop, b.ogg stop]", llamadas.toString());
        assertEquals(-1, sonido.play(0));
        assertEquals(-1, sonido.loopX(1));
        assertEquals(2, llamadas.size());
        sonido.setSilencio(false);
        assertEquals(7, sonido.play(0));
    }

    @Test
    public void lasVariantesXReintentanHasta1001Llamadas() {
        // With fallos effectively endless, each X variant gives up after 1001 calls and answers
        // -1. With fallos = 2, the third call answers 7 and the retrying ends there.
        fallos = Integer.MAX_VALUE;
        assertEquals(-1, sonido.playX(0));
        assertEquals(1001, llamadas.size());
        llamadas.clear();
        assertEquals(-1, sonido.loopX(1, 1f));
        assertEquals(1001, llamadas.size());
        llamadas.clear();
        fallos = 2;
        assertEquals(7, sonido.playX(0, 1f, 1f, 0f));
        assertEquals(3, llamadas.size());
    }

    @Test
    public void pararPausarYReanudar() {
        // Without an instance id, the argument-free Sound method is called. With one, the id is
        // passed through.
        sonido.stop(0);
        sonido.stop(1, 7L);
        sonido.pause(0);
        sonido.resume(1, 7L);
        assertEquals("[a.ogg stop, b.ogg stop [7], a.ogg pause, b.ogg resume [7]]", llamadas.toString());
    }
}

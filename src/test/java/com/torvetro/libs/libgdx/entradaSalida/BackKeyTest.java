/*
 * Checks that BackKey catches the back key when built, and handles Back and Escape on both press
 * and release, sending true on press and false on release. Other keys answer false and send
 * nothing, and dispose releases the catch.
 */
package com.torvetro.libs.libgdx.entradaSalida;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torvetro.libs.libgdx.GdxSinVentana;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The back key, and Escape for it, sent pressed and released; other keys are left (L5). */
public class BackKeyTest {
    @Test
    public void enviaLaTeclaAtrasYDevuelveLaTeclaAlSistema() {
        GdxSinVentana.iniciar(() -> { });
        final List<Object> mensajes = new ArrayList<>();
        BackKey backKey = new BackKey((emisor, dato) -> mensajes.add(dato));
        assertTrue(Gdx.input.isCatchKey(Keys.BACK));
        assertTrue(backKey.keyDown(Keys.BACK));
        assertTrue(backKey.keyUp(Keys.ESCAPE));
        assertFalse(backKey.keyDown(Keys.A));
        assertEquals("[true, false]", mensajes.toString());
        backKey.dispose();
        assertFalse(Gdx.input.isCatchKey(Keys.BACK));
    }
}

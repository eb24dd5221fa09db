/*
 * Tests Boton with a camera of ten screen pixels per unit and a blank 24x40 sprite as its
 * unpressed look. The boton helper builds each button and stores it in the field, so the receptor
 * can mark messages from this button. Tests feed touches in screen pixels and check both the
 * return values and the true or false messages sent on press and release.
 */
package com.torvetro.libs.libgdx.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torvetro.libs.libgdx.GdxSinVentana;
import com.torvetro.libs.libgdx.graficos.Graficos;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * Boton on a 480x800 screen with a camera of 48x80 units: screen (x, y) is camera
 * (x / 10 - 24, 40 - y / 10). The button is 24x40 units centred on (0, 0): screen x 120..360,
 * y 200..600 (L2).
 */
public class BotonTest {
    private final List<String> mensajes = new ArrayList<>();
    private Boton boton;

    private Boton boton(boolean multiTouch) {
        Boton.Estilo estilo = new Boton.Estilo();
        estilo.camara = new OrthographicCamera(48, 80);
        estilo.spriteNoPulsado = new Sprite(new Texture(new Pixmap(24, 40, Pixmap.Format.RGBA8888)));
        estilo.multiTouch = multiTouch;
        // The lambda reads the field when a message arrives, so the field must already be set. The
        // assignment in the return statement does that.
        estilo.receptor = (emisor, dato) -> mensajes.add((emisor == boton ? "boton " : "otro ") + dato);
        return boton = new Boton(estilo);
    }

    @Before
    public void iniciar() {
        GdxSinVentana.iniciar(() -> { });
    }

    @Test
    public void laPantallaPasaAlEspacioDeLaCamara() {
        // Screen y grows downward. Pixel (0, 800) maps to (-24, -40), and (360, 200) maps to (36 -
        // 24, 40 - 20) = (12, 20).
        Vector2 v = Graficos.screenACamara(new OrthographicCamera(48, 80), 0, 800, new Vector2());
        assertEquals(-24, v.x, 1e-4);
        assertEquals(-40, v.y, 1e-4);
        v = Graficos.screenACamara(48, 80, 360, 200, v);
        assertEquals(12, v.x, 1e-4);
        assertEquals(20, v.y, 1e-4);
    }

    @Test
    public void unToqueDentroConBordesLoPulsaYSoltarConElMismoDedoLoSuelta() {
        boton(false);
        // Bounds are inclusive: x 119 and y 601 lie one pixel outside, while (120, 200) and (360,
        // 600) sit on the border and count.
        assertFalse(boton.touchDown(119, 400, 0, 0));
        assertFalse(boton.touchDown(240, 601, 0, 0));
        assertTrue(boton.touchDown(120, 200, 0, 0));
        assertTrue(boton.estaPulsado());
        // A release is tied to the pointer that pressed. Pointer 1 is ignored, while pointer 0
        // releases even from far outside the button.
        assertFalse("another finger does not release it", boton.touchUp(120, 200, 1, 0));
        assertTrue(boton.touchUp(600, 900, 0, 0));
        assertFalse(boton.estaPulsado());
        assertTrue(boton.touchDown(360, 600, 0, 0));
        assertEquals("[boton true, boton false, boton true]", mensajes.toString());
    }

    @Test
    public void sinMultiTouchSoloElPrimerDedo() {
        // Without multiTouch only pointer 0 can press. With it, pointer 1 can press and release.
        assertFalse(boton(false).touchDown(240, 400, 1, 0));
        assertTrue(boton(true).touchDown(240, 400, 1, 0));
        assertTrue(boton.touchUp(240, 400, 1, 0));
    }

    @Test
    public void inhabilitadoOInvisibleNoSePulsaPeroUnaPulsacionAnteriorTermina() {
        boton(false).setHabilitado(false);
        assertFalse(boton.touchDown(240, 400, 0, 0));
        boton.setHabilitado(true);
        boton.setVisible(false);
        assertFalse(boton.touchDown(240, 400, 0, 0));
        boton.setVisible(true);
        assertTrue(boton.touchDown(240, 400, 0, 0));
        // Disabling after a press still lets the release through, so the press ends and two
        // messages are sent.
        boton.setHabilitado(false);
        assertTrue(boton.touchUp(240, 400, 0, 0));
        assertEquals("[boton true, boton false]", mensajes.toString());
    }
}

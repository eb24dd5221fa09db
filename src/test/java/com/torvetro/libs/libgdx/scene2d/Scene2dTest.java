/*
 * Exercises Menu, Dialogo1 and Dialogo2H on a real scene2d Stage over the headless Gdx, using a
 * blank 8x8 texture and the default BitmapFont. A click converts a child's centre to screen
 * coordinates and sends touch down and up to the stage. Each message is stored as a sender and
 * data pair, which recibido checks and clears.
 */
package com.torvetro.libs.libgdx.scene2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.torvetro.libs.libgdx.GdxSinVentana;
import com.torvetro.libs.libgdx.interfaces.MensajeReceptor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/** Menu, Dialogo1 and Dialogo2H: a click on button i sends (the menu or dialog, i) (L1). */
public class Scene2dTest {
    private final List<Object[]> mensajes = new ArrayList<>();
    private final MensajeReceptor receptor = (emisor, dato) -> mensajes.add(new Object[] { emisor, dato });
    private Stage stage;
    private Skin skin;
    private BitmapFont fuente;

    @Before
    public void iniciar() {
        GdxSinVentana.iniciar(() -> { });
        stage = new Stage();
        // Centring the camera keeps stage and screen coordinates aligned on the 480x800 screen, so
        // converted points land on the actors.
        stage.getViewport().update(GdxSinVentana.ANCHO, GdxSinVentana.ALTO, true);
        fuente = new BitmapFont();
        skin = new Skin();
        skin.add("fondo", new TextureRegion(new Texture(new Pixmap(8, 8, Pixmap.Format.RGBA8888))));
    }

    /**
     * The index is a position among the table's children, not the button index. In the dialogs
     * child i sends i - 1, as the tests show.
     */
    private void pulsar(Table tabla, int boton) {
        Actor actor = tabla.getChildren().get(boton);
        Vector2 centro = stage.stageToScreenCoordinates(actor.localToStageCoordinates(
                new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
        // A down and an up at the same screen point make the click.
        stage.touchDown((int) centro.x, (int) centro.y, 0, 0);
        stage.touchUp((int) centro.x, (int) centro.y, 0, 0);
    }

    /**
     * One click must give exactly one message from the same sender with the button's index.
     * Clearing the list lets the next click be checked alone.
     */
    private void recibido(Object emisor, int boton) {
        assertEquals(1, mensajes.size());
        assertSame(emisor, mensajes.get(0)[0]);
        assertEquals(boton, mensajes.get(0)[1]);
        mensajes.clear();
    }

    @Test
    public void elMenuEnviaElIndiceYDirigeSusBotones() {
        Menu.Estilo estilo = new Menu.Estilo();
        estilo.tbs = new TextButton.TextButtonStyle(null, null, null, fuente);
        estilo.fondo = new TextureRegionDrawable(skin.getRegion("fondo"));
        estilo.receptor = receptor;
        Menu menu = new Menu(new String[] { "A", "B", "C" }, estilo);
        menu.mostrar(stage);
        pulsar(menu, 1);
        recibido(menu, 1);
        // Relabelling keeps the button's index, and it still reports that index when clicked.
        menu.setTextoBoton(2, "Z");
        assertEquals("Z", menu.getBoton(2).getText().toString());
        pulsar(menu, 2);
        recibido(menu, 2);
    }

    @Test
    public void losDialogosEnvianElIndiceDelBotonYSeTinenConSusBotones() {
        Dialogo1 uno = new Dialogo1("texto", "OK", skin, "fondo", "fondo", "fondo", fuente, fuente, receptor);
        uno.mostrar(stage);
        pulsar(uno, 1);
        recibido(uno, 0);
        uno.remove();

        Dialogo2H dos = new Dialogo2H("texto", new String[] { "NO", "SI" }, skin, "fondo", "fondo", "fondo",
                fuente, fuente, receptor);
        dos.mostrar(stage);
        // Child 2 of Dialogo2H sends 1 and child 1 sends 0.
        pulsar(dos, 2);
        recibido(dos, 1);
        pulsar(dos, 1);
        recibido(dos, 0);
        // Tinting the dialog also tints its buttons, checked here on child 2.
        dos.setColor(Color.RED);
        assertEquals(Color.RED, dos.getChildren().get(2).getColor());
    }
}

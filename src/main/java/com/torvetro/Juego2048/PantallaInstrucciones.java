/*
 * Three-step tutorial screen. Each step shows a text in the current language and a demo 4x4 board
 * laid out by actualizarFase. Taps drive the steps through touchDown: in steps 0 and 1 the first
 * tap slides the board right and the next tap advances, and any tap in step 2 switches to the game
 * screen. The Stage comes from Graficos and is shared, so show clears it before adding this
 * screen's table.
 */
package com.torvetro.Juego2048;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class PantallaInstrucciones implements Screen
{
    private static final String[] TEXTO_ES=
    {   "Desliza el dedo por el tablero para mover las casillas\n" +
        "Las casillas se deslizarán en esa direccion hasta que:\n" +
        "   - Choquen con otra casilla\n" +
        "   - Choquen con el borde del tablero\n" +
        "Un nuevo número(2 o 4)aparecerá en una casilla vacía",

        "Si dos casillas con el mismo número chocan se unirán\n" +
        "en una nueva casilla cuyo valor será la suma de ambas\n" +
        "La casilla resultante no podrá unirse a otra en el \n" +
        "mismo movimiento\n",

        "El objetivo es formar una casilla con el valor 2048\n" +
        "El juego acaba cuando todas las casillas están\n" +
        "ocupadas y no pueden hacerse más movimientos"
    };
    private static final String[] TEXTO_EN=
    {   "Slide your finger on the screen to move the tiles\n" +
        "Tiles will slide in that direction until:\n" +
        "   - They collide with another tile\n" +
        "   - They reach the end of the board\n" +
        "A new tile (2 or 4) will appear in an empty slot",

        "If two tiles with the same number collide they\n" +
        "will merge into a new one with the total value of\n" +
        "of the both that collided\n" +
        "The resulting tile cannot merge with another in\n" +
        "in the same move",

        "The goal is to get a tile with the value 2048\n" +
        "The game ends when there are no free slots and\n" +
        "no moves can be done"
    };
    /**
     * Indexed as TEXTO[idioma][fase]. Both languages have three texts, one for each of steps 0 to
     * 2.
     */
    private static final String[][] TEXTO=
    {
        TEXTO_ES, TEXTO_EN
    };
    /**
     * White RGBA clear color, applied in resume.
     */
    private static final float[] FONDO= { 1, 1, 1, 1 };
    
    private final Juego juego;
    private final Stage stage;
    private final Tablero4x4 tablero;
    private final Label label;
    private final Table tabla; 
    
    /**
     * Current step, from 0 to 2. It only grows, by one on each advancing tap.
     */
    private int fase;
    /**
     * True once the board has moved in the current step, so the next tap advances instead of
     * moving again.
     */
    private boolean cambiar;
    
    private final InputMultiplexer multiplexer;
    
    PantallaInstrucciones(final Juego juego)
    {
        this.juego= juego;
        stage= juego.graficos.stage;
        
        tablero= new Tablero4x4(juego.pantallaJuego, juego.graficos);
        // The demo board is built with the game screen and the shared graphics, and its slide time
        // is set to 1 before any demo move.
        tablero.setTiempoDeslizamiento(1);
        
        Label.LabelStyle estiloTexto= new Label.LabelStyle(juego.graficos.fuenteS, Color.BLACK);
        label= new Label("", estiloTexto);
        
        Label.LabelStyle estiloTitulo= new Label.LabelStyle(juego.graficos.fuenteM, Color.BLACK);
        // The title reuses the menu's instructions label for the current language, with a 2048
        // prefix.
        Label titulo= new Label("2048 - "+MenuPrincipal.BOTONES[juego.idioma][MenuPrincipal.INSTRUCCIONES], estiloTitulo);
        
        tabla= new Table();
        // Fills the stage so that the three rows (title, text and board) spread over the whole
        // screen.
        tabla.setFillParent(true);
        tabla.add(titulo).center().expand();
        tabla.row(); tabla.add(label).expand();
        tabla.row(); tabla.add(tablero).expand();
        
        fase= 0;
        cambiar= false;
        
        multiplexer= new InputMultiplexer();
        // Only this processor is registered, so touches reach the tutorial logic and not the stage
        // actors.
        multiplexer.addProcessor(getInputProcessor());
    }
    
    @Override
    public void render(float delta) 
    {
        // Clears with the color set in resume before acting and drawing the shared stage.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(delta);
        stage.draw();
    }

    @Override public void resize(int width, int height) 
    {
        juego.pantallaJuego.resize(width, height);
    }

    @Override
    public void show() 
    {
        // Takes input first, then empties the shared stage of the previous screen's actors and
        // adds this table.
        Gdx.input.setInputProcessor(multiplexer);
        stage.clear();
        stage.addActor(tabla);
        // Lays out the board and text for the current step before the first frame.
        actualizarFase();
        // Called directly so the white clear color is in place whenever the screen is shown.
        resume();
    }

    @Override public void resume() 
    {
        Gdx.gl.glClearColor(FONDO[0], FONDO[1], FONDO[2], FONDO[3]);
    }

    private void actualizarFase() 
    {
        // Empties the board first so that tiles from the previous step, including those moved by
        // the demo, do not remain.
        tablero.vaciar();
        label.setText(TEXTO[juego.idioma][fase]);
        if(fase == 0)
        {
            // Step 0 layout: three 2 tiles and one 4 tile.
            tablero.set(0, 3, Tablero._2);
            tablero.set(3, 3, Tablero._4);
            tablero.set(1, 2, Tablero._2);
            tablero.set(2, 0, Tablero._2);
        }
        else if(fase == 1)
        {
            // Step 1 layout: two 2 tiles and two 4 tiles, each pair sharing its second coordinate,
            // plus an 8, to go with the merge text.
            tablero.set(0, 3, Tablero._2);
            tablero.set(1, 3, Tablero._2);
            tablero.set(0, 0, Tablero._8);
            tablero.set(1, 0, Tablero._4);
            tablero.set(2, 0, Tablero._4);
        }
        else
        {
            // Step 2 shows the 2048 goal tile with a few others, and no move happens in this step.
            tablero.set(2, 1, Tablero._2048);
            tablero.set(1, 1, Tablero._128);
            tablero.set(2, 0, Tablero._2);
            tablero.set(2, 2, Tablero._4);
        }
    }
    
    private InputProcessor getInputProcessor()
    {
        return new InputProcessor()
        {
            @Override
            public boolean touchDown(int screenX, int screenY, int pointer, int button) 
            {
                // En las dos primeras fases, un toque mueve el tablero y el siguiente pasa de fase
                if(fase == 0 || fase == 1)
                {
                    // Trace: tap 1 in step 0 moves right and sets cambiar, and tap 2 goes to step
                    // 1 and resets the board. Taps 3 and 4 repeat this and reach step 2, and tap 5
                    // opens the game screen.
                    if(cambiar) 
                    { 
                        ++fase; 
                        actualizarFase();
                        cambiar= false;
                    }
                    else  
                    {
                        tablero.mover(Tablero.Direccion.DERECHA);
                        cambiar= true;
                    }
                }
                else juego.setScreen(juego.pantallaJuego);
                
                // Returning true marks every touch as handled, in every step.
                return true;
            }
            @Override public boolean mouseMoved(int screenX, int screenY) { return false; }
            @Override public boolean keyUp(int keycode) { return false; }
            @Override public boolean keyTyped(char character) { return false; }
            @Override public boolean keyDown(int keycode) { return false; }
            @Override public boolean scrolled(float amountX, float amountY) { return false; }
            @Override public boolean touchDragged(int screenX, int screenY, int pointer) { return false; }
            // touchUp also reports handled, while the other events return false and stay
            // unhandled.
            @Override public boolean touchUp(int screenX, int screenY, int pointer, int button) { return true; }
        };
    }

    @Override public void dispose() { }
    @Override public void hide() { }
    @Override public void pause() { }
}

/*
 * Red game-over dialog with a fixed label, chosen by language at construction, and an OK button
 * that reports the click to the receptor. mostrar sizes the table to its content, centers it on
 * the stage camera and adds it to the stage.
 */
package com.torvetro.Juego2048;

import com.torvetro.libs.libgdx.interfaces.MensajeReceptor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class DialogoGameOver extends Table 
{
    private static final float ROW_SPACE= 30;
    private static final float PAD= 30;
    private static final float PAD_BOTON= 20;
    private static final String TEXTO_ES= "GAME OVER";
    private static final String TEXTO_EN= "GAME OVER";
    /**
     * Language index 0 or 1 selects the entry. Any other value passed to the constructor throws.
     */
    private static final String[] TEXTO= 
    {
        TEXTO_ES, TEXTO_EN
    };
    
    DialogoGameOver(final int idioma, final Graficos g, final MensajeReceptor receptor)
    {
        super(g.skin);
        super.setColor(Color.RED);

        Label.LabelStyle ls= new Label.LabelStyle(g.fuenteM, Color.WHITE);
        Label label= new Label(TEXTO[idioma], ls);
        
        TextButton.TextButtonStyle tbs= new TextButton.TextButtonStyle(
                g.skin.getDrawable(AtlasUi.BOTON),
                g.skin.getDrawable(AtlasUi.BOTON_PULSADO),
                null, g.fuenteM);
        
        TextButton ok= new TextButton("OK", tbs);
        ok.addListener(new ClickListener()
        {
            @Override public void clicked(InputEvent event, float x, float y)
            {
                // Reports with the dialog as sender and no payload. Closing the dialog or reacting
                // to it is left to the receptor.
                receptor.enviar(DialogoGameOver.this, null);
                super.clicked(event, x, y);
            }
        });
        ok.setColor(Color.RED);
        ok.pad(PAD_BOTON);
        
        super.setBackground(g.skin.getDrawable(AtlasUi.FONDO_DIALOGO));
        super.pad(PAD);
        // The label takes spare space in its cell and is aligned left within it.
        super.add(label).expand().left();
        super.row().space(ROW_SPACE);
        super.add(ok).expand();
    }
    
    public void mostrar(Stage stage)
    {
        // Packing first gives the final width and height needed for centering. The position is the
        // camera center minus half the size on each axis.
        super.pack();
        super.setPosition(
                stage.getCamera().position.x-super.getWidth()/2, 
                stage.getCamera().position.y-super.getHeight()/2);
        stage.addActor(this);
    }
}

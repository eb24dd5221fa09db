/*
 * Green victory dialog with a headline chosen by language, followed by one button per entry in
 * that language's button list, each in its own row. Each button gets a BotonClickListener carrying
 * its index, this dialog and the receptor. VOLVER_A_JUGAR names index 0. mostrar packs the table,
 * centers it on the stage camera and adds it to the stage.
 */
package com.torvetro.Juego2048;

import com.torvetro.libs.libgdx.interfaces.MensajeReceptor;
import com.torvetro.libs.libgdx.scene2d.BotonClickListener;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public class DialogoVictoria extends Table 
{
    private static final float PAD= 30;
    private static final float PAD_BOTON= 20;
    private static final float ROW_SPACE= 30;
    private static final String TEXTO_ES= "GANASTE";
    private static final String TEXTO_EN= "YOU WIN";
    private static final String[] TEXTO=
    {
        TEXTO_ES, TEXTO_EN
    };
    private static final String[] BOTONES_ES=
    {
        "VOLVER A JUGAR", "SEGUIR JUGANDO"
    };
    private static final String[] BOTONES_EN=
    {
        "REPLAY","KEEP GOING"
    };
    /**
     * The outer index is the language, 0 for Spanish and 1 for English. The inner order fixes each
     * button's index: replay comes first and keep going second.
     */
    private static final String[][] BOTONES=
    {
        BOTONES_ES, BOTONES_EN
    };
    
    /**
     * Matches the position of the replay label in both button arrays.
     */
    public static final int VOLVER_A_JUGAR= 0;
    
    DialogoVictoria(final int idioma, final Graficos g, final MensajeReceptor receptor)
    {
        super(g.skin);
        super.setColor(Color.GREEN);

        Label.LabelStyle ls= new Label.LabelStyle(g.fuenteM, Color.WHITE);
        Label label= new Label(TEXTO[idioma], ls);
        
        TextButton.TextButtonStyle tbs= new TextButton.TextButtonStyle(
                g.skin.getDrawable(AtlasUi.BOTON),
                g.skin.getDrawable(AtlasUi.BOTON_PULSADO),
                null, g.fuenteM);
        
        super.setBackground(g.skin.getDrawable(AtlasUi.FONDO_DIALOGO));
        super.pad(PAD);
        super.add(label).expand().center();
        
        // Sized from the language's list, so adding a label adds a button with the next index.
        TextButton[] b= new TextButton[BOTONES[idioma].length];
        for(int i= 0; i<b.length; ++i)
        {
            b[i]= new TextButton(BOTONES[idioma][i], tbs);
            b[i].addListener(new BotonClickListener(i, this, receptor));
            b[i].pad(PAD_BOTON);
            // A new row before each button stacks the buttons one under another, with 30 units
            // between rows. fillX makes each button span its cell's width.
            super.row().space(ROW_SPACE);
            super.add(b[i]).expand().fillX().center();
            b[i].setColor(Color.GREEN);
        }
    }

    public void mostrar(Stage stage)
    {
        super.pack();
        super.setPosition(
                stage.getCamera().position.x-super.getWidth()/2, 
                stage.getCamera().position.y-super.getHeight()/2);
        stage.addActor(this);
    }
}

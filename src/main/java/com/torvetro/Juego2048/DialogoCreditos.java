/*
 * Builds a tinted credits dialog with a text label above an OK button, styled from the shared
 * Graficos skin and medium font. The text is picked by language index only when mostrar is called.
 * mostrar also sizes and centers the table on the stage camera and adds it to the stage. Pressing
 * OK reports to the receptor, with the dialog itself as sender.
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

public class DialogoCreditos extends Table 
{
    private static final float ROW_SPACE= 30;
    private static final float PAD= 30;
    private static final float PAD_BOTON= 20;
    private static final String CREDITOS_ES=
            "Programación:\n" +
            "   Example Studio\n" +
            "\n" +
            "Framework:\n" +
            "   LibGdx: libgdx.badlogics.com\n";
    private static final String CREDITOS_EN=
            "Programming:\n" +
            "   Example Studio\n" +
            "\n" +
            "Framework:\n" +
            "   LibGdx: libgdx.badlogics.com\n";
    /**
     * Indexed by language: 0 gives the Spanish text and 1 the English. mostrar accepts no other
     * index.
     */
    private static final String[] CREDITOS= 
    {
        CREDITOS_ES, CREDITOS_EN
    };
    
    private final Label creditos;
    
    DialogoCreditos(final Graficos g, final MensajeReceptor receptor)
    {
        super(g.skin);
        super.setColor(PantallaJuego.ROJO, PantallaJuego.VERDE, PantallaJuego.AZUL, 1);
        
        Label.LabelStyle ls= new Label.LabelStyle(g.fuenteM, Color.WHITE);
        // Starts empty and mostrar fills it, so the label's size is unknown until then.
        creditos= new Label("", ls);
        
        TextButton.TextButtonStyle tbs= new TextButton.TextButtonStyle(
                g.skin.getDrawable(AtlasUi.BOTON),
                g.skin.getDrawable(AtlasUi.BOTON_PULSADO),
                null, g.fuenteM);
        
        TextButton ok= new TextButton("OK", tbs);
        ok.addListener(new ClickListener()
        {
            @Override public void clicked(InputEvent event, float x, float y)
            {
                // Sends the dialog itself and a null payload, so the receptor can tell which
                // dialog was confirmed. The dialog does not remove itself here.
                receptor.enviar(DialogoCreditos.this, null);
                super.clicked(event, x, y);
            }
        });
        ok.pad(PAD_BOTON);
        
        super.setBackground(g.skin.getDrawable(AtlasUi.FONDO_DIALOGO));
        super.pad(PAD);
        super.add(creditos);
        super.row().space(ROW_SPACE);
        super.add(ok).expand();
    }
    
    public void mostrar(Stage stage, int idioma)
    {
        creditos.setText(CREDITOS[idioma]);
        
        // pack must run after setText so that getWidth and getHeight reflect the new text. For
        // example, a 300x200 dialog with the camera at (240,400) lands at (90,300), which centers
        // it.
        super.pack();
        super.setPosition(
                stage.getCamera().position.x-super.getWidth()/2, 
                stage.getCamera().position.y-super.getHeight()/2);
        stage.addActor(this);
    }
}

/*
 * Dialog that lists the best scores for the 4x4 and 5x5 modes in a two-column table, with an OK
 * button spanning both columns below. The caller fills the score labels through setRecords and
 * then calls mostrar. mostrar packs the table, centers it on the stage camera and adds the dialog.
 * OK reports to the receptor, with the dialog as sender.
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

public class DialogoRecords extends Table 
{
    private static final float ROW_SPACE_0= 30;
    private static final float ROW_SPACE_1= 30;
    private static final float PAD= 30;
    private static final float PAD_BOTON= 20;

    /**
     * The value cells start empty and only setRecords fills them. Call it before mostrar so the
     * packed size fits the numbers.
     */
    private final Label valor4x4;
    private final Label valor5x5;
    
    DialogoRecords(final Graficos g, final MensajeReceptor receptor)
    {
        super(g.skin);
        super.setColor(PantallaJuego.ROJO, PantallaJuego.VERDE, PantallaJuego.AZUL, 1);

        Label.LabelStyle ls= new Label.LabelStyle(g.fuenteM, Color.WHITE);
        Label record4x4= new Label("RECORD 4x4 : ", ls);
        Label record5x5= new Label("RECORD 5x5 : ", ls);
        valor4x4= new Label("", ls);
        valor5x5= new Label("", ls);

        TextButton.TextButtonStyle tbs= new TextButton.TextButtonStyle(
                g.skin.getDrawable(AtlasUi.BOTON),
                g.skin.getDrawable(AtlasUi.BOTON_PULSADO),
                null, g.fuenteM);
        
        TextButton ok= new TextButton("OK", tbs);
        ok.addListener(new ClickListener()
        {
            @Override public void clicked(InputEvent event, float x, float y)
            {
                receptor.enviar(DialogoRecords.this, null);
                super.clicked(event, x, y);
            }
        });
        ok.pad(PAD_BOTON);
        
        super.setBackground(g.skin.getDrawable(AtlasUi.FONDO_DIALOGO));
        super.pad(PAD);
        super.add(record4x4).expand().left();
        super.add(valor4x4).expand();
        super.row().space(ROW_SPACE_0);
        super.add(record5x5).expand().left();
        super.add(valor5x5).expand();
        super.row().space(ROW_SPACE_1);
        // colspan(2) lets the single button sit under both the title column and the value column.
        super.add(ok).colspan(2).expand();
    }
    
    // records[0]: modo 4x4, records[1]: modo 5x5
    public void setRecords(final long[] records)
    {
        valor4x4.setText(Long.toString(records[0]));
        valor5x5.setText(Long.toString(records[1]));
    }
    
    public void mostrar(Stage stage)
    {
        // Sizes the table to its cells, then subtracts half of each dimension from the camera
        // center to center the dialog.
        super.pack();
        super.setPosition(
                stage.getCamera().position.x-super.getWidth()/2, 
                stage.getCamera().position.y-super.getHeight()/2);
        stage.addActor(this);
    }
}

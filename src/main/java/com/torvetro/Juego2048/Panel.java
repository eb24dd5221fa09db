/*
 * Two-row table that shows a caption in the small dark-gray font over a value in the medium white
 * font, on the panel drawable. Both texts start empty and are replaced through setTitulo and
 * setValor.
 */
package com.torvetro.Juego2048;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class Panel extends Table 
{
    private final Label titulo;
    private final Label valor;
    
    Panel(final Graficos g)
    {
        super.setBackground(g.skin.getDrawable(AtlasUi.PANEL));
        
        Label.LabelStyle estiloTitulo= new Label.LabelStyle(g.fuenteS, Color.DARK_GRAY);
        Label.LabelStyle estiloValor= new Label.LabelStyle(g.fuenteM, Color.WHITE);
        titulo= new Label("", estiloTitulo);
        valor= new Label("", estiloValor);
        
        super.add(titulo).center();
        super.row();
        super.add(valor).center();
    }
    
    public void setTitulo(final String titulo)
    {
        this.titulo.setText(titulo);
    }
    
    public void setValor(final String valor)
    {
        this.valor.setText(valor);
    }
}

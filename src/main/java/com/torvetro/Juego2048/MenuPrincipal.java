/*
 * Main menu built on the Menu base class. It picks the label list for the language and supplies a
 * style with the skin's button drawables, the medium font, the spacing and the receptor for button
 * events. The int constants are positions within the label lists.
 */
package com.torvetro.Juego2048;

import com.torvetro.libs.libgdx.interfaces.MensajeReceptor;
import com.torvetro.libs.libgdx.scene2d.Menu;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

class MenuPrincipal extends Menu
{
    private static final String[] BOTONES_ES=
    {
        "RECORDS",
        "INSTRUCCIONES",
        "MODO 4X4",
        "MODO 5X5",
        "COMPARTIR",
        "CREDITOS",
        "POLÍTICA PRIVACIDAD",
        "SALIR DEL MENU",
    };
    private static final String[] BOTONES_EN=
    {
        "RECORDS",
        "HOW TO PLAY",
        "MODE 4X4",
        "MODE 5X5",
        "SHARE",
        "CREDITS",
        "PRIVACY POLICY",
        "EXIT MENU",
    };
    
    /**
     * Both lists hold eight labels in the same order, so one index means the same option in either
     * language. The last one, exit, has no constant.
     */
    static final String[][] BOTONES=
    {
        BOTONES_ES, BOTONES_EN
    };
    
    static final int RECORDS= 0;
    /**
     * PantallaInstrucciones uses this index to build its title from BOTONES.
     */
    static final int INSTRUCCIONES= 1;
    static final int MODO_4X4= 2;
    static final int MODO_5X5= 3;
    static final int COMPARTIR= 4;
    static final int CREDITOS= 5;
    static final int PRIVACIDAD= 6;
    
    private static Menu.Estilo getEstilo(final Graficos g, final MensajeReceptor receptor)
    {
        Menu.Estilo estilo= new Menu.Estilo();
        
        estilo.expandBotones= true;
        estilo.fillBotones= true;
        estilo.fondo= g.skin.getDrawable(AtlasUi.FONDO_DIALOGO);
        estilo.receptor= receptor;
        
        estilo.tbs= new TextButton.TextButtonStyle(
            g.skin.getDrawable(AtlasUi.BOTON),
            g.skin.getDrawable(AtlasUi.BOTON_PULSADO),
            null, g.fuenteM);
        
        // Spacing in stage units: 20 between rows, 40 around the table and 20 inside each button.
        estilo.rowSpace= 20;
        estilo.padTabla= 40;
        estilo.padBoton= 20;
        
        return estilo;
    }

    MenuPrincipal(final int idioma, final Graficos g, final MensajeReceptor receptor)
    {
        super(MenuPrincipal.BOTONES[idioma], MenuPrincipal.getEstilo(g, receptor));
        super.setColor(PantallaJuego.ROJO, PantallaJuego.VERDE, PantallaJuego.AZUL, 1);
    }
}

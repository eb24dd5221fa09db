/*
 * Game entry point that stores the platform services handed over by the launcher. On create it
 * reads the language, gets the shared Graficos and shows the game screen. dispose releases the
 * screen before the graphics it draws with.
 */
package com.torvetro.Juego2048;

import com.torvetro.libs.libgdx.admob.Interstitial;
import com.torvetro.libs.libgdx.compartir.Compartir;
import com.torvetro.libs.libgdx.idioma.Idioma;
import com.torvetro.libs.libgdx.masTorvetro.MasTorvetro;
import com.badlogic.gdx.Game;

public class Juego extends Game
{
	PantallaJuego pantallaJuego;
        public int idioma;
	public Graficos graficos;
        
        Compartir compartir;
        Interstitial interstitial;
        MasTorvetro masTorvetro;
        Privacidad privacidad;
        
        public Juego(final Compartir compartir,  final Interstitial interstitial, final MasTorvetro masTorvetro, final Privacidad privacidad)
        {
            super();
            this.compartir= compartir;
            this.interstitial= interstitial;
            this.masTorvetro= masTorvetro;
            this.privacidad= privacidad;
        }
	
	@Override public void create () 
	{
            idioma= Idioma.getIdioma();
            // Assigned before PantallaJuego is built, so anything that reads juego.graficos during
            // that construction finds it set.
            graficos= Graficos.getGraficos();
            pantallaJuego= new PantallaJuego(this);
            super.setScreen(pantallaJuego);
	}
        
        @Override public void dispose() 
        {
            // Graficos disposes the shared stage, so the screen is disposed first.
            pantallaJuego.dispose();
            graficos.dispose();
            super.dispose();
        }
}

/*
 * Board with five columns and five rows, built from the 5x5 atlas that Graficos's asset manager
 * must already hold loaded.
 */
package com.torvetro.Juego2048;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

class Tablero5x5 extends Tablero {
	private final static int COLUMNAS = 5;
	private final static int FILAS = 5;
	private final static String ATLAS = Graficos.ATLAS_5x5;
	
	Tablero5x5(PantallaJuego pantallaJuego, Graficos graficos) {
		super(pantallaJuego, graficos.manager.get(ATLAS, TextureAtlas.class), COLUMNAS, FILAS);
	}
}

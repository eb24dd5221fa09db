/*
 * Board with four columns and four rows, built from the 4x4 atlas that Graficos's asset manager
 * must already hold loaded.
 */
package com.torvetro.Juego2048;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

class Tablero4x4 extends Tablero {
	private final static int COLUMNAS = 4;
	private final static int FILAS = 4;
	private final static String ATLAS = Graficos.ATLAS_4x4;
	
	Tablero4x4(PantallaJuego pantallaJuego, Graficos graficos) {
		super(pantallaJuego, graficos.manager.get(ATLAS, TextureAtlas.class), COLUMNAS, FILAS);
	}
}

package com.torvetro.Juego2048;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

class Tablero5x5 extends Tablero {
	private final static int COLUMNAS = 5;
	private final static int FILAS = 5;
	private final static String ATLAS = "graficos/atlas5x5.pack";
	
	Tablero5x5(PantallaJuego pantallaJuego, Graficos graficos) {
		// The atlas must already be loaded in the asset manager.
		super(pantallaJuego, graficos.manager.get(ATLAS, TextureAtlas.class), COLUMNAS, FILAS);
	}
}

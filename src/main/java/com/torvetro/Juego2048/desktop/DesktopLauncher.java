package com.torvetro.Juego2048.desktop;

import com.torvetro.Juego2048.Juego;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Arranca el juego en una ventana de escritorio. Sin servicios de plataforma: el juego omite los
 * que son null.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("2048");
		config.setWindowedMode(480, 800);
		new Lwjgl3Application(new Juego(null, null, null, null), config);
	}
}

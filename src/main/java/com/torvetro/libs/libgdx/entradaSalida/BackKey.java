package com.torvetro.libs.libgdx.entradaSalida;

import com.torvetro.libs.libgdx.interfaces.MensajeReceptor;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;

/**
 * Tecla back de Android (Escape en escritorio). Al pulsarla envía (this, TRUE) al receptor y al
 * soltarla (this, FALSE). Las demás teclas no se tratan.
 */
public class BackKey extends InputAdapter {
	private final MensajeReceptor receptor;

	public BackKey(MensajeReceptor receptor) {
		this.receptor = receptor;
		// Android no cierra la actividad con la tecla back: la recibe el juego.
		Gdx.input.setCatchKey(Keys.BACK, true);
	}

	@Override
	public boolean keyDown(int keycode) {
		return enviar(keycode, Boolean.TRUE);
	}

	@Override
	public boolean keyUp(int keycode) {
		return enviar(keycode, Boolean.FALSE);
	}

	private boolean enviar(int keycode, Boolean pulsada) {
		if (keycode != Keys.BACK && keycode != Keys.ESCAPE) {
			return false;
		}
		receptor.enviar(this, pulsada);
		return true;
	}

	/**
	 * Devuelve la tecla back al sistema.
	 */
	public void dispose() {
		Gdx.input.setCatchKey(Keys.BACK, false);
	}
}

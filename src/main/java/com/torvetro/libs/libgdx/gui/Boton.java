/*
 * Implements a touch button for libGDX input: it holds up to three state sprites kept at a shared
 * size and center, and hit-tests touches after converting them with Graficos.screenACamara. It
 * remembers which pointer pressed it, so only that pointer's release ends the press. It reports
 * press and release to an optional MensajeReceptor as (button, true) and (button, false). dibujar
 * picks the sprite for the current enabled and pressed state, and the button must be registered as
 * an InputProcessor for touches to reach it.
 */
package com.torvetro.libs.libgdx.gui;

import com.torvetro.libs.libgdx.graficos.Graficos;
import com.torvetro.libs.libgdx.interfaces.MensajeReceptor;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public class Boton implements InputProcessor {
	/**
	 * Private copy of the style's fields; the sprite objects themselves are the same ones the
	 * caller's style refers to.
	 */
	private final Estilo				estilo;
	/**
	 * Sprites in the order not pressed, pressed, disabled; null entries are skipped when sizing
	 * and placing.
	 */
	private final Sprite[]				sprites;
	private float						ancho;
	private float						alto;
	/**
	 * x and y are the button's center, not a corner, in the same units as the camera viewport.
	 */
	private float						x;
	private float						y;
	private boolean						pulsado;
	private boolean						visible;
	private boolean						habilitado;
	/**
	 * Pointer index that pressed the button, or -1 while it is not pressed.
	 */
	private int							dedo;	
	private final Vector2				vector2Aux;

	public static class Estilo	{
		public MensajeReceptor 		receptor;
		public OrthographicCamera 	camara;
		public Sprite 				spritePulsado;
		public Sprite 				spriteNoPulsado;
		public Sprite 				spriteInhabilitado;
		public boolean 				multiTouch;
	}
	
	public Boton(Estilo estilo) {
		this.estilo = new Estilo();
		this.estilo.receptor = estilo.receptor;
		this.estilo.camara = estilo.camara;
		this.estilo.spritePulsado = estilo.spritePulsado;
		this.estilo.spriteNoPulsado = estilo.spriteNoPulsado;
		this.estilo.spriteInhabilitado = estilo.spriteInhabilitado;
		this.estilo.multiTouch = estilo.multiTouch;
		this.sprites = new Sprite[] {	this.estilo.spriteNoPulsado, 
										this.estilo.spritePulsado, 
										this.estilo.spriteInhabilitado };
		this.pulsado = false;
		this.visible = true;
		this.habilitado = true;
		this.dedo = -1;
		// The first non-null sprite gives the initial size
		int i = 0 ;
		while (i < sprites.length && sprites[i] == null)	{
			i++;
		}
		if (i < sprites.length) {
			setAnchoAlto(sprites[i].getWidth(), sprites[i].getHeight());
		} else {
			// With no sprites the size is 0x0, so only a touch that maps exactly onto the center
			// can hit.
			setAnchoAlto(0, 0);
		}
		setCentro(0, 0);
		vector2Aux = new Vector2(); 
	}

	public void dibujar(SpriteBatch spriteBatch) {
		if (!visible) {
			return;
		}
		if (habilitado) {
			// If the sprite for the current state is null, nothing is drawn for that frame.
			if (pulsado && estilo.spritePulsado != null)	{
				estilo.spritePulsado.draw(spriteBatch);
				return;
			}
			if (!pulsado && estilo.spriteNoPulsado != null)	{
				estilo.spriteNoPulsado.draw(spriteBatch);
				return;
			}
		} else {
			if (estilo.spriteInhabilitado != null) {
				estilo.spriteInhabilitado.draw(spriteBatch);
			}
		}
	}

	public boolean estaPulsado() {
		return pulsado;
	}

	public boolean esVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean estaHabilitado() {
		return habilitado;
	}

	public void setHabilitado(boolean habilitado) {
		this.habilitado = habilitado;
	}

	public void setCentro(float x, float y) {
		this.x = x;
		this.y = y;
		for (int i = 0; i < sprites.length; i++) {
			if (sprites[i] != null)		{
				sprites[i].setCenter(x, y);
			}
		}
	}

	public float getCentroX() {
		return x;
	}

	public float getCentroY() {
		return y;
	}

	public void setAnchoAlto(float ancho, float alto) {
		this.ancho = ancho;
		this.alto = alto;
		for (int i = 0; i < sprites.length; i++) {
			if (sprites[i] != null) {
				sprites[i].setSize(ancho, alto);
				// Sprite.setSize keeps the bottom-left corner fixed, so the center is applied
				// again after resizing.
				sprites[i].setCenter(x, y);
			}
		}
	}

	public float getAncho() {
		return ancho;
	}

	public float getAlto() {
		return alto;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int dedo, int button) {
		if (habilitado && visible) {
			// Without multiTouch only pointer 0, the first finger, may press the button.
			if (!estilo.multiTouch && dedo > 0)		{
				return false;
			}
			Graficos.screenACamara(estilo.camara, screenX, screenY, vector2Aux);				
			// Inclusive hit test on the box around the center. For example, with center (0,0),
			// size 100x50 and a touch mapped to (40,-30), the bottom edge is at -25 and -25 > -30,
			// so the touch misses.
			if (x - ancho / 2 > vector2Aux.x 	|| 
				x + ancho / 2 < vector2Aux.x 	|| 
				y - alto / 2 > vector2Aux.y 	|| 
				y + alto / 2 < vector2Aux.y) {
				return false;
			}
			this.dedo = dedo;
			this.pulsado = true;
			if (estilo.receptor != null) {
				estilo.receptor.enviar(this, true);
			}
			// Returning true marks the touch as handled, so later processors in an input
			// multiplexer do not receive it.
			return true;
		}
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// The release may happen anywhere on screen; only the pointer that pressed matters, and
		// dragging is not tracked.
		if (pulsado && pointer == dedo) {
			pulsado = false;
			dedo = -1;
			if (estilo.receptor != null) {
				estilo.receptor.enviar(this, false);
			}
			return true;
		} 
		return false;
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

}

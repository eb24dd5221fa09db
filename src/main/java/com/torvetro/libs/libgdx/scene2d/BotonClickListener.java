/*
 * Scene2d click listener that forwards each click to a MensajeReceptor as the parent object and
 * the button's integer id, then lets ClickListener finish its own handling.
 */
package com.torvetro.libs.libgdx.scene2d;

import com.torvetro.libs.libgdx.interfaces.MensajeReceptor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class BotonClickListener extends ClickListener {
	private final int id;
	private final MensajeReceptor receptor;
	private final Object padre;
	
	public BotonClickListener(int id, Object padre, MensajeReceptor receptor) {
		this.id 		= id;
		this.padre 		= padre;
		this.receptor 	= receptor;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		receptor.enviar(padre, id);
		super.clicked(event, x, y);
	}
}

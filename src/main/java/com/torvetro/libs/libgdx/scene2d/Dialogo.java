/*
 * Builds a scene2d table that holds a message label above a set of text buttons, laid out in one
 * row or one per row. Every button reports its index and this dialog to a shared MensajeReceptor.
 * Styling comes from an Estilo filled in by subclasses in this package, since both constructors
 * are package-private. mostrar sizes the table and centers it on the stage camera before adding
 * it.
 */
package com.torvetro.libs.libgdx.scene2d;

import com.torvetro.libs.libgdx.interfaces.MensajeReceptor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class Dialogo extends Table {

	public static class Estilo {
		public	 Label.LabelStyle 	ls; public int 	labelAlign;
		public	 TextButton.TextButtonStyle 	tbs;
		public  float 				row_space;
		public  float 				pad_tabla;
				/**
				 * Package-private, so only code in this package can set it; otherwise it stays at
				 * its default of 0.
				 */
				float 				pad_celda;
		public  float 				pad_boton;
		public  Drawable 			fondo;
		public  boolean 			expandBotones;
		public  boolean 			fillBotones;
		public  boolean 			botonesVerticales = false;

		Estilo() {}
	}
	
	private final Label			label;
	private final TextButton[] 	buttons;		
	
	Dialogo(String 		texto, 
			String[]	textos,
			Estilo		estilo,
			MensajeReceptor receptor) {
		label = new Label(texto, estilo.ls);
		label.setAlignment(estilo.labelAlign);
		buttons = new TextButton[textos.length];
		for (int i = 0; i < buttons.length;  i++)	{
			buttons[i] = new TextButton(textos[i], estilo.tbs);
			buttons[i].addListener(new BotonClickListener(i, this, receptor));
			buttons[i].pad(estilo.pad_boton);
		}
		// The label spans as many columns as there are buttons, so it covers the whole horizontal
		// button row.
		super.add(label).colspan(buttons.length).pad(estilo.pad_celda);
		super.row().space(estilo.row_space);
		for (TextButton button: buttons) {
			super.add(button).expand(estilo.expandBotones, estilo.expandBotones)
			                 .fill(estilo.fillBotones)
			                 .pad(estilo.pad_celda);
			if (estilo.botonesVerticales)
				super.row();
		}			
		super.background(estilo.fondo);
		super.pad(estilo.pad_tabla);
	}

	@Override
	public void setColor(Color color) {
		// The buttons get the same color so that a tint or fade applied to the dialog reaches them
		// as well.
		super.setColor(color);
		for (TextButton button: buttons)
			button.setColor(color);
	}
	
	@Override
	public void setColor(float r, float g, float b, float a) {
		super.setColor(r, g, b, a);
		for (TextButton button: buttons)
			button.setColor(r, g, b, a);
	}
	
	public void setTexto(String texto) {
		label.setText(texto);
	}
	
	public void mostrar(Stage stage) {
		super.pack();
		// The camera position is the view center, so subtracting half the packed size centers the
		// dialog on screen.
		setPosition(stage.getCamera().position.x - getWidth()  / 2, 
		        	stage.getCamera().position.y - getHeight() / 2);
		stage.addActor(this);
	}
	
}

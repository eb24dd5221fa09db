/*
 * Builds a scene2d table of text buttons, one per row, and each button reports the menu and its
 * own index to the style's MensajeReceptor when clicked. The constructor packs the table and
 * centers it on the origin. mostrar repacks it and centers it on the stage camera before adding
 * it. Buttons are fetched back by index from the table's children.
 */
package com.torvetro.libs.libgdx.scene2d;

import com.torvetro.libs.libgdx.interfaces.MensajeReceptor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class Menu extends Table  {
		
	public static class Estilo 	{
		public	 TextButton.TextButtonStyle 	tbs;
		public  MensajeReceptor 	receptor;
		public  float 				rowSpace;
		public  float 				padTabla;
		public  float 				padCelda;
		public  float 				padBoton;
		public  Drawable 			fondo;
		public  boolean 			expandBotones;
		public  boolean 			fillBotones;
	}
	
	
	public Menu(String[] textos, Estilo estilo) {
		super.background(estilo.fondo);
		super.pad(estilo.padTabla);
		TextButton[] buttons = new TextButton[textos.length];
		for (int n = 0; n < buttons.length; n++) {
			buttons[n] = new TextButton(textos[n], estilo.tbs);
			buttons[n].pad(estilo.padBoton);
			buttons[n].addListener(new BotonClickListener(n, this, estilo.receptor));
		}
		
		for (int n = 0; n < buttons.length; n++) {
			super.add(buttons[n]).expand(estilo.expandBotones, estilo.expandBotones)
				                 .fill(estilo.fillBotones)
				                 .pad(estilo.padCelda);
			// Starting a new row after every button puts each button on its own line, with
			// rowSpace as the spacing for the next row's cells.
			super.row().space(estilo.rowSpace);
		}	
		super.pack();
		super.setPosition(-super.getWidth() / 2, -super.getHeight() / 2);
	}
	
	public void mostrar(Stage stage) {
		pack();
		setPosition(stage.getCamera().position.x - getWidth()  / 2, 
		        	stage.getCamera().position.y - getHeight() / 2);
		stage.addActor(this);
	}
	
	/**
	 * The children are only the buttons, in the order they were added, so child indice is the
	 * button with that index; getBoton relies on the same order.
	 */
	public void setTextoBoton(int indice, String texto) {
		((TextButton)super.getChildren().items[indice]).setText(texto);
	}
		
	public TextButton getBoton(int indice) {		
		return (TextButton)super.getChildren().items[indice];		 
	}
}

/*
 * Specializes Dialogo into a dialog with any number of side-by-side buttons, each reporting its
 * array index, styled from skin drawables and two fonts with fixed spacing.
 */
package com.torvetro.libs.libgdx.scene2d;

import com.torvetro.libs.libgdx.interfaces.MensajeReceptor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;

public class Dialogo2H extends Dialogo {
	/**
	 * Spacing in stage units: 50 between the label and the button row, 40 around the table's
	 * content and 10 inside each button.
	 */
	private static final float 	ROW_SPACE 		= 50;
	private static final float 	PAD_TABLA 		= 40;
	private static final float 	PAD_BOTON		= 10;
	
	public Dialogo2H(String 		texto,
				   	String[]		textosBotones,
					Skin 			skin,
					String 			nombreFondo,
					String 			nombreBotonUp,
					String 			nombreBotonDown,
					BitmapFont 		labelFont,
					BitmapFont 		buttonFont,
					MensajeReceptor receptor) {
		// The style comes from a static helper because it is needed as an argument to the
		// superclass constructor, before any instance method can be called.
		super(texto, textosBotones, getEstilo(skin, nombreFondo, nombreBotonUp, nombreBotonDown, labelFont, buttonFont), receptor);
		
	}
	
	private static Estilo getEstilo(Skin 		skin, 
		    						String 		nombreFondo,
		    						String 		nombreBotonUp,
									String 		nombreBotonDown,
									BitmapFont 	labelFont,
									BitmapFont 	buttonFont) {
		// pad_celda is not set and stays 0, so the cells add no extra padding; the label text is
		// white and centered.
		Estilo est = new Estilo();
		est.botonesVerticales	= false;
		est.expandBotones 		= true;
		est.fillBotones 		= true;
		est.fondo 				= skin.getDrawable(nombreFondo);
		est.labelAlign			= Align.center;
		est.ls 					= new Label.LabelStyle(labelFont, Color.WHITE);
		est.tbs 				= new TextButton.TextButtonStyle(skin.getDrawable(nombreBotonUp), 
														skin.getDrawable(nombreBotonDown), 
														null, 
														buttonFont);
	
		est.row_space 			= ROW_SPACE;
		est.pad_tabla 			= PAD_TABLA;
		est.pad_boton			= PAD_BOTON;
		
		return est;
	}
}

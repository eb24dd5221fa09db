/*
 * Specializes Dialogo into a one-button dialog: the single button text is wrapped in an array, so
 * the receptor always gets index 0, and the style is built from skin drawables and two fonts.
 */
package com.torvetro.libs.libgdx.scene2d;

import com.torvetro.libs.libgdx.interfaces.MensajeReceptor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;

public class Dialogo1 extends Dialogo {
	private static final float 	ROW_SPACE = 50;
	
	public Dialogo1(String 			texto,
				    String 			textoBoton,
					Skin 			skin,
					String 			nombreFondo,
					String 			nombreBotonUp,
					String 			nombreBotonDown,
					BitmapFont 		labelFont,
					BitmapFont 		buttonFont,
					MensajeReceptor receptor) {
		// getEstilo is static because the style must exist before the superclass constructor runs,
		// and no instance method may be called before super.
		super(texto, new String[]{ textoBoton }, getEstilo(skin, nombreFondo, nombreBotonUp, nombreBotonDown, labelFont, buttonFont), receptor);
		
	}
	
	private static Estilo getEstilo(Skin 		skin, 
								    String 		nombreFondo,
									String 		nombreBotonUp,
									String 		nombreBotonDown,
									BitmapFont 	labelFont,
									BitmapFont 	buttonFont) {
		// Row spacing is the only padding value set; pad_tabla, pad_boton and pad_celda stay 0,
		// and the label text is white and centered.
		Estilo est = new Estilo();
		est.botonesVerticales = false;
		est.expandBotones 	= true;
		est.fillBotones 	= true;
		est.fondo 			= skin.getDrawable(nombreFondo);
		est.labelAlign		= Align.center;
		est.ls 				= new Label.LabelStyle(labelFont, Color.WHITE);
		est.tbs 			= new TextButton.TextButtonStyle(skin.getDrawable(nombreBotonUp), 
													skin.getDrawable(nombreBotonDown), 
													null, 
													buttonFont);

		est.row_space 		= ROW_SPACE;
		return est;
	}
}

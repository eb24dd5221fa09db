/*
 * Maps a screen pixel position to an offset from the viewport center in world units, with y
 * pointing up. One overload reads the viewport size from an orthographic camera, and the other
 * takes the width and height directly.
 */
package com.torvetro.libs.libgdx.graficos;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;

public class Graficos {

	/**
	 * The result is written into the passed vector, which is also returned, so callers can reuse
	 * one instance.
	 */
	public static Vector2 screenACamara(OrthographicCamera 	camara,
											    int 			x,
										   		int 			y,
										   		Vector2		 	vector) 
	{
		// Example: on an 800x480 screen with an 800x480 viewport, pixel (400, 0) gives fractions
		// 0.5 and 0, so the result is (0, 240); the camera position is not added.
		float fraccionX = (float)x / Gdx.graphics.getWidth();
		float fraccionY = (float)y / Gdx.graphics.getHeight(); 
		vector.x = camara.viewportWidth * (fraccionX - .5f);
		vector.y = camara.viewportHeight * (.5f - fraccionY);
		return vector;
	}
	
	public static Vector2 screenACamara(float 			ancho,
										 float 			alto,
										int 			x,
										int 			y,
										Vector2		 	vector) 
	{
		float fraccionX = (float)x / Gdx.graphics.getWidth();
		float fraccionY = (float)y / Gdx.graphics.getHeight(); 
		vector.x = ancho * (fraccionX - .5f);
		vector.y = alto * (.5f - fraccionY);
		return vector;
	}

}

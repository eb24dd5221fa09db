/*
 * Declares one operation for sharing a text under a given title.
 */
package com.torvetro.libs.libgdx.compartir;

public interface Compartir {	
	
	void compartirTexto(String titulo, String texto);		
}

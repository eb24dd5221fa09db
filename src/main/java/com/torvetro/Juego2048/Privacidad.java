/*
 * Declares one no-argument, no-result callback, with no implementation in this file.
 */
package com.torvetro.Juego2048;

public interface Privacidad {
	void mostrar();
}

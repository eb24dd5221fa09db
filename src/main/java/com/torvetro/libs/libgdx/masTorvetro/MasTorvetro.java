/*
 * Declares an action to show more content, along with two constant link strings: one uses the
 * market scheme and one is a web address.
 */
package com.torvetro.libs.libgdx.masTorvetro;

public interface MasTorvetro {
	String TORVETRO_MARKET = "market://search?q=pub:ExampleDev";
	String TORVETRO_HTTP   = "https://play.google.com/store/apps/developer?id=ExampleDev";
	
	void mostrar();
}

/*
 * Callback through which a widget reports an event as its sender and a payload of any type, such
 * as Boton's boolean or a button index.
 */
package com.torvetro.libs.libgdx.interfaces;

public interface MensajeReceptor {

	void enviar(Object emisor, Object datos);

}

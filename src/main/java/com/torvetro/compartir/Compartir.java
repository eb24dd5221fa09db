/*
 * Declares one void method that takes a subject string and a text string.
 */
package com.torvetro.compartir;

public interface Compartir {

    void compartirTexto(String subject, String text);

}

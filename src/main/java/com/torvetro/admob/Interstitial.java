/*
 * Declares one operation, mostrar, which takes no arguments and returns nothing.
 */
package com.torvetro.admob;

public interface Interstitial {

    void mostrar();

}

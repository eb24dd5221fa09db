/*
 * Contract for full-screen ads: cargar fetches one, mostrar displays it.
 */
package com.torvetro.libs.libgdx.admob;

public interface Interstitial {
    void cargar();

    /**
     * InterstitialAndroid's version does nothing until a load has succeeded.
     */
    void mostrar();
}

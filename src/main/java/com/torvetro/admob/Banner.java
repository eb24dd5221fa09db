/*
 * Declares what a banner implementation must supply: an int color and a visibility flag with
 * getters and setters, four int edge values, width and height, a reload call, and load-state and
 * test-device checks.
 */
package com.torvetro.admob;

public interface Banner {

    public abstract void setColorFondo(int color);

    public abstract int getColorFondo();

    public abstract boolean getVisible();

    public abstract void setVisible(boolean visible);

    int getArriba();

    int getDerecha();

    int getAbajo();

    int getIzquierda();

    int getAncho();

    int getAlto();

    void recargar();

    boolean estaCargado();

    boolean esDispositivoPrueba();
}

package com.torvetro.libs.libgdx.admob;

/**
 * Interfaz que define los métodos necesarios para que una clase se
 * administre como banner.
 */
public interface Banner {
    /**
     * Establece si el anuncio es visible o no.
     * @param visible Si es verdadero, se muestra, de lo contrario, no es
     *                visible.
     */
    void setVisible(boolean visible);

    /**
     * Obtiene una variable que indica si el banner es visible o no.
     * @return Verdadero si es visible, falso si no lo es.
     */
    boolean getVisible();

    /**
     * Recarga el banner.
     */
    void recargar();

    /**
     * Obtiene una variable que indica si el banner se ha cargado o no.
     * @return Verdadero si se ha cargado, falso de lo contrario.
     */
    boolean estaCargado();

    /**
     * Indica si el dispositivo está configurado como dispositivo de prueba
     * de anuncios.
     * @return Verdadero si está configurado como dispositivo de prueba, falso
     * de lo contrario.
     */
    boolean esDispositivoPrueba();

    /**
     * Establece el color de fondo del banner (solo visible si hay espacio
     * entre el borde del gadget y el anuncio).
     * @param p_Color Número que indica el color de fondo del anuncio.
     */
    void setColorFondo(int p_Color);

    /**
     * Obtiene el color de fondo del banner.
     * @return Número que indica el color de fondo del anuncio.
     */
    int getColorFondo();

    /**
     * Retorna el ancho del banner.
     * @return Número que indica el ancho del banner.
     */
    int getAncho();

    /**
     * Retorna el alto del banner.
     * @return Número que indica el alto del banner.
     */
    int getAlto();


    /**
     * Retorna el extremo izquierdo del banner.
     * @return Número que indica el extremo izquierdo del banner.
     */
    int getIzquierda();

    /**
     * Retorna el extremo inferior del banner.
     * @return Número que indica el extremo inferior del banner.
     */
    int getAbajo();

    /**
     * Retorna el extremo derecho del banner.
     * @return Número que indica el extremo derecho del banner.
     */
    int getDerecha();

    /**
     * Retorna el extremo superior del banner.
     * @return Número que indica el extremo superior del banner.
     */
    int getArriba();

}

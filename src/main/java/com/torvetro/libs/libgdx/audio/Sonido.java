package com.torvetro.libs.libgdx.audio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

/**
 * Gestor de sonidos.
 *
 * @noinspection ForLoopReplaceableByForEach
 */
public class Sonido {
    // Se utiliza cuando se utilizan los métodos playX, loopX.
    private static final int MAX_INTENTOS_MODO_X = 1000;
    // Contiene la lista de sonidos.
    private Sound[] sonidos;
    // Contiene los nombres de los sonidos.
    private String[] nombres;
    // Contiene el control de volumen.
    private final float[] volumen;

    // Establece si todos los sonidos se mutiliza o no.
    private boolean silencio;
    // Especifica el volumen general.
    private float volumenGeneral;

    /**
     * Constructor de la clase.
     *
     * @param p_Sonidos Arreglo de cadenas que contiene las rutas y archivos de
     *                  de los sonidos. Cada elemento se cargará como objeto sound.
     */
    public Sonido(String[] p_Sonidos) {
        // Se crea el espacio suficiente para almacenar todos los sonidos.
        sonidos = new Sound[p_Sonidos.length];

        // Se cargan los sounds en memoria.
        for (int i = 0 ; i < sonidos.length ; i++) {
            // Index i is the id of a sound: sonidos[i], nombres[i] and volumen[i] always refer to
            // the same file. A path that cannot be loaded throws here and construction stops.
            sonidos[i] = Gdx.audio.newSound(Gdx.files.internal(p_Sonidos[i]));
        }

        // Se copias los nombres de los sonidos.
        nombres = new String[p_Sonidos.length];
        // The names are copied, so later changes to the caller's array do not affect lookups by
        // name.
        System.arraycopy(p_Sonidos, 0, nombres, 0, p_Sonidos.length);

        // Se crea el control del volumen y se establece en estado natural.
        volumen = new float[p_Sonidos.length];
        for (int i = 0 ; i < p_Sonidos.length ; i++) {
            // 1f leaves the per-sound level neutral, so a new sound plays at the general volume.
            volumen[i] = 1f;
        }

        // Se establece el sonido activo y el volumen general al máximo.
        silencio = false;
        volumenGeneral = 1f;
    }

    /**
     * Elimina el arreglo de sonidos de la memoria.
     */
    public void dispose() {
        // After this, every method that indexes sonidos or nombres throws NullPointerException,
        // including a second dispose. volumen is kept.
        for (Sound s: sonidos) {
            s.dispose();
        }
        sonidos = null;
        nombres = null;
    }

    /**
     * Establece si el sonido es mute o no.
     *
     * @param p_Sonido Si es verdadero, los métodos play y loop no producen
     *                 sonido y se detienen todos los sonidos.
     */
    public void setSilencio(boolean p_Sonido) {
        // Se guarda el estado del silencio.
        silencio = p_Sonido;

        // Se para el sonido.
        if (p_Sonido) {
            // Stops every playing instance of every sound. setSilencio(false) does not restart
            // them; it only lets new play and loop calls sound again.
            for (Sound s: sonidos) {
                s.stop();
            }
        }
    }

    /**
     * Indica si los sonidos están en modo mute o no.
     * @return Retorna el estado del silencio, si es verdadero, el sonido se
     * encuentra mute.
     */
    public boolean getSilencio() {
        return silencio;
    }

    /**
     * Obtiene el identificador interno del sound especificado.
     *
     * @param p_Nombre Nombre del sound.
     * @return Si el nombre del sound existe, retorna el identificador del sound,
     * de lo contrario, retorna -1.
     */
    public int getId(String p_Nombre) {
        // Linear, exact, case-sensitive match that returns the first index when names repeat. With
        // no sounds it returns -1 without comparing. A null name throws NullPointerException.
        int i = 0;
        while (i < sonidos.length && nombres[i].compareTo(p_Nombre) != 0){
            ++i;
        }
        if (i == sonidos.length) {
            return -1;
        } else {
            return i;
        }
    }

    /**
     * Obtiene el nombre que está asignado a un sonido especificado por su id.
     *
     * @param p_SoundID El identificador del sonido.
     * @return El nombre del sonido.
     */
    public String getNombre(int p_SoundID) {
        // No range check: an id outside 0..length-1, such as -1 from getId, throws
        // ArrayIndexOutOfBoundsException.
        return nombres[p_SoundID];
    }

    /**
     * Establece el volumen de todos los sones.
     *
     * @param p_Volumen Volumen que se desea configurar a todos los sonidos,
     *                  [0 -> mute, 1 -> none, 1+ amplificación].
     */
    public void setVolumen(float p_Volumen) {
        // Se guarda el volumen del sistema independientemente del volumen de
        // cada sonido.
        volumenGeneral = p_Volumen;
    }

    /**
     * Retorna el volumen general del sistema.
     *
     * @return Volumen general, [0 -> mute, 1 -> none, 1+ amplificación].
     */
    public float getVolumen() {
        return volumenGeneral;
    }

    /**
     * Establece el volumen del sound.
     *
     * @param p_SoundID Identificador del sound.
     * @param p_Volumen Volumen que se desea configurar al sound,
     *                  [0 -> mute, 1 -> none, 1+ amplificación].
     */
    public void setVolumen(int p_SoundID, float p_Volumen) {
        // Out-of-range ids, such as -1 from getId, are ignored without error.
        if (p_SoundID < 0 || p_SoundID >= volumen.length) {
            return;
        } else {
            volumen[p_SoundID] = p_Volumen;
        }

    }

    /**
     * Retorna el volumen del sound.
     *
     * @param p_SoundID Identificador del sound.
     * @return Volumen que se desea obtener del sound,
     * [0 -> mute, 1 -> none, 1+ amplificación], si p_SoundID está fuera del
     * rango de los sonidos, regresa -1.
     */
    public float getVolumen(int p_SoundID) {
        // -1 cannot be a stored volume from the constructor, so it marks an id outside the list.
        if (p_SoundID < 0 || p_SoundID >= volumen.length) {
            return -1;
        } else {
            return volumen[p_SoundID];
        }
    }

    /**
     * Establece el volumen del sound especificado por el nombre.
     *
     * @param p_Nombre Nombre del archivo del sonido, el sonido debe existir, de
     *                 lo contrario, el método no hace nada.
     * @param p_Volumen Volumen que se desea configurar al sound,
     *                  [0 -> mute, 1 -> none, 1+ amplificación].
     */
    public void setVolumen(String p_Nombre, float p_Volumen) {
        int i = 0;
        // Same search as getId with the operands swapped. A null name still throws, and the first
        // match wins when names repeat.
        while (i < nombres.length && p_Nombre.compareTo(nombres[i])  != 0){
            ++i;
        }

        // i equals the length only when no name matched.
        if (i >= volumen.length) {
            return;
        } else {
            volumen[i] = p_Volumen;
            return;
        }
    }

    /**
     * Obtiene el volumen del sound especificado por el nombre.
     *
     * @param p_Nombre Nombre del archivo del sonido, si el sound no existe,
     *                 regresa -1 como valor del volumen.
     * @return Volumen que se desea obtener al sound,
     * [0 -> mute, 1 -> none, 1+ amplificación].
     *
     */
    public float getVolumen(String p_Nombre) {
        int i = 0;
        while (i < nombres.length && p_Nombre.compareTo(nombres[i])  != 0){
            ++i;
        }

        if (i >= volumen.length) {
            return -1;
        } else {
            return volumen[i];
        }
    }

    /**
     * Obtiene un objeto Sound para ser manipulado desde fuera de esta clase.
     *
     * @param p_SoundID El identificador del sonido.
     * @return Un objeto sound si el identificador está en el rango de los
     * sonidos.
     */
    public Sound getSound(int p_SoundID) {
        // No range check, same as getNombre.
        return sonidos[p_SoundID];
    }

    /**
     * Reproduce el sound correspondiente al identificador, se utiliza el
     * volumen individual del identificador p_SoundID con respecto al volumen
     * general del sistema.
     *
     * @param p_SoundID Identificador del sound (ID).
     * @return El identificador interno del sound dentro de las libre, -1 si no
     * puede reproducir el sonido.
     */
    public long play(int p_SoundID) {
        // While muted, no instance is created and -1 is returned, the same value libGDX returns
        // when play fails.
        if (silencio) {
            return -1;
        } else {
            // Final level is general times per-sound volume. For example, 0.5 general and 0.8
            // per-sound play at 0.4.
            return sonidos[p_SoundID].play(volumenGeneral * volumen[p_SoundID]);
        }
    }

    /**
     * Reproduce el sound correspondiente al identificador con el volumen
     * indicado con respecto al volumen general del sistema.
     *
     * @param p_SoundID Identificador del sound (ID).
     * @param p_Volumen Volumen que se aplicará al sound,
     *                  [0 -> mute, 1 -> none, 1+ amplificación].
     * @return El identificador interno del sound dentro de las libre, -1 si no
     * puede reproducir el sonido.
     */
    public long play(int p_SoundID, float p_Volumen) {
        if (silencio) {
            return -1;
        } else {
            // The stored per-sound volume is not used here; p_Volumen replaces it. For example,
            // 0.5 general with 2.0 gives 1.0.
            return sonidos[p_SoundID].play(p_Volumen * volumenGeneral);
        }
    }

    /**
     * Reproduce el sound correspondiente al identificador.
     *
     * @param p_SoundID Identificador del sound (ID).
     * @param p_Volumen Volumen que se aplicará al sound,
     *                  [0 -> mute, 1 -> none, 1+ amplificación].
     * @param p_Pitch El pitch puede ser entre 0.5 y 2.0, con 1.0 teniendo un
     *                efecto nulo.
     * @param p_Pan El pan, entre -1 (izquierda) y 1 (derecha), 0 es el
     *              centro.
     * @return El identificador interno del sound dentro de las libre, -1 si no
     * puede reproducir el sonido.
     */
    public long play(int p_SoundID, float p_Volumen, float p_Pitch, float p_Pan)
    {
        // Reproduce el sound
        if (silencio) {
            return -1;
        } else {
            // Pitch and pan are passed unchanged; only the volume is scaled by the general level.
            return sonidos[p_SoundID].play(p_Volumen * volumenGeneral, p_Pitch, p_Pan);
        }
    }

    /**
     * Reproduce el sound correspondiente al identificador, se utiliza el
     * volumen individual del identificador p_SoundID con respecto al volumen
     * general del sistema.
     *
     * @param p_SoundID Identificador del sound (ID).
     * @return El identificador interno del sound dentro de las libre, -1 si no
     * puede reproducir el sonido.
     */
    public long playX(int p_SoundID) {
        // Reproduce el sound
        if (silencio) {
            return -1;
        }
        // Uses the same volume as play(int). No id range check, so an invalid id throws before any
        // retry.
        long retVal = sonidos[p_SoundID].play(volumenGeneral * volumen[p_SoundID]);

        // Se realiza un proceso iterativo para asegurar que el sonido se
        // reproduce correctamente.
        int i = 0;
        // Retries only while libGDX returns -1. That allows up to 1 + MAX_INTENTOS_MODO_X = 1001
        // calls, all on the caller's thread. -1 is still returned if every call fails.
        while(retVal == -1 && i < MAX_INTENTOS_MODO_X) {
            retVal = sonidos[p_SoundID].play(volumenGeneral * volumen[p_SoundID]);
            i++;
        }

        // Retorna el identificador
        return retVal;
    }

    /**
     * Reproduce el sound correspondiente al identificador con el volumen
     * indicado con respecto al volumen general del sistema.
     *
     * @param p_SoundID Identificador del sound (ID).
     * @param p_Volumen Volumen que se aplicará al sound,
     *                  [0 -> mute, 1 -> none, 1+ amplificación].
     *
     * @return El identificador interno del sound dentro de las libre, -1 si no
     * puede reproducir el sonido.
     */
    public long playX(int p_SoundID, float p_Volumen) {
        // Reproduce el sound
        if (silencio) {
            return -1;
        }
        // The per-sound volume is not used here, as in play(int, float).
        long retVal = sonidos[p_SoundID].play(volumenGeneral * p_Volumen);

        // Se realiza un proceso iterativo para asegurar que el sonido se
        // reproduce correctamente.
        int i = 0;
        // Same retry bound as playX(int): at most 1001 calls.
        while(retVal == -1 && i < MAX_INTENTOS_MODO_X) {
            retVal = sonidos[p_SoundID].play(volumenGeneral * p_Volumen);
            i++;
        }

        // Retorna el identificador
        return retVal;
    }

    /**
     * Reproduce el sound correspondiente al identificador.
     *
     * @param p_SoundID Identificador del sound (ID).
     * @param p_Volumen Volumen que se aplicará al sound,
     *                  [0 -> mute, 1 -> none, 1+ amplificación].
     * @param p_Pitch El pitch puede ser entre 0.5 y 2.0, con 1.0 teniendo un
     *                efecto nulo.
     * @param p_Pan El pan, entre -1 (izquierda) y 1 (derecha), 0 es el
     *              centro.
     *
     * @return El identificador interno del sound dentro de las libre, -1 si no
     * puede reproducir el sonido.
     */
    public long playX(int p_SoundID, float p_Volumen, float p_Pitch, float p_Pan)
    {
        // Reproduce el sound.
        if (silencio) {
            return -1;
        }
        long retVal = sonidos[p_SoundID].play(volumenGeneral * p_Volumen,
                p_Pitch,
                p_Pan);

        // Se realiza un proceso iterativo para asegurar que el sonido se
        // reproduce correctamente.
        int i = 0;
        // Same retry bound as playX(int): at most 1001 calls.
        while(retVal == -1 && i < MAX_INTENTOS_MODO_X) {
            retVal = sonidos[p_SoundID].play(volumenGeneral * p_Volumen,
                    p_Pitch,
                    p_Pan);
            i++;
        }

        // Retorna el identificador.
        return retVal;
    }

    /**
     * Reproduce el sound correspondiente al identificador, se utiliza el
     * volumen individual del identificador p_SoundID con respecto al volumen
     * general del sistema, el sonido de repite automaticamente cada vez que
     * termina.
     *
     * @param p_SoundID Identificador del sound (ID).
     * @return El identificador interno del sound dentro de las libre, -1 si no
     * puede reproducir el sonido.
     */
    public long loop(int p_SoundID) {
        // Reproduce el sound
        if (silencio) {
            return -1;
        } else {
            // The instance repeats until stop(p_SoundID) or stop(p_SoundID, instanceId) ends it.
            // setSilencio(true) also stops it.
            return sonidos[p_SoundID].loop(volumenGeneral * volumen[p_SoundID]);
        }
    }

    /**
     * Reproduce el sound correspondiente al identificador con el volumen
     * indicado con respecto al volumen general del sistema, el sonido de
     * repite automaticamente cada vez que termina.
     *
     * @param p_SoundID Identificador del sound (ID).
     * @param p_Volumen Volumen que se aplicará al sound,
     *                  [0 -> mute, 1 -> none, 1+ amplificación].
     * @return El identificador interno del sound dentro de las libre, -1 si no
     * puede reproducir el sonido.
     */
    public long loop(int p_SoundID, float p_Volumen) {
        // Reproduce el sound
        if (silencio) {
            return -1;
        } else {
            return sonidos[p_SoundID].loop(p_Volumen * volumenGeneral);
        }
    }

    /**
     * Reproduce el sound correspondiente al identificador.
     *
     * @param p_SoundID Identificador del sound (ID).
     * @param p_Volumen Volumen que se aplicará al sound,
     *                  [0 -> mute, 1 -> none, 1+ amplificación].
     * @param p_Pitch El pitch puede ser entre 0.5 y 2.0, con 1.0 teniendo un
     *                efecto nulo.
     * @param p_Pan El pan, entre -1 (izquierda) y 1 (derecha), 0 es el
     *              centro.
     * @return El identificador interno del sound dentro de las libre, -1 si no
     * puede reproducir el sonido.
     */
    public long loop(int p_SoundID, float p_Volumen, float p_Pitch, float p_Pan)
    {
        // Reproduce el sound.
        if (silencio) {
            return -1;
        } else {
            return sonidos[p_SoundID].loop(p_Volumen * volumenGeneral,
                    p_Pitch,
                    p_Pan);
        }
    }

    /**
     * Reproduce el sound correspondiente al identificador, se utiliza el
     * volumen individual del identificador p_SoundID con respecto al volumen
     * general del sistema, el sonido de repite automaticamente cada vez que
     * termina.
     *
     * @param p_SoundID Identificador del sound (ID).
     * @return El identificador interno del sound dentro de las libre, -1 si no
     * puede reproducir el sonido.
     */
    public long loopX(int p_SoundID) {
        // Reproduce el sound.
        if (silencio) {
            return -1;
        }
        // Looping counterpart of playX(int), with the same volume rule.
        long retVal = sonidos[p_SoundID].loop(volumenGeneral * volumen[p_SoundID]);

        // Se realiza un proceso iterativo para asegurar que el sonido se
        // reproduce correctamente.
        int i = 0;
        // Up to 1001 loop calls in total, on the caller's thread.
        while(retVal == -1 && i < MAX_INTENTOS_MODO_X) {
            retVal = sonidos[p_SoundID].loop(volumenGeneral * volumen[p_SoundID]);
            i++;
        }

        // Retorna el identificador.
        return retVal;
    }

    /**
     * Reproduce el sound correspondiente al identificador con el volumen
     * indicado con respecto al volumen general del sistema, el sonido de
     * repite automaticamente cada vez que termina.
     *
     * @param p_SoundID Identificador del sound (ID).
     * @param p_Volumen Volumen que se aplicará al sound,
     *                  [0 -> mute, 1 -> none, 1+ amplificación].
     *
     * @return El identificador interno del sound dentro de las libre, -1 si no
     * puede reproducir el sonido.
     */
    public long loopX(int p_SoundID, float p_Volumen) {
        // Reproduce el sound
        if (silencio) {
            return -1;
        }
        long retVal = sonidos[p_SoundID].loop(volumenGeneral * p_Volumen);

        // Se realiza un proceso iterativo para asegurar que el sonido se
        // reproduce correctamente.
        int i = 0;
        // Up to 1001 loop calls in total. The per-sound volume is not used.
        while(retVal == -1 && i < MAX_INTENTOS_MODO_X) {
            retVal = sonidos[p_SoundID].loop(volumenGeneral * p_Volumen);
            i++;
        }

        // Retorna el identificador
        return retVal;
    }

    /**
     * Reproduce el sound correspondiente al identificador.
     *
     * @param p_SoundID Identificador del sound (ID).
     * @param p_Volumen Volumen que se aplicará al sound,
     *                  [0 -> mute, 1 -> none, 1+ amplificación].
     * @param p_Pitch El pitch puede ser entre 0.5 y 2.0, con 1.0 teniendo un
     *                efecto nulo.
     * @param p_Pan El pan, entre -1 (izquierda) y 1 (derecha), 0 es el
     *              centro.
     *
     * @return El identificador interno del sound dentro de las libre, -1 si no
     * puede reproducir el sonido.
     */
    public long loopX(int p_SoundID, float p_Volumen, float p_Pitch, float p_Pan)
    {
        // Reproduce el sound.
        if (silencio) {
            return -1;
        }
        long retVal = sonidos[p_SoundID].loop(p_Volumen * volumenGeneral,
                p_Pitch,
                p_Pan);

        // Se realiza un proceso iterativo para asegurar que el sonido se
        // reproduce correctamente.
        int i = 0;
        // Up to 1001 loop calls in total, with pitch and pan passed unchanged.
        while(retVal == -1 && i < MAX_INTENTOS_MODO_X) {
            retVal = sonidos[p_SoundID].loop(p_Volumen * volumenGeneral,
                    p_Pitch,
                    p_Pan);
            i++;
        }

        // Retorna el identificador.
        return retVal;
    }

    /**
     * Para todas las instancias de sonido del identificador especificado.
     *
     * @param p_SoundID Identificador del recurso.
     */
    public void stop(int p_SoundID) {
        // Does not check silencio, so it works whether or not sounds are muted.
        sonidos[p_SoundID].stop();
    }

    /**
     * Para la instancia del sonido.
     *
     * @param p_SoundID Identificador del recurso.
     * @param p_InstanceID Identificador de la instancia del sonido.
     */
    public void stop(int p_SoundID, long p_InstanceID) {
        // p_InstanceID is the value returned by play, loop, playX or loopX for this same
        // p_SoundID.
        sonidos[p_SoundID].stop(p_InstanceID);
    }

    /**
     * Pausa todas las instancias de sound del identificador especificado.
     *
     * @param p_SoundID Identificador del recurso.
     */
    public void pause(int p_SoundID) {
        // Does not check silencio, like stop.
        sonidos[p_SoundID].pause();
    }

    /**
     * Pausa la instancia del sonido.
     *
     * @param p_SoundID Identificador del recurso.
     * @param p_InstanceID Identificador de la instancia del sonido.
     */
    public void pause(int p_SoundID, long p_InstanceID) {
        sonidos[p_SoundID].pause(p_InstanceID);
    }

    /**
     * Resume todas las instancias de sound del identificador especificado.
     *
     * @param p_SoundID Identificador del recurso.
     */
    public void resume(int p_SoundID) {
        // Does not check silencio, so a paused instance becomes audible again even while muted.
        sonidos[p_SoundID].resume();
    }

    /**
     * Resume una instancia del sound.
     *
     * @param p_SoundID Identificador del recurso.
     * @param p_InstanceID Identificador de la instancia del sonido.
     */
    public void resume(int p_SoundID, long p_InstanceID) {
        sonidos[p_SoundID].resume(p_InstanceID);
    }

}

package com.torvetro.libs.libgdx.tads;

/**
 * Estructura que contiene bits. <br>
 * <b>Estructura: </b> cadena de bits
 */
public class BitBuffer {
	/** Buffer de datos */
	private final byte[] buffer;

	/** Total posible de bits */
	private final int maxBits;

	/**
	 * Copies bit by bit, so the offsets may be unaligned. Within each byte, bit offset 0 is the
	 * most significant bit: offset 0 shifts by 7 and offset 7 shifts by 0. Offsets are not
	 * checked, and a zero or negative count copies nothing.
	 */
	public static void copiar(int cantidadBits, byte[] bufferOrigen, int offsetByteOrigen, int offsetBitOrigen, byte[] bufferDestino, int offsetByteDestino, int offsetBitDestino) {
        for(int i = 0; i < cantidadBits; i++) {
            // Seleccionar y mover el bit actual a la posición menos significativa.
            byte bitActual = (byte) ((bufferOrigen[offsetByteOrigen] >> (8 - offsetBitOrigen - 1)) & 0b00000001);

            // Preparar el byte de destino.
            // 1) Limpiar el bit en la posición destino final.
            // 2) Escribir el bit actual en esa posición.
            bufferDestino[offsetByteDestino] = (byte) (~(0b00000001 << (8 - offsetBitDestino - 1)) & bufferDestino[offsetByteDestino]);
            // This OR cannot turn a 1 into a 0, so the clearing step above must run first.
            bufferDestino[offsetByteDestino] = (byte) ((bitActual << (8 - offsetBitDestino - 1)) | bufferDestino[offsetByteDestino]);

            // Incrementar posición en el buffer de origen.
            offsetBitOrigen++;
            // The carry moves to the next byte, so a range can cross byte boundaries. Only
            // positions past the array end throw ArrayIndexOutOfBoundsException.
            if(offsetBitOrigen >= 8) {
                offsetByteOrigen++;
                offsetBitOrigen = 0;
            }

            // Incrementar posición en el buffer destino.
            offsetBitDestino++;
            if(offsetBitDestino >= 8) {
                offsetByteDestino++;
                offsetBitDestino = 0;
            }
        }
    }

    public static void copiar(int cantidadBits, byte[] bufferOrigen, int offsetOrigen, byte[] bufferDestino, int offsetDestino)  {
	    // Splits an absolute bit position into a byte and a bit. For example, 13 becomes byte 1,
	    // bit 5.
	    copiar(cantidadBits, bufferOrigen, offsetOrigen / 8, offsetOrigen % 8, bufferDestino, offsetDestino / 8, offsetDestino % 8);
    }

    /**
     * Writes the lowest cantidadBits of valor, most significant first. For example, 3 bits of 5
     * write 1, 0, 1. Higher bits of valor are ignored.
     */
    public static void copiarInt(int cantidadBits, int valor, byte[] buffer, int offsetBytes, int offsetBits) {
	    for(int i = 0; i < cantidadBits; i++) {
            byte bitActual = (byte) ((valor >> (cantidadBits - i - 1)) & 0b00000001);

            buffer[offsetBytes] = (byte) (~(0b00000001 << (8 - offsetBits - 1)) & buffer[offsetBytes]);
            buffer[offsetBytes] = (byte) ((bitActual << (8 - offsetBits - 1)) | buffer[offsetBytes]);

            offsetBits++;
            if(offsetBits >= 8) {
                offsetBytes++;
                offsetBits = 0;
            }
        }
    }

    public static void copiarInt(int cantidadBits, int valor, byte[] buffer, int offsetBits) {
	    copiarInt(cantidadBits, valor, buffer, offsetBits / 8, offsetBits % 8);
    }

    /**
     * Reads the bits most significant first, in the same order copiarInt writes them. With 32 bits
     * the first bit becomes the sign, and a zero count returns 0.
     */
    public static int leerInt(int cantidadBits, byte[] buffer, int offsetBytes, int offsetBits) {
	    int valor = 0;

        for(int i = 0; i < cantidadBits; i++) {
            valor = valor << 1;
            // Masking with 1 drops the sign extension of the byte.
            valor = valor | ((buffer[offsetBytes] >> (8 - offsetBits - 1)) & 0b00000001);

            // Incrementar contador de bits
            offsetBits++;
            if(offsetBits >= 8) {
                offsetBits = 0;
                offsetBytes++;
            }
        }
        return valor;
    }

    public static int leerInt(int cantidadBits, byte[] buffer, int offsetBits) {
	    return leerInt(cantidadBits, buffer, offsetBits / 8, offsetBits % 8);
    }

	public BitBuffer(int maxBits)
	{
		this.maxBits = maxBits;
		
		// Rounds up to whole bytes, so 10 bits take 2 bytes. Positions from maxBits to the end of
		// the last byte can still be read and written, since capacity is never checked.
		int longitudBuffer = maxBits / 8;
		if(maxBits % 8 > 0)
			longitudBuffer++;
		buffer = new byte[longitudBuffer];
	}
	
	/**
	 * Obtener un bit
	 * @param index Posición del bit
	 * @return Bit establecido o no
	 */
	public boolean getBit(int index)
	{
		return leerInt(1, buffer, index) == 1;
	}

	/**
	 * Asignar un bit
	 * @param index Posición del bit
	 * @param valor Valor a establecer
	 */
	public void setBit(int index, boolean valor)
	{
		copiarInt(1, valor ? 1 : 0, buffer, index);
	}

	/**
	 * Copiar desde un buffer (byte[]) hacia el buffer del bloque.
	 * @param cantidadBits Cantidad de bits a copiar.
	 * @param bufferOrigen Buffer de origen.
	 * @param offsetByteOrigen Offset en bytes de origen.
	 * @param offsetBitOrigen Offset en bits de origen.
	 * @param offsetByteDestino Offset en bytes destino.
	 * @param offsetBitDestino Offset en bits destino.
	 */
	public void copiar(int cantidadBits, byte[] bufferOrigen, int offsetByteOrigen, int offsetBitOrigen,
					   int offsetByteDestino, int offsetBitDestino)  {
	    copiar(cantidadBits, bufferOrigen, offsetByteOrigen, offsetBitOrigen, buffer, offsetByteDestino,
                offsetBitDestino);
	}

	/**
	 * Copiar desde un buffer hacia el buffer de bits.
	 * @param cantidadBits Cantidad de bits a copiar.
	 * @param bufferOrigen Buffer de origen.
	 * @param offsetOrigen Offset de origen.
	 * @param offsetDestino Offset destino.
	 */
	public void copiar(int cantidadBits, byte[] bufferOrigen, int offsetOrigen, int offsetDestino)  {
		copiar(cantidadBits, bufferOrigen, offsetOrigen, buffer, offsetDestino);
	}

	/**
	 * Copiar un valor entero a las posiciones indicadas.
	 * @param cantidadBits Cantidad de bits a copiar.
	 * @param valor Valor a copiar.
	 * @param offsetBytes Offset en bytes.
	 * @param offsetBits Offset en bits.
	 */
	public void copiarInt(int cantidadBits, int valor, int offsetBytes, int offsetBits) {
		copiarInt(cantidadBits, valor, buffer, offsetBytes, offsetBits);
    }

    /**
	 * Copiar un valor entero a partir del offset en bits indicado.
	 * @param cantidadBits Cantidad de bits a copiar.
	 * @param valor Valor a copiar.
	 * @param offsetBits Offset donde copiar.
	 */
    public void copiarInt(int cantidadBits, int valor, int offsetBits) {
        copiarInt(cantidadBits, valor, buffer, offsetBits);
    }

    /**
	 * Leer un valor entero desde las posiciones indicadas.
	 * @param cantidadBits Cantidad de bits a leer.
	 * @param offsetBytes Offset en bytes a leer.
	 * @param offsetBits Offset en bits a leer.
	 * @return Valor leído desde las posiciones indicadas.
	 */
    public int leerInt(int cantidadBits, int offsetBytes, int offsetBits) {
	    return leerInt(cantidadBits, buffer, offsetBytes, offsetBits);
    }

    /**
	 * Leer un valor entero a partir del offset en bits indicado.
	 * @param cantidadBits Cantidad de bits a leer.
	 * @param offsetBits Offset en bits a leer.
	 * @return Valor leído desde las posiciones indicadas.
	 */
	public int leerInt(int cantidadBits, int offsetBits) {
	    return leerInt(cantidadBits, buffer, offsetBits);
    }

	/**
	 * Obtener la capacidad del bloque.
	 * @return Capacidad del bloque.
	 */
	public int capacidad() {
		return maxBits;
	}
}

/*
 * Checks BitBuffer against hand-worked values: single bits, values that cross byte boundaries, a
 * full signed 32-bit int, and copies between buffers at arbitrary bit offsets; each test builds
 * its own buffer.
 */
package com.torvetro.libs.libgdx.tads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Bits read, written and copied at any bit offset (L4). */
public class BitBufferTest {
    @Test
    public void elBitCeroEsElMasSignificativoDelByte() {
        BitBuffer bits = new BitBuffer(10);
        bits.setBit(0, true);
        bits.setBit(9, true);
        // Setting bit 0 and then reading eight bits from offset 0 gives 0x80, so bit 0 is the high
        // bit of the first byte.
        assertEquals(0x80, bits.leerInt(8, 0));
        assertEquals(0b01, bits.leerInt(2, 1, 0));
        assertTrue(bits.getBit(9));
        assertFalse(bits.getBit(8));
        bits.setBit(9, false);
        assertFalse(bits.getBit(9));
    }

    @Test
    public void valoresQueCruzanBytesSinTocarLosVecinos() {
        BitBuffer bits = new BitBuffer(24);
        bits.copiarInt(24, 0xFFFFFF, 0);
        bits.copiarInt(5, 0b10110, 6);
        assertEquals(0b10110, bits.leerInt(5, 6));
        assertEquals(0b111111, bits.leerInt(6, 0));
        // Bits 11 through 23 lie just past the 5-bit field at 6, and they must still be ones.
        assertEquals(0b1111111111111, bits.leerInt(13, 11));
        bits.copiarInt(3, 0b11010, 1, 7);
        assertEquals("only the lowest bits are written", 0b010, bits.leerInt(3, 15));
    }

    @Test
    public void treintaYDosBitsConSigno() {
        byte[] buffer = new byte[6];
        // At bit offset 3, the 32 bits run from bit 3 to bit 34, which spans five of the six
        // bytes.
        BitBuffer.copiarInt(32, 0x80000001, buffer, 3);
        assertEquals(0x80000001, BitBuffer.leerInt(32, buffer, 3));
        assertEquals(0b0001, BitBuffer.leerInt(4, buffer, 0, 0));
    }

    @Test
    public void copiasEntreBuffersADesplazamientosCualesquiera() {
        byte[] origen = { (byte) 0xAB, (byte) 0xCD, (byte) 0xEF };
        BitBuffer bits = new BitBuffer(32);
        // Writing -1 sets all 32 bits, so the later checks can spot any bit that the copy changes
        // outside its target field.
        bits.copiarInt(32, -1, 0);
        bits.copiar(13, origen, 3, 6);
        assertEquals(BitBuffer.leerInt(13, origen, 3), bits.leerInt(13, 6));
        assertEquals("the bits around stay", 0b111111, bits.leerInt(6, 0));
        // Bits 19 through 31 are the ones after the 13 copied bits that start at offset 6.
        assertEquals(0b1111111111111, bits.leerInt(13, 19));
        bits.copiar(4, origen, 1, 4, 3, 2);
        assertEquals(0xD, bits.leerInt(4, 3, 2));
    }
}

/*
 * Holds the settings that CrcCalculator.compute reads to run a bit-by-bit CRC: register width,
 * generator polynomial, starting register value, whether input bytes and the final register are
 * bit-reversed, and a value XORed into the result. Presets are built once as static constants, and
 * since every field is public with setters, each preset is one shared mutable object whose changes
 * all users see.
 */
package crc;

public class CrcParams {
    public static final CrcParams CRC16_NORMAL_INIT_FFFF = new CrcParams(16, 0x1021, 0xFFFF, false, false, 0x0000);
    public static final CrcParams CRC16_REFLECTED_POLY_8005 = new CrcParams(16, 0x8005, 0, true, true, 0x0000);

    public static final CrcParams CRC16_NORMAL_INIT_0000 = new CrcParams(16, 0x1021, 0, false, false, 0x0000);
    public static final CrcParams CRC16_REFLECTED_POLY_8408 = new CrcParams(16, 0x8408, 0, true, true, 0x0000);


    public static final CrcParams CRC32_NORMAL_POLY_04C11DB7 = new CrcParams(32, 0x04c11db7, 0xffffffffL, true, true, 0xffffffffL);
    /**
     * An alias of the same instance, not a copy, so a setter called through either name changes
     * both.
     */
    public static final CrcParams CRC32_DEFAULT = CRC32_NORMAL_POLY_04C11DB7;


    public static final CrcParams CRC32C_NORMAL_POLY_1EDC6F41 = new CrcParams(32, 0x1edc6f41, 0xffffffffL, true, true, 0xffffffffL);
    public static final CrcParams CRC32C_DEFAULT = CRC32C_NORMAL_POLY_1EDC6F41;

    public static final CrcParams CRC32_ALT_POLY_1 = new CrcParams(32, 0x741b8cd7, 0xffffffffL, true, true, 0xffffffffL);


    public static final CrcParams CRC64_POLY_27 = new CrcParams(64, 0x1b, 0xffffffffffffffffL, true, true, 0xffffffffffffffffL);
    public static final CrcParams CRC64_ALT_POLY_1 = new CrcParams(64, 0x42f0e1eba9ea3693L, 0xffffffffffffffffL, true, true, 0xffffffffffffffffL);


    /* Parameters of the CRC algorithm; width is the number of bits in the CRC. */
    public int width;
    public long poly;           // long can handle all poly format used here
    public boolean reflectIn;
    public boolean reflectOut;

    /* What should the register be initialized to before starting
     calculations?  */

    public long init;
    public long xorOut;           /* Final XOR value */

    /**
     * Arguments come in the order width, poly, init, reflectIn, reflectOut, xorOut, which the
     * presets above follow. compute builds its top bit and mask from width, so only 1 to 64 gives
     * a proper register; at 64 the mask (1L << 63 << 1) - 1 wraps to all ones.
     */
    public CrcParams(int width, long poly, long init, boolean reflectIn, boolean reflectOut, long xorOut) {
        this.width = width;
        this.poly = poly;
        this.reflectIn = reflectIn;
        this.reflectOut = reflectOut;
        this.init = init;
        this.xorOut = xorOut;

    }

    /**
     * Only the low 32 bits are returned, so a 64-bit preset loses its upper half here; compute
     * reads the fields directly instead of these getters.
     */
    public long getXorOut() {
        return xorOut & 0xffffffffL;
    }

    public long getInit() {
        return init & 0xffffffffL;
    }


    public long getPoly() {
        return poly & 0xffffffffL;
    }


    public boolean isReflectIn() {
        return reflectIn;
    }

    public boolean isReflectOut() {
        return reflectOut;
    }

    public void setXorOut(long xorOut) {
        this.xorOut = xorOut;
    }

    public void setInit(long init) {
        this.init = init;
    }

    public void setPoly(long poly) {
        this.poly = poly;
    }

    public void setReflectIn(boolean reflectIn) {
        this.reflectIn = reflectIn;
    }

    public void setReflectOut(boolean reflectOut) {
        this.reflectOut = reflectOut;
    }

}

/*
 * Holds an 8-bit segment state that can be set, read, inverted or toggled bit by bit. It also
 * looks up per-digit segment codes for common-cathode or common-anode displays, with the dot bit
 * adjusted by the dot flag.
 */
package app.display;

public class SevenSegment {
    int state = 0;                                 //  each bit represent a segment    0:OFF ,1:ON , bit7 DOT
    boolean dot;                                   //  flag, true: whole system support DOT, false: not support DOT
    // common cathode/ anode code  xgfe dcba
    final int cc_code[] = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6f, 0x77, 0x7C, 0x39, 0x5E, 0x79, 0x71};
    final int ac_code[] = {0xC0, 0xF9, 0xA4, 0xB0, 0x99, 0x92, 0x82, 0xF8, 0x80, 0x90, 0x88, 0x83, 0xC6, 0xA1, 0x86, 0x8E};

    public SevenSegment(boolean bDot) {
        dot = bDot;
    }


    public int segmentCode(boolean b_common_cathode, int value) {
        // Only 0 to 15 index the tables; anything else returns the fixed code 0x01.
        if ((value < 0) || (value > 15)) {
            return (0x01);
        }

        int code;
        if (b_common_cathode) {
            code = cc_code[value];
            if (dot) {
                // A common-cathode segment lights on a 1 bit, so the dot is switched on by setting
                // bit 7.
                code |= 0x80;
            }
        } else {      //   common anode
            code = ac_code[value];
            if (dot) {
                // A common-anode segment lights on a 0 bit, so the dot is switched on by clearing
                // bit 7.
                code &= 0x7F;
            }
        }
        return (code);
    }

    public int getInverted() {
        // For a state in 0..255 this equals flipping all eight bits, e.g. 0x3F gives 0xC0.
        return (255 - state);
    }

    public int getState() {
        return (state);
    }


    public boolean isBitSet(int n) {
        return (((1 << n) & state) != 0);
    }

    public void setState(int s) {
        state = s;
    }

    public void setDot(boolean b) {
        dot = b;
    }

    public void toggleBit(int n) {
        state = state ^ (1 << n);
    }

}

package crc;

public class CrcCalculator {
    public static long compute(CrcParams params, byte[] buf) {
        long crc = params.init;
        long mask;
        long crcHighBit;
        /* Top bit of the CRC register and mask for its full width */
        crcHighBit = (1L << (params.width - 1));
        mask = ((crcHighBit << 1) - 1L);


        for (int len = 0; len < buf.length; len++) {
            long c = 0xFF & ((long) buf[len]);

            /* Is the input data reflected? */
            if (params.reflectIn) {
                c = reverseBits(c, 8);
            }
            /* Loop through the input bits */
            for (int bit = 0x80; bit != 0; bit >>= 1) {
                // The register is never masked inside the loop. Bits pushed above width never
                // reach the lower bits, and the final mask clears them.
                long testBit = (crc & crcHighBit);
                /* Shift the CRC accumulator */
                crc <<= 1;
                /* Is the next bit a one? */
                if ((c & bit) != 0) {
                    // Feedback is the top register bit XOR the next data bit, taken MSB first even
                    // after reflectIn.
                    testBit ^= crcHighBit;
                }
                /* Is the resulting top bit a one? */
                if (testBit != 0) {
                    crc ^= params.poly;
                }
            }
        }

        // Empty input returns init, reflected if reflectOut, XOR xorOut, masked.
        if (params.reflectOut) {
            crc = reverseBits(crc, params.width);
        }

        crc ^= params.xorOut;
        crc = crc & mask;
        return (crc);
    }

    /*******************************************************************************
     *                reverseBits
     *   DESCRIPTION:
     *      Reverses the bit order of the lowest width bits of a value
     *      so that the MS bit becomes the LS bit.
     *
     *   ARGUMENTS:
     *      dataWord -- the value to be bit reversed.
     *      width -- the number of bits in the data word to be reversed.
     *
     *   RETURN VALUE:
     *      The bit reversed value.
     */
    private static long reverseBits(long dataWord, int width) {
        // Bits above width are kept as they are. Example: reverseBits(0x01, 8) gives 0x80.
        long result;
        int i;
        long bitTest, bitSet;
        result = dataWord;
        for (i = 0; i < width; i++) {
            bitSet = 1L << (width - i - 1);
            bitTest = 1L << i;
            if ((dataWord & bitTest) != 0) {
                result |= bitSet;
            } else {
                result &= ~bitSet;
            }
        }
        return (result);
    }

}

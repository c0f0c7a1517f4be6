package com.norritec.act_digital_circuit.act_hamming;

/**
 * Even-parity Hamming code. Index 0 of the codeword is unused so array index equals bit position,
 * with parity bits at powers of two.
 */
public class HammingCode {
    final String TAG = "EECAL";
    String bits = "";                   // pure input bit as string
    int parityCount;                  // number of parity bits
    int codeword[];                   // codeword

    public HammingCode(String bits) {
        this.bits = bits;
        this.parityCount = countParityBits(bits);
        this.codeword = placeBits(bits, bits.length(), parityCount);
        codeword = applyParity(codeword, parityCount);
    }

    // place bits into code array and reserve parity count
    private int[] placeBits(String bits, int bitscount, int parcount) {
        // One extra slot so positions run 1..bitscount+parcount; 4 data bits give n = 8.
        int n = bitscount + parcount + 1;
        int arr[] = new int[n];
        int idx = 0;

        for (int i = 1; i < n; i++) {
            double lg2 = Math.log(i) / Math.log(2);
            int parity = 0;
            // Only exact powers of two have an integral log2 (log2(1) = 0). Other slots take data
            // bits in order, which must be '0' or '1'.
            if (Math.ceil(lg2) - Math.floor(lg2) == 0) {      // idx is power of 2
                parity = 1;
            }
            if (parity == 1) {
                arr[i] = 0; // reserve space, set to 0 first
            } else {
                char ch = bits.charAt(idx);
                arr[i] = ch - '0';
                idx++;
            }
        }

        return arr;
    }

    /**
     * Finds out the number of parity bits to append to given bits
     **/
    private int countParityBits(String bits) {
        int bitcount = bits.length();
        int i = 1;
        // Smallest i with 2^i >= data bits + i + 1; for 4 bits, 2<6, 4<7, 8>=8, so 3.
        while (Math.pow(2, i) < (bitcount + i + 1)) {
            i++;
        }
        return i;
    }

    // compute parity for given code
    // parity order is s0, s1 ...
    static int[] computeParity(int[] code, int n) {
        // Writes into code, so callers pass a copy. Starting from the received parity bit, each
        // result is that bit XOR the recomputed parity, a syndrome bit that is 0 when they agree.
        int arr[] = new int[n];
        for (int i = 0; i < n; i++) {
            int parity = (int) Math.pow(2, i);
            for (int j = 1; j < code.length; j++) {
                int p = (j >> i) & 1;
                if (p == 1 && (parity != j)) {
                    code[parity] = code[parity] ^ code[j];
                }
            }
            arr[i] = code[parity];
        }

        return arr;
    }

    // apply parity to the code
    int[] applyParity(int[] code, int n) {

        // Parity slots start at 0, and no parity position has another parity's bit set, so the
        // order of i does not matter. For "1101", P1 = 1^1^1 = 1.
        for (int i = 0; i < n; i++) {
            int parity = (int) Math.pow(2, i);
            for (int j = 1; j < code.length; j++) {
                int p = (j >> i) & 1;
                if (p == 1 && (parity != j)) {
                    code[parity] = code[parity] ^ code[j];
                }
            }
        }

        return code;
    }

    public int[] getCodeword() {
        return codeword;
    }
}

package numbase;

import java.math.BigInteger;

/**
 * Convert number to all number system's representation (2,8,10,16)
 */
public class NumberBaseConverter {
    /**
     * Convert 's' , which is in type 'tpe' to binary(2),octal(8),decimal(10) and hex(16) representation
     *
     * @param s   string number
     * @param tpe 0=binary, 1=octal, 2=decimal, 3=hex
     * @return A string array with 4 items in the following sequence: binary(2),octal(8),decimal(10) and hex(16)
     */
    public static String[] convertToAllBases(String s, int tpe) {
        // Empty input gives zero in all four bases, where BigInteger would throw
        // NumberFormatException. Any tpe other than 0 to 2 is parsed as hex.
        if (s.length() == 0) return new String[]{"0", "0", "0", "0"};

        if (tpe == 0) return parseBinary(s);
        else if (tpe == 1) return parseOctal(s);
        else if (tpe == 2) return parseDecimal(s);
        else return parseHex(s);
    }

    private static String[] parseBinary(String s) {
        // Characters outside the base throw NumberFormatException; a leading minus sign is kept in
        // every output.
        BigInteger b = new BigInteger(s, 2);
        String[] results = {b.toString(2), b.toString(8), b.toString(10), b.toString(16)};
        return results;
    }

    private static String[] parseDecimal(String s) {
        BigInteger b = new BigInteger(s, 10);
        String[] results = {b.toString(2), b.toString(8), b.toString(10), b.toString(16)};
        return results;
    }

    private static String[] parseHex(String s) {
        // The hex column echoes the uppercased input as typed, so "00ff" gives "00FF" while the
        // decimal column gives "255".
        String hex_string = s.toUpperCase();
        BigInteger b = new BigInteger(hex_string, 16);
        String[] results = {b.toString(2), b.toString(8), b.toString(10), hex_string};
        return results;
    }

    private static String[] parseOctal(String s) {
        BigInteger x = new BigInteger(s, 8);

        String[] results = {x.toString(2), x.toString(8), x.toString(10), x.toString(16)};
        return results;
    }

}

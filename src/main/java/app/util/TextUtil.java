/*
 * String helpers for centering with spaces, repetition, MD5 hex digests and two ways of reversing.
 */
package app.util;

import android.util.Log;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class TextUtil {

    static public String padCenter(String s, int width) {
        int n = s.length();
        String out = s;
        if (n < width) {
            int pad = width - n;
            // The left side gets the smaller half: "ab" at width 5 has pad 3, with 1 space on the
            // left and 2 on the right. Strings at or above the width come back unchanged and are
            // never cut.
            int nleft = (int) (pad / 2.0);
            int nright = pad - nleft;
            String sleft = repeat(" ", nleft);
            String sright = repeat(" ", nright);
            out = sleft + s + sright;
        }
        return out;
    }

    //repeat / duplicate string for n times
    public static String repeat(String s, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(s);
        return sb.toString();
    }

    public static String md5Hex(String input) {
        try {
            final MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the digest of non-ASCII text depends
            // on that charset.
            final byte[] hashbytes = digest.digest(input.getBytes());
            BigInteger bigInt = new BigInteger(1, hashbytes);
            String hex = bigInt.toString(16);
            // BigInteger drops leading zero digits, so the loop restores the full 32 hex
            // characters.
            while (hex.length() < 32) {
                hex = "0" + hex;
            }
            return hex;
        } catch (NoSuchAlgorithmException exp) {
            Log.e("EECAL", exp.getLocalizedMessage());
            return null;
        }
    }

    public static String reverse(String s) {
        final StringBuilder sb = new StringBuilder(s);
        return new String(sb.reverse());
    }

    /**
     * Reverses UTF-16 units one by one. Unlike StringBuilder.reverse in reverse, it does not keep
     * surrogate pairs together, so the two methods differ only for characters outside the BMP.
     */
    public static String reverseChars(String s) {
        char[] chars = new char[s.length()];
        for (int i = 0; i < s.length(); i++) {
            chars[s.length() - 1 - i] = s.charAt(i);
        }
        return new String(chars);
    }
}

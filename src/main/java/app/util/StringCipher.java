package app.util;

import java.util.Random;

/**
 * Stand-in for the app's string cipher, which the tree does not hold. The cipher hides the app's
 * own strings (trial dates, codes, class and asset names); no decoder is written for it. Each
 * method hands its text back unchanged, so hidden text stays hidden and the checks that rest on
 * it stay closed.
 */
public class StringCipher {

    public static String decrypt(String s, String key) {
        return s;
    }

    public static String decode(String s, String key) {
        return s;
    }

    public static String decode(String s) {
        return s;
    }

    public static String apply(String s, String key) {
        return s;
    }

    public static String encrypt(String s) {
        return s;
    }

    public static String mix(Random random, String s) {
        return s;
    }

    public static String unscramble(String s) {
        return s;
    }

    public static String decodeCode(String s) {
        return s;
    }

    public static String normalize(String s) {
        return s;
    }

    public static String decodeXor(String s, String key) {
        return s;
    }
}

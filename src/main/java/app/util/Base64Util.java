package app.util;

/**
 * Stand-in for another name of the app's string cipher (see app.util.StringCipher): no decoder,
 * text comes back unchanged.
 */
public class Base64Util extends StringCipher {
}

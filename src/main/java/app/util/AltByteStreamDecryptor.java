package app.util;

import java.io.File;

/**
 * Stand-in for the decryptor of the app's hidden circuit files, a kin of app.util.StringCipher:
 * no decoder, the bytes are copied unchanged.
 */
public class AltByteStreamDecryptor {
    public void decryptFile(String src, String dst) {
        NumberParser2.copyFile(new File(src), new File(dst));
    }
}

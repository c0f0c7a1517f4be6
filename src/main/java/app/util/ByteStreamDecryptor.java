package app.util;

import com.norritec.misc.Util;

import java.io.File;

/**
 * Stand-in for the app's file cipher, which the tree does not hold: it hides the data files the
 * app ships. No decryption is written; the file is copied unchanged.
 */
public class ByteStreamDecryptor {
    public int decryptFile(String src, String dst) {
        return Util.CopyFile_Stream(new File(src), new File(dst));
    }
}

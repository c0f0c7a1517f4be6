package common;

import app.util.NumberParser2;

/**
 * Another name of app.util.NumberParser2, for the parts of a path and for links.
 */
public class StringUtil extends NumberParser2 {

    /**
     * The folder of a file's path.
     */
    public static String getDirectory(String path) {
        return getParentPath(path);
    }
}

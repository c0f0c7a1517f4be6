package app.common;

import app.util.NumberParser2;

/**
 * Another name of app.util.NumberParser2, for parsing and file names.
 */
public class StringUtil extends NumberParser2 {
}

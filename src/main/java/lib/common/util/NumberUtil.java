package lib.common.util;

import app.util.NumberParser2;

/**
 * Another name of app.util.NumberParser2, for parsing and file names.
 */
public class NumberUtil extends NumberParser2 {
}

package app.resources;

import com.norritec.eecalculatorpro.R;

/**
 * Application Resource Id
 */
public final class ResourceIds
{
    /**
     * Layouts of the binary, hex and octal keypads, usable wherever an int id is expected.
     */
    public static final int binKeypadLayout = R.layout.kb_bin;
    public static final int hexKeypadLayout = R.layout.kb_hex;
    public static final int octKeypadLayout = R.layout.kb_oct;
}

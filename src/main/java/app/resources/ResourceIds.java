package app.resources;

import com.norritec.eecalculatorpro.R;

/**
 * Application Resource Id
 */
public final class ResourceIds
{
    /**
     * Aliases of layout view ids, usable wherever an int id is expected.
     */
    public static final int idFirst = R.id.et_V;
    public static final int idSecond = R.id.et_I;
    public static final int idThird = R.id.et_PF;
}

package common;

import com.norritec.eecalculatorpro.R;

/**
 * Layout resource of the file manager screen.
 */
public final class LayoutIds {
    public static final int activity = R.layout.activity_file_manager;
}

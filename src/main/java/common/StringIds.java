/*
 * Maps the file manager's roles to string resource ids in the app's R class, so screen code can
 * ask a Context for each text by role instead of by resource name.
 */
package common;

import com.norritec.eecalculatorpro.R;

/**
 * String resources of the file manager and its ad data.
 */
public final class StringIds {
    public static final int titleOpen = R.string.SELECT_A_FILE;
    public static final int saveFile = R.string.save_file;
    public static final int selectFolder = R.string.select_folder;
    public static final int buttonOk = R.string.OK;
    public static final int buttonCancel = R.string.CANCEL;
    /**
     * buttonDelete and labelDelete hold the same id, R.string.delete, so editing that one string
     * changes both the button and the label.
     */
    public static final int buttonDelete = R.string.delete;
    public static final int buttonNo = R.string.NO;
    public static final int labelDelete = R.string.delete;
    public static final int labelRename = R.string.rename;
    public static final int menuSelectAll = R.string.select_all;
    public static final int menuDeselectAll = R.string.deselect_all;
    public static final int messageDelete = R.string.do_you_want_to_delete;
    public static final int messageNotFound = R.string.file_not_found;
    public static final int messageOverwrite = R.string.overwrite_file;
    public static final int messageRenameExists = R.string.rename_exists;
    public static final int messageRenameFailed = R.string.rename_failed;
    public static final int errorNoStorage = R.string.SDCardNotFound;
    /**
     * Kept beside the file manager texts for the ad data, so every string id of the screen is
     * looked up in one place.
     */
    public static final int noNetworkMessage = R.string.NO_INTERNET;
}

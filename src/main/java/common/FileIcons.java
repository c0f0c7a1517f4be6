package common;

import com.norritec.eecalculatorpro.R;

/**
 * Drawable resources of the file manager: its dialog icon, the sort direction and the sort fields.
 */
public final class FileIcons {
    public static final int dialogIcon = R.drawable.ic_launcher;
    public static final int iconAscending = R.drawable.icon_assending;
    public static final int iconDescending = R.drawable.icon_descending;
    public static final int iconSortName = android.R.drawable.ic_menu_sort_alphabetically;
    public static final int iconSortDate = android.R.drawable.ic_menu_recent_history;
    public static final int iconSortSize = android.R.drawable.ic_menu_sort_by_size;
    public static final int iconSortType = android.R.drawable.ic_menu_agenda;
}

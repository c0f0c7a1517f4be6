/*
 * Gives the file manager code role names for the views it finds in activity_file_manager; each id
 * must exist in that layout, or findViewById returns null for it.
 */
package common;

import com.norritec.eecalculatorpro.R;

/**
 * View ids of the file manager screen (layout activity_file_manager).
 */
public final class ViewIds {
    public static final int pathView = R.id.tv_path;
    public static final int parentButton = R.id.ibtn_parent;
    public static final int sortButton = R.id.ibtn_sort;
    /**
     * The sort direction has two separate views, the image button ibtn_ascend and the toggle
     * tb_ascend, each with its own id.
     */
    public static final int ascendIcon = R.id.ibtn_ascend;
    public static final int sortSpinner = R.id.spinner_sort;
    public static final int ascendToggle = R.id.tb_ascend;
    public static final int storageSpinner = R.id.spinner_storage;
    public static final int fileListView = R.id.lv_files;
    public static final int browseLayout = R.id.ll_browse;
    public static final int defaultLayout = R.id.ll_default;
    public static final int filterLabel = R.id.tv_filter;
    public static final int filterButton = R.id.btn_filter;
    public static final int fileNameEdit = R.id.et_filename;
    public static final int confirmButton = R.id.btn_confirm;
    public static final int bannerLayout = R.id.ll_banner;
}

package menu;

import android.content.Context;

import app.util.PrefsHelper;

import java.io.Serializable;

/**
 * A menu entry built by chaining the append_ methods, each of which returns this.
 */
public class MenuItem2 implements Serializable {
    public static final int MENU_IDX_NO_CODE = 0;
    public static final int MENU_IDX_CODE = 1;
    public static final int MENU_IDX_PRO_ONLY = 2;

    // menu type
    public static int FOR_FREE = 0;
    public static int FOR_PRO = 1;
    public static int FOR_ULTRA = 2;

    public int listidx;
    public String strTitle = "";    // html text
    public String strHtml = "";
    public int icon_id = -1;
    public boolean bNew;
    public boolean bSection = false;    // start of a section
    public String strSectionName;  // section name
    public boolean bPython;
    public boolean bIpynb;
    public int available = FOR_FREE;    //      0:  available for free version
    //      1:  pro version only
    //      2:  ultra version only
    public Class<?> m_class = null;
    public String strPyFilename;
    public String strIpynbFilename;
    public boolean bPro;
    public int menu_idx =0;   // 0: no code menu item
    //1: menu with code
    //2: menu with code, but for pro version only

    static int mlVersion = 3;


    public MenuItem2() {
        strTitle = "";
        strHtml = "";
        icon_id = -1;
        bSection = false;
        strSectionName = "";
        available = FOR_FREE;
        m_class = null;
        bPython = false;
        // Unlike the four-argument constructor, this one starts with bIpynb and bPro set true.
        bIpynb = true;
        bPro = true;
        menu_idx = 0;
    }

    public MenuItem2(int listidx, String strTitle, String strHtml, int icon_id) {
        this.listidx = listidx;
        this.strTitle = strTitle;
        this.strHtml = strHtml;
        this.icon_id = icon_id;

        // The booleans here keep Java defaults (false) and strSectionName stays null.
        this.available = FOR_FREE;
    }


    /// @brief get saved machine learning version to detect new machine learning resource file. This value is set when "set_resource_machine_learning_version" is called.
    /// @param context Context
    /// @return number of version
    private int loadMlVersion(Context context) {

        return PrefsHelper.getIntPref(context,"res_machine_learning_ver",   0);
    }

    static public String get_zip_filename()
    {
        // built in reverse order, then reversed
        String s = "";
        s += 'p';
        s += 'z';
        s += 'p';
        s += '.';
        s += "gninrael_enihcam/gninrael_enihcam";
        return new StringBuilder(s).reverse().toString();
    }

    public MenuItem2 append_class(Class<?> c) {
        m_class=c;
        return this;
    }

    public MenuItem2 append_ipynb_asset_filename(String filename) {
        strIpynbFilename = filename;
        return this;
    }


    public MenuItem2 append_menu_idx( int n)
    {
        menu_idx = n;

        // PRO_ONLY and any unknown value act like CODE; NO_CODE leaves bPython and bIpynb as they
        // were rather than clearing them.
        switch (menu_idx)
        {
            case MENU_IDX_NO_CODE:
                break;
            case MENU_IDX_CODE:
                bPython = true;
                bIpynb = true;
                break;
            case MENU_IDX_PRO_ONLY:
            default:
                bPython = true;
                bIpynb = true;
                break;
        }
        return this;
    }


    public MenuItem2 append_new() {
        bNew=true;
        return  this;
    }

    public MenuItem2 append_pro() {
        available = FOR_PRO;
        bPro = true;
        return this;
    }

    public MenuItem2 append_py_asset_filename(String filename) {
        strPyFilename = filename;
        return this;
    }

    public MenuItem2 append_section(String section_name)
    {
        bSection = true;
        strSectionName = section_name;
        return  this;
    }

    /**
     * Leaves bPro unchanged.
     */
    public MenuItem2 append_ultra() {
        available = FOR_ULTRA;
        return this;
    }

    public boolean is_menu_no_code() {
        return menu_idx == MENU_IDX_NO_CODE;
    }

    public boolean is_menu_with_code()
    {
        return menu_idx == MENU_IDX_CODE;
    }

    public boolean is_menu_with_code_pro_only()
    {
        return menu_idx == MENU_IDX_PRO_ONLY;
    }



    /// @brief check for new machine learning resource version, compare saved and internal version.
/// @param context Context
/// @return true: if new machine learning resource file version is available, false otherwise
    public boolean is_new_zip_version_available(Context context) {

        // A missing preference reads as 0, so a first run always reports a new version while
        // mlVersion is above 0.
        return loadMlVersion(context) < mlVersion;
    }

    public void set_resource_machine_learning_version(Context c) {
        PrefsHelper.putIntPref( c,"res_machine_learning_ver",   mlVersion);
    }
}

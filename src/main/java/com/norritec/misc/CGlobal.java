/*
 * Keeps app-wide settings in memory in one eagerly created instance reached through getInstance,
 * read and written through plain getter and setter pairs, and builds external-storage folder paths
 * from Environment on request.
 */
package com.norritec.misc;

import android.os.Environment;

public class CGlobal {

    /**
     * Stays null until Set_Res_E_serie is called; the capacitor and inductor fields below behave
     * the same way.
     */
    private eSERIES resSeries;
    private eSERIES capSeries;
    private eSERIES indSeries;
    int iSelection;
    String strDefaultPathname = "";
    /**
     * Defaults in percent, 1.0 here and 10.0 below, kept until the matching setters replace them.
     */
    double dRatio_Freq_Tolerance_in_percent = 1.0;
    double dFreq_LC_Tolerance_in_percent = 10.0;


    /**
     * Built when the class loads, so every getInstance call returns this same object.
     */
    private static CGlobal instance = new CGlobal();

    private CGlobal() {
    }

    public static CGlobal getInstance() {
        return instance;
    }


    public enum eTYPE {
        eRES,
        eCAP,
        eIND;
    }

    public enum eSERIES {
        e96, e24, e12, e6;
    }

    /**
     * Joins the external storage root with CMyConst.SZ_SDCARD_FOLDER; the folder is not created
     * here.
     */
    public String getSD_AppFolder() {
        return (Environment.getExternalStorageDirectory().toString() + "/" + CMyConst.SZ_SDCARD_FOLDER);
    }

    public String GetDownloadFolder() {

        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }

    public String Get_DefaultPathname() {
        return strDefaultPathname;
    }

    public void Set_DefaultPathname(String strPathname) {
        strDefaultPathname = strPathname;
    }

    public void Set_Res_E_serie(eSERIES e) {
        resSeries = e;

    }

    public void Set_Cap_E_serie(eSERIES e) {
        capSeries = e;
    }

    public void Set_Ind_E_serie(eSERIES e) {
        indSeries = e;
    }

    public eSERIES Get_Res_E_serie() {
        return resSeries;
    }

    public eSERIES Get_Cap_E_serie() {
        return capSeries;
    }

    public eSERIES Get_Ind_E_serie() {
        return indSeries;
    }

    public void Set_Selection(int flagSelection) {
        iSelection = flagSelection;
    }

    public int Get_Selection() {
        return iSelection;
    }


    public double Get_Ratio_Freq_Tolerance_in_percent() {
        return dRatio_Freq_Tolerance_in_percent;
    }

    public double Get_Freq_LC_Tolerance_in_percent() {
        return dFreq_LC_Tolerance_in_percent;
    }


    public void Set_Ratio_Freq_Tolerance_in_percent(double d){ dRatio_Freq_Tolerance_in_percent=d; }
    public void Set_Freq_LC_Tolerance_in_percent(double d){ dFreq_LC_Tolerance_in_percent=d; }


}

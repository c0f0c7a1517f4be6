/*
 * Reads and writes a few app settings, pairing each getter with a setter under the same key. The
 * launch count and the rated flag go through ConfigFile at a config.txt under external storage
 * when CSDCard.isSDExist() returns true. Otherwise they go to the private SharedPreferences file
 * "pref". The sort type and sort order always use "pref". The two stores are separate, so a value
 * saved while one store is chosen is not read back after the check picks the other.
 */
package com.norritec.misc;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

public class Pref {
    /**
     * Defaults to 1 when nothing is stored, so the first IsShowRateDialog call sees 1, not 0. The
     * config path is built before the check but is used only on the file branch.
     */
    public static int Get_launchCount(Context context)
    {
        String strKey="LaunchCount";
        int DefaultValue=1;
        int launchCnt=0;
        String strFullConfigFile= Environment.getExternalStorageDirectory().toString()+"/EE_Calculator/config.txt";

        if (CSDCard.isSDExist()) {
            launchCnt= ConfigFile.GetValue_Int(context,strFullConfigFile,strKey,DefaultValue);
        } else {
            SharedPreferences settings = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
            launchCnt = settings.getInt(strKey, DefaultValue);
        }
        return launchCnt;
    }

    public static void Set_launchCount(Context context,int launchCnt)
    {
        String strKey="LaunchCount";
        String strFullConfigFile= Environment.getExternalStorageDirectory().toString()+"/EE_Calculator/config.txt";

        if (CSDCard.isSDExist()) {
            ConfigFile.SetValue_int(context,strFullConfigFile,strKey,launchCnt);
        } else {
            SharedPreferences settings = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
            // commit() writes synchronously before returning, and its success result is ignored
            // here.
            settings.edit().putInt(strKey, launchCnt).commit();
        }

    }

    /**
     * Returns false until Set_RatedApp(context, true) has been stored in whichever store is chosen
     * at read time.
     */
    public static boolean Get_RatedApp(Context context)
    {
        String strKey="RateApp";
        boolean DefaultValue=false;
        boolean bRateApp=false;
        String strFullConfigFile= Environment.getExternalStorageDirectory().toString()+"/EE_Calculator/config.txt";

        if (CSDCard.isSDExist()) {
            bRateApp= ConfigFile.GetValue_boolean(context,strFullConfigFile,strKey,DefaultValue);
        } else {
            SharedPreferences settings = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
            bRateApp = settings.getBoolean(strKey, DefaultValue);
        }
        return bRateApp;

    }

    public static void Set_RatedApp(Context context,boolean bRateApp)
    {

        String strKey="RateApp";
        String strFullConfigFile= Environment.getExternalStorageDirectory().toString()+"/EE_Calculator/config.txt";

        if (CSDCard.isSDExist()) {
            ConfigFile.SetValue_boolean(context,strFullConfigFile,strKey,bRateApp);
        } else {
            SharedPreferences settings = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
            settings.edit().putBoolean(strKey,bRateApp).commit();
        }

    }


    /**
     * Returns 0 when no sort type has been saved; what each number means is left to the callers.
     */
    public static int Get_SortingPref(Context context)
    {
        String strKey="SortingPref";
        int DefaultValue=0;
        int iSortType=0;

        SharedPreferences settings = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        iSortType = settings.getInt(strKey, DefaultValue);
        return iSortType;
    }

    public static void Set_SortingPref(Context context, int iSortType)
    {
        String strKey="SortingPref";

        SharedPreferences settings = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        settings.edit().putInt(strKey,iSortType).commit();
    }

    /**
     * Defaults to true (ascending) when nothing has been stored yet.
     */
    public static boolean Get_SortingOrder(Context context)
    {
        String strKey="SortingAssending";
        boolean DefaultValue=true;
        boolean bSortAssending=true;

        SharedPreferences settings = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        bSortAssending = settings.getBoolean(strKey, DefaultValue);
        return bSortAssending;
    }

    /**
     * Stores the sort order read by Get_SortingOrder. Set_SortingPref stores the sort type.
     */
    public static void Set_SortingOrder(Context context, boolean bSortAssending)
    {
        String strKey="SortingAssending";

        SharedPreferences settings = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        // The key must be spelled the same here and in Get_SortingOrder, or saved orders are never
        // read back.
        settings.edit().putBoolean(strKey,bSortAssending).commit();
    }


}

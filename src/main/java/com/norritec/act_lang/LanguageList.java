/*
 * Models one row of the language picker and maps the stored choice to a Locale. getLanguageList
 * builds the fixed rows, and setSelected leaves exactly one row marked. getLocale reads the saved
 * row index from PreferenceData: index 0 follows the system language held by Myapp, and any other
 * index uses that row's codes. Chinese is the only language that keeps a region, since it is split
 * into two rows.
 */
package com.norritec.act_lang;

import android.app.Activity;
import android.content.Context;

import com.norritec.act_preferences.PreferenceData;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;
import java.util.Locale;

public class LanguageList {
    public String label;
    public String languageCode;
    /**
     * Set only on the two Chinese rows, to "tw" and "cn"; every other row has an empty region.
     */
    public String region;
    public boolean selected;
    public LanguageList(String label,String languageCode,String region)
    {
        this.label=label;
        this.languageCode=languageCode;
        this.region=region;
        this.selected=false;
    }

    public static ArrayList<LanguageList> getLanguageList(Context c)
    {
        // Row order is part of the saved setting, because getLocale indexes this list with the
        // stored index. Inserting, removing or reordering rows changes which language a saved
        // index means. Labels come from resources, so each call rebuilds the list in the current
        // language.
        ArrayList<LanguageList> list=new ArrayList<LanguageList>();
        list.add(new LanguageList(c.getString(R.string.LANG_SYSTEM),"",""));
        list.add(new LanguageList(c.getString(R.string.LANG_EN),"en",""));
        list.add(new LanguageList(c.getString(R.string.LANG_DE),"de",""));
        list.add(new LanguageList(c.getString(R.string.LANG_FR),"fr",""));
        list.add(new LanguageList(c.getString(R.string.LANG_IT),"it",""));
        list.add(new LanguageList(c.getString(R.string.LANG_ES),"es",""));
        list.add(new LanguageList(c.getString(R.string.LANG_PT),"pt",""));
        list.add(new LanguageList(c.getString(R.string.LANG_TW),"zh","tw"));
        list.add(new LanguageList(c.getString(R.string.LANG_CN),"zh","cn"));
        list.add(new LanguageList(c.getString(R.string.LANG_JA),"ja",""));
        list.add(new LanguageList(c.getString(R.string.LANG_KO),"ko",""));
        list.add(new LanguageList(c.getString(R.string.LANG_RU),"ru",""));
        list.add(new LanguageList(c.getString(R.string.LANG_TH),"th",""));
        list.add(new LanguageList(c.getString(R.string.LANG_VI),"vi",""));
        list.add(new LanguageList(c.getString(R.string.LANG_MS),"ms",""));
        list.add(new LanguageList(c.getString(R.string.LANG_HI),"hi",""));
        list.add(new LanguageList(c.getString(R.string.LANG_IN),"in",""));
        list.add(new LanguageList(c.getString(R.string.LANG_TR),"tr",""));
        list.add(new LanguageList(c.getString(R.string.LANG_HU),"hu",""));
        list.add(new LanguageList(c.getString(R.string.LANG_DA),"da",""));
        list.add(new LanguageList(c.getString(R.string.LANG_FI),"fi",""));
        list.add(new LanguageList(c.getString(R.string.LANG_NL),"nl",""));
        list.add(new LanguageList(c.getString(R.string.LANG_NO),"no",""));
        list.add(new LanguageList(c.getString(R.string.LANG_PL),"pl",""));
        list.add(new LanguageList(c.getString(R.string.LANG_SV),"sv",""));
        return list;
    }

    public static void clearSelection(ArrayList<LanguageList> list) {
        for (LanguageList item : list) {
            item.selected = false;
        }
    }

    public static void setSelected(ArrayList<LanguageList> list, int index) {
        clearSelection(list);
        // An index outside the list throws IndexOutOfBoundsException after every row has already
        // been cleared.
        list.get(index).selected = true;
    }

    /**
     * The first selected row, or 0 (follow the system) when none is selected.
     */
    public static int getSelectedIndex(ArrayList<LanguageList> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).selected) {
                return i;
            }
        }
        return 0;
    }

    public static Locale getLocale(Context c, Activity activity)
    {
        // return locale of the selected language
        ArrayList<LanguageList> list=LanguageList.getLanguageList(c);
        // The cast runs on every call, so the activity's application must be a Myapp even when a
        // language was chosen explicitly.
        Myapp myapp=(Myapp)activity.getApplication();
        PreferenceData data=new PreferenceData(c);
        int selected_idx=data.getLocaleIdx();
        if (selected_idx==0)  //system default
        {
            String sysLocale=myapp.locale.getLanguage();  // only get language for system locale, ignore region.

            int match_idx=-1;
            // Codes are compared case-insensitively with no break, so the last matching row wins.
            // For "zh" that is the cn row, but the branch below picks the region again anyway.
            for (int i=0;i< list.size();i++)
            {
                int B = list.get(i).languageCode.compareToIgnoreCase(sysLocale);
                if (B==0) match_idx=i;
            }
            if (match_idx==-1)
            {
                // A system language with no row, such as Slovak, falls back to English.
                return new Locale("en");  //default english
            }
            else
            {
                if (list.get(match_idx).languageCode.compareToIgnoreCase("zh")==0)
                {
                    String sysRegion=myapp.locale.getCountry();
                    // Hong Kong, Macau and Taiwan get the tw region, and every other Chinese
                    // region gets cn, so zh-SG yields zh_CN. Locale upper-cases the country, so
                    // "tw" becomes TW.
                    if ((sysRegion.compareToIgnoreCase("HK")==0)||(sysRegion.compareToIgnoreCase("MO")==0)||(sysRegion.compareToIgnoreCase("TW")==0) ) //zh-Hant
                    {
                        return new Locale(list.get(match_idx).languageCode,"tw");
                    }
                    else
                    {
                        return new Locale(list.get(match_idx).languageCode,"cn");
                    }
                }
                else
                {
                    // Other languages drop the system region; for example, pt-BR yields plain pt.
                    return new Locale(list.get(match_idx).languageCode);
                }
            }
        }
        else  //user set language
        {
            // The stored index must be within the 25 rows; a larger or negative value throws
            // IndexOutOfBoundsException.
            LanguageList option=list.get(selected_idx);
            if (option.languageCode.compareToIgnoreCase("zh")==0)
            {
                return new Locale(option.languageCode,option.region);
            }
            else {
                return new Locale(option.languageCode);
            }
        }
    }
}

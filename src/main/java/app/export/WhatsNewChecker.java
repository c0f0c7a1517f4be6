/*
 * Decides which what's-new items to show by comparing a level stored in preferences under
 * "WhatnewLevel" with a built-in latest level of 57. The constructor reads the stored level once.
 * getChangeItems builds lines for every level the user has not reached, and saveLatestLevel
 * records 57 so that later checkers report nothing new.
 */
package app.export;

import android.content.Context;

import com.norritec.eecalculatorpro.R;

import app.util.PrefsHelper;

import java.util.ArrayList;

public class WhatsNewChecker {
    int savedLevel =0;
    static int latestLevel =57;     //latest what's-new level

    public WhatsNewChecker(Context c){
        savedLevel = PrefsHelper.getIntPref(c,"WhatnewLevel",0);
    }

    public boolean hasNewChanges(){
        if(savedLevel < latestLevel){
            return true;
        }
        return false;
    }

    /**
     * Items accumulate across levels: a saved level of 0 gets both groups, while 56 gets only the
     * blank line and the softcopy item.
     */
    public ArrayList<String> getChangeItems(Context c){
        ArrayList<String> s_list = new ArrayList<>();

        if(savedLevel>=latestLevel){
            return  s_list;
        }
        if(savedLevel< 56){
            s_list.add("\r\n");
            s_list.add("* " + c.getString(R.string.multikey_adc) + "\r\n");
            s_list.add("* " + c.getString(R.string.group_heat) + "\r\n");
        }
        if(savedLevel< 57){
            s_list.add("\r\n");
            s_list.add("* " + c.getString(R.string.new_softcopy) + "\r\n");
        }
        return  s_list;
    }

    /**
     * Only the stored preference changes; savedLevel in this instance keeps its old value.
     */
    public void saveLatestLevel(Context c){
        PrefsHelper.putIntPref(c, "WhatnewLevel",latestLevel);
    }


}

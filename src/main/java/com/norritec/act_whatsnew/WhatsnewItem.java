/*
 * Holds one "what's new" entry: an optional section title, a display name, a target activity and
 * integer parameters. In these parameters, -1 means unset. createItems builds the fixed list in
 * display order, and any item with a non-empty section title starts a new header row in the
 * adapter. isGrouped and hasDetail test the -1 markers, and Activity_whatsnew.openItem uses them
 * to choose which extras to send.
 */
package com.norritec.act_whatsnew;

import android.content.Context;

import com.norritec.act_group.Activity_group;
import com.norritec.act_resource.Activity_resource;
import com.norritec.act_softcopy.Activity_softcopy_main;
import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;
import java.util.List;

public class WhatsnewItem {


    String sectionTitle, name;
    Class<?> activityClass = null;
    /**
     * Sent as the sel_pos extra; -1 when the entry points at no particular position.
     */
    int selPos;
    int groupIdx;
    /**
     * Both constructors set this to -1 and this class has no setter for it, so hasDetail is false
     * unless something outside changes it.
     */
    int detailIdx;

    public WhatsnewItem(String sectionTitle, String name, Class<?> activityClass, int selPos) {
        this.sectionTitle = sectionTitle;
        this.name = name;
        this.activityClass = activityClass;
        this.selPos = selPos;
        this.groupIdx = -1;
        this.detailIdx = -1;
    }

    // without section
    public WhatsnewItem(String name, Class<?> activityClass, int selPos) {
        this.sectionTitle = "";
        this.name = name;
        this.activityClass = activityClass;
        this.selPos = selPos;
        this.groupIdx = -1;
        this.detailIdx = -1;
    }

    /**
     * The list order is the display order. For example, "5.4.40" heads the rows that follow it
     * until "5.4.30". The multikey_adc entry has groupIdx 2 and selPos 19, so a tap opens
     * Activity_group with those two extras.
     */
    public static List<WhatsnewItem> createItems(Context context) {
        List<WhatsnewItem> list = new ArrayList<>();
        list.add(new WhatsnewItem("5.4.50", context.getString(R.string.new_softcopy), Activity_softcopy_main.class, -1));
        list.add(new WhatsnewItem("5.4.40", context.getString(R.string.whatsnew_resource), Activity_resource.class, -1));
        list.add(new WhatsnewItem(context.getString(R.string.group_heat), Activity_group.class, -1).setGroupIdx(10));
        list.add(new WhatsnewItem(context.getString(R.string.multikey_adc), Activity_group.class, 19).setGroupIdx(2));
        list.add(new WhatsnewItem("5.4.30", context.getString(R.string.whatsnew_resource), Activity_resource.class, -1));
        list.add(new WhatsnewItem(context.getString(R.string.hmm), Activity_group.class, -1).setGroupIdx(5));
        list.add(new WhatsnewItem("5.4.25", context.getString(R.string.whatsnew_resource), Activity_resource.class, -1));
        list.add(new WhatsnewItem(context.getString(R.string.radar), Activity_group.class, 18).setGroupIdx(2));
        list.add(new WhatsnewItem("5.4.10", context.getString(R.string.superconductor), Activity_resource.class, 76));
        list.add(new WhatsnewItem(context.getString(R.string.whatsnew_sbc_update), Activity_resource.class, 43));
        list.add(new WhatsnewItem(context.getString(R.string.diagonalization_matrix), Activity_group.class, -1).setGroupIdx(5));
        list.add(new WhatsnewItem(context.getString(R.string.markov_model), Activity_group.class, -1).setGroupIdx(5));
        list.add(new WhatsnewItem(context.getString(R.string.unit_converter), Activity_group.class, -1).setGroupIdx(9));


        // This header covers three grouped entries in group 3, with positions 44, 45 and 46.
        list.add(new WhatsnewItem("1.53.90", context.getString(R.string.standard_res_value), Activity_group.class, 44).setGroupIdx(3));
        list.add(new WhatsnewItem(context.getString(R.string.standard_cap_value), Activity_group.class, 45).setGroupIdx(3));
        list.add(new WhatsnewItem(context.getString(R.string.standard_ind_value), Activity_group.class, 46).setGroupIdx(3));

        list.add(new WhatsnewItem("1.53.85", context.getString(R.string.whatsnew_resource), Activity_resource.class, -1));
        return list;
    }

    public boolean hasSection() {
        // Only a zero-length title counts as no section.
        return sectionTitle.length() == 0 ? false : true;
    }

    public boolean isGrouped() {
        return (groupIdx == -1) ? false : true;
    }

    public boolean hasDetail() {
        return (detailIdx == -1) ? false : true;
    }

    /**
     * Returns this so the value can be chained onto a constructor call; any value other than -1
     * makes isGrouped true.
     */
    public WhatsnewItem setGroupIdx(int idx) {
        groupIdx = idx;
        return this;
    }
}

package com.norritec.act_resource.act_linux;

import android.os.Bundle;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

/**
 * The Linux distribution screen of the resource list. Its pages are not in the tree, so it shows
 * its title only.
 */
public class Activity_linux_distro extends MyLangCompat {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.linux_distro));
    }
}

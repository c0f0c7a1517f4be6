package com.norritec.act_softcopy;

import android.os.Bundle;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

/**
 * The softcopy entry of the home grid and the what's-new list. Its documents are not in the tree,
 * so it shows its title only.
 */
public class Activity_softcopy_main extends MyLangCompat {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.softcopy));
    }
}

package com.norritec.act_resource.act_kmap;

import android.os.Bundle;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

/**
 * The Karnaugh map screen of the resource list. Its pages are not in the tree, so it shows its title
 * only.
 */
public class Activity_kmap_main extends MyLangCompat {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.karnaugh_map));
    }
}

package com.norritec.act_resource.act_kmap;

import android.os.Bundle;

import com.norritec.act_softcopy.Activity_softcopy_main;
import com.norritec.eecalculatorpro.R;

/**
 * Lists the Karnaugh map pages (2, 3 and 4 variables) as the softcopy list does its documents.
 * Tapping a row opens its page.
 */
public class Activity_kmap_main extends Activity_softcopy_main {
    {
        // Title and asset page of each row, in list order.
        pages = new String[][]{
                {"2-variable Karnaugh map", "kmap/kmap_2var.htm"},
                {"3-variable Karnaugh map", "kmap/kmap_3var.htm"},
                {"4-variable Karnaugh map", "kmap/kmap_4var.htm"},
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.karnaugh_map));
    }
}

/*
 * Supplies a ViewPager with three pages, creating a new fragment for each position requested
 * through getItem.
 */
package com.norritec.ee.serpar;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

//pager adapter for resistor series calculator
public class PagerAdapter_res_series extends FragmentPagerAdapter {
    final int PAGE_COUNT = 3;

    public PagerAdapter_res_series(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int arg0) {
        // Position 1 is Frag_res_series_req, with the circuit and comp fragments at 0 and 2; any
        // other position returns null.
        Fragment fragment = null;
        Bundle data = new Bundle();


        switch (arg0) {

            case 0:
                fragment = new Frag_res_series_circuit();
                break;
            case 1:
                fragment = new Frag_res_series_req();
                break;
            case 2:
                fragment = new Frag_res_series_comp();
                break;





        }


        return fragment;


    }

    /**
     * PAGE_COUNT keeps the pager asking only for positions 0 to 2, so it must change together with
     * the switch cases.
     */
    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}

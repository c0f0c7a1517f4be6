/*
 * Supplies the four pages of the RC frequency screen to a view pager: low-pass circuit, high-pass
 * circuit, cutoff calculator and component search, in that order.
 */
package com.norritec.ee.obvivo.freq;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class PagerAdapter_rc_freq extends FragmentPagerAdapter {
    final int PAGE_COUNT=4;

    public PagerAdapter_rc_freq(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        Bundle bundle;

        bundle=new Bundle();
        // Each call builds a new fragment; positions outside 0 to 3 return null, and getCount
        // keeps the pager from asking for them.
        switch(position) {
            case 0:
                fragment = new Frag_freq_circuit();
                break;

            case 1:
                fragment = new Frag_freq_circuit2();
                break;

            case 2:
                fragment = new Frag_freq_cutoff();
                break;

            case 3:
                fragment = new Frag_freq_comp();
                break;

            default:
                fragment=null;
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }


}

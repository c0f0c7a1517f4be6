/*
 * Supplies the pages of a fragment pager. getItem builds a new Frag_filter_LPF, Frag_filter_HPF,
 * Frag_filter_cutoff or Frag_filter_comp for positions 0 to 3, and returns null for any other
 * position. getCount reports PAGE_COUNT, which is four, so the pager asks only for those
 * positions.
 */
package com.norritec.ee.brilerio.freq;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class PagerAdaper_RL extends FragmentPagerAdapter {
    final int PAGE_COUNT=4;

    public PagerAdaper_RL(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int arg0) {

        Bundle data = new Bundle();
        Fragment fragment = null;
        // FragmentPagerAdapter calls getItem only when it holds no fragment for a position, so
        // each case creates a new instance.
        switch (arg0)
        {
            case 0:
                fragment = new Frag_filter_LPF();
                break;
            case 1:
                fragment = new Frag_filter_HPF();
                break;
            case 2:
                fragment = new Frag_filter_cutoff();
                break;
            case 3:
                fragment = new Frag_filter_comp();
                break;
        }
        return fragment;
    }


    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

}

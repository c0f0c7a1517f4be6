/*
 * Supplies the pages of a two-page pager for the RC time screen: the circuit view at position 0
 * and the time-constant calculator at position 1. Each getItem call builds a new fragment.
 */
package com.norritec.ee.obvivo.time;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class Pageradapter_rc_time extends FragmentPagerAdapter {
    final int PAGE_COUNT = 2;


    public Pageradapter_rc_time(FragmentManager fm) {
        super(fm);

    }

    @Override
    public Fragment getItem(int position) {   // fragment position (the section)
        Fragment f;
        Bundle args = new Bundle();
        // Positions other than 0 and 1 return null; getCount limits the pager to those two.
        switch (position) {

            case 0:
                f= new Frag_time_circuit();
                break;
            case 1:
                f= new Frag_time_timeconstant();
                break;
            default:
                f = null;
        }
        return f;
    }

    @Override
    public int getCount()  {
        return PAGE_COUNT;
    }
}

/*
 * Serves three pager pages: Frag_timer_monostable_circuit at position 0,
 * Frag_timer_monostable_pulse at 1 and Frag_timer_monostable_comp at 2.
 */
package com.norritec.ee.timer555;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class PageAdapter_timer_monostable extends FragmentPagerAdapter {
    final int PAGE_COUNT = 3;
    public PageAdapter_timer_monostable(FragmentManager fm) {
        super(fm);
    }

    /**
     * Builds a new fragment on each call, and FragmentPagerAdapter calls this only when it holds
     * no fragment for that position. Positions outside 0 to 2 return null, so PAGE_COUNT must
     * match the cases.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        Bundle b = new Bundle();

        switch( position)
        {
            case 0:
                fragment = new Frag_timer_monostable_circuit();
                break;
            case 1:
                fragment = new Frag_timer_monostable_pulse();
                break;
            case 2:
                fragment = new Frag_timer_monostable_comp();
                break;
        }
        return fragment ;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}

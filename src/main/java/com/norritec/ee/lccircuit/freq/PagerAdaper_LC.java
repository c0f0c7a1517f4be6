/*
 * Supplies the three LC pages to a pager: 0 the circuit diagram, 1 the resonant-frequency
 * calculator, 2 the component-pair search. A new fragment is created each time the adapter is
 * asked for an item.
 */
package com.norritec.ee.lccircuit.freq;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class PagerAdaper_LC extends FragmentPagerAdapter {
	
	final int PAGE_COUNT=3;
	
	public PagerAdaper_LC(FragmentManager fm) {
		super(fm);
		
	}

	@Override
	public Fragment getItem(int arg0) {
		int idx=arg0;
		new Bundle();
		Fragment fragment;
		
		switch(idx)
		{
		case 0:
			fragment=new Frag_LC_filter_circuit();
			break;
		case 1:
			fragment=new Frag_LC_filter_resonant();
			break;
		case 2:
			fragment=new Frag_LC_filter_comp();
			break;
		default:
			// Positions outside 0..2 return null; getCount keeps the pager from asking for them.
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

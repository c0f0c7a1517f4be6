/*
 * Sets up a two-tab channel capacity screen: a pager holds the noiseless fragment, then the noisy
 * one, and a TabLayout is bound to it, titled and tinted for light or dark mode.
 */
package com.norritec.act_digital_circuit.act_channel_cap;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DarkModeHelper;
import app.util.DeviceUtil;

import app.channel.NoiselessChannelFragment;
import app.channel.NoisyChannelFragment;

import adapter.TabPagerAdapter;

public class Activity_channel_cap_tab extends MyLangCompat {
    Context context = this;

    ViewPager pager;
    TabPagerAdapter pagerAdapter;


    public void initViews() {
        pager = findViewById(R.id.pager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_cap_tab);
        // Portrait is locked only when the reported Android version is below 7.0; for example, 6.0
        // locks and 7.1 does not.
        if (!(DeviceUtil.getAndroidVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setResult(RESULT_CANCELED);
        setTitle(getString(R.string.channel_capacity));
        // This must follow setContentView, or findViewById finds no pager and setAdapter fails.
        initViews();

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        NoiselessChannelFragment tab1_fragment = new NoiselessChannelFragment();
        NoisyChannelFragment tab2_fragment = new NoisyChannelFragment();

        // The add order fixes the tab order: index 0 is noiseless, 1 is noisy.
        pagerAdapter.addFragment(tab1_fragment);
        pagerAdapter.addFragment(tab2_fragment);

        pager.setAdapter(pagerAdapter);

        TabLayout tablayout = findViewById(R.id.tabs);
        tablayout.setupWithViewPager(pager);

        // Titles are set after setupWithViewPager, which builds the tabs from the adapter; both
        // indices exist only because two fragments were added.
        tablayout.getTabAt(0).setText(getString(R.string.noiesless_channel));
        tablayout.getTabAt(1).setText(getString(R.string.noisy_channel));

        if (!DarkModeHelper.isDarkMode(this)) {
            tablayout.setBackgroundColor(getResources().getColor(R.color.btn_color_light));
        } else {
            tablayout.setBackgroundColor(getResources().getColor(R.color.btn_color_dark));
        }
    }
}

/*
 * Hosts three fragments in a pager, with tabs linked to it. The banner is hidden when ads are off,
 * and a banner tap hands over to Myapp to show ads. On destroy, the component fragment's static
 * result list is cleared and AppState's last filename is reset, so the next visit starts empty.
 */
package com.norritec.act_calculator.timer555;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import adapter.TabPagerAdapter;
import app.timer.AstableCircuitFragment;
import app.timer.AstableComponentFragment;
import app.timer.AstableFreqFragment;
import app.util.AppState;

/**
 * 555 astable timer as three tabs: the circuit, its frequency from Ra, Rb and C, and the
 * component pairs for a desired frequency.
 */
public class Activity_timer_astable_tab extends MyLangCompat {
    Context context = this;
    TabPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_parallel_tab);   // shared tab layout
        setTitle(getString(R.string.timer_555_astable));

        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        adapter = new TabPagerAdapter(getSupportFragmentManager());
        // The order fragments are added fixes the tab order: circuit, frequency, component value.
        adapter.addFragment(new AstableCircuitFragment());
        adapter.addFragment(new AstableFreqFragment());
        adapter.addFragment(new AstableComponentFragment());
        pager.setAdapter(adapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(pager);
        // Tabs exist only after setupWithViewPager creates one per adapter page, so their labels
        // are set afterwards by index.
        tabLayout.getTabAt(0).setText(getString(R.string.circuit));
        tabLayout.getTabAt(1).setText(getString(R.string.frequency));
        tabLayout.getTabAt(2).setText(getString(R.string.component_value));

        // The ads flag is read once at creation, so a change takes effect only when the screen is
        // created again.
        if (!((Myapp) getApplication()).isAdsEnabled()) {
            LinearLayout ll_banner = (LinearLayout) findViewById(R.id.ll_banner);
            ll_banner.setVisibility(View.GONE);
        }
    }

    public void onBanner_click(View v) {
        ((Myapp) getApplication()).showAds(context);
    }

    @Override
    public void onDestroy() {
        // the result list is static, so it is emptied with the screen
        AstableComponentFragment.alResult.clear();
        // AppState is a shared singleton, so the next screen that reads it sees the empty
        // filename.
        AppState.getInstance().setLastFilename("");
        super.onDestroy();
    }
}

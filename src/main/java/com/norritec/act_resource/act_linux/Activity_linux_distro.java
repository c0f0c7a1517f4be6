package com.norritec.act_resource.act_linux;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.androidver.AndroidVersion;
import app.androidver.AndroidVersionAdapter;
import app.util.DeviceUtil;
import app.util.NumberParser2;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Lists Linux distributions with what each is based on and its web site. The menu flips the order,
 * and a tap opens the distribution's site.
 */
public class Activity_linux_distro extends MyLangCompat {
    ListView listView;
    Context context = this;

    AndroidVersionAdapter adapter;
    // A row shows name, base and site; links holds the site of each row, in the same order.
    ArrayList<AndroidVersion> distros = new ArrayList<AndroidVersion>();
    ArrayList<String> links = new ArrayList<String>();

    private void addDistro(String name, String base, String url) {
        distros.add(new AndroidVersion(false, name, base, url));
        links.add(url);
    }

    public void createDistroList() {
        addDistro("Alpine Linux", "Independent", "https://alpinelinux.org");
        addDistro("Arch Linux", "Independent", "https://archlinux.org");
        addDistro("Debian", "Independent", "https://www.debian.org");
        addDistro("Fedora", "Independent", "https://fedoraproject.org");
        addDistro("Kali Linux", "Based on Debian", "https://www.kali.org");
        addDistro("Linux Mint", "Based on Ubuntu", "https://linuxmint.com");
        addDistro("Manjaro", "Based on Arch Linux", "https://manjaro.org");
        addDistro("openSUSE", "Independent", "https://www.opensuse.org");
        addDistro("Raspberry Pi OS", "Based on Debian", "https://www.raspberrypi.com/software");
        addDistro("Red Hat Enterprise Linux", "Based on Fedora", "https://www.redhat.com");
        addDistro("Rocky Linux", "Based on Red Hat Enterprise Linux", "https://rockylinux.org");
        addDistro("Ubuntu", "Based on Debian", "https://ubuntu.com");
    }

    /**
     * Reverses both lists in place, so rows and links stay in step; each call flips the order.
     */
    public void reverseDistros() {
        Collections.reverse(distros);
        Collections.reverse(links);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_android_ver);

        // Screens under 7 inches are locked to portrait; larger screens keep free rotation.
        if (!(DeviceUtil.getScreenSizeInches(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // portrait
        }
        listView = (ListView) findViewById(R.id.lv);
        setTitle(getString(R.string.linux_distro));
        createDistroList();
        adapter = new AndroidVersionAdapter(context, distros);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NumberParser2.openUrl(context, links.get(position));
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_sort_order, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_sort) {
            reverseDistros();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

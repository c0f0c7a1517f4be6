/*
 * Fills the shared version-list layout with an IosVersionAdapter over IosVersion.loadVersions().
 * The list is for display only, with no click handling or menu.
 */
package com.norritec.act_resource.act_ios_ver;

import android.os.Bundle;
import android.widget.ListView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import iosversion.IosVersion;
import iosversion.IosVersionAdapter;

/**
 * Lists the iOS versions with their release dates and builds.
 */
public class Activity_ios_ver extends MyLangCompat {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the layout's ListView with id lv is used here.
        setContentView(R.layout.activity_android_ver);
        setTitle(getString(R.string.ios_ver));
        ListView listView = findViewById(R.id.lv);
        listView.setAdapter(new IosVersionAdapter(this, IosVersion.loadVersions()));
    }
}

/*
 * Fills the shared version-list layout with a MacOsVersionAdapter over MacOsVersion.getAll(). The
 * list is for display only, with no click listener or menu.
 */
package com.norritec.act_resource.act_macos_ver;

import android.os.Bundle;
import android.widget.ListView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.valvador.MacOsVersion;
import app.valvador.MacOsVersionAdapter;

/**
 * Lists the macOS versions with their code names, processors and memory.
 */
public class Activity_macos_ver extends MyLangCompat {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the layout's ListView with id lv is used here.
        setContentView(R.layout.activity_android_ver);
        setTitle(getString(R.string.macos_ver));
        ListView listView = findViewById(R.id.lv);
        listView.setAdapter(new MacOsVersionAdapter(this, MacOsVersion.getAll()));
    }
}

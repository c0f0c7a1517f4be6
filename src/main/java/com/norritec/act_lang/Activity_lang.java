/*
 * Lets the user pick the app language from a list and applies it. onCreate loads the languages
 * from LanguageList, shows them through LanguageAdapter and marks the index stored in
 * LangPrefData; taps only move that mark. The done menu item saves the marked index, gets the
 * Locale from LanguageList, hands its language and country to LocaleSetter and closes the screen.
 */
package com.norritec.act_lang;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.util.LocaleSetter;
import base.common.util.ScreenUtil;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;
import java.util.Locale;

public class Activity_lang extends MyLangCompat {
    Context context = this;
    ListView listView;
    LanguageAdapter adapter;
    ArrayList<LanguageList> languages;
    LangPrefData prefData;
    LocaleSetter localeUpdater;


    public void initViews() {
        listView = findViewById(R.id.lv);
    }

    /**
     * Keeps one entry marked: all marks are cleared before the tapped one is set, then the adapter
     * redraws the list.
     */
    public void markSelected(int position)
    {
        LanguageList.clearSelection(languages);
        LanguageList item = languages.get(position);
        item.selected = true;
        languages.set(position, item);
        adapter.notifyDataSetChanged();
    }

    /**
     * Relies on prefData and localeUpdater, both created in onCreate. The index is saved before
     * the locale is looked up and applied, and finish closes the screen last.
     */
    public void applySelection() {
        // The selected index is stored as it comes; save resets it to 0 if it falls outside the
        // list.
        prefData.localeIndex = LanguageList.getSelectedIndex(languages);
        prefData.save(context);
        Log.d("EECAL", "Activity_lang : menu_done : locale_idx = " + prefData.localeIndex);

        Locale locale = LanguageList.getLocale(context, this);
        Log.d("EECAL", "menu_done: locale=" + locale.getLanguage() + "," + locale.getCountry());
        localeUpdater.setLocale(locale.getLanguage(), locale.getCountry());
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lang);
        // lock to portrait unless the screen is at least 7 inches
        if (!(ScreenUtil.getScreenSizeInches(this) >= 7.0)) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initViews();
        Myapp myapp = (Myapp) getApplication();
        setTitle(getString(R.string.language));
        languages = LanguageList.getLanguageList(context);
        adapter = new LanguageAdapter(context, languages);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                markSelected(position);
            }
        });
        prefData = new LangPrefData(context);
        // Marks the stored index, which LangPrefData.load has already kept within the list range.
        LanguageList.setSelected(languages, prefData.getLocaleIndex());
        Log.d("EECAL", "onCreate: lang_idx=" + prefData.getLocaleIndex());
        // Created last; only applySelection uses it.
        localeUpdater = new LocaleSetter(context);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        this.getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.menu_done:
                applySelection();
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

}

/*
 * Preferences screen that lists the language, theme and vector-graphics options and stores changes
 * to them. onCreate loads a PreferenceData and shares it with a PreferenceAdapter. Row clicks go
 * to onOptionSelected, which opens the language or theme dialog, while the vector checkbox is
 * handled by OnCheckBox_Click from the layout. Each change is saved at once, and the preferences
 * are saved again on Done and in onDestroy. A language change restarts the activity, and a theme
 * change applies night mode and refreshes the list.
 */
package com.norritec.act_preferences;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import textutil.StringUtil;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;
import app.util.DialogHelper;

import app.theme.PreferenceAdapter;
import app.theme.ThemeDialog;
import app.theme.ThemeUtils;

import dialog2.DialogListener;

public class Activity_preferences extends MyLangCompat {
    final String logTag = "EECAL";
    Context context = this;
    ListView listView;
    PreferenceAdapter adapter;
    PreferenceData prefs;
    Myapp app;

    /**
     * Called from the layout with the clicked view. Its tag is parsed as a row index, with 0 when
     * it cannot be parsed, and only index 2, the vector-graphics row, toggles anything.
     */
    public void OnCheckBox_Click(View v) {
        String tag = (String) v.getTag();
        int idx = StringUtil.parseIntOrDefault(tag, 0);
        if (idx == 2) {
            toggleVectorGraphics();
        }
    }

    // initialize view
    public void initViews() {
        listView = (ListView) findViewById(R.id.lv);

        // If ads are disabled, hide the banner
        Myapp app = (Myapp) getApplication();
        // The banner is hidden when ads are off; otherwise its taps reach onBanner_click through
        // the layout.
        if (!app.isAdsEnabled()) {
            LinearLayout ll_ads = (LinearLayout) findViewById(R.id.ll_banner);
            ll_ads.setVisibility(View.GONE);
        }
    }

    public void saveAndExit() {
        prefs.savePrefs(context);

        setResult(RESULT_OK);
        finish();
    }

    /**
     * Stores the new index, updates the resource locale and saves. It then finishes and relaunches
     * this activity with its own intent, so the rows are rebuilt with strings in the new language.
     */
    public void applyLanguage(int idx) {
        prefs.localeIdx = idx;
        prefs.applyLocale(context, app);
        prefs.savePrefs(context);
        finish();
        startActivity(getIntent());
    }

    // Change theme
    public void applyTheme(int theme_idx) {

        Log.d(logTag, "change_theme: idx=" + theme_idx);
        prefs.darkThemeIdx = theme_idx;
        prefs.savePrefs(context);
        ThemeUtils.applyNightMode(theme_idx);
        // Redraws the list so the theme row shows the new theme name.
        adapter.notifyDataSetChanged();
    }

    // Option select
    public void onOptionSelected(int position) {
        switch (position) {
            case 0: // language
                showLanguageDialog();
                break;
            case 1: // theme
                showThemeDialog();
                break;
            // A row click does nothing here; this row's checkbox is handled by OnCheckBox_Click
            // instead.
            case 2: // use vector graphics (imageview)
                break;
        }
    }

    public void showThemeDialog() {
        // The theme picker is offered only on API level 29 (Q) and above; older versions get a
        // message dialog instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            final ThemeDialog dialog = new ThemeDialog();
            dialog.init(context, this, getString(R.string.theme), prefs.darkThemeIdx);
            dialog.show();
            dialog.setListener(new DialogListener() {
                @Override
                public void onDialogResult(String tag, int id) {
                    // Only the OK result applies the chosen theme; any other result leaves prefs
                    // unchanged.
                    if (id == ThemeDialog.okCode) {
                        applyTheme(dialog.getThemeValue());
                    }
                }
            });
        } else {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.THEME_REQUIREMENT));
        }
    }

    public void showLanguageDialog() {
        final LanguageDialog dialog = new LanguageDialog();
        dialog.show(context, this, getString(R.string.language), prefs.localeIdx);
        dialog.showDialog();
        // Setting the listener after showDialog works because LanguageDialog reads it only inside
        // its button handlers.
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String tag, int id) {
                if (id == LanguageDialog.POSITIVE) {
                    // selected holds the index mapped from the radio button that was checked when
                    // OK was pressed.
                    applyLanguage(dialog.selected);
                }
            }
        });
    }

    public void toggleVectorGraphics() {
        prefs.toggleUseVector();
        adapter.notifyDataSetChanged();
    }

    // Called by layout xml when the ad banner is clicked
    public void onBanner_click(View view) {
        Myapp app = (Myapp) getApplication();
        app.showAds(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferences);
        if (DeviceUtil.getScreenInches(this) < 7.0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//portrait only on small screens
        }
        // The default result is cancel, so leaving with Back reports RESULT_CANCELED even though
        // onDestroy still saves; only saveAndExit sets RESULT_OK.
        setResult(RESULT_CANCELED);
        app = (Myapp) getApplication();

        initViews();
        setTitle(R.string.preference);

        //prepare preferences, adapter and listview
        prefs = new PreferenceData(context);
        // The adapter and this activity share one PreferenceData, so changes made here appear
        // after notifyDataSetChanged.
        adapter = new PreferenceAdapter(context, prefs);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onOptionSelected(position);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_pref, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        prefs.savePrefs(context);  // if user press back button, save to pref
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Done saves, reports RESULT_OK and closes the screen.
            case R.id.menu_done:
                saveAndExit();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}

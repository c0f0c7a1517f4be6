/*
 * Shows a fixed list of ChatGPT prompt tips grouped into sections and opens the chosen tip's
 * bundled HTML page in Activity_webview. onCreate fills the tips list through loadTips, hands that
 * same list to a TipAdapter and sends each row click to openTip by position, so a row's position
 * always equals its index in tips. A tip marked pro opens only when the application reports ads
 * blocked. Otherwise a rate dialog is shown and no page opens.
 */
package com.norritec.group_ai.tips;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norritec.common.Activity_webview;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;
import app.util.DialogHelper;

import java.util.ArrayList;

public class Activity_chatgpt_tip extends MyLangCompat implements View.OnClickListener {
    Myapp app;
    Context context = this;
    final String tag = "EECAL";
    /**
     * Filled once by loadTips and shared by reference with the adapter, so row position i is index
     * i here.
     */
    ArrayList<TipItem> tips = new ArrayList<>();
    ListView listView;
    TipAdapter adapter;

    public void findViews() {
        listView = (ListView) findViewById(R.id.lv);
    }

    /**
     * The call order sets the display order. Each add method tags only its first item with
     * withSection, so the adapter draws a section header above that row, and the rows that follow
     * sit under it until the next group starts.
     */
    public void loadTips() {
        addProgrammingTips();
        addLanguageTips();
        addWritingTips();
        addSuggestionTips();
        addPlanningTips();
        addCookingTips();
        addMiscTips();
    }


    public void addCookingTips() {
        tips.add(new TipItem("Recipe","chatgpt/cooking/cooking_recipe.htm").withSection("Cooking"));
        tips.add(new TipItem("Make a dish","chatgpt/cooking/cooking_make_a_dish.htm"));
    }

    public void addLanguageTips() {
        tips.add(new TipItem("Vocabulary","chatgpt/language/english_learn_vocabulary.htm").withSection("Language learning"));
        tips.add(new TipItem("Translation","chatgpt/language/english_translation.htm"));
        tips.add(new TipItem("Simplification","chatgpt/language/english_simplification.htm"));
        tips.add(new TipItem("Grammar correction","chatgpt/language/english_grammar_correction.htm"));
        tips.add(new TipItem("Generate conversation","chatgpt/language/english_conversation.htm").markPro());
    }

    /**
     * Pro tips are checked before any Bundle is built: when isPro is true and isAdsBlocked is
     * false, the method returns after the rate dialog and nothing is started. idx comes straight
     * from the list click, so it must be a valid position in tips.
     */
    public void openTip(int idx) {
        TipItem tip = tips.get(idx);
        if (tip.isPro() == true && app.isAdsBlocked() == false) {
            DialogHelper.showRateDialog(context, this, getString(R.string.lite_limit));
            return;
        }
        Bundle bundle = new Bundle();
        // The same asset path is passed for both the light page and the dark page.
        bundle.putString("html", tip.url);
        bundle.putString("html_dark", tip.url);
        bundle.putString("Title", tip.title);
        // The webview receives the page path, the title and a source flag of 0 as extras.
        bundle.putInt("html_src", 0);

        Intent intent = new Intent(context, Activity_webview.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void addMiscTips() {
        tips.add(new TipItem("Entertainment","chatgpt/misc/misc_entertainment.htm").withSection("Miscellaneous"));
        tips.add(new TipItem("Explain something","chatgpt/misc/misc_explain_somthing.htm"));
        tips.add(new TipItem("How-to","chatgpt/misc/misc_howto.htm"));
        tips.add(new TipItem("Role playing","chatgpt/misc/misc_role_playing.htm").markPro());
        tips.add(new TipItem("Self test","chatgpt/misc/misc._self_test.htm").markPro());
    }

    public void addPlanningTips() {
        tips.add(new TipItem("Planning a trip","chatgpt/planning/planning_a_trip.htm").withSection("Planning"));
        tips.add(new TipItem("Planning a project","chatgpt/planning/planing_a_project.htm").markPro());
    }

    public void addProgrammingTips() {
        tips.add(new TipItem("Write code","chatgpt/programming/programming_write_code.htm").withSection("Programming"));
        tips.add(new TipItem("Explain code","chatgpt/programming/programming_explain_code.htm"));
        tips.add(new TipItem("Debugging","chatgpt/programming/programming_debugging.htm"));
        tips.add(new TipItem("Code conversion","chatgpt/programming/programming_code_conversion.htm").markPro());
    }

    public void addSuggestionTips() {
        tips.add(new TipItem("Suggestion books","chatgpt/suggestion/suggest_books.htm").withSection("Suggestion"));
        tips.add(new TipItem("Suggest product names","chatgpt/suggestion/suggest_product_names.htm"));
        tips.add(new TipItem("Suggest 10 different ways to boost my daily productivity","chatgpt/suggestion/suggest_ways.htm"));
    }

    public void addWritingTips() {
        tips.add(new TipItem("Write summary","chatgpt/writing/writing_summary.htm").withSection("Writing"));
        tips.add(new TipItem("Write an email","chatgpt/writing/writing_write_email.htm"));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatgpt_tip);
        // Android versions below 7 are locked to portrait; the empty branch leaves version 7 and
        // later free to rotate.
        if (DeviceUtil.getAndroidVersion(this) >= 7f) {
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // This must be set before any click, because openTip reads isAdsBlocked from it.
        app = (Myapp) getApplication();

        findViews();
        setTitle(getString(R.string.chatgpt_tips));

        // Tips must be loaded before the adapter is built, because the adapter shows exactly the
        // rows present in this list.
        loadTips();
        adapter = new TipAdapter(context, tips);
        listView.setAdapter(adapter);
        // The click position i is passed unchanged as the index into tips.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                openTip(i);
            }
        });
    }

    @Override
    public void onClick(View view) {

    }


}

/*
 * Shows a fixed list of large language models sorted by title and opens each one's web page when
 * tapped. loadLinks builds the LlmEntry list and sorts it before onCreate hands that same list to
 * LlmModelAdapter. Because of that order, the click position passed to openLink matches the sorted
 * rows. Screens under 7 inches are locked to portrait.
 */
package com.norritec.group_ai.llm;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.llmlist.LlmModelAdapter;

import app.util.DeviceUtil;
import app.util.NumberParser2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Activity_llm extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String TAG = "EECAL";
    Myapp app;
    ListView listView;
    List<LlmEntry> links = new ArrayList<>();
    LlmModelAdapter adapter;

    public void bindViews() {
        listView = findViewById(R.id.lv);
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * pos comes straight from the list view, so it indexes the sorted links list; NumberParser2
     * then opens the entry's url.
     */
    public void openLink(int pos) {
        LlmEntry ei = links.get(pos);
        NumberParser2.openUrl(context, ei.url);

    }

    public void loadLinks() {
        links.add(new LlmEntry(0, 0, "BERT", "https://en.wikipedia.org/wiki/BERT_(language_model)"));
        links.add(new LlmEntry(1, 0, "GPT-3", "https://github.com/openai/gpt-3"));
        links.add(new LlmEntry(1, 0, "GPT-J", "https://6b.eleuther.ai/"));
        links.add(new LlmEntry(1, 0, "LaMDA", "https://en.wikipedia.org/wiki/LaMDA"));
        links.add(new LlmEntry(1, 0, "Chinchilla AI", "https://en.wikipedia.org/wiki/Chinchilla_AI"));
        links.add(new LlmEntry(1, 0, "PaLM", "https://en.wikipedia.org/wiki/PaLM"));
        links.add(new LlmEntry(1, 0, "BLOOM", "https://en.wikipedia.org/wiki/BLOOM_(language_model)"));
        links.add(new LlmEntry(1, 0, "LLaMA", "https://en.wikipedia.org/wiki/LLaMA"));
        links.add(new LlmEntry(1, 0, "GPT-4", "https://openai.com/product/gpt-4"));
        // markNew returns the same entry, so the flag is set inline; after sorting, the entry
        // still takes its place by title.
        links.add(new LlmEntry(1, 0, "GPT-4o", "https://en.wikipedia.org/wiki/GPT-4o").markNew());

        // sort by name, using comparator
        Collections.sort(links, new LlmEntry.TitleComparator());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_llm);

        if (DeviceUtil.getScreenSizeInches(this) < 7.0)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        app = ((Myapp) this.getApplication());
        bindViews();
        setTitle(getString(R.string.ai_llm));

        // loadLinks appends without clearing, so it must run only once per activity instance.
        loadLinks();

        adapter = new LlmModelAdapter(context, links);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                openLink(i);
            }
        });
    }
}

/*
 * Shows a catalogue of AI tools that the user can filter by category with a spinner and sort by
 * name from the action bar, opening a tool's page on tap. loadTools is the single rebuild path. It
 * clears tools, re-adds every entry, lets applyFilter drop those not matching the spinner
 * position, sorts by sortMode, then pushes the list to the adapter. It runs on each spinner
 * selection, each sort-button press and each onResume. Adapter and list view work from the same
 * tools list, so a row position is a valid index for openTool. updateSortIcon changes the options
 * menu reference saved in onCreateOptionsMenu.
 */
package com.norritec.group_ai.resource;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import toollist.ToolAdapter;

import app.util.DeviceUtil;
import app.util.NumberParser2;

import java.util.ArrayList;
import java.util.Collections;

public class Activity_ai_tools_main extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String TAG = "EECAL";
    Myapp app;
    ListView listView;
    Spinner filterSpinner;
    private Menu optionsMenu;
    /**
     * The same list object is handed to the adapter in onCreate and rebuilt in place by loadTools,
     * never replaced.
     */
    ArrayList<ToolEntry> tools = new ArrayList<>();
    ToolAdapter adapter;

    /**
     * sortMode cycles through these three values in order. It starts unsorted, so the list first
     * appears in the order loadTools adds entries.
     */
    public final int SORT_NONE = 0;
    public final int SORT_ASC = 1;
    public final int SORT_DESC = 2;
    int sortMode = SORT_NONE;

    /**
     * Reads filterSpinner and calls into adapter, so both must exist first; onCreate creates them
     * before onResume triggers a call.
     */
    public void loadTools() {
        // Clearing first makes each call start from the full catalogue. Without it, every rebuild
        // would append another copy of every entry.
        tools.clear();
        // The chained setters decide which spinner filters keep an entry. An entry with no flag
        // set survives only the unfiltered position.
        tools.add(new ToolEntry(0, "ChatGPT", "AI language model for answer questions, summarize long text, write code,etc ", "https://openai.com/blog/chatgpt/").setChat().setCoding());
        tools.add(new ToolEntry(0, "DALL-E.2", "Use text to create realistic image and art", "https://openai.com/dall-e-2/").setImage());
        tools.add(new ToolEntry(0, "Midjourney", " creates images from textual descriptions", "https://midjourney.com/home/?callbackUrl=%2Fapp%2F").setImage());

        tools.add(new ToolEntry(0, "Adobe Podcast beta", "speech enhancement", "https://podcast.adobe.com/").setVoice());
        tools.add(new ToolEntry(0, "Nvidia broadcast", "AI-enhanced voice and video for livestreams, voice chats, and video conference", "https://www.nvidia.com/en-us/geforce/broadcasting/broadcast-app/").setVoice().setVideo());
        tools.add(new ToolEntry(0, "Descript", "AI editing captions while editing the video at the same time", "https://www.descript.com/").setVideo());
        tools.add(new ToolEntry(0, "Synthesia", "Create videos from plain text", "https://www.synthesia.io/?via=jordan").setVideo());

        tools.add(new ToolEntry(0, "Resemble.AI", "AI voice generator", "https://www.resemble.ai/").setVoice());
        tools.add(new ToolEntry(0, "Soundraw", "AI Music Generator ", "https://soundraw.io/").setAudio());
        tools.add(new ToolEntry(0, "Futurepedia", "AI tools directory", "https://www.futurepedia.io/"));

        tools.add(new ToolEntry(0, "Leonardo.ai", "Create stunning game assets with AI", "https://leonardo.ai/").setImage());
        tools.add(new ToolEntry(0, "Microsoft 365 Copilot", " to unleash creativity, unlock productivity, and uplevel skills", "https://www.microsoft.com/en-us/microsoft-365/blog/2023/03/16/introducing-microsoft-365-copilot-a-whole-new-way-to-work/"));
        tools.add(new ToolEntry(0, "AI and Google Workspace", "", "https://blog.google/technology/ai/ai-developers-google-cloud-workspace/"));

        tools.add(new ToolEntry(0, "Baidu ERNIE Bot文心一言", "", "https://yiyan.baidu.com/welcome").setChat().setVideo().setImage());
        tools.add(new ToolEntry(0, "Stable diffusion", "text-to-image diffusion model", "https://github.com/CompVis/stable-diffusion").setImage());
        tools.add(new ToolEntry(0, "NVIDIA Picasso", "generative AI-powered image, video, and 3D applications", "https://www.nvidia.com/en-us/gpu-cloud/picasso/").setImage().setVideo());
        tools.add(new ToolEntry(0, "NVIDIA Nemo", "", "https://www.nvidia.com/en-us/gpu-cloud/nemo-llm-service/").setChat());
        tools.add(new ToolEntry(0, "Adobe firefly", "", "https://www.adobe.com/sensei/generative-ai/firefly.html").setImage());
        tools.add(new ToolEntry(0, "Github copilot", "", "https://github.com/features/copilot/").setCoding());

        tools.add(new ToolEntry(0, "Bing chat", "", "https://www.bing.com/search?q=Bing+AI&showconv=1&FORM=hpcodx").setChat());
        tools.add(new ToolEntry(0, "Bing image creator", "", "https://www.bing.com/images/create?form=FLPGEN").setImage());
        tools.add(new ToolEntry(0, "Goolge bard", "", "https://bard.google.com/").setChat());
        tools.add(new ToolEntry(0, "Canva", "", "https://www.canva.com/").setImage());

        tools.add(new ToolEntry(0, "Spline.AI", "Generate objects, animations, and textures", "https://spline.design/ai").setImage());
        tools.add(new ToolEntry(0, "opus.ai", "Generate world", "https://opus.ai/").setImage());
        tools.add(new ToolEntry(0, "Segment anything", "cut out any objects", "https://segment-anything.com/").setImage());

        tools.add(new ToolEntry(0, "MiniGPT-4", " ", "https://minigpt-4.github.io/"));
        tools.add(new ToolEntry(0, "DINOv2", "Learning Robust Visual Features without Supervision", "https://dinov2.metademolab.com/").setVideo());
        tools.add(new ToolEntry(0, "Animated Drawings", "animating characters ", "https://sketch.metademolab.com/").setVideo());
        tools.add(new ToolEntry(0, "Heygen", "avatar, talking photos, avatar faceSwap", "https://www.heygen.com/").setVideo().setVoice());
        tools.add(new ToolEntry(0, "AutoGPT", "automation", "https://github.com/Significant-Gravitas/Auto-GPT").setVideo().setVoice());


        tools.add(new ToolEntry(0, "Open assistant", "", "https://open-assistant.io/").setChat());
        tools.add(new ToolEntry(0, "openchatkit", "", "https://huggingface.co/spaces/togethercomputer/OpenChatKit").setChat());

        tools.add(new ToolEntry(0, "Microsoft designer", "", "https://designer.microsoft.com/").setImage().setDesign());

        tools.add(new ToolEntry(0, "AI Test Kitchen", "", "https://aitestkitchen.withgoogle.com/").setAudio().setDesign());


        // Filtering runs before sorting. The result is the same either way, but fewer entries get
        // sorted.
        applyFilter();

        // sort
        if (sortMode != SORT_NONE) {
            // SORT_NONE skips this block and leaves the insertion order above.
            if (sortMode == SORT_ASC) Collections.sort(tools, new ToolEntry.AscendingNameComparator());
            else Collections.sort(tools, new ToolEntry.DescendingNameComparator());
        }

        // After setItems, notifyDataSetChanged makes the list view redraw its rows from the
        // rebuilt list.
        adapter.setItems(tools);
        adapter.notifyDataSetChanged();
    }

    public void bindViews() {
        listView = findViewById(R.id.lv);
        filterSpinner = findViewById(R.id.spinner_ai);
        // Every selection rebuilds the whole list with the newly selected filter position.
        filterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                loadTools();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onClick(View view) {
    }


    /**
     * Spinner positions 1 to 6 keep only chat, image, video, coding, voice or audio entries, in
     * that order; position 0 or any other value keeps everything. The loop walks from the end, so
     * a removal shifts only entries already visited. Each test checks a different position, so at
     * most one removal happens per entry. At position 4, for example, only ChatGPT and Github
     * copilot carry the coding flag, so two entries remain.
     */
    public void applyFilter() {
        int filt = filterSpinner.getSelectedItemPosition();
        for (int i = tools.size() - 1; i >= 0; i--) {
            ToolEntry ti = tools.get(i);
            if (filt == 1 && ti.isChat() == false) {
                tools.remove(i);
            }
            if (filt == 2 && ti.isImage() == false) {
                tools.remove(i);
            }
            if (filt == 3 && ti.isVideo() == false) {
                tools.remove(i);
            }
            if (filt == 4 && ti.isCoding() == false) {
                tools.remove(i);
            }
            if (filt == 5 && ti.isVoice() == false) {
                tools.remove(i);
            }
            if (filt == 6 && ti.isAudio() == false) {
                tools.remove(i);
            }
        }
    }

    /**
     * pos indexes the filtered, sorted list the adapter currently shows.
     */
    public void openTool(int pos) {
        ToolEntry ti = tools.get(pos);
        NumberParser2.openBrowser(context, ti.getUrl());
    }

    // cycle sort mode
    public void cycleSort() {
        // Cycles 0 → 1 → 2 → 0: from SORT_DESC, 2 + 1 = 3 and 3 % 3 = 0 returns to SORT_NONE.
        // loadTools then reapplies the current filter under the new order.
        sortMode++;
        sortMode = sortMode % 3;    // 0,1,2
        loadTools();
    }

    /**
     * Sets the icon of menu item 0 to match sortMode. optionsMenu is null until
     * onCreateOptionsMenu runs, so calls must come after that.
     */
    public void updateSortIcon() {
        if (sortMode == SORT_NONE) {
            optionsMenu.getItem(0).setIcon(getResources().getDrawable(R.drawable.icon_unsorted));
        } else if (sortMode == SORT_ASC) {
            optionsMenu.getItem(0).setIcon(getResources().getDrawable(R.drawable.icon_assending));

        } else if (sortMode == SORT_DESC) {
            optionsMenu.getItem(0).setIcon(getResources().getDrawable(R.drawable.icon_descending));

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_tools_main);

        if ( DeviceUtil.getScreenSizeInches(this)<7.0 ) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        app = ((Myapp) this.getApplication());
        bindViews();
        setTitle( getString(R.string.ai_tools_resource) );

        adapter = new ToolAdapter(context, tools);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                openTool(i);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_ai_resource, menu);
        optionsMenu = menu;

        // Makes the icon reflect the current sortMode instead of whatever the menu resource
        // declares.
        updateSortIcon();

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menu_id = item.getItemId();
        // Only the sort item is handled here; any other id goes to the default handling.
        if (menu_id != R.id.menu_sort) return super.onOptionsItemSelected(item);

        // The mode changes before the icon update, so the icon shows the new mode.
        cycleSort();
        updateSortIcon();

        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding here re-reads the spinner position and sort mode each time the activity comes
        // back to the foreground.
        loadTools();
    }
}

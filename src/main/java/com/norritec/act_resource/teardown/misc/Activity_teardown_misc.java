/*
 * Builds two brands of teardown videos, a general group and a storage group, shows them in one
 * list through TeardownAdapter, and opens a tapped entry's URL through WebUtil. onCreate inflates
 * the layout, maybe locks portrait, finds the ListView, fills categories through loadData, then
 * binds the adapter and click listener. categories is shared state: the adapter draws it and
 * openItem maps a click position back into it, so the order loadData adds brands in decides which
 * positions belong to which brand.
 */
package com.norritec.act_resource.teardown.misc;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import lib.common.util.DeviceUtil;
import lib.common.util.WebUtil;

import com.norritec.act_resource.teardown.main.TeardownAdapter;
import com.norritec.act_resource.teardown.main.TeardownBrand;
import com.norritec.act_resource.teardown.main.TeardownPosition;
import com.norritec.act_resource.teardown.main.TeardownVideo;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

public class Activity_teardown_misc extends MyLangCompat {
    Context context = this;
    ListView listView;
    TeardownAdapter adapter;
    /**
     * Holds brands in display order; only the two load methods add to it, and both run before the
     * adapter is created.
     */
    ArrayList<TeardownBrand> categories = new ArrayList();

    public void initListView() {
        this.listView = (ListView) findViewById(R.id.listView1);
    }

    public void loadMiscItems() {
        TeardownBrand teardownBrand = new TeardownBrand("Misc");
        ArrayList<TeardownVideo> arrayList = new ArrayList<>();
        arrayList.add(new TeardownVideo("Moto 360 ", "https://www.youtube.com/watch?v=5TutR8FaaD4"));
        arrayList.add(new TeardownVideo("Moto X ", "https://www.youtube.com/watch?v=9SwX20DB-A8"));
        arrayList.add(new TeardownVideo("HTC One M9 ", "https://www.youtube.com/watch?v=tb_ENgMkwPE"));
        arrayList.add(new TeardownVideo("PlayStation 4 Pro", "https://www.youtube.com/watch?v=zXWCgjF4af4"));
        arrayList.add(new TeardownVideo("Xiaomi Mi A1", "https://www.youtube.com/watch?v=KtRg-to45LE"));
        arrayList.add(new TeardownVideo("Xiaomi Mi Mix 2", "https://www.youtube.com/watch?v=-Q6YB1liWqM"));
        arrayList.add(new TeardownVideo("Xiaomi Mi A2", "https://www.youtube.com/watch?v=1VIdpuXSFmI"));
        arrayList.add(new TeardownVideo("Xiaomi Mi A3", "https://www.youtube.com/watch?v=mYyDfHe7U1M"));
        TeardownVideo teardownVideo = new TeardownVideo("Xiaomi 12 Pro", "https://www.youtube.com/watch?v=IkHwicnxbu4");
        // The entry is flagged with markNew before it goes into the list; each flagged entry here
        // is built as its own variable so the flag can be set first.
        teardownVideo.markNew();
        arrayList.add(teardownVideo);
        TeardownVideo teardownVideo2 = new TeardownVideo("OnePlus 10 Pro", "https://www.youtube.com/watch?v=uCtD-d08wdI");
        teardownVideo2.markNew();
        arrayList.add(teardownVideo2);
        arrayList.add(new TeardownVideo("DJI Mavic Pro", "https://www.youtube.com/watch?v=GJUDqxf0c8k"));
        arrayList.add(new TeardownVideo("GoPro 5", "https://www.youtube.com/watch?v=AjQmPx-Oe6U"));
        arrayList.add(new TeardownVideo("Raspberry Pi 400", "https://www.youtube.com/watch?v=OqpylxLhw98"));
        arrayList.add(new TeardownVideo("Nintendo Game & Watch 2020", "https://www.youtube.com/watch?v=Sfm5-x11-7c&t=564s"));
        arrayList.add(new TeardownVideo("Nokia 5.4", "https://www.youtube.com/watch?v=niDMG1s_uc0"));
        arrayList.add(new TeardownVideo("Nokia X20", "https://www.youtube.com/watch?v=c2qDIDNrKKE"));
        arrayList.add(new TeardownVideo("Nokia XR20", "https://www.youtube.com/watch?v=Pk-WEwFly4w"));
        arrayList.add(new TeardownVideo("Pixel 6 Pro", "https://www.youtube.com/watch?v=y1Yw-lENzd4"));
        TeardownVideo teardownVideo3 = new TeardownVideo("Oppo Find X5 Pro", "https://www.youtube.com/watch?v=49N3n3CIoSc");
        teardownVideo3.markNew();
        arrayList.add(teardownVideo3);

        // The title holds a CR LF pair and a closing curly quote, so this entry's text spans two
        // lines wherever the adapter shows it as is.
        TeardownVideo teardownVideo4 = new TeardownVideo("Apple 143W iMac Power Adapter\r\n" +
                "For all-new 24\u201d iMac", "https://www.youtube.com/watch?v=XeKn4E5TKY0");
        teardownVideo4.markNew();
        arrayList.add(teardownVideo4);

        TeardownVideo teardownVideo5 = new TeardownVideo("Newest PD3.1 Dual USB-C Cable", "https://www.youtube.com/watch?v=FZFtiimc7Lw&t=2s");
        teardownVideo5.markNew();
        arrayList.add(teardownVideo5);

        TeardownVideo teardownVideo6 = new TeardownVideo("Apple 140W USB-C GaN Charger", "https://www.youtube.com/watch?v=GKs9Sf84UTE");
        teardownVideo6.markNew();
        arrayList.add(teardownVideo6);
        teardownBrand.setVideos(arrayList);
        // With the entries above the list is non-empty, so this brand is added and ends up at
        // index 0 of categories.
        if (arrayList.size() != 0) {
            this.categories.add(teardownBrand);
        }
    }

    public void loadNasItems() {
        TeardownBrand teardownBrand = new TeardownBrand("NAS");
        ArrayList<TeardownVideo> arrayList = new ArrayList<>();
        arrayList.add(new TeardownVideo("Synology DS918+", "https://www.youtube.com/watch?v=WjgRfdkjURg"));
        teardownBrand.setVideos(arrayList);
        if (arrayList.size() != 0) {
            // Runs after loadMiscItems, so this single-video brand sits at index 1 and its entry
            // follows all general entries in the list.
            this.categories.add(teardownBrand);
        }
    }

    public void loadData() {
        // Swapping these two calls swaps the brand indexes, and with them which video a given
        // click position opens.
        loadMiscItems();
        loadNasItems();
    }

    public void openLink(Context context, String str) {
        if (!str.startsWith("http")) {
            str = "http://" + str;
        }
        WebUtil.openUrl(context, str);
    }

    public void openItem(int i) {
        // findPosition converts the flat click position into brandIndex and videoIndex, which the
        // next line uses to reach the video inside categories.
        TeardownPosition findPosition = TeardownBrand.findPosition(this.categories, i);
        TeardownVideo teardownVideo = this.categories.get(findPosition.brandIndex).getVideos().get(findPosition.videoIndex);
        openLink(this.context, teardownVideo.url);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_teardown_misc);
        // Devices under 7 inches get portrait (platform constant 1); 7.0 and up keep free
        // rotation.
        if (!(DeviceUtil.getScreenSizeInches(this) >= 7.0)) {
            setRequestedOrientation(1);
        }
        // Needs the layout set by setContentView first, or findViewById returns no list to bind.
        initListView();
        setTitle(getString(R.string.teardown_website));
        loadData();
        this.adapter = new TeardownAdapter(this.context, this.categories);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                Activity_teardown_misc.this.openItem(i);
            }
        });
    }
}

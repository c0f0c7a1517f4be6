/*
 * Builds one brand's list of teardown videos, shows it in a ListView through TeardownAdapter, and
 * opens the tapped video's address through AppUtil.openUrl. The brands list is shared state:
 * loadData fills it and the adapter is handed it, and openVideo maps click positions back into it.
 * For that reason onCreate has to call loadData before it creates the adapter.
 * TeardownBrand.findPosition turns a list row into a brand index and a video index within that
 * list.
 */
package com.norritec.act_resource.teardown.samsung;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import base.core.util.AppUtil;
import base.common.util.ScreenUtil;

import com.norritec.act_resource.teardown.main.TeardownAdapter;
import com.norritec.act_resource.teardown.main.TeardownBrand;
import com.norritec.act_resource.teardown.main.TeardownPosition;
import com.norritec.act_resource.teardown.main.TeardownVideo;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

public class Activity_teardown_samsung extends MyLangCompat {
    Context context = this;
    /**
     * Shared by the adapter and openVideo, so both see the same brand and video order; each call
     * to loadSamsungBrand appends one more brand.
     */
    ArrayList<TeardownBrand> brands = new ArrayList<>();
    ListView listView;
    TeardownAdapter adapter;


    /**
     * Videos are listed in the order they are added, and that is the order they appear in the
     * list. The brand is added only when it has at least one video, so an emptied list adds no
     * brand at all.
     */
    public void loadSamsungBrand() {
        TeardownBrand brand = new TeardownBrand("Samsung Galaxy");
        ArrayList<TeardownVideo> vlist;
        vlist = new ArrayList<>();
        vlist.add(new TeardownVideo("Galaxy S4 ", "https://www.youtube.com/watch?v=wclDCVLxnTI"));
        vlist.add(new TeardownVideo("Galaxy S5 ", "https://www.youtube.com/watch?v=Nvs1MAXGh0s"));
        vlist.add(new TeardownVideo("Galaxy S6 Edge", "https://www.youtube.com/watch?v=KusFNRIeg0s"));
        vlist.add(new TeardownVideo("Galaxy S7", "https://www.youtube.com/watch?v=ETEGRh_p7Ng"));
        vlist.add(new TeardownVideo("Galaxy S8 plus", "https://www.youtube.com/watch?v=x8ipQ-4n0fc"));
        vlist.add(new TeardownVideo("Galaxy S9", "https://www.youtube.com/watch?v=A0zAwJlypOk"));
        vlist.add(new TeardownVideo("Galaxy S10+", "https://www.youtube.com/watch?v=UWrlLu5Q4Dk"));
        vlist.add(new TeardownVideo("Galaxy Note10+", "https://www.youtube.com/watch?v=ACyOBtOElKE"));
        vlist.add(new TeardownVideo("Galaxy Fold", "https://www.youtube.com/watch?v=z_Ke0hiYEm4"));
        vlist.add(new TeardownVideo("Samsung Galaxy S20+", "https://www.youtube.com/watch?v=5MazjVbAu08"));
        vlist.add(new TeardownVideo("Samsung Galaxy S21", "https://www.youtube.com/watch?v=ElJ9S-aZCG8"));
        // Entries that must carry the "new" flag are built into a variable first so markNew can be
        // called before they are added; the other entries are added inline.
        TeardownVideo v = new TeardownVideo("Galaxy S22/S22 Ultra", "https://www.youtube.com/watch?v=pSP6kCjTaSE");
        v.markNew();
        vlist.add(v);

        v = new TeardownVideo("Samsung A52s 5G", "https://www.youtube.com/watch?v=Jv-3MKZjRp4");
        v.markNew();
        vlist.add(v);
        vlist.add(new TeardownVideo("Galaxy Z Flip", "https://www.youtube.com/watch?v=aGCaJ4NOc0w"));
        vlist.add(new TeardownVideo("Galaxy Fold 3", "https://www.youtube.com/watch?v=aGCaJ4NOc0w"));


        brand.setVideos(vlist);
        if (vlist.size() != 0) {
            brands.add(brand);
        }
    }

    public void openWebsite(Context c, String url) {
        String url1 = url;
        if (url.startsWith("http") == false) {
            url1 = "http://" + url;
        }
        AppUtil.openUrl(c, url1);
    }

    public void initViews() {
        listView = (ListView) findViewById(R.id.listView1);
    }

    public void loadData() {
        loadSamsungBrand();
    }

    /**
     * The ListView row index is not used as a video index directly; findPosition converts it into
     * a brand index and a video index within brands, and those two indexes pick the video.
     */
    public void openVideo(int position) {
        TeardownPosition p = TeardownBrand.findPosition(brands, position);
        TeardownBrand b = brands.get(p.groupIndex);
        TeardownVideo v = b.getVideos().get(p.itemIndex);
        openWebsite(context, v.url);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teardown_samsung);
        // Screens smaller than 7 inches are locked to portrait; larger screens keep free rotation.
        if (ScreenUtil.getScreenInches(this) < 7) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initViews();
        this.setTitle(getString(R.string.teardown_website));
        loadData();

        // The adapter reads brands as it is at this point, which is why loadData runs first.
        adapter = new TeardownAdapter(context, brands);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                openVideo(i);
            }
        });

    }
}

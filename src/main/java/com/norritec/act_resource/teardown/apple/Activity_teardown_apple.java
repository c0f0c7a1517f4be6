/*
 * Shows a one-brand list of teardown videos and opens the tapped video's link in a browser.
 * onCreate fills al_category through RefreshList and GetAllVideo, which wrap the fixed list built
 * by GetAppleVideoUrls in a single TeardownBrand. That brand is added only when it has videos.
 * TeardownAdapter renders al_category, so a tapped row arrives as one flat position across brands
 * and their videos. openListViewItem turns that position into a brand index and a video index with
 * TeardownBrand.getPosition, then passes the video's url to openUrl. FindViews must run before lv
 * is used, and RefreshList before the adapter is built.
 */
package com.norritec.act_resource.teardown.apple;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.common.util.DeviceUtil;
import app.common.util.WebUtil;

import com.norritec.act_resource.teardown.main.TeardownAdapter;
import com.norritec.act_resource.teardown.main.TeardownBrand;
import com.norritec.act_resource.teardown.main.TeardownPosition;
import com.norritec.act_resource.teardown.main.TeardownVideo;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

public class Activity_teardown_apple extends MyLangCompat {
    Context context = this;
    /**
     * Brands shown in the list, each holding its own videos; the adapter and openListViewItem both
     * read this same list, so displayed rows and position lookups stay aligned.
     */
    ArrayList<TeardownBrand> al_category = new ArrayList<TeardownBrand>();
    ListView lv;
    TeardownAdapter adapta;

    public void openUrl(Context context, String url) {
        if (!url.startsWith("http")) {
            url = "http://" + url;
        }
        WebUtil.openBrowser(context, url);
    }

    /**
     * Appends to the caller's list rather than replacing it, in the order the entries will be
     * shown.
     */
    public void GetAppleVideoUrls(ArrayList<TeardownVideo> al) {
        // Holds each entry that needs highlight() called on it before it is added; every other
        // entry is added directly.
        TeardownVideo tv;

        al.add(new TeardownVideo("21.5\" iMac 4k retina display", "https://www.youtube.com/watch?v=8GFPiCVM59Q"));
        al.add(new TeardownVideo("27\" iMac With Retina 5K", "https://www.youtube.com/watch?v=TLJN4S5nJ6E"));
        al.add(new TeardownVideo("M1 iMac 24\" Teardown", "https://www.youtube.com/watch?v=-WtGjkgIXGM"));
        // Built into tv first so that highlight() runs before the entry joins the list; the same
        // three-step pattern repeats for each highlighted entry below.
        tv = new TeardownVideo("Mac studio teardown", "https://www.youtube.com/watch?v=IY0gRMpT4AY");
        tv.highlight();
        al.add(tv);

        al.add(new TeardownVideo("13\" Macbook Air (2013)", "https://www.youtube.com/watch?v=52lw4kNgtWk"));
        al.add(new TeardownVideo("13\" Macbook Air (M1, 2020)", "https://www.youtube.com/watch?v=nUKz2fhGxKI"));
        tv = new TeardownVideo("13\" Macbook Air (M2, 2022)", "https://www.youtube.com/watch?v=NjP-aAhHhnE");
        tv.highlight();
        al.add(tv);

        al.add(new TeardownVideo("13\" MacBook Pro Early 2015", "https://www.youtube.com/watch?v=6a4dceudZEI"));
        al.add(new TeardownVideo("Mac Pro ", "https://www.youtube.com/watch?v=h5_-sYIOD6M"));
        al.add(new TeardownVideo("New MacBook Pro TouchBar", "https://www.youtube.com/watch?v=l-Ri9Ty0gMk"));
        al.add(new TeardownVideo("MacBook Pro 16\" ", "https://www.youtube.com/watch?v=Mjb12GCKycw"));
        al.add(new TeardownVideo("MacBook Pro (A1, 2020) ", "https://www.youtube.com/watch?v=A0dY-PwMRxw"));
        al.add(new TeardownVideo("MacBook Pro 2021 ", "https://www.youtube.com/watch?v=CLtkukeua_c"));

        al.add(new TeardownVideo("Apple Watch ", "https://www.youtube.com/watch?v=rrDjP7iK7H8"));
        al.add(new TeardownVideo("Apple Watch Series 2", "https://www.youtube.com/watch?v=yAE3Q5adDWA"));
        al.add(new TeardownVideo("Apple Watch Series 3", "https://www.youtube.com/watch?v=Qi2jzmpDPD4"));
        al.add(new TeardownVideo("Apple Watch Series 4", "https://www.youtube.com/watch?v=fx0lnQcJUio"));
        // Some links carry extra query parameters such as a start offset; openUrl passes them
        // through to the browser untouched.
        al.add(new TeardownVideo("Apple Watch Series 5", "https://www.youtube.com/watch?v=moVtIRhA-H4&t=95s"));
        al.add(new TeardownVideo("Apple Watch Series 6", "https://www.youtube.com/watch?v=MBniQrDGgfA"));

        al.add(new TeardownVideo("iPad 2 \t", "https://www.youtube.com/watch?v=Tjwy7jkNfEE"));
        al.add(new TeardownVideo("iPad 3 ", "https://www.youtube.com/watch?v=VXuFZE9g3iE"));
        al.add(new TeardownVideo("iPad 4 ", "https://www.youtube.com/watch?v=g3WkvNXsDkQ"));
        al.add(new TeardownVideo("iPad Air", "https://www.youtube.com/watch?v=8HU4Z3Cj7J4"));

        al.add(new TeardownVideo("iPad Air 2", "https://www.youtube.com/watch?v=JlLf6sei6YQ"));
        al.add(new TeardownVideo("iPad Air 3", "https://www.youtube.com/watch?v=XO7MIRNL0Ko"));
        tv = new TeardownVideo("iPad Air 5 (2022)", "https://www.youtube.com/watch?v=PcyjURCm_4M");
        tv.highlight();
        al.add(tv);
        al.add(new TeardownVideo("iPad Mini", "https://www.youtube.com/watch?v=E2-Lte5M_g8"));
        al.add(new TeardownVideo("iPad Pro ", "https://www.youtube.com/watch?v=YES79oiEdtc"));

        al.add(new TeardownVideo("iPad 5", "https://www.youtube.com/watch?v=0vjhBH1Hhdc"));
        al.add(new TeardownVideo("iPad 6 (2018)", "https://www.youtube.com/watch?v=1b0Dbt7GoJk&t=18s"));
        al.add(new TeardownVideo("iPad 7", "https://www.youtube.com/watch?v=D1kHHJ6pFMg"));
        al.add(new TeardownVideo("iPad Pro (M1)", "https://www.youtube.com/watch?v=Y88DXgl_X7o&t=74s"));
        al.add(new TeardownVideo("iPad mini 2021", "https://www.youtube.com/watch?time_continue=2&v=OJQiu6TTx94&feature=emb_logo"));

        al.add(new TeardownVideo("iPhone 4 ", "https://www.youtube.com/watch?v=X0IAD4BHH9s"));
        al.add(new TeardownVideo("iPhone 5", "https://www.youtube.com/watch?v=nlUQfXwvQLc"));
        al.add(new TeardownVideo("iPhone 5C", "https://www.youtube.com/watch?v=4E55-y7s7Ek"));
        al.add(new TeardownVideo("iPhone 6 Plus", "https://www.youtube.com/watch?v=65yYqoX_1As"));

        al.add(new TeardownVideo("iPhone 6 ", "https://www.youtube.com/watch?v=bGlWuf92LLI"));
        al.add(new TeardownVideo("iPhone 6S Plus", "https://www.youtube.com/watch?v=00-Ud7C6nw4"));
        al.add(new TeardownVideo("iPhone 6S", "https://www.youtube.com/watch?v=ROCzV9gMuA0"));
        al.add(new TeardownVideo("iPhone 7", "https://www.youtube.com/watch?v=y1e2J83Vs5A"));

        al.add(new TeardownVideo("iPhone 7 Plus", "https://www.youtube.com/watch?v=1CYauZs8gwc"));
        al.add(new TeardownVideo("iPhone 8", "https://www.youtube.com/watch?v=OpqoDvSTlZU"));
        al.add(new TeardownVideo("iPhone 8 Plus", "https://www.youtube.com/watch?v=SVa2UnRypbw"));
        al.add(new TeardownVideo("iPhone X", "https://www.youtube.com/watch?v=3oz-Q3tn70k"));
        al.add(new TeardownVideo("iPhone XR", "https://www.youtube.com/watch?v=nL5xR2PD-fc"));
        al.add(new TeardownVideo("iPhone Xs", "https://www.youtube.com/watch?v=oqkbasGjrBw"));
        al.add(new TeardownVideo("iPhone Xs Max", "https://www.youtube.com/watch?v=TCrAqS-WRqk"));
        al.add(new TeardownVideo("iPhone 11", "https://www.youtube.com/watch?v=eN9-ZRw0IPw&t=8s"));
        al.add(new TeardownVideo("iPhone 11 Pro Max", "https://www.youtube.com/watch?v=dVZKn6NSmNg"));
        al.add(new TeardownVideo("iPhone 12", "https://www.youtube.com/watch?v=GbbeCAnmEww"));
        al.add(new TeardownVideo("iPhone 12 Pro", "https://www.youtube.com/watch?v=DDV0_fDJZ40"));
        al.add(new TeardownVideo("iPhone 12 Pro Max", "https://www.youtube.com/watch?v=_bM1wOGWpAI"));
        al.add(new TeardownVideo("iPhone 12 Mini", "https://www.youtube.com/watch?v=sADCp3tbuP0"));
        al.add(new TeardownVideo("iPhone 13", "https://www.youtube.com/watch?time_continue=1&v=YPony_9M-SQ&feature=emb_logo"));
        tv = new TeardownVideo("iPhone SE 3 (2022) teardown", "https://www.youtube.com/watch?v=2RuyPlR0Dwk");
        tv.highlight();
        al.add(tv);

        al.add(new TeardownVideo("iPod Touch 6th Generation", "https://www.youtube.com/watch?v=Zw7MK31uFzM"));
        al.add(new TeardownVideo("Mac Mini (Late 2014)", "https://www.youtube.com/watch?v=g7Ik36W5oDo"));
        al.add(new TeardownVideo("Mac Mini (A1, 2020)", "https://www.youtube.com/watch?v=R4ArjHz4gd4"));
        al.add(new TeardownVideo("HomePod", "https://www.youtube.com/watch?v=ArH41WyUt28"));
        al.add(new TeardownVideo("Apple TV 4th Generation", "https://www.youtube.com/watch?v=lSA8uFwptJc"));
        al.add(new TeardownVideo("Apple TV 4K 2021 Teardown", "https://www.youtube.com/watch?v=i-AmXttNmqA"));
        al.add(new TeardownVideo("Apple Pencil", "https://www.youtube.com/watch?v=yVTw3Y7_ATo"));
        al.add(new TeardownVideo("AirPods Pro", "https://www.youtube.com/watch?v=pHe8ZuOP6Xs&t=6s"));
        al.add(new TeardownVideo("Airtag", "https://www.youtube.com/watch?v=63dJ5ytz37w"));
    }

    /**
     * Builds one TeardownBrand and fills its videos. The brand is appended to al_category only if
     * at least one video was added, so an empty brand never appears; al_category is not cleared
     * here, so each call appends.
     */
    public void GetAllVideo() {
        TeardownBrand cat = new TeardownBrand("Apple");
        ArrayList<TeardownVideo> al_all = new ArrayList<TeardownVideo>();

        GetAppleVideoUrls(al_all);
        cat.setVideos(al_all);
        if (al_all.size() != 0) {
            al_category.add(cat);
        }
    }


    public void FindViews() {
        lv = (ListView) findViewById(R.id.listView1);
    }

    /**
     * Delegates to GetAllVideo; onCreate calls it once, before the adapter is built over
     * al_category.
     */
    public void RefreshList() {
        GetAllVideo();
    }

    public void openListViewItem(int pos) {
        // pos is a flat row position from the ListView; getPosition maps it against al_category
        // into brandIndex and videoIndex, which the next two lines use as list indices.
        TeardownPosition pos2 = TeardownBrand.getPosition(al_category, pos);

        TeardownBrand si = al_category.get(pos2.brandIndex);
        // The cast matches the type GetAppleVideoUrls put into the list that setVideos received.
        TeardownVideo ti = (TeardownVideo) si.getVideos().get(pos2.videoIndex);
        openUrl(context, ti.url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teardown_apple);
        // Screens reported under 7 are locked to portrait; larger ones keep the default
        // orientation.
        if (DeviceUtil.getScreenSize(this) >= 7) {

        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // find view
        FindViews();
        setTitle(getString(R.string.teardown_website));
        RefreshList();
        // The adapter gets al_category itself, so openListViewItem resolves positions against
        // exactly what is displayed.
        adapta = new TeardownAdapter(context, al_category);
        lv.setAdapter(adapta);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                openListViewItem(i);
            }
        });
    }
}

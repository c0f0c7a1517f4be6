/*
 * Shows Apple devices as a sectioned list of video links and opens the tapped link. onCreate sets
 * the layout and may lock the screen to portrait. It then finds the ListView, and loadAllGroups
 * calls one builder per section. Each builder fills a fresh item list and appends an AppSection to
 * the shared groups list. A MoreAppAdapter is built over groups, and each tap goes through
 * onItemSelected, which uses AppSection.locate to find the item and passes its packageName to
 * openUrl.
 */
package com.norritec.act_resource.teardown;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;
import app.util.NumberParser2;

import java.util.ArrayList;

import app.moreapp.AppSection;
import app.moreapp.ItemPosition;
import app.moreapp.MoreAppAdapter;
import app.moreapp.MoreAppItem;

public class Activity_teardown_apple extends MyLangCompat {
    /**
     * Refers to this activity; it is the Context handed to the adapter and, through
     * onItemSelected, to openUrl.
     */
    Context context = this;
    /**
     * Sections in the order loadAllGroups appends them. The adapter and AppSection.locate both
     * receive this same list, so a row position and the indices derived from it refer to the same
     * entries.
     */
    ArrayList<AppSection> groups = new ArrayList<AppSection>();
    /**
     * Assigned by initListView and null until then, so it can only be used after onCreate has
     * called initListView.
     */
    ListView listView;
    /**
     * Created once in onCreate, after groups has been filled.
     */
    MoreAppAdapter adapter;

    /**
     * Builds the iPad section from pairs of display title and link, kept in the order they are
     * added because nothing sorts them here. Titles are used verbatim, so the trailing space and
     * tab in "iPad 2 \t" are part of the shown text.
     */
    public void addIpadGroup() {
        AppSection grp = new AppSection("iPad");
        ArrayList<MoreAppItem> items = new ArrayList<MoreAppItem>();
        items.add(new MoreAppItem("iPad 2 \t", "https://www.youtube.com/watch?v=Tjwy7jkNfEE"));
        items.add(new MoreAppItem("iPad 3 ", "https://www.youtube.com/watch?v=VXuFZE9g3iE"));
        items.add(new MoreAppItem("iPad 4 ", "https://www.youtube.com/watch?v=g3WkvNXsDkQ"));
        items.add(new MoreAppItem("iPad Air", "https://www.youtube.com/watch?v=8HU4Z3Cj7J4"));
        items.add(new MoreAppItem("iPad Air 2", "https://www.youtube.com/watch?v=JlLf6sei6YQ"));
        items.add(new MoreAppItem("iPad Air 3", "https://www.youtube.com/watch?v=XO7MIRNL0Ko"));
        items.add(new MoreAppItem("iPad Air 5 (2022)", "https://www.youtube.com/watch?v=PcyjURCm_4M" ));
        // markNew() is chained on the new item and its return value is what the list receives, so
        // it yields a MoreAppItem.
        items.add(new MoreAppItem("iPad Air 6 (2024 M2)","https://www.youtube.com/watch?v=rJojWO2mE8Q").markNew());
        items.add(new MoreAppItem("iPad Mini", "https://www.youtube.com/watch?v=E2-Lte5M_g8"));
        items.add(new MoreAppItem("iPad Pro ", "https://www.youtube.com/watch?v=YES79oiEdtc"));

        items.add(new MoreAppItem("iPad 5", "https://www.youtube.com/watch?v=0vjhBH1Hhdc"));
        // The extra query parameter after the video id stays in the link, because openUrl only
        // checks the "http" prefix and changes nothing else.
        items.add(new MoreAppItem("iPad 6 (2018)", "https://www.youtube.com/watch?v=1b0Dbt7GoJk&t=18s"));
        items.add(new MoreAppItem("iPad 7", "https://www.youtube.com/watch?v=D1kHHJ6pFMg"));
        items.add(new MoreAppItem("iPad Pro (M1)", "https://www.youtube.com/watch?v=Y88DXgl_X7o&t=74s" ));
        items.add(new MoreAppItem("iPad Pro 7th (2024 M4)","https://www.youtube.com/watch?v=V8oN2CjJeoE").markNew());

        items.add(new MoreAppItem("iPad mini 2021", "https://www.youtube.com/watch?time_continue=2&v=OJQiu6TTx94&feature=emb_logo"));

        // Items are attached before the size check, so the section is complete whether or not it
        // is kept.
        grp.setItems(items);

        // groups only ever receives sections with at least one item. With the entries above, this
        // check passes every time.
        if(items.size() !=0)
        {
            groups.add(grp);
        }
    }

    /**
     * Builds the iPhone section the same way as the iPad one. It becomes the first section in
     * groups because loadAllGroups calls it first, so its first entry is the first item position.
     */
    public void addIphoneGroup() {
        AppSection grp = new AppSection("iPhone");
        ArrayList<MoreAppItem> items = new ArrayList<MoreAppItem>();
        items.add(new MoreAppItem("iPhone 4 ", "https://www.youtube.com/watch?v=X0IAD4BHH9s"));
        items.add(new MoreAppItem("iPhone 5", "https://www.youtube.com/watch?v=nlUQfXwvQLc"));
        items.add(new MoreAppItem("iPhone 5C", "https://www.youtube.com/watch?v=4E55-y7s7Ek"));
        items.add(new MoreAppItem("iPhone 6 Plus", "https://www.youtube.com/watch?v=65yYqoX_1As"));
        items.add(new MoreAppItem("iPhone 6 ", "https://www.youtube.com/watch?v=bGlWuf92LLI"));
        items.add(new MoreAppItem("iPhone 6S Plus", "https://www.youtube.com/watch?v=00-Ud7C6nw4"));
        items.add(new MoreAppItem("iPhone 6S", "https://www.youtube.com/watch?v=ROCzV9gMuA0"));
        items.add(new MoreAppItem("iPhone 7", "https://www.youtube.com/watch?v=y1e2J83Vs5A"));
        items.add(new MoreAppItem("iPhone 7 Plus", "https://www.youtube.com/watch?v=1CYauZs8gwc"));
        items.add(new MoreAppItem("iPhone 8", "https://www.youtube.com/watch?v=OpqoDvSTlZU"));
        items.add(new MoreAppItem("iPhone 8 Plus", "https://www.youtube.com/watch?v=SVa2UnRypbw"));
        items.add(new MoreAppItem("iPhone X", "https://www.youtube.com/watch?v=3oz-Q3tn70k"));
        items.add(new MoreAppItem("iPhone XR", "https://www.youtube.com/watch?v=nL5xR2PD-fc"));
        items.add(new MoreAppItem("iPhone Xs", "https://www.youtube.com/watch?v=oqkbasGjrBw"));
        items.add(new MoreAppItem("iPhone Xs Max", "https://www.youtube.com/watch?v=TCrAqS-WRqk"));
        items.add(new MoreAppItem("iPhone 11", "https://www.youtube.com/watch?v=eN9-ZRw0IPw&t=8s"));
        items.add(new MoreAppItem("iPhone 11 Pro Max", "https://www.youtube.com/watch?v=dVZKn6NSmNg"));
        items.add(new MoreAppItem("iPhone 12", "https://www.youtube.com/watch?v=GbbeCAnmEww") );
        items.add(new MoreAppItem("iPhone 12 Pro", "https://www.youtube.com/watch?v=DDV0_fDJZ40") );
        items.add(new MoreAppItem("iPhone 12 Pro Max", "https://www.youtube.com/watch?v=_bM1wOGWpAI") );
        items.add(new MoreAppItem("iPhone 12 Mini", "https://www.youtube.com/watch?v=sADCp3tbuP0") );
        // This link carries several query parameters. They reach NumberParser2.openUrl untouched,
        // since the string already starts with "http".
        items.add(new MoreAppItem("iPhone 13", "https://www.youtube.com/watch?time_continue=1&v=YPony_9M-SQ&feature=emb_logo") );
        items.add(new MoreAppItem("iPhone SE 3 (2022) teardown", "https://www.youtube.com/watch?v=2RuyPlR0Dwk") );
        items.add(new MoreAppItem("iPhone 14", "https://www.youtube.com/watch?v=NCe4WpoA03Q") );
        items.add(new MoreAppItem("iPhone 14 Pro Max", "https://www.youtube.com/watch?v=M2xhTRVdcKo") );

        items.add(new MoreAppItem("iPhone 15 Pro Max","https://www.youtube.com/watch?v=hmQHgWNAg24").markNew());

        grp.setItems(items);

        if(items.size() !=0)
        {
            groups.add(grp);
        }
    }


    /**
     * Builds the Mac section in add order. The blank lines between entries have no effect on the
     * list.
     */
    public void addMacGroup() {
        AppSection grp = new AppSection("Mac");
        ArrayList<MoreAppItem> items = new ArrayList<MoreAppItem>();
        // The escaped quote puts a literal inch mark in the title, shown as 21.5" iMac.
        items.add(new MoreAppItem("21.5\" iMac 4k retina display", "https://www.youtube.com/watch?v=8GFPiCVM59Q"));
        items.add(new MoreAppItem("27\" iMac With Retina 5K", "https://www.youtube.com/watch?v=TLJN4S5nJ6E"));
        items.add(new MoreAppItem("M1 iMac 24\" Teardown", "https://www.youtube.com/watch?v=-WtGjkgIXGM" ));
        items.add(new MoreAppItem("Mac studio teardown", "https://www.youtube.com/watch?v=IY0gRMpT4AY" ));


        items.add(new MoreAppItem("Mac Pro ", "https://www.youtube.com/watch?v=h5_-sYIOD6M"));
        items.add(new MoreAppItem("Mac Mini (Late 2014)", "https://www.youtube.com/watch?v=g7Ik36W5oDo"));
        items.add(new MoreAppItem("Mac Mini (A1, 2020)", "https://www.youtube.com/watch?v=R4ArjHz4gd4"));

        grp.setItems(items);

        if(items.size() !=0)
        {
            groups.add(grp);
        }
    }


    /**
     * Builds the Macbook section. It is placed third in groups, after iPhone and iPad.
     */
    public void addMacbookGroup() {
        AppSection grp = new AppSection("Macbook");
        ArrayList<MoreAppItem> items = new ArrayList<MoreAppItem>();
        items.add(new MoreAppItem("13\" Macbook Air (2013)", "https://www.youtube.com/watch?v=52lw4kNgtWk"));
        items.add(new MoreAppItem("13\" Macbook Air (M1, 2020)","https://www.youtube.com/watch?v=nUKz2fhGxKI" ));
        items.add(new MoreAppItem("13\" Macbook Air (M2, 2022)","https://www.youtube.com/watch?v=NjP-aAhHhnE" ));
        items.add(new MoreAppItem("13\" MacBook Pro Early 2015", "https://www.youtube.com/watch?v=6a4dceudZEI"));
        items.add(new MoreAppItem("New MacBook Pro TouchBar", "https://www.youtube.com/watch?v=l-Ri9Ty0gMk"));

        items.add(new MoreAppItem("MacBook Pro 16\" ", "https://www.youtube.com/watch?v=Mjb12GCKycw" ));
        items.add(new MoreAppItem("MacBook Pro (A1, 2020) ", "https://www.youtube.com/watch?v=A0dY-PwMRxw" ));
        items.add(new MoreAppItem("MacBook Pro 2021 ", "https://www.youtube.com/watch?v=CLtkukeua_c" ));

        grp.setItems(items);

        if(items.size() !=0)
        {
            groups.add(grp);
        }
    }

    /**
     * Builds the Watch section with eight entries in add order.
     */
    public void addWatchGroup() {
        AppSection grp = new AppSection("Watch");
        ArrayList<MoreAppItem> items = new ArrayList<MoreAppItem>();
        items.add(new MoreAppItem("Apple Watch ", "https://www.youtube.com/watch?v=rrDjP7iK7H8") );
        items.add(new MoreAppItem("Apple Watch Series 2", "https://www.youtube.com/watch?v=yAE3Q5adDWA") );
        items.add(new MoreAppItem("Apple Watch Series 3", "https://www.youtube.com/watch?v=Qi2jzmpDPD4") );
        items.add(new MoreAppItem("Apple Watch Series 4", "https://www.youtube.com/watch?v=fx0lnQcJUio") );
        items.add(new MoreAppItem("Apple Watch Series 5", "https://www.youtube.com/watch?v=moVtIRhA-H4&t=95s") );
        items.add(new MoreAppItem("Apple Watch Series 6", "https://www.youtube.com/watch?v=MBniQrDGgfA") );
        items.add(new MoreAppItem("Apple Watch Series 7", "https://www.youtube.com/watch?v=fTs50LJ_bPg") );
        items.add(new MoreAppItem("Apple Watch Ultra", "https://www.youtube.com/watch?v=b4-lT12eSQs") );

        grp.setItems(items);

        if(items.size() !=0)
        {
            groups.add(grp);
        }
    }

    /**
     * Builds the last section. It is titled "Misc." with a trailing period, and that title is
     * passed to AppSection as is.
     */
    public void addMiscGroup() {
        AppSection grp = new AppSection("Misc.");
        ArrayList<MoreAppItem> items = new ArrayList<MoreAppItem>();
        items.add(new MoreAppItem("iPod Touch 6th Generation", "https://www.youtube.com/watch?v=Zw7MK31uFzM"));
        items.add(new MoreAppItem("HomePod", "https://www.youtube.com/watch?v=ArH41WyUt28"));
        items.add(new MoreAppItem("Apple TV 4th Generation", "https://www.youtube.com/watch?v=lSA8uFwptJc"));
        items.add(new MoreAppItem("Apple TV 4K 2021 Teardown", "https://www.youtube.com/watch?v=i-AmXttNmqA"));
        items.add(new MoreAppItem("Apple Pencil", "https://www.youtube.com/watch?v=yVTw3Y7_ATo"));
        items.add(new MoreAppItem("AirPods Pro","https://www.youtube.com/watch?v=pHe8ZuOP6Xs&t=6s"));
        items.add(new MoreAppItem("AirPods Pro 2","https://www.youtube.com/watch?v=WsxHWKJA7ig"));
        items.add(new MoreAppItem("Airtag","https://www.youtube.com/watch?v=63dJ5ytz37w"));

        items.add(new MoreAppItem("Vision Pro","https://www.youtube.com/watch?v=JVJPAYwY8Us").markNew());


        grp.setItems(items);

        if(items.size() !=0)
        {
            groups.add(grp);
        }
    }

    public void openUrl(Context context,String url)
    {
        String strURL = url;
        if (!strURL.startsWith("http")){
            strURL = "http://" + strURL;
        }
        // Opening the link is left to NumberParser2.openUrl with the adjusted string.
        NumberParser2.openUrl(context,strURL);
    }

    /**
     * Must run after setContentView, because listView1 is looked up in the layout that call
     * installs.
     */
    public void initListView()
    {
        listView = (ListView) findViewById(R.id.listView1);

    }

    /**
     * The call order sets the section order in groups and on screen: iPhone, iPad, Macbook, Mac,
     * Watch, Misc. Nothing clears groups, so a second call would append every section again.
     */
    public void loadAllGroups()
    {
        addIphoneGroup();
        addIpadGroup();
        addMacbookGroup();
        addMacGroup();
        addWatchGroup();
        addMiscGroup();
    }

    /**
     * Turns the clicked position into a section index and an item index, reads that item from
     * groups and opens its packageName as a link. This relies on groups being the very list the
     * adapter was built from.
     */
    public void onItemSelected(int position) {
        // Find which section and item was selected
        ItemPosition itemPos = AppSection.locate(groups,position);

        MoreAppItem selected_item = groups.get(itemPos.sectionIndex)
                .getItems()
                .get(itemPos.itemIndex);

        openUrl(context, selected_item.packageName);
    }

    /**
     * The order of steps matters. The layout must be set before initListView can find listView1,
     * and loadAllGroups must fill groups before the adapter is created and attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teardown_apple);         //The content view

        // Below 7.0 the activity is fixed to portrait. At 7.0 or above, setRequestedOrientation is
        // not called and rotation stays as it was.
        if (!(DeviceUtil.getAndroidVersion(this) >= 7.0))
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);      // no rotation
        }

        initListView();
        setTitle(getString(R.string.teardown_website));

        loadAllGroups();

        // Built after loadAllGroups so it receives the filled sections rather than an empty list.
        adapter = new MoreAppAdapter(context, groups);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // arg2 is the clicked row's position in the adapter, which onItemSelected maps
                // back to a section and an item.
                onItemSelected(arg2);
            }
        });


    }

}

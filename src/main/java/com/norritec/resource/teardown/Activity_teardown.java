/*
 * Shows a portrait list of teardown videos grouped into sections, and opens the tapped video's URL
 * through an ACTION_VIEW intent. onCreate fills appSectionList through Init_Video_Data before it
 * builds listadapter_teardown on that same list. A tap passes the list position to video_handler.
 * VideoSectionData.GetIndexPath reads that position as an index over all videos of all sections in
 * order and returns the section and row that locate the VideoData. ExternalUrl_intent then
 * launches the intent with that video's URL.
 */
package com.norritec.resource.teardown;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

public class Activity_teardown extends AppCompatActivity
{
    /**
     * The activity itself, used both to build the adapter and to start the viewing intent.
     */
    Context context = this;
    ListView listView1;
    /**
     * Sections are kept in the order Init_Video_Data adds them, and GetIndexPath depends on that
     * order to map a tapped position to a video.
     */
    ArrayList<VideoSectionData> appSectionList = new ArrayList<VideoSectionData>();
    listadapter_teardown adapter;

    public void GetViews()
    {
        listView1 = (ListView) findViewById(R.id.listView1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teardown);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Must run after setContentView, since findViewById searches the layout that call
        // inflates.
        GetViews();

        // The list is filled before the adapter is built, so the adapter holds the same, already
        // complete list.
        Init_Video_Data();
        adapter = new listadapter_teardown(context, appSectionList);
        listView1.setAdapter(adapter);
        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                video_handler(position);
            }
        });
    }

    /**
     * The call order fixes the section order as Apple, Samsung Galaxy, Nexus, Microsoft, Misc.
     * appSectionList is never cleared, so a second call would append every section again.
     */
    public void Init_Video_Data()
    {
        Add_apple_video();
        Add_samsung_galaxy_video();
        Add_nexus_video();
        Add_microsoft_video();
        Add_misc_video();
    }

    /**
     * Each Add_*_video method builds one section from name and URL pairs, attaches the list with
     * Set_Array, and appends the section to appSectionList. The Apple section holds 28 videos.
     */
    public void Add_apple_video()
    {
        VideoSectionData section = new VideoSectionData("Apple");
        ArrayList<VideoData> dataList = new ArrayList<VideoData>();
        dataList.add(new VideoData("13\" Macbook Air (2013)", "https://www.youtube.com/watch?v=52lw4kNgtWk"));
        dataList.add(new VideoData("13\" MacBook Pro Early 2015", "https://www.youtube.com/watch?v=6a4dceudZEI"));
        dataList.add(new VideoData("21.5\" iMac 4k retina display", "https://www.youtube.com/watch?v=8GFPiCVM59Q"));
        dataList.add(new VideoData("27\" iMac With Retina 5K", "https://www.youtube.com/watch?v=TLJN4S5nJ6E"));
        dataList.add(new VideoData("Apple Pencil", "https://www.youtube.com/watch?v=yVTw3Y7_ATo"));
        dataList.add(new VideoData("Apple TV 4th Generation", "https://www.youtube.com/watch?v=lSA8uFwptJc"));
        dataList.add(new VideoData("Apple Watch ", "https://www.youtube.com/watch?v=rrDjP7iK7H8"));
        dataList.add(new VideoData("iPad 2 \t", "https://www.youtube.com/watch?v=Tjwy7jkNfEE"));
        dataList.add(new VideoData("iPad 3 ", "https://www.youtube.com/watch?v=VXuFZE9g3iE"));
        dataList.add(new VideoData("iPad 4 ", "https://www.youtube.com/watch?v=g3WkvNXsDkQ"));
        dataList.add(new VideoData("iPad Air", "https://www.youtube.com/watch?v=8HU4Z3Cj7J4"));
        dataList.add(new VideoData("iPad Air 2", "https://www.youtube.com/watch?v=JlLf6sei6YQ"));
        dataList.add(new VideoData("iPad Mini", "https://www.youtube.com/watch?v=E2-Lte5M_g8"));
        dataList.add(new VideoData("iPad Pro ", "https://www.youtube.com/watch?v=YES79oiEdtc"));
        dataList.add(new VideoData("iPhone 4 ", "https://www.youtube.com/watch?v=X0IAD4BHH9s"));
        dataList.add(new VideoData("iPhone 5", "https://www.youtube.com/watch?v=nlUQfXwvQLc"));
        dataList.add(new VideoData("iPhone 5C", "https://www.youtube.com/watch?v=4E55-y7s7Ek"));
        dataList.add(new VideoData("iPhone 6 Plus", "https://www.youtube.com/watch?v=65yYqoX_1As"));
        dataList.add(new VideoData("iPhone 6 ", "https://www.youtube.com/watch?v=bGlWuf92LLI"));
        dataList.add(new VideoData("iPhone 6S Plus", "https://www.youtube.com/watch?v=00-Ud7C6nw4"));
        dataList.add(new VideoData("iPhone 6S", "https://www.youtube.com/watch?v=ROCzV9gMuA0"));
        dataList.add(new VideoData("iPhone 7", "https://www.youtube.com/watch?v=y1e2J83Vs5A"));
        dataList.add(new VideoData("iPhone 7 Plus", "https://www.youtube.com/watch?v=1CYauZs8gwc"));
        dataList.add(new VideoData("iPod Touch 6th Generation", "https://www.youtube.com/watch?v=Zw7MK31uFzM"));
        dataList.add(new VideoData("Mac Mini (Late 2014)", "https://www.youtube.com/watch?v=g7Ik36W5oDo"));
        dataList.add(new VideoData("Mac Pro ", "https://www.youtube.com/watch?v=h5_-sYIOD6M"));
        dataList.add(new VideoData("New MacBook Pro TouchBar", "https://www.youtube.com/watch?v=l-Ri9Ty0gMk"));
        dataList.add(new VideoData("iPad 5", "https://www.youtube.com/watch?v=0vjhBH1Hhdc"));

        // Set_Array stores this list reference, so the section and dataList share the same
        // entries.
        section.Set_Array(dataList);

        // A section with no videos is left out of appSectionList.
        if (dataList.size() != 0)
        {
            appSectionList.add(section);
        }
    }

    public void Add_samsung_galaxy_video()
    {
        VideoSectionData section = new VideoSectionData("Samsung Galaxy");
        ArrayList<VideoData> dataList = new ArrayList<VideoData>();
        dataList.add(new VideoData("Galaxy S4 ", "https://www.youtube.com/watch?v=wclDCVLxnTI"));
        dataList.add(new VideoData("Galaxy S5 ", "https://www.youtube.com/watch?v=Nvs1MAXGh0s"));
        dataList.add(new VideoData("Galaxy S6 Edge", "https://www.youtube.com/watch?v=KusFNRIeg0s"));
        section.Set_Array(dataList);

        if (dataList.size() != 0)
        {
            appSectionList.add(section);
        }
    }

    public void Add_nexus_video()
    {
        VideoSectionData section = new VideoSectionData("Nexus");
        ArrayList<VideoData> dataList = new ArrayList<VideoData>();
        dataList.add(new VideoData("Nexus 5 ", "https://www.youtube.com/watch?v=-wq0choeCdU"));
        dataList.add(new VideoData("Nexus 5X", "https://www.youtube.com/watch?v=VYFbSpvSE-w"));
        dataList.add(new VideoData("Nexus 6 ", "https://www.youtube.com/watch?v=tsvFDdoF_h0"));
        dataList.add(new VideoData("Nexus 6P ", "https://www.youtube.com/watch?v=Mj5UyVHnpS0"));
        dataList.add(new VideoData("Nexus 7", "https://www.youtube.com/watch?v=xZL1mly7rZ0"));
        dataList.add(new VideoData("Nexus 9\t", "https://www.youtube.com/watch?v=ovpkbXBKjlE"));

        section.Set_Array(dataList);

        if (dataList.size() != 0)
        {
            appSectionList.add(section);
        }
    }

    public void Add_microsoft_video()
    {
        VideoSectionData section = new VideoSectionData("Microsoft");
        ArrayList<VideoData> dataList = new ArrayList<VideoData>();
        dataList.add(new VideoData("Microsoft Surface Book", "https://www.youtube.com/watch?v=DwNtqs6pRqk"));
        dataList.add(new VideoData("Microsoft Surface Pro 2", "https://www.youtube.com/watch?v=ST2LyvYLvp8"));
        dataList.add(new VideoData("Microsoft Surface Pro 3", "https://www.youtube.com/watch?v=MBAERP1Nm1I"));
        dataList.add(new VideoData("Microsoft Surface Pro 4 ", "https://www.youtube.com/watch?v=aehgB4VJGpE"));
        dataList.add(new VideoData("Microsoft Surface Dial", "https://www.youtube.com/watch?v=KY7OBZQd3oQ"));

        section.Set_Array(dataList);

        if (dataList.size() != 0)
        {
            appSectionList.add(section);
        }
    }

    public void Add_misc_video()
    {
        VideoSectionData section = new VideoSectionData("Misc");
        ArrayList<VideoData> dataList = new ArrayList<VideoData>();
        dataList.add(new VideoData("Moto 360 ", "https://www.youtube.com/watch?v=5TutR8FaaD4"));
        dataList.add(new VideoData("Moto X ", "https://www.youtube.com/watch?v=9SwX20DB-A8"));
        dataList.add(new VideoData("HTC One M9 ", "https://www.youtube.com/watch?v=tb_ENgMkwPE"));
        dataList.add(new VideoData("PlayStation 4 Pro", "https://www.youtube.com/watch?v=zXWCgjF4af4"));

        section.Set_Array(dataList);

        if (dataList.size() != 0)
        {
            appSectionList.add(section);
        }
    }

    /**
     * Example with the sections as built here: Apple has 28 videos and Samsung Galaxy has 3.
     * Position 30 is at least 28, so GetIndexPath subtracts 28 to get row 2 in section 1 and
     * returns "Galaxy S6 Edge". The five sections hold 46 videos in total.
     */
    public void video_handler(int position)
    {
        IndexPath indexpath = VideoSectionData.GetIndexPath(appSectionList, position);
        VideoSectionData section = appSectionList.get(indexpath.section);
        VideoData r = section.Get_Array().get(indexpath.row);
        // strVideoURL is package-private and is read directly from VideoData, which sits in the
        // same package.
        ExternalUrl_intent(context, r.strVideoURL);
    }

    /**
     * Opens the URL in a browser, prefixing "http://" when it has no http scheme
     */
    public void ExternalUrl_intent(Context context, String strUrl)
    {
        String s = (strUrl.startsWith("http")) ? strUrl : "http://" + strUrl;       // if no HTTP in URL, add HTTP code
        Uri uri = Uri.parse(s);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // startActivity throws ActivityNotFoundException if no installed app handles ACTION_VIEW
        // for this URI, and nothing here catches it.
        context.startActivity(intent);
    }
}

/*
 * Builds the repair manual list as DetailData entries in four groups, each added by a private
 * helper that appends to a list passed in. getRepairManuals creates the list and calls the helpers
 * in a fixed order, and that call order, not the order the helpers are declared in, sets the list
 * order. Every entry passes a remote PDF address to setHtml instead of a bundled page path, with
 * an index page as its web link. Only the first entry of each group gets a section name.
 */
package app.catalog.data;

import android.content.Context;

import com.norritec.act_detail.DetailData;

import java.util.ArrayList;
import java.util.List;

public class RepairManuals {
    /**
     * Adds one entry with section "Display"; though declared first, it is called last, so it ends
     * the list.
     */
    private static void addStudioDisplay(List<DetailData> mylist) {
        mylist.add(new DetailData("Studio display", "")
                .setHtml("https://manuals.info.apple.com/MANUALS/2000/MA2119/en_US/studio-display-07300335A-repair.pdf")
                .setWebUrl("https://support.apple.com/manuals/service%2520manual")
                .setSectionName("Display"));
    }

    /**
     * Adds nine entries; only the first calls setSectionName("iPhone") and the other eight carry
     * no section name. An entry inserted ahead of the first would therefore start the group
     * without a section name, leaving the name on an entry that is no longer first.
     */
    private static void addIphones(List<DetailData> mylist) {
        mylist.add(new DetailData("iPhone 13 Pro Max", "")
                .setHtml("https://manuals.info.apple.com/MANUALS/2000/MA2075/en_US/iphone-13-pro-max-07300325A-repair.pdf")
                .setWebUrl("https://support.apple.com/manuals/service%2520manual")
                .setSectionName("iPhone"));
        mylist.add(new DetailData("iPhone 13 Pro", "")
                .setHtml("https://manuals.info.apple.com/MANUALS/2000/MA2074/en_US/iphone-13-pro-07300324A-repair.pdf")
                .setWebUrl("https://support.apple.com/manuals/service%2520manual"));
        mylist.add(new DetailData("iPhone 13", "")
                .setHtml("https://manuals.info.apple.com/MANUALS/2000/MA2073/en_US/iphone-13-07300323A-repair.pdf")
                .setWebUrl("https://support.apple.com/manuals/service%2520manual"));
        mylist.add(new DetailData("iPhone 12 Pro Max", "")
                .setHtml("https://manuals.info.apple.com/MANUALS/2000/MA2071/en_US/iphone-12-pro-max-07300293A-repair.pdf")
                .setWebUrl("https://support.apple.com/manuals/service%2520manual"));
        mylist.add(new DetailData("iPhone 13 mini", "")
                .setHtml("https://manuals.info.apple.com/MANUALS/2000/MA2072/en_US/iphone-13-mini-07300322A-repair.pdf")
                .setWebUrl("https://support.apple.com/manuals/service%2520manual"));
        mylist.add(new DetailData("iPhone 12 mini", "")
                .setHtml("https://manuals.info.apple.com/MANUALS/2000/MA2068/en_US/iphone-12-mini-07300290A-repair.pdf")
                .setWebUrl("https://support.apple.com/manuals/service%2520manual"));
        mylist.add(new DetailData("iPhone 12 Pro", "")
                .setHtml("https://manuals.info.apple.com/MANUALS/2000/MA2070/en_US/iphone-12-pro-07300292A-repair.pdf")
                .setWebUrl("https://support.apple.com/manuals/service%2520manual"));
        mylist.add(new DetailData("iPhone 12", "")
                .setHtml("https://manuals.info.apple.com/MANUALS/2000/MA2069/en_US/iphone-12-07300291A-repair.pdf")
                .setWebUrl("https://support.apple.com/manuals/service%2520manual"));
        mylist.add(new DetailData("iPhone SE (3rd generation)", "")
                .setHtml("https://manuals.info.apple.com/MANUALS/2000/MA2049/en_US/iphone-se-3gen-07300333A-repair.pdf")
                .setWebUrl("https://support.apple.com/manuals/service%2520manual"));
    }

    /**
     * Adds four entries with section "Macbook" set only on the first; all use the same web link as
     * the entries added by addIphones.
     */
    private static void addMacbooks(List<DetailData> mylist) {
        mylist.add(new DetailData("MacBook Pro (13-inch, M1, 2020)", "")
                .setHtml("https://manuals.info.apple.com/MANUALS/2000/MA2084/en_US/macbookpro-13-M1-2020-07300299A-repair.pdf")
                .setWebUrl("https://support.apple.com/manuals/service%2520manual")
                .setSectionName("Macbook"));

        mylist.add(new DetailData("MacBook Air (M1, 2020)", "")
                .setHtml("https://manuals.info.apple.com/MANUALS/2000/MA2083/en_US/macbookair-M1-2020-07300298A-repair.pdf")
                .setWebUrl("https://support.apple.com/manuals/service%2520manual"));

        mylist.add(new DetailData("MacBook Pro (14-inch, 2021)", "")
                .setHtml("https://manuals.info.apple.com/MANUALS/2000/MA2085/en_US/macbookpro-14-2021-07300326A-repair.pdf")
                .setWebUrl("https://support.apple.com/manuals/service%2520manual"));

        mylist.add(new DetailData("MacBook Pro (16-inch, 2021)", "")
                .setHtml("https://manuals.info.apple.com/MANUALS/2000/MA2086/en_US/macbookpro-16-2021-07300327A-repair.pdf")
                .setWebUrl("https://support.apple.com/manuals/service%2520manual"));
    }

    /**
     * Adds two entries with section "Mac Mini/Studio" on the first; unlike the other groups, their
     * web link is the desktops index page, not the service manual page.
     */
    private static void addMacDesktops(List<DetailData> mylist) {
        mylist.add(new DetailData("Mac mini (M1, 2020)", "")
                .setHtml("https://manuals.info.apple.com/MANUALS/2000/MA2115/en_US/macmini-M1-2020-07300300A-repair.pdf")
                .setWebUrl("https://support.apple.com/manuals/macdesktops")
                .setSectionName("Mac Mini/Studio"));

        mylist.add(new DetailData("Mac studio 2022", "")
                .setHtml("https://manuals.info.apple.com/MANUALS/2000/MA2118/en_US/mac-studio-2022-07300334A-repair.pdf")
                .setWebUrl("https://support.apple.com/manuals/macdesktops"));
    }

    /**
     * Makes a new list on each call, so callers never share one, and fills it with 9 + 4 + 2 + 1 =
     * 16 entries.
     */
    public static List<DetailData> getRepairManuals(Context c) {
        List<DetailData> mylist = new ArrayList<>();

        // Each helper appends its group as one block that starts with the section-named entry, so
        // reordering these calls moves whole groups.
        addIphones(mylist);
        addMacbooks(mylist);
        addMacDesktops(mylist);
        addStudioDisplay(mylist);

        return mylist;
    }
}

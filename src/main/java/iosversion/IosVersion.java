/*
 * Holds one iOS release record (display name, release-date text and build numbers) and builds the
 * fixed catalogue of records that IosVersionAdapter shows. loadVersions creates a new ArrayList on
 * every call and appends the entries one by one through add, so the list order is simply the order
 * of those calls. Callers therefore get their own list each time and can change it without
 * affecting later calls.
 */
package iosversion;

import java.util.ArrayList;

public class IosVersion {
    /**
     * Package-private, like the other fields, so IosVersionAdapter in the same package reads them
     * directly without getters.
     */
    String name;    //iphone os 1
    /**
     * Kept as display text and never parsed, so nothing here sorts or compares records by date.
     */
    String releaseDate;
    /**
     * One release can have several builds, stored as a single string with newline separators so a
     * TextView shows one build per line.
     */
    String buildNumber;

    public IosVersion(String name, String releaseDate, String buildNumber) {
        this.name = name;
        this.releaseDate = releaseDate;
        this.buildNumber = buildNumber;
    }

    /**
     * Wraps construction and append so each catalogue entry fits on a single line below.
     */
    private static void add(ArrayList<IosVersion> lst, String name, String releaseDate, String buildNumber) {
        lst.add(new IosVersion(name, releaseDate, buildNumber));
    }

    /**
     * No sorting is done here or in the adapter; a new release appears wherever its add call is
     * placed, and the adapter shows rows in exactly that order.
     */
    public static ArrayList<IosVersion> loadVersions() {
        ArrayList<IosVersion> lst = new ArrayList<>();
        add(lst, "iPhone OS 1", "Jun 29, 2007", "1A543a");
        add(lst, "iPhone OS 1.01", "Jul 31, 2007", "1C25");
        add(lst, "iPhone OS 1.02", "Aug 21, 2007", "1C28");
        add(lst, "iPhone OS 2.0", "Jul 11, 2008", "5A347");
        // The value 5F136\n5F137\n5F138 renders as three lines in the build column, one line per
        // build.
        add(lst, "iPhone OS 2.1/2.1.1", "Sep 9, 2008", "5F136\n5F137\n5F138");
        add(lst, "iPhone OS 2.2", "Nov 21, 2008", "5G77 \n5G77a ");
        add(lst,"iPhone OS 3.0","Jun 17, 2009","7A341");
        add(lst,"iPhone OS 3.1/3.1.1","Sep 9, 2009","7C144\n7C145\n7C146");
        add(lst,"iPhone OS 3.2","Apr 3, 2010","7B367");
        add(lst,"iPhone OS 3.2.1","Jul 15, 2010","7B405");
        add(lst,"iPhone OS 3.2.2","Aug 11, 2010","7B500");
        add(lst,"iPhone OS 4.0","Jun 21, 2010","8A293");
        add(lst,"iPhone OS 4.1","Sep 8, 2010","8B117");
        add(lst,"iPhone OS 4.2.1","Nov 22, 2010","8C148\n8C148a");
        add(lst,"iPhone OS 4.3","Mar 9, 2011","8F190\n8F191");
        add(lst,"iPhone OS 5.0","Oct 12, 2011","9A334");
        add(lst,"iPhone OS 5.1","Mar 7, 2012","9B176\n9B179");
        add(lst,"iPhone OS 6.0","Sep 19, 2012","10A403\n10A405\n10A406");
        add(lst,"iPhone OS 6.1","Jan 28, 2013","10B141\n10B142\n10B143\n10B144");
        add(lst,"iPhone OS 7.0","Sep 18, 2013","11A465\n11A466");
        add(lst,"iPhone OS 7.1","Mar 10, 2014","11D167\n11D169");
        add(lst,"iPhone OS 8.0","Sep 17, 2014","12A365\n12A366");
        add(lst,"iPhone OS 8.1","Oct 20, 2014","12B410\n12B411");
        add(lst,"iPhone OS 8.2","Mar 9, 2015","12D508");
        add(lst,"iPhone OS 8.3","Apr 8, 2015","12F69\n12F70");
        add(lst,"iPhone OS 8.4","Jun 30, 2015","12H143");
        add(lst,"iPhone OS 9.0","Sep 16, 2015","13A340\n13A342\n13A343\n13A344");
        add(lst,"iPhone OS 9.1","Oct 21, 2015","13B143");
        add(lst,"iPhone OS 9.2","Dec 8, 2015","13C75");
        add(lst,"iPhone OS 9.3","Mar 21, 2016","13E233\n13E234\n13E236\n13E237");
        add(lst,"iPhone OS 10.0","Sep 13, 2016","14A403\n14A446");
        add(lst,"iPhone OS 10.1","Oct 24, 2016","14B72\n14B72c");
        add(lst,"iPhone OS 10.2","Dec 12, 2016","14C92");
        add(lst,"iPhone OS 10.3","Mar 27, 2017","14E277");
        add(lst,"iPhone OS 11.0","Sep 19, 2017","15A372");
        add(lst,"iPhone OS 11.1","Oct 31, 2017","15B93\n15B101");
        add(lst,"iPhone OS 11.2","Dec 2, 2017","15C114");
        add(lst,"iPhone OS 11.3","Mar 29, 2018","15E216\n15E218");
        add(lst,"iPhone OS 11.4","May 29, 2018","15F79");
        add(lst,"iPhone OS 12.0","Sep 17, 2018","16A366");
        add(lst,"iPhone OS 12.1","Oct 30, 2018","16B92\n16B93\n16B94");
        add(lst,"iPhone OS 12.2","Mar 25, 2019","16E227");
        add(lst,"iPhone OS 12.3","May 13, 2019","16F156");
        add(lst,"iPhone OS 12.3.1","May 24, 2019","16F203\n16F8202");
        add(lst,"iPhone OS 12.3.2","Jun 10, 2019","16F250");
        add(lst,"iPhone OS 12.4","Jul 22, 2019","16G77");
        add(lst,"iPhone OS 12.4.1","Aug 26, 2019","16G102");
        add(lst,"iPhone OS 12.4.2","Sep 26, 2019","16G114");
        add(lst,"iPhone OS 12.4.3","Oct 28, 2019","16G130");
        add(lst,"iPhone OS 12.4.4","Dec 10, 2019","16G140");
        add(lst,"iPhone OS 12.4.5","Jan 28, 2020","16G161");
        add(lst,"iPhone OS 12.4.6","Mar 24, 2020","16G183");
        add(lst,"iPhone OS 12.4.7","May 20, 2020","16G192");
        add(lst,"iPhone OS 12.4.8","Jul 15, 2020","16G201");
        add(lst,"iPhone OS 12.4.9","Nov 5, 2020","16H5");
        // Because order comes from the call sequence rather than from the date text, this entry
        // follows the 12.4.x entries even though their date strings are later.
        add(lst,"iPhone OS 13.0","Sep 19, 2019","17A577");
        add(lst,"iOS / iPadOS 13.1","Sep 24, 2019","17A844");
        add(lst,"iOS / iPadOS 13.1.1","Sep 27, 2019","17A854");
        add(lst,"iOS / iPadOS 13.1.2","Sep 30, 2019","17A860\n17A861");
        add(lst,"iOS / iPadOS 13.1.3","Oct 15, 2019","17A878");
        add(lst,"iOS / iPadOS 13.2","Oct 28, 2019","17B84");
        add(lst,"iOS / iPadOS 13.2.1","Oct 30, 2019","17B90");
        add(lst,"iOS / iPadOS 13.2.2","Nov 7, 2019","17B102");
        add(lst,"iOS / iPadOS 13.2.3","Nov 18, 2019","17B111");
        add(lst,"iOS / iPadOS 13.3","Dec 10, 2019","17C54");
        add(lst,"iOS / iPadOS 13.3.1","Jan 28, 2020","17D50");
        add(lst,"iOS / iPadOS 13.4","Mar 24, 2020","17E255\n17E8255");
        add(lst,"iOS / iPadOS 13.4.1","Apr 7, 2020","17E262\n17E8258");
        add(lst,"iOS / iPadOS 13.5","May 20, 2020","17F75");
        add(lst,"iOS / iPadOS 13.5.1","Jun 1, 2020","17F80");
        add(lst,"iOS / iPadOS 13.6","Jul 15, 2020","17G68");
        add(lst,"iOS / iPadOS 13.6.1","Aug 12, 2020","17G80");
        add(lst,"iOS / iPadOS 13.7","Sep 1, 2020","17H35");
        add(lst,"iOS / iPadOS 14.0","Sep 16, 2020","18A373");
        add(lst,"iOS / iPadOS 14.0.1","Sep 24, 2020","18A393");
        add(lst,"iOS / iPadOS 14.1","Oct 20, 2020","18A8395");
        add(lst,"iOS / iPadOS 14.2","Nov 5, 2020","18B92\n18B111");
        add(lst,"iOS / iPadOS 14.2.1","Nov 19, 2020","18B121");
        add(lst,"iOS / iPadOS 14.3","Dec 14, 2020","18C66");
        add(lst,"iOS / iPadOS 14.4","Jan 26, 2021","18D52");
        add(lst,"iOS / iPadOS 14.4.1","Mar 8, 2021","18D61");
        add(lst,"iOS / iPadOS 14.4.2","Mar 26, 2021","18D70");
        add(lst,"iOS / iPadOS 14.5","Apr 26, 2021","18E199");
        add(lst,"iOS / iPadOS 14.5.1","May 3, 2021","18E212");
        add(lst,"iOS / iPadOS 14.6","May 24, 2021","18F72");
        add(lst,"iOS / iPadOS 14.7","Jul 19, 2021","18G69\n18G70");
        add(lst,"iOS / iPadOS 14.7.1","Jul 26, 2021","18G82");
        add(lst,"iOS / iPadOS 14.8","Sep 13, 2021","18H17");
        add(lst,"iOS / iPadOS 14.8.1","Oct 26, 2021","18H107");
        add(lst,"iOS / iPadOS 15.0","Sep 20, 2021","19A346");
        add(lst,"iOS / iPadOS 15.0.1","Oct 1, 2021","19A348");
        add(lst,"iOS / iPadOS 15.0.2","Oct 11, 2021","19A404");
        add(lst,"iOS / iPadOS 15.1","Oct 25, 2021","19B74\n19B75");
        add(lst,"iOS / iPadOS 15.1.1","Nov 17, 2021","19B81");
        add(lst,"iOS / iPadOS 15.2","Dec 13, 2021","19C57");
        add(lst,"iOS 16","Sep 12, 2022","20A362");
        add(lst,"iOS / iPadOS 16.1","Oct 24, 2022","20B82");
        // The build string is passed through as given and shown in the build column unchanged.
        add(lst,"iOS / iPadOS 17","Sep 18, 2023","");

        // Returns the new list; callers own it and nothing else keeps a reference.
        return lst;
    }
}

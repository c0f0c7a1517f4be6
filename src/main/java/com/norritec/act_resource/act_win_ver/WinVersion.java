/*
 * Holds one release entry and builds the fixed list shown by the version screen. buildVersionList
 * appends entries in a fixed order, which the activity then reverses for display. Each entry
 * starts with an empty requirement path; setRequirement returns the same object, so a page path
 * can be attached while the entry is added. The five private helpers each return one asset path,
 * and several entries share a helper, so one page covers a group of releases.
 */
package com.norritec.act_resource.act_win_ver;

import java.util.ArrayList;

public class WinVersion {
    String name;
    String releaseDate;
    String version;
    /**
     * Asset path of the requirements page, or empty when there is none; the adapter and activity
     * call length() on it.
     */
    String requirement;

    public WinVersion(String name, String releaseDate, String version) {
        this.name = name;
        this.releaseDate = releaseDate;
        this.version = version;
        // Empty rather than null, so callers can test length() without a null check.
        this.requirement = "";
    }

    /**
     * Shorthand for entries without a requirements page.
     */
    private static void addVersion(ArrayList<WinVersion> versions, String name, String date, String ver) {
        WinVersion w = new WinVersion(name, date, ver);
        versions.add(w);
    }

    public static ArrayList<WinVersion> buildVersionList() {
        // Seven entries without a page, then nineteen with one: 26 in all.
        ArrayList<WinVersion> a = new ArrayList<WinVersion>();
        addVersion(a, "Windows 95", "1995-08-24", "4.0");
        addVersion(a, "Windows 98", "1998-06-25", "4.1");
        addVersion(a, "Windows 98 second edition", "1999-05-05", "4.14.0");
        addVersion(a, "Windows 2000", "2000-02-17", "NT 5.0");
        addVersion(a, "Windows Me", "2000-09-14", "4.90");
        addVersion(a, "Windows XP", "2001-10-25", "NT 5.1");
        addVersion(a, "Windows Vista", "2007-01-30", "NT 6.0");

        // From here each entry attaches its page inline, and because setRequirement returns this,
        // add receives the configured entry.
        a.add(new WinVersion("Windows 7", "2009-10-22", "NT 6.1").setRequirement(requirementWin7()));
        a.add(new WinVersion("Windows 8", "2012-10-26", "NT 6.2").setRequirement(requirementWin8()));
        a.add(new WinVersion("Windows 8.1", "2013-10-17", "NT 6.3").setRequirement(requirementWin81()));
        // All thirteen entries in this group share one page path, and the three after them share
        // another.
        a.add(new WinVersion("Windows 10 version 1507", "2015-07-29", "NT 10.0").setRequirement(requirementWin10()));
        a.add(new WinVersion("Windows 10 version 1511", "2015-11-10", "1511").setRequirement(requirementWin10()));
        a.add(new WinVersion("Windows 10 version 1607", "2016-08-02", "1607").setRequirement(requirementWin10()));
        a.add(new WinVersion("Windows 10 version 1703", "2017-04-05", "1703").setRequirement(requirementWin10()));
        a.add(new WinVersion("Windows 10 version 1709", "2017-10-17", "1709").setRequirement(requirementWin10()));
        a.add(new WinVersion("Windows 10 version 1803", "2018-04-30", "1803").setRequirement(requirementWin10()));
        a.add(new WinVersion("Windows 10 version 1809", "2018-11-13", "1809").setRequirement(requirementWin10()));
        a.add(new WinVersion("Windows 10 version 1903", "2019-05-21", "1903").setRequirement(requirementWin10()));
        a.add(new WinVersion("Windows 10 version 1909", "2019-11-12", "1909").setRequirement(requirementWin10()));
        a.add(new WinVersion("Windows 10 version 2004", "2020-05-27", "2004").setRequirement(requirementWin10()));
        a.add(new WinVersion("Windows 10 version 20H2", "2020-10-20", "20H2").setRequirement(requirementWin10()));
        a.add(new WinVersion("Windows 10 version 21H1", "2021-05-18", "21H1").setRequirement(requirementWin10()));
        a.add(new WinVersion("Windows 10 version 21H2", "2021-11-16", "21H2").setRequirement(requirementWin10()));

        a.add(new WinVersion("Windows 11 version 21H2", "2021-10-05", "21H2").setRequirement(requirementWin11()));
        a.add(new WinVersion("Windows 11 version 22H2", "2022-09-20", "22H2").setRequirement(requirementWin11()));
        a.add(new WinVersion("Windows 11 version 23H2", "2022-10-31", "23H2").setRequirement(requirementWin11()));
        return a;
    }

    /**
     * Returns this for chaining; callers must not pass null, since the adapter and activity call
     * length() on the value.
     */
    public WinVersion setRequirement(String requirement) {
        this.requirement = requirement;
        return this;
    }

    /**
     * The path is relative to the assets folder and is passed unchanged through openVersion to
     * Activity_webview.
     */
    private static String requirementWin10() {
        return "win_ver/win10_requirement.htm";
    }

    private static String requirementWin11() {
        return "win_ver/win11_requirement.htm";
    }

    private static String requirementWin7() {
        return "win_ver/win7_requirement.htm";
    }

    private static String requirementWin8() {
        return "win_ver/win8.0_requirement.htm";
    }

    private static String requirementWin81() {
        return "win_ver/win8.1_requirement.htm";
    }
}

package com.norritec.act_resource.act_dev_board;

/**
 * One development board: id, icon, name, bundled html page and web link. activityClass stays
 * null, so the board opens its page.
 */
public class DevBoardItem {
    int id;
    int icon;
    String title;
    String html;
    String web;
    Class<?> activityClass = null;

    public DevBoardItem(int id, int icon, String title, String html, String web) {
        this.id = id;
        this.icon = icon;
        this.title = title;
        this.html = html;
        this.web = web;
    }
}

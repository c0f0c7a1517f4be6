/*
 * Plain holder for one menu entry: an id, group, title, subtitle and page path, with targetType
 * always left null by its only constructor.
 */
package com.norritec.act_programming.asm_8051;

public class Asm8051Item {
    int id;
    int group;
    String title;
    String subtitle;
    Class<?> targetType;
    String url;

    public Asm8051Item(int id, int grp, String title, String sub, String url) {
        this.id = id;
        this.group = grp;
        this.title = title;
        this.subtitle = sub;
        this.targetType = null;
        this.url = url;
    }
}

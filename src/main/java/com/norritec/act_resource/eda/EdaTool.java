/*
 * Holds one software entry: its name, description, link, an order value, an image resource and a
 * highlight flag. It also provides a comparator that sorts entries by name without regard to case.
 */
package com.norritec.act_resource.eda;

import java.util.Comparator;

public class EdaTool {

    int order;
    int imageRes;  /* image resource */
    String name;
    String description;
    String link;  /* hyperlink for more information */
    boolean highlighted;

    public EdaTool(int order, int imageRes, boolean highlighted, String name, String description, String link) {
        this.order = order;
        this.imageRes = imageRes;
        this.name = name;
        this.description = description;
        this.link = link;
        this.highlighted = highlighted;
    }

    public static class EdaToolComparator implements Comparator<EdaTool> {
        @Override
        public int compare(EdaTool left, EdaTool right) {
            // Both names must be non-null, and names that differ only in case compare as equal.
            return left.name.compareToIgnoreCase(right.name);
        }
    }
}

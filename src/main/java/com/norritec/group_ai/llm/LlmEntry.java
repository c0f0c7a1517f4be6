/*
 * Holds one language-model link: a title and url plus category, level and display flags, all in
 * public fields. markNew sets the new flag and returns the entry for chaining. TitleComparator
 * orders entries by title without regard to case.
 */
package com.norritec.group_ai.llm;

import java.util.Comparator;

public class LlmEntry {
    public int category;
    public int level;
    public String title;
    public String url;
    public Class activityClass = null;
    public boolean isNew = false;
    public boolean isFeatured = false;
    public boolean isPopular = false;
    public boolean isBeta = false;
    public boolean isPaid = false;

    public LlmEntry(int category, int level, String title, String url) {
        this.category = category;
        this.level = level;
        this.title = title;
        this.url = url;

    }


    public LlmEntry markNew() {
        isNew = true;
        return this;
    }

    public boolean isBeta() {
        return isBeta;
    }

    public boolean isPaid() {
        return isPaid;
    }


    /*------------------------ Ascending order by title ----------------- */
    public static class TitleComparator implements Comparator<LlmEntry> {
        /**
         * Titles that differ only in case compare equal, and Collections.sort is stable, so such
         * entries keep their insertion order. A null title throws NullPointerException.
         */
        public int compare(LlmEntry left, LlmEntry right) {
            return left.title.compareToIgnoreCase(right.title);
        }
    }
}

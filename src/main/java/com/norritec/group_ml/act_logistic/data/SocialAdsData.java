/*
 * Packs a fixed table of 40 people, with age and salary in each row, into a TableDataset. The
 * dataset has one label column built from the purchase flags, along with feature, label and class
 * names.
 */
package com.norritec.group_ml.act_logistic.data;

import app.ml.TableDataset;

/**
 * A small sample in the layout of the social network ads data: a person's age and estimated yearly
 * salary, and whether the person bought the advertised product (1) or not (0).
 */
public class SocialAdsData extends TableDataset {
    /**
     * Row i belongs with PURCHASED[i], so the two arrays have to keep the same order.
     */
    static double[][] FEATURES = {
            {38, 53000},
            {52, 39000},
            {41, 29000},
            {23, 126000},
            {44, 32000},
            {21, 46000},
            {32, 30000},
            {32, 26000},
            {53, 49000},
            {25, 93000},
            {53, 61000},
            {30, 110000},
            {24, 31000},
            {49, 124000},
            {38, 134000},
            {37, 78000},
            {29, 77000},
            {49, 102000},
            {46, 88000},
            {50, 122000},
            {28, 102000},
            {20, 34000},
            {53, 95000},
            {49, 131000},
            {22, 38000},
            {60, 31000},
            {21, 94000},
            {46, 87000},
            {42, 103000},
            {28, 44000},
            {49, 30000},
            {33, 116000},
            {43, 142000},
            {53, 86000},
            {26, 125000},
            {44, 106000},
            {42, 74000},
            {32, 74000},
            {18, 139000},
            {36, 16000}
    };
    /**
     * 15 of the 40 flags are 1.
     */
    static int[] PURCHASED = {0, 1, 0, 0, 0, 0, 0, 0, 1, 0, 1, 0, 0, 1, 1, 0, 0, 1, 1, 1, 0, 0, 1, 1, 0, 1, 0, 0, 1, 0, 0, 0, 1, 1, 0, 1, 0, 0, 0, 0};

    public SocialAdsData() {
        super(FEATURES, labels(), new String[]{"Age", "Estimated salary"},
                new String[]{"Purchased"}, new String[]{"Not purchased", "Purchased"});
    }

    /**
     * Each flag is wrapped as a one-element row, which gives a 40 by 1 matrix. The size comes from
     * PURCHASED, so this array has to stay as long as FEATURES.
     */
    static double[][] labels() {
        double[][] y = new double[PURCHASED.length][1];
        for (int i = 0; i < y.length; i++) y[i][0] = PURCHASED[i];
        return y;
    }

    /**
     * An independent copy, scaled data and ranges included.
     */
    public SocialAdsData copy() {
        // copyInto receives a fresh instance built from the static tables, and its result is
        // returned.
        return copyInto(new SocialAdsData());
    }
}

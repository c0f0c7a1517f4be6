/*
 * Maps a tolerance band index from 0 to 6 to its ± text, its numeric percentage, its colour
 * drawable id and its decoded band bitmap. Every method uses the same index order, with the
 * drawables brown, red, green, blue, violet, gold and res_color_siliver. For example, index 1
 * gives res_color_red, "±2%" and 2.0. The static methods fall back to an empty or zero result for
 * unknown indices, while the array-based instance methods throw.
 */
package com.norritec.act_calculator.act_res_color_code;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.norritec.eecalculatorpro.R;

public class ResColorTolerance {
    int index;
    /**
     * Matches the seven entries of each resource array and the seven switch cases.
     */
    final int bandCount = 7;
    public ResColorTolerance(int index) {
        this.index = index;
    }

    /**
     * Prepends the localized tolerance title; for example, index 2 gives title + " = ±0.5%".
     * Unknown indices leave the part after " = " empty.
     */
    public static String getToleranceLabel(Context context, int index) {
        String label = "";
        switch (index) {
            case 0:
                label = "\u00B1" + "1%";
                break;
            case 1:
                label = "\u00B1" +  "2%";
                break;
            case 2:
                label = "\u00B1" + "0.5%";
                break;
            case 3:
                label = "\u00B1" + "0.25%";
                break;
            case 4:
                label = "\u00B1" + "0.1%";
                break;
            case 5:
                label = "\u00B1" + "5%";
                break;
            case 6:
                label = "\u00B1" + "10%";
                break;
        }

        String title = context.getString(R.string.tolerance);
        label = title + " = " + label;

        return label;
    }

    public int getBandCount() {
        return bandCount;
    }

    /**
     * Indices outside 0..6 throw ArrayIndexOutOfBoundsException.
     */
    public int getColorDrawable(int index) {
        int[] v = {
                R.drawable.res_color_brown, R.drawable.res_color_red, R.drawable.res_color_green, R.drawable.res_color_blue, R.drawable.res_color_violet, R.drawable.res_color_gold, R.drawable.res_color_siliver,
        };
        int ret_val = v[index];
        return ret_val;
    }

    public Bitmap getBandBitmap(Context context, int index) {
        int[] v = {
                R.drawable.band_brown, R.drawable.band_red, R.drawable.band_green, R.drawable.band_blue, R.drawable.band_violet, R.drawable.band_gold, R.drawable.band_siliver,
        };
        BitmapFactory.Options option = new BitmapFactory.Options();
        // Disables density scaling so the decoded bitmap keeps the drawable's native pixel size.
        option.inScaled = false;
        Bitmap b = BitmapFactory.decodeResource(context.getResources(), v[index], option);
        return b;
    }

    /**
     * Returns the tolerance percentage as a plain number rather than a fraction; for example,
     * index 3 gives 0.25 for ±0.25%, and any other index gives 0.
     */
    public static double getMultiplier(int index) {
        double ret_val = 0;
        switch (index) {
            case 0:
                ret_val = 1;
                break;
            case 1:
                ret_val = 2;
                break;
            case 2:
                ret_val = 0.5;
                break;
            case 3:
                ret_val = 0.25;
                break;
            case 4:
                ret_val = 0.1;
                break;
            case 5:
                ret_val = 5;
                break;
            case 6:
                ret_val = 10;
                break;
        }
        return ret_val;
    }

    /**
     * Gives the same text as getToleranceLabel without the title, and yields an empty string for
     * unknown indices.
     */
    public static String getToleranceString(int index) {
        String label = "";
        switch (index) {
            case 0:
                label = "\u00B1" + "1%";
                break;
            case 1:
                label = "\u00B1" +  "2%";
                break;
            case 2:
                label = "\u00B1" + "0.5%";
                break;
            case 3:
                label = "\u00B1" + "0.25%";
                break;
            case 4:
                label = "\u00B1" + "0.1%";
                break;
            case 5:
                label = "\u00B1" + "5%";
                break;
            case 6:
                label = "\u00B1" + "10%";
                break;

        }
        return label;
    }


}

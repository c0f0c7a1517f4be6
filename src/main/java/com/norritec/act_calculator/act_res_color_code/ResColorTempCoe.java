/*
 * Maps a temperature-coefficient band index to its display text, its colour drawable id and its
 * decoded band bitmap. All of these use one index order from 0 to 8, in which the drawables run
 * black, brown, red, orange, yellow, green, blue, violet, gray. The same index has to be passed to
 * every method for text and colour to agree; for example, index 3 gives res_color_orange and "15
 * ppm/K". The static label methods accept any index, while the drawable and bitmap methods read
 * fixed arrays.
 */
package com.norritec.act_calculator.act_res_color_code;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.norritec.eecalculatorpro.R;

public class ResColorTempCoe {
    int index;
    /**
     * Equals the length of both resource arrays and the number of label cases, so looping over
     * 0..bandCount-1 stays in range.
     */
    final int bandCount = 9;
    public ResColorTempCoe(int index) {
        this.index = index;
    }

    /**
     * Prefixes the localized temp_coe title; for example, index 0 yields title + " = 250 ppm/K".
     * An index outside 0..8 leaves the value empty and gives just title + " = ".
     */
    public static String getTempCoeLabel(Context context, int index) {
        String label = "";
        switch (index) {
            case 0:
                label = "250 ppm/K";
                break;
            case 1:
                label = "100 ppm/K";
                break;
            case 2:
                label = "50 ppm/K";
                break;
            case 3:
                label = "15 ppm/K";
                break;
            case 4:
                label = "25 ppm/K";
                break;
            case 5:
                label = "20 ppm/K";
                break;
            case 6:
                label = "10 ppm/K";
                break;
            case 7:
                label = "5 ppm/K";
                break;
            case 8:
                label = "1 ppm/K";
                break;
        }

        String title = context.getString(R.string.temp_coe);
        label = title + " = " + label;

        return label;
    }

    public int getBandCount() {
        return bandCount;
    }

    /**
     * Indices outside 0..8 throw ArrayIndexOutOfBoundsException.
     */
    public int getColorDrawable(int index) {
        int[] v = {
                R.drawable.res_color_black,R.drawable.res_color_brown, R.drawable.res_color_red, R.drawable.res_color_orange,R.drawable.res_color_yellow, R.drawable.res_color_green, R.drawable.res_color_blue, R.drawable.res_color_violet,R.drawable.res_color_gray,
        };
        int ret_val = v[index];
        return ret_val;
    }

    public Bitmap getBandBitmap(Context context, int index) {
        int[] v = {
                R.drawable.band_black,R.drawable.band_brown, R.drawable.band_red, R.drawable.band_orange,R.drawable.band_yellow, R.drawable.band_green, R.drawable.band_blue, R.drawable.band_violet,R.drawable.band_gray,
        };
        BitmapFactory.Options option = new BitmapFactory.Options();
        // Turns off density scaling so the bitmap keeps the resource's own pixel size whatever the
        // screen density.
        option.inScaled = false;
        Bitmap b = BitmapFactory.decodeResource(context.getResources(), v[index], option);
        return b;
    }


    /**
     * Gives the same mapping as getTempCoeLabel without the title, and returns an empty string for
     * unknown indices.
     */
    public static String getTempCoeString(int index) {
        String ret_val = "";
        switch (index) {
            case 0:
                ret_val = "250 ppm/K";
                break;
            case 1:
                ret_val = "100 ppm/K";
                break;
            case 2:
                ret_val = "50 ppm/K";
                break;
            case 3:
                ret_val = "15 ppm/K";
                break;
            case 4:
                ret_val = "25 ppm/K";
                break;
            case 5:
                ret_val = "20 ppm/K";
                break;
            case 6:
                ret_val = "10 ppm/K";
                break;
            case 7:
                ret_val = "5 ppm/K";
                break;
            case 8:
                ret_val = "1 ppm/K";
                break;
        }
        return ret_val;
    }

}

/*
 * Maps a multiplier band index from 0 to 6 to its label, swatch and band bitmap; the three lookups
 * share one order (black, brown, red, orange, yellow, gold, silver), so one index gives a matching
 * factor and color.
 */
package com.norritec.act_calculator.act_ind_color_code;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.norritec.eecalculatorpro.R;

import java.util.Locale;

public class MultiplierBand {
    /**
     * Seven choices; indices 0 to 4 give powers of ten from 1 to 10000, and 5 and 6 give the
     * fractional factors 0.1 and 0.01.
     */
    final int optionCount = 7;
    int selectedIndex = 0;

    public MultiplierBand(int sel) {
        selectedIndex = sel;
    }

    public String getMultiplierText(Context context, int index) {
        String s = "";
        // An index outside 0 to 6 matches no case and leaves the value empty, giving just the
        // label and " = ". Example: index 3 (orange) gives the label followed by " = 1000".
        switch (index) {
            case 0:
                s = "1";
                break;
            case 1:
                s = "10";
                break;
            case 2:
                s = "100";
                break;
            case 3:
                s = "1000";
                break;
            case 4:
                s = "10000";
                break;
            case 5:
                // %f always prints six decimals with the default locale's separator, so 0.1 shows
                // as 0.100000 in English and 0,100000 where a comma is used.
                s = String.format(Locale.getDefault(), "%f", 0.1);
                break;
            case 6:
                s = String.format(Locale.getDefault(), "%f", 0.01);
                break;
        }
        String txt = context.getString(R.string.multiplier);
        txt += " = " + s;
        return txt;
    }

    public int getColorDrawable(int index) {
        int arcolor[] =
                {
                        R.drawable.res_color_black, R.drawable.res_color_brown, R.drawable.res_color_red, R.drawable.res_color_orange, R.drawable.res_color_yellow,
                        R.drawable.res_color_gold, R.drawable.res_color_siliver
                };
        return arcolor[index];
    }

    public Bitmap getBandBitmap(Context context, int index) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decoded at the resource's pixel size so the activity's fixed source rectangle matches.
        options.inScaled = false;
        int arid[] = {
                R.drawable.band_black, R.drawable.band_brown, R.drawable.band_red, R.drawable.band_orange,
                R.drawable.band_yellow, R.drawable.band_gold, R.drawable.band_siliver};
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), arid[index], options);
        return bmp;
    }

    public int getOptionCount() {
        return optionCount;
    }
}

/*
 * Maps a tolerance band index from 0 to 6 to its label, swatch and band bitmap, using the same
 * seven colors as the multiplier band; the text methods are static, so a label can be built from
 * an index without an instance.
 */
package com.norritec.act_calculator.act_ind_color_code;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.norritec.eecalculatorpro.R;

public class ToleranceBand {
    /**
     * Seven choices; by index the symbol table pairs black ±20%, brown ±1%, red ±2%, orange ±3%,
     * yellow ±4%, gold ±5% and silver ±10%.
     */
    final int optionCount = 7;
    int selectedIndex = 0;

    public ToleranceBand(int sel) {
        selectedIndex = sel;
    }

    /**
     * Combines the localized label with the symbol, so index 5 gives the label followed by " =
     * ±5%".
     */
    public static String getToleranceText(Context context, int index) {
        String s = getToleranceSymbol(index);
        String txt = context.getString(R.string.tolerance);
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
        // Decoded without density scaling so the activity's pixel coordinates apply to this bitmap
        // too.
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

    public static String getToleranceSymbol(int index) {
        String s = "";
        // An index outside 0 to 6 yields an empty symbol rather than an exception, unlike the
        // array lookups above, which throw.
        switch (index) {
            case 0:
                s = "±20%";
                break;
            case 1:
                s = "±1%";
                break;
            case 2:
                s = "±2%";
                break;
            case 3:
                s = "±3%";
                break;
            case 4:
                s = "±4%";
                break;
            case 5:
                s = "±5%";
                break;
            case 6:
                s = "±10%";
                break;
        }

        return s;
    }
}

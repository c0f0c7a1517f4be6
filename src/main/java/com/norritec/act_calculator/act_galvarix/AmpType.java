/*
 * Describes the spinner entries, each with a localized title, a circuit drawing and an equation
 * drawing. The list order sets each entry's spinner position, and the activity treats those
 * positions as type codes.
 */
package com.norritec.act_calculator.act_galvarix;

import android.content.Context;

import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

public class AmpType {
    String title;
    int imageRes = 0;
    int equationRes = 0;

    public AmpType(String title, int imageRes, int equationRes) {
        this.title = title;
        this.imageRes = imageRes;
        this.equationRes = equationRes;
    }


    /**
     * Must equal the position of the instrumentation entry, the fourth one added in createTypes.
     * The activity compares spinner positions with it to switch models and panels.
     */
    public static int instrumentIndex = 3;

    public static ArrayList<AmpType> createTypes(Context context) {
        // Order matters: inverting must stay at position 0, because the activity's gain sign rule
        // depends on it.
        ArrayList<AmpType> list = new ArrayList<AmpType>();

        list.add(new AmpType(context.getString(R.string.inverting_amplifier), R.drawable.img_inv_amp, R.drawable.img_inverting_eqn));
        list.add(new AmpType(context.getString(R.string.non_inverting_amplifier), R.drawable.img_non_inv_amp, R.drawable.img_non_inverting_eqn));
        list.add(new AmpType(context.getString(R.string.differential_amplifier), R.drawable.img_diff_amp, R.drawable.img_diff_amp_eqn));
        list.add(new AmpType(context.getString(R.string.instrumentaton_amplifier), R.drawable.img_instrumentation_amp, R.drawable.img_instru_amp_eqn));


        return list;
    }
}

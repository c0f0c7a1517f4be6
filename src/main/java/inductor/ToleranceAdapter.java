/*
 * Fills the tolerance spinner from ToleranceBand, with the spinner position as the colour index.
 */
package inductor;

import android.content.Context;

import com.norritec.act_calculator.act_ind_color_code.ToleranceBand;

import java.util.ArrayList;

public class ToleranceAdapter extends BandAdapter<ToleranceBand> {
    public ToleranceAdapter(Context context, int layoutId, ArrayList<ToleranceBand> items) {
        super(context, layoutId, items);
    }

    @Override
    String getLabel(ToleranceBand band, int position) {
        // The static getToleranceText depends only on position, not on the band passed in.
        return ToleranceBand.getToleranceText(context, position);
    }

    @Override
    int getColorDrawable(ToleranceBand band, int position) {
        return band.getColorDrawable(position);
    }

    @Override
    int getOptionCount(ToleranceBand band) {
        return band.getOptionCount();
    }
}

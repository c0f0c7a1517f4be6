/*
 * Holds system probabilities, any of which may be null for a disabled system. isParallel chooses
 * how they combine: as a plain product, or as one minus the product of their complements. Values
 * are also formatted for display, with names taken from string resources. Construction and each
 * third-system toggle log the whole list.
 */
package daltator.data;

import android.content.Context;
import android.util.Log;

import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DaltaTorData {
    /**
     * Null marks a switched-off slot; combining skips it and the display shows no number for it.
     */
    List<Double> values;
    boolean isParallel;

    public DaltaTorData(double[] value, boolean isParallel) {
        values = new ArrayList<>();
        for (int i = 0; i < value.length; i++) {
            values.add(value[i]);
        }
        this.isParallel = isParallel;
        Log.d("EECAL", "DaltaTorData: ");
        printDebug();

    }

    public double getCombinedProbability() {
        double ret = 0.0;
        // With 0.9 and 0.8 this branch gives 0.72, and the other gives 1 - 0.1*0.2 = 0.98. An
        // empty or all-null list gives 1 here and 0 in the other branch.
        if (isParallel) {
            ret = 1;
            for (int i = 0; i < values.size(); i++) {
                Double val = values.get(i);
                if (val != null) ret *= val;
            }
            return ret;
        } else {
            double Rn = 1.0;
            for (int i = 0; i < values.size(); i++) {
                Double val = values.get(i);
                if (val != null) Rn *= (1.0 - val);
            }
            return 1 - Rn;
        }
    }

    public void setParallel(boolean b) {
        isParallel = b;
    }

    public void setThirdSystemEnabled(boolean isEnabled) {
        if (isEnabled) {
            Double val = new Double(1.0);
            // Needs at least three entries, because list.set throws on a shorter list.
            values.set(2, val); // set to default 1.0
        } else {
            values.set(2, null); // not available
        }
        Log.d("EECAL", "change_system_count: ");
        printDebug();
    }

    public void setValue(int pos, double value) {
        // Only slots 0 to 2 are written; any other index is ignored without error.
        if (pos < 0 || pos >= 3) return;
        this.values.set(pos, value);
    }

    public void printDebug() {
        for (int i = 0; i < values.size(); i++) {
            Log.d("EECAL", "debug_print: [" + i + "]=" + values.get(i));
        }
    }

    public String getDisplayText(Context context, int pos) {
        String ret = getSystemName(context, pos) + "\r\n";
        Double d = values.get(pos);
        ret += (d != null) ? String.format(Locale.getDefault(), "%.3f", d) : "";
        return ret;
    }

    public String getSystemName(Context context, int pos) {
        if (pos < 0 || pos >= 3) return "";
        String[] name = {
                context.getString(R.string.rel_system1),
                context.getString(R.string.rel_system2),
                context.getString(R.string.rel_system3)};
        return name[pos];
    }

    public Double getValueOrZero(Context context, int pos) {
        if (pos < 0 || pos >= 3) return null;
        Double d = values.get(pos);
        // A disabled slot reads as 0.0, while an index outside 0 to 2 returns null, so callers
        // that unbox the result must stay in range.
        return d == null ? 0.0 : d;
    }
}

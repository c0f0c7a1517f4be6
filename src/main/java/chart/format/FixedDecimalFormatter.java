/*
 * Formats floats with a grouped DecimalFormat whose number of fraction digits is fixed at
 * construction, because no setter exists; getDecimalPlaces reports that count.
 */
package chart.format;

import java.text.DecimalFormat;

public class FixedDecimalFormatter extends ValueFormatter {
    protected int decimalPlaces;
    protected DecimalFormat formatter;

    public FixedDecimalFormatter(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
        // Three places yields the pattern ###,###,###,##0.000; zero or fewer yields
        // ###,###,###,##0 with no decimal point.
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < decimalPlaces; i++) {
            if (i == 0) {
                stringBuffer.append(".");
            }
            stringBuffer.append("0");
        }
        this.formatter = new DecimalFormat("###,###,###,##0" + stringBuffer.toString());
    }

    @Override // chart.format.ValueFormatter
    public String formatValue(float value) {
        return this.formatter.format(value);
    }

    public int getDecimalPlaces() {
        return this.decimalPlaces;
    }
}

/*
 * Formats floats with a grouped DecimalFormat whose number of fraction digits can be changed after
 * construction; formatValue always uses the pattern built by the latest setDecimalPlaces call.
 */
package chart.format;

import java.text.DecimalFormat;

public class DecimalPlacesFormatter extends ValueFormatter {
    protected int decimalPlaces;
    protected DecimalFormat formatter;

    public DecimalPlacesFormatter(int decimalPlaces) {
        setDecimalPlaces(decimalPlaces);
    }

    @Override // chart.format.ValueFormatter
    public String formatValue(float value) {
        return this.formatter.format(value);
    }

    /**
     * Rebuilds the pattern: 2 places gives ###,###,###,##0.00, while 0 or a negative count adds no
     * point and no fraction.
     */
    public void setDecimalPlaces(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < decimalPlaces; i++) {
            if (i == 0) {
                stringBuffer.append(".");
            }
            stringBuffer.append("0");
        }
        this.formatter = new DecimalFormat("###,###,###,##0" + stringBuffer.toString());
    }
}

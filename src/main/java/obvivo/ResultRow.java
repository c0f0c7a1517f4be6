/*
 * Plain holder for one result row; each setter stores a number and its display string together so
 * the two stay paired, and ResultAdapter shows only the strings.
 */
package obvivo;

public class ResultRow {
    public double resistance;
    public double capacitance;
    public double deltaPercent;
    public double frequency;

    public String resistanceText;
    public String capacitanceText;
    public String deltaText;
    public String frequencyText;

    public void setResistance(double res, String txt) {
        resistance = res;
        resistanceText = txt;
    }

    public void setCapacitance(double cap, String txt) {
        capacitance = cap;
        capacitanceText = txt;
    }

    public void setDeltaPercent(double d, String txt) {
        deltaPercent = d;
        deltaText = txt;
    }

    public void setFrequency(double freq, String txt) {
        frequency = freq;
        frequencyText = txt;
    }
}

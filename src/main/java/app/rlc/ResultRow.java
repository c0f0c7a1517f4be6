/*
 * Holds one row of results, pairing four numbers with their display strings. Each setter sets a
 * number and its text together, and ResultAdapter shows only the text.
 */
package app.rlc;

public class ResultRow {
    public double ra;
    public double rb;
    public double freq;
    public double dc;

    public String raText;
    public String rbText;
    public String freqText;
    public String dcText;

    public void setDc(double dc, String s) {
        this.dc = dc;
        this.dcText = s;
    }

    public void setRa(double ra, String c) {
        this.ra = ra;
        raText = c;
    }

    public void setRb(double rb, String c) {
        this.rb = rb;
        rbText = c;
    }

    public void setFreq(double freq, String c) {
        this.freq = freq;
        freqText = c;
    }
}

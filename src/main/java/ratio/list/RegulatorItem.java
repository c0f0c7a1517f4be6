/*
 * A plain data row holding four numeric values, each paired with its display text. Each setter
 * writes the number and its text together; ResultAdapter shows only the text fields.
 */
package ratio.list;

public class RegulatorItem {
    public double resistorA;
    public double resistorB;
    public double frequency;
    public double dcValue;
    public String resistorAText;
    public String resistorBText;
    public String frequencyText;
    public String dcText;

    public void setDcValue(double d, String s){
        this.dcValue = d;
        this.dcText = s;
    }

    public void setResistorA(double d, String s){
        this.resistorA = d;
        this.resistorAText = s;
    }

    public void setResistorB(double d, String s){
        this.resistorB = d;
        this.resistorBText = s;
    }

    public void setFrequency(double d, String s){
        this.frequency = d;
        this.frequencyText = s;
    }

}

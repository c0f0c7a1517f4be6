/*
 * Pairs a label with an int, where 0 counts as no value, so hasValue is false after construction
 * or after assigning 0.
 */
package app.util;

/**
 * Simple value holder class
 */
public class ValueHolder {
    String label;
    int value;
    public ValueHolder()
    {
        this.label="";
        this.value=0;
    }
    public int getValue() {return this.value;}
    public boolean hasValue() {return this.value!=0;}
    public void assign(String s, int v) {this.label=s;this.value=v;}
}

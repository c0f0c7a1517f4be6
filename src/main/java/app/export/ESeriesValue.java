/*
 * Holds a parsed resistor value together with a type that tells whether it matched a series
 * exactly or only approximately.
 */
package app.export;

public class ESeriesValue {
    int flags = 0;
    final public int flagKnown = 1;
    final public int flagExact = 2;

    double value;
    public static int approxType = -2;
    public static int exactType = 0;
    int type;   //   exactType or approxType

    public ESeriesValue(){

    }

    /**
     * Returns null until setTypeAndValue has set the flagExact bit, whatever the type.
     */
    public Double getValue(){
        if((flags & flagExact)==flagExact){
            return  value;
        }
        return  null;
    }

    public int getType(){
        return type;
    }
    public boolean isApprox(){
        return (type!=exactType);
    }

    /**
     * Sets flagExact for both types, so any value stored here becomes readable through getValue.
     */
    public void setTypeAndValue(int type, double value){
        this.type=type;
        this.flags|=flagExact;
        this.value =value;
    }
}

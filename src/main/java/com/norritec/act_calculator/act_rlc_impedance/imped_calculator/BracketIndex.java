/*
 * Holds the start and end list positions of one bracket pair in an impedance expression, with -1
 * marking a position that is not yet set; isComplete turns true only once both positions are set.
 */
package com.norritec.act_calculator.act_rlc_impedance.imped_calculator;

public class BracketIndex {
    int start;
    int end;

    public BracketIndex() {
        start = -1;
        end = -1;
    }


    public boolean isStartSet() {
        boolean b=false;
        if (start!=-1) b=true;
        return b;
    }

    public boolean isComplete() {
        if (start==-1) return false;
        if (end==-1) return false;
        return true;
    }

    public String describe() {
        return "StartIdx=" + start +  ", endIdx=" + end;
    }

    public void setEnd(int end) {
        this.end = end;
    }


    public void setStart(int start) {
        this.start = start;
    }

    public BracketIndex(int start, int end) {
        this.start=start;
        this.end=end;
    }


}

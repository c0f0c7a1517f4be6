/*
 * Solves a linear relation among nine stored values for whichever unknown the caller picks, with
 * each solveFor method rearranging the same equation. Values are set with setValue, solved in
 * place, then read with getValue or formatValue. An out-of-range index is ignored on set and reads
 * as 0, or as an empty string when formatted. In split mode every solver also recomputes values[4]
 * and values[6].
 */
package ratio.solver;

import java.util.Locale;

public class RatioSolver {

    // values[8] = values[2] + values[0] * values[1], where values[1] may be split
    // into values[3], values[5] and values[7] with values[4] and values[6] as
    // the intermediate results.

    double[] values = new double[9];

    /**
     * values[4], values[6] and values[8] start at 0 until a solver fills them.
     */
    public RatioSolver( ){
        values[0] = 2;
        values[1] = 36;
        values[2] = 35;
        values[3] = 15;


        values[5] = 1;

        values[7] = 20;
    }

    public void solveFor1(boolean r_nth){
         if(!r_nth){
             // If values[0] is zero, this gives infinity or NaN.
             values[1] = (values[8]-values[2]) / values[0];
         }else{
             double i_total;
             i_total = (values[8]-values[2]) / values[0];
             // Only values[3] absorbs the change, and values[5] and values[7] are kept; with the
             // defaults and values[8]=107, (107-35)/2=36, so values[3]=36-21=15.
             values[3] = i_total - (values[5] + values[7]);
             values[4] = values[2] + values[3] * values[0];
             values[6] = values[4] + values[5] * values[0];
             values[8] = values[6] + values[7] * values[0];
         }
     }

    /**
     * Solve for values[2]
     * @param r_nth true to use values 3, 5 and 7 instead of values[1]
     */
     public void solveFor2(boolean r_nth){
        if(!r_nth){
            values[2] = values[8] - values[1] * values[0];
        }else{
            double dummy;

            // With the defaults and values[8]=107, this is 2*(15+1+20)=72, so values[2]=35.
            dummy   = values[0] * (values[3] + values[5] + values[7]);
            values[2] = values[8] - dummy;

            // calculate the rest of the values:
            values[4] = values[2] + values[3] * values[0];
            values[6] = values[4] + values[5] * values[0];
            values[8] = values[6] + values[7] * values[0];
        }
    }

    public void solveFor8(boolean r_nth){
         if(!r_nth){
             values[8] = values[2] + values[1] * values[0];
         }else{
             // Each step adds one part times values[0], so values[8] lands at the end of the
             // chain.
             values[4] = values[2] + values[3] * values[0];
             values[6] = values[4] + values[5] * values[0];
             values[8] = values[6]+ values[7] * values[0];
         }
    }


    public void solveFor0(boolean r_nth){
        if(!r_nth){
            values[0] = (values[8]-values[2]) / values[1];
        }else{
            // Divides by the sum of the three parts; values[8]=107 and values[2]=35 give 72/36=2.
            values[0] = (values[8]-values[2]) / (values[3] + values[5] + values[7]);
            values[4] = values[2] + values[3] * values[0];
            values[6] = values[4] + values[5] * values[0];
            values[8] = values[6]+ values[7] * values[0];
        }
     }


    public double getValue(int i){
        return (i>=0 && i<9) ? values[i] : 0;
    }

    public String formatValue(int i){
        String s = "";
        String format_string;

        // Every index uses one decimal in the device locale, so 36 becomes 36.0, or 36,0 where a
        // comma is the decimal mark.
        format_string = "%.1f";

        switch(i){
            case 0:
                s = String.format(Locale.getDefault(),format_string, values[i]);
                break;

            case 1:
            case 3:
            case 5:
            case 7:
                s = String.format(Locale.getDefault(),format_string, values[i]);
                break;

            case 2:
            case 4:
            case 6:
            case 8:
                s = String.format(Locale.getDefault(),format_string, values[i]);
                break;

            default:
                s = "";
                break;
        } // switch
        return s;
    } // formatvalue

    public void setValue(int i, double value){
        if( i>=0 && i<9 ) values[i] = value;
    }

}

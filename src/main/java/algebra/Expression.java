/*
 * Models an expression that is either a plain number or a symbolic sum kept as text, written as
 * space-separated "(coefficient,symbol)" tuples such as "(-1.0,A) (2.0,B) ". The numeric flag
 * decides which of value and symbol the readers use. sum and add_sym build the text and switch an
 * instance to symbolic. get_row_coe reads coefficients back out of the tuple text by letter, and
 * getString turns tuples into readable terms through sum_of_terms and Term.
 */
package algebra;

import app.util.NumberParser2;

import java.io.Serializable;
import java.util.Locale;

public class Expression  implements Serializable {
    double value = 0;
    String symbol = "";
    /**
     * When true, only value is read by getString and isNegative; when false, only symbol is read.
     */
    boolean numeric ;

    public  static final  String TAG="EECAL";

    public Expression() {
        value = 0;
        numeric=true;
    }

   //return -1 if not found a id
   private int indexSymbol(String[] cid_sym_arr , String symbol)
   {
       // Matching uses contains on the part after the last comma, and a later match overwrites an earlier one, so the last entry
       // containing symbol is returned.
       int index=-1;
       for (int i=0;i<cid_sym_arr.length;i++)
       {
           String stemp=cid_sym_arr[i];
           // The part after the last comma keeps the closing parenthesis, e.g. "A)" for
           // "(-1.0,A)", so contains is used instead of an equality test.
           if (stemp.substring(stemp.lastIndexOf(',') + 1).contains(symbol))
           {
               index=i;
           }
       }
       return index;
   }

    /**
     * Strips both parentheses and parses the text before the comma, e.g. "(-1.0,A)" becomes
     * "-1.0,A" and yields -1.0.
     */
    private double calculate_cid_coe(String cid)
    {
        //(-1,A)
        cid = cid.replace("(","");
        cid=cid.replace(")","");
        String[] part = cid.split(",");
        return NumberParser2.parseDouble(part[0].trim(),0);
    }

    // result=(value1,symbol1) + (value2,symbol2)
    public static void sum(Expression result, Expression e1, Expression e2)
    {
        String stemp;
        // Builds a tuple from e2's number and e1's symbol, e.g. value -1 and symbol "A" give
        // "(-1.0,A) "; the values of result and e1 and the symbol of e2 are not read.
        result.numeric=false;
        //(-1,A) (1,F)
        stemp = "(" + String.valueOf( e2.get_value())+"," +e1.get_sym()+")" + " ";
        // Appending keeps earlier tuples, so repeated calls on one result build a space-separated
        // list that get_row_coe and sum_of_terms can split.
        result.symbol+=stemp;

    }

    //  x=A+B+C
    public void add_sym( Expression _exp)
    {
        String stemp;
        numeric=false;

        stemp= _exp.get_sym();
        symbol+=stemp +" ";
    }

    //return true if lhs is the same as rhs
    public boolean compare_with_double(double lhs , int decplace)
    {
        String stemp;
        String format;
        // value is rounded by formatting to decplace places and parsed back before the exact
        // comparison, e.g. 1.237 with decplace 2 gives "1.24" and matches only lhs 1.24.
        format = "%." + decplace + "f" ;
        stemp = String.format(Locale.getDefault(),format,( value));
        return (lhs ==  NumberParser2.parseDouble(stemp,1));
    }


    //get string of result.
    public String getString( int decplace )
    {
        String format;
        format = "%." + decplace + "f" ;
        if (numeric)
        {
            return String.format(Locale.getDefault(),format,( value));  //format value
        }
        else
        {
            // Tuple text goes through sum_of_terms; text added by add_sym or the String
            // constructor has no parenthesis and is returned as it is.
            if (symbol.contains("("))
            {
                return sum_of_terms(decplace);
            }
            else
            {
                return symbol;
            }
        }
    }


    //get row coefficient of the given symbols, 0 for a symbol not present
    public double[] get_row_coe( char[] char_arry)
    {
        // Each letter gets its coefficient or 0, e.g. symbol "(-1.0,A) (2.0,B) " with letters {A,
        // B, C} gives [-1.0, 2.0, 0.0].
        int i;
        double[] yRet = new double[char_arry.length];
        String stemp;
        String[] _term_arry;

        // String.split drops the trailing empty piece left by the final space.
        _term_arry = symbol.split(" ");
        for (i=0;i<char_arry.length;i++)
        {
            stemp= Character.toString(char_arry[i]);
            int item = indexSymbol(_term_arry,stemp);
            if (item==-1)
            {
                yRet[i] = 0 ;
            }
            else
            {
                yRet[i]  = calculate_cid_coe( _term_arry[item]);
            }
        }
        return  yRet;
    }


    public String get_sym() {
        return symbol;
    }


    public double get_value() {
        return value;
    }


    public boolean isNegative()
    {
        if (numeric)
        {
            if (value < 0)
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else
        {
            // Symbolic text is negative only when it starts with a minus sign; tuple text starts
            // with "(" and is therefore never reported as negative.
            if ((symbol.length()==0)|| (symbol.substring(0,1).compareTo("-")!=0))
            {
                return false;
            }
            else
            {
                return true;
            }
        }
    }

    public boolean isNumeric() {
        return numeric;
    }

    public String sum_of_terms(int decplace )
    {
        String stemp;
        String[] part ;
        int i;
        Term tm ;
        StringBuilder buf ;
        buf=new StringBuilder();
        //(-1,A) (1,B)

        part = symbol.split(" ");
        // A lone term is printed without surrounding parentheses; two or more are wrapped and
        // joined with " + ".
        if (part.length >1)
        {
            stemp="(";
            buf.append(stemp);
        }

        for (i=0;i<part.length; i++)
        {
            tm =Term.parseFromTupleString( part[i]);
            stemp=tm.print(decplace);
            buf.append(stemp);
            if (i!=(part.length-1))
            {
                buf.append(" + ");
            }
        }
        if (part.length >1)
        {
            stemp=")";
            buf.append(stemp);
        }
        return buf.toString();
    }

    public Expression(double value) {
        this.value = value;
        numeric=true;
    }

    public Expression(String symbol) {
        //no need to set value
        this.symbol = symbol;
        numeric=false;
    }

    /**
     * Unlike the instance getString, symbolic text is returned raw here, without expanding tuples.
     */
    public static String getString(Expression exp,int decplace)
    {
        String format;
        format = "%." + decplace + "f" ;
        if (exp.numeric)
        {
            return String.format(Locale.getDefault(),format,( exp.value));  //format value
        }
        else
        {
            return exp.symbol;
        }
    }


}

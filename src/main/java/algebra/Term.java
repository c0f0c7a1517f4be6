package algebra;

import app.util.NumberParser2;

import java.io.Serializable;
import java.util.Locale;

/**
 * One coefficient-symbol pair, read from or printed as the "(coefficient,symbol)" tuple form.
 */
public class Term implements Serializable {
    final  String tag="EECAL";
    double coefficient;
    String symbol;

    public Term() {
        coefficient = 0;
        symbol = "";
    }


   //parse cid_sym from string . eg  (-1,A)
   //if error occures, return default term
   public static Term parseFromTupleString(String cid_sym)
   {
       double coe;
       String symbol;

       // Without both parentheses the result is the default term: coefficient 0 and an empty
       // symbol. Parentheses become spaces, so the symbol can keep surrounding blanks. With no
       // comma, the result is the default term as well.
       if (cid_sym.contains("(") && cid_sym.contains(")"))
       {
           String[] out;
           cid_sym =cid_sym.replace('(',' ');
           cid_sym = cid_sym.replace(')',' ');

           //-1,A
           out=cid_sym.split(",");
           if (out.length < 2)
           {
               return new Term();
           }
           coe = NumberParser2.parseDouble(out[0],0);
           symbol = out[1];
           return new Term(coe,symbol);
       }
       else
       {
           return  new Term();
       }
   }


    /**
     * get term string
     * @param  digits  : number of decimal places
     * @return terms string (-1 H1)
     */
    public String print(int digits)
    {
        String format ;
        format ="%." + digits + "f" ;
        // Example: coefficient -1, digits 2 and symbol "A" give "-1.00 A".
        return String.format(Locale.getDefault(),format,coefficient)  + " " + symbol;

    }

    public Term(double coe, String sym) {
        coefficient = coe;
        symbol = sym;
    }


}

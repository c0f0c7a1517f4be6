package app.qm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

/**
 * Parses minterm and don't-care lists, merges them into prime implicants, and picks a cover to
 * build a sum-of-products string.
 */
public class QuineMcCluskey {
    String mintermText;                         //ex.  "4,8,10,11,12,15"
    String dontCareText;                        //ex.    "9,14"
    int[] minterms;
    int[] dontCares;
    ArrayList<Implicant> terms;
    CoverTable coverTable;
    int maxValue;                               //largest minterm or don't care
    private int varCount;                       //number of variables
    int errorCode;
    final int STATE_ZERO = 0;
    final int STATE_ONE = 1;
    final int STATE_DONT_CARE = 2;


    /**
     * @param sTerms     minterm string ex. "4,5,6,7"
     * @param sDontCares don't care term string ex "1,3,9"
     */
    public QuineMcCluskey(String sTerms, String sDontCares) {
        mintermText = sTerms;
        dontCareText = sDontCares;

        // Each item is trimmed before parsing. An item Integer.parseInt still rejects is stored
        // as 0 and sets errorCode to 2.
        int[] Nums = parseInts(sTerms, ",");
        int[] DontCare = parseInts(sDontCares, ",");

        //CHECK FOR DUPLICATE
        if (hasDuplicates(Nums, DontCare)) {
            // A duplicate only sets errorCode; construction continues. Callers should check
            // hasError.
            errorCode = 1;
        }

        Arrays.sort(Nums);
        Arrays.sort(DontCare);
        minterms = Nums;
        dontCares = DontCare;
        // With both lists empty this is -1. solve then returns "0" because no terms exist.
        maxValue = computeMaxValue(minterms, dontCares);
        String sUpper = Integer.toBinaryString(Math.max(maxValue, 0));
        // The variable count is the bit length of the largest value. For example, 15 is "1111",
        // giving 4 variables.
        varCount = sUpper.length();
        terms = new ArrayList<Implicant>();

        addTerms(terms, Nums, varCount);
        addTerms(terms, DontCare, varCount);
        //sort in order of 1's
        Collections.sort(terms, Implicant.BY_ONES);

    }

    /**
     * Create an array of implicant, with minterm specified
     *
     * @param iTerms       array of minterms
     * @param iExpectedLen number of bits of each pattern
     * @param array        list to add the implicants to
     */
    private void addTerms(ArrayList<Implicant> array, int[] iTerms, int iExpectedLen) {
        for (int i = 0; i < iTerms.length; i++) {
            Implicant imp = new Implicant(iTerms[i], iExpectedLen);
            array.add(imp);
        }
    }


    /**
     * check for duplicates in input terms
     *
     * @param minterms  minterms
     * @param dontcares dontcares
     * @return true: there is duplicate
     */
    private boolean hasDuplicates(int[] minterms, int[] dontcares) {
        // One set spans both lists, so a value given as both a minterm and a don't care counts as
        // a duplicate.
        HashSet<Integer> set = new HashSet<>();
        for (int i = 0; i < minterms.length; i++) {
            if (set.contains(minterms[i])) return true;
            set.add(minterms[i]);
        }

        for (int i = 0; i < dontcares.length; i++) {
            if (set.contains(dontcares[i])) return true;
            set.add(dontcares[i]);
        }
        return false;
    }

    /**
     * return max value of minterm
     */
    private int computeMaxValue(int[] minterms, int[] dontcares) {
        int biggest = -1;
        for (int i = 0; i < minterms.length; i++) {
            if (minterms[i] > biggest) {
                biggest = minterms[i];
            }
        }
        for (int i = 0; i < dontcares.length; i++) {
            if (dontcares[i] > biggest) {
                biggest = dontcares[i];
            }
        }
        return biggest;
    }

    /**
     * the truth value for minterm i
     *
     * @param i minterm
     * @return '1' for minterm
     * 'X' for don't care
     * '0' for all others
     */
    private String truthValue(int i) {
        String strVal;
        //check if is minterm
        strVal = "0";
        for (int k = 0; k < minterms.length; k++) {
            if (minterms[k] == i) {
                strVal = "1";
                break;
            }
        }

        //check for don't care
        for (int k = 0; k < dontCares.length; k++) {
            if (dontCares[k] == i) {
                strVal = "X";
                break;
            }
        }

        return strVal;
    }


    /**
     * Group the implicants by their number of 1's.
     *
     * @param PIs Prime Implicants, sorted by number of 1's
     * @return array of ArrayList<Implicant>
     */
    private ArrayList<Implicant>[] groupByOnes(ArrayList<Implicant> PIs) {
        //Find Max 1's
        int iMax = 1 + PIs.get(PIs.size() - 1).getOnes();
        ArrayList<Implicant>[] ImpArray = new ArrayList[iMax];
        for (int i = 0; i < iMax; i++) {
            ImpArray[i] = new ArrayList<Implicant>();
        }
        for (int i = 0; i < PIs.size(); i++) {
            int index = PIs.get(i).getOnes();
            ImpArray[index].add(PIs.get(i));
        }
        return ImpArray;
    }


    /**
     * Minimization Step in QuineMcCluskey Algorithm, it will compare each implicant from two different group
     * and performs more group miniimization.
     *
     * @param PIs minterm
     * @return Array of Prime Implicants
     */
    private ArrayList<Implicant> findPrimeImplicants(ArrayList<Implicant> PIs) {
        System.out.println("group_mimization");

        ArrayList<Implicant>[] impArray = groupByOnes(PIs);
        ArrayList<Implicant> list = null;                       //new list

        boolean bMerged = false;
        do {
            list = new ArrayList<>();
            ArrayList<String> usedTerms = new ArrayList<>();
            ArrayList<String> collectPI = new ArrayList<>();
            bMerged = false;
            //compare array
            for (int i1 = 0; i1 < impArray.length - 1; i1++) {

                for (int i2 = i1 + 1; i2 < impArray.length; i2++) {
                    ArrayList<Implicant> g1 = impArray[i1];
                    ArrayList<Implicant> g2 = impArray[i2];

                    //compare between group 1 and group 2
                    for (int j1 = 0; j1 < g1.size(); j1++) {
                        for (int j2 = 0; j2 < g2.size(); j2++) {
                            Implicant t1 = g1.get(j1);
                            Implicant t2 = g2.get(j2);

                            boolean isMerge = t1.differsByOneBit(t2);
                            Implicant res = t1.merge(t2);

                            if (res != null)           //merge successful
                            {
                                // Different pairs can give the same pattern. For example, 0,1,2,3
                                // yields "0--" twice; only the first is kept.
                                if (collectPI.contains(res.pattern) == false) {
                                    list.add(res);
                                    collectPI.add(res.pattern);
                                }

                                // Used terms are tracked by pattern string, not identity.
                                if (usedTerms.contains(t1.pattern) == false) {
                                    usedTerms.add(t1.pattern);
                                }
                                if (usedTerms.contains(t2.pattern) == false) {
                                    usedTerms.add(t2.pattern);
                                }
                                bMerged = true;
                            }
                        }
                    }
                }

            }
            //get those that are not used!
            for (int i = 0; i < impArray.length; i++) {
                ArrayList<Implicant> j = impArray[i];
                for (int k = 0; k < j.size(); k++) {
                    Implicant t1 = j.get(k);
                    // Terms that merged with nothing are kept as prime implicants. Adding them to
                    // usedTerms also stops duplicates of them being added.
                    if (usedTerms.contains(t1.pattern) == false) {
                        usedTerms.add(t1.pattern);
                        list.add(t1);
                    }
                }
            }

            Collections.sort(list, Implicant.BY_ONES);
            impArray = groupByOnes(list);


        } while ((bMerged) && (impArray.length > 1));
        //do this until nothing left to merge

        return list;

    }


    /**
     * parse "1,2,3,4,5" into an array of int
     *
     * @param itemline delimited string ex "23,4,546" will return int[]{23,4,546}
     * @param delim    delimiter (the split always uses ',')
     * @return Array of int
     */
    private int[] parseInts(String itemline, String delim) {
        itemline = itemline.trim();
        if (itemline.length() == 0) {
            return new int[0];
        }
        String[] items = itemline.split(",");
        int[] retnum = new int[items.length];
        for (int i = 0; i < items.length; i++) {
            try {
                retnum[i] = Integer.parseInt(items[i].trim());
            } catch (Exception ex) {
                errorCode = 2;
            }
        }
        return retnum;
    }


    /**
     * Build the coverage table based on list of Implicant
     * and minterm[](range[])
     * Identify essential prime implicant and find minimum cover
     *
     * @param ImpList List of Implicant
     * @return the list of minimal cover for expression
     */
    public ArrayList<Implicant> findMinimalCover(ArrayList<Implicant> ImpList)
    {

        //build coverage table
        CoverTable tbl = new CoverTable(ImpList, minterms, maxValue);
        tbl.printTable();

        // The copy is taken before reduceCover clears columns, so getCoverTableText shows the
        // starting table.
        this.coverTable = tbl.copy();       //duplicate to table

        return tbl.reduceCover();


    }


    /**
     * print the terms to console
     *
     * @param items list of implicant
     */
    public void printTerms(ArrayList<Implicant> items) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            Implicant term = items.get(i);

            String s = "Term[" + i + "] = " + term.toString() + "\n";
            sb.append(s);
        }
        System.out.print(sb.toString());
    }

    /**
     * construct expression based on list of PI's
     *
     * @param terms
     * @return
     */
    public String expressionString(ArrayList<Implicant> terms) {
        String output = "";
        // An empty cover means the function is constant 0.
        if (terms.size() == 0) return "0";

        for (int i = 0; i < terms.size(); i++) {
            output += (terms.get(i)).toTermString();
            if (i != (terms.size() - 1)) {
                output += " + ";
            }
        }
        return output;
    }


    /**
     * Get error message from error code
     */
    public String getErrorMessage() {
        String[] Errors = {
                "NO ERR",                                   //0
                "Duplicate numbers",                        //1
                "Invalid number"                            //2
        };
        // An unknown code gives an empty string instead of throwing.
        if ((errorCode >= 0) && (errorCode < Errors.length)) {
            return Errors[errorCode];
        }
        return "";
    }

    /**
     * Construct text for logic function f()
     *
     * @return string like "f(A,B,C) = ∑m(0,2,3) + d(4)"
     */
    public String describeFunction()
    {
        String sFunc = "f(";
        for (int i = 0; i < varCount; i++) {
            sFunc += String.valueOf((char) (i + 65));
            if (i != (varCount - 1)) {
                sFunc += ",";
            }
        }
        sFunc += ") = ∑m(";
        for (int i = 0; i < minterms.length; i++) {
            sFunc += minterms[i];
            if (i != (minterms.length - 1)) {
                sFunc += ",";
            }
        }
        sFunc += ")";

        sFunc += " + d(";
        for (int i = 0; i < dontCares.length; i++) {
            sFunc += dontCares[i];
            if (i != (dontCares.length - 1)) {
                sFunc += ",";
            }
        }
        sFunc += ")";

        return sFunc;

    }

    /**
     * return cover table as string
     *
     * @return string
     */
    public String getCoverTableText() {
        if (coverTable == null) return "";
        return coverTable.tableString();
    }


    /**
     * return truth Table as string
     *
     * @return string
     */
    public String getTruthTable() {
        StringBuilder sb = new StringBuilder();


        // One row per input combination. For example, 3 variables give 8 rows.
        int iRows = (int) (Math.pow(2, varCount));


        sb.append(" ");
        for (int i = 0; i < varCount; i++) {
            sb.append(String.valueOf((char) (65 + i)))
                    .append("  ");
        }
        sb.append("| f\n");
        sb.append("-");
        for (int i = 0; i < varCount; i++) {
            sb.append("---");
        }
        sb.append("----\n");

        //draw the values
        for (int irow = 0; irow < iRows; irow++) {
            sb.append(" ");
            // The highest bit prints first, so the columns line up with pattern letters A, B, C.
            for (int i = varCount - 1; i >= 0; i--) {
                sb.append(((irow & (1 << i)) == 0) ? "0" : "1")
                        .append("  ");
            }
            String val = truthValue(irow);
            sb.append("| ")
                    .append(val)
                    .append("\n");

        }
        return sb.toString();
    }

    public boolean hasError() {
        return errorCode != 0;
    }

    /**
     * main function to calculate the prime implicant cover
     *
     * @return result as string
     */
    public String solve() {
        // No minterms or don't cares means the function is 0.
        if (terms.size() == 0) return "0"; //special case

        ArrayList<Implicant> PI1 = findPrimeImplicants(terms);
        printTerms(PI1);

        //identify essential prime implicant
        ArrayList<Implicant> result = findMinimalCover(PI1);
        String sResult = expressionString(result);
        return sResult;

    }

    /**
     * Constructor taking the minterms and don't cares directly with a given variable count
     *
     * @param minterms   minterms
     * @param dont_cares don't cares
     * @param varCount   variable count
     */
    public QuineMcCluskey(int[] minterms, int[] dont_cares, int varCount) {
        //special case
        if (minterms.length == 0) {                             //do nothing if 0
            this.minterms = minterms;
            this.dontCares = dont_cares;
            this.varCount = varCount;
            terms = new ArrayList<Implicant>();
            return;
        }

        mintermText = "";
        dontCareText = "";
        this.minterms = minterms;
        this.dontCares = dont_cares;
        this.varCount = varCount;
        // All values up to 2^varCount - 1 are allowed. For example, 3 variables give 7. This
        // constructor neither sorts nor checks for duplicates, so errorCode stays 0.
        maxValue = (int) (Math.pow(2, varCount)) - 1;


        terms = new ArrayList<Implicant>();

        addTerms(terms, minterms, varCount);
        addTerms(terms, dont_cares, varCount);
        Collections.sort(terms, Implicant.BY_ONES);
    }
}

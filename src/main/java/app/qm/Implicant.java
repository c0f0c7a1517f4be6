package app.qm;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * pattern holds '0', '1' or '-' per variable, with the leftmost character being variable A.
 * covered marks selection in a CoverTable.
 */
public class Implicant {
    String pattern;                                         //BIT PATTERN
    int onesCount;                                            //# of '1' in pattern
    ArrayList<Integer> mintermList;                         //minterm number in decimal
    boolean covered;                                        //whether this prime implicant is selected for the solution

    /**
     * constructor using minterm and mLength
     *
     * @param iTerm : number of minterm
     * @param mLen  number of binary bits
     */
    public Implicant(int iTerm, int mLen) {
        // Left-pads to mLen bits. For example, 5 with mLen 4 becomes "0101". A value needing more
        // bits keeps its longer pattern.
        pattern = Integer.toBinaryString(iTerm);
        while (pattern.length() < mLen) {
            pattern = "0" + pattern;
        }                                                  //left pad with 0 to match length

        mintermList = new ArrayList<Integer>();
        mintermList.add(iTerm);
        onesCount = countOnes();
    }



    private int countOnes() {
        int iCount = 0;
        for (int i = 0; i < pattern.length(); i++) {
            if (pattern.charAt(i) == '1') {
                iCount++;
            }
        }
        return iCount;
    }

    /**
     * check if this and t2 differs by 1 bit
     *
     * @param t2 Implicant
     * @return true for differs by 1
     * false for differs by otherwise
     */
    public boolean differsByOneBit(Implicant t2) {
        // Differences are counted by position, '-' included. t2's pattern must be at least as long
        // as this one.
        int len = pattern.length();
        int iDiff = 0;

        for (int i = 0; i < len; i++) {
            char a1 = this.pattern.charAt(i);
            char a2 = t2.pattern.charAt(i);
            if (a1 != a2) iDiff++;
        }
        return (iDiff == 1);
    }


    /**
     * MERGE 2 Implicants (min term + don't care term)
     * check for differs by 1 bit, then produce a merge result,
     * The matched bits are copied, otherwise '-' assigned to that bit
     * return null for not matched
     *
     * @param t2 Implicant
     * @return the PI from merge
     * null for not merged
     */
    public Implicant merge(Implicant t2) {
        if (differsByOneBit(t2) == false) return null;

        // Starting from a copy carries this term's minterms and covered flag. For example, "0100"
        // and "0101" merge to "010-" with [4,5].
        Implicant merged = this.copy();

        int len = pattern.length();
        merged.pattern = "";
        for (int i = 0; i < len; i++) {
            char a1 = this.pattern.charAt(i);
            char a2 = t2.pattern.charAt(i);
            if (a1 == a2) {
                merged.pattern = merged.pattern + String.valueOf(a1);
            }
            if ((a1 == '1') && (a2 == '0')) {
                merged.pattern = merged.pattern + "-";
            } else if ((a1 == '0') && (a2 == '1')) {
                merged.pattern = merged.pattern + "-";
            }

        }

        //simply combine 2 minterm arrays
        for (int iTerm = 0; iTerm < t2.mintermList.size(); iTerm++) {
            merged.mintermList.add(t2.mintermList.get(iTerm));
        }
        // '-' is not counted, so "010-" has onesCount 1.
        merged.onesCount = merged.countOnes();

        return merged;
    }


    int getOnes() {
        return onesCount;
    }

    /**
     * return a repeated pattern of char
     *
     * @param ch     char
     * @param length length
     * @return repeated pattern
     */
    public String repeatChar(char ch, int length) {
        String str = "";
        if (length <= 0) {
            return str;
        }
        while (str.length() != length) {
            str = str + String.valueOf(ch);
        }
        return str;
    }

    /**
     * return the minterm list as text
     *
     * @return string " [m1,m2,...]"
     */
    public String mintermsText() {
        String sMintermTxt = "";
        sMintermTxt += " [";
        for (int i = 0; i < mintermList.size(); i++) {
            sMintermTxt += String.valueOf(mintermList.get(i));
            if (i != (mintermList.size() - 1)) {
                sMintermTxt += ",";
            }
        }
        sMintermTxt += "]";
        return sMintermTxt;
    }

    /**
     * return this term as "B'C"
     *
     * @return text
     */
    public String toTermString() {
        String sDonoCare = repeatChar('-', pattern.length());


        // All dashes means the term is constant true.
        if (pattern.equals(sDonoCare)) return "1";          //special case


        String output = "";

        for (int i = 0; i < pattern.length(); i++) {

            char item = pattern.charAt(i);
            if (item == '-') continue;

            if (item == '1') {
                // Position i maps to the letter 'A' + i. For example, "0-1" gives A'C.
                output += (char) (i + 65);
            }
            if (item == '0') {
                output += (char) (i + 65);
                output += "'";
            }
        }

        return output;
    }

    /**
     * whether mintermList contains the value 'minterm'
     *
     * @param minterm minterm
     * @return true if found in list
     */
    public boolean coversMinterm(int minterm) {
        return mintermList.contains(minterm);
    }

    public Implicant copy() {
        // The constructor arguments are placeholders; every field is overwritten below.
        Implicant imp2 = new Implicant(1, pattern.length());
        imp2.pattern = new String(pattern);
        imp2.onesCount = onesCount;
        imp2.covered = covered;
        imp2.mintermList = new ArrayList<Integer>();
        for (int i = 0; i < mintermList.size(); i++) {
            imp2.mintermList.add(mintermList.get(i));
        }
        return imp2;
    }

    public static Comparator<Implicant> BY_ONES = new Comparator<Implicant>() {
        @Override
        public int compare(Implicant lhs, Implicant rhs) {
            // Ascending by ones count. Counts never exceed the pattern length, so the subtraction
            // cannot overflow.
            return lhs.getOnes() - rhs.getOnes();
        }


    };

    @Override
    public String toString() {
        String sTerm = pattern;
        sTerm += ", 1's=" + String.valueOf(onesCount);
        sTerm += " [";

        for (int i = 0; i < mintermList.size(); i++) {
            sTerm += String.valueOf(mintermList.get(i));
            if (i != (mintermList.size() - 1)) {
                sTerm += ",";
            }
        }
        sTerm += "]";
        sTerm += " " + (covered ? "u" : "_");

        return sTerm;
    }

}

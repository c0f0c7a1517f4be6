package app.qm;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Rows are implicants and columns are the required minterms. coverage[row][col] is 1 while that
 * row covers that column's minterm and the column has not been removed. Marks are only ever
 * cleared a whole column at a time.
 */
public class CoverTable {
    ArrayList<Implicant> terms;                         //list of prime implicant (row label)
    int[] minterms;                                     //list of minterm (column label)
    int maxValue;                                       //used for the column width
    int[][] coverage;


    public CoverTable() {
        terms = new ArrayList<>();
    }

    /**
     * select the selectedTerm and remove its column from the table
     *
     * @param selectedTerm term index
     */
    public void selectTerm(int selectedTerm)
    {
        // -1 is what termCovering and bestTermIndex return when nothing qualifies. It selects
        // nothing.
        if (selectedTerm == -1) return;
        Implicant term_select = terms.get(selectedTerm);
        term_select.covered = true;
        terms.set(selectedTerm, term_select );

        // Every column this term covers is cleared in all rows. Its don't-care minterms have no
        // column, so indexOfMinterm gives -1 and they are skipped.
        for (int i = 0; i < term_select.mintermList.size(); i++) {
            int iColIndex = indexOfMinterm(term_select.mintermList.get(i));
            if (iColIndex != -1) {

                //remove the column from selectedTerm on coverage map
                for (int iRow = 0; iRow < terms.size(); iRow++) {
                    coverage[iRow][iColIndex] = 0;       //reset all entries in the column
                }
            }
        }

    }

    public void printTable() {
        // Needs at least one row. All patterns are assumed to have the first row's length.
        int miStrLen = terms.get(0).pattern.length();
        // Column width is the digit count of maxValue. For example, 15 gives log10 of about 1.18,
        // which becomes 2.
        int iNoOfDigitPerColumn = (int) ((Math.log10(maxValue) + 1));
        StringBuilder sb = new StringBuilder();
        sb.append(spaces(miStrLen + 3));

        for (int i = 0; i < minterms.length; i++) {
            sb.append(String.format(Locale.getDefault(), "%d", minterms[i]));
            // 0 is special-cased because log10(0) is negative infinity.
            int numDigit = (minterms[i] == 0) ? 1 : (int) (Math.log10(minterms[i]) + 1);
            int diff = iNoOfDigitPerColumn - numDigit;
            // diff can be negative for a minterm wider than maxValue. spaces then returns an empty
            // string.
            if (diff != 0) sb.append(spaces(diff));
            sb.append(" ");

        }
        System.out.println(sb.toString());
        sb = new StringBuilder();
        sb.append(repeat('=', miStrLen + 3));
        for (int i = 0; i < minterms.length; i++) {
            sb.append(repeat('=', iNoOfDigitPerColumn));
            sb.append("=");
        }
        System.out.println(sb.toString());

        //print table entries
        for (int irow = 0; irow < terms.size(); irow++) {
            Implicant i = terms.get(irow);
            sb = new StringBuilder();
            sb.append(i.pattern);
            sb.append(spaces(3));


            // Each cell is one mark character padded to the column width.
            int iNoOfSpacePerColumn = iNoOfDigitPerColumn - 1;


            for (int icol = 0; icol < minterms.length; icol++) {

                StringBuilder sb2 = new StringBuilder();
                sb2.append((coverage[irow][icol] == 1) ? "*" : " ");
                if (iNoOfSpacePerColumn != 0) sb2.append(spaces(iNoOfSpacePerColumn));
                sb.append(sb2).append(" ");
            }
            sb.append(" " + i.mintermsText());
            // U marks rows already selected for the solution.
            sb.append(" " + (i.covered ? "U" : "_"));
            System.out.println(sb.toString());
        }


    }

    /**
     *
     * @return table as string
     */
    public String tableString() {
        // Same layout as printTable, except the selected-row marker is omitted.
        int miStrLen = terms.get(0).pattern.length();
        int iNoOfDigitPerColumn = (int) ((Math.log10(maxValue) + 1));
        StringBuilder sb = new StringBuilder();
        sb.append(spaces(miStrLen + 3));

        for (int i = 0; i < minterms.length; i++) {
            sb.append(String.format(Locale.getDefault(), "%d", minterms[i]));
            int numDigit = (minterms[i] == 0) ? 1 : (int) (Math.log10(minterms[i]) + 1);
            int diff = iNoOfDigitPerColumn - numDigit;
            if (diff != 0) sb.append(spaces(diff));
            sb.append(" ");

        }
        sb.append("\n");
        sb.append(repeat('=', miStrLen + 3));
        for (int i = 0; i < minterms.length; i++) {
            sb.append(repeat('=', iNoOfDigitPerColumn));
            sb.append("=");
        }
        sb.append("\n");

        //print table entries
        for (int irow = 0; irow < terms.size(); irow++) {
            Implicant i = terms.get(irow);
            sb.append(i.pattern);
            sb.append(spaces(3));


            int iNoOfSpacePerColumn = iNoOfDigitPerColumn - 1;


            for (int icol = 0; icol < minterms.length; icol++) {

                StringBuilder sb2 = new StringBuilder();
                sb2.append((coverage[irow][icol] == 1) ? "*" : " ");
                if (iNoOfSpacePerColumn != 0) sb2.append(spaces(iNoOfSpacePerColumn));
                sb.append(sb2).append(" ");
            }
            sb.append(" " + i.mintermsText());
            sb.append("\n");
        }
        return sb.toString();

    }


    /**
     * column index of minterm found in minterms[]
     *
     * @param minterm
     * @return -1 for not found
     * index for found
     */
    public int indexOfMinterm(int minterm) {
        for (int i = 0; i < minterms.length; i++) {
            if (minterms[i] == minterm) {
                return i;
            }
        }
        return -1;
    }

    // return index of i inside array
    public int indexIn(int i, int[] array) {
        for (int ii = 0; ii < array.length; ii++) {
            if (i == array[ii]) {
                return ii;
            }
        }
        return -1;

    }

    /**
     * return best term index for max coverage
     */
    public int bestTermIndex() {

        // bestCoverage starts at -1 so an unselected row covering zero columns can still be
        // chosen. This ensures progress while rows remain. On a tie, the earlier row wins. Returns
        // -1 only when every row is selected.
        int bestTerm = -1;
        int bestCoverage = -1;

        for (int irow = 0; irow < terms.size(); irow++) {

            if (terms.get(irow).covered) continue;      //skip those already covered

            int thisCoverage = 0;

            for (int icol = 0; icol < minterms.length; icol++) {
                //choose term with max coverage;
                if (coverage[irow][icol] == 1) {
                    thisCoverage++;
                }
            }

            if (thisCoverage > bestCoverage) {
                //found a better solution
                bestCoverage = thisCoverage;
                bestTerm = irow;
            }
        }
        return bestTerm;
    }

    /**
     * find the first term that  cover i
     *
     * @param i minterm
     * @return index of term
     * -1 for not found
     */
    public int termCovering(int i) {
        for (int iTerm = 0; iTerm < terms.size(); iTerm++) {
            // This searches minterm lists, not coverage. Because columns are cleared whole, for an
            // essential column this is the one row still marked there.
            if (terms.get(iTerm).coversMinterm(i)) {
                return iTerm;
            }
        }
        return -1;
    }

    /**
     * find the last column with only one 1
     *
     * @return -1 for not found
     * column index for found
     */
    public int essentialColumn() {
        // The last qualifying column is returned, not the first. Cleared columns have zero marks,
        // so they are never returned again.
        int foundColumn = -1;

        for (int iCol = 0; iCol < minterms.length; iCol++) {
            int iNumOfOne = 0;
            for (int irow = 0; irow < terms.size(); irow++) {
                if (coverage[irow][iCol] == 1) {
                    iNumOfOne++;
                }
            }
            if (iNumOfOne == 1) {
                foundColumn = iCol;
            }
        }
        return foundColumn;
    }

    /**
     * return a repeated pattern of char
     *
     * @param ch     char
     * @param length length
     * @return repeated of char
     */
    public String repeat(char ch, int length) {
        String s = "";
        // A non-positive length gives an empty string.
        if (length <= 0) return s;

        while (s.length() != length) {
            s = s + String.valueOf(ch);
        }
        return s;
    }

    /**
     * return length number of spaces
     *
     * @param length length
     * @return String
     */
    public String spaces(int length) {
        return repeat(' ', length);
    }

    public boolean isSolved() {
        //done when all terms are selected or no entries are left
        boolean bDone = true;
        for (int i = 0; i < terms.size(); i++) {
            // The table is solved once every row is selected, even if marks remain.
            bDone = bDone & terms.get(i).covered;
        }
        if (bDone) return true;

        int iTotalPairLeft = 0;
        for (int irow = 0; irow < terms.size(); irow++) {
            for (int icol = 0; icol < minterms.length; icol++) {
                if (coverage[irow][icol] == 1) {
                    iTotalPairLeft++;
                }
            }
        }
        return (iTotalPairLeft == 0);

    }

    /**
     * Deep copy, including the implicants, so selecting rows in one table leaves the other
     * unchanged.
     */
    public CoverTable copy() {
        CoverTable tbl2 = new CoverTable();

        //copy prime implicant
        for (int i = 0; i < terms.size(); i++) {
            Implicant imp = terms.get(i).copy();
            tbl2.terms.add(imp);
        }

        //copy minterm array
        tbl2.minterms = new int[minterms.length];
        tbl2.maxValue = maxValue;
        for (int i = 0; i < minterms.length; i++) {
            tbl2.minterms[i] = minterms[i];
        }

        //copy coverage map
        tbl2.coverage = new int[terms.size()][minterms.length];
        for (int i = 0; i < terms.size(); i++) {
            for (int j = 0; j < minterms.length; j++) {
                tbl2.coverage[i][j] = coverage[i][j];
            }
        }
        return tbl2;
    }


    /**
     * Reduce step in Q-M algorithm.
     * First selects the terms for columns covered by a single term (essential prime implicants),
     * then repeatedly selects the term with the most remaining coverage until the table is solved.
     *
     * @return the selected terms
     */
    public ArrayList<Implicant> reduceCover() {

        // Each pass selects the sole row of an essential column and clears that column. The loop
        // therefore ends once no column has exactly one mark.
        boolean bContinue;
        do {
            int essentialColumn = essentialColumn();

            bContinue = (essentialColumn != -1);
            if (bContinue) {
                int theTerm = termCovering(minterms[essentialColumn]);
                selectTerm(theTerm);
            }
            printTable();
        } while (bContinue);

        //now here, we may choose a prime implicant freely
        while (isSolved() == false) {
            //the solution with most coverage of minterms
            int selectedTerm = bestTermIndex();
            selectTerm(selectedTerm);
            printTable();
        }
        // The result is the selected rows, in table row order.
        ArrayList<Implicant> SelectedImplicantList = new ArrayList<Implicant>();
        for (int i = 0; i < terms.size(); i++) {
            Implicant item = terms.get(i);
            if (item.covered) {
                SelectedImplicantList.add(item);
            }
        }
        return SelectedImplicantList;
    }

    public CoverTable(ArrayList<Implicant> terms, int[] range1, int maxvalue) {
        // terms and range1 are kept by reference, so selectTerm marks the caller's implicants.
        this.terms = terms;
        this.minterms = range1;
        maxValue = maxvalue;
        coverage = new int[terms.size()][minterms.length];
        //build coverage
        for (int irow = 0; irow < terms.size(); irow++) {
            Implicant i = terms.get(irow);
            for (int iMinterm = 0; iMinterm < i.mintermList.size(); iMinterm++) {
                int a = i.mintermList.get(iMinterm);
                int iColumn = indexIn(a, range1);
                // Values outside range1, such as don't cares, get no column.
                if (iColumn == -1) continue;
                coverage[irow][iColumn] = 1;
            }
        }
    }
}

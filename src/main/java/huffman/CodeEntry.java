/*
 * Holds one symbol with its frequency and code string; lists of entries can be sorted by
 * frequency, and each entry reports a bit cost.
 */
package huffman;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CodeEntry {
    public Character symbol;
    public int frequency;
    public String code;

    public CodeEntry() {
        symbol = ' ';
        frequency = 0;
        code = "";
    }

    public CodeEntry(Character symbol, int frequency, String code) {
        this.symbol = symbol;
        this.frequency = frequency;
        this.code = code;
    }

    /**
     * Sorts in place, lowest frequency first; Collections.sort is stable, so entries with equal
     * frequency keep their relative order.
     */
    public static void sortByFrequency(List<CodeEntry> list) {
        Collections.sort(list, new Comparator<CodeEntry>() {
            @Override
            public int compare(CodeEntry codeEntry, CodeEntry t1) {
                int n1 = codeEntry.frequency;
                int n2 = t1.frequency;

                if (n1 > n2)
                    return 1;
                if (n1 == n2)
                    return 0;
                return -1;
            }
        });
    }

    /**
     * Cost is the code length plus 8, so code "101" gives 3 + 8 = 11.
     */
    public int getCost() {
        return (code.length() + 8);
    }
}

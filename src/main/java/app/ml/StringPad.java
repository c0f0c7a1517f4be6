/*
 * Measures and pads strings with spaces; ConfusionMatrix uses these helpers to lay out its table
 * columns.
 */
package app.ml;

public class StringPad {
    public static int maxDigits(int[] input) {
        int max_len = 0;
        for (int i = 0; i < input.length; i++) {
            // The minus sign is counted, so -12 has length 3. An empty array gives 0.
            int len = ("" + input[i]).length();
            if ((i == 0) || (len > max_len)) {
                max_len = len;
            }
        }
        return max_len;
    }

    public static int maxLength(String[] input) {
        int max_len = 0;
        for (int i = 0; i < input.length; i++) {
            int len = input[i].length();
            if ((i == 0) || (len > max_len)) {
                max_len = len;
            }
        }
        return max_len;
    }

    public static String centerPad(String s, int len) {
        if (s.length() >= len) return s;
        // Adds only left spaces, half the spare width rounded down, so 7 characters in 19 get 6
        // spaces. There is no trailing padding, and longer strings come back unchanged.
        int nSpace = (len - s.length()) / 2;

        StringBuilder sb = new StringBuilder();
        while (sb.toString().length() != nSpace) {
            sb.append(' ');
        }
        return sb.append(s).toString();
    }

    public static int totalLength(String[] input) {
        int sum = 0;
        for (int i = 0; i < input.length; i++) {
            sum += input[i].length();
        }
        return sum;
    }

    public static String repeatChar(char c, int nRepeat) {
        StringBuilder sb = new StringBuilder();
        // A zero or negative count gives an empty string.
        while (sb.toString().length() < nRepeat) {
            sb.append(c);
        }
        return sb.toString();
    }

    public static String padLeft(String s, int max_len) {
        // Right-aligns with leading spaces. Longer strings are returned whole, not cut.
        if (s.length() >= max_len) return s;
        int nSpace = max_len - s.length();
        StringBuilder sb = new StringBuilder();
        while (sb.toString().length() != nSpace) {
            sb.append(' ');
        }
        return sb.append(s).toString();
    }

}

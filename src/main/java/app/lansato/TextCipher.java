/*
 * Transforms digits and ASCII letters one position at a time. encode shifts each character by an
 * amount from shiftFor that repeats every five characters, wraps it within its own class (0-9, A-Z
 * or a-z) and passes it through substitutionTable. decode does the table lookup first and then
 * removes the shift. Any other character passes through unchanged, and the output has the input's
 * length. The table is shared static state indexed by character minus '0', so its 80 slots cover
 * '0' (slot 0) through 'z' (slot 74).
 */
package app.lansato;

public class TextCipher {  // simple cipher system that convert the text by substitution
    // substitution table indexed by (character - '0'), 80 entries; placeholder values
    static char[] substitutionTable = new char[80];

    // shifts each digit or letter within its own range, then substitutes it through the table
    public static String encode(String s)
    {
        String salt;
        // Empty input returns at once. A null s throws NullPointerException here.
        if (s.length()==0)  return "";
        salt = new String(s);
        char[] source;
        int i;
        // sh is a position counter that runs 1, 2, 3, 4, 0 and repeats. The shifts applied to
        // characters 1 to 5 are therefore -1, 0, +1, +2 and -2, and the pattern then starts again.
        int sh=1;
        char c;

        // Starting from a copy of the input means a character not matched below is written out as
        // it was.
        source = salt.toCharArray();

        for (int k=0; k<salt.length(); k++)
        {
            c = salt.charAt(k);

            // The digit, upper-case and lower-case loops each compare c against every member of
            // their range. c itself never changes, so at most one loop matches.
            for (i=0; i<=9; i=i+1)
            {
                if (c == (i+'0')) {
                    int index = i+'0' + TextCipher.shiftFor(sh);
                    // Shifts lie between -2 and +2, so one wrap is enough. For example, '9' with
                    // shift +2 gives 59, which wraps to (59 - 57) - 1 + 48 = 49, which is '1'.
                    if (index>'9')
                    {
                        index = (index - '9')-1 + '0';
                    }
                    // For example, '0' at the first position (shift -1) gives 47, which wraps to
                    // 58 + (47 - 48) = 57, which is '9'.
                    if (index<'0')
                    {
                        index = ('9'+1) + (index - '0');
                    }
                    char out = substitutionTable[index - '0'];
                    source[k] = out;
                    break;
                }
            }

            for (i='A'; i<='Z'; i=i+1)
            {
                if (c == i) {
                    int index = i + TextCipher.shiftFor(sh);
                    if (index>'Z')
                    {
                        index = (index - 'Z')-1 + 'A';
                    }
                    if (index<'A')
                    {
                        index = ('Z'+1) + (index - 'A');
                    }
                    // The index is still taken relative to '0', so upper-case letters use slots 17
                    // ('A') to 42 ('Z').
                    char out = substitutionTable[index - '0'];
                    source[k] = out;
                    break;
                }
            }

            for (i='a'; i<='z'; i=i+1)
            {
                if (c == i) {
                    int index = i + TextCipher.shiftFor(sh);
                    if (index>'z')
                    {
                        index = (index - 'z')-1 + 'a';
                    }
                    if (index<'a')
                    {
                        index = ('z'+1) + (index - 'a');
                    }
                    // Lower-case letters use slots 49 ('a') to 74 ('z').
                    char out = substitutionTable[index - '0'];
                    source[k] = out;
                    break;
                }
            }
            // The counter advances for every character, including unchanged ones, so the shift
            // depends on position in the whole string.
            sh++;
            sh= sh % 5;

        }


        return String.valueOf(source);
    }

    // looks each digit or letter up in the table, then removes the position shift
    public static String decode(String s)
    {
        String salt;
        if (s.length()==0)  return "";
        salt = new String(s);
        char[] source;
        int i;
        char c;
        // Starts at 1 like encode, so each position has the same shift removed that encode added.
        int sh=1;

        source = salt.toCharArray();

        for (int k=0; k<salt.length(); k++)
        {
            c = salt.charAt(k);

            for (i=0; i<=9; i=i+1)
            {
                if (c == (i+'0'))
                {
                    // The entry is read at the ciphertext character's own slot, and the shift is
                    // subtracted after the lookup, the reverse of encode's order. The result is
                    // wrapped into the range of the ciphertext character's class.
                    int index = (int)(substitutionTable[i] - TextCipher.shiftFor(sh));
                    if (index>'9')
                    {
                        index = (index - '9')-1 + '0';
                    }
                    if (index<'0')
                    {
                        index = ('9'+1) + (index - '0');
                    }
                    char out = (char)index;
                    source[k] = out;
                    break;
                }
            }

            for (i='A'; i<='Z'; i=i+1)
            {
                if (c == (i))
                {
                    int index = (int)(substitutionTable[i-'0'] - TextCipher.shiftFor(sh));
                    if (index>'Z')
                    {
                        index = (index - 'Z')-1 + 'A';
                    }
                    if (index<'A')
                    {
                        index = ('Z'+1) + (index - 'A');
                    }
                    char out = (char)index;
                    source[k] = out;
                    break;
                }
            }

            for (i='a'; i<='z'; i=i+1)
            {
                if (c == (i))
                {
                    int index = (int)(substitutionTable[i-'0'] - TextCipher.shiftFor(sh));
                    if (index>'z')
                    {
                        index = (index - 'z')-1 + 'a';
                    }
                    if (index<'a')
                    {
                        index = ('z'+1) + (index - 'a');
                    }
                    char out = (char)index;
                    source[k] = out;
                    break;
                }
            }
            // Advances for unchanged characters too, keeping positions aligned with encode.
            sh++;
            sh= sh % 5;
        }
        return String.valueOf(source);
    }

    // shift for a position counter cycling through 0..4
    public static int shiftFor(int i)
    {
        // Values outside 0 to 4 return 0, the same as case 2. encode and decode pass only 0 to 4
        // because they reduce the counter modulo 5.
        switch (i)
        {
            case 0:
                return -2;
            case 1:
                return -1;
            case 2:
                return 0;
            case 3:
                return 1;
            case 4:
                return 2;
        }

        return 0;
    }
}

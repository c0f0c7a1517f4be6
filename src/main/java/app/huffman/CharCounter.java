/*
 * Counts how often each character occurs in a string, logs every character with its count, and
 * keeps the number of distinct characters for getUniqueCount to return after countCharacters runs.
 */
package app.huffman;

import android.util.Log;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CharCounter {
    private int uniqueCount = 0;

    public void countCharacters(String s) {
        uniqueCount = 0;
        // A LinkedHashMap keeps first-appearance order, so for "abca" the log shows a=2, b=1, c=1
        // and uniqueCount becomes 3; an empty string leaves it at 0.
        Map<Character, Integer> list = new LinkedHashMap<Character, Integer>();

        char ch;
        for (int i = 0 ; i < s.length() ; i++)
        {
            ch = s.charAt(i);
            if (list.containsKey(ch))
            {
                list.put(ch, list.get(ch) + 1);
            } else
            {
                list.put(ch, 1);
            }
        }

        Set set = list.entrySet();
        Iterator iterator = set.iterator();
        while (iterator.hasNext())
        {
            Map.Entry mapEntry = (Map.Entry) iterator.next();
            Log.d("EECAL", "Key=" + mapEntry.getKey() + ", value=" + mapEntry.getValue());
        }
        uniqueCount = list.size();


    }

    public int getUniqueCount() {
        return uniqueCount;
    }
}

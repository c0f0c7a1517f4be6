/*
 * Converts between epoch milliseconds and 14-digit "yyyyMMddHHmmss" strings in the default time
 * zone, counts whole days between two instants, and builds a TrialInfo. makeExpiryInfo ties these
 * together: it compares the decoded end against currentTimestamp as strings, then parses both with
 * parseTimeOrZero so that TrialInfo.setRange can derive the days left from now to that end.
 */
package app.util;

import android.content.Context;

import com.norritec.eecalculatorpro.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class DateUtil {
    public static String formatTimestamp(long timestamp) {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(timestamp);
    }

    public static String currentTimestamp() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(System.currentTimeMillis());
    }

    /**
     * Integer division truncates toward zero, so 36 hours gives 1 and minus 36 hours gives -1. The
     * day length of 86,400,000 ms fits in an int before it is widened.
     */
    public static int daysBetween(long end, long start) {
        long diff = end - start;
        return (int) (diff / (24 * 60 * 60 * 1000));
    }

    public static long parseTimeMillis(String text) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        Date parsed = null;
        try {
            parsed = format.parse(text);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parsed == null ? 0 : parsed.getTime();
    }

    /**
     * Unlike parseTimeMillis and parseTimeStrict, this catches every Exception, so any failure
     * yields 0 rather than propagating.
     */
    public static long parseTimeOrZero(String text) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date;
        try {
            date = fmt.parse(text);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        if (date != null) {
            return date.getTime();
        }
        return 0;
    }

    public static long parseTimeStrict(String input) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMddHHmmss");
        long result;
        try {
            result = fmt.parse(input).getTime();
        } catch (java.text.ParseException e) {
            e.printStackTrace();
            result = 0;
        }
        return result;
    }

    public static TrialInfo makeExpiryInfo(Context c, String input, String key) {
        Random r = new Random(System.currentTimeMillis());
        String reversedKey = TextUtil.reverseChars(key);
        TrialInfo trialInfo = new TrialInfo(reversedKey);
        String current = DateUtil.currentTimestamp();
        // String comparison matches time order only when both sides are 14-digit strings in this
        // format. Either way, both branches store the range from now to the decoded end and differ
        // only in the message.
        if (StringCipher.apply(input, "271==BfgWIk").compareTo(current) > 0) {
            trialInfo.setRange(
                    c.getString(R.string.AXCD287),
                    DateUtil.parseTimeOrZero(current),
                    DateUtil.parseTimeOrZero(StringCipher.apply(input, "271==BfgWIk"))
            );
        } else {
            trialInfo.setRange(
                    c.getString(R.string.tu757),
                    DateUtil.parseTimeOrZero(current),
                    DateUtil.parseTimeOrZero(StringCipher.apply(input, "271==BfgWIk"))
            );
        }
        return trialInfo;
    }
}

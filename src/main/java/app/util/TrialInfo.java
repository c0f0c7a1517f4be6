/*
 * Holds a trial message and the whole days between a start and end time. It builds a code from the
 * days-left count by reversing its digits and passing them to StringCipher.mix with a Random
 * seeded at construction.
 */
package app.util;

import java.util.Random;

public class TrialInfo {
    private String key;
    private String message;
    private int daysLeft;
    private long startTime;
    private long endTime;
    Random random;

    public TrialInfo(String key) {
        this.key = key;
        this.message = "";
        this.daysLeft = 0;
        random = new Random(System.currentTimeMillis());
    }

    public String getMessage() {
        return this.message;
    }

    public String getCode() {
        String dl = daysLeft + "";
        dl = TextUtil.reverseChars(dl);
        dl = StringCipher.mix(random, dl);
        return dl;
    }

    public boolean isInTrialRange() {
        // True only for 1 to 13 whole days; 0, negative values and 14 or more fall outside.
        return daysLeft > 0 && daysLeft < 14;
    }

    public TrialInfo setRange(String message, long start, long end) {
        this.message = message;
        this.startTime = start;
        this.endTime = end;
        this.daysLeft = DateUtil.daysBetween(end, start);
        return this;
    }
}

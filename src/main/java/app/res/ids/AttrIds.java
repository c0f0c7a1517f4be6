/*
 * Holds two fixed integer arrays of attribute ids, with three entries each, alongside two named
 * index constants whose values are 0 and 1.
 */
package app.res.ids;

public final class AttrIds
{
    public static final int[] firstAttrs = new int[]
            {
                    2130968705,
                    2130968847,
                    2130968848
            };

    public static final int[] secondAttrs = new int[]
            {
                    2130968665,
                    2130968728,
                    2130968995
            };

    public static final int indexFirst = 0;
    public static final int indexSecond = 1;
}

/*
 * Groups attribute ids into seven public int arrays by kind (color, layout, size, padding, margin,
 * text, divider), alongside small index and flag constants. Some ids appear in more than one
 * array, such as 16843173 in both colorAttrs and dividerAttrs.
 */
package app.ids;

/**
 * Attribute id arrays of styleable resources (android and app attributes)
 * together with index constants.
 */
public final class StyleableIds {

    // Indices used to address values inside the styleable arrays.
    public static final int indexZero = 0;
    public static final int indexOne  = 1;
    public static final int indexTwo  = 2;

    /**
     * Two-state flag values, kept separate from the index constants even though their numbers are
     * the same.
     */
    public static final int flagOff = 0;
    public static final int flagOn  = 1;

    public static final int[] colorAttrs = {
            16843173,
            16843551,
            16844359,
            2130968617,
            2130968867
    };

    public static final int[] layoutAttrs = {
            2130968811,
            2130968812,
            2130968813,
            2130968814,
            2130968815,
            2130968816,
            2130968817
    };

    public static final int[] sizeAttrs = {
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130968809,
            2130968818,
            2130968819,
            2130968820,
            2130969127
    };

    public static final int[] paddingAttrs = {
            16842755,
            16842960,
            16842961
    };

    /**
     * Equals paddingAttrs without its middle entry.
     */
    public static final int[] marginAttrs = {
            16842755,
            16842961
    };

    public static final int[] textAttrs = {
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051
    };

    public static final int[] dividerAttrs = {
            16843173,
            16844052
    };
}

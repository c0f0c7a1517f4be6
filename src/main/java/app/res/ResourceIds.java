/*
 * Declares four integer arrays of attribute ids, together with index constants that give the
 * position of a given id within one array. Each constant is named after its array and the id it
 * locates, and its value holds only for that array: the same id sits at different positions in
 * styleableAttrs and styleableLong. Entries are kept in ascending order, and not every entry has a
 * constant.
 */
package app.res;

// Attribute arrays for styled views; each int constant is the index of the named attribute id within its array.
public final class ResourceIds {
    /**
     * Sixty ids, indices 0 to 59, in ascending order; inserting or removing an id shifts the
     * position of every later entry, so every constant after that point must change with it.
     */
    public static final int[] styleableAttrs = {16842948, 16843039, 16843040, 16843071, 16843072, 2130968633, 2130968634, 2130968677, 2130968732,
            2130968733, 2130968877, 2130968878, 2130968879, 2130968880, 2130968881, 2130968882, 2130968883,
            2130968884, 2130968885, 2130968886, 2130968887, 2130968888, 2130968889, 2130968890, 2130968891,
            2130968892, 2130968893, 2130968894, 2130968895, 2130968896, 2130968897, 2130968898, 2130968899,
            2130968900, 2130968901, 2130968902, 2130968903, 2130968904, 2130968905, 2130968906, 2130968907,
            2130968908, 2130968909, 2130968910, 2130968911, 2130968912, 2130968913, 2130968914, 2130968915,
            2130968916, 2130968917, 2130968919, 2130968920, 2130968921, 2130968922, 2130968923, 2130968924,
            2130968925, 2130968926, 2130968929};

    /**
     * Indices 0 to 4 cover the five lowest ids; for example
     * styleableAttrs[styleableAttrs_16843040] is styleableAttrs[2], which holds 16843040.
     */
    public static final int styleableAttrs_16842948 = 0;
    public static final int styleableAttrs_16843039 = 1;
    public static final int styleableAttrs_16843040 = 2;
    public static final int styleableAttrs_16843071 = 3;
    public static final int styleableAttrs_16843072 = 4;
    public static final int styleableAttrs_2130968633 = 5;
    public static final int styleableAttrs_2130968634 = 6;
    /**
     * Index 7 holds 2130968677, which has no constant here, so the constants jump from 6 to 8 and
     * a reader of that entry must use the literal 7.
     */
    public static final int styleableAttrs_2130968732 = 8;
    public static final int styleableAttrs_2130968733 = 9;
    /**
     * From 2130968877 to 2130968917 the ids run without gaps, so each constant in this run is the
     * id minus 2130968867.
     */
    public static final int styleableAttrs_2130968877 = 10;
    public static final int styleableAttrs_2130968878 = 11;
    public static final int styleableAttrs_2130968879 = 12;
    public static final int styleableAttrs_2130968880 = 13;
    public static final int styleableAttrs_2130968881 = 14;
    public static final int styleableAttrs_2130968882 = 15;
    public static final int styleableAttrs_2130968883 = 16;
    public static final int styleableAttrs_2130968884 = 17;
    public static final int styleableAttrs_2130968885 = 18;
    public static final int styleableAttrs_2130968886 = 19;
    public static final int styleableAttrs_2130968887 = 20;
    public static final int styleableAttrs_2130968888 = 21;
    public static final int styleableAttrs_2130968889 = 22;
    public static final int styleableAttrs_2130968890 = 23;
    public static final int styleableAttrs_2130968891 = 24;
    public static final int styleableAttrs_2130968892 = 25;
    public static final int styleableAttrs_2130968893 = 26;
    public static final int styleableAttrs_2130968894 = 27;
    public static final int styleableAttrs_2130968895 = 28;
    public static final int styleableAttrs_2130968896 = 29;
    public static final int styleableAttrs_2130968897 = 30;
    public static final int styleableAttrs_2130968898 = 31;
    public static final int styleableAttrs_2130968899 = 32;
    public static final int styleableAttrs_2130968900 = 33;
    public static final int styleableAttrs_2130968901 = 34;
    public static final int styleableAttrs_2130968902 = 35;
    public static final int styleableAttrs_2130968903 = 36;
    public static final int styleableAttrs_2130968904 = 37;
    public static final int styleableAttrs_2130968905 = 38;
    public static final int styleableAttrs_2130968906 = 39;
    public static final int styleableAttrs_2130968907 = 40;
    public static final int styleableAttrs_2130968908 = 41;
    public static final int styleableAttrs_2130968909 = 42;
    public static final int styleableAttrs_2130968910 = 43;
    public static final int styleableAttrs_2130968911 = 44;
    public static final int styleableAttrs_2130968912 = 45;
    public static final int styleableAttrs_2130968913 = 46;
    public static final int styleableAttrs_2130968914 = 47;
    public static final int styleableAttrs_2130968915 = 48;
    public static final int styleableAttrs_2130968916 = 49;
    public static final int styleableAttrs_2130968917 = 50;
    /**
     * 2130968918 is not in the array, so from here the index no longer follows the id: 2130968919
     * is at 51, one past 2130968917 at 50.
     */
    public static final int styleableAttrs_2130968919 = 51;
    public static final int styleableAttrs_2130968920 = 52;
    public static final int styleableAttrs_2130968921 = 53;
    public static final int styleableAttrs_2130968922 = 54;
    public static final int styleableAttrs_2130968923 = 55;
    public static final int styleableAttrs_2130968924 = 56;
    public static final int styleableAttrs_2130968925 = 57;
    public static final int styleableAttrs_2130968926 = 58;
    /**
     * Last entry, at the array length minus one; 2130968927 and 2130968928 are absent, so
     * 2130968929 follows 2130968926 directly.
     */
    public static final int styleableAttrs_2130968929 = 59;

    /**
     * A two-entry array whose ids appear in neither of the larger arrays, with one constant per
     * entry.
     */
    public static final int[] styleableShort = {2130968734, 2130968782};

    public static final int styleableShort_2130968734 = 0;
    public static final int styleableShort_2130968782 = 1;

    /**
     * Eighty ids, indices 0 to 79, ascending; it holds every id of styleableAttrs except
     * 2130968732 and 2130968929, plus twenty-two other ids interleaved in ascending order, which
     * moves shared ids to higher positions.
     */
    public static final int[] styleableLong = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968633, 2130968634,
            2130968677, 2130968733, 2130968877, 2130968878, 2130968879, 2130968880, 2130968881, 2130968882,
            2130968883, 2130968884, 2130968885, 2130968886, 2130968887, 2130968888, 2130968889, 2130968890,
            2130968891, 2130968892, 2130968893, 2130968894, 2130968895, 2130968896, 2130968897, 2130968898,
            2130968899, 2130968900, 2130968901, 2130968902, 2130968903, 2130968904, 2130968905, 2130968906,
            2130968907, 2130968908, 2130968909, 2130968910, 2130968911, 2130968912, 2130968913, 2130968914,
            2130968915, 2130968916, 2130968917, 2130968919, 2130968920, 2130968921, 2130968922, 2130968923,
            2130968924, 2130968925, 2130968926};

    /**
     * Index 0 is 16842948, the same id found at index 0 of styleableAttrs and as the only entry of
     * styleableSingle.
     */
    public static final int styleableLong_16842948 = 0;
    public static final int styleableLong_16842960 = 1;
    public static final int styleableLong_16842972 = 2;
    public static final int styleableLong_16842996 = 3;
    public static final int styleableLong_16842997 = 4;
    public static final int styleableLong_16842999 = 5;
    public static final int styleableLong_16843000 = 6;
    public static final int styleableLong_16843001 = 7;
    public static final int styleableLong_16843002 = 8;
    /**
     * Indices 9 to 12 hold 16843039, 16843040, 16843071 and 16843072, which have constants in
     * styleableAttrs (1 to 4) but none here, so the constants jump from 8 to 13.
     */
    public static final int styleableLong_16843551 = 13;
    public static final int styleableLong_16843552 = 14;
    public static final int styleableLong_16843553 = 15;
    public static final int styleableLong_16843554 = 16;
    public static final int styleableLong_16843555 = 17;
    public static final int styleableLong_16843556 = 18;
    public static final int styleableLong_16843557 = 19;
    public static final int styleableLong_16843558 = 20;
    public static final int styleableLong_16843559 = 21;
    public static final int styleableLong_16843560 = 22;
    public static final int styleableLong_16843701 = 23;
    public static final int styleableLong_16843702 = 24;
    public static final int styleableLong_16843770 = 25;
    public static final int styleableLong_16843840 = 26;
    /**
     * Example of the shift: 2130968633 is 27 here against 5 in styleableAttrs, because all
     * twenty-two extra ids sort before it.
     */
    public static final int styleableLong_2130968633 = 27;
    public static final int styleableLong_2130968634 = 28;
    public static final int styleableLong_2130968677 = 29;
    /**
     * 2130968733 at 30 is its styleableAttrs index 9 plus 21, not 22, because 2130968732 sits
     * before it in styleableAttrs only.
     */
    public static final int styleableLong_2130968733 = 30;
    /**
     * Indices 31 and 32 hold 2130968877 and 2130968878 with no constants, so the run resumes at
     * 33.
     */
    public static final int styleableLong_2130968879 = 33;
    public static final int styleableLong_2130968880 = 34;
    public static final int styleableLong_2130968881 = 35;
    public static final int styleableLong_2130968882 = 36;
    public static final int styleableLong_2130968883 = 37;
    public static final int styleableLong_2130968884 = 38;
    public static final int styleableLong_2130968885 = 39;
    public static final int styleableLong_2130968886 = 40;
    public static final int styleableLong_2130968887 = 41;
    public static final int styleableLong_2130968888 = 42;
    public static final int styleableLong_2130968889 = 43;
    public static final int styleableLong_2130968890 = 44;
    public static final int styleableLong_2130968891 = 45;
    public static final int styleableLong_2130968892 = 46;
    public static final int styleableLong_2130968893 = 47;
    public static final int styleableLong_2130968894 = 48;
    public static final int styleableLong_2130968895 = 49;
    public static final int styleableLong_2130968896 = 50;
    public static final int styleableLong_2130968897 = 51;
    public static final int styleableLong_2130968898 = 52;
    public static final int styleableLong_2130968899 = 53;
    public static final int styleableLong_2130968900 = 54;
    public static final int styleableLong_2130968901 = 55;
    public static final int styleableLong_2130968902 = 56;
    public static final int styleableLong_2130968903 = 57;
    public static final int styleableLong_2130968904 = 58;
    public static final int styleableLong_2130968905 = 59;
    public static final int styleableLong_2130968906 = 60;
    public static final int styleableLong_2130968907 = 61;
    public static final int styleableLong_2130968908 = 62;
    public static final int styleableLong_2130968909 = 63;
    public static final int styleableLong_2130968910 = 64;
    public static final int styleableLong_2130968911 = 65;
    public static final int styleableLong_2130968912 = 66;
    public static final int styleableLong_2130968913 = 67;
    public static final int styleableLong_2130968914 = 68;
    public static final int styleableLong_2130968915 = 69;
    public static final int styleableLong_2130968916 = 70;
    public static final int styleableLong_2130968917 = 71;
    /**
     * As in styleableAttrs, 2130968918 is absent, so 2130968919 takes 72 straight after 2130968917
     * at 71.
     */
    public static final int styleableLong_2130968919 = 72;
    public static final int styleableLong_2130968920 = 73;
    public static final int styleableLong_2130968921 = 74;
    public static final int styleableLong_2130968922 = 75;
    public static final int styleableLong_2130968923 = 76;
    public static final int styleableLong_2130968924 = 77;
    public static final int styleableLong_2130968925 = 78;
    /**
     * Last entry, at the array length minus one; the array stops at 2130968926.
     */
    public static final int styleableLong_2130968926 = 79;

    /**
     * Single-entry array with no index constant; its only element is read at position 0.
     */
    public static final int[] styleableSingle = {16842948};
}

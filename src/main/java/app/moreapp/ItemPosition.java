package app.moreapp;

/**
 * Position of a flat item inside the sectioned more-app list.
 */
public class ItemPosition {
    /**
     * Both indices are zero-based; itemIndex is relative to its own section.
     */
    public int sectionIndex = 0;
    public int itemIndex = 0;
}

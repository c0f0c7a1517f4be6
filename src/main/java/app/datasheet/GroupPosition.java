package app.datasheet;

/**
 * Result of DatasheetGroup.locate: which group, and the position inside it.
 */
public class GroupPosition {
    public int offset = 0;          //  children array index within the group
    public int index = 0;           //  group array index

}

/*
 * Groups videos under a section title and provides GetIndexPath, which converts a flat list
 * position into a section and row.
 */
package com.norritec.resource.teardown;

import java.util.ArrayList;

public class VideoSectionData
{
    String strSection = "";
    ArrayList<VideoData> array = new ArrayList<VideoData>();

    public VideoSectionData(String strSectionName)
    {
        strSection = strSectionName;
    }

    public void Set_SectionName(String str)
    {
        strSection = str;
    }

    public String Get_SectionName()
    {
        return strSection;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes to that list show up
     * in this section.
     */
    public void Set_Array(ArrayList<VideoData> array)
    {
        this.array = array;
    }

    public ArrayList<VideoData> Get_Array()
    {
        return array;
    }


    public static IndexPath GetIndexPath(ArrayList<VideoSectionData> array, int position)
    {
        IndexPath indexpath = new IndexPath();
        int row = 0;
        int section = 0;

        // walk through the sections until the flat position falls inside one
        row = position;
        // Subtracts each section's size from row until row fits inside the current section. With
        // sizes 28 and 3, position 30 becomes row 2 in section 1. An empty section is always
        // skipped, because row >= 0 holds. A position at or past the total video count moves
        // section past the last index, and array.get throws IndexOutOfBoundsException.
        while (row >= array.get(section).Get_Array().size())
        {
            row -= array.get(section).Get_Array().size();
            section++;
        }

        indexpath.row = row;
        indexpath.section = section;

        return indexpath;
    }
}

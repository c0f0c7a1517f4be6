/*
 * Describes one resource menu entry that is backed either by an asset path or by an activity
 * class. The flag setters return the same object, so they can be chained after construction. A
 * static lookup finds an entry's list position by id, and two comparators order entries by title
 * ignoring case, ascending or descending.
 */
package com.norritec.act_resource;

import java.util.Comparator;
import java.util.List;

public class ResourceItem {
    public int resourceId;
    public String title;
    public int iconId;
    public String path;

    public boolean isPreview;
    public boolean isUltra;
    public boolean isPro;
    public boolean isNew;
    public boolean hasUpdate;

    public Class<?> activityClass = null;

    public ResourceItem(int resourceId, int iconId, String title, String path) {
        this.resourceId = resourceId;
        this.iconId = iconId;
        this.title = title;
        this.path = path;
    }

    /**
     * Sets isPro, not a field named for locking, and returns this so calls chain, e.g. new
     * ResourceItem(...).markLocked().markNew().
     */
    public ResourceItem markLocked()
    {
        isPro=true;
        return this;
    }

    public ResourceItem markTrialOnly()
    {
        isPreview=true;
        return this;
    }

    /**
     * Sets isUltra, which is the field isProOnly reads; isPro is set by markLocked instead.
     */
    public ResourceItem markProOnly(){
        isUltra = true;
        return this;
    }
    public ResourceItem markNew(){
        isNew = true;
        return this;
    }
    public boolean isProOnly(){
        return isUltra;
    }
    public ResourceItem markUpdated(){ hasUpdate = true; return this;}


    /**
     * Leaves path null, so whether activityClass is null tells which constructor built the item.
     */
    public ResourceItem(int resourceId, int iconId, String title, Class<?> activityClass) {
        this.resourceId = resourceId;
        this.iconId = iconId;
        this.title = title;
        this.activityClass = activityClass;
    }

    /**
     * find position of this resource in the list
     * @param resourceId
     * @param lstResourceItem
     * @return return idx. If not found, return 0
     */
    public static int indexOfResource(int resourceId, List<ResourceItem> lstResourceItem)
    {
        for (int i =0; i<lstResourceItem.size(); i++)
        {
            if (resourceId == lstResourceItem.get(i).resourceId )
            {
                return i;
            }
        }
        // A miss returns 0, the same value as a match at the first position; an empty list also
        // returns 0.
        return 0;
    }

    public static class NameComparator implements Comparator<ResourceItem> {
        @Override
        public int compare(ResourceItem a, ResourceItem b) {
            return a.title.compareToIgnoreCase(b.title);
        }
    }
    
    public static class ReverseNameComparator implements Comparator<ResourceItem> {
        @Override
        public int compare(ResourceItem a, ResourceItem b) {
            // Negates the ascending result, so comparing "apple" with "Banana" gives a positive
            // value and Banana sorts first.
            return -a.title.compareToIgnoreCase(b.title);
        }
    }


}

/*
 * Models one item listed from a Storage Access Framework folder, with helpers that format its size
 * and date for display. The static ListFiles fills a caller-owned list from a DocumentFile folder,
 * keeping subfolders and the files whose extension matches a filter. ListFiles_subFolder reads the
 * folder from another entry's currentDocFile, which only ListFiles sets. The nested comparators
 * order such a list by name, size, date or extension, and every one of them puts folders ahead of
 * files.
 */
package com.norritec.fm_saf;

import android.net.Uri;
import androidx.documentfile.provider.DocumentFile;
import android.util.Log;

import com.norritec.misc.Util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;

public class FileEntry {
	/**
	 * Log tag, used only by ListFiles_subFolder.
	 */
	final String TAG="saf";
	public String name;
	public String mime;
	public long lSize;
	/**
	 * Number of direct children, filled in only for folders.
	 */
	public long lItemsCount;
	/**
	 * Last-modified time from DocumentFile.lastModified, in epoch milliseconds (0 when unknown).
	 */
	public long datetime;
	public Uri uri;
	/**
	 * Shared by IsSelected and IsChecked, which return the same value.
	 */
	public boolean bSelected;
	public boolean bFolder;
	/**
	 * Lets a folder entry be reopened by ListFiles_subFolder.
	 */
	public DocumentFile currentDocFile;
	
	public void SetSelect(boolean bValue)
	{
		bSelected=bValue;
	}
	public boolean IsSelected()
	{
		return bSelected;
	}
    public boolean IsChecked()
    {
        return bSelected;
    }
	/**
	 * Picks the unit by threshold: 500 gives "500" with no unit, 1536 gives "1.5 kB", 3145728
	 * gives "3.00 MB"; String.format uses the default locale, so the decimal mark may vary.
	 */
	public String GetFileSize()
	{
		if (lSize < 1024) {															//display file size in byte
			return String.format("%d", lSize);
		} else if (lSize < 1024 * 1024) {											//display file size in kB
			return String.format("%.1f kB",  lSize / 1024.0);
		} else {																	//display file size in MB
			return String.format("%.2f MB", lSize / 1024.0 / 1024.0);
		}
	}
    	/**
    	 * The zero-padded fixed pattern makes string order match time order, which the date
    	 * comparators rely on; precision is one second, so times within the same second compare
    	 * equal.
    	 */
    	public String GetDateTime_String()
	{
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String s = sdf.format(datetime);
		return s;
	}
	
	/**
	 * Locale-dependent display form, not used for sorting.
	 */
	public String GetDateTime_String_locale()
	{
		String dt;
		DateFormat df = DateFormat.getDateTimeInstance();
		dt = df.format(datetime);
		return dt;
	}

	
    /**
     * Returns without touching the list if the folder is null, not a directory, or filters is
     * null; otherwise clears it first. With an empty filters array, only folders are added.
     */
    public static void ListFiles(DocumentFile currentFolder,ArrayList<FileEntry> directoryEntries, String[] filters)
    {
    	boolean bAdd;
    	DocumentFile[] files;
    	 
        //check if folder is valid
    	if (currentFolder==null) return ;                
    	if (currentFolder.isDirectory()==false) return;
    	if (filters==null) return; 
        
    	//list files
        directoryEntries.clear();
        files = currentFolder.listFiles();
        
        for (DocumentFile file : files) 
        {
        		// Unreadable children are skipped entirely, folders included.
        		if (file.canRead())
        		{
        			FileEntry entry=new FileEntry();
        			entry.name=file.getName();
        			entry.mime=file.getType();
        			entry.lSize=file.length();
        			entry.uri=file.getUri();
        			entry.datetime=file.lastModified();
        			entry.currentDocFile=file;
        			entry.bFolder=file.isDirectory();
        			if (entry.bFolder==false)
        			{
        				bAdd=false;
        				// A file is kept if any filter is "*.*" or equals its extension from
        				// Util.GetFileExtension, ignoring case; e.g. {"*.*"} keeps every file.
        				for (int i=0;i<filters.length;i++)
        				{
        					if (filters[i].compareToIgnoreCase("*.*")==0)
        					{
        						bAdd=true;
        						break;
        					}
        					if (filters[i].compareToIgnoreCase(Util.GetFileExtension(entry.name))==0)
        					{
        						bAdd=true;
        						break;
        					}
        				}
        				if (bAdd) directoryEntries.add(entry);
        			}
        			else      			
    				{
            				// Lists each subfolder only to count it, so a listing costs one extra
            				// query per folder; the count includes unreadable children.
            				DocumentFile[] child = file.listFiles();
    					entry.lItemsCount=child.length;
    					directoryEntries.add(entry);
    				}
                }                  
         }
    }


    /**
     * Unlike ListFiles, this applies no filter, logs each item and leaves currentDocFile unset on
     * the new entries; a null r returns without clearing the list.
     */
    public void ListFiles_subFolder(FileEntry r, ArrayList<FileEntry> directoryEntries)
    {
        DocumentFile[] files;
        DocumentFile currentFolder;

        if (r==null) return;
        currentFolder=r.currentDocFile;

        //list files
        directoryEntries.clear();
        files = currentFolder.listFiles();

        for (DocumentFile file : files)
        {
            if (file.canRead())
            {
                Log.d(TAG, "Found file " + file.getName() + " with size " + file.length() +" uri="+ file.getUri() );
                FileEntry entry=new FileEntry();
                entry.name=file.getName();
                entry.mime=file.getType();
                entry.lSize=file.length();
                entry.uri=file.getUri();
                entry.datetime=file.lastModified();
                entry.bFolder=file.isDirectory();
                if (entry.bFolder==true) {
                    DocumentFile[] child = file.listFiles();
                    entry.lItemsCount=child.length;
                }
                directoryEntries.add(entry);
            }
        }
    }



	/**
	 * Updates each entry's flag in place; a null list is ignored.
	 */
	public static void SelectAll_None(ArrayList<FileEntry> array,boolean bSelect)
    {
        FileEntry r;
        if (array==null) return;

        for (int i=0;i<array.size();i++)
        {
            r=array.get(i);
            r.bSelected = bSelect;
            // Writes back the same object it just changed.
            array.set(i,r);
        }
    }


    //*** sorting related class ****
    public static class SortByNameAscending_Comparator implements Comparator<FileEntry>
    {
        /**
         * Mixed pair: the folder sorts first; same kind: case-insensitive name order.
         */
        @Override
        public int compare(FileEntry r1, FileEntry r2)
        {
            int compared_result;
            if (r1.bFolder == r2.bFolder) {
                compared_result = r1.name.compareToIgnoreCase(r2.name);

            } else {
                //sort folder first
                compared_result = r1.bFolder ? -1 : 1;
            }
        return compared_result;
        }
    }

    public static class SortByNameDescending_Comparator implements Comparator<FileEntry>
    {
        @Override
        public int compare(FileEntry r1, FileEntry r2)
        {
            int compared_result;
            if (r1.bFolder == r2.bFolder) {
                // Only the name result is negated, so folders stay first.
                compared_result = -r1.name.compareToIgnoreCase(r2.name);

            } else {
                //sort folder first
                compared_result = r1.bFolder ? -1 : 1;
            }
            return compared_result;
        }
    }

    public static class SortBySizeAscending_Comparator implements Comparator<FileEntry>
    {
        @Override
        public int compare(FileEntry r1, FileEntry r2)
        {
            int compared_result;
            if (r1.bFolder == r2.bFolder) {
                // Compares with explicit branches rather than subtraction, so long values can't
                // overflow an int.
                if (r1.lSize>r2.lSize) compared_result = 1;
                else if (r1.lSize==r2.lSize) compared_result = 0;
                else compared_result = -1;
            } else {
                //sort folder first
                compared_result = r1.bFolder ? -1 : 1;
            }
            return compared_result;
        }
    }

    public static class SortBySizeDescending_Comparator implements Comparator<FileEntry>
    {
        @Override
        public int compare(FileEntry r1, FileEntry r2)
        {
            int compared_result;
            if (r1.bFolder == r2.bFolder) {
                if (r1.lSize>r2.lSize) compared_result = 1;
                else if (r1.lSize==r2.lSize) compared_result = 0;
                else compared_result = -1;

            } else {
                //sort folder first (inverted here because the result is negated below)
                compared_result = r1.bFolder ? 1 : -1;
            }
            return -compared_result;    //after compare, take negative result to make it descending
        }
    }

    public static class SortByDateAscending_Comparator implements Comparator<FileEntry>
    {
        @Override
        public int compare(FileEntry r1, FileEntry r2)
        {
            int compared_result;
            // Compares the formatted date strings rather than raw longs; this works because the
            // pattern is fixed-width.
            String r1_strFileDate=r1.GetDateTime_String();
            String r2_strFileDate=r2.GetDateTime_String();

            if (r1.bFolder == r2.bFolder) {
                compared_result = r1_strFileDate.compareToIgnoreCase(r2_strFileDate);
            } else {
                //sort folder first
                compared_result = r1.bFolder ? -1 : 1;
            }
            return compared_result;
        }
    }

    public static class SortByDateDescending_Comparator implements Comparator<FileEntry>
    {
        @Override
        public int compare(FileEntry r1, FileEntry r2)
        {
            int compared_result;
            String r1_strFileDate=r1.GetDateTime_String();
            String r2_strFileDate=r2.GetDateTime_String();

            if (r1.bFolder == r2.bFolder) {
                compared_result = -r1_strFileDate.compareToIgnoreCase(r2_strFileDate);
            } else {
                //sort folder first
                compared_result = r1.bFolder ? -1 : 1;
            }
            return compared_result;
        }
    }


    public static class SortByTypeAscending_Comparator implements Comparator<FileEntry>
    {
        @Override
        public int compare(FileEntry r1, FileEntry r2)
        {
            int compared_result;
            String r1_Ext, r2_Ext;

            // Takes the text after the last dot: "a.tar.gz" gives "gz"; with no dot, lastIndexOf
            // is -1, so the whole name is used.
            r1_Ext=r1.name.substring(r1.name.lastIndexOf(".")+1);
            r2_Ext=r2.name.substring(r2.name.lastIndexOf(".")+1);

            if (r1.bFolder == r2.bFolder) {

                compared_result = r1_Ext.compareToIgnoreCase(r2_Ext);

            } else {
                //sort folder first
                compared_result = r1.bFolder ? -1 : 1;
            }
            return compared_result;
        }
    }

    public static class SortByTypeDescending_Comparator implements Comparator<FileEntry>
    {
        @Override
        public int compare(FileEntry r1, FileEntry r2)
        {
            int compared_result;
            String r1_Ext, r2_Ext;

            r1_Ext=r1.name.substring(r1.name.lastIndexOf(".")+1);
            r2_Ext=r2.name.substring(r2.name.lastIndexOf(".")+1);

            if (r1.bFolder == r2.bFolder) {

                // Negates only the extension result; the folder-first rule is not reversed.
                compared_result = -r1_Ext.compareToIgnoreCase(r2_Ext);

            } else {
                //sort folder first
                compared_result = r1.bFolder ? -1 : 1;
            }
            return compared_result;
        }
    }
    //*** end of sorting related class


}

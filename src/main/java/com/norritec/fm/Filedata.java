/*
 * Row model for one file-manager entry: a name, a modification time in milliseconds, a byte size
 * or child count, a folder flag and a selection flag. SetFiledata or SetFolderdata fills a row,
 * and the size and date getters turn the stored numbers into display text. The static helpers read
 * or set the selection flag across a whole list. The nested comparators order rows by name, size,
 * date or extension. Each one keeps folders ahead of files in both directions and applies its
 * ascending or negated order only between rows of the same kind.
 */
package com.norritec.fm;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Comparator;

public class Filedata {
	public boolean bFolder;
	public long lItemsCount; // used by folder
	public long lSize;
	public String strFilename;
	public String strFilesize_kB;  // file size in kB
	public long lFileTime;         // last modify date
	public boolean selected;       // checked in the file manager's selection mode
	
	/**
	 * Picks the largest unit the size reaches, in 1024-based steps: 500 gives "500 B", 1536 gives
	 * "1.5 kB" and 3145728 gives "3.0 MB". String.format uses the default locale, so the decimal
	 * separator may be a comma.
	 */
	public String GetFileSize_String()
	{
		String str;
		double d_GB = 1024*1024*1024;
		double d_MB = 1024*1024;
		
		if(lSize >=d_GB)
		{
			str = String.format("%.1f GB", (double)lSize/d_GB);
		}
		else if (lSize>=d_MB)  // MB
		{
			  str = String.format("%.1f MB", (double)lSize/d_MB);
		}
		else if(lSize>=1024)  //kB
		{
			  str = String.format("%.1f kB", (double)lSize/1024.0);
		}
		else
		{
	         str = String.format("%d B", lSize);		
		}
		
		return str;
	}
	
	public void SetFiledata(String strFilename, long ldate, long lSize)
	{
		this.strFilename = strFilename;
		this.lFileTime = ldate;
		this.lSize = lSize;
		// Always in kB whatever the size, so 512 bytes gives "0.5 kB".
		this.strFilesize_kB = String.format("%.1f kB", (double)lSize/1024.0);
		bFolder = false;
	}
	
	public void SetFolderdata(String strFilename, long ldate, long lItemsCount)
	{
    	this.strFilename = strFilename;
    	this.lFileTime = ldate;
    	// Folders carry no byte size, so the size comparators treat any two folders as equal.
    	this.lSize = 0;
    	this.strFilesize_kB = "";
    	this.lItemsCount = lItemsCount;
    	bFolder = true;
	}
	
	public String get_date_string()
	{
		
		// Formats lFileTime as epoch milliseconds in the default locale's date and time style.
		DateFormat df = DateFormat.getDateTimeInstance();
		String strTime = df.format(lFileTime);
		return strTime;
	}
	
	public static void selectAll(ArrayList<Filedata> list, boolean bSelect)
	{
		for (Filedata r : list)
			r.selected = bSelect;
	}

	public static int countSelected(ArrayList<Filedata> list)
	{
		int cnt = 0;
		for (Filedata r : list)
			if (r.selected) cnt++;
		return cnt;
	}

	/**
	 * Index of the first checked item, or -1 when none is checked.
	 */
	public static int getSelectedIndex(ArrayList<Filedata> list)
	{
		for (int i = 0; i < list.size(); i++)
			if (list.get(i).selected) return i;
		return -1;
	}

	/**
	 * Name of the first checked row, or "" when nothing is checked.
	 */
	public static String getSelectedName(ArrayList<Filedata> list)
	{
		int idx = getSelectedIndex(list);
		return (idx == -1) ? "" : list.get(idx).strFilename;
	}

	/**
	 * Comparators for Filedata instances; folders always come first
	 */
	public static class SortByNameAscending_Comparator implements Comparator<Filedata> {
		@Override
		public int compare(Filedata r1, Filedata r2) {
			int result;
	
			// Rows of the same kind compare by name, ignoring case; otherwise the folder sorts
			// first.
			if (r1.bFolder == r2.bFolder) {
				result = r1.strFilename.compareToIgnoreCase(r2.strFilename);
			} else {
				if (r1.bFolder == true)
					result = -1;
				else
					result = 1;
			}
			return result;
		}
	}

	public static class SortByNameDescending_Comparator implements Comparator<Filedata> {
		@Override
		public int compare(Filedata r1, Filedata r2) {
			int result;
	
			if (r1.bFolder == r2.bFolder) {
				// Only the name result is negated; the folder branch below is not, so folders stay
				// on top in descending order too.
				result = -r1.strFilename.compareToIgnoreCase(r2.strFilename);
			} else {
				if (r1.bFolder == true)
					result = -1;
				else
					result = 1;
			}
			return result;
		}
	}

	public static class SortBySizeAscending_Comparator implements Comparator<Filedata> {
		@Override
		public int compare(Filedata r1, Filedata r2) {
			int result;
	
			if (r1.bFolder == r2.bFolder) {
				// A three-way comparison that returns 1, 0 or -1, so large long sizes cannot
				// overflow an int result.
				if (r1.lSize > r2.lSize)
					result = 1;
				else if(r1.lSize==r2.lSize) {
					result=0;
				}
				else  {
					result = -1;
				}
			} else {
				if (r1.bFolder == true)
					result = -1;
				else {
					result = 1;
				}
			}
			return result;
		}
	}

	public static class SortBySizeDescending_Comparator implements Comparator<Filedata> {
		@Override
		public int compare(Filedata r1, Filedata r2) {
			int result;
	
			if (r1.bFolder == r2.bFolder) {
				if (r1.lSize > r2.lSize)
					result = 1;
				else if(r1.lSize==r2.lSize) {
					result=0;
				}
				else  {
					result = -1;
				}
				// Negating the three-way result puts the largest files first, while folders, all
				// of size 0, tie with each other.
				result = -result;
			} else {
				if (r1.bFolder == true)
					result = -1;
				else
					result = 1;
			}
			return result;
		}
	}

	public static class SortByDateAscending_Comparator implements Comparator<Filedata> {
		@Override
		public int compare(Filedata r1, Filedata r2) {
			int result;
	
			if (r1.bFolder == r2.bFolder) {
				if (r1.lFileTime > r2.lFileTime)
					result = 1;
				else if(r1.lFileTime==r2.lFileTime)
					result = 0;
				else
					result = -1;
			} else {
				if (r1.bFolder == true)
					result = -1;
				else
					result = 1;
			}
			return result;
		}
	}

	public static class SortByDateDescending_Comparator implements Comparator<Filedata> {
		@Override
		public int compare(Filedata r1, Filedata r2) {
			int result;
	
			if (r1.bFolder == r2.bFolder) {
				if (r1.lFileTime > r2.lFileTime)
					result = 1;
				else if(r1.lFileTime==r2.lFileTime)
					result = 0;
				else
					result = -1;
				// Negated so the newest row comes first among rows of the same kind; folders still
				// lead through the else branch.
				result = -result;
			} else {
				if (r1.bFolder == true)
					result = -1;
				else
					result = 1;
			}
			return result;
		}
	}
	
	public static class SortByTypeAscending_Comparator implements Comparator<Filedata> {
		@Override
		public int compare(Filedata r1, Filedata r2) {
			int result;
			String r1_Ext;  		// extension of file 1
			String r2_Ext;  		// extension of file 2

			   if(r1.bFolder == r2.bFolder)
			   {
				   // Takes the text after the last dot. A name with no dot gives lastIndexOf -1,
				   // so the whole name is compared: "a.tar.gz" gives "gz" and "README" gives
				   // "README".
				   r1_Ext = r1.strFilename.substring(r1.strFilename.lastIndexOf(".") + 1);
				   r2_Ext = r2.strFilename.substring(r2.strFilename.lastIndexOf(".") + 1);
				   result = r1_Ext.compareToIgnoreCase(r2_Ext);
			   }
			   else
			   {
				   if(r1.bFolder==true)  // folder is always first
					   result = -1;
				   else
					   result = 1;
			   }
			return result;
		}
	}
	
	public static class SortByTypeDescending_Comparator implements Comparator<Filedata> {
		@Override
		public int compare(Filedata r1, Filedata r2) {
			int result;
			String r1_Ext;  		// extension of file 1
			String r2_Ext;  		// extension of file 2

			   if(r1.bFolder == r2.bFolder)
			   {
				   r1_Ext = r1.strFilename.substring(r1.strFilename.lastIndexOf(".") + 1);
				   r2_Ext = r2.strFilename.substring(r2.strFilename.lastIndexOf(".") + 1);
				   // Reverses the extension order while the else branch still puts folders first.
				   result = -r1_Ext.compareToIgnoreCase(r2_Ext);
			   }
			   else
			   {
				   if(r1.bFolder==true)  // folder is always first
					   result = -1;
				   else
					   result = 1;
			   }
			return result;
		}
	}
}

/*
 * Pairs a folder path string with a DocumentFile; the getter returns the path.
 */
package com.norritec.fm_saf;

import androidx.documentfile.provider.DocumentFile;

public class DirData {
	public String strPath;
	public DocumentFile docFile;
	
	public String GetFolderPath()
	{
		return strPath;
	}
	
}

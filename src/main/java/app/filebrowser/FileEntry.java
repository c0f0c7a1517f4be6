/*
 * Pairs a storage document with its file name.
 */
package app.filebrowser;

import storage.StorageDocument;

public class FileEntry {
    public StorageDocument path;
    public String name;     //filename
}

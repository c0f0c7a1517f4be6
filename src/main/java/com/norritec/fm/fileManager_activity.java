/*
 * Lets the user browse device storage and pick one file, several files or a file name to save,
 * then hands the choice back to the calling activity as a result Intent with a FILENAME string or
 * a FILENAME_SEL list. onCreate reads the caller's extras, picks a start folder, lists it into
 * fileItems and hooks up the list, spinners and buttons. Every navigation step refills fileItems
 * through CSDCard.getFileList and then calls OnAscendToggleBtn_Click to re-sort it and refresh the
 * adapter. A long press switches to a selection mode (selectMode), which the options menu, back
 * key, rename and delete all read and clear. The sort column and direction are loaded from Pref on
 * start and written back in onDestroy only if they changed.
 */
package com.norritec.fm;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import common.ColorIds;
import app.util.DeviceUtil;
import app.util.DialogHelper;
import dialog2.DialogListener;
import common.FileIcons;
import com.norritec.misc.Pref;
import common.LayoutIds;
import dialog2.IconMessageDialog;
import dialog2.StringInputDialog;
import common.StringIds;
import common.StringUtil;
import theme.ThemeUtil;
import common.ViewIds;

import com.norritec.data2.JsonJLCPCBData_fm;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class fileManager_activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Values of selectionMode, passed in by the caller as the TYPE extra; updateViewsForMode, the
     * options menu and the click handlers all branch on them.
     */
    public final int modeOpen = 0;
    public final int modeSave = 1;
    public final int modeMultiple = 2;
    public final int modeFolder = 3;

    Context context = this;
    String logTag = "filemgr";

    TextView pathView;
    ImageButton parentButton;
    ImageButton sortButton;
    Spinner sortSpinner, storageSpinner;
    ListView fileListView;
    ToggleButton ascendToggle;
    TextView filterLabel;
    EditText fileNameEdit;
    Button confirmButton, filterButton;

    ArrayList<Filedata> fileItems = new ArrayList<>();
    MyFileListAdapter fileAdapter;
    String currentPath;
    String defFileName;

    /**
     * Read once in onCreate and not changed afterwards.
     */
    int selectionMode;      //mode: open, save, multiple loading
    /**
     * Entries are compared with file extensions without a leading dot, and on save the first entry
     * is the extension that gets added; onCreate uses "*.*" when the caller sends none.
     */
    String fileFilter;      // comma separated extensions, *.* for all
    String defFileOrPath;   //default filename or path to start
    /**
     * With 0, defFileOrPath is split into a folder and a default file name; with any other value
     * the whole string is used as the start folder.
     */
    int startFlags;         //0: Filename, otherwise: path
    int appIconId;
    String appName = "", rootFolder = "";
    boolean hideLocationSpinner;
    /**
     * Turns on list selection and the select-all menu items; updateViewsForMode forces it to true
     * in its default branch, whatever the caller sent.
     */
    boolean multiFileMode;
    /**
     * True while at least one file is marked; updateTitleCount drops it as soon as the marked
     * count falls to zero.
     */
    boolean selectMode;
    String customTitle;

    /**
     * Sort settings as loaded from Pref; onDestroy compares the live values with these so it
     * writes a preference only when it changed.
     */
    int savedSortIndex;
    boolean savedAscend;
    JsonJLCPCBData_fm jsonData;

    /**
     * Left out of every listing by passing it as an exclusion to CSDCard.getFileList.
     */
    final String configFileName = "config.txt";

    public fileManager_activity() {
    }

    /**
     * Re-sorts fileItems in place by the spinner column (0 name, 1 date, 2 size, 3 type) in the
     * toggle's direction, then refreshes the adapter. Other code calls it with null after
     * refilling the list, since the view argument is never read. Any other spinner index leaves
     * the order as it is but still refreshes.
     */
    public void OnAscendToggleBtn_Click(View view) {
        boolean bAscend = ascendToggle.isChecked();
        int idx = sortSpinner.getSelectedItemPosition();

        switch (idx) {
            case 0:  //name
                sortByName(bAscend);
                break;
            case 1:   //date
                sortByDate(bAscend);
                break;
            case 2:
                sortBySize(bAscend);
                break;  //size
            case 3:
                sortByType(bAscend);
                break;  //type
        }
        fileAdapter.set_path(currentPath);
        fileAdapter.notifyDataSetChanged();
    }

    /**
     * Flips the direction, redraws the arrow icon first so it matches the toggle, then re-sorts.
     */
    public void OnBtnSort_Click(View view) {
        ascendToggle.setChecked(!ascendToggle.isChecked());
        updateSortIcon();
        OnAscendToggleBtn_Click(null);
    }

    /**
     * Confirms the edit box name, or in multi-file mode the marked files. The full path is built
     * as folder + "/" + name, except at "/" where the slash is left out so "/a.txt" does not
     * become "//a.txt".
     */
    public void OnLoadSaveBtn_Click(View view) {
        if (!multiFileMode) {
            String filename = fileNameEdit.getText().toString();
            // An empty name does nothing and the screen stays open.
            if (filename.length() == 0)
                return;

            if (selectionMode == modeSave) {
                // Adds the first filter extension when the typed extension matches no entry and no
                // entry is "*.*". With filter "txt,csv", "notes.csv" stays as it is while "notes"
                // becomes "notes.txt". The match ignores case, so "TXT" counts as "txt".
                String ext = StringUtil.getExtension(filename);
                String[] filter_ext = fileFilter.split(",");
                boolean bNeedExt = true;
                for (int i = 0; i < filter_ext.length; i++) {
                    if (filter_ext[i].compareToIgnoreCase("*.*") == 0) {
                        bNeedExt = false;  //do not need extension for *.*
                        continue;
                    }
                    if (filter_ext[i].compareToIgnoreCase(ext) == 0) {
                        bNeedExt = false;
                        break;
                    }
                }

                if (bNeedExt) {
                    filename += ("." + filter_ext[0]);
                }
            }

            final String filepath;
            if (currentPath.equalsIgnoreCase("/")) {
                filepath = currentPath + filename;
            } else {
                filepath = currentPath + "/" + filename;
            }

            // Kept so the overwrite prompt shows the name alone, without the folder.
            String filename_orig = filename;

            boolean bExist = CSDCard.IsSDFile_Exist_FullPath(filepath);
            // In save mode an existing file is only overwritten after the user confirms; Cancel
            // closes the prompt and leaves the screen open.
            if (selectionMode == modeSave) {
                //save mode, ask if user want to overwrite.
                if (bExist) {
                    //filename exist, cconfirm to overwrite
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(appName);
                    if (appIconId != 0)
                        builder.setIcon(appIconId);
                    builder.setMessage(filename_orig + " " + getString(StringIds.messageOverwrite));
                    builder.setPositiveButton(getString(StringIds.buttonOk), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            returnPath(filepath);
                        }
                    });
                    builder.setNegativeButton(getString(StringIds.buttonCancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    builder.show();
                } else {
                    returnPath(filepath);
                }
            } else if (selectionMode == modeMultiple) {  //open mode
                // A name that is not on storage shows a message and keeps the screen open instead
                // of returning it.
                if (!bExist) {
                    String messageNotFound = getString(StringIds.messageNotFound);
                    DialogHelper.showMessageDialog(context, appName, filename + "\r\n" + messageNotFound);

                } else {
                    returnFileName(filepath);
                }
            }
        } else {
            //multiple loading mode
            ArrayList<String> al = new ArrayList<String>();
            // Builds a full path for every marked item in list order and returns them all together
            // as FILENAME_SEL.
            for (int i = 0; i < fileItems.size(); i++) {
                if (fileItems.get(i).selected) {
                    String filename = fileItems.get(i).strFilename;

                    // append path
                    if (currentPath.equalsIgnoreCase("/")) {
                        filename = currentPath + filename;
                    } else {
                        filename = currentPath + "/" + filename;
                    }
                    al.add(filename);
                }
            }

            // With nothing marked, the edit box text is returned as the single entry, even when
            // the box is empty.
            if (al.size() == 0) {
                String filename = fileNameEdit.getText().toString();
                if (currentPath.equalsIgnoreCase("/")) {
                    al.add(currentPath + filename);
                } else {
                    al.add(currentPath + "/" + filename);
                }
            }
            returnFileNames(al);
        }
    }

    /**
     * Sets titles, button text and which layout shows for the mode. It reads customTitle and
     * fileFilter, so onCreate must fill both with non-null values before calling it.
     */
    public void updateViewsForMode(int mode) {
        if (hideLocationSpinner) {
            storageSpinner.setVisibility(View.GONE);
        }

        String ext = StringUtil.getExtension(defFileOrPath);
        String[] filter_ext = fileFilter.split(",");
        // When the first entry is "*.*" the button shows only that; otherwise it shows the entries
        // joined with commas, so "txt,csv" reads "txt,csv".
        if (filter_ext[0].compareToIgnoreCase("*.*") == 0) {
            filterButton.setText("*.*");
        } else {
            String txt = "";
            for (int i = 0; i < filter_ext.length; i++) {
                if (i != 0)
                    txt += ",";
                txt += filter_ext[i];
            }
            filterButton.setText(txt);
        }

        LinearLayout browseLayout = (LinearLayout) findViewById(ViewIds.browseLayout);
        LinearLayout defaultLayout = (LinearLayout) findViewById(ViewIds.defaultLayout);
        switch (mode) {
            // modeOpen, modeFolder and any unknown value end up here: the name box and confirm
            // button are hidden and multi-file selection is enabled.
            default:
                setTitle(StringIds.titleOpen);
                filterLabel.setVisibility(View.GONE);
                fileNameEdit.setVisibility(View.GONE);
                confirmButton.setVisibility(View.GONE);
                filterButton.setVisibility(View.GONE);

                browseLayout.setVisibility(View.GONE);
                defaultLayout.setVisibility(View.VISIBLE);

                multiFileMode = true;
                break;
            case modeSave:
                browseLayout.setVisibility(View.VISIBLE);
                defaultLayout.setVisibility(View.GONE);

                if (customTitle.length() == 0) {
                    setTitle(StringIds.saveFile);
                } else {
                    setTitle(customTitle);
                }
                confirmButton.setText(getString(StringIds.saveFile));
                break;
            case modeMultiple:
                browseLayout.setVisibility(View.VISIBLE);
                defaultLayout.setVisibility(View.GONE);

                if (customTitle.length() == 0) {
                    setTitle(StringIds.selectFolder);
                } else {
                    setTitle(customTitle);
                }
                confirmButton.setText(getString(StringIds.selectFolder));
                // The name box is disabled in this mode, so a name can only come from tapping a
                // file in the list.
                fileNameEdit.setEnabled(false);
                break;
        }
    }

    //handle the BACK key
    public void handleBack() {
        // A first back press only clears the marks; when nothing is marked it returns an empty
        // FILENAME with RESULT_OK and closes.
        if (selectMode) {
            selectMode = false;
            Filedata.selectAll(fileItems, false);
            fileAdapter.notifyDataSetChanged();
            updateTitleCount();
        } else {
            Intent intent = new Intent();
            intent.putExtra("FILENAME", "");
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Reads jsonData, so jsonData must be assigned before this is called, as onCreate does.
     */
    public void bindViews() {
        this.sortSpinner = findViewById(ViewIds.sortSpinner);
        this.fileListView = findViewById(ViewIds.fileListView);
        this.ascendToggle = findViewById(ViewIds.ascendToggle);
        this.filterLabel = findViewById(ViewIds.filterLabel);
        this.fileNameEdit = findViewById(ViewIds.fileNameEdit);
        this.confirmButton = findViewById(ViewIds.confirmButton);
        this.filterButton = findViewById(ViewIds.filterButton);
        this.storageSpinner = findViewById(ViewIds.storageSpinner);
        this.pathView = findViewById(ViewIds.pathView);
        this.sortButton = findViewById(ViewIds.sortButton);
        this.parentButton = findViewById(ViewIds.parentButton);

        if (!jsonData.adsEnabled) { //hide the banner
            LinearLayout ll = findViewById(ViewIds.bannerLayout);
            ll.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the extra this activity's result uses for a single path; returnPath below sets the same
     * extra.
     */
    public void returnFileName(String filename) {
        Intent intent = new Intent();
        intent.putExtra("FILENAME", filename);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Multi-file results use the FILENAME_SEL key rather than FILENAME, so the caller has to read
     * the key that matches the mode it asked for.
     */
    public void returnFileNames(ArrayList<String> filenames) {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("FILENAME_SEL", filenames);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void returnPath(String filename) {
        Intent intent = new Intent();
        intent.putExtra("FILENAME", filename);
        setResult(RESULT_OK, intent);
        finish();
    }

    //update direction icon
    public void updateSortIcon() {
        ImageButton ascendIcon = findViewById(ViewIds.ascendIcon);
        ascendIcon.setImageResource(ascendToggle.isChecked() ? FileIcons.iconAscending : FileIcons.iconDescending);
    }

    //sort by type ascending or descending
    public void sortByType(boolean bAscend) {
        // All four sort helpers reorder fileItems in place with a comparator from Filedata; the
        // list view only shows the new order after the adapter is notified.
        if (bAscend) {  //ascend
            Collections.sort(fileItems, new Filedata.SortByTypeAscending_Comparator());
        } else {
            Collections.sort(fileItems, new Filedata.SortByTypeDescending_Comparator());
        }
    }

    //sort by name ascending or descending
    public void sortByName(boolean bAscend) {
        if (bAscend) {  //ascend
            Collections.sort(fileItems, new Filedata.SortByNameAscending_Comparator());
        } else {
            Collections.sort(fileItems, new Filedata.SortByNameDescending_Comparator());
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();

        // Only the key-down of BACK is taken over, and it is consumed so the activity is not
        // closed by the system as well; all other events go on to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (action == KeyEvent.ACTION_DOWN) {
                    handleBack();
                    return true;
                }
                break;
        }
        return super.dispatchKeyEvent(event);
    }

    //sort by file size ascending or descending
    public void sortBySize(boolean bAscend) {
        if (bAscend) {  //ascend
            Collections.sort(fileItems, new Filedata.SortBySizeAscending_Comparator());
        } else {
            Collections.sort(fileItems, new Filedata.SortBySizeDescending_Comparator());
        }
    }

    //sort by last modify date ascending or descending
    public void sortByDate(boolean bAscend) {
        if (bAscend) {  //ascend
            Collections.sort(fileItems, new Filedata.SortByDateAscending_Comparator());
        } else {
            Collections.sort(fileItems, new Filedata.SortByDateDescending_Comparator());
        }
    }

    //replace items at idx with new Filedata
    public void replaceItem(int idx, Filedata fi_new) {
        int max_size = fileItems.size();
        if (idx >= 0 && idx < max_size) {
            fileItems.set(idx, fi_new);
        }
    }

    /**
     * Does nothing unless multi-file selection is on and the mode is modeMultiple or modeOpen,
     * which matches when onPrepareOptionsMenu offers the select-all items.
     */
    public void selectAll(boolean bSelect) {
        if (!multiFileMode)
            return;

        if ((selectionMode == modeMultiple) || (selectionMode == modeOpen)) {
            Filedata.selectAll(fileItems, bSelect);
            fileAdapter.notifyDataSetChanged();
            // Set before updateTitleCount, which clears it again when the list has nothing to
            // mark, for example an empty folder.
            selectMode = bSelect;
            updateTitleCount();
        }
    }

    //delete selected file in the list
    public void deleteSelected() {
        Log.d(logTag, "delete_selected_file_handler: m_path =" + currentPath);

        if (Filedata.countSelected(fileItems) == 0)
            return;

        // Walks backwards so that remove(i) only shifts items that have already been visited.
        // Folders are skipped and left in place, and a file whose delete fails stays in the list;
        // cancelSelection then clears every mark.
        for (int i = fileItems.size() - 1; i >= 0; i--) {
            if (fileItems.get(i).selected) {
                File file = new File(currentPath, fileItems.get(i).strFilename);
                if (file.isDirectory())
                    continue;       //skip folder
                boolean res = file.delete();
                Log.d(logTag, "delete_all_handler: file=" + fileItems.get(i).strFilename + " -> " + ((res) ? "OK" : "Fail"));
                if (res)
                    fileItems.remove(i);
            }
        }
        fileAdapter.notifyDataSetChanged();
        cancelSelection();
    }

    public void cancelSelection() {
        if (selectMode) {
            selectMode = false;
            Filedata.selectAll(fileItems, false); //clear previous selection
            fileAdapter.notifyDataSetChanged();
            updateTitleCount();
        }
    }

    /**
     * Returns null for an index outside the list, not an exception.
     */
    public Filedata getItem(int index) {
        int max_size = fileItems.size();
        if ((index < 0) || (index >= max_size)) {
            return null;
        } else {
            return fileItems.get(index);
        }
    }

    /**
     * With an empty rootFolder this is the external storage root; otherwise the subfolder under
     * it.
     */
    public String getRootPath() {
        if (rootFolder.length() == 0) {
            return Environment.getExternalStorageDirectory().toString();
        } else {
            return Environment.getExternalStorageDirectory().toString() + "/" + rootFolder;
        }
    }

    /**
     * Used by onCreate when the caller sends no TITLE extra, so it needs selectionMode to be read
     * first.
     */
    public String defaultTitle() {
        if (selectionMode == modeMultiple) {
            return getString(StringIds.selectFolder);
        } else if (selectionMode == modeSave) {
            return getString(StringIds.saveFile);
        }
        return getString(StringIds.titleOpen);
    }

    /**
     * A folder tap opens that folder, unless files are being marked, when it is ignored. A file
     * tap toggles its mark in selection mode, opens it in modeOpen, or otherwise copies its name
     * into the edit box.
     */
    public void onItemClicked(int position) { //open subfolder
        Log.v("Listview", "select " + position);
        Filedata fi;
        fi = getItem(position);

        if (fi.bFolder) {
            if (selectMode)
                return;
            // Same join rule as elsewhere: no extra slash after "/".
            if (!currentPath.equalsIgnoreCase("/")) {
                currentPath = currentPath + "/" + fi.strFilename;
            } else {
                currentPath = currentPath + fi.strFilename;
            }
            pathView.setText(currentPath);

            ArrayList<String> exclude_strs = new ArrayList<String>();
            exclude_strs.add(configFileName); //exclude config file
            CSDCard.getFileList(currentPath, fileFilter, exclude_strs, fileItems);
            OnAscendToggleBtn_Click(null);
        } else { //is file
            if (selectMode) { //invert selection
                // XOR with true flips the mark. Only this row is recolored, so the adapter does
                // not need to rebuild the whole list.
                fi.selected ^= true;
                fileItems.set(position, fi);
                updateRowColor(position);
                updateTitleCount();
            } else {
                if (selectionMode == modeOpen) {  //open file directly
                    String filename = "";
                    if (!currentPath.equalsIgnoreCase("/")) {
                        filename = currentPath + "/" + fi.strFilename;
                    } else {
                        filename = currentPath + fi.strFilename;
                    }
                    openFile(context, filename);
                } else { //put the name into the edit box
                    fileNameEdit.setText(fi.strFilename);
                }
            }
        }
    }

    /**
     * Starts selection mode by marking the pressed file; folders can't be marked, and the call is
     * ignored in modes that don't allow multi-file selection.
     */
    public void onItemLongClicked(int position) { //select the pressed file
        if (!multiFileMode)
            return;

        if ((selectionMode == modeMultiple) || (selectionMode == modeOpen)) {
            //change item to selection mode
            Filedata fi = fileItems.get(position);

            if (!fi.bFolder) { //not folder, select it
                fi.selected = true;
                fileItems.set(position, fi);
                selectMode = true;
                updateRowColor(position);
                updateTitleCount();
            }
        }
    }

    //comfirm to delete selected files
    public void confirmDelete() {
        if (Filedata.countSelected(fileItems) == 0)
            return;

        String msg;
        StringBuilder str_files = new StringBuilder();
        for (int i = 0; i < fileItems.size(); i++) {
            Filedata fi = fileItems.get(i);
            if (fi.bFolder)
                continue;
            if (fi.selected) {
                str_files.append(fi.strFilename + "\n");
            }
        }
        msg = getString(StringIds.messageDelete);
        msg = msg + "\r\n\r\n" + str_files + "\r\n";

        IconMessageDialog confirmDialog = new IconMessageDialog();
        confirmDialog.init(context, this, getString(StringIds.labelDelete), msg, getString(StringIds.buttonDelete), getString(StringIds.buttonNo), FileIcons.dialogIcon);
        confirmDialog.show();
        // The listener is set after show(); it is only used when the user answers, so this order
        // still gets the answer.
        confirmDialog.setListener(new DialogListener() {
            @Override
            public void onResult(String filename, int res) {
                if (res == IconMessageDialog.resultOk) {
                    deleteSelected();
                }
            }
        });
    }

    //confirm to rename selected file
    public void confirmRename() {
        // Works only when exactly one item is marked. The old name and index are saved here so the
        // dialog callback renames that item even if it runs later.
        if (Filedata.countSelected(fileItems) != 1)    //rename function is supported only when one file is selected
            return;

        String name = Filedata.getSelectedName(fileItems);
        final int index = Filedata.getSelectedIndex(fileItems);

        final StringInputDialog dialog = new StringInputDialog();
        dialog.setup(context, this, getString(StringIds.labelRename), name);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String filename, int res) {
                if (res == StringInputDialog.okCode) {
                    renameFile(name, dialog.getText(), index);
                }
            }
        });
    }

    //Use fileprovider to open file
    public void openFile(Context context, String filename) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri contentUri = FileProvider.getUriForFile(context, "com.norritec.eecalculatorpro.myfileprovider", new File(filename));

        // Takes the text after the last dot, in lower case; a name with no dot gives the whole
        // name. An extension MimeTypeMap doesn't know leaves mimeType null.
        String ext = filename.substring(filename.lastIndexOf(".") + 1).toLowerCase();

        MimeTypeMap mime = MimeTypeMap.getSingleton();
        String mimeType = mime.getMimeTypeFromExtension(ext);

        intent.setDataAndType(contentUri, mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, contentUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "Open file using"));
    }

    //rename file, 0: success, -2: name exists
    public void renameFile(String old_name, String new_name, int index) {
        if (index == -1)
            return;

        // Per the note above, 0 means success and -2 means the new name already exists; any other
        // value shows the general failure message.
        int res = CSDCard.RenameFile(currentPath + "/" + old_name, currentPath + "/" + new_name);

        Filedata fileItem = fileItems.get(index);
        if (res == 0) {
            fileItem.strFilename = new_name;
            replaceItem(index, fileItem);
            OnAscendToggleBtn_Click(null);
        } else if (res == -2) {
            DialogHelper.showMessageDialog(context, appName, getString(StringIds.messageRenameExists));
        } else {
            DialogHelper.showMessageDialog(context, appName, getString(StringIds.messageRenameFailed));
        }
        cancelSelection();
    }

    /**
     * Gives the browse area one background color for light themes and another for dark themes.
     */
    public void updateBackground() {
        LinearLayout browseLayout = (LinearLayout) findViewById(ViewIds.browseLayout);
        if (!ThemeUtil.isDarkTheme(this)) {
            browseLayout.setBackgroundColor(0xffffffdb);
        } else {
            browseLayout.setBackgroundColor(0xff7f7f6d);
        }
    }

    /**
     * getChildAt counts only rows on screen, so the list position is shifted by the first visible
     * position; with row 10 at the top, position 12 is child 2. A row that is off screen gives
     * null and is skipped.
     */
    public void updateRowColor(int position) {
        //update each row's color according to selected mode
        int first = fileListView.getFirstVisiblePosition();

        View v = fileListView.getChildAt(position - first);
        if (v == null)
            return;

        Filedata fi = fileItems.get(position);
        if (ThemeUtil.isDarkTheme(this)) {
            if (!fi.selected) {
                v.setBackgroundColor(ContextCompat.getColor(context, ColorIds.rowDarkNormal));
            } else {
                v.setBackgroundColor(ContextCompat.getColor(context, ColorIds.rowDarkSelected));
            }
        } else { //not night mode
            if (!fi.selected) {
                v.setBackgroundColor(ContextCompat.getColor(context, ColorIds.rowLightNormal));
            } else {
                v.setBackgroundColor(ContextCompat.getColor(context, ColorIds.rowLightSelected));
            }
        }
    }

    //update title with number of selected items
    public void updateTitleCount() {
        // A count of zero also ends selection mode, so deselecting the last file puts the normal
        // title back.
        int cnt = Filedata.countSelected(fileItems);
        if (cnt == 0) {
            selectMode = false;
        }

        if (selectMode) {
            // In selection mode the title is just the count, for example "3".
            setTitle(cnt + "");
        } else {
            setTitle(customTitle);
        }
    }

    public void onBanner_click(View v) {
        jsonData.openWebsite(context);
    }

    /**
     * Sets RESULT_CANCELED first so that leaving by any route the code doesn't handle still
     * reports a cancel. Without storage it shows a toast and finishes before any view is bound,
     * which onDestroy checks for.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity);
        setResult(RESULT_CANCELED);  //default result is cancel
        // Locks portrait orientation when the reported Android version is below 7.0.
        if (DeviceUtil.getAndroidVersion(this) < 7.0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        if (!CSDCard.isSDExist()) {
            Toast toast = Toast.makeText(context, StringIds.errorNoStorage, Toast.LENGTH_LONG);
            toast.show();
            Intent intent = new Intent();
            intent.putExtra("FILENAME", "");
            setResult(RESULT_CANCELED, intent);
            finish();
        } else {
            hideLocationSpinner = false;
            Bundle extras = getIntent().getExtras();
            customTitle = extras.getString("TITLE");
            selectionMode = extras.getInt("TYPE");
            fileFilter = extras.getString("FILTER");
            defFileOrPath = extras.getString("DEF_FILE_OR_PATH");
            startFlags = extras.getInt("FLAG");
            // Must come before bindViews, which reads jsonData.adsEnabled.
            jsonData = JsonJLCPCBData_fm.fromBundle(context, extras);
            bindViews();

            boolean bShowUpDir = extras.getBoolean("show_hidden_up_folder");
            // Hidden here whatever the caller asks; HideLocationSpinner, read below, can only hide
            // it again.
            storageSpinner.setVisibility(View.GONE);  //always hidden
            parentButton.setVisibility(bShowUpDir ? View.VISIBLE : View.GONE);

            appIconId = extras.getInt("APP_ICON_ID");

            appName = extras.getString("APP_NAME");
            rootFolder = extras.getString("SDCARD_FOLDER");
            if (appName == null) appName = "";
            if (rootFolder == null) rootFolder = "";

            hideLocationSpinner = extras.getBoolean("HideLocationSpinner");

            multiFileMode = extras.getBoolean("bLoadMultipleFiles");

            // The null checks below must run before updateViewsForMode, which splits fileFilter
            // and reads customTitle.
            if (fileFilter == null)
                fileFilter = "*.*";

            if (defFileOrPath == null) {
                defFileOrPath = "";
                currentPath = "";
            }

            if (customTitle == null) {
                customTitle = defaultTitle();
            }

            updateViewsForMode(selectionMode);

            savedAscend = Pref.Get_SortingOrder(context);
            ascendToggle.setChecked(savedAscend);
            updateSortIcon();

            // Whichever case applies, a start folder that is not a directory is replaced by the
            // external storage path plus "/" plus rootFolder. When rootFolder is empty that path
            // ends in a slash.
            if (defFileOrPath.length() != 0) {
                if (startFlags == 0) {
                    currentPath = StringUtil.getDirectory(defFileOrPath);
                    defFileName = StringUtil.getFileName(defFileOrPath);

                    if (CSDCard.IsDirectory(currentPath) == false) {
                        currentPath = Environment.getExternalStorageDirectory().toString() + "/" + rootFolder;
                    }
                } else {
                    currentPath = defFileOrPath;
                    defFileName = "";

                    if (CSDCard.IsDirectory(currentPath) == false) {
                        currentPath = Environment.getExternalStorageDirectory().toString() + "/" + rootFolder;
                    }
                }
            } else {
                currentPath = Environment.getExternalStorageDirectory().toString() + "/" + rootFolder;
                defFileName = "";
            }
            pathView.setText(currentPath);

            if (defFileName.length() != 0) {
                fileNameEdit.setText(defFileName);
            }

            // The adapter wraps fileItems itself, so later refills of that same list show up after
            // notifyDataSetChanged without setting a new adapter.
            ArrayList<String> exclude_strs = new ArrayList<String>();
            exclude_strs.add(configFileName); //exclude config file
            CSDCard.getFileList(currentPath, fileFilter, exclude_strs, fileItems);

            fileAdapter = new MyFileListAdapter(context, fileItems);
            fileListView.setAdapter(fileAdapter);
            registerForContextMenu(fileListView);
            OnAscendToggleBtn_Click(null);  //re-sort the items, update adapter

            //listview select
            fileListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onItemClicked(position);
                }
            });

            fileListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    onItemLongClicked(position);
                    return true;
                }
            });

            // Restores the saved column. Besides re-sorting, the listener below sets the sort
            // button icon, which nothing else changes.
            savedSortIndex = Pref.Get_SortingPref(context);
            sortSpinner.setSelection(savedSortIndex);
            sortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    Log.v("start selected", String.valueOf(position));

                    boolean is_ascend = ascendToggle.isChecked();
                    switch (position) {
                        case 0:
                            sortByName(is_ascend);
                            sortButton.setImageResource(FileIcons.iconSortName);
                            break;
                        case 1:
                            sortByDate(is_ascend);
                            sortButton.setImageResource(FileIcons.iconSortDate);
                            break;
                        case 2:
                            sortBySize(is_ascend);
                            sortButton.setImageResource(FileIcons.iconSortSize);
                            break;
                        case 3:
                            sortByType(is_ascend);
                            sortButton.setImageResource(FileIcons.iconSortType);
                            break;
                    }
                    fileAdapter.notifyDataSetChanged();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            parentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When getParentPath gives back the same path, the top has been reached and
                    // nothing changes.
                    String path = StringUtil.getParentPath(currentPath);
                    if (path.equalsIgnoreCase(currentPath)) {
                        return;  //already at the top
                    }
                    currentPath = path;
                    pathView.setText(path);
                    // Resets the location spinner to entry 0, which its listener ignores, so a new
                    // choice there counts as a change.
                    storageSpinner.setSelection(0);

                    ArrayList<String> ex_patterns = new ArrayList<String>();
                    ex_patterns.add(configFileName); //exclude config_file
                    CSDCard.getFileList(currentPath, fileFilter, ex_patterns, fileItems);
                    OnAscendToggleBtn_Click(null);
                }
            });

            //(1) root folder, (2) storage root, (3) Download
            storageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Entry 0 stands for the current location and does nothing; 1 goes to
                    // getRootPath, 2 to the external storage root, and any later entry to the
                    // public Downloads folder.
                    if (position == 0) {
                        return;
                    }
                    if (position == 1) {
                        currentPath = getRootPath();
                    } else if (position == 2) {
                        File file = new File(Environment.getExternalStorageDirectory().toString());
                        currentPath = file.toString();

                    } else {
                        String strDownload = Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
                        currentPath = strDownload;
                    }
                    pathView.setText(currentPath);

                    ArrayList<String> ex_patterns = new ArrayList<String>();
                    ex_patterns.add(configFileName); //exclude config_file
                    CSDCard.getFileList(currentPath, fileFilter, ex_patterns, fileItems);
                    OnAscendToggleBtn_Click(null);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            sortButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the icon opens the sort spinner's dropdown, so the column can be
                    // changed from the icon.
                    sortSpinner.performClick();
                }
            });

            updateBackground();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // sortSpinner is null when onCreate finished early for lack of storage, and the other
        // views are null as well.
        if (sortSpinner == null) {
            return;  //views were never bound
        }
        //save current sort order
        int idx = sortSpinner.getSelectedItemPosition();
        if (idx != savedSortIndex) {
            Pref.Set_SortingPref(context, idx);
        }

        boolean ascend = ascendToggle.isChecked();
        if (ascend != savedAscend) {
            Pref.Set_SortingOrder(context, ascend);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        int id = item.getItemId();
        // The ids are the ones onPrepareOptionsMenu gives its items: 1 select all, 2 deselect all,
        // 3 rename, 4 delete.
        switch (id) {
            case 1:
                selectAll(true);
                break;
            case 2:
                selectAll(false);
                break;
            case 3:
                confirmRename();
                break;
            case 4:
                confirmDelete();
                break;
        }
        return false;
    }

    /**
     * Builds the menu again each time it opens, so the items follow the current mode and marks.
     * Rename is offered only when exactly one item is marked; delete is offered whenever selection
     * mode is on.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        int cnt;
        menu.clear();
        if (selectionMode == modeOpen) {
            menu.add(Menu.NONE, 1, Menu.NONE, StringIds.menuSelectAll);
            menu.add(Menu.NONE, 2, Menu.NONE, StringIds.menuDeselectAll);
        }

        if ((selectionMode == modeMultiple) && multiFileMode) {
            menu.add(Menu.NONE, 1, Menu.NONE, StringIds.menuSelectAll);
            menu.add(Menu.NONE, 2, Menu.NONE, StringIds.menuDeselectAll);
        }

        cnt = Filedata.countSelected(fileItems);
        if (selectMode) {
            //rename only when a single item is selected
            if (cnt == 1) {
                menu.add(Menu.NONE, 3, Menu.NONE, StringIds.labelRename);
                menu.add(Menu.NONE, 4, Menu.NONE, StringIds.labelDelete);
            } else {
                menu.add(Menu.NONE, 4, Menu.NONE, StringIds.labelDelete);
            }
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onClick(View v) {

    }
}

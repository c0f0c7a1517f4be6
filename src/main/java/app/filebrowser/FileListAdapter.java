/*
 * Shows FileItem entries as rows with an icon, a name, an info line and a checkbox. getView
 * recycles rows through a ViewHolder tag, writes the row position into the checkbox tag and
 * attaches one shared listener. When a checkbox is clicked, onCheckChanged reads that position
 * back, stores the checked state on the matching FileItem and redraws the list. Files ending in
 * jpg or png get their icon from the ThumbnailLoader built in the constructor, other files get a
 * fixed icon chosen by extension, and folders get a folder icon.
 */
package app.filebrowser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.fm_saf.FileItem;

import filemanager.FileIcons;
import filemanager.LayoutIds;
import filemanager.ViewIds;
import thumbnail.ThumbnailLoader;

import java.util.ArrayList;

public class FileListAdapter extends BaseAdapter {

    ArrayList<FileItem> files;
    private LayoutInflater inflater;     //由系統服務或其他類別的getLayoutInflater 取得Inflater 物件

    public ThumbnailLoader thumbnails; //thumbnail
    Context context;
    /**
     * One listener instance is shared by every row; it tells rows apart only by the position
     * stored in the clicked checkbox's tag.
     */
    View.OnClickListener click_item = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onCheckChanged(v);
        }
    };

    public FileListAdapter(Context context, ArrayList<FileItem> data) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.files = data;
        thumbnails = new ThumbnailLoader(context, true);
    }

    /**
     * Only swaps the list reference; the list view is not redrawn until notifyDataSetChanged is
     * called.
     */
    public void setFiles(ArrayList<FileItem> files) {
        this.files = files;
    }

    public void onCheckChanged(View v) {
        CheckBox cb = (CheckBox) v;
        // The tag is the Integer position written in getView, and the cast unboxes it.
        int pos = (int) v.getTag();

        FileItem data = files.get(pos);        //get data
        data.setChecked(cb.isChecked());
        // Writes the same object back into its slot.
        files.set(pos, data);
        // Redraws the visible rows so they show the new checked state.
        notifyDataSetChanged();     //notify adapter
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Object getItem(int position) {
        // An out-of-range position returns null instead of throwing.
        int len = files.size();
        if (position < 0 || position >= len) {
            return null;
        } else {
            return files.get(position);
        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(LayoutIds.fileListItem, null);
            holder = new ViewHolder();
            holder.icon = convertView.findViewById(ViewIds.icon);
            holder.name= convertView.findViewById(ViewIds.name);
            holder.info = convertView.findViewById(ViewIds.info);
            holder.check = convertView.findViewById(ViewIds.checkbox);
            convertView.setTag(holder);             //tag , viewholder
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //読み取り
        FileItem data = files.get(position);
        holder.name.setText(data.name);
        // The position tag is rewritten on every bind because a recycled checkbox may have
        // belonged to a different row before.
        holder.check.setTag(position);
        holder.check.setChecked(data.isChecked());
        holder.check.setOnClickListener(click_item);
        holder.check.setVisibility(View.GONE);
        if (data.isFolder) {      //folder
            holder.name.setText(data.name);
            // Folders show their item count and date, for example "12 items , " followed by the
            // date string.
            holder.info.setText(data.itemCount + " items , " +data.getDateString());
            holder.icon.setImageResource(FileIcons.folder);
        } else {
            holder.name.setText(data.name);
            holder.info.setText(data.getSizeString() + " , " + data.getDateString());
            String ext = data.name;
            // lastIndexOf gives -1 when there is no dot, so the +1 keeps the whole name.
            // "track.gpx" becomes "gpx", "a.tar.gz" becomes "gz", and "README" stays "README",
            // which falls through to the generic icon.
            ext = ext.substring(ext.lastIndexOf(".") + 1);
            // The comparison ignores case, so "PHOTO.JPG" also goes to the thumbnail loader, keyed
            // by the item's uri string.
            if (ext.compareToIgnoreCase("jpg")==0 || ext.compareToIgnoreCase("png")==0)
            {
                thumbnails.load(data.uri.toString(),holder.icon);
            }
            else {

                // The tests run in order and the first match wins; any extension not listed gets
                // the generic file icon.
                if (ext.compareToIgnoreCase("CSV") == 0) {
                    holder.icon.setImageResource(FileIcons.csvFile);
                } else if (ext.compareToIgnoreCase("gpx") == 0) {
                    holder.icon.setImageResource(FileIcons.gpxFile);
                } else if (ext.compareToIgnoreCase("kml") == 0) {
                    holder.icon.setImageResource(FileIcons.kmlFile);
                } else if (ext.compareToIgnoreCase("nmea") == 0) {
                    holder.icon.setImageResource(FileIcons.nmeaFile);
                } else if (ext.compareToIgnoreCase("mp3") == 0) {
                    holder.icon.setImageResource(FileIcons.mp3File);
                } else if (ext.compareToIgnoreCase("mp4") == 0) {
                    holder.icon.setImageResource(FileIcons.mp4File);
                } else if (ext.compareToIgnoreCase("pdf") == 0) {
                    holder.icon.setImageResource(FileIcons.pdfFile);
                } else if (ext.compareToIgnoreCase("db") == 0) {
                    holder.icon.setImageResource(FileIcons.dbFile);
                } else if (ext.compareToIgnoreCase("zip") == 0) {
                    holder.icon.setImageResource(FileIcons.zipFile);
                } else if (ext.compareToIgnoreCase("json") == 0) {
                    holder.icon.setImageResource(FileIcons.jsonFile);
                } else if (ext.compareToIgnoreCase("tsv") == 0) {
                    holder.icon.setImageResource(FileIcons.tsvFile);
                } else if (ext.compareToIgnoreCase("jpg") == 0) {
                    holder.icon.setImageResource(FileIcons.imageFile);
                } else if (ext.compareToIgnoreCase("jpeg") == 0) {
                    holder.icon.setImageResource(FileIcons.imageFile);
                } else if (ext.compareToIgnoreCase("png") == 0) {
                    holder.icon.setImageResource(FileIcons.imageFile);
                } else if (ext.compareToIgnoreCase("txt") == 0) {
                    holder.icon.setImageResource(FileIcons.txtFile);
                } else {
                    holder.icon.setImageResource(FileIcons.genericFile);
                }
            }
        }       //file

        return convertView;
    }


    static class ViewHolder {
        ImageView icon;
        TextView name;
        TextView info;
        CheckBox check;
    }

}

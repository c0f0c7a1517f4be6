/*
 * Feeds a ListView with rows built from a list of Filedata, showing the name, a size or item count
 * with the date, and an icon chosen by extension. The adapter keeps the caller's list object
 * itself. Remove and Delete_Filedata therefore change that same list, and a refill through
 * CSDCard.getFileList shows on the next redraw. set_path must name the folder the rows belong to,
 * because getView joins it with each name to load previews of jpg and png files through
 * ImageLoader. Two further helpers look up image thumbnails in MediaStore.
 */
package com.norritec.fm;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;
import com.norritec.imageLoader.ImageLoader;

import java.util.ArrayList;

public class MyFileListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	ArrayList<Filedata> FileListArray;
	public ImageLoader imageLoader;
	Context context;
	
	/**
	 * Folder of the listed rows; with the default "", a picture row loads "/name".
	 */
	String mPath="";
	/**
	 * Holds the three child views on each row view, so recycled rows skip findViewById.
	 */
	static class ViewHolder {
		TextView tv_filename;
		TextView tv_filedate;
		ImageView iv_fileicon;
	}

	public MyFileListAdapter(Context context,ArrayList<Filedata> FileListArray) {
		mInflater = LayoutInflater.from(context);
		this.context=context;
		this.FileListArray = FileListArray;
		imageLoader=new ImageLoader(context);
	}

	@Override
	public int getCount() {
		return FileListArray.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions out of range return null instead of throwing.
		int s = FileListArray.size();
		if(position>=0 && position < s)
		    return this.FileListArray.get(position);
		else
			return null;
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids shift after a Remove.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means there is no row to recycle, so one is inflated and a new holder
		// attached as its tag; otherwise the holder stored on the recycled view is reused.
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.fm_listfile_detail, null);
			holder = new MyFileListAdapter.ViewHolder();
			holder.tv_filename = (TextView) convertView
					.findViewById(R.id.tv_filename2);
			holder.tv_filedate = (TextView) convertView
					.findViewById(R.id.tv_filedate);
			holder.iv_fileicon = (ImageView) convertView
					.findViewById(R.id.imageView1);
			convertView.setTag(holder);
		} else {
			holder = (MyFileListAdapter.ViewHolder) convertView.getTag();
		}
		Filedata r = getFiledata(position);
		
		// Extension after the last dot, or the whole name when it has no dot, so a file named
		// "pdf" gets the PDF icon.
		String ext = r.strFilename.substring(r.strFilename.lastIndexOf(".") + 1);
		
		if (r.bFolder) {
			holder.tv_filename.setText(r.strFilename);
			// A folder row shows its child count, then the fm_ITEMS string, then the date.
			holder.tv_filedate.setText(r.lItemsCount + " "
					+ context.getString(R.string.fm_ITEMS)
					+ " , " + r.get_date_string());
			holder.iv_fileicon.setImageResource(R.drawable.fm_folder);
		} else {
			holder.tv_filename.setText(r.strFilename);
			holder.tv_filedate.setText(r
					.GetFileSize_String()
					+ " , " + r.get_date_string());
			// jpg and png files, in any case, are drawn from the file itself through ImageLoader;
			// every other extension, jpeg included, gets a fixed icon.
			if(ext.compareToIgnoreCase("jpg")==0 || ext.compareToIgnoreCase("png")==0)
			{
				String strFullPath = mPath + "/" + r.strFilename;
				imageLoader.DisplayImage(strFullPath,  holder.iv_fileicon);
			}
			else {
				if(ext.compareToIgnoreCase("CSV")==0)
				    holder.iv_fileicon.setImageResource(R.drawable.fm_csv);
				else if(ext.compareToIgnoreCase("gpx")==0)
					holder.iv_fileicon.setImageResource(R.drawable.fm_gpx);
				else if(ext.compareToIgnoreCase("kml")==0)
					holder.iv_fileicon.setImageResource(R.drawable.fm_kml);
				else if(ext.compareToIgnoreCase("nmea")==0)
					holder.iv_fileicon.setImageResource(R.drawable.fm_nmea);
				else if(ext.compareToIgnoreCase("mp3")==0)
					holder.iv_fileicon.setImageResource(R.drawable.fm_music);
				else if(ext.compareToIgnoreCase("mp4")==0)
					holder.iv_fileicon.setImageResource(R.drawable.fm_movie);
				else if(ext.compareToIgnoreCase("pdf")==0)
					holder.iv_fileicon.setImageResource(R.drawable.fm_pdf);
				else if(ext.compareToIgnoreCase("db")==0)
					holder.iv_fileicon.setImageResource(R.drawable.fm_db);
				else if(ext.compareToIgnoreCase("zip")==0)
					holder.iv_fileicon.setImageResource(R.drawable.fm_zip);
				else if(ext.compareToIgnoreCase("json")==0)
					holder.iv_fileicon.setImageResource(R.drawable.fm_json);
				else if(ext.compareToIgnoreCase("tsv")==0)
					holder.iv_fileicon.setImageResource(R.drawable.fm_tsv);
				else if(ext.compareToIgnoreCase("jpg")==0)
					holder.iv_fileicon.setImageResource(R.drawable.fm_picture);
				else if(ext.compareToIgnoreCase("jpeg")==0)
					holder.iv_fileicon.setImageResource(R.drawable.fm_picture);
				else if(ext.compareToIgnoreCase("png")==0)
					holder.iv_fileicon.setImageResource(R.drawable.fm_picture);
				else if(ext.compareToIgnoreCase("txt")==0)
					holder.iv_fileicon.setImageResource(R.drawable.fm_txt);
				else
					holder.iv_fileicon.setImageResource(R.drawable.fm_file_unknown);
			}
		}
		return convertView;
	}

	public void Remove(int index)
	{
		Delete_Filedata(index);
	}
	public Filedata getFiledata(int index) {
		int s = FileListArray.size();
		if( index>=0 && index<s)
		   return FileListArray.get(index);
		else
		   return null;
	}

	/**
	 * Indexes outside the list are ignored; as with any BaseAdapter, the list view updates only
	 * after notifyDataSetChanged.
	 */
	public void Delete_Filedata(int index) {
		int s1 = FileListArray.size();
		if( index>=0 && index<s1)
		   FileListArray.remove(index);
	}
	
	public void set_path(String path)
	{
		mPath = path;
	}
	
	/**
	 * Calls loadInBackground directly, so the query runs on the calling thread. It reads the image
	 * ID from the first row and closes that cursor. It then asks MediaStore for that image's mini
	 * thumbnail and returns its file path, or "" when no thumbnail row exists.
	 */
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public String getThumbnailPath(Uri uri) {
		String[] proj = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA };
		CursorLoader cursorLoader = new CursorLoader(context, uri, proj, null, null, null);
		Cursor cursor = cursorLoader.loadInBackground();

		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
		cursor.moveToFirst();

		long imageId = cursor.getLong(column_index);
		cursor.close();

		Cursor cursor2 = MediaStore.Images.Thumbnails.queryMiniThumbnail(context.getContentResolver(), imageId,
				MediaStore.Images.Thumbnails.MINI_KIND, null);
		String result = "";

		if (cursor2 != null && cursor2.getCount() > 0) {
			cursor2.moveToFirst();
			result = cursor2.getString(cursor2.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			cursor2.close();
		} else {
			if (cursor2 != null)
				cursor2.close();
			result = "";
		}
		return result;
	}
	
	/**
	 * Finds the MediaStore image whose DATA column equals path and returns that image's mini
	 * thumbnail. Returns null when no row matches or the query gives no cursor.
	 */
	public Bitmap getThumbnail(String path) throws Exception
    {     
		Bitmap bitmap =null;
        Cursor ca = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 
                new String[] { MediaStore.MediaColumns._ID }, MediaStore.MediaColumns.DATA + "=?",
                new String[] {path}, null);
        if (ca != null && ca.moveToFirst()) {
            int id = ca.getInt(ca.getColumnIndex(MediaStore.MediaColumns._ID));
            // The lookup cursor is closed before the thumbnail call, and the else branch closes an
            // empty one.
            ca.close();

            bitmap = MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(), id, MediaStore.Images.Thumbnails.MINI_KIND, null );
        }
        else if (ca != null)
        {
        	ca.close();
        }

        return bitmap;
    }

}

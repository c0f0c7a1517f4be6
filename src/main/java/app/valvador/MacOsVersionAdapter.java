/*
 * Renders MacOsVersion entries as list rows, holding the caller's list by reference. getView
 * reuses recycled rows through a ViewHolder tag. It writes the name and codename into one text
 * view and the processor text and memory into another, and hides the separate codename and memory
 * views.
 */
package app.valvador;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

public class MacOsVersionAdapter extends BaseAdapter {
    ArrayList<MacOsVersion> versions;
    private LayoutInflater inflater;     //由系統服務或其他類別的getLayoutInflater 取得Inflater 物件

    public MacOsVersionAdapter(Context context, ArrayList<MacOsVersion> data) {
        inflater = LayoutInflater.from(context);
        this.versions = data;
    }

    @Override
    public int getCount() {
        return versions.size();
    }

    @Override
    public Object getItem(int position) {
        int len = versions.size();
        // An out-of-range position returns null instead of throwing.
        if (position < 0 || position >= len) {
            return null;
        } else {
            return versions.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_macos_ver, null);        //由listadapter_macos_ver.xml 取得resource
            holder = new ViewHolder();
            holder.name = convertView.findViewById(R.id.tv_name);
            holder.codename = convertView.findViewById(R.id.tv_codename);
            holder.processorSupport = convertView.findViewById(R.id.tv_processorSupport);
            holder.ram = convertView.findViewById(R.id.tv_RAMrequirment);
            convertView.setTag(holder);             //tag , viewholder
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MacOsVersion data = versions.get(i);
        // The name and codename are combined into one line, for example "Mac OS X 10.0 (Cheetah)".
        holder.name.setText(data.name + " (" + data.codename + ")");
        // Hidden on every bind because the codename already appears in the name line; setting it
        // each time also covers recycled rows.
        holder.codename.setVisibility(View.GONE);
        // The processor text and memory are joined into one line, for example "32-bit PowerPC
        // ,128MB". When both are empty the line reads " ,".
        holder.processorSupport.setText(data.processorSupport + " ," + data.ram);
        // Hidden for the same reason as the codename view, since the memory value is already shown
        // in the processor line.
        holder.ram.setVisibility(View.GONE);
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView codename;
        TextView processorSupport;
        TextView ram;
    }


}

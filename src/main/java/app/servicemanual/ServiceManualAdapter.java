package app.servicemanual;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import java.util.List;

/**
 * Rows show the section header (when the item starts one), the title and a web icon whose tag is
 * the row position, which the screen's onWebIconClick reads.
 */
public class ServiceManualAdapter extends ArrayAdapter<ManualItem> {
    public ServiceManualAdapter(Context context, List<ManualItem> items) {
        super(context, R.layout.listadapter_service_manual, R.id.title, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = super.getView(position, convertView, parent);
        ManualItem item = getItem(position);
        ((TextView) v.findViewById(R.id.title)).setText(item.title);
        ((TextView) v.findViewById(R.id.tv_sectionname)).setText(item.sectionName);
        v.findViewById(R.id.ll_section).setVisibility(item.sectionName.length() == 0 ? View.GONE : View.VISIBLE);
        v.findViewById(R.id.iv_web).setTag(position);
        return v;
    }
}

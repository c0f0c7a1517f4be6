/*
 * Shows a list of resource entries. Each row has a title and an icon, plus optional markers for
 * preview, pro, ultra and new, and an update icon, each driven by a boolean field on ResourceItem.
 * setResources swaps in a new list, and every call reads the current list directly. Rows are
 * recycled through a holder kept in the view tag, and each getView call sets the visibility of
 * every marker, so nothing carries over from the item a recycled row showed before.
 */
package app.resource;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.act_resource.ResourceItem;
import com.norritec.eecalculatorpro.R;

import java.util.List;

public class ResourceAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    List<ResourceItem> resources;

    public ResourceAdapter(Context context, List<ResourceItem> res) {
        inflater = LayoutInflater.from(context);
        resources = res;
    }

    /**
     * Only the reference is replaced here, and notifyDataSetChanged is not called, so the list
     * view redraws with the new list only when something else triggers it.
     */
    public void setResources(List<ResourceItem> res) {
        resources = res;
    }


    @Override
    public int getCount() {
        return resources.size();
    }


    @Override
    public Object getItem(int i) {
        int l = resources.size();
        ResourceItem itemData = null;
        if (i >= 0 && i < l) {
            itemData = resources.get(i);
        }

        return itemData;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    // view holder
    static class ResourceViewHolder {
        TextView titleText;
        ImageView iconImage;
        TextView previewText;
        TextView proText;
        TextView newText;
        ImageView updateIcon;
        TextView ultraText;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v = view;
        ResourceViewHolder vh = null;

        if (v == null) {
            v = inflater.inflate(R.layout.listadapter_resource, null);
            vh = new ResourceViewHolder();
            vh.titleText = v.findViewById(R.id.title);
            vh.iconImage = v.findViewById(R.id.imageView1);
            vh.previewText = v.findViewById(R.id.tv_preview);
            //pro label
            vh.proText = v.findViewById(R.id.tv_pro);

            vh.newText = v.findViewById(R.id.tv_new);
            vh.updateIcon = v.findViewById(R.id.iv_update);
            vh.proText = v.findViewById(R.id.tv_pro);
            vh.ultraText = v.findViewById(R.id.tv_ultra);
            v.setTag(vh);
        } else {
            vh = (ResourceViewHolder) v.getTag();
        }

        // Unlike getItem, this lookup has no range check, so the position must lie within the
        // current list size.
        ResourceItem ele = resources.get(i);
        vh.titleText.setText(ele.title);
        // iconId is passed as a drawable resource id, so it must name an existing resource.
        vh.iconImage.setImageResource(ele.iconId);

        //show PREVIEW
        if (ele.isPreview == true) {
            vh.previewText.setVisibility(View.VISIBLE);
        } else {
            vh.previewText.setVisibility(View.GONE);
        }


        if (ele.isPro == true) {
            vh.proText.setVisibility(View.VISIBLE);
        } else {
            vh.proText.setVisibility(View.GONE);
        }
        if (ele.isUltra == true) {
            vh.ultraText.setVisibility(View.VISIBLE);
        } else {
            vh.ultraText.setVisibility(View.GONE);
        }
        if (ele.isNew == true) {
            vh.newText.setVisibility(View.VISIBLE);
        } else {
            vh.newText.setVisibility(View.GONE);
        }
        if (ele.hasUpdate == true) {
            vh.updateIcon.setVisibility(View.VISIBLE);
        } else {
            vh.updateIcon.setVisibility(View.GONE);
        }
        return v;
    }
}

/*
 * Feeds a list of TwoPortParams to an Android list view, one row per network, showing its name and
 * its matrix rendered by ComplexFormat. Rows follow the view-holder pattern: a new row is inflated
 * once, its two TextViews are cached in the view's tag, and recycled rows reuse them. The adapter
 * keeps the caller's list by reference, so edits to that list show on the next refresh.
 */
package app.network.twoport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

import algebra2.ComplexFormat;

public class NetworkListAdapter extends BaseAdapter {
   Context context;
   ArrayList<TwoPortParams> networks;
   private LayoutInflater inflater;

   public NetworkListAdapter(Context ctx, ArrayList<TwoPortParams> list) {
      this.inflater = LayoutInflater.from(ctx);
      this.networks = list;
      this.context = ctx;
   }

   @Override
   public int getCount() {
      return this.networks.size();
   }

   @Override
   public Object getItem(int position) {
      return this.networks.get(position);
   }

   @Override
   public long getItemId(int position) {
      // Ids are just positions, so they shift when the list changes.
      return (long)position;
   }

   @Override
   public View getView(int position, View view, ViewGroup parent) {
      NetworkListAdapter.ViewHolder holder;
      if (view == null) {
         View itemView = this.inflater.inflate(R.layout.listadapter_two_port_network, (ViewGroup)null);
         NetworkListAdapter.ViewHolder newHolder = new NetworkListAdapter.ViewHolder();
         newHolder.titleView = (TextView)itemView.findViewById(R.id.tv_title);
         newHolder.infoView = (TextView)itemView.findViewById(R.id.tv_info);
         itemView.setTag(newHolder);
         view = itemView;
         holder = newHolder;
      } else {
         holder = (NetworkListAdapter.ViewHolder)view.getTag();
      }

      TwoPortParams network = this.networks.get(position);
      holder.titleView.setText(network.getName(this.context));
      holder.infoView.setText(ComplexFormat.formatComplexMatrix(network.getArray(), 4, false));
      return view;
   }

   /**
    * Only swaps the reference; the caller must still call notifyDataSetChanged for the view to
    * redraw.
    */
   public void setNetworks(ArrayList<TwoPortParams> list) {
      this.networks = list;
   }

   static class ViewHolder {
      TextView titleView;
      TextView infoView;
   }
}

/*
 * Shows each item of an ImpedanceExpression as one numbered RecyclerView row with delete and edit
 * icons. The adapter reads the expression's item list directly on every count and bind, so after a
 * notify the rows reflect the list's current contents. Each row's icons are tagged with the row
 * position, so a click on them can be mapped back to its item.
 */
package com.norritec.act_calculator.act_rlc_impedance.imped_calculator;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.complex.ImpedanceHolder;
import com.norritec.eecalculatorpro.R;

public class ExpressionAdapter extends RecyclerView.Adapter<ExpressionAdapter.ExpressionViewHolder> {

    Context context;
    final String tag = "EECAL";
    ImpedanceExpression expression;


    public ExpressionAdapter(Context context, ImpedanceExpression expression) {

        this.context = context;
        this.expression = expression;
    }

    @Override
    public int getItemCount() {
        // Counts operators and brackets as well as components, because each list entry gets its
        // own row.
        return expression.items.size();
    }

    @Override
    public void onBindViewHolder(ExpressionAdapter.ExpressionViewHolder holder, int position) {
        Log.d(tag, "onBindViewHolder: pos=" + position);
        Object object = expression.items.get(position);
        // Tags are set on every bind because a recycled holder may be reused at a different
        // position.
        holder.deleteButton.setTag(position);
        holder.editButton.setTag(position);
        holder.bind(object, position);
    }

    @Override
    public ExpressionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d(tag, "onCreateViewHolder: ");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listadapter_rlc_impedance2, parent, false);
        ExpressionViewHolder vh = new ExpressionViewHolder(view);

        return vh;
    }

    /**
     * Swapping the expression does not redraw the list by itself; RecyclerView only rebinds after
     * a notify call.
     */
    public void setExpression(ImpedanceExpression expression) {
        this.expression = expression;
    }


    class ExpressionViewHolder extends RecyclerView.ViewHolder {
        TextView numberText;
        TextView titleText;
        ImageView deleteButton;
        ImageView editButton;
        View view;

        public ExpressionViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            numberText = itemView.findViewById(R.id.tv_num);
            titleText = itemView.findViewById(R.id.tv_title);
            deleteButton = itemView.findViewById(R.id.iv_del);
            editButton = itemView.findViewById(R.id.iv_edit);
        }

        /**
         * A String item (operator or bracket) is shown as it is, an ImpedanceHolder by its
         * formatted value, and anything else as a blank title. Numbering is 1-based, so position 0
         * shows "1.".
         */
        public void bind(Object object, int positon) {
            String title = "";
            if (object instanceof String) title = (String) object;
            if (object instanceof ImpedanceHolder) {
                ImpedanceHolder impedanceHolder = (ImpedanceHolder) object;
                title = impedanceHolder.get_impedance_string();
            }


            numberText.setText((positon + 1) + ".");
            titleText.setText(title);
        }


    }
}

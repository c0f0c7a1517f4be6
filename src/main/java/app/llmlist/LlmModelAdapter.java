/*
 * Backs a list widget with LlmEntry rows. Count and items come straight from the caller's list,
 * and each row is the platform's two-line layout holding the entry's title and url.
 */
package app.llmlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.group_ai.llm.LlmEntry;

import java.util.List;

/**
 * Two-line rows: the model's name and the page it opens. Holds the caller's list.
 */
public class LlmModelAdapter extends BaseAdapter {
    LayoutInflater inflater;
    List<LlmEntry> links;

    public LlmModelAdapter(Context context, List<LlmEntry> links) {
        this.inflater = LayoutInflater.from(context);
        this.links = links;
    }

    @Override
    public int getCount() {
        return links.size();
    }

    @Override
    public Object getItem(int i) {
        return links.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id does not follow its entry if the list changes
        // order.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        // Rows handed back for reuse skip inflation, and both text lines are rewritten below, so
        // nothing from a previous entry is left showing.
        if (view == null) {
            view = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        LlmEntry entry = links.get(i);
        ((TextView) view.findViewById(android.R.id.text1)).setText(entry.title);
        ((TextView) view.findViewById(android.R.id.text2)).setText(entry.url);
        return view;
    }
}

/*
 * Shows a single-choice list of a SoftwareCategory's item names in an alert dialog and reports OK
 * or Cancel to a DialogListener. show must run first: it builds the dialog and list and tracks
 * taps into selectedIndex. showDialog then checks and scrolls to that index, adds the buttons and
 * shows the dialog. Button presses pass only a code to the callback, so the chosen item is read
 * through getSelectedIndex.
 */
package app.melvinex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.norritec.eecalculatorpro.R;
import dialog2.DialogListener;

import java.util.ArrayList;

public class MelviNexDialog {
    Activity activity;
    AlertDialog.Builder dialogBuilder;
    Context context;
    View dialogView;
    ArrayList<String> itemNames = new ArrayList<>();

    ListView listView;
    String title;
    int selectedIndex;
    private DialogListener callback;
    public static int positiveCode = 0;
    public static int negativeCode = 1;
 
    public void show(Context context, Activity activity, String title, SoftwareCategory category, int selectedIndex) {
        this.context = context;
        this.activity = activity;
        this.title = title;
        this.selectedIndex = selectedIndex;

        dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(title);
        dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_free_software, null);
        dialogBuilder.setView(dialogView);

        listView = (ListView) dialogView.findViewById(R.id.lv);
        // Names are copied in list order, so a list position equals the index into category.items.
        String[] items = new String[category.items.size()];
        for(int i=0; i<category.items.size(); i++) {
            items[i] = category.items.get(i).name;
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String> (context, android.R.layout.simple_list_item_single_choice, android.R.id.text1, items);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // Each tap updates selectedIndex, so after a button press it holds the last tapped
                // row, or the index given to show if none was tapped.
                setSelectedIndex(pos);
            }
        });
    }


    public void showDialog() {
        scrollToSelected();
        // The builder's listeners are placeholders; both buttons get new click listeners after
        // show, below.
        dialogBuilder.setPositiveButton(context.getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });

        //cancel button
        dialogBuilder.setNegativeButton(context.getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();

            }
        });

        final AlertDialog dialog = dialogBuilder.create();
        // Not cancelable, so back and outside taps don't close it; only the two buttons end it.
        dialog.setCancelable(false);
        dialog.show();

        Button b = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // A listener set on the button after show replaces the builder's one; the dialog is
        // dismissed before the callback, which must be set by then.
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                callback.onSelected("", positiveCode);
            }
        });

        Button b2 = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                callback.onSelected("", negativeCode);
            }
        });
    }


    public void scrollToSelected() {
        // Checks the row so its radio mark matches selectedIndex.
        listView.setItemChecked(selectedIndex, true);
        listView.smoothScrollToPosition(selectedIndex);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setCallback(DialogListener callback) {
        this.callback = callback;
    }


}

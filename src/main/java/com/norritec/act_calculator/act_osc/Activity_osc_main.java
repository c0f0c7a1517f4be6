/*
 * Lists four oscillator calculators and opens the chosen one as a new screen. onCreate fills
 * tabItems through loadItems and passes that same list to a MenuAdapter. Each tap goes through
 * openItem, which sends entries flagged isPro through LicenseCheck and otherwise starts the
 * entry's activity class. An optional sel_pos extra scrolls back to an item id, and
 * onActivityResult turns a returned FILENAME extra into a toast.
 */
package com.norritec.act_calculator.act_osc;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norritec.act_calculator.act_osc.osc_cytanex.Activity_osc_cytanex_tab;
import com.norritec.act_calculator.act_osc.osc_briravia.Activity_osc_briravia_tab;
import com.norritec.act_calculator.act_osc.osc_phase_shift.Activity_osc_phase_shift_tab;
import com.norritec.act_calculator.act_osc.osc_wien.Activity_osc_wien_tab;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.menu.MenuAdapter;
import app.menu.MenuItem2;
import app.util.DeviceUtil;
import app.util.LicenseCheck;
import app.util.ShareUtil;

import dialog2.DialogListener;
import dialog2.IconMessageDialog;

import java.util.ArrayList;

import navigation.AppNavigator;

public class Activity_osc_main extends MyLangCompat {
    Context context = this;
    Myapp app;

    ListView listView;
    /**
     * The adapter uses this list by reference. Positions here are the positions passed to
     * openItem, so the order must match the rows the ListView shows.
     */
    ArrayList<MenuItem2> tabItems = new ArrayList<>();
    MenuAdapter adapter = null;    //custom adapter
    final int requestCode = 1000;

    public void findViews() {
        listView = (ListView) findViewById(R.id.lv_calculator_main);
    }

    public void showToast(String text) {
        ShareUtil.showToast(context, text);
    }

    /**
     * Clearing first stops a repeated call from appending a second copy of the four entries. The
     * order of the add calls fixes each entry's list position.
     */
    public void loadItems() {
        tabItems.clear();
        tabItems.add(new MenuItem2(0,-1,getString(R.string.phase_shift_oscillator), Activity_osc_phase_shift_tab.class));
        tabItems.add(new MenuItem2(1,-1,getString(R.string.wien_bridge_oscillator), Activity_osc_wien_tab.class).markPro());
        tabItems.add(new MenuItem2(2,-1,getString(R.string.cytanex_oscillator), Activity_osc_cytanex_tab.class));
        tabItems.add(new MenuItem2(3,-1,getString(R.string.briravia_oscillator), Activity_osc_briravia_tab.class).markPro());
    }

    /**
     * position indexes tabItems directly, so it must be between 0 and size-1. A pro entry on an
     * install that LicenseCheck reports as not pro shows the dialog instead of navigating. Every
     * other case starts item.activityClass with a plain Intent.
     */
    public void openItem(int position) {
        MenuItem2 item = tabItems.get(position);
        if (item.isPro) {
            if(LicenseCheck.isNotPro(app)) {
                showLiteNotAvailableDialog(item);
            } else {
                startActivity(new Intent(context,item.activityClass));
            }
        } else {
            startActivity(new Intent(context,item.activityClass));
        }
    }

    /**
     * A no-argument Handler posts to the calling thread's looper, so the scroll runs after the
     * delay instead of inside onCreate. Any exception thrown by the scroll is discarded.
     */
    public void scrollToPositionDelayed(long delaymillis, final int position) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    listView.smoothScrollToPosition(position);
                } catch (Exception ignored) {
                }
            }
        }, delaymillis);
    }

    /**
     * A linear search keeps the last index whose itemId equals id and falls back to 0 when nothing
     * matches. If the list held ids 0,1,2,3, id 2 would scroll to position 2 and id 9 to the top,
     * 25 ms later.
     */
    public void scrollToItem(int id) {
        int position = 0;
        for (int i=0;i < tabItems.size();i++) {
            if ( id == tabItems.get(i).itemId) {
                position = i;
            }
        }
        scrollToPositionDelayed((long) 25, position);
    }

    public void showLiteNotAvailableDialog(final MenuItem2 item) {
        IconMessageDialog dialog = new IconMessageDialog();
        // The item's title is placed into the lite_app_not_available format string to build the
        // message.
        dialog.init(context,this, getString(R.string.MESSAGE),String.format(getString(R.string.lite_app_not_available),item.title), getString(R.string.OK), getString(R.string.GOPRO), R.drawable.ic_launcher);
        dialog.show();


        // The OK result does nothing further. The cancel result opens the about screen through
        // AppNavigator.
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String buttontext, int id) {
                if (id == IconMessageDialog.resultOk) {
                } else if (id == IconMessageDialog.resultCancel) {
                    AppNavigator.openAboutScreen(context);
                }
            }
        });
    }


    /**
     * A toast appears only for this activity's request code, a non-empty FILENAME and RESULT_OK.
     * An empty name returns before the result code is checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String filename = data.getStringExtra("FILENAME");
        // A missing extra becomes an empty string, so the length check below never sees null.
        if (filename == null) {
            filename = "";
        }

        if (requestCode == this.requestCode) {
            if ((filename.length() == 0)) {
                return;
            }
            if (resultCode == RESULT_OK) {
                showToast(filename);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_osc_main);
        // Screens under 7 inches, as DeviceUtil measures them, are locked to portrait. Larger
        // screens keep the default orientation.
        if (DeviceUtil.getScreenInches(this)>=7.0) {
            //tablet
        } else {
            //phone
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        app = (Myapp) getApplication();
        setTitle(getString(R.string.oscillator));

        findViews();
        loadItems();


        adapter = new MenuAdapter(this, tabItems);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openItem(position);
            }
        });


        // scroll to last visited item
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // Bundle.getInt returns 0 when sel_pos is absent. An intent with other extras still
            // scrolls, to the item with id 0 or else to the top.
            int id = b.getInt("sel_pos");
            scrollToItem(id);
        }

    }
}

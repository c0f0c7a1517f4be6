/*
 * Fills the screen with rows of promoted apps and swaps their contents on a timer, while a close
 * control stays hidden for a short delay. onCreate reads intent extras, works out how many rows
 * fit the screen height, builds them with addItemView, fills them with refreshItems, then starts a
 * repeating refresh Timer and, if the delay is not zero, a hide Timer. Both timer tasks post their
 * work to the UI thread. Each row's tag holds the list index it shows, which the click listener
 * uses to open that app's link. Back is swallowed, so OnImageClose_Click is the only way out.
 */
package com.norritec.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.promo2.AppPromoList;
import app.promo2.ColorScheme;

import adwall.AppItem;
import com.norritec.eecalculatorpro.R;

import web.UrlOpener;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class Activity_ads_wall extends Activity {
    Context ctx = this;
    final String logtag = "ads";

    LinearLayout container, closeButtonLayout;
    LinearLayout[] itemRows, textColumns;
    ImageView[] images;
    TextView[] titles, descriptions;
    /**
     * Guards the refresh timer so onCreate starts it once and onDestroy cancels it only if it was
     * started.
     */
    boolean initialized = false;
    /**
     * Seconds between row refreshes; onCreate can replace it with the TimerIntervalChange extra.
     */
    int timerIntervalSec = 8;
    /**
     * Seconds the close control stays hidden; zero shows it at once. Comes from the
     * DelayCloseButton extra.
     */
    int delayCloseSec = 4;
    Timer refreshTimer;
    RefreshTask refreshTask;
    Timer hideTimer;
    HideCoverTask hideTask;
    int itemCount;
    AppPromoList packageList;
    ColorScheme colorScheme;
    /**
     * One slot per row. On the first refresh it can hold a preferred package's list index to show;
     * after each refresh it holds the index the row just showed, so the next refresh avoids it. A
     * value of -1 matches no list index.
     */
    int[] preferredIndexes;
    /**
     * List indexes into packageList.items chosen for each row by the latest refresh.
     */
    int[] shownIndexes;
    /**
     * True only from onCreate, when preferred packages were passed, until the first refreshItems
     * finishes.
     */
    boolean preferSaved;
    String[] preferPackages;
    boolean englishOnly = true;
    Animation itemAnimation;


    /**
     * Sets RESULT_OK so the caller can tell a close through this control apart from the
     * RESULT_CANCELED that onCreate sets first.
     */
    public void OnImageClose_Click(View v) {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Adds a 15dp spacer and then one 50dp row to container: a 44dp icon and a column with a bold
     * 18sp title over a 14sp description. container and colorScheme must already be set. The texts
     * start empty and are filled by refreshItems. Child views are not focusable, so the row itself
     * takes the click.
     */
    public void addItemView(int index) {
        LinearLayout ll_top = new LinearLayout(this);
        ll_top.setOrientation(LinearLayout.VERTICAL);
        int h = dpToPx(15);
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h);
        ll_top.setLayoutParams(params);
        container.addView(ll_top);

        itemRows[index] = new LinearLayout(this);
        itemRows[index].setOrientation(LinearLayout.HORIZONTAL);
        ViewGroup.LayoutParams ll_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(50));
        itemRows[index].setLayoutParams(ll_params);
        itemRows[index].setPadding(dpToPx(8), 0, dpToPx(8), 0);
        itemRows[index].setBackgroundColor(Color.TRANSPARENT);
        itemRows[index].setOnClickListener(itemClickListener);

        images[index] = new ImageView(ctx);
        LinearLayout.LayoutParams iv_params = new LinearLayout.LayoutParams(dpToPx(44), dpToPx(44));
        iv_params.gravity = Gravity.CENTER_VERTICAL;
        images[index].setLayoutParams(iv_params);
        itemRows[index].addView(images[index]);
        images[index].setFocusable(false);

        textColumns[index] = new LinearLayout(ctx);
        textColumns[index].setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams ll_params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ll_params2.gravity = Gravity.CENTER_VERTICAL;
        textColumns[index].setLayoutParams(ll_params2);
        textColumns[index].setPadding(dpToPx(8), 0, 0, 0);
        itemRows[index].addView(textColumns[index]);
        textColumns[index].setFocusable(false);

        titles[index] = new TextView(ctx);
        ViewGroup.LayoutParams tv_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titles[index].setLayoutParams(tv_params);
        titles[index].setText("");
        titles[index].setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titles[index].setTypeface(null, Typeface.BOLD);
        textColumns[index].addView(titles[index]);
        titles[index].setTextColor(colorScheme.getTextColor());
        titles[index].setFocusable(false);

        descriptions[index] = new TextView(ctx);
        ViewGroup.LayoutParams tv2_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        descriptions[index].setLayoutParams(tv2_params);
        descriptions[index].setText("");
        descriptions[index].setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textColumns[index].addView(descriptions[index]);
        descriptions[index].setTextColor(colorScheme.getTextColor());
        descriptions[index].setFocusable(false);

        container.addView(itemRows[index]);

    }

    /**
     * Runs on the UI thread through HideCoverTask. The hide timer repeats, so cancelling it here
     * makes the first tick the only one. Nulling the fields keeps onDestroy from cancelling them a
     * second time.
     */
    public void revealCloseButton() {
        closeButtonLayout.setVisibility(View.VISIBLE);
        if (hideTask != null)
            hideTask.cancel();
        if (hideTimer != null)
            hideTimer.cancel();
        hideTask = null;
        hideTimer = null;
    }

    /**
     * Converts density-independent pixels with the screen's metrics, truncating toward zero; for
     * example, at density 2.0, dpToPx(44) gives 88.
     */
    public int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, ctx.getResources().getDisplayMetrics());
    }

    public void bindViews() {
        container = (LinearLayout) findViewById(R.id.ll_items);
        closeButtonLayout = (LinearLayout) findViewById(R.id.ll_close);
    }

    /**
     * Returning true for a back-key press consumes it before the activity sees it, so back cannot
     * close the wall. Every other key goes to the default handling.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Seeds a fresh Random with the current time on each call. The first loop picks an index for
     * every row; the second loop then pushes the items to the views.
     */
    public void refreshItems() {
        int n = packageList.items.size();
        long tick = System.currentTimeMillis();
        Random rnd = new Random(tick);

        for (int i = 0; i < itemCount; i++) {
            if (preferSaved == false) {
                // pick a random item not shown in an earlier row and not shown in this row before
                boolean dup = true;
                do {
                    dup = false;
                    shownIndexes[i] = rnd.nextInt(n);
                    for (int j = 0; j < i; j++) {
                        if (shownIndexes[i] == shownIndexes[j]) {
                            dup = true;
                        }
                    }
                    // Also rejects the index this row showed last time, so every row changes on
                    // every tick. For example, with 3 rows that last showed 4, 7 and 1, row 1
                    // redraws until it gets a value that is neither 7 nor row 0's new pick.
                    if (preferredIndexes[i] == shownIndexes[i]) {
                        dup = true;
                    }
                } while (dup == true);

            } else {
                // On the first pass with preferred packages, the first min(itemCount,
                // preferPackages.length) rows show their resolved positions directly, with no
                // duplicate check. The later rows are chosen at random as above.
                if (i < Math.min(itemCount, preferPackages.length)) {
                    shownIndexes[i] = preferredIndexes[i];
                } else {
                    boolean dup = true;
                    do {
                        dup = false;
                        shownIndexes[i] = rnd.nextInt(n);
                        for (int j = 0; j < i; j++) {
                            if (shownIndexes[i] == shownIndexes[j]) {
                                dup = true;
                            }
                        }
                        if (preferredIndexes[i] == shownIndexes[i]) {
                            dup = true;
                        }
                    } while (dup == true);
                }
            }

            // Storing the shown index makes it the value this row must avoid on the next tick. The
            // tag lets ItemClickListener open the item now on screen.
            preferredIndexes[i] = shownIndexes[i];
            itemRows[i].setTag(shownIndexes[i]);
        }


        for (int i = 0; i < itemCount; i++) {
            AppItem item = packageList.items.get(shownIndexes[i]);
            itemRows[i].setBackgroundColor(colorScheme.getBackgroundColor());
            images[i].setImageResource(item.imageResId);
            titles[i].setText(item.title);
            descriptions[i].setText(item.description);

            images[i].startAnimation(itemAnimation);
            titles[i].startAnimation(itemAnimation);
            descriptions[i].startAnimation(itemAnimation);

        }
        // Preferred packages apply to the first fill only; every timer tick after it picks at
        // random.
        preferSaved = false;
    }

    /**
     * Called by RefreshTask on the UI thread every timerIntervalSec seconds.
     */
    public void onRefreshTick() {
        refreshItems();
    }

    View.OnClickListener itemClickListener = new ItemClickListener();

    /**
     * Reads the list index that refreshItems stored in the row's tag and opens that item's link
     * through UrlOpener. It does nothing if the index is outside the list.
     */
    class ItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            LinearLayout ll = (LinearLayout) view;
            int index = (int) ll.getTag();
            if (index >= 0 && index < packageList.items.size()) {
                AppItem item = packageList.items.get(index);
                UrlOpener.open(ctx, item.link);
            }
        }
    }

    /**
     * TimerTask.run executes on the Timer's background thread, so the view changes are handed to
     * runOnUiThread.
     */
    class RefreshTask extends TimerTask {
        public void run() {
            runOnUiThread(new Runnable() {
                public void run() {
                    onRefreshTick();
                }
            });
        }
    }

    /**
     * Same thread hand-off as RefreshTask, used to reveal the close control.
     */
    class HideCoverTask extends TimerTask {
        public void run() {
            runOnUiThread(new Runnable() {
                public void run() {
                    revealCloseButton();
                }
            });
        }
    }

    /**
     * Case-insensitive scan that does not stop early, so the last matching item wins. Returns -1
     * when no package matches.
     */
    public int indexOfPackage(String str) {
        int result = -1;
        for (int i = 0; i < packageList.items.size(); i++) {
            AppItem item = packageList.items.get(i);
            if (str.equalsIgnoreCase(item.packageName)) {
                result = i;
            }
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads_wall);
        bindViews();
        // The caller gets RESULT_CANCELED unless the user closes through OnImageClose_Click.
        setResult(RESULT_CANCELED);
        Bundle bl = getIntent().getExtras();
        // Without extras, the field defaults stay: 4s close delay, 8s refresh, no preferred
        // packages, englishOnly true.
        if (bl != null) {
            delayCloseSec = bl.getInt("DelayCloseButton", 4);
            timerIntervalSec = bl.getInt("TimerIntervalChange", 8);
            preferPackages = bl.getStringArray("PreferPackageArray");
            englishOnly = bl.getBoolean("PackageEnglishOnly", true);
        }
        packageList = new AppPromoList(englishOnly);
        colorScheme = new ColorScheme(ColorScheme.Theme.LIGHT_GRAY);

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        float density = getResources().getDisplayMetrics().density;
        // Pixels divided by density give the height in dp, matching the dp constants below.
        float dpHeight = metrics.heightPixels / density;
        float dpWidth = metrics.widthPixels / density;
        Log.v(logtag, "screen size=" + metrics.widthPixels + " x  " + metrics.heightPixels + "DP " + dpWidth + " x " + dpHeight);
        float h_top = 32;
        double h_item = 65;

        // number of rows that fit below the top bar
        float h_item_remain_space = dpHeight - h_top;
        // Truncates to whole rows. For example, a 640dp-tall screen gives (640 - 32) / 65 = 9.35,
        // so 9 rows.
        itemCount = ((int) (h_item_remain_space / h_item));

        images = new ImageView[itemCount];
        titles = new TextView[itemCount];
        descriptions = new TextView[itemCount];
        textColumns = new LinearLayout[itemCount];
        itemRows = new LinearLayout[itemCount];
        preferredIndexes = new int[itemCount];
        shownIndexes = new int[itemCount];

        // Without preferred packages, every slot is -1, which matches no index, so the first
        // random pick for a row is never rejected for repeating.
        if (preferPackages == null) {
            for (int i = 0; i < itemCount; i++) {
                preferredIndexes[i] = -1;
            }
            preferSaved = false;
        } else {
            // Resolves each preferred package name to its list position, for as many rows as both
            // arrays cover.
            int cnt = Math.min(itemCount, preferPackages.length);
            for (int i = 0; i < itemCount; i++) {
                if (i < cnt) {
                    int pos = indexOfPackage(preferPackages[i]);
                    if (pos != -1) {
                        preferredIndexes[i] = pos;
                    }
                } else {
                    preferredIndexes[i] = -1;
                }
            }
            preferSaved = true;
        }
        itemAnimation = AnimationUtils.loadAnimation(this, R.anim.ads_item);

        // The rows must exist before refreshItems writes to the views.
        for (int i = 0; i < itemCount; i++) {
            addItemView(i);
        }
        refreshItems();

        if (initialized == false) {
            initialized = true;
            refreshTimer = new Timer();
            refreshTask = new RefreshTask();
            // Converts seconds to milliseconds; the first tick comes one full interval after
            // start, for example 8 × 1000 = 8000 ms.
            refreshTimer.scheduleAtFixedRate(refreshTask, timerIntervalSec * 1000, timerIntervalSec * 1000);
        }

        // With a nonzero delay, the close control starts hidden (GONE takes no space) until the
        // first hide tick calls revealCloseButton.
        if (delayCloseSec != 0) {
            closeButtonLayout.setVisibility(View.GONE);
            hideTimer = new Timer();
            hideTask = new HideCoverTask();
            hideTimer.scheduleAtFixedRate(hideTask, delayCloseSec * 1000, delayCloseSec * 1000);
        } else {
            closeButtonLayout.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Cancels both timers so their tasks stop posting UI work to a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (initialized == true) {
            refreshTimer.cancel();
            refreshTask.cancel();
            initialized = false;
        }
        if (hideTimer != null) {
            if (hideTimer != null) hideTimer.cancel();
            if (hideTask != null) hideTask.cancel();
        }
    }
}

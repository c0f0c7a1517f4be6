/*
 * Shows the calculator entries of one category, opens the screen of the entry the user picks, and
 * sells locked entries through the in-app billing client. onCreate loads the groups into an
 * adapter and posts a first message to ActionHandler. Each handle method there answers with a
 * further delayed message whose integer code sits in arg1, so the trial and verification dialogs
 * run as a chain of messages on the main thread. Each onResume opens a billing connection; a
 * successful setup queries product details, then owned purchases, marks the groups and posts an
 * arg2 message to ListHandler to refresh the list. The groups list, skuDetails, purchases and the
 * selected pos are shared between these callbacks and the click and dialog code.
 */
package com.norritec.act_group;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;
import com.norritec.act_about.Activity_about;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;
import com.norritec.fm.fileManager_activity;
import com.norritec.inapp.IAPData;

import app.group.GroupListAdapter;
import billing.ProductEntry;
import billing.PurchaseDialog;
import billing.PurchaseMerger;
import dialog2.DialogListener;
import dialog2.IconMessageDialog;
import navigation.AppNavigator;
import app.util.AppState;
import util.CommonUtil;
import app.util.DateUtil;
import app.util.DeviceUtil;
import app.util.DialogHelper;
import app.util.ShareUtil;
import util.StringCodec;
import app.util.TextUtil;
import app.util.TrialInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class Activity_group extends MyLangCompat implements PurchasesUpdatedListener {
    /**
     * Created in onCreate over the groups list; the purchase callbacks call notifyDataSetChanged
     * on it, so they rely on onCreate having run.
     */
    GroupListAdapter adapter = null;

    /**
     * Serves both as the file manager request code and as the arg2 value of list-refresh messages;
     * ListHandler compares against the literal 1000, so changing only this field stops list
     * refreshes.
     */
    final int requestCode = 1000;

    /**
     * Category index read from the launching intent's "groupIdx" extra; stays -1 only when
     * onCreate finishes early.
     */
    int groupIdx = -1;   //group id

    Context context = this;
    ListView listView;
    ListHandler listHandler;
    /**
     * loadGroups replaces this list; the adapter is built on whatever list is present at that
     * time.
     */
    ArrayList<GroupData> groups = new ArrayList<>();  //main list
    /**
     * Null until the first successful product details query; buyItem uses null to decide whether
     * to reconnect instead of launching a purchase.
     */
    List<ProductDetails> skuDetails;
    List<Purchase> purchases;
    Myapp app; //Filemanager used
    private BillingClient billingClient;
    /**
     * Set by buyItem before the billing flow starts and read by acknowledgePurchase to match the
     * returned product to the group the user picked; -1 means no purchase was started from this
     * screen.
     */
    int pos = -1; //position of selected Item
    ActionHandler actionHandler;
    TrialInfo trialInfo;

    final String logTag = "EECAL";

    final int defaultPos = 0;
    final String[] skuList = new String[]{"sku_eecalculator_sfg"};
    final int msgDelayMs = 5;


    /**
     * initialize the listview which show calculator menu list
     */
    public void initViews() {
        listView = (ListView) findViewById(R.id.lv_calculator_main);
    }

    /**
     * Builds a new client and connects on each call; when setup reports response code 0 (OK),
     * queryProductPrices runs and in turn queries purchases, so every return to the screen repeats
     * both queries.
     */
    public void startBillingConnection() {
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {

            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    queryProductPrices();
                }
            }
        });
    }

    /**
     * Launches the purchase flow for the group at pos, or first fetches billing data when product
     * details are not loaded yet.
     */
    public void buyItem(int pos) {
        // Out-of-range positions, including -1, do nothing.
        if (pos < 0 || pos >= groups.size()) {
            return;
        }

        if (!CommonUtil.isOnline(context)) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.No_internet));
            return;
        }


        //Query item
        if (skuDetails == null) {
            // With no product details no flow can be launched, so this only starts a fresh
            // connection and purchase query; the user has to tap buy again once details have
            // arrived.
            startBillingConnection();
            queryPurchases();

        } else {
            // Stored so the acknowledgement triggered by onPurchasesUpdated can check that it
            // belongs to this group.
            this.pos = pos;
            IAPData data = groups.get(pos).iapData;
            // Picks, from the details returned by queryProductPrices, the entry whose product
            // matches the group's sku.
            ProductDetails skuData = GroupData.findDetailsBySku(data.sku, skuDetails);
            skuData.getProductId();
            // Each flow carries exactly one product.
            ImmutableList<BillingFlowParams.ProductDetailsParams> list = ImmutableList.of(
                    BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(skuData).build());
            BillingFlowParams flowParamas = BillingFlowParams.newBuilder().setProductDetailsParamsList(list).build();
            // The outcome arrives asynchronously in onPurchasesUpdated, because this activity was
            // set as the client's listener.
            billingClient.launchBillingFlow(this, flowParamas);
        }
    }

    /**
     * Opens the file manager to pick several files, starting in the share directory; the selection
     * returns to onActivityResult under requestCode, where the files are shared.
     */
    public void openFileManager() {
        Intent intent = new Intent(context, fileManager_activity.class);
        Bundle b = new Bundle();
        b.putInt("TYPE", 2);
        b.putString("FILTER", "*.*");
        b.putString("TITLE", getString(R.string.file_selection));
        String shareDirectory = AppState.getInstance().getShareDirectory(context, this);
        b.putString("DEF_FILE_OR_PATH", shareDirectory);
        b.putInt("FLAG", 1);
        b.putInt("APP_ICON_ID", R.drawable.ic_launcher);
        b.putString("APP_NAME", getString(R.string.app_name));
        b.putString("SDCARD_FOLDER", "EE_Calculator");
        b.putBoolean("bLoadMultipleFiles", true);
        intent.putExtras(b);

        startActivityForResult(intent, requestCode);
    }

    public void loadGroups() {
        // The new list is what later billing callbacks mark and what the adapter shows if this
        // runs before the adapter is built.
        groups = GroupData.listForCategory(context, groupIdx);
    }

    /**
     * Shows a one-button notice whose text is a resource string decoded with StringCodec; pressing
     * OK posts the next message to actionHandler. Returns without a dialog when the message
     * carries no TrialInfo.
     */
    public void handleConfirmMessage(Message msg) {

        if (msg == null || msg.obj == null) {

            return;
        }

        TrialInfo t = (TrialInfo) msg.obj;


        String notice = getString(R.string.jlaowgk796);
        notice = StringCodec.decode(notice, "190AWE");

        IconMessageDialog dlg = new IconMessageDialog();
        dlg.initWithIconId(context, this, getString(R.string.MESSAGE), notice, getString(R.string.OK), R.drawable.ic_launcher);
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String text, int code) {


                if (code == IconMessageDialog.resultOk) {
                    Message msg2 = new Message();
                    // The code is obtained by decoding a fixed string, dropping its first three
                    // characters and parsing the rest as an int, with 0 if parsing fails; every
                    // arg1 code in this class is built this way and must equal one of the values
                    // ActionHandler compares against.
                    msg2.arg1 = CommonUtil.parseInt(StringCodec.decode("616==WTxGZNNTWZ571YQmV", "328ANB").substring(3), 0);
                    actionHandler.sendMessageDelayed(msg2, 5);

                }
            }
        });
    }

    /**
     * Compares the decoded TrialInfo message with a decoded resource string. On a mismatch it
     * forwards the TrialInfo under one code; on a match it picks one of two other codes by
     * isInTrialRange. Each branch posts a single message 5 ms later, so exactly one next step
     * follows.
     */
    public void handleVerifyResponse(Message msg) {

        if (msg == null || msg.obj == null) {

            return;
        }

        TrialInfo t = (TrialInfo) msg.obj;

        String msg_return = StringCodec.decode(t.getMessage(), "tu157");
        String expect_msg = StringCodec.decode(getString(R.string.BAXE538), "tu157");

        if (!msg_return.equals(expect_msg)) {
            Message msg2 = new Message();
            msg2.arg1 = CommonUtil.parseInt(StringCodec.decode("987==HWeHCUOWDA726ALrX", "328ANB").substring(3), 0);
            // Passes the TrialInfo along, because the next handler returns early when obj is null.
            msg2.obj = msg.obj;
            actionHandler.sendMessageDelayed(msg2, 5);
            return;
        }

        //app verify pass
        //check if within trial range
        boolean bInTrialRange = t.isInTrialRange();
        if (bInTrialRange) {
            Message msg2 = new Message();
            msg2.arg1 = CommonUtil.parseInt(StringCodec.decode("583==jReDYUKSDW426XLrU", "328ANB").substring(3), 0);
            msg2.obj = msg.obj;
            actionHandler.sendMessageDelayed(msg2, 5);
        } else {
            Message msg2 = new Message();
            msg2.arg1 = CommonUtil.parseInt(StringCodec.decode("516==cRxGYNNSWZ676ZQrW", "328ANB").substring(3), 0);
            msg2.obj = msg.obj;
            actionHandler.sendMessageDelayed(msg2, 5);
        }

    }

    /**
     * Opens the rating page through AppNavigator and then closes this activity.
     */
    public void rateAndFinish(Message msg) {
        AppNavigator.rateApp(context);
        finish();
    }

    /**
     * Accepting this code ends the message chain with no further action.
     */
    public void handleNoop(Message msg) {
    }

    /**
     * Shows a two-button dialog whose text is a decoded resource format string filled with an
     * integer taken from the TrialInfo code. OK posts one code without obj; the other button posts
     * another code that carries the TrialInfo on.
     */
    public void handlePriceMessage(Message msg) {
        if (msg == null || msg.obj == null) {

            return;
        }
        TrialInfo t = (TrialInfo) msg.obj;


        String notice = getString(R.string.ozp_fuqwam738);
        notice = StringCodec.decode(notice, "144BGT");

        // The decoded code is reversed before parsing: if decodeCode returned "05", the reversed
        // "50" is formatted as 50; text that does not parse becomes 0.
        String price_code = TextUtil.reverse(StringCodec.decodeCode(t.getCode()));
        notice = String.format(notice, CommonUtil.parseInt(price_code, 0));

        IconMessageDialog dlg = new IconMessageDialog();
        dlg.init(context, this, getString(R.string.MESSAGE), notice, getString(R.string.OK), getString(R.string.CANCEL), R.drawable.ic_launcher);
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String text, int code) {

                if (code == IconMessageDialog.resultOk) {
                    Message msg2 = new Message();
                    msg2.arg1 = CommonUtil.parseInt(StringCodec.decode("616==WTxGZNNTWZ571YQmV", "328ANB").substring(3), 0);
                    actionHandler.sendMessageDelayed(msg2, 5);

                } else {
                    Message msg2 = new Message();
                    msg2.arg1 = CommonUtil.parseInt(StringCodec.decode("516==cRxGYNNSWZ676ZQrW", "328ANB").substring(3), 0);
                    // msg here is the handlePriceMessage parameter captured by the listener, so
                    // the original TrialInfo is forwarded.
                    msg2.obj = msg.obj;
                    actionHandler.sendMessageDelayed(msg2, 5);
                }

            }
        });
    }

    /**
     * Acknowledge the purchase of the selected item and send a message to update the listView
     *
     * @param purchase purchase returned by the billing client
     */
    public void acknowledgePurchase(Purchase purchase) {
        // Only the first product id of the purchase is looked at.
        List<String> products = purchase.getProducts();
        if (products.size() == 0) return;
        String sku = products.get(0);

        // Purchases that do not match the group at pos are left unacknowledged here; with pos
        // still -1 every update is skipped.
        if (pos < 0 || pos >= groups.size()) return;
        if (!groups.get(pos).iapData.sku.equals(sku)) return;

        // Only purchases in PURCHASED state that are not yet acknowledged go on; pending ones wait
        // for a later update.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                //acknowledge it
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {


                        if (billingResult.getResponseCode() == 0) {
                            // pos is read when the callback runs, so it must still name the bought
                            // group at that time.
                            groups.get(pos).iapData.purchased = true;
                        }

                        // The list refresh is posted whether or not the acknowledgement succeeded,
                        // 500 ms later, and handled by ListHandler through arg2.
                        Message msg2 = new Message();
                        msg2.arg2 = requestCode;
                        listHandler.sendMessageDelayed(msg2, 500);

                    }
                });
            }
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        int responseCode = billingResult.getResponseCode();
        if (responseCode == 0) {

            if (purchases == null) return;

            for (int i = 0; i < purchases.size(); i++) {
                acknowledgePurchase(purchases.get(i));
            }
            // This refresh runs before any acknowledgement callback sets purchased, so the delayed
            // ListHandler message is what shows the new state.
            adapter.notifyDataSetChanged();


        }

    }

    /**
     * ListView click handler
     */
    public void onListItemClick(int position) {
        Log.d(logTag, "ListItem_handler: pos=" + position);

        GroupData obj = groups.get(position);
        if (!obj.saved) {
            if (!obj.pro) {
                Bundle args = new Bundle();
                args.putParcelable("GroupData", obj);

                args.putInt("groupIdx", obj.subGroupId);
                if (obj.hasSubId()) {
                    args.putInt("mat_dim", obj.subId);
                }

                Intent intent = new Intent(context, obj.activityClass);
                intent.putExtras(args);
                startActivity(intent);
            } else {
                if (app.isAdsBlocked() || obj.isExtra()) {
                    Bundle args = new Bundle();
                    args.putParcelable("GroupData", obj);
                    args.putInt("groupIdx", obj.subGroupId);
                    if (obj.hasSubId()) {
                        args.putInt("mat_dim", obj.subId);
                    }

                    Intent intent = new Intent(context, obj.activityClass);
                    intent.putExtras(args);
                    startActivity(intent);
                } else {
                    showLiteLimitDialog();
                    return;
                }
            }
        } else {
            if (groups.get(position).iapData.purchased) {
                Bundle args = new Bundle();
                args.putParcelable("GroupData", obj);

                args.putInt("groupIdx", obj.subGroupId);
                if (obj.hasSubId()) {
                    args.putInt("mat_dim", obj.subId);
                }

                Intent intent = new Intent(context, obj.activityClass);
                intent.putExtras(args);
                startActivity(intent);
            } else {
                //show buy dialog
                showBuyDialog(position);
            }
        }

    }

    /**
     * Scroll to a position after delayMs.
     */
    public void scrollToPositionDelayed(final long delayMs, final int position) {
        // The Handler is bound to the calling thread's looper, and any exception from the scroll
        // is swallowed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    listView.smoothScrollToPosition(position);
                } catch (Exception ignored) {
                }
            }
        }, delayMs);
    }

    /**
     * Asks asynchronously for owned "inapp" products, then stores them, marks matching groups,
     * merges them with the ProductEntry catalog into app state, logs each group with a sku and
     * posts a list refresh.
     */
    public void queryPurchases() {
        QueryPurchasesParams queryPurchasesParams =
                QueryPurchasesParams.newBuilder()
                        .setProductType("inapp")
                        .build();
        billingClient.queryPurchasesAsync(
                queryPurchasesParams,
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                        // Process the result.


                        Activity_group.this.purchases = purchases;
                        // This is where purchased flags come from after a restart, not only after
                        // a new purchase.
                        GroupData.applyPurchases(groups, purchases);


                        java.util.ArrayList<ProductEntry> catalog = ProductEntry.load();
                        PurchaseMerger.merge(app, catalog, Activity_group.this.purchases);



                        for (int i = 0; i < groups.size(); i++) {
                            GroupData obj = groups.get(i);
                            if (obj.iapData == null) continue;
                            // Groups without iapData or with an empty sku have nothing to sell and
                            // are not logged.
                            if (obj.iapData.sku.length() == 0) continue;

                            String fmt = String.format("load_existing_purchase sku=%s, %s", obj.iapData.sku, (obj.iapData.purchased ) ? "buy" : "NOT buy");
                            Log.d(logTag, fmt);

                        }

                        Message msg2 = new Message();
                        msg2.arg2 = requestCode;
                        // The adapter is refreshed through ListHandler on the main thread rather
                        // than directly from this callback.
                        listHandler.sendMessageDelayed(msg2, 500);
                        Log.d(logTag, "onQueryPurchasesResponse: send_msg");

                    }
                }
        );

    }

    public void updateListView(Message msg) {
        Log.d(logTag, "onAsync_update_listview: ");
        adapter.notifyDataSetChanged();
    }

    /**
     * Dispatches on arg1 to one of five activity methods, computing each code the same way the
     * senders do; unknown codes are dropped. The WeakReference keeps queued messages from holding
     * the activity, and onDestroy empties the queue.
     */
    private static class ActionHandler extends Handler {

        private final WeakReference<Activity_group> activityRef;

        public ActionHandler(Activity_group activity) {
            activityRef = new WeakReference<Activity_group>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg == null) return;

            if (msg.arg1 == CommonUtil.parseInt(StringCodec.decode("285==VOeFVUMPDY297VSsS", "328ANB").substring(3), 0)) {
                //verify_response
                activityRef.get().handleVerifyResponse(msg);
                return;
            }

            if (msg.arg1 == CommonUtil.parseInt(StringCodec.decode("994==EWfECVLWEX838BMtY", "328ANB").substring(3), 0)) {
                //confirmation message
                activityRef.get().handleConfirmMessage(msg);
                return;
            }

            if (msg.arg1 == CommonUtil.parseInt(StringCodec.decode("135==lNzFUPMOYY354WOpT", "328ANB").substring(3), 0)) {
                //price & buy
                activityRef.get().handlePriceMessage(msg);
                return;
            }

            if (msg.arg1 == CommonUtil.parseInt(StringCodec.decode("292==yOfCVVJPEV759AOuX", "328ANB").substring(3), 0)) {
                activityRef.get().handleNoop(msg);
                return;
            }

            if (msg.arg1 == CommonUtil.parseInt(StringCodec.decode("793==TUfDAVKUEW546YNrV", "328ANB").substring(3), 0)) {
                activityRef.get().rateAndFinish(msg);
                return;
            }
        }
    }

    /**
     * Only arg2 equal to 1000, the value of requestCode, triggers a list refresh; other messages
     * are ignored.
     */
    private static class ListHandler extends Handler {

        private final WeakReference<Activity_group> activityRef;

        public ListHandler(Activity_group activity) {
            activityRef = new WeakReference<Activity_group>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg == null) return;


            if (msg.arg2 == 1000) {
                //update list view
                activityRef.get().updateListView(msg);
            }

        }
    }

    /**
     * Show a dialog to preview or buy
     *
     * @param position array index of the groups
     */
    public void showBuyDialog(int position) {
        Log.d(logTag, "preview_buy_alterdialog: pos=" + position);
        // Only negative positions are rejected; callers pass list positions from the adapter.
        if (position <0) return;

        IAPData g = groups.get(position).iapData;
        PurchaseDialog dialog = new PurchaseDialog();
        String message = getString(R.string.buy);
        dialog.init(context, Activity_group.this, g.title, message, g);


        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String text, int code) {

                Log.v(logTag, "onDialogOK:" + text + ", code=" + code);
                Log.v(logTag, "Preview / buy : " + (dialog.buyMode ? "buy":"preview"));
                if (!dialog.buyMode) {
                    //PREVIEW
                    GroupData obj = groups.get(position);
                    Bundle args = new Bundle();
                    args.putParcelable("GroupData", obj);
                    Intent intent = new Intent(context, obj.activityClass);
                    intent.putExtras(args);
                    startActivity(intent);

                } else {
                    //buy the item
                    buyItem(position);
                }

            }
        });

    }

    /**
     * Scrolls to the group whose groupId equals sel_pos. If several match, the last wins; if none
     * match, index 0 is used. Example: groupIds 3, 5, 8 with sel_pos 8 scroll to index 2 after 25
     * ms.
     */
    public void scrollToSelected(int sel_pos) {
        int sel_item = 0;
        for (int i = 0; i < groups.size(); i++) {
            int groupid = groups.get(i).groupId;
            if (sel_pos == groupid) {
                sel_item = i;
            }
        }
        scrollToPositionDelayed(25, sel_item);
    }

    /**
     * Requests details for the products built from the groups. On code 0 with a non-empty list it
     * stores them, logs each one-time offer price, applies them to the groups and then queries
     * purchases; an error or empty list ends the chain and leaves skuDetails as before.
     */
    public void queryProductPrices() {
        if (billingClient.isReady()) {
            Log.d(logTag, "query_product_price: ready");
            QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(
                    GroupData.buildProductQueries(groups))
                    .build();
            billingClient.queryProductDetailsAsync(
                    queryProductDetailsParams,
                    new ProductDetailsResponseListener() {
                        @Override
                        public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {

                            int code = billingResult.getResponseCode();
                            if (code == 0) {
                                if (!productDetailsList.isEmpty()) {
                                    Activity_group.this.skuDetails = productDetailsList;

                                    for (int i = 0; i < productDetailsList.size(); i++) {
                                        ProductDetails skuDetails = productDetailsList.get(i);
                                        ProductDetails.OneTimePurchaseOfferDetails ofs = skuDetails.getOneTimePurchaseOfferDetails();

                                        String msg = String.format("sku=%s, price=%s", skuDetails.getProductId(), ofs.getFormattedPrice());

                                        Log.d(logTag, msg);
                                    }

                                    //apply purchase info

                                    GroupData.applyProductDetails(skuDetails, groups);
                                    Activity_group.this.queryPurchases();
                                }
                            }
                        }
                    }
            );
        } else {
            // Reached when called before the connection is ready.
            Toast.makeText(context, "BillingClient not ready!", Toast.LENGTH_SHORT).show();
        }


    }

    //pro version limit
    public void showLiteLimitDialog() {
        IconMessageDialog dlg = new IconMessageDialog();
        dlg.init(context, Activity_group.this, getString(R.string.MESSAGE), getString(R.string.lite_limit), getString(R.string.OK), getString(R.string.GOPRO), R.drawable.ic_launcher);


        dlg.show();
        dlg.setListener(new DialogListener() {

            @Override
            public void onDialogResult(String text, int code) {
                if (code == IconMessageDialog.resultCancel) {
                    Intent intent = new Intent(context, Activity_about.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Shares the files picked in the file manager; results under other request codes, or with a
     * missing or empty selection, do nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        String strFilename = data.getStringExtra("FILENAME");
        if (requestCode == this.requestCode) {
            Bundle bd = data.getExtras();
            ArrayList<String> filelist = bd.getStringArrayList("FILENAME_SEL");
            if (filelist == null || filelist.size()==0) {
                return;
            }
            ShareUtil.shareFiles(context, filelist);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group);
        //enable portrait orientation
        if (!(DeviceUtil.getScreenSizeInch(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        //get parameter
        app = (Myapp) getApplication();
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // If extras exist but lack this key, getInt gives 0.
            groupIdx = b.getInt("groupIdx");
        } else {
            Log.d(logTag, "Activity_group: call should pass groupIdx");
            // Finishing here leaves both handlers null, which onDestroy allows for.
            this.finish();
            return;
        }
        Log.d(logTag, "Activity_group : onCreate: ");
        setTitle(GroupData.getCategoryTitle(context, groupIdx));
        // Order matters: the list view must exist and the groups must be loaded before the adapter
        // is built over them.
        initViews();
        loadGroups();
        // Created before onResume starts billing, whose callbacks post to this handler.
        listHandler = new ListHandler(this);
        adapter = new GroupListAdapter(Activity_group.this, groups);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onListItemClick(position);
            }
        });

        //get selected item and scroll to it
        Bundle b2 = getIntent().getExtras();
        if (b2 != null) {
            // sel_pos defaults to 0 when absent.
            scrollToSelected(b2.getInt("sel_pos"));
        }

        actionHandler = new ActionHandler(this);
        // Builds the TrialInfo from two fixed strings; it travels as obj through the message
        // chain.
        trialInfo = DateUtil.makeExpiryInfo(context, "187=IKNeHEUdFLTxMKOgHkU972CQnZ", "271==BfgWIk");


        Message msg2 = new Message();
        // Starts the chain that ActionHandler dispatches; actionHandler must exist before this
        // message is sent.
        msg2.arg1 = CommonUtil.parseInt(StringCodec.decode("458==YQbIXRPRAB883BRoY", "328ANB").substring(3), 0);
        msg2.obj = trialInfo;
        actionHandler.sendMessageDelayed(msg2, 5);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_calculator, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // menu_filemanager goes through AppNavigator, while menu_sharefile uses the local
        // openFileManager, whose result is shared.
        switch (item.getItemId()) {
            case R.id.menu_filemanager:
                AppNavigator.openFileManager(context, Activity_group.this);
                return true;
            case R.id.menu_share:
                AppNavigator.shareApp(context);
                return true;
            case R.id.menu_moreapp:
                AppNavigator.openMoreApps(context);
                return true;
            case R.id.menu_about:
                AppNavigator.openAbout(context);
                return true;
            case R.id.menu_sharefile:
                openFileManager();

                return true;
            case R.id.menu_rate:
                AppNavigator.rateApp(context);
                return true;
            case R.id.menu_setting:
                AppNavigator.openTolerance(context);

                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and after each return to the screen, reloading product details and
        // purchases each time.
        startBillingConnection();
    }

    @Override
    protected void onDestroy() {
        // Stops the trial chain and list updates with this screen (unset if onCreate found no groupIdx).
        if (listHandler != null) listHandler.removeCallbacksAndMessages(null);
        if (actionHandler != null) actionHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

package com.norritec.misc;

import android.content.Context;

import app.util.DialogHelper;

/**
 * Message box of the older screens; it is DialogHelper's message dialog under the old name.
 */
public class MyDialog {
    public static void MessageBox(Context context, String title, String msg) {
        DialogHelper.showMessageDialog(context, title, msg);
    }
}

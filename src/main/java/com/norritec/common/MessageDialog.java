package com.norritec.common;

import android.app.Activity;
import android.content.Context;

import dialog2.IconMessageDialog;

/**
 * IconMessageDialog under its older name: create is init, and the two buttons report
 * RESULT_POSITIVE and RESULT_NEGATIVE.
 */
public class MessageDialog extends IconMessageDialog {
    public static int RESULT_POSITIVE = resultOk;
    public static int RESULT_NEGATIVE = resultCancel;

    public void create(Context c, Activity a, String title, String msg, String positive, String negative, int icon) {
        init(c, a, title, msg, positive, negative, icon);
    }
}

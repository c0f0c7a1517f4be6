package com.norritec.common.listener;

import dialog2.DialogListener;

/**
 * The dialog listener under the name the older screens use.
 */
public interface DialogResultListener extends DialogListener {
}

package com.norritec.common;

import dialog2.DialogListener;

/**
 * The dialog listener under the name MessageDialog's callers use.
 */
public interface MessageDialogListener extends DialogListener {
}

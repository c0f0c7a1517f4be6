/*
 * androidx version of the dialog wrapper fragment. newInstance keeps a non-null Dialog with its
 * own cancel and dismiss listeners cleared, plus an optional cancel listener; onCreateDialog
 * returns that dialog, and onCancel forwards to the listener. A null dialog makes newInstance
 * throw a NullPointerException with the message given.
 */
package dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.common.base.Preconditions;

public class SupportDialogWrapperFragment extends DialogFragment {
    private Dialog defaultDialog;
    private Dialog dialog;
    private DialogInterface.OnCancelListener cancelListener;

    public static SupportDialogWrapperFragment newInstance(Dialog dialog, DialogInterface.OnCancelListener onCancelListener) {
        SupportDialogWrapperFragment supportDialogWrapperFragment = new SupportDialogWrapperFragment();
        Dialog dialog2 = Preconditions.checkNotNull(dialog, "Cannot display null dialog");
        dialog2.setOnCancelListener(null);
        dialog2.setOnDismissListener(null);
        supportDialogWrapperFragment.dialog = dialog2;
        if (onCancelListener != null) {
            // A null listener leaves cancelListener null, and onCancel then does nothing.
            supportDialogWrapperFragment.cancelListener = onCancelListener;
        }
        return supportDialogWrapperFragment;
    }

    @Override // androidx.fragment.app.DialogFragment
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = this.dialog;
        if (dialog == null) {
            // Without a stored dialog, as when the fragment is created without newInstance, it
            // stops acting as a dialog and returns one empty AlertDialog built from getContext,
            // cached so later calls reuse it; getContext must not be null here.
            setShowsDialog(false);
            if (this.defaultDialog == null) {
                this.defaultDialog = new AlertDialog.Builder(Preconditions.checkNotNull(getContext())).create();
            }
            return this.defaultDialog;
        }
        return dialog;
    }

    @Override // androidx.fragment.app.DialogFragment
    public void show(FragmentManager fragmentManager, String tag) {
        super.show(fragmentManager, tag);
    }

    @Override // androidx.fragment.app.DialogFragment, android.content.DialogInterface.OnCancelListener
    public void onCancel(DialogInterface dialogInterface) {
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }
}

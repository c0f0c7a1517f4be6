/*
 * Lets a prebuilt Dialog be shown and managed as a framework DialogFragment. newInstance stores
 * the dialog and an optional cancel listener, onCreateDialog hands that dialog to the fragment,
 * and onCancel forwards cancellation to the listener. The dialog's own cancel and dismiss
 * listeners are cleared first, because DialogFragment sets itself as those listeners when it shows
 * the dialog.
 */
package dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

import com.google.common.base.Preconditions;

public class DialogWrapperFragment extends DialogFragment {
    private Dialog defaultDialog;
    private Dialog dialog;
    private DialogInterface.OnCancelListener cancelListener;

    public static DialogWrapperFragment newInstance(Dialog dialog, DialogInterface.OnCancelListener onCancelListener) {
        DialogWrapperFragment dialogWrapperFragment = new DialogWrapperFragment();
        Dialog dialog2 = Preconditions.checkNotNull(dialog, "Cannot display null dialog");
        dialog2.setOnCancelListener(null);
        dialog2.setOnDismissListener(null);
        dialogWrapperFragment.dialog = dialog2;
        if (onCancelListener != null) {
            dialogWrapperFragment.cancelListener = onCancelListener;
        }
        return dialogWrapperFragment;
    }

    @Override // android.app.DialogFragment, android.content.DialogInterface.OnCancelListener
    public void onCancel(DialogInterface dialogInterface) {
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }

    @Override // android.app.DialogFragment
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = this.dialog;
        if (dialog == null) {
            // Reached when the fragment was created without newInstance, as when the framework
            // recreates it: the fragment stops acting as a dialog and returns an empty
            // AlertDialog, which is cached for reuse.
            setShowsDialog(false);
            if (this.defaultDialog == null) {
                this.defaultDialog = new AlertDialog.Builder(Preconditions.checkNotNull(getActivity())).create();
            }
            return this.defaultDialog;
        }
        return dialog;
    }

    @Override // android.app.DialogFragment
    public void show(FragmentManager fragmentManager, String tag) {
        super.show(fragmentManager, tag);
    }
}

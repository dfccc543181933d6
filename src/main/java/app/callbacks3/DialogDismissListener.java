package app.callbacks3;

import android.content.DialogInterface;

/**
 * The Cancel button of a report dialog: closes the dialog. kind tells the three report dialogs
 * apart.
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogDismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

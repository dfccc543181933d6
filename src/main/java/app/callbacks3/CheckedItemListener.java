package app.callbacks3;

import android.content.DialogInterface;

import kotlin.jvm.internal.Ref;

/**
 * Keeps the index of the reason picked in a report dialog's single-choice list. kind tells the
 * three report dialogs apart.
 */
public final class CheckedItemListener implements DialogInterface.OnClickListener {
    public final Ref.IntRef checkedItem;
    public final int kind;

    public CheckedItemListener(Ref.IntRef checkedItem, int kind) {
        this.checkedItem = checkedItem;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.checkedItem.element = which;
    }
}

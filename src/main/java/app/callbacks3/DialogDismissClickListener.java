package app.callbacks3;

import android.app.Dialog;
import android.view.View;

/**
 * Closes a dialog of the profile screen: kind 0 the photo preview, kind 1 the edit form.
 */
public final class DialogDismissClickListener implements View.OnClickListener {
   public final int kind;
   public final Dialog dialog;

   public DialogDismissClickListener(Dialog dialog, int kind) {
      this.kind = kind;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      this.dialog.dismiss();
   }
}

/*
 * Closes the dialog it was built with when run; both values of kind lead to the same steps, a null
 * check that throws on a null dialog and then dismiss().
 */
package app.callbacks3;

import android.app.Dialog;

import com.dalrovik.gs2.activities.UserProfile;

import kotlin.jvm.internal.Intrinsics;

public final class DismissRunnable implements Runnable {
   public final int kind;
   public final Dialog dialog;

   public  DismissRunnable(Dialog dialog, int kind) {
      this.kind = kind;
      this.dialog = dialog;
   }

   @Override
   public void run() {
      Dialog dialog = this.dialog;
      // Any kind other than 0 takes the default branch, which differs from case 0 only in the
      // null-check label.
      switch(this.kind) {
      case 0:
         int mode = UserProfile.DEFAULT_MODE;
         Intrinsics.checkNotNullParameter(dialog, "$dialog1");
         dialog.dismiss();
         return;
      default:
         Intrinsics.checkNotNullParameter(dialog, "$dialog");
         dialog.dismiss();
      }
   }
}

/*
 * Failure callback for Google Play services tasks, in which the kind given at construction picks
 * the branch of onFailure that runs. Each branch null-checks the exception, and some also write it
 * to the log under the tag "TAG".
 */
package app.callbacks3;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.dalrovik.gs2.activities.UserProfile;

import kotlin.jvm.internal.Intrinsics;

public final class FailureListener implements OnFailureListener {
   public final int kind;

   public  FailureListener(int kind) {
      this.kind = kind;
   }

   @Override
   public void onFailure(Exception error) {
      // Kinds 0, 2 and 3 ignore the failure once the null check passes. Kinds 1 and 4 log
      // getMessage(). Any other kind logs the exception's own string form, which carries its class
      // name as well.
      switch(this.kind) {
      case 0:
         int mode = UserProfile.DEFAULT_MODE;
         Intrinsics.checkNotNullParameter(error, "it");
         return;
      case 1:
         Intrinsics.checkNotNullParameter(error, "it");
         String uploadText = "UPLOAD PHOTO FIREBASE STORAGE : " + error.getMessage();
         Log.i("TAG", uploadText);
         return;
      case 2:
         Intrinsics.checkNotNullParameter(error, "it");
         return;
      case 3:
         Intrinsics.checkNotNullParameter(error, "it");
         return;
      case 4:
         Intrinsics.checkNotNullParameter(error, "it");
         String saveText = "savaData: " + error.getMessage();
         Log.i("TAG", saveText);
         return;
      default:
         Intrinsics.checkNotNullParameter(error, "it");
         String failedText = " failed to uploading to firebase " + error;
         Log.i("TAG", failedText);
      }
   }
}

/*
 * Volley error callback for a UserProfile screen. It logs the failed request under the profile's
 * log tag and then hands the stored key back to one of the profile's methods. Kinds 0 and 1 call
 * toggleFollow, kind 2 calls sendNotification, and any other kind calls checkFollowStatus.
 */
package app.callbacks3;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalrovik.gs2.activities.UserProfile;

import helpers.JsonParser;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileErrorListener implements Response.ErrorListener {
   public final int kind;
   public final UserProfile profile;
   /**
    * Must not be null, because every branch null-checks it before use and throws otherwise. It is
    * passed unchanged to the profile method that kind selects.
    */
   public final String key;

   public  ProfileErrorListener(UserProfile profile, String key, int kind) {
      this.kind = kind;
      this.profile = profile;
      this.key = key;
   }

   @Override
   public void onErrorResponse(VolleyError error) {
      int kind = this.kind;
      String key = this.key;
      UserProfile profile = this.profile;
      // Kinds 0 and 1 run identical steps. Only the default branch builds its text through
      // JsonParser.buildErrorMessage with a "volley error : " prefix instead of plain
      // concatenation.
      switch(kind) {
      case 0:
         kind = UserProfile.DEFAULT_MODE;
         Intrinsics.checkNotNullParameter(profile, "this$0");
         Intrinsics.checkNotNullParameter(key, "$type");
         String followText = "createDatabase error : " + error;
         Log.i(profile.logTag, followText);
         // The log entry is written before the profile method is called, so it exists even if that
         // call throws.
         profile.toggleFollow(key);
         return;
      case 1:
         kind = UserProfile.DEFAULT_MODE;
         Intrinsics.checkNotNullParameter(profile, "this$0");
         Intrinsics.checkNotNullParameter(key, "$type");
         String unfollowText = "createDatabase error : " + error;
         Log.i(profile.logTag, unfollowText);
         profile.toggleFollow(key);
         return;
      case 2:
         kind = UserProfile.DEFAULT_MODE;
         Intrinsics.checkNotNullParameter(profile, "this$0");
         Intrinsics.checkNotNullParameter(key, "$type");
         String notificationText = "createDatabase error : " + error;
         Log.i(profile.logTag, notificationText);
         profile.sendNotification(key);
         return;
      default:
         kind = UserProfile.DEFAULT_MODE;
         Intrinsics.checkNotNullParameter(profile, "this$0");
         Intrinsics.checkNotNullParameter(key, "$uid");
         String statusText = JsonParser.buildErrorMessage(error, new StringBuilder("volley error : "));
         Log.i(profile.logTag, statusText);
         profile.checkFollowStatus(key);
      }
   }
}

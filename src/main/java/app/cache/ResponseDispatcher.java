package app.cache;

import android.app.Dialog;
import android.util.Log;

import com.android.volley.Response;
import com.dalrovik.gs2.activities.UserProfile;
import com.dalrovik.gs2.model.status;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Answer of updateProfileData.php (kind 26): once saved, the edit dialog closes and the profile is
 * built again, so it shows the saved values.
 */
public final class ResponseDispatcher implements Response.Listener {
   public final int kind;
   public final UserProfile profile;
   public final Dialog dialog;

   public ResponseDispatcher(int kind, UserProfile profile, Dialog dialog) {
      this.kind = kind;
      this.profile = profile;
      this.dialog = dialog;
   }

   @Override
   public void onResponse(Object value) {
      JSONObject response = (JSONObject) value;
      JSONArray data = response.optJSONArray("data");
      status result = new status(response.optBoolean("status", false), response.optString("message"), data);
      Log.i(this.profile.logTag, "update profile: " + result.getMessage());
      if (result.getStatus()) {
         this.dialog.dismiss();
         this.profile.recreate();
      }
   }
}

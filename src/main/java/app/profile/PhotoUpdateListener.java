/*
 * Handles the reply object after a profile photo upload. It wraps status, message and data in a
 * status model, logs the message under the profile's tag and closes the progress dialog. Only a
 * true status updates the profile's avatarUrl and avatar image and dismisses the preview dialog.
 */
package app.profile;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.net.Uri;
import android.util.Log;

import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.dalrovik.gs2.activities.UserProfile;
import com.dalrovik.gs2.model.status;

import dialogbinding.ImagePreviewBinding;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Answer of updateProfilePhoto.php: on success the new photo shows as the avatar and the preview
 * dialog closes; the progress dialog closes either way.
 */
public final class PhotoUpdateListener implements Response.Listener {
   public final UserProfile profile;
   public final Uri uri;
   public final ImagePreviewBinding binding;
   public final ProgressDialog progressDialog;
   public final Dialog dialog;

   public PhotoUpdateListener(UserProfile profile, Uri uri, ImagePreviewBinding binding, ProgressDialog progressDialog, Dialog dialog) {
      this.profile = profile;
      this.uri = uri;
      this.binding = binding;
      this.progressDialog = progressDialog;
      this.dialog = dialog;
   }

   @Override
   public void onResponse(Object value) {
      JSONObject response = (JSONObject) value;
      JSONArray data = response.optJSONArray("data");
      status result = new status(response.optBoolean("status", false), response.optString("message"), data);
      Log.i(this.profile.logTag, "update photo: " + result.getMessage());
      // Dismissed before the status check, so the spinner also closes on failure while the preview
      // dialog stays open.
      this.progressDialog.dismiss();
      if (result.getStatus()) {
         // avatarUrl becomes the local Uri's string, and Glide loads that same local Uri rather
         // than a server address.
         this.profile.avatarUrl = this.uri.toString();
         Glide.with(this.profile).load(this.uri).into(this.profile.binding.avatarImage);
         this.dialog.dismiss();
      }
   }
}

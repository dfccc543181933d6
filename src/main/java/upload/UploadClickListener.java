/*
 * Runs when the upload button of the photo preview is tapped and sends the picked image to the
 * profile images storage path. It first shows a progress dialog the user cannot dismiss, then
 * names the file with a random UUID plus an extension taken from the content's MIME type. On
 * success, SuccessListenerAdapter kind 4 passes StorageUploadCallback the name, the binding and
 * both dialogs; a failure goes to FailureListener kind 1.
 */
package upload;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;

import app.callbacks3.FailureListener;
import app.callbacks3.StorageUploadCallback;
import app.tasks.SuccessListenerAdapter;
import com.dalrovik.gs2.activities.UserProfile;

import dialogbinding.ImagePreviewBinding;

import java.util.UUID;

/**
 * Upload button of the photo preview (kind 2): puts the picked image under the profile images
 * path; StorageUploadCallback goes on once it is stored.
 */
public final class UploadClickListener implements View.OnClickListener {
   public final ImagePreviewBinding binding;
   public final UserProfile profile;
   public final Uri uri;
   public final Dialog dialog;
   public final int kind;

   public UploadClickListener(ImagePreviewBinding binding, UserProfile profile, Uri uri, Dialog dialog, int kind) {
      this.binding = binding;
      this.profile = profile;
      this.uri = uri;
      this.dialog = dialog;
      this.kind = kind;
   }

   @Override
   public void onClick(View view) {
      ProgressDialog progressDialog = new ProgressDialog(profile);
      progressDialog.setMessage("Uploading...");
      progressDialog.setCancelable(false);
      progressDialog.show();
      // The content resolver gives the picked URI's MIME type and MimeTypeMap turns it into an
      // extension; for image/jpeg that is jpg.
      String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(profile.getContentResolver().getType(this.uri));
      // The result looks like uuid.jpg; with no extension found the name is the bare UUID, and the
      // random part keeps two uploads from sharing a name under the same folder.
      String name = UUID.randomUUID() + (extension != null ? "." + extension : "");
      profile.profileImagesRef.child(name).putFile(this.uri)
              .addOnSuccessListener(new SuccessListenerAdapter(4, new StorageUploadCallback(profile, name, this.binding, progressDialog, this.dialog)))
              .addOnFailureListener(new FailureListener(1));
   }
}

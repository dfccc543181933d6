/*
 * A single Function1 class whose behavior depends on kind. Kinds 0 and 1 fetch the Firebase
 * Storage download URL of an uploaded post image or video and pass it to an UploadUriHandler. Any
 * other kind treats its argument as a profile photo's download Uri and builds JSON with the
 * profile's uid for updateProfilePhoto.php. The untyped fields are cast to different types
 * depending on kind.
 */
package app.media;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.net.Uri;

import com.google.android.gms.common.internal.r_2;
import com.google.android.gms.tasks.Task;
import com.dalrovik.gs2.activities.UserProfile;

import org.json.JSONObject;

import app.callbacks3.ProfileResponseListener;
import app.callbacks3.FailureListener;
import app.profile.PhotoUpdateListener;
import app.tasks.SuccessListenerAdapter;
import dialogbinding.ImagePreviewBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UploadCallback extends Lambda implements Function1{
    public final Object host;
    public final Object binding;
    public final Object progressDialog;
    public final Object dialog;
    public final int kind;
   public UploadCallback(Object host, Object binding, Object progress, Object dialog, int i){
     super(1);
       this.kind= i;
       this.host =  host;
       this.binding = binding;
       this.progressDialog = progress;
       this.dialog = dialog;
   }
   /**
    * Used only for kinds 0 and 1, where binding, progressDialog and dialog hold strings. binding
    * names the storage object, and the progressDialog string is handed to UploadUriHandler as its
    * fileName.
    */
   public final void uploadMedia() {
       String fileName = (String) binding;
       String ext = (String) progressDialog;
       String caption = (String) dialog;
       // Get the URL of the uploaded image
       int i = kind;

       // Kind 0 reads from posts/images/ and any other kind from posts/videos/. The handler
       // receives the same kind so it can tell the cases apart.
       if(i==0){
           PostUploader o = (PostUploader) host;

           Task task  = o.storageRoot.child("posts/images/" + fileName).getDownloadUrl();

           Function1 handler = new UploadUriHandler(o, ext, caption, 0);

           task.addOnSuccessListener(new SuccessListenerAdapter(8, handler)).addOnFailureListener(new FailureListener(4));

       }else{
           PostUploader o = (PostUploader) host;
           Task task = o.storageRoot.child("posts/videos/" + fileName).getDownloadUrl();
           Function1 handler = new UploadUriHandler(o, ext, caption, 1);
           task.addOnSuccessListener(new SuccessListenerAdapter(9, handler)).addOnFailureListener(new FailureListener(5));
       }

    }
  @Override
  public final  Object invoke(Object obj) {
    try {
      Unit o = Unit.INSTANCE;
      // For kinds 0 and 1 the argument obj is ignored, because uploadMedia fetches the download
      // URL itself.
      switch(kind) {
          case 0:
              uploadMedia();
              break;
          case 1:
              uploadMedia();
              break;
          default:
              // In this branch host must be a UserProfile, and binding, progressDialog and dialog
              // must be the preview binding and dialogs passed to PhotoUpdateListener. A wrong
              // type fails with ClassCastException.
              Uri  downloadUri= (Uri)(obj);
              r_2 request = new r_2((UserProfile) this.host);
              JSONObject j = new JSONObject();
              j.put("uid", ((UserProfile) this.host).profileUserId);
              j.put("url",downloadUri.toString() );

              request.p("updateProfilePhoto.php", j, new PhotoUpdateListener((UserProfile) this.host,downloadUri,(ImagePreviewBinding)this.binding,(ProgressDialog)this.progressDialog,(Dialog) this.dialog),new ProfileResponseListener((UserProfile)this.host,7));
              break;
      }
      return o;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows checked exceptions without wrapping them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
  }
}

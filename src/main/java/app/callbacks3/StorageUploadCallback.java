/*
 * A one-argument Kotlin function object. When invoked, it asks the profile's image storage
 * reference for the download URL of the stored path and attaches success and failure listeners to
 * that request. The argument passed to invoke is ignored, and every outcome goes through the
 * listeners, which also receive the preview binding, progress dialog and dialog held by this
 * object.
 */
package app.callbacks3;

import android.app.Dialog;
import android.app.ProgressDialog;

import com.google.android.gms.tasks.Task;
import com.dalrovik.gs2.activities.UserProfile;

import app.media.UploadCallback;
import app.tasks.SuccessListenerAdapter;
import dialogbinding.ImagePreviewBinding;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class StorageUploadCallback extends Lambda implements Function1 {

    public final UserProfile profile;
    /**
     * Child path under profileImagesRef whose download URL is requested.
     */
    public final String path;
    public final ImagePreviewBinding callback;
    public final ProgressDialog progressDialog;
    public final Dialog dialog;

    public StorageUploadCallback(UserProfile profile, String str, ImagePreviewBinding callback, ProgressDialog progressDialog, Dialog dialog) {
        super(1);
        this.profile = profile;
        this.path = str;
        this.callback = callback;
        this.progressDialog = progressDialog;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object p1) {
        // getDownloadUrl returns a Task at once; the URL arrives later through the listeners
        // attached below.
        Task uploadTask = profile.profileImagesRef.child(this.path).getDownloadUrl();
        UploadCallback uploadCallback = new UploadCallback(profile, callback, progressDialog, dialog, 2);
        // Success goes to UploadCallback mode 2 with both dialogs; failure is handled by
        // FailureListener mode 1.
        uploadTask.addOnSuccessListener(new SuccessListenerAdapter(5, uploadCallback))
                .addOnFailureListener(new FailureListener(1));
        // Returns Unit, Kotlin's value for no result, because the real work happens in the
        // listeners.
        return Unit.INSTANCE;
    }
}

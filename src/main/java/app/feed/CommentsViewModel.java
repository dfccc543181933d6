/*
 * Holds the signed-in Firebase user and builds the comment-page body for getcomment.php.
 * fetchComments puts uid, postId, pageId and limit into a JSONObject and hands it to r_2.p. It
 * registers a VolleyCallback as the success listener and a CommentRetryListener as the error
 * listener; on a Volley error that listener calls fetchComments again with the same arguments.
 */
package app.feed;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.firebase.auth.FirebaseUser;

import com.google.android.gms.common.internal.r_2;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONObject;

import app.feed3.VolleyCallback;

public final class CommentsViewModel extends ViewModel {
    public final MutableLiveData comments = new MutableLiveData();
    public final String logTag = "TAG";
    public final FirebaseUser currentUser;

    /**
     * Objects.requireNonNull throws NullPointerException when FirebaseAuth has no current user, so
     * this view model can only be built after sign-in.
     */
    public CommentsViewModel() {
        FirebaseUser currentUser2 = FirebaseAuth.getInstance().getCurrentUser();
        Objects.requireNonNull(currentUser2);
        this.currentUser = currentUser2;
    }

    public final void fetchComments(Context context, int pageId, int limit, String postId) {
        try {
            ArrayList arrayList = new ArrayList();
            r_2 requestQueueManager = new r_2(context);
            JSONObject jsonObject = new JSONObject();
            // A null currentUser throws NullPointerException here; it is caught
            // below like JSON errors.
            jsonObject.put("uid", this.currentUser.getUid().toString());
            jsonObject.put("postId", postId);
            jsonObject.put("pageId", pageId);
            jsonObject.put("limit", limit);
            // Each call makes its own ArrayList and r_2, so nothing is shared between pages;
            // exceptions while building the body are only logged under logTag.
            requestQueueManager.p("getcomment.php", jsonObject, new VolleyCallback(5, this, arrayList), new CommentRetryListener(this, context, pageId, limit, postId));
        } catch (Exception e) {
            Log.i(this.logTag, "Exception : " + e);
        }
    }
}

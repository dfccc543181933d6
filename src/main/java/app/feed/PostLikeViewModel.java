/*
 * Sends a like for one post on behalf of the signed-in user. likePost builds a JSONObject with
 * uid, postId and pageId and passes it to r_2.p for Liker.php. It registers a VolleyCallback given
 * 7 as the success listener and an ErrorHandler carrying this view model, the context, the page,
 * the post id and 2 as the error listener.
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
import java.util.HashSet;
import java.util.Objects;

import org.json.JSONObject;

import app.cache.ErrorHandler;
import app.feed3.VolleyCallback;

public final class PostLikeViewModel extends ViewModel {
    public final MutableLiveData liveData = new MutableLiveData();
    public final String logTag = "TAG";
    public final FirebaseUser currentUser;
    public final HashSet likedPostIds;

    /**
     * Construction requires a signed-in Firebase user; likedPostIds begins empty for each
     * instance.
     */
    public PostLikeViewModel() {
        FirebaseUser currentUser2 = FirebaseAuth.getInstance().getCurrentUser();
        Objects.requireNonNull(currentUser2);
        this.currentUser = currentUser2;
        this.likedPostIds = new HashSet();
    }

    public final void likePost(int pageId, Context ctx, String postId) {
        try {
            ArrayList arrayList = new ArrayList();
            r_2 requestQueueManager = new r_2(ctx);
            JSONObject jsonObject = new JSONObject();
            // currentUser cannot be null here because the constructor rejected a null user, so
            // getUid is reached directly.
            jsonObject.put("uid", this.currentUser.getUid());
            jsonObject.put("postId", postId);
            jsonObject.put("pageId", pageId);
            requestQueueManager.p("Liker.php", jsonObject, new VolleyCallback(7, this, arrayList), new ErrorHandler(this, ctx, pageId, postId, 2));
        } catch (Exception e) {
            Log.i(this.logTag, "Exception : " + e);
        }
    }
}

/*
 * Loads posts for the signed-in user through r_2.p and exposes them on liveData. fetchRandomPosts
 * sends only uid to getrandomposts.php with a kind-1 PostsResponseListener, which drops ids
 * already in seenPostIds. fetchUserPosts sends uid, userId and pageId to getUserPosts.php with a
 * kind-0 listener that keeps every post.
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

public final class PostsViewModel extends ViewModel {
    public final MutableLiveData liveData = new MutableLiveData();
    public final String logTag = "TAG";
    public final FirebaseUser currentUser;
    /**
     * Filled only by kind-1 replies and never cleared in this code, so a random post id is
     * published at most once per view model.
     */
    public final HashSet seenPostIds;

    public PostsViewModel() {
        FirebaseUser currentUser2 = FirebaseAuth.getInstance().getCurrentUser();
        Objects.requireNonNull(currentUser2);
        this.currentUser = currentUser2;
        this.seenPostIds = new HashSet();
    }

    public final void fetchRandomPosts(Context ctx) {
        try {
            ArrayList arrayList = new ArrayList();
            r_2 requestQueueManager = new r_2(ctx);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", this.currentUser.getUid());
            // The error listener here is a VolleyCallback given 6 and the context, unlike the
            // ErrorHandler used for user posts.
            requestQueueManager.p("getrandomposts.php", jsonObject, new PostsResponseListener(this, arrayList, 1), new VolleyCallback(6, this, ctx));
        } catch (Exception e) {
            Log.i(this.logTag, "Exception : " + e);
        }
    }

    public final void fetchUserPosts(int pageId, Context ctx, String uid) {
        try {
            ArrayList arrayList = new ArrayList();
            r_2 requestQueueManager = new r_2(ctx);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", this.currentUser.getUid());
            jsonObject.put("userId", uid);
            jsonObject.put("pageId", pageId);
            Log.i(this.logTag, "fetchUsersPostsFromApi: " + jsonObject);
            // ErrorHandler receives this view model, the context, the page, the viewed user's uid
            // and 1. Failures while building the body are printed as a stack trace rather than
            // logged.
            requestQueueManager.p("getUserPosts.php", jsonObject, new PostsResponseListener(this, arrayList, 0), new ErrorHandler(this, ctx, pageId, uid, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

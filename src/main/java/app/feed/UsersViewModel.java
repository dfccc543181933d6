/*
 * Fetches user lists for the current user and publishes them on liveData through
 * UsersResponseListener. users and seenUserIds are state shared by every reply: a successful reply
 * replaces the contents of users and grows seenUserIds. fetchUsers passes getusers.php to r_2.p
 * with a PageRetryListener. fetchFollowers passes uid, userId, type and pageId for
 * getUserFollowers.php and retries itself through UsersErrorListener.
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

import org.json.JSONObject;

import app.callbacks.PageRetryListener;

public final class UsersViewModel extends ViewModel {
    public final MutableLiveData liveData = new MutableLiveData();
    public final String logTag = "TAG";
    /**
     * Unlike the other view models, a missing signed-in user is accepted here. currentUser is then
     * null and the uid key is left out of the body, since JSONObject.put removes a key given null.
     */
    public final FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
    public final ArrayList users = new ArrayList();
    public final HashSet seenUserIds = new HashSet();

    public final void fetchUsers(Context ctx, int pageId) {
        try {
            r_2 requestQueueManager = new r_2(ctx);
            JSONObject jsonObject = new JSONObject();
            FirebaseUser current = this.currentUser;
            jsonObject.put("uid", current != null ? current.getUid() : null);
            // pageId is not placed in the body; it reaches only the PageRetryListener, together
            // with 5.
            requestQueueManager.p("getusers.php", jsonObject, new UsersResponseListener(this, 1), new PageRetryListener(this, ctx, pageId, 5));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void fetchFollowers(int pageId, Context ctx, String uid, String type) {
        try {
            r_2 requestQueueManager = new r_2(ctx);
            JSONObject jsonObject = new JSONObject();
            FirebaseUser current = this.currentUser;
            jsonObject.put("uid", current != null ? current.getUid() : null);
            jsonObject.put("userId", uid);
            jsonObject.put("type", type);
            jsonObject.put("pageId", pageId);
            Log.i(this.logTag, "fetchFollowerFromApi: " + pageId);
            requestQueueManager.p("getUserFollowers.php", jsonObject, new UsersResponseListener(this, 0), new UsersErrorListener(this, ctx, uid, type, pageId));
        } catch (Throwable t) {
            // Any failure, including a JSONException from put, propagates to the caller, whereas
            // fetchUsers only prints its stack trace.
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Loads reels for the signed-in user and publishes them on liveData through ReelsResponseListener.
 * fetchReels sends uid to getReels.php with a kind-1 listener and a VolleyCallback given 9.
 * fetchSingleReel adds postId and sends it to getSingleReel.php with a kind-0 listener and a
 * CallbackDispatcher given the post id and 19.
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

import app.dispatch.CallbackDispatcher;
import app.feed3.VolleyCallback;

public final class ReelsViewModel extends ViewModel {
    public final MutableLiveData liveData = new MutableLiveData();
    public final String logTag = "TAG";
    public final FirebaseUser currentUser;
    /**
     * Both fetch paths add to this set and the shown code never clears it, so ids seen in the reel
     * feed also filter single-reel replies.
     */
    public final HashSet seenPostIds;

    public ReelsViewModel() {
        FirebaseUser currentUser2 = FirebaseAuth.getInstance().getCurrentUser();
        // With no signed-in user, construction fails with NullPointerException.
        Objects.requireNonNull(currentUser2);
        this.currentUser = currentUser2;
        this.seenPostIds = new HashSet();
    }

    public final void fetchReels(Context ctx) {
        try {
            ArrayList arrayList = new ArrayList();
            r_2 requestQueueManager = new r_2(ctx);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", this.currentUser.getUid());
            requestQueueManager.p("getReels.php", jsonObject, new ReelsResponseListener(this, arrayList, 1), new VolleyCallback(9, this, ctx));
        } catch (Exception e) {
            Log.i(this.logTag, "Exception : " + e);
        }
    }

    public final void fetchSingleReel(Context ctx, String postId) {
        try {
            ArrayList arrayList = new ArrayList();
            r_2 requestQueueManager = new r_2(ctx);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", this.currentUser.getUid());
            jsonObject.put("postId", postId);
            requestQueueManager.p("getSingleReel.php", jsonObject, new ReelsResponseListener(this, arrayList, 0), new CallbackDispatcher(this, ctx, postId, 19));
        } catch (Exception e) {
            // Unlike fetchReels, failures here are printed as a stack trace instead of being
            // logged under logTag.
            e.printStackTrace();
        }
    }
}

/*
 * Fetches one page of notifications for the signed-in user. fetchNotifications puts uid and pageId
 * into a JSONObject and hands it to r_2.p. The success listener is a VolleyCallback given 8, this
 * view model and a fresh list; the error listener is a PageRetryListener given this view model,
 * the context, the page and 4.
 */
package app.feed;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.firebase.auth.FirebaseUser;

import com.google.android.gms.common.internal.r_2;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;

import org.json.JSONObject;

import app.callbacks.PageRetryListener;
import app.feed3.VolleyCallback;

public final class NotificationsViewModel extends ViewModel {
    public final MutableLiveData liveData = new MutableLiveData();
    public final String logTag = "TAG";
    public final FirebaseUser currentUser;
    public final HashSet seenIds;

    /**
     * Throws NullPointerException when no user is signed in; seenIds starts empty for each view
     * model instance.
     */
    public NotificationsViewModel() {
        FirebaseUser currentUser2 = FirebaseAuth.getInstance().getCurrentUser();
        Objects.requireNonNull(currentUser2);
        this.currentUser = currentUser2;
        this.seenIds = new HashSet();
    }

    public final void fetchNotifications(Context ctx, int pageId) {
        try {
            ArrayList arrayList = new ArrayList();
            r_2 requestQueueManager = new r_2(ctx);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", this.currentUser.getUid());
            jsonObject.put("pageId", pageId);
            requestQueueManager.p("getNotifications.php", jsonObject, new VolleyCallback(8, this, arrayList), new PageRetryListener(this, ctx, pageId, 4));
        } catch (Exception e) {
            // A failure before r_2.p is reached, such as a JSONException from put, is printed, and
            // p is then not called for this page.
            e.printStackTrace();
        }
    }
}

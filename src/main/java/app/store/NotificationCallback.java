/*
 * Acts as a Volley listener pair whose mode decides how a successful reply is read. The casts for
 * mode 2, mode 3 and the default branch yield the context, post id, post owner and, for comments
 * only, the comment id. Using the first user in the reply's data, it builds a notification record
 * and passes it to r_2's p with postNotification.php. It also builds a push payload addressed to
 * that user's token for NotificationSender. The signed-in user is the sender in both.
 */
package app.store;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.common.internal.r_2;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;

import com.dalrovik.gs2.model.CommentModel;
import com.dalrovik.gs2.model.ModelPostLatest;
import com.dalrovik.gs2.model.UserModelLatest;
import com.dalrovik.gs2.model.status;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callbacks.ErrorListener;
import app.feed3.CommentAdapter;
import app.feed3.PostAdapter;
import app.feed3.PostFeedAdapter;
import helpers.JsonParser;
import notifications.NotificationSender;

/**
 * Takes the checkuser.php reply for the owner of a liked comment (mode 2), feed post (mode 3) or
 * reel (mode 4) and notifies that user: a record through postNotification.php and an FCM push.
 * Mode 5 is the error listener of a new post's post.php request.
 */
public final class NotificationCallback implements Response.Listener, Response.ErrorListener {
    public final int mode;
    public final String type;
    public final Object adapter;
    public final Object model;
    public final String time;

    public NotificationCallback(int mode, String type, Object adapter, Object model, String time) {
        this.mode = mode;
        this.type = type;
        this.adapter = adapter;
        this.model = model;
        this.time = time;
    }

    public NotificationCallback(PostFeedAdapter adapter, ModelPostLatest model, String type, String time) {
        // Fixes the mode at 4, so objects built here go through the default branch of onResponse
        // and need a PostFeedAdapter.
        this(4, type, adapter, model, time);
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        JSONArray data = response.optJSONArray("data");
        status status = new status(response.optBoolean("status", false), response.optString("message"), data);
        // data.length() runs only when the status is true, so a true status is expected to carry a
        // data array; an empty array also stops here.
        if (!status.getStatus() || data.length() <= 0) {
            Log.i("TAG", "status " + status.getMessage());
            return;
        }
        Context context;
        String postId;
        String postAdminId;
        // Stays empty unless mode is 2, so post notifications send an empty commentId in both the
        // record and the push.
        String commentId = "";
        switch (this.mode) {
            case 2: {
                CommentModel comment = (CommentModel) this.model;
                context = ((CommentAdapter) this.adapter).context;
                postId = comment.getPostId();
                postAdminId = comment.getPub();
                commentId = comment.getCommentId();
                break;
            }
            case 3: {
                ModelPostLatest post = (ModelPostLatest) this.model;
                context = ((PostAdapter) this.adapter).context;
                postId = post.getPostId();
                postAdminId = post.getPub();
                break;
            }
            // Every mode other than 2 and 3 lands here and casts to PostFeedAdapter and
            // ModelPostLatest.
            default: {
                ModelPostLatest post = (ModelPostLatest) this.model;
                context = ((PostFeedAdapter) this.adapter).context;
                postId = post.getPostId();
                postAdminId = post.getPub();
                break;
            }
        }
        try {
            // The first element is the user to notify.
            UserModelLatest receiver = (UserModelLatest) JsonParser.parseAt(data, 0, new Gson(), UserModelLatest.class);
            String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
            JSONObject record = new JSONObject();
            record.put("replyId", "");
            // Each call yields a distinct record id.
            record.put("notificationId", UUID.randomUUID());
            record.put("commentId", commentId);
            record.put("postId", postId);
            record.put("senderId", uid);
            record.put("postAdminId", postAdminId);
            record.put("receiverId", receiver.getUid());
            record.put("type", this.type);
            // The time given at construction is sent as the record's date.
            record.put("date", this.time);
            new r_2(context).p("postNotification.php", record, new ErrorListener(11), new ErrorListener(12));
            JSONObject push = new JSONObject();
            // "to" addresses the receiver's device token; the data object carries the sender uid,
            // the type, the post id and the comment id.
            push.put("to", receiver.getToken());
            push.put("data", new JSONObject().put("uid", uid).put("type", this.type).put("postId", postId).put("commentId", commentId));
            new NotificationSender(context, push).send();
        } catch (JSONException e) {
            // A JSONException from any put lands here and skips every step after it, including the
            // push.
            Log.e("TAG", "jSON error: " + e.getMessage());
        }
    }

    /** A failed post.php request is only logged; the upload notification is not shown. */
    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.i("TAG", "volley error in post upload : " + error.getMessage());
    }
}

/*
 * Takes the lookup result for one mentioned username and, if a user came back, notifies them in
 * two ways. A server record is posted to postNotification.php through r_2.p, with ResultMapper
 * kind 27 and CommentErrorListener kind 1. A push is then built and handed to NotificationSender.
 * The comment id and date are supplied by the caller, so every mention of one comment carries the
 * same values. The post id, sender and owner are read from the activity's fields.
 */
package app.comments;

import android.util.Log;

import com.android.volley.Response;
import com.google.android.gms.common.internal.r_2;
import com.dalrovik.gs2.activities.CommentsActivity;
import com.dalrovik.gs2.model.UserModel;
import com.google.gson.Gson;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.cache.ResultMapper;
import app.callbacks3.CommentErrorListener;
import helpers.JsonParser;
import notifications.NotificationSender;

/**
 * Reply to checkSingleUser.php for one @mention in a comment sent from CommentsActivity: the
 * mentioned user gets a "comment" notification (postNotification.php) and a push, both naming the
 * comment's id and date.
 */
public final class SingleUserListener implements Response.Listener<JSONObject> {
    public final CommentsActivity activity;
    public final String username;
    public final UUID commentId;
    public final long date;
    public final int kind;

    public SingleUserListener(CommentsActivity activity, String username, UUID commentId, long date, int kind) {
        this.activity = activity;
        this.username = username;
        this.commentId = commentId;
        this.date = date;
        this.kind = kind;
    }

    @Override
    public final void onResponse(JSONObject result) {
        JSONArray data = result.optJSONArray("data");
        // A missing status counts as false. An absent or empty data array means the username
        // matched nobody, so it is only logged.
        if (!result.optBoolean("status", false) || data == null || data.length() == 0) {
            Log.i(activity.logTag, "no user " + username);
            return;
        }
        try {
            // Only the first entry of data is read, even if more came back.
            UserModel model = (UserModel) JsonParser.parseAt(data, 0, new Gson(), UserModel.class);
            String me = activity.currentUser.getUid();
            JSONObject notification = new JSONObject();
            notification.put("replyId", "");
            // A fresh random id is made for every notification, separate from commentId, which
            // names the comment itself.
            notification.put("notificationId", UUID.randomUUID());
            notification.put("commentId", commentId);
            notification.put("postId", activity.postId);
            notification.put("senderId", me);
            notification.put("postAdminId", activity.uid);
            notification.put("receiverId", model.getUid());
            notification.put("type", "comment");
            notification.put("date", date);
            new r_2(activity).p("postNotification.php", notification, new ResultMapper(27), new CommentErrorListener(activity, 1));

            JSONObject push = new JSONObject();
            // The push goes to the mentioned user's token. Its data carries the sender, type, post
            // and comment ids but no date, unlike the server record.
            push.put("to", model.getToken());
            push.put("data", new JSONObject().put("uid", me).put("type", "comment")
                    .put("postId", activity.postId).put("commentId", commentId));
            new NotificationSender(activity, push).send();
        } catch (JSONException e) {
            Log.e(activity.logTag, "jSON error: " + e.getMessage());
        }
    }
}

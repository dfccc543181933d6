/*
 * Handles the two server replies around posting a comment on the post shown by
 * PostDetailsActivity. With kind 0, the reply's first data element is read as the user to notify.
 * A record is then passed to p with postNotification.php, and a push payload addressed to that
 * user's token is sent through NotificationSender. Any other kind treats a true status as
 * confirmation that the comment was sent: it clears the input, asks for comments again, hides the
 * spinner and passes a notification record whose receiverId is the activity's pub to p. Both paths
 * read postId, pub and currentUser from the activity.
 */
package app.callbacks3;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.android.gms.common.internal.r_2;
import com.dalrovik.gs2.activities.PostDetailsActivity;
import com.dalrovik.gs2.model.UserModel;
import com.dalrovik.gs2.model.status;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.firebase.auth.FirebaseUser;
import app.callbacks.ErrorListener;
import app.feed.CommentsViewModel;
import com.google.gson.Gson;
import notifications.NotificationSender;
import helpers.JsonParser;
import kotlin.jvm.internal.Intrinsics;

public final class CommentSendCallback implements Response.Listener {
    // Selects which request this callback answers.
    public final int kind;
    public final PostDetailsActivity activity;
    /**
     * Written as "commentId" into the notification record and, for kind 0, into the push data as
     * well.
     */
    public final UUID commentId;
    /**
     * Copied into the "date" field of the notification record that either kind builds.
     */
    public final long timestamp;

    public CommentSendCallback(PostDetailsActivity activity, UUID commentId, long timestamp, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.commentId = commentId;
        this.timestamp = timestamp;
    }

    @Override
    public final void onResponse(Object response) {
        try {
            int i = this.kind;
            PostDetailsActivity activity = this.activity;
            UUID commentId = this.commentId;
            long timestamp = this.timestamp;

            // The listener is raw, so the reply is cast here; a reply that is not a JSONObject
            // throws ClassCastException.
            JSONObject result = (JSONObject) response;

            switch (i) {
                case 0:
                    int i2 = PostDetailsActivity.DEFAULT_TYPE_FILTER;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    JSONArray array2 = result.optJSONArray("data");
                    // optJSONArray gives null for a missing or non-array "data", and this check
                    // then throws, so a reply must carry an array even when it is empty.
                    Intrinsics.checkNotNull(array2);
                    status status2 = new status(result.optBoolean("status", false), result.optString("message"), array2);
                    // A missing or false "status" ends the reply here with nothing logged.
                    if (status2.getStatus()) {
                        // Only index 0 is read; extra elements are ignored, and an empty array
                        // only logs.
                        if (array2.length() > 0) {
                            UserModel model = (UserModel) JsonParser.parseAt(array2, 0, new Gson(), UserModel.class);
                            r_2 request = new r_2(activity);
                            JSONObject jSONObject = new JSONObject();
                            jSONObject.put("replyId", "");
                            jSONObject.put("notificationId", UUID.randomUUID());
                            jSONObject.put("commentId", commentId);
                            jSONObject.put("postId", activity.postId);
                            FirebaseUser currentUser = activity.currentUser;
                            // currentUser is dereferenced without a check, so it must be set on
                            // the activity before this reply arrives.
                            jSONObject.put("senderId", currentUser.getUid());
                            jSONObject.put("postAdminId", activity.pub);
                            // Unlike the other kind, the receiver here is the uid of the user
                            // parsed from the reply, not the activity's pub.
                            jSONObject.put("receiverId", model.getUid());
                            jSONObject.put("type", "comment");
                            jSONObject.put("date", timestamp);
                            request.p(
                                    "postNotification.php", jSONObject,
                                    new ErrorListener(9),
                                    new ErrorListener(10)
                            );

                            // The push payload has the shape {"to": token, "data": {uid, type,
                            // postId, commentId}} and is built apart from the record above.
                            JSONObject jSONObject2 = new JSONObject();
                            JSONObject data = new JSONObject();
                            try {
                                data.put("uid", currentUser.getUid());
                                data.put("type", "comment");
                                data.put("postId", activity.postId);
                                data.put("commentId", commentId);

                                jSONObject2.put("to", model.getToken());
                                jSONObject2.put("data", data);
                            } catch (JSONException e) {
                                Log.e("TAG", "jSON error: " + e.getMessage());
                            }
                            try {
                                new NotificationSender(activity, jSONObject2).send();
                            } catch (Exception e2) {
                                // send() does not declare JSONException; only that one is handled here
                                if (!(e2 instanceof JSONException)) {
                                    // Any other exception is rethrown as the same object, so it
                                    // leaves onResponse unchanged.
                                    throw sneakyThrow(e2);
                                }
                                Log.e("TAG", "sending error: " + e2.getMessage());
                            }
                            return;
                        }
                        Log.i("TAG", "Empty data array");
                    }
                    return;
                default:
                    int i3 = PostDetailsActivity.DEFAULT_TYPE_FILTER;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    JSONArray array3 = result.optJSONArray("data");
                    Intrinsics.checkNotNull(array3);
                    status status3 = new status(result.optBoolean("status", false), result.optString("message"), array3);
                    // A false or missing status leaves the input, the list and the spinner as they
                    // were.
                    if (status3.getStatus()) {
                        Toast.makeText(activity, "Comment Sent ", Toast.LENGTH_LONG).show();
                        activity.getBinding().commentEditText.setText("");
                        CommentsViewModel viewModel = activity.viewModel;
                        // viewModel is a late-initialised property; reading it before it is set
                        // throws UninitializedPropertyAccessException here.
                        if (viewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        // The request for comments runs only after a successful send, for the post
                        // this activity shows.
                        viewModel.fetchComments(activity, 0, 1, activity.postId);
                        activity.getBinding().spinner.setVisibility(View.GONE);
                        r_2 request2 = new r_2(activity);
                        JSONObject jSONObject3 = new JSONObject();
                        jSONObject3.put("replyId", "");
                        jSONObject3.put("notificationId", UUID.randomUUID());
                        jSONObject3.put("commentId", commentId);
                        jSONObject3.put("postId", activity.postId);
                        jSONObject3.put("senderId", activity.currentUser.getUid());
                        jSONObject3.put("postAdminId", activity.pub);
                        // Here the receiver is the activity's pub, the same value as postAdminId.
                        jSONObject3.put("receiverId", activity.pub);
                        jSONObject3.put("type", "comment");
                        jSONObject3.put("date", timestamp);
                        request2.p(
                                "postNotification.php", jSONObject3,
                                new ErrorListener(7),
                                new ErrorListener(8)
                        );
                    }
                    return;
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes this cast do nothing at run time, so the original exception is thrown
        // as is. The RuntimeException return type only lets callers write throw sneakyThrow(e),
        // which tells the compiler the branch ends there.
        throw (T) thrown;
    }
}

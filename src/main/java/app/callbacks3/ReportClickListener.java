/*
 * Handles the report dialog's confirm button. It checks the local "reportedPosts" table and, for a
 * new post, records the id, builds a JSON report body and posts it to reportItem.php through
 * r_2.p. The reply goes to PostActionCallback kind 8 and any error to ErrorListener kind 12. The
 * reason text comes from checkedItem, which the dialog's single-choice listener updates.
 */
package app.callbacks3;

import android.content.DialogInterface;
import android.util.Log;

import com.google.android.gms.common.internal.r_2;
import com.dalrovik.gs2.activities.PostDetailsActivity;
import com.dalrovik.gs2.model.ModelPostLatest;

import org.json.JSONException;
import org.json.JSONObject;

import app.callbacks.ErrorListener;
import app.media.UsersDatabaseHelper;
import kotlin.jvm.internal.Ref;

/**
 * Report button of the post details reasons dialog. A post is reported at most once: its id is
 * kept in "reportedPosts" before reportItem.php is sent. The dialog closes either way.
 */
public final class ReportClickListener implements DialogInterface.OnClickListener {
    public final PostDetailsActivity activity;
    public final ModelPostLatest model;
    public final String[] reasons;
    public final Ref.IntRef checkedItem;

    public ReportClickListener(PostDetailsActivity activity, ModelPostLatest model, String[] reasons, Ref.IntRef checkedItem) {
        this.activity = activity;
        this.model = model;
        this.reasons = reasons;
        this.checkedItem = checkedItem;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            if (!new UsersDatabaseHelper(activity).hasPostId(model.getPostId(), "reportedPosts")) {
                // The id is stored before the request is sent. A failed request therefore still
                // counts as reported, and this dialog will not send it again.
                new UsersDatabaseHelper(activity).saveUserPost("reportedPosts", model.getPostId());
                JSONObject body = new JSONObject();
                body.put("uid", activity.currentUser.getUid());
                body.put("userId", model.getPub());
                body.put("type", "Post report");
                // The index set by CheckedItemListener must lie within reasons. Otherwise this
                // line throws ArrayIndexOutOfBoundsException after the id has already been saved.
                body.put("reason", reasons[checkedItem.element]);
                body.put("postId", model.getPostId());
                body.put("CommentId", "");
                body.put("replyId", "");
                // The time is sent as milliseconds since the epoch, converted to a string.
                body.put("date", System.currentTimeMillis() + "");
                Log.i("TAG", "onBindViewHolder: " + body);
                // PostActionCallback's default branch shows the report result.
                new r_2(activity).p("reportItem.php", body, new PostActionCallback(activity, 8), new ErrorListener(12));
            }
            dialog.dismiss();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}

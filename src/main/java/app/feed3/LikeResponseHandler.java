/*
 * Handles the JSON reply to a like or follow request for one feed post, chosen by the mode given
 * at construction. PostActionClickListener creates it with mode 0 for a like sent to postlike.php
 * and mode 1 for a follow sent to follow.php, along with the holder, adapter and post the request
 * was about. A like reply writes the count from the reply's message into the card caption. On
 * success it also records the post locally and calls the adapter's checkUserThenOpen when the post
 * was not yet recorded. A follow reply marks the card as followed and records the publisher.
 */
package app.feed3;

import com.dalrovik.gs2.model.ModelPostLatest;
import com.dalrovik.gs2.model.status;

import app.media.MediaManager;
import app.media.UsersDatabaseHelper;
import com.google.firebase.auth.FirebaseUser;
import kotlin.jvm.internal.Intrinsics;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LikeResponseHandler implements Response.Listener {
    /**
     * Selects the branch in onResponse: 1 handles a follow reply, while 0 and any other value run
     * the same like-reply steps.
     */
    public final int mode;
    public final PostViewHolder holder;
    public final PostFeedAdapter adapter;
    public final ModelPostLatest model;

    public LikeResponseHandler(int mode, PostViewHolder holder, PostFeedAdapter adapter, ModelPostLatest model) {
        this.mode = mode;
        this.holder = holder;
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public final void onResponse(Object response) {
        int mode = this.mode;
        PostViewHolder holder = this.holder;
        PostFeedAdapter adapter = this.adapter;
        ModelPostLatest model = this.model;
        JSONObject jSONObject = (JSONObject) response;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(model, "$model");
                // optJSONArray gives null when "data" is missing or is not an array, and
                // checkNotNull then throws NullPointerException, so every reply must carry a data
                // array.
                JSONArray optJSONArray = jSONObject.optJSONArray("data");
                Intrinsics.checkNotNull(optJSONArray);
                // optString returns an empty string rather than null for a missing message, so the
                // check below passes. optBoolean defaults to false, so a reply without "status"
                // takes the failure path.
                String optString = jSONObject.optString("message");
                boolean optBoolean = jSONObject.optBoolean("status", false);
                Intrinsics.checkNotNull(optString);
                status status = new status(optBoolean, optString, optJSONArray);
                if (status.getStatus()) {
                    new UsersDatabaseHelper(adapter.context);
                    // The message is read as the like count. For example, message "1500" reaches
                    // MediaManager.formatCount as 1500. Integer.parseInt throws
                    // NumberFormatException for an empty or non-numeric message.
                    holder.binding.caption.setText(MediaManager.formatCount(Integer.valueOf(Integer.parseInt(status.getMessage()))));
                    // The post id is saved under "like_posts" only when hasPostId does not already
                    // find it, so a repeated like of the same post skips both the save and the
                    // callback below.
                    if (!new UsersDatabaseHelper(adapter.context).hasPostId(model.getPostId(), "like_posts")) {
                        new UsersDatabaseHelper(adapter.context).saveUserPost("like_posts", model.getPostId().toString());
                        // checkUserThenOpen with "postLike" runs only when the publisher id
                        // differs from the signed-in user's uid, so liking one's own post triggers
                        // nothing more.
                        if (!Intrinsics.areEqual(model.getPub(), adapter.currentUser.getUid())) {
                            adapter.checkUserThenOpen(model, "postLike");
                            return;
                        }
                        return;
                    }
                    return;
                }
                new UsersDatabaseHelper(adapter.context);
                // On a false status the caption is still set from the message, with the same parse
                // and the same NumberFormatException on non-numeric text.
                holder.binding.caption.setText(MediaManager.formatCount(Integer.valueOf(Integer.parseInt(status.getMessage()))));
                return;
            case 1:
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(model, "$model");
                JSONArray optJSONArray2 = jSONObject.optJSONArray("data");
                Intrinsics.checkNotNull(optJSONArray2);
                String optString2 = jSONObject.optString("message");
                boolean optBoolean2 = jSONObject.optBoolean("status", false);
                Intrinsics.checkNotNull(optString2);
                if (new status(optBoolean2, optString2, optJSONArray2).getStatus()) {
                    // Tag "follow" makes the next tap take the unfollow path in
                    // PostActionClickListener, which sends a follow only while the tag equals
                    // "NotFollow".
                    holder.binding.rootLayout.setTag("follow");
                    // The follow state is checked again; the publisher is notified of a first
                    // follow only, below.
                    adapter.checkLikeStatus(holder, model);
                    // The publisher id, not a post id, is checked and saved in "like_posts" here,
                    // so each publisher is recorded at most once.
                    if (!new UsersDatabaseHelper(adapter.context).hasPostId(model.getPub(), "like_posts")) {
                        new UsersDatabaseHelper(adapter.context).saveUserPost("like_posts", model.getPub());
                        if (!Intrinsics.areEqual(model.getPub(), adapter.currentUser.getUid())) {
                            adapter.checkUserThenOpen(model, "follow");
                        }
                        return;
                    }
                    return;
                }
                // A false status leaves the tag and the local records unchanged.
                return;
            default:
                // Same steps as case 0, for any mode other than 0 and 1.
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(model, "$model");
                JSONArray optJSONArray3 = jSONObject.optJSONArray("data");
                Intrinsics.checkNotNull(optJSONArray3);
                String optString3 = jSONObject.optString("message");
                boolean optBoolean3 = jSONObject.optBoolean("status", false);
                Intrinsics.checkNotNull(optString3);
                status status2 = new status(optBoolean3, optString3, optJSONArray3);
                if (status2.getStatus()) {
                    new UsersDatabaseHelper(adapter.context);
                    holder.binding.caption.setText(MediaManager.formatCount(Integer.valueOf(Integer.parseInt(status2.getMessage()))));
                    if (!new UsersDatabaseHelper(adapter.context).hasPostId(model.getPostId(), "like_posts")) {
                        new UsersDatabaseHelper(adapter.context).saveUserPost("like_posts", model.getPostId().toString());
                        if (!Intrinsics.areEqual(model.getPub(), adapter.currentUser.getUid())) {
                            adapter.checkUserThenOpen(model, "postLike");
                            return;
                        }
                        return;
                    }
                    return;
                }
                new UsersDatabaseHelper(adapter.context);
                holder.binding.caption.setText(MediaManager.formatCount(Integer.valueOf(Integer.parseInt(status2.getMessage()))));
                return;
        }
    }
}

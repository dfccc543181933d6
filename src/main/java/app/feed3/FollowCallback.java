/*
 * Volley success listener that updates one user row after a follow or unfollow request. The
 * response JSON becomes a status object, and only when its flag is true does view c get its tag,
 * label and tint switched and view d hidden. The adapter is then given the new following value for
 * the model's uid. Mode 0 is the follow outcome and also records the uid locally and may send a
 * follow notification; any other mode is the unfollow outcome.
 */
package app.feed3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseUser;
import app.media.UsersDatabaseHelper;
import com.android.volley.Response;
import androidx.core.content.ContextCompat;

import com.dalrovik.gs2.R;
import com.dalrovik.gs2.model.UserModelLatest;
import com.dalrovik.gs2.model.status;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.graphics.drawable.DrawableCompat;

public final class FollowCallback implements Response.Listener {
    public final int mode;
    public final ItemViewHolder holder;
    public final UserListAdapter adapter;
    public final UserModelLatest model;

    public FollowCallback(ItemViewHolder holder, UserListAdapter adapter, UserModelLatest model, int mode) {
        super();
        this.mode = mode;
        this.holder = holder;
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public final void onResponse(Object response) {
        switch(this.mode) {
            case 0: {
                JSONObject it = (JSONObject)response;
                ItemViewHolder holder = this.holder;
                UserListAdapter adapter = this.adapter;
                UserModelLatest model = this.model;
                // optJSONArray returns null when "data" is absent or not an array, so checkNotNull
                // then throws NullPointerException and the row is left unchanged.
                JSONArray data = it.optJSONArray("data");
                Intrinsics.checkNotNull(data);
                String message = it.optString("message");
                // A missing status reads as false, which skips every update below.
                boolean success = it.optBoolean("status", false);
                Intrinsics.checkNotNull(message);
                status result = new status(success, message, data);
                if (result.getStatus()) {
                    // Tag "like", text "Following" and the follow tint match what SocialAdapter
                    // binds when getFollowing() is 1, so the row looks like a freshly bound
                    // followed row.
                    android.support.v4.media.d_2 binding = holder.binding;
                    ((TextView)binding.c).setTag("like");
                    ((TextView)binding.c).setText("Following");
                    Drawable background = ((TextView)binding.c).getBackground();
                    Context context = adapter.context;
                    DrawableCompat.setTint(background, ContextCompat.getColor(context, R.color.colorFollowBtn));
                    ((TextView)binding.c).setBackground(background);
                    ((ProgressBar)binding.d).setVisibility(8);
                    adapter.updateFollowing(1, model.getUid());
                    // The uid is saved to "like_posts" and a notification is considered only when
                    // hasPostId returns false for it, so a uid already stored triggers neither
                    // again.
                    if (!(new UsersDatabaseHelper(context)).hasPostId(model.getUid(), "like_posts")) {
                            (new UsersDatabaseHelper(context)).saveUserPost("like_posts", model.getUid());
                            String uid = model.getUid();
                            FirebaseUser user = adapter.currentUser;
                            // Throws NullPointerException when the adapter has no signed-in user;
                            // the comparison then keeps a user who follows their own profile from
                            // being notified.
                            Intrinsics.checkNotNull(user);
                            if (!Intrinsics.areEqual(uid, user.getUid())) {
                                adapter.sendNotification(model, "follow");
                            }
                    }
                }
                break;
            }
            default: {
                JSONObject it = (JSONObject)response;
                ItemViewHolder holder = this.holder;
                UserListAdapter adapter = this.adapter;
                UserModelLatest model = this.model;
                JSONArray data = it.optJSONArray("data");
                Intrinsics.checkNotNull(data);
                String message = it.optString("message");
                boolean success = it.optBoolean("status", false);
                Intrinsics.checkNotNull(message);
                status result = new status(success, message, data);
                if (result.getStatus()) {
                    // Reverts the row to what SocialAdapter binds for a getFollowing() other than
                    // 1: tag "NotLike", text "Follow" and the gray tint.
                    android.support.v4.media.d_2 binding = holder.binding;
                    ((TextView)binding.c).setTag("NotLike");
                    ((TextView)binding.c).setText("Follow");
                    Drawable background = ((TextView)binding.c).getBackground();
                    DrawableCompat.setTint(background, ContextCompat.getColor(adapter.context, R.color.grayNotFollowBtn));
                    ((TextView)binding.c).setBackground(background);
                    ((ProgressBar)binding.d).setVisibility(8);
                    // Passes 0 where the follow branch passes 1; unfollowing touches no local
                    // record and sends no notification.
                    adapter.updateFollowing(0, model.getUid());
                }
            }
        }

    }
}

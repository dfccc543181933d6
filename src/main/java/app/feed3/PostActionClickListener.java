/*
 * Handles taps on a feed card's follow and like views, choosing by mode: mode 0 toggles following
 * the post's publisher, and any other mode toggles the like on the post. The current state is read
 * from the tapped view's tag. Each request body is a JSONObject with the signed-in user's uid, a
 * target id and a type string, passed with a response handler from this package and a
 * StatusResponseHandler. The like branch changes the tag and icon before sending, while the follow
 * branch leaves the tag for its response handlers to change.
 */
package app.feed3;

import android.content.Context;
import android.view.View;

import com.google.firebase.auth.FirebaseUser;

import com.google.android.gms.common.internal.r_2;
import com.dalrovik.gs2.R;
import com.dalrovik.gs2.model.ModelPostLatest;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;
import com.bumptech.glide.Glide;

public final class PostActionClickListener implements View.OnClickListener {
    /**
     * 0 selects the follow toggle; every other value selects the like toggle.
     */
    public final int mode;
    public final PostViewHolder holder;
    public final PostFeedAdapter adapter;
    public final ModelPostLatest model;

    public PostActionClickListener(int mode, PostViewHolder holder, PostFeedAdapter adapter, ModelPostLatest model) {
        this.mode = mode;
        this.holder = holder;
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        try {
            int mode = this.mode;
            PostViewHolder holder = this.holder;
            PostFeedAdapter adapter = this.adapter;
            final ModelPostLatest modelPostLatest = this.model;
            switch (mode) {
                case 0:
                    Intrinsics.checkNotNullParameter(holder, "$holder");
                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    Intrinsics.checkNotNullParameter(modelPostLatest, "$model");
                    // Only the exact tag "NotFollow" sends a follow request; any other tag,
                    // including null or "follow", sends an unfollow.
                    if (Intrinsics.areEqual(((CircleImageView) holder.binding.rootLayout).getTag(), "NotFollow")) {
                        Context context = adapter.context;
                        r_2 apiRequest = new r_2(context);
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("uid", adapter.currentUser.getUid());
                        jSONObject.put("user_id", modelPostLatest.getPub());
                        jSONObject.put("type", "follow");
                        // LikeResponseHandler in mode 1 receives the reply and sets the tag to
                        // "follow" when the status is true.
                        apiRequest.p("follow.php", jSONObject, new LikeResponseHandler(1, holder, adapter, modelPostLatest), new StatusResponseHandler(adapter, 4));
                        return;
                    }
                    Context context2 = adapter.context;
                    r_2 apiRequest2 = new r_2(context2);
                    JSONObject jSONObject2 = new JSONObject();
                    jSONObject2.put("uid", adapter.currentUser.getUid());
                    jSONObject2.put("user_id", modelPostLatest.getPub());
                    jSONObject2.put("type", "follow");
                    // The unfollow body uses the same fields, with type still "follow".
                    // SaveResponseHandler in mode 0 sets the tag back to "NotFollow" when the
                    // status is true.
                    apiRequest2.p("unfollow.php", jSONObject2, new SaveResponseHandler(holder, 0), new StatusResponseHandler(adapter, 5));
                    return;
                default:
                    Intrinsics.checkNotNullParameter(holder, "$holder");
                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    Intrinsics.checkNotNullParameter(modelPostLatest, "$model");
                    // Only the tag "NotLike" leads to a like; any other tag, including null, leads
                    // to a dislike.
                    if (Intrinsics.areEqual(((CircleImageView) holder.binding.cardRoot).getTag(), "NotLike")) {
                        // The tag and icon change at once, before any reply, so a second tap sends
                        // the opposite request even while the first is pending.
                        holder.binding.cardRoot.setTag("like");
                        Glide.with(adapter.context).load(R.drawable.ic_loved).into((CircleImageView) holder.binding.cardRoot);
                        Context context4 = adapter.context;
                        r_2 apiRequest4 = new r_2(context4);
                        JSONObject jSONObject4 = new JSONObject();
                        jSONObject4.put("uid", adapter.currentUser.getUid());
                        jSONObject4.put("postId", modelPostLatest.getPostId());
                        jSONObject4.put("type", "like");
                        // LikeResponseHandler in mode 0 writes the returned count into the caption
                        // and records the like locally.
                        apiRequest4.p("postlike.php", jSONObject4, new LikeResponseHandler(0, holder, adapter, modelPostLatest), new StatusResponseHandler(adapter, 2));
                        return;
                    }
                    holder.binding.cardRoot.setTag("NotLike");
                    Glide.with(adapter.context).load(R.drawable.ic_love).into((CircleImageView) holder.binding.cardRoot);
                    Context context5 = adapter.context;
                    r_2 apiRequest5 = new r_2(context5);
                    JSONObject jSONObject5 = new JSONObject();
                    jSONObject5.put("uid", adapter.currentUser.getUid());
                    jSONObject5.put("postId", modelPostLatest.getPostId());
                    jSONObject5.put("type", "dislike");
                    // PostResponseHandler in mode 1 only writes the returned count into the
                    // caption, whatever the status.
                    apiRequest5.p("postlike.php", jSONObject5, new PostResponseHandler(1, holder, adapter), new StatusResponseHandler(adapter, 3));
                    return;
            }
        } catch (JSONException e) {
            // A JSONException from put escapes as itself through rethrow, although onClick
            // declares no checked exception.
            throw rethrow(e);
        }
    }

    // Rethrows the checked exception unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

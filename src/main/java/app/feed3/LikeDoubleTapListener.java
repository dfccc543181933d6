/*
 * Turns two taps on a post card less than 300 ms apart into a like of that post. A double tap acts
 * only when the like icon's tag is "NotLike", as set by PostFeedAdapter.onBindViewHolder. In that
 * case it sets the tag to "like", shows the like2 drawable, and passes a uid, postId and type body
 * for postlike.php to p with LikeResponseHandler and StatusResponseHandler. lastClickTime is the
 * only state carried between taps.
 */
package app.feed3;

import android.view.View;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.internal.r_2;
import com.dalrovik.gs2.R;
import com.dalrovik.gs2.model.ModelPostLatest;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;


public final class LikeDoubleTapListener implements View.OnClickListener {
    public final PostViewHolder holder;
    public final ModelPostLatest post;
    public long lastClickTime;
    public final PostFeedAdapter adapter;

    public LikeDoubleTapListener(PostViewHolder holder, PostFeedAdapter adapter, ModelPostLatest post) {
        this.holder = holder;
        this.adapter = adapter;
        this.post = post;
    }

    public final void handleClick(View view) {
        try {
            // lastClickTime starts at 0, so a first tap never qualifies. Taps at 1000 and 1250 ms
            // differ by 250 and count as a double tap, while taps exactly 300 ms apart do not.
            long currentTime = System.currentTimeMillis();
            // a second tap within 300 ms counts as a double tap
            if (currentTime - this.lastClickTime < 300L) {
                PostViewHolder postViewHolder = this.holder;
                if (Intrinsics.areEqual(((CircleImageView) postViewHolder.binding.cardRoot).getTag(), "NotLike")) {
                    ((CircleImageView) postViewHolder.binding.cardRoot).setTag("like");

                    PostFeedAdapter feedAdapter = this.adapter;
                    Glide.with(feedAdapter.context).load(R.drawable.like2).into((CircleImageView) postViewHolder.binding.cardRoot);

                    r_2 queue = new r_2(feedAdapter.context);
                    JSONObject json = new JSONObject();
                    json.put("uid", feedAdapter.currentUser.getUid());
                    json.put("postId", post.getPostId());
                    json.put("type", "like");

                    queue.p("postlike.php", json,
                            new LikeResponseHandler(2, postViewHolder, feedAdapter, post),
                            new StatusResponseHandler(feedAdapter, 18));
                }
            }
            // This runs after every tap that gets this far, so each tap is measured against the
            // one just before it. A third quick tap also passes the time test but finds the tag
            // already set to "like".
            this.lastClickTime = currentTime;
        } catch (JSONException e) {
            // handleClick declares no checked exceptions, so a JSONException from put leaves
            // onClick through sneakyThrow and skips the lastClickTime update.
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void onClick(View view) {
        handleClick(view);
    }

    // rethrows the checked exception unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Handles taps on parts of a post row by opening the screen for that post, with action picking the
 * screen. Each case takes the starting Context from the adapter and passes the post's id, url or
 * author uid as intent extras. Video posts open ReelsActivity, while other media open an image
 * preview. Both constructors store the same three fields and differ only in argument order.
 */
package app.feed3;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalrovik.gs2.activities.CommentsActivity;
import com.dalrovik.gs2.activities.LikersActivity;
import com.dalrovik.gs2.activities.PostDetailsActivity;
import com.dalrovik.gs2.activities.PreviewImageActivity;
import com.dalrovik.gs2.activities.ReelsActivity;
import com.dalrovik.gs2.activities.UserProfile;
import com.dalrovik.gs2.model.ModelPostLatest;
import kotlin.jvm.internal.Intrinsics;

public final class PostActionListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 opens the media, 1 the likers, 2 the comments, 3 and 4 the
     * author's profile and 5 the details; any other value opens reels for videos only.
     */
    public final int action;
    public final ModelPostLatest model;
    public final PostAdapter adapter;

    public PostActionListener(ModelPostLatest modelPostLatest, PostAdapter postAdapter, int i) {
        this.action = i;
        this.model = modelPostLatest;
        this.adapter = postAdapter;
    }

    /**
     * Stores the same fields as the other constructor with the first two arguments swapped, so
     * callers may pass them in either order.
     */
    public PostActionListener(PostAdapter postAdapter, ModelPostLatest modelPostLatest, int i) {
        this.action = i;
        this.adapter = postAdapter;
        this.model = modelPostLatest;
    }

    @Override
    public final void onClick(View view) {
        // Shared by the cases that open reels, likers, comments, profile or details; the image
        // preview uses its own local.
        Intent intent;
        int i = this.action;
        PostAdapter postAdapter = this.adapter;
        ModelPostLatest modelPostLatest = this.model;
        switch (i) {
            case 0:
                // The Intrinsics checks throw a NullPointerException if the model or adapter given
                // at construction was null.
                Intrinsics.checkNotNullParameter(modelPostLatest, "$model");
                Intrinsics.checkNotNullParameter(postAdapter, "this$0");
                // The type is compared with equals, so only the exact string "Video" counts; any
                // other value, including null, falls through to the image preview with the post's
                // url.
                if (Intrinsics.areEqual(modelPostLatest.getType(), "Video")) {
                    Context context = postAdapter.context;
                    intent = new Intent(context, (Class<?>) ReelsActivity.class);
                    intent.putExtra("postId", modelPostLatest.getPostId());
                    context.startActivity(intent);
                    return;
                }
                Context context2 = postAdapter.context;
                Intent intent2 = new Intent(context2, (Class<?>) PreviewImageActivity.class);
                intent2.putExtra("url", modelPostLatest.getUrl());
                context2.startActivity(intent2);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(postAdapter, "this$0");
                Intrinsics.checkNotNullParameter(modelPostLatest, "$model");
                Context context3 = postAdapter.context;
                intent = new Intent(context3, (Class<?>) LikersActivity.class);
                intent.putExtra("postId", modelPostLatest.getPostId());
                context3.startActivity(intent);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(postAdapter, "this$0");
                Intrinsics.checkNotNullParameter(modelPostLatest, "$model");
                Context context4 = postAdapter.context;
                intent = new Intent(context4, (Class<?>) CommentsActivity.class);
                // commentId is sent empty, next to the post id and the author's uid under the key
                // "uid".
                intent.putExtra("commentId", "");
                intent.putExtra("postId", modelPostLatest.getPostId());
                intent.putExtra("uid", modelPostLatest.getPub());
                context4.startActivity(intent);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(postAdapter, "this$0");
                Intrinsics.checkNotNullParameter(modelPostLatest, "$model");
                Context context5 = postAdapter.context;
                intent = new Intent(context5, (Class<?>) UserProfile.class);
                intent.putExtra("uid", modelPostLatest.getPub());
                context5.startActivity(intent);
                return;
            // Opens the same author profile as case 3.
            case 4:
                Intrinsics.checkNotNullParameter(postAdapter, "this$0");
                Intrinsics.checkNotNullParameter(modelPostLatest, "$model");
                Context context6 = postAdapter.context;
                intent = new Intent(context6, (Class<?>) UserProfile.class);
                intent.putExtra("uid", modelPostLatest.getPub());
                context6.startActivity(intent);
                return;
            case 5:
                Intrinsics.checkNotNullParameter(postAdapter, "this$0");
                Intrinsics.checkNotNullParameter(modelPostLatest, "$model");
                Context context7 = postAdapter.context;
                intent = new Intent(context7, (Class<?>) PostDetailsActivity.class);
                intent.putExtra("postId", modelPostLatest.getPostId());
                context7.startActivity(intent);
                return;
            // Any action outside 0 to 5 opens reels for video posts and does nothing for other
            // posts.
            default:
                Intrinsics.checkNotNullParameter(modelPostLatest, "$model");
                Intrinsics.checkNotNullParameter(postAdapter, "this$0");
                if (Intrinsics.areEqual(modelPostLatest.getType(), "Video")) {
                    Context context8 = postAdapter.context;
                    intent = new Intent(context8, (Class<?>) ReelsActivity.class);
                    intent.putExtra("postId", modelPostLatest.getPostId());
                    context8.startActivity(intent);
                    return;
                }
                return;
        }
    }
}

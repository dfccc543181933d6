/*
 * Opens a screen from a feed post on click. Mode 1 opens CommentsActivity for the post, and every
 * other mode opens UserProfile for the post's publisher. Each Intent is started from the adapter's
 * context, with ids read from the stored post model when the click happens.
 */
package app.feed3;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalrovik.gs2.activities.CommentsActivity;
import com.dalrovik.gs2.activities.UserProfile;
import com.dalrovik.gs2.model.ModelPostLatest;

import kotlin.jvm.internal.Intrinsics;

public final class PostNavigationClickListener implements View.OnClickListener {
    /**
     * Set from the constructor's last argument. 0, 2 and any value but 1 all give the same profile
     * navigation.
     */
    public final int mode;
    public final PostFeedAdapter adapter;
    public final ModelPostLatest model;

    public PostNavigationClickListener(PostFeedAdapter adapter, ModelPostLatest modelPostLatest, int i) {
        this.mode = i;
        this.adapter = adapter;
        this.model = modelPostLatest;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        final ModelPostLatest modelPostLatest = this.model;
        final PostFeedAdapter adapter = this.adapter;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(modelPostLatest, "$model");
                Context context = adapter.context;
                Intent intent = new Intent(context, UserProfile.class);
                // The publisher id goes under the extra key "uid".
                intent.putExtra("uid", modelPostLatest.getPub());
                context.startActivity(intent);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(modelPostLatest, "$model");
                Context context2 = adapter.context;
                Intent intent2 = new Intent(context2, CommentsActivity.class);
                // commentId is always the empty string, sent with the post id and publisher uid,
                // so all three extras are present on every comments launch.
                intent2.putExtra("commentId", "");
                intent2.putExtra("postId", modelPostLatest.getPostId());
                intent2.putExtra("uid", modelPostLatest.getPub());
                context2.startActivity(intent2);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(modelPostLatest, "$model");
                Context context3 = adapter.context;
                Intent intent3 = new Intent(context3, UserProfile.class);
                intent3.putExtra("uid", modelPostLatest.getPub());
                context3.startActivity(intent3);
                return;
            default:
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(modelPostLatest, "$model");
                Context context4 = adapter.context;
                Intent intent4 = new Intent(context4, UserProfile.class);
                intent4.putExtra("uid", modelPostLatest.getPub());
                context4.startActivity(intent4);
                return;
        }
    }

}

package app.feed3;

import android.view.View;

import com.dalrovik.gs2.model.ModelPostLatest;
import kotlin.jvm.internal.Intrinsics;

/**
 * Stores the adapter position and an index into items when it is created, and the click uses those
 * stored values.
 */
public final class LatestPostClickListener implements View.OnClickListener {
    public final PostAdapter adapter;
    public final int position;
    public final int itemIndex;

    public LatestPostClickListener(PostAdapter postAdapter, int i, int i2) {
        this.adapter = postAdapter;
        this.position = i;
        this.itemIndex = i2;
    }

    @Override
    public final void onClick(View view) {
        PostAdapter postAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(postAdapter, "this$0");
        int i = this.position;
        // The stored position and the current items size go to the adapter's notifications.
        // itemIndex must still lie within items, or get throws.
        postAdapter.notifyItemRemoved(i);
        postAdapter.notifyItemRangeChanged(i, postAdapter.items.size());
        Object obj = postAdapter.items.get(this.itemIndex);
        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
        ModelPostLatest modelPostLatest = (ModelPostLatest) obj;
    }
}

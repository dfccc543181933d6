package common;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of a layout with one main child: the image preview (variant 15: content is the
 * ImageView), the reels screen (variant 16: content is the ViewPager2) and the feed's suggested
 * users row (variant 17: recyclerView is the user list, content its heading). In variants 15 and
 * 16 recyclerView is the root again.
 */
public final class NotificationSender {
    public final ConstraintLayout root;
    public final View recyclerView;
    public final View content;
    public final int variant;

    public NotificationSender(ConstraintLayout root, View recyclerView, View content, int variant) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.content = content;
        this.variant = variant;
    }

    public final ConstraintLayout getRoot() {
        return this.root;
    }
}

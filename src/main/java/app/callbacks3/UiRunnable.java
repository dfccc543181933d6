package app.callbacks3;

import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.ui.UserListFragment;

/**
 * Runs on the notifications screen when a page came back with no notifications and the list is
 * still empty: the loading shimmer goes and the empty message shows.
 */
public final class UiRunnable implements Runnable {
    public final int kind;
    public final UserListFragment fragment;

    public UiRunnable(UserListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        UserListFragment fragment = this.fragment;
        // 8 is View.GONE and 0 is View.VISIBLE.
        ((ShimmerFrameLayout) fragment.getBinding().shimmerLayout).setVisibility(8);
        ((TextView) fragment.getBinding().messageText).setVisibility(0);
        ((TextView) fragment.getBinding().messageText).setText("No Notifications Found");
    }
}

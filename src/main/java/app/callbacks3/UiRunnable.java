package app.callbacks3;

import android.view.View;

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
        this.fragment.getBinding().shimmerLayout.setVisibility(View.GONE);
        this.fragment.getBinding().messageText.setVisibility(View.VISIBLE);
        this.fragment.getBinding().messageText.setText("No Notifications Found");
    }
}

package app.layout;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Views of the notifications screen: the back icon, the action icon that clears the
 * notifications, the list, its loading shimmer and the message shown when there are none.
 */
public final class UserListBinding {
    public final ConstraintLayout root;
    public final ImageView icon;
    public final ImageView action;
    public final LinearLayout container;
    public final TextView title;
    public final RecyclerView list;
    public final ShimmerFrameLayout shimmerLayout;
    public final TextView messageText;

    public UserListBinding(ConstraintLayout root, ImageView icon, ImageView action, LinearLayout container,
            TextView title, RecyclerView list, ShimmerFrameLayout shimmer, TextView message) {
        this.root = root;
        this.icon = icon;
        this.action = action;
        this.container = container;
        this.title = title;
        this.list = list;
        this.shimmerLayout = shimmer;
        this.messageText = message;
    }

    public final ConstraintLayout getRoot() {
        return this.root;
    }
}

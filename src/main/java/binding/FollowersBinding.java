/*
 * Holds final references to a screen's icon, status and empty-state texts, list, shimmer
 * placeholder, circular avatar and label, each taken from the constructor argument of the same
 * name. It shares its simple name with bindings.FollowersBinding, so imports must name the
 * package.
 */
package binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding of the home feed layout (fragment_home), built by HomeFragment with variant 4.
 */
public final class FollowersBinding {
    public final ImageView icon;
    public final TextView statusText;
    public final TextView emptyText;
    public final RecyclerView list;
    public final ShimmerFrameLayout shimmerLayout;
    public final CircleImageView avatar;
    public final TextView label;

    /**
     * statusText and emptyText are adjacent TextView parameters, so swapping them compiles
     * unnoticed.
     */
    public FollowersBinding(ConstraintLayout root, ImageView icon, LinearLayout header, TextView statusText, TextView emptyText,
            RecyclerView list, ShimmerFrameLayout shimmerLayout, CircleImageView avatar, TextView label, int variant) {
        this.icon = icon;
        this.statusText = statusText;
        this.emptyText = emptyText;
        this.list = list;
        this.shimmerLayout = shimmerLayout;
        this.avatar = avatar;
        this.label = label;
    }
}

package layouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Views of the followers list screen, in the order FollowersActivity looks them up. The root is
 * passed twice, as the layout root and as the content view; variant is the layout the caller built.
 */
public final class FollowersBinding {
  public final ConstraintLayout root;
  public final ImageView backButton;
  public final ConstraintLayout topBar;
  public final View separator;
  public final ConstraintLayout content;
  public final TextView emptyText;
  public final RecyclerView recyclerView;
  public final ShimmerFrameLayout shimmerLayout;
  public final TextView titleText;
  public final int variant;

  public FollowersBinding(ConstraintLayout root, ImageView backButton, ConstraintLayout topBar, View separator,
      ConstraintLayout content, TextView emptyText, RecyclerView recyclerView, ShimmerFrameLayout shimmerLayout,
      TextView titleText, int variant) {
    this.root = root;
    this.backButton = backButton;
    this.topBar = topBar;
    this.separator = separator;
    this.content = content;
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
    this.shimmerLayout = shimmerLayout;
    this.titleText = titleText;
    this.variant = variant;
  }
}

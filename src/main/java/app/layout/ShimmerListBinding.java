/*
 * Holds four views of one list screen: an ImageView, a TextView, a RecyclerView and a
 * ShimmerFrameLayout.
 */
package app.layout;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerListBinding {
  public final ImageView icon;
  public final TextView emptyText;
  public final RecyclerView list;
  public final ShimmerFrameLayout shimmerLayout;

  public ShimmerListBinding(ImageView rootView, TextView icon, RecyclerView emptyText, ShimmerFrameLayout list) {
    this.icon = rootView;
    this.emptyText = icon;
    this.list = emptyText;
    this.shimmerLayout = list;
  }

  /**
   * Takes the same four views in a different argument order; each field gets the same widget type
   * as in the first constructor, so both constructions read the same way.
   */
  public ShimmerListBinding(ImageView rootView, RecyclerView icon, ShimmerFrameLayout emptyText, TextView quantityContainer) {
    this.icon = rootView;
    this.list = icon;
    this.shimmerLayout = emptyText;
    this.emptyText = quantityContainer;
  }
}

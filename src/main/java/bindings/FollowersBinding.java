/*
 * Holds final references to a list screen's root, back icon, divider, empty-state layout and text,
 * progress bar, list and title, plus an int layout variant. The constructor assigns these with no
 * lookup or check. It shares its simple name with binding.FollowersBinding, so imports must pick
 * the package.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the likers screen (layout 2131558431). type is the layout variant LikersActivity
 * passes (3).
 */
public final class FollowersBinding {
    public final ConstraintLayout root;
    public final ImageView backButton;
    public final View divider;
    public final LinearLayout emptyLayout;
    public final TextView emptyText;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    /**
     * Kept exactly as passed, with no range check.
     */
    public final int type;

    /**
     * emptyText and titleText are both TextView, so a swap between them compiles.
     */
    public FollowersBinding(ConstraintLayout root, ImageView backButton, View divider, LinearLayout emptyLayout,
            ConstraintLayout content, TextView emptyText, ProgressBar progressBar, RecyclerView recyclerView,
            TextView titleText, int type) {
        this.root = root;
        this.backButton = backButton;
        this.divider = divider;
        this.emptyLayout = emptyLayout;
        this.emptyText = emptyText;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.type = type;
    }
}

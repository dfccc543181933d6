/*
 * Holds final references to the comments screen's root, back and send icons, input field, list,
 * progress bar, shimmer placeholder and empty-state text. The constructor only assigns what the
 * caller passes, with no lookup or null check, and getRoot returns that same root.
 */
package app.layout;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Views of the comments screen (layout 2131558428) that CommentsActivity keeps.
 */
public final class CommentsBinding {
    public final ConstraintLayout root;
    public final ImageView backButton;
    public final EditText commentInput;
    public final TextView emptyText;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final ImageView sendButton;
    public final ShimmerFrameLayout shimmerLayout;

    /**
     * Arguments map to fields by position alone; backButton and sendButton are both ImageView, so
     * passing them swapped still compiles and leaves each field pointing at the other icon.
     */
    public CommentsBinding(ConstraintLayout root, ImageView backButton, EditText commentInput, TextView emptyText,
            ProgressBar progressBar, RecyclerView recyclerView, ImageView sendButton, ShimmerFrameLayout shimmerLayout) {
        this.root = root;
        this.backButton = backButton;
        this.commentInput = commentInput;
        this.emptyText = emptyText;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.sendButton = sendButton;
        this.shimmerLayout = shimmerLayout;
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }
}

/*
 * Holds the post details screen's views so PostDetailsActivity and its callbacks reach them by
 * field. PostLoadCallback fills the header, counts and media from a getSinglePost.php reply.
 * DelayedAction hides progressBar after a delay, and CommentTextWatcher shows commentButton only
 * while the comment input holds text.
 */
package databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Views of the post details screen (layout post_details), in the order PostDetailsActivity looks
 * them up. Some fields are named for their role: loveButton (errrorButton), loveCount (viewText),
 * progressBar (spinner2, the paging spinner), emptyText (commentHeader) and placeholderView
 * (shimmerFrameLayout2, shown until comments arrive).
 */
public final class PostDetailsBinding {
    public final ConstraintLayout root;
    public final ImageView closeImage;
    public final Button commentButton;
    public final EditText commentEditText;
    public final TextView emptyText;
    /**
     * Made visible by PostLoadCallback when the post reply has a false status or no data.
     */
    public final LinearLayout errorLayout;
    public final ConstraintLayout errorView;
    /**
     * Its tag holds "like" or "NotLike", recording the signed-in user's current state next to the
     * icon and label.
     */
    public final Button loveButton;
    public final ImageView mainAvatar;
    public final TextView mainName;
    public final TextView mainPostDate;
    /**
     * Shows the post description; HashTagHelper handles its hashtags.
     */
    public final TextView mainPostType;
    /**
     * An overlay shown only on video posts; tapping it opens the reels.
     */
    public final ImageView one;
    /**
     * Tapping it opens the post's "more" menu, for any post type.
     */
    public final ImageView six;
    public final ProgressBar spinner;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerViewPost;
    public final ImageView shareImage;
    /**
     * Hidden as soon as the post reply arrives, whether or not the post loaded.
     */
    public final ShimmerFrameLayout shimmerFrameLayout;
    public final ShimmerFrameLayout placeholderView;
    /**
     * Shows the formatted comment count followed by " Comments".
     */
    public final TextView sixText;
    /**
     * Shows the formatted impression count followed by " Views".
     */
    public final TextView twoText;
    public final LinearLayout viewPostLayout;
    public final TextView loveCount;
    public final CircleImageView viewUser;
    public final TextView viewUserInfo;

    /**
     * Stores each argument as given, with no null checks. Several parameters share a type, so the
     * compiler cannot catch two views passed in swapped order; callers must follow this parameter
     * list.
     */
    public PostDetailsBinding(ConstraintLayout root, ImageView closeImage, Button commentButton, EditText commentEditText,
            TextView commentHeader, LinearLayout errorLayout, ConstraintLayout errorView, Button errorButton,
            ImageView mainAvatar, TextView mainName, TextView mainPostDate, TextView mainPostType, ImageView one,
            ImageView six, ProgressBar spinner, ProgressBar spinner2, RecyclerView recyclerViewPost, ImageView shareImage,
            ShimmerFrameLayout shimmerFrameLayout, ShimmerFrameLayout shimmerFrameLayout2, TextView sixText,
            TextView twoText, LinearLayout viewPostLayout, TextView viewText, CircleImageView viewUser,
            TextView viewUserInfo) {
        this.root = root;
        this.closeImage = closeImage;
        this.commentButton = commentButton;
        this.commentEditText = commentEditText;
        this.emptyText = commentHeader;
        this.errorLayout = errorLayout;
        this.errorView = errorView;
        this.loveButton = errorButton;
        this.mainAvatar = mainAvatar;
        this.mainName = mainName;
        this.mainPostDate = mainPostDate;
        this.mainPostType = mainPostType;
        this.one = one;
        this.six = six;
        this.spinner = spinner;
        this.progressBar = spinner2;
        this.recyclerViewPost = recyclerViewPost;
        this.shareImage = shareImage;
        this.shimmerFrameLayout = shimmerFrameLayout;
        this.placeholderView = shimmerFrameLayout2;
        this.sixText = sixText;
        this.twoText = twoText;
        this.viewPostLayout = viewPostLayout;
        this.loveCount = viewText;
        this.viewUser = viewUser;
        this.viewUserInfo = viewUserInfo;
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }
}

/*
 * Holds final references to the views of one post row: avatar, name, verified badge and time text,
 * the description, the media frame with its image, play icon and loader, the love and comment
 * buttons with their count texts, the impressions text, a menu icon and icon. The constructor only
 * assigns each argument, with no lookup or null check.
 */
package app.layout;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrovik.gs2.helper.ReadMoreTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding of one post row (layout post_item), built by PostAdapter.
 */
public final class HolderBinding {
    public final ConstraintLayout root;
    public final ImageView icon;
    public final Button commentButton;
    public final TextView description;
    public final TextView impressionsText;
    public final Button loveButton;
    public final ImageView menuButton;
    public final TextView nameText;
    public final ImageView mediaImage;
    public final ImageView playButton;
    public final ProgressBar loader;
    public final TextView likesText;
    public final TextView commentsText;
    public final View mediaFrame;
    public final TextView timeText;
    public final CircleImageView avatar;
    public final ImageView verifiedBadge;

    /**
     * Five ImageView and five TextView parameters are spread through this list, and only position
     * ties an argument to its field, so a swapped pair compiles unnoticed.
     */
    public HolderBinding(ConstraintLayout root, ImageView icon, Button commentButton, ReadMoreTextView description,
            TextView impressionsText, Button loveButton, ImageView menuButton, TextView nameText, ImageView mediaImage,
            ImageView playButton, ProgressBar loader, TextView likesText, TextView commentsText, LinearLayout mediaFrame,
            TextView timeText, CircleImageView avatar, ImageView verifiedBadge) {
        this.root = root;
        this.icon = icon;
        this.commentButton = commentButton;
        // The argument must be a ReadMoreTextView, but the field is typed TextView, so code
        // reading it needs a cast to reach ReadMoreTextView methods.
        this.description = description;
        this.impressionsText = impressionsText;
        this.loveButton = loveButton;
        this.menuButton = menuButton;
        this.nameText = nameText;
        this.mediaImage = mediaImage;
        this.playButton = playButton;
        this.loader = loader;
        this.likesText = likesText;
        this.commentsText = commentsText;
        // Required as a LinearLayout but kept as a View, so LinearLayout methods need a cast.
        this.mediaFrame = mediaFrame;
        this.timeText = timeText;
        this.avatar = avatar;
        this.verifiedBadge = verifiedBadge;
    }
}

/*
 * Holds final references to the profile screen's views: avatar, full name, handle and the about,
 * city, email, website, work and whatsapp texts, the follower, following and post counts, edit,
 * follow and message controls, a floating button, two lists with their shimmer placeholders, and a
 * progress bar. The constructor takes all twenty-eight views in field order and only assigns them,
 * with no lookup or null check, so the caller must supply every view itself.
 */
package app.layout;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Views of the profile layout, in the order UserProfile looks them up.
 */
public final class UserProfileBinding {
  public final NestedScrollView root;
  public final FloatingActionButton fab;
  public final TextView aboutText;
  public final TextView cityText;
  /**
   * editButton and followButton are both Button, so a swap between them compiles and leaves each
   * field holding the other control.
   */
  public final Button editButton;
  public final TextView emailText;
  public final Button followButton;
  public final ConstraintLayout followContainer;
  public final TextView followersCountText;
  public final LinearLayout linearLayout1;
  public final LinearLayout followersLayout;
  public final LinearLayout statsLayout;
  public final TextView followingCountText;
  public final LinearLayout linearLayout4;
  public final TextView websiteText;
  public final ImageView messageButton;
  public final TextView handleText;
  public final TextView postsCountText;
  public final CircleImageView avatarImage;
  public final ProgressBar progressBar;
  /**
   * postsRecyclerView and imagesRecyclerView share a type and sit side by side among the
   * arguments, so a swap compiles unnoticed.
   */
  public final RecyclerView postsRecyclerView;
  public final RecyclerView imagesRecyclerView;
  /**
   * placeholderView and postsPlaceholder are both ShimmerFrameLayout; only their argument order
   * tells them apart.
   */
  public final ShimmerFrameLayout placeholderView;
  public final ShimmerFrameLayout postsPlaceholder;
  public final ConstraintLayout contentView;
  public final TextView fullNameText;
  public final TextView whatsappText;
  public final TextView workText;

  /**
   * Binding is purely positional. Besides the lists and placeholders, four LinearLayouts, two
   * Buttons and two ConstraintLayouts share types, so the argument order must follow the field
   * order exactly.
   */
  public UserProfileBinding(NestedScrollView root, FloatingActionButton fab, TextView aboutText, TextView cityText,
      Button editButton, TextView emailText, Button followButton, ConstraintLayout followContainer,
      TextView followersCountText, LinearLayout linearLayout1, LinearLayout followersLayout, LinearLayout statsLayout,
      TextView followingCountText, LinearLayout linearLayout4, TextView websiteText, ImageView messageButton,
      TextView handleText, TextView postsCountText, CircleImageView avatarImage, ProgressBar progressBar,
      RecyclerView postsRecyclerView, RecyclerView imagesRecyclerView, ShimmerFrameLayout placeholderView,
      ShimmerFrameLayout postsPlaceholder, ConstraintLayout contentView, TextView fullNameText, TextView whatsappText,
      TextView workText) {
    this.root = root;
    this.fab = fab;
    this.aboutText = aboutText;
    this.cityText = cityText;
    this.editButton = editButton;
    this.emailText = emailText;
    this.followButton = followButton;
    this.followContainer = followContainer;
    this.followersCountText = followersCountText;
    this.linearLayout1 = linearLayout1;
    this.followersLayout = followersLayout;
    this.statsLayout = statsLayout;
    this.followingCountText = followingCountText;
    this.linearLayout4 = linearLayout4;
    this.websiteText = websiteText;
    this.messageButton = messageButton;
    this.handleText = handleText;
    this.postsCountText = postsCountText;
    this.avatarImage = avatarImage;
    this.progressBar = progressBar;
    this.postsRecyclerView = postsRecyclerView;
    this.imagesRecyclerView = imagesRecyclerView;
    this.placeholderView = placeholderView;
    this.postsPlaceholder = postsPlaceholder;
    this.contentView = contentView;
    this.fullNameText = fullNameText;
    this.whatsappText = whatsappText;
    this.workText = workText;
  }
}

/*
 * Holds the views of three different card layouts in one set of fourteen final fields, with one
 * constructor per layout chosen by the static types of its arguments. Every constructor stores
 * each of its fourteen non-root arguments in exactly one field and does not keep rootView. A field
 * can hold a different widget type depending on which constructor ran, so most fields are declared
 * as View. No field records the constructor used, so callers must already know the layout before
 * casting.
 */
package app.layout;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.andremion.counterfab.CounterFab;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CardLayoutBinding {
  public final ImageView thumbnail;
  public final ImageView icon;
  /**
   * Declared as View because it holds an ImageView from the first and third constructors but a
   * ProgressBar from the second.
   */
  public final View badge;
  public final ImageView avatar;
  public final View rootLayout;
  public final View container;
  public final LinearLayout contentLayout;
  public final View cardRoot;
  public final TextView title;
  public final View image;
  public final View avatarView;
  public final TextView subtitle;
  public final TextView caption;
  public final View footer;

  /**
   * Fields are filled by the assignments below, not by matching parameter names; for example the
   * image argument, a TextView, ends up in title.
   */
  public CardLayoutBinding(ConstraintLayout rootView, ImageView thumbnail, ImageView icon, ImageView badge, ImageView avatarView, ConstraintLayout cardRoot, EditText contentLayout, LinearLayout title, ConstraintLayout container, TextView image, ImageView footer, CircleImageView subtitle, TextView caption, TextView rootLayout, TextView avatar) {
    this.thumbnail = thumbnail;
    this.icon = icon;
    this.badge = badge;
    this.avatar = avatarView;
    this.rootLayout = cardRoot;
    this.container = contentLayout;
    this.contentLayout = title;
    this.cardRoot = container;
    this.title = image;
    this.image = footer;
    this.avatarView = subtitle;
    this.subtitle = caption;
    this.caption = rootLayout;
    this.footer = avatar;
  }

  /**
   * Matches the layout whose badge is a ProgressBar and whose avatarView holds a PlayerView, so
   * those fields need casts to those types.
   */
  public CardLayoutBinding(ConstraintLayout rootView, LinearLayout contentLayout, ImageView grab, TextView badge, CircleImageView title, TextView image, CircleImageView containerTop, TextView headline, ImageView description, ProgressBar icon, LinearLayout avatar, CircleImageView button, TextView labelContainer, PlayerView container, TextView shortDescription) {
    this.contentLayout = contentLayout;
    this.thumbnail = grab;
    this.title = badge;
    this.rootLayout = title;
    this.subtitle = image;
    this.cardRoot = containerTop;
    this.caption = headline;
    this.icon = description;
    this.badge = icon;
    this.container = avatar;
    this.avatar = button;
    this.image = labelContainer;
    this.avatarView = container;
    this.footer = shortDescription;
  }

  /**
   * Matches the layout with a CounterFab, stored in avatarView, and a FloatingActionButton, stored
   * in footer.
   */
  public CardLayoutBinding(ConstraintLayout rootView, LinearLayout contentLayout, TextView grab, ImageView badge, ConstraintLayout title, TextView image, CounterFab containerTop, ImageView headline, ImageView description, LinearLayout icon, TextView avatar, ImageView button, FloatingActionButton labelContainer, ConstraintLayout container, ImageView cardRoot) {
    this.contentLayout = contentLayout;
    this.title = grab;
    this.thumbnail = badge;
    this.rootLayout = title;
    this.subtitle = image;
    this.avatarView = containerTop;
    this.icon = headline;
    this.badge = description;
    this.container = icon;
    this.caption = avatar;
    this.avatar = button;
    this.footer = labelContainer;
    this.cardRoot = container;
    this.image = cardRoot;
  }
}

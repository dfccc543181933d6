/*
 * Inflates a form layout and binds its widgets into one holder whose fields are shared by three
 * layouts. Each layout has its own constructor, which sets layoutVariant to 0, 1 or 2. The static
 * inflate method looks up thirteen stored views plus one view it only checks, stops at the first
 * ID that is missing, and always builds variant 2. The same field holds different widget types
 * across variants, so most fields are typed View and callers choose the cast from layoutVariant.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

import viewutil.ViewLookup;

public final class FormBinding {
  public final ViewGroup root;
  /**
   * Records which constructor filled the binding: 0 for the FrameLayout layout with cards and
   * floating buttons, and 1 or 2 for the two ConstraintLayout layouts. For example, primary is a
   * FloatingActionButton in variant 0 but an EditText in variants 1 and 2.
   */
  public final int layoutVariant;
  public final View primary;
  public final View optionOne;
  public final View optionTwo;
  public final View optionThree;
  public final View optionFour;
  public final View optionFive;
  public final View optionSix;
  public final View actionButton;
  public final View secondaryAction;
  public final View detail;
  public final View avatar;
  public final TextView title;
  public final View extra;

  /**
   * Variant 0 has six MaterialCardView options and two FloatingActionButtons, stored in primary
   * and secondaryAction.
   */
  public FormBinding(FrameLayout root, FloatingActionButton primary, MaterialCardView optionOne, MaterialCardView optionTwo,
      MaterialCardView optionThree, MaterialCardView optionFour, MaterialCardView optionFive, MaterialCardView optionSix,
      Button actionButton, FloatingActionButton secondaryAction, LinearLayout detail, CircleImageView avatar,
      TextView title, LinearLayout extra) {
    this.layoutVariant = 0;
    this.root = root;
    this.primary = primary;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.optionThree = optionThree;
    this.optionFour = optionFour;
    this.optionFive = optionFive;
    this.optionSix = optionSix;
    this.actionButton = actionButton;
    this.secondaryAction = secondaryAction;
    this.detail = detail;
    this.avatar = avatar;
    this.title = title;
    this.extra = extra;
  }

  /**
   * Variant 1 takes a ProgressBar as optionThree and a ConstraintLayout as optionSix, so when
   * layoutVariant is 1 those fields must be cast to those types.
   */
  public FormBinding(ConstraintLayout root, TextView title, EditText primary, View secondaryAction,
      CircleImageView avatar, TextView optionOne, TextView optionTwo, ProgressBar optionThree, TextView optionFour,
      TextView optionFive, ConstraintLayout optionSix, CircleImageView actionButton, TextView detail,
      CircleImageView extra) {
    this.layoutVariant = 1;
    this.root = root;
    this.title = title;
    this.primary = primary;
    this.secondaryAction = secondaryAction;
    this.avatar = avatar;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.optionThree = optionThree;
    this.optionFour = optionFour;
    this.optionFive = optionFive;
    this.optionSix = optionSix;
    this.actionButton = actionButton;
    this.detail = detail;
    this.extra = extra;
  }

  /**
   * Variant 2 is the one inflate builds; here detail and secondaryAction hold Switch widgets.
   */
  public FormBinding(ConstraintLayout root, EditText primary, Button actionButton, TextView title,
      Switch secondaryAction, EditText optionOne, EditText optionTwo, EditText optionThree,
      TextView optionFour, TextView optionFive, Button optionSix, Switch detail,
      EditText extra, TextView avatar) {
    this.layoutVariant = 2;
    this.root = root;
    this.primary = primary;
    this.actionButton = actionButton;
    this.title = title;
    this.secondaryAction = secondaryAction;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.optionThree = optionThree;
    this.optionFour = optionFour;
    this.optionFive = optionFive;
    this.optionSix = optionSix;
    this.detail = detail;
    this.extra = extra;
    this.avatar = avatar;
  }

  /**
   * Inflating with no parent means the root's own layout_ attributes get no parent LayoutParams,
   * and the result is not attached anywhere until the caller places it.
   */
  public static FormBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(2131558494, null, false);

    // Each lookup is checked before the next, so the exception reports only the first missing
    // view, even when several are absent.
    EditText primary = (EditText) ViewLookup.findChildViewById(root, 2131361920);
    if (primary == null) {
      throw missingViewException(root, 2131361920);
    }

    Button actionButton = (Button) ViewLookup.findChildViewById(root, 2131361944);
    if (actionButton == null) {
      throw missingViewException(root, 2131361944);
    }

    TextView title = (TextView) ViewLookup.findChildViewById(root, 2131361968);
    if (title == null) {
      throw missingViewException(root, 2131361968);
    }

    Switch secondaryAction = (Switch) ViewLookup.findChildViewById(root, 2131362069);
    if (secondaryAction == null) {
      throw missingViewException(root, 2131362069);
    }

    EditText optionOne = (EditText) ViewLookup.findChildViewById(root, 2131362134);
    if (optionOne == null) {
      throw missingViewException(root, 2131362134);
    }

    EditText optionTwo = (EditText) ViewLookup.findChildViewById(root, 2131362221);
    if (optionTwo == null) {
      throw missingViewException(root, 2131362221);
    }

    EditText optionThree = (EditText) ViewLookup.findChildViewById(root, 2131362251);
    if (optionThree == null) {
      throw missingViewException(root, 2131362251);
    }

    // Required in the layout, but not kept by the binding.
    if ((TextView) ViewLookup.findChildViewById(root, 2131362583) == null) {
      throw missingViewException(root, 2131362583);
    }

    TextView optionFour = (TextView) ViewLookup.findChildViewById(root, 2131362601);
    if (optionFour == null) {
      throw missingViewException(root, 2131362601);
    }

    TextView optionFive = (TextView) ViewLookup.findChildViewById(root, 2131362602);
    if (optionFive == null) {
      throw missingViewException(root, 2131362602);
    }

    Button optionSix = (Button) ViewLookup.findChildViewById(root, 2131362649);
    if (optionSix == null) {
      throw missingViewException(root, 2131362649);
    }

    Switch detail = (Switch) ViewLookup.findChildViewById(root, 2131362687);
    if (detail == null) {
      throw missingViewException(root, 2131362687);
    }

    EditText extra = (EditText) ViewLookup.findChildViewById(root, 2131362689);
    if (extra == null) {
      throw missingViewException(root, 2131362689);
    }

    TextView avatar = (TextView) ViewLookup.findChildViewById(root, 2131362695);
    if (avatar == null) {
      throw missingViewException(root, 2131362695);
    }

    // The argument types select the variant 2 constructor, and the root cast assumes the layout's
    // root element is a ConstraintLayout.
    return new FormBinding((ConstraintLayout) root, primary, actionButton, title, secondaryAction,
        optionOne, optionTwo, optionThree, optionFour, optionFive, optionSix,
        detail, extra, avatar);
  }

  /**
   * Builds the exception without throwing it, so each caller writes throw itself; if the ID is
   * unknown, getResourceName throws Resources.NotFoundException instead.
   */
  private static NullPointerException missingViewException(View root, int viewId) {
    String resourceName = root.getResources().getResourceName(viewId);
    return new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}

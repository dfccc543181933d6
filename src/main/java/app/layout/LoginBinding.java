/*
 * Holds final references to the sign-in screen's views: a loading view, the Google sign-in button
 * and its progress bar, the error, info, policy and city texts, plus the registration layout,
 * profile image, first and last name inputs, register button and a second progress bar. The
 * constructor assigns each argument in order and does no lookup or validation.
 */
package app.layout;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding of GoogleLogin's layout (2131558430). GoogleLogin looks the views up and builds it.
 */
public final class LoginBinding {
  public final ConstraintLayout root;
  public final LinearLayout loadingView;
  public final Button googleSignInButton;
  public final TextView cityText;
  public final TextView errorText;
  public final EditText firstNameInput;
  public final EditText lastNameInput;
  public final TextView infoText;
  public final TextView policyText;
  public final CircleImageView profileImage;
  public final ProgressBar registerProgress;
  public final ProgressBar googleProgress;
  public final Button registerButton;
  public final ConstraintLayout registerLayout;

  /**
   * Several parameters share a type: firstNameInput and lastNameInput, registerProgress and
   * googleProgress, and the root and registerLayout ConstraintLayouts. Swapping any such pair
   * compiles and silently crosses the fields.
   */
  public LoginBinding(ConstraintLayout root, LinearLayout loadingView, Button googleSignInButton, TextView cityText,
      TextView errorText, EditText firstNameInput, EditText lastNameInput, TextView infoText, TextView policyText,
      CircleImageView profileImage, ProgressBar registerProgress, ProgressBar googleProgress, Button registerButton,
      ConstraintLayout registerLayout) {
    this.root = root;
    this.loadingView = loadingView;
    this.googleSignInButton = googleSignInButton;
    this.cityText = cityText;
    this.errorText = errorText;
    this.firstNameInput = firstNameInput;
    this.lastNameInput = lastNameInput;
    this.infoText = infoText;
    this.policyText = policyText;
    this.profileImage = profileImage;
    this.registerProgress = registerProgress;
    this.googleProgress = googleProgress;
    this.registerButton = registerButton;
    this.registerLayout = registerLayout;
  }
}

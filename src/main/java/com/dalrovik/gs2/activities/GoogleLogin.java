/*
 * Builds a sign-in and registration screen. onCreate inflates the layout, checks every required
 * child view, wraps them in a LoginBinding, sets up Google sign-in and attaches
 * GoogleLoginClickListener instances. The Firebase user read at construction is passed to
 * checkUser, which hands its uid and checkuser.php to an r_2 helper. registerUser later assembles
 * a full profile from the name fields, city and photo and hands it with register.php to the same
 * kind of helper. city and photo are shared state read by registerUser: photo is filled by
 * checkUser, and city is not assigned in this class.
 */
package com.dalrovik.gs2.activities;

import app.callbacks3.GoogleLoginClickListener;
import app.callbacks3.SignInCallbacks;

import app.layout.LoginBinding;

import app.callbacks.ErrorListener;


import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.google.firebase.auth.FirebaseUser;


import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.internal.r_2;
import com.google.firebase.auth.FirebaseAuth;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.activity.result.ActivityResultLauncher;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import androidx.appcompat.app.AppCompatActivity;


import kotlin.random.Random;

import kotlin.text.StringsKt;

import kotlin.text.CharsKt;

import java.util.Locale;

import org.json.JSONObject;

import data.DataService;

public final class GoogleLogin extends AppCompatActivity {
  public final String tag = "TAG";

  public LoginBinding binding;

  public FirebaseAuth auth;

  /**
   * Read once when the activity object is constructed, before onCreate runs; onCreate passes it to
   * checkUser only if it is non-null at that point.
   */
  public FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();

  public GoogleSignInClient googleSignInClient;

  /**
   * Sent as the city value by registerUser; it starts empty.
   */
  public String city = "";

  /**
   * Filled by checkUser from the account photo URL and sent by registerUser; it stays empty if
   * checkUser never ran.
   */
  public String photo = "";

  public final ActivityResultLauncher signInLauncher;

  public static final int DEFAULT_VALUE = 0;

  /**
   * The result launcher must be registered here in the constructor, because registration throws
   * IllegalStateException once the lifecycle has reached STARTED.
   */
  public GoogleLogin() {
    // Registers the sign-in result callback with the activity result registry.
    StartActivityForResult contract = new StartActivityForResult();
    // Variant 0 of SignInCallbacks receives the results of launches made through signInLauncher.
    SignInCallbacks callback = new SignInCallbacks(this, 0);
    this.signInLauncher = registerForActivityResult(contract, callback);


  }

  @Override
  public final void onCreate(Bundle bundle) {
    // Any throwable from the setup, including the missing-view NullPointerException at the end, is
    // rethrown unchanged through rethrowUnchecked.
    try {
      super.onCreate(bundle);
      LayoutInflater layoutInflater = this.getLayoutInflater();
      View view = layoutInflater.inflate(2131558430, null, false);
      // missingId always holds the ID of the lookup about to be tested. When a lookup returns
      // null, control falls out of the nesting with that ID still set, so the error at the end
      // names exactly the absent view.
      int missingId = 2131361802;
      LinearLayout linearLayout = (LinearLayout) DataService.findChildView(view, 2131361802);
      if (linearLayout != null) {
        missingId = 2131361935;
        Button googleButton = (Button) DataService.findChildView(view, 2131361935);
        if (googleButton != null) {
          missingId = 2131361936;
          // Checked for presence only; this view is not passed to LoginBinding, and several later
          // lookups work the same way.
          if ((Button) DataService.findChildView(view, 2131361936) != null) {
            missingId = 2131361937;
            if ((Button) DataService.findChildView(view, 2131361937) != null) {
              missingId = 2131361968;
              TextView linkText = (TextView) DataService.findChildView(view, 2131361968);
              if (linkText != null) {
                missingId = 2131361969;
                TextView titleText = (TextView) DataService.findChildView(view, 2131361969);
                if (titleText != null) {
                  missingId = 2131362134;
                  EditText firstNameInput = (EditText) DataService.findChildView(view, 2131362134);
                  if (firstNameInput != null) {
                    missingId = 2131362199;
                    if ((CircleImageView) DataService.findChildView(view, 2131362199) != null) {
                      missingId = 2131362221;
                      EditText lastNameInput = (EditText) DataService.findChildView(view, 2131362221);
                      if (lastNameInput != null) {
                        missingId = 2131362299;
                        if ((EditText) DataService.findChildView(view, 2131362299) != null) {
                          missingId = 2131362333;
                          TextView subtitleText = (TextView) DataService.findChildView(view, 2131362333);
                          if (subtitleText != null) {
                            missingId = 2131362386;
                            if ((EditText) DataService.findChildView(view, 2131362386) != null) {
                              missingId = 2131362387;
                              if ((LinearLayout) DataService.findChildView(view, 2131362387) != null) {
                                missingId = 2131362417;
                                TextView policyText = (TextView) DataService.findChildView(view, 2131362417);
                                if (policyText != null) {
                                  missingId = 2131362419;
                                  CircleImageView profileImage = (CircleImageView) DataService.findChildView(view, 2131362419);
                                  if (profileImage != null) {
                                    missingId = 2131362423;
                                    ProgressBar progressBar = (ProgressBar) DataService.findChildView(view, 2131362423);
                                    if (progressBar != null) {
                                      missingId = 2131362424;
                                      ProgressBar smallProgressBar = (ProgressBar) DataService.findChildView(view, 2131362424);
                                      if (smallProgressBar != null) {
                                        missingId = 2131362463;
                                        Button continueButton = (Button) DataService.findChildView(view, 2131362463);
                                        if (continueButton != null) {
                                          missingId = 2131362499;
                                          if ((LinearLayout) DataService.findChildView(view, 2131362499) != null) {
                                            missingId = 2131362511;
                                            ConstraintLayout contentLayout = (ConstraintLayout) DataService.findChildView(view, 2131362511);
                                            if (contentLayout != null) {
                                              missingId = 2131362581;
                                              if ((TextView) DataService.findChildView(view, 2131362581) != null) {
                                                missingId = 2131362594;
                                                if ((TextView) DataService.findChildView(view, 2131362594) != null) {
                                                  ConstraintLayout root = (ConstraintLayout) view;
                                                  // Reached only after every lookup has succeeded; the
                                                  // inflated view itself becomes the binding's root.
                                                  this.binding = new LoginBinding(root, linearLayout, googleButton,
                                                      linkText, titleText, firstNameInput, lastNameInput, subtitleText,
                                                      policyText, profileImage, progressBar, smallProgressBar,
                                                      continueButton, contentLayout);
                                                  this.setContentView(root);
                                                  FirebaseAuth instance = FirebaseAuth.getInstance();
                                                  this.auth = instance;
                                                  FirebaseUser user = this.currentUser;
                                                  // An already signed-in user is passed to checkUser
                                                  // right away, before the Google client and click
                                                  // listeners below are set up.
                                                  if (user != null) {
                                                    this.checkUser(user);
                                                  }

                                                  // The text is built from HTML so the two link
                                                  // phrases render bold and blue. The listener is on
                                                  // the whole TextView, so a tap anywhere on it goes
                                                  // to listener variant 0.
                                                  Spanned spanned = Html.fromHtml("if you continue its means you agree to our<br><b><font color='blue'>privacy policy</font>  and  <font color='blue'>terms & conditions</font></b>");
                                                  this.binding.policyText.setText(spanned);
                                                  this.binding.policyText.setOnClickListener(new GoogleLoginClickListener(this, 0));
                                                  // Request an ID token for the configured server client id.
                                                  String clientId = this.getString(2131886152);
                                                  // Besides the ID token, the email address is
                                                  // requested as well.
                                                  GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(clientId).requestEmail().build();
                                                  this.googleSignInClient = GoogleSignIn.getClient(this, options);
                                                  // Each control gets its own listener integer: the
                                                  // Google button 1, the city text 2 and the register
                                                  // button 3.
                                                  this.binding.googleSignInButton.setOnClickListener(new GoogleLoginClickListener(this, 1));
                                                  this.binding.cityText.setOnClickListener(new GoogleLoginClickListener(this, 2));
                                                  this.binding.registerButton.setOnClickListener(new GoogleLoginClickListener(this, 3));
                                                  return;
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }

      // Reached only when a lookup returned null; getResourceName turns missingId into the
      // resource's full name for the message.
      String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
      throw new NullPointerException(message);
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  /**
   * Collects the form and account data into a JSONObject and hands it to the r_2 helper. Any
   * exception while doing so is printed and not passed on.
   */
  public final void registerUser() {
    try {
      this.binding.registerProgress.setVisibility(View.VISIBLE);
      // Creation time as epoch milliseconds, sent as a string under date.
      String date = String.valueOf(System.currentTimeMillis());
      // nextInt() covers the whole int range, so id may be negative. It is sent on its own and
      // also as the username suffix.
      String id = String.valueOf(Random.Default.nextInt());
      // Spaces are removed only for the username; the firstName and lastName values sent below
      // keep theirs.
      String first = StringsKt.replace(this.binding.firstNameInput.getText().toString(), " ", "", false);
      String last = StringsKt.replace(this.binding.lastNameInput.getText().toString(), " ", "", false);
      // Example: first "Mary Ann" and last "Lee" give "MaryAnn.Lee". That is lowercased below and
      // suffixed with id, so id 42 yields "maryann.lee42".
      String username = first + "." + last;
      r_2 helper = new r_2(this);
      JSONObject parameters = new JSONObject();
      String firstName = this.binding.firstNameInput.getText().toString();
      // Only the first character changes, and only when it is lowercase. "anna" becomes "Anna",
      // while "aNNA" becomes "ANNA". An empty field skips this and is sent as an empty string.
      if (firstName.length() > 0) {
        StringBuilder capitalized = new StringBuilder();
        String firstLetter = Character.isLowerCase(firstName.charAt(0)) ? CharsKt.titlecase(firstName.charAt(0), Locale.ROOT) : String.valueOf(firstName.charAt(0));
        String rest = firstName.substring(1);
        firstName = capitalized.append(firstLetter).append(rest).toString();
      }

      parameters.put("firstName", firstName);
      String lastName = this.binding.lastNameInput.getText().toString();
      // Same first-letter rule as for firstName.
      if (lastName.length() > 0) {
        StringBuilder capitalized = new StringBuilder();
        String firstLetter = Character.isLowerCase(lastName.charAt(0)) ? CharsKt.titlecase(lastName.charAt(0), Locale.ROOT) : String.valueOf(lastName.charAt(0));
        String rest = lastName.substring(1);
        lastName = capitalized.append(firstLetter).append(rest).toString();
      }

      parameters.put("lastName", lastName);
      FirebaseUser user = this.currentUser;
      // With no current user, String.valueOf turns the null into the text "null", and that text is
      // what gets sent for email and uid.
      parameters.put("email", String.valueOf(user != null ? user.getEmail() : null));
      user = this.currentUser;
      parameters.put("uid", String.valueOf(user != null ? user.getUid() : null));
      parameters.put("date", date);
      parameters.put("about", "");
      parameters.put("whatsapp", "");
      parameters.put("city", this.city);
      parameters.put("photo", this.photo);
      Locale locale = Locale.getDefault();
      // Lowercasing uses the device's default locale, unlike the titlecasing above, which uses
      // Locale.ROOT.
      String lowerUsername = username.toLowerCase(locale);
      parameters.put("username", lowerUsername + id);
      parameters.put("id", id);
      parameters.put("token", "");
      parameters.put("work", "");
      // Flags are sent as integers: online and the visibility flags start at 1, while private,
      // blocked and verified start at 0.
      parameters.put("online", 1);
      parameters.put("emailVisible", 1);
      parameters.put("whatsappVisible", 1);
      parameters.put("postsVisible", 1);
      parameters.put("likedPostsVisible", 1);
      parameters.put("private", 0);
      parameters.put("blocked", 0);
      parameters.put("verified", 0);
      parameters.put("link", "");
      // Passes the script name, the parameters and SignInCallbacks variants 1 and 2 to helper.p.
      helper.p("register.php", parameters, new SignInCallbacks(this, 1), new SignInCallbacks(this, 2));
    } catch (Exception e) {
      // Failures such as a JSONException from put are only printed, so the caller sees no error.
      e.printStackTrace();
    }

  }

  /**
   * Does nothing for a null user. Otherwise it records the account photo and passes the uid, under
   * both uid and userId, with checkuser.php to the r_2 helper, together with SignInCallbacks
   * variant 3 and an ErrorListener that carries the user.
   */
  public final void checkUser(FirebaseUser user) {
    if (user != null) {
      try {

        // A missing photo URL becomes the text "null" through String.valueOf, and registerUser
        // later sends that text as photo.
        this.photo = String.valueOf(user.getPhotoUrl());
        r_2 helper = new r_2(this);
        JSONObject parameters = new JSONObject();
        parameters.put("uid", user.getUid());
        parameters.put("userId", user.getUid());
        helper.p("checkuser.php", parameters, new SignInCallbacks(this, 3), new ErrorListener(23, this, user));
      } catch (Exception e) {
        e.printStackTrace();
      }

    }
  }

  /**
   * Rethrows any throwable without wrapping it. The cast to T is erased, so checked exceptions
   * pass through callers that do not declare them. The RuntimeException return type only lets
   * callers write throw; the method never returns normally.
   */
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    throw (T) thrown;
  }
}

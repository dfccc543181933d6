/*
 * Handles four click actions on the login screen, chosen by an integer set at construction:
 * opening a fixed web page through a VIEW intent, starting Google sign-in, showing a full-screen
 * city search dialog, and checking the registration form before calling registerUser. Every path
 * works on the shared GoogleLogin instance. Each read of binding or googleSignInClient is checked
 * again and throws Kotlin's uninitialized-property exception if the field was never set. The city
 * dialog attaches a text watcher and an action click listener, defined elsewhere, to the inflated
 * layout.
 */
package app.callbacks3;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.dalrovik.gs2.activities.GoogleLogin;

import app.layout.LoginBinding;
import app.layout.CitySearchBinding;
import kotlin.jvm.internal.Intrinsics;

public final class GoogleLoginClickListener implements View.OnClickListener {

    public final GoogleLogin login;
    /**
     * 0 opens the page, 1 starts sign-in, 2 shows the city dialog, and every other value checks
     * and submits the registration form.
     */
    public final int type;

    public GoogleLoginClickListener(GoogleLogin googleLogin, int type) {
        this.type = type;
        this.login = googleLogin;
    }

    @Override
    public final void onClick(View view) {
        GoogleLogin login = this.login;
        int DEFAULT_VALUE = GoogleLogin.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(login, "this$0");
        switch(this.type){
            case 0: {
                Uri uri = Uri.parse("https://app-site.example/privacy");
                // The intent is stored on the activity with setIntent and then read back, so
                // getIntent later returns this VIEW intent rather than the one that launched the
                // activity.
                login.setIntent(new Intent("android.intent.action.VIEW", uri));
                login.startActivity(login.getIntent());
                break;
            }
            case 1: {
                GoogleSignInClient client = login.googleSignInClient;
                // googleSignInClient must be set before this click; otherwise the exception is
                // thrown and nothing is launched.
                if (client == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("googleSignInClient");
                    throw null;
                }
                // Sign-in is launched first; the button is then disabled and progress shown, so
                // further taps on the button do nothing while it stays disabled.
                login.signInLauncher.launch(client.getSignInIntent());
                LoginBinding binding = login.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bind");
                    throw null;
                }
                binding.googleSignInButton.setEnabled(false);
                binding = login.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bind");
                    throw null;
                }
                binding.googleProgress.setVisibility(View.VISIBLE);
                break;
            }
            case 2: {
                // The dialog uses a full-screen theme without a title bar, so it covers the login
                // screen.
                Dialog dialog = new Dialog(login, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                CitySearchBinding bundleInfo = CitySearchBinding.inflate(login.getLayoutInflater());
                dialog.setContentView(bundleInfo.getRoot());
                TextView searchCity = (EditText) bundleInfo.searchcity;
                Intrinsics.checkNotNullExpressionValue(searchCity, "searchcity");
                // Both listeners get the inflated binding in mode 0; ActionClickListener also gets
                // the activity and the dialog.
                searchCity.addTextChangedListener(new TextVisibilityWatcher(bundleInfo, 0));
                ((TextView) bundleInfo.actionText).setOnClickListener(new ActionClickListener(bundleInfo, login, dialog, 0));
                // The dialog is shown only after both listeners are attached.
                dialog.show();
                break;
            }
            default: {
                LoginBinding binding_two = login.binding;
                if (binding_two == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bind");
                    throw null;
                }
                CharSequence charSequence = binding_two.firstNameInput.getText();
                Intrinsics.checkNotNullExpressionValue(charSequence, "getText(...)");
                TextView textView_two;
                String text;
                // The checks run in order, so when both names are empty only the first-name
                // message appears, and registerUser is not called.
                if (charSequence.length() == 0) {
                    binding_two = login.binding;
                    if (binding_two == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bind");
                        throw null;
                    }
                    textView_two = binding_two.errorText;
                    text = "Please enter first Name";
                } else {
                    binding_two = login.binding;
                    if (binding_two == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bind");
                        throw null;
                    }
                    CharSequence charSequence_two = binding_two.lastNameInput.getText();
                    Intrinsics.checkNotNullExpressionValue(charSequence_two, "getText(...)");
                    if (charSequence_two.length() != 0) {
                        binding_two = login.binding;
                        if (binding_two == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bind");
                            throw null;
                        }
                        // The placeholder text means no city was picked
                        if (!Intrinsics.areEqual(binding_two.cityText.getText().toString(), "Select city")) {
                            binding_two = login.binding;
                            if (binding_two == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("bind");
                                throw null;
                            }
                            // When the placeholder is still shown, login.city keeps whatever value
                            // it already held.
                            login.city = binding_two.cityText.getText().toString();
                        }
                        binding_two = login.binding;
                        if (binding_two == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bind");
                            throw null;
                        }
                        // The button is disabled before registerUser runs, so the form cannot be
                        // submitted again while it stays disabled.
                        binding_two.registerButton.setEnabled(false);
                        login.registerUser();
                        binding_two = login.binding;
                        if (binding_two == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bind");
                            throw null;
                        }
                        // 0 is View.VISIBLE.
                        binding_two.registerProgress.setVisibility(0);
                        binding_two = login.binding;
                        if (binding_two == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bind");
                            throw null;
                        }
                        // Clears any earlier error and info text once the form has passed its
                        // checks.
                        binding_two.errorText.setText("");
                        binding_two = login.binding;
                        if (binding_two == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bind");
                            throw null;
                        }
                        binding_two.infoText.setText("");
                        // Returns early so the shared setText below runs only on the two error
                        // paths.
                        return;
                    }
                    binding_two = login.binding;
                    if (binding_two == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bind");
                        throw null;
                    }
                    textView_two = binding_two.errorText;
                    text = "Please enter last Name";
                }
                // Shows the one message chosen by the failed check.
                textView_two.setText(text);
                break;
            }
        }
    }
}

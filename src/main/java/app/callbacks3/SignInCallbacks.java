/*
 * Handles the three asynchronous outcomes of a Google sign-in screen: the result returned by the
 * Google account picker, and the success and error replies of a Volley request. onActivityResult
 * exchanges the picked account's ID token for a Firebase credential and signs in, leaving the
 * outcome to a CompletionListener. onResponse reads the reply's "status" to either open
 * MainActivity or restore the form. onErrorResponse restores the register controls and calls
 * registerUser again. Every callback reads and changes shared state on the one GoogleLogin
 * (binding, auth, tag, photo), and any unassigned binding or auth makes the callback throw instead
 * of updating the screen.
 */
package app.callbacks3;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.dalrovik.gs2.activities.GoogleLogin;
import com.dalrovik.gs2.activities.MainActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.GoogleAuthProvider;
import app.layout.LoginBinding;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import listeners.CompletionListener;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;
import com.google.android.gms.common.internal.ApiExceptionUtil;

/**
 * Serves as the sign-in activity-result handler, the response listener and the save-failure
 * handler for one GoogleLogin. The mode field is read only by onResponse, where 1 takes one
 * branch and every other value takes the default branch.
 */
public final class SignInCallbacks implements ActivityResultCallback, Response.Listener, Response.ErrorListener {

    /**
     * Fixed at construction, so one instance always handles replies the same way; for example, 0
     * and 2 both take the default branch.
     */
    public final int mode;

    /**
     * The screen every callback reads from and updates; it is also passed as the owner of the
     * Firebase completion listener.
     */
    public final GoogleLogin activity;

    public SignInCallbacks(GoogleLogin googleLogin, int mode) {
        this.mode = mode;
        activity = googleLogin;
    }

    @Override
    public final void onActivityResult(Object obj) {
        GoogleLogin activity = this.activity;
        // Fails fast with an exception labelled "this$0" if no activity was supplied, before any
        // field is read.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The cast runs before the check, so a non-ActivityResult argument fails with
        // ClassCastException and a null one fails this check.
        Intrinsics.checkNotNullParameter((ActivityResult) obj, "result");
        String TAG = activity.tag;
        int resultCode = ((ActivityResult) obj).getResultCode();
        Intent data = ((ActivityResult) obj).getData();
        // Any other code, such as RESULT_CANCELED when the user backs out of the picker, skips the
        // token exchange and only restores the Google button.
        if (resultCode == Activity.RESULT_OK) {
            // Reads the Google sign-in account carried by the returned intent; a missing one fails the task
            Task<GoogleSignInAccount> forResult = GoogleSignIn.getSignedInAccountFromIntent(data);
            Intrinsics.checkNotNullExpressionValue(forResult, "getSignedInAccountFromIntent(...)");
            try {
                // getResult(ApiException.class) rethrows a failed task's ApiException so the catch
                // below handles it; a failure of any other type surfaces as a
                // RuntimeExecutionException instead.
                GoogleSignInAccount account = (GoogleSignInAccount) forResult.getResult(ApiException.class);
                if (account != null) {
                    String idToken = account.getIdToken();
                    // An account without an ID token throws NullPointerException here, which the
                    // ApiException catch does not handle.
                    Intrinsics.checkNotNull(idToken);
                    // The null second argument means the credential is built from the ID token
                    // alone, with no access token.
                    AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
                    FirebaseAuth firebaseAuth = activity.auth;
                    // An unassigned auth throws an exception naming it; the following throw null
                    // is never reached and only ends the branch for flow analysis.
                    if (firebaseAuth == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("auth");
                        throw null;
                    }
                    // Sign-in finishes later; registering with the activity as owner ties the
                    // listener to that activity's lifecycle, so it is dropped once the activity
                    // stops.
                    firebaseAuth.signInWithCredential(credential).addOnCompleteListener(activity, new CompletionListener(activity, 3));
                } else {
                    // With no account, the Google button is re-enabled and its spinner hidden so
                    // the user can try again; the catch and cancel branches repeat the same two
                    // steps.
                    LoginBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bind");
                        throw null;
                    }
                    binding.googleSignInButton.setEnabled(true);
                    LoginBinding binding2 = activity.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bind");
                        throw null;
                    }
                    binding2.googleProgress.setVisibility(View.GONE);
                    Log.w(TAG, "GoogleSignInAccount is null");
                }
            } catch (ApiException exception) {
                LoginBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bind");
                    throw null;
                }
                binding.googleSignInButton.setEnabled(true);
                LoginBinding binding2 = activity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bind");
                    throw null;
                }
                binding2.googleProgress.setVisibility(View.GONE);
                // Only the numeric status code is logged; the user sees nothing but the button
                // coming back.
                Log.w(TAG, "Google sign-in failed: " + exception.getStatusCode());
            }
        } else {
            LoginBinding binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bind");
                throw null;
            }
            binding.googleSignInButton.setEnabled(true);
            LoginBinding binding2 = activity.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bind");
                throw null;
            }
            binding2.googleProgress.setVisibility(View.GONE);
            // data can be null here, which is then logged as "null".
            Log.i(TAG, "Sign-in canceled or failed: " + data);
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        GoogleLogin activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Restores the register controls before retrying, so the screen is usable again even if
        // the retry also fails.
        LoginBinding binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bind");
            throw null;
        }
        binding.registerButton.setEnabled(true);
        LoginBinding binding2 = activity.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bind");
            throw null;
        }
        binding2.registerProgress.setVisibility(View.GONE);
        // The application context keeps the toast independent of this activity's window.
        Toast toast = Toast.makeText(activity.getApplicationContext(), "Oops data not saved. we are trying again please wait", Toast.LENGTH_SHORT);
        toast.show();
        // Starts another registration attempt at once; nothing here counts or delays repeated
        // attempts.
        activity.registerUser();
    }

    @Override
    public final void onResponse(Object obj) {
        // JSONObject.get throws the checked JSONException when a key is missing, so the whole
        // switch is wrapped and any Throwable is rethrown unchanged.
        try {
            switch (mode) {
                case 1:
                    GoogleLogin googleLogin = this.activity;
                    Intrinsics.checkNotNullParameter(googleLogin, "this$0");
                    // Only a JSON boolean true matches; a string "true" or the number 1 is not
                    // equal to Boolean.TRUE and takes the else branch.
                    if (Intrinsics.areEqual(((JSONObject) obj).get("status"), Boolean.TRUE)) {
                        Intent postSignIn = new Intent(googleLogin, MainActivity.class);
                        googleLogin.startActivity(postSignIn);
                        // Finishing after starting MainActivity removes the login screen from the
                        // back stack, so Back does not return to it.
                        googleLogin.finish();
                        Log.i(googleLogin.tag, "data success: " + ((JSONObject) obj).get("message"));
                    } else {
                        // In mode 1 a failed reply only re-enables the register button and hides
                        // its spinner; the rest of the form is left as it is.
                        LoginBinding bind = googleLogin.binding;
                        if (bind == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bind");
                            throw null;
                        }
                        bind.registerButton.setEnabled(true);
                        LoginBinding bind2 = googleLogin.binding;
                        if (bind2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bind");
                            throw null;
                        }
                        bind2.registerProgress.setVisibility(View.GONE);
                        Log.i(googleLogin.tag, "data not success: " + ((JSONObject) obj).get("message") );
                    }
                    return;
                default:
                    GoogleLogin activity = this.activity;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // On success both spinners are hidden before leaving, so neither is left
                    // showing if this screen becomes visible again.
                    if (Intrinsics.areEqual(((JSONObject) obj).get("status"), Boolean.TRUE)) {
                        LoginBinding binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bind");
                            throw null;
                        }
                        binding.registerProgress.setVisibility(View.GONE);
                        LoginBinding binding2 = activity.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bind");
                            throw null;
                        }
                        binding2.googleProgress.setVisibility(View.GONE);
                        Intent intent = new Intent(activity, MainActivity.class);
                        activity.startActivity(intent);
                        activity.finish();
                    } else {
                        // A failed reply here hides the loading view and reveals the registration
                        // layout, filled with the picture from activity.photo, so the user can
                        // complete registration.
                        LoginBinding binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bind");
                            throw null;
                        }
                        binding.registerProgress.setVisibility(View.GONE);
                        LoginBinding binding2 = activity.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bind");
                            throw null;
                        }
                        binding2.loadingView.setVisibility(View.GONE);
                        LoginBinding binding3 = activity.binding;
                        if (binding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bind");
                            throw null;
                        }
                        binding3.registerLayout.setVisibility(View.VISIBLE);
                        // Picasso loads the image in the background, so the picture may appear
                        // after the layout becomes visible.
                        RequestCreator imageRequest = Picasso.get().load(activity.photo);
                        LoginBinding binding4 = activity.binding;
                        if (binding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bind");
                            throw null;
                        }
                        imageRequest.into(binding4.profileImage);
                    }
                    return;
            }
        } catch (Throwable thrown) {
            // sneakyThrow is declared to return RuntimeException only so this line can be written
            // as a throw; it actually throws thrown itself, so callers see the original exception
            // type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any Throwable passes through without being
        // wrapped.
        throw (T) thrown;
    }

}

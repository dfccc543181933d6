package listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import com.dalrovik.gs2.activities.GoogleLogin;
import com.dalrovik.gs2.activities.Messages;

import app.ui.SignInFragment;

/**
 * kind picks the task this listens to: 3 the Firebase sign-in with the Google credential, 4 the FCM
 * registration token, 5 the stored chat message, 6 the Google sign-out.
 */
public final class CompletionListener implements OnCompleteListener {
    public final int kind;
    public final Object target;

    public CompletionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.kind) {
            case 3: {
                GoogleLogin activity = (GoogleLogin) this.target;
                if (task.isSuccessful()) {
                    // The signed-in user is checked on the server, which routes to registration
                    // or the main screen.
                    activity.currentUser = FirebaseAuth.getInstance().getCurrentUser();
                    activity.checkUser(activity.currentUser);
                    return;
                }
                Log.w("TAG", "signInWithCredential:failure", task.getException());
                activity.binding.googleSignInButton.setEnabled(true);
                activity.binding.googleProgress.setVisibility(View.GONE);
                return;
            }
            case 4: {
                if (!task.isSuccessful()) {
                    Log.w("TAG", "Fetching FCM registration token failed", task.getException());
                    return;
                }
                Log.i("TAG", "FCM token: " + task.getResult());
                return;
            }
            case 5: {
                Messages activity = (Messages) this.target;
                // The input is emptied once the message is stored.
                if (task.isSuccessful()) {
                    activity.getBinding().messageInput.setText("");
                }
                return;
            }
            default: {
                SignInFragment fragment = (SignInFragment) this.target;
                Context context = fragment.activityContext;
                // After the Google sign-out the Firebase session ends too, and the login screen
                // replaces the main one.
                FirebaseAuth.getInstance().signOut();
                context.startActivity(new Intent(context, GoogleLogin.class));
                ((Activity) context).finish();
                return;
            }
        }
    }
}

// Stand-in for Firebase Authentication (not served here): keeps the signed-in user in the app's
// preferences, so that it survives restarts, and signs in with a Google credential from the
// Google Sign-In stand-in (its ID token names the account).
package com.google.firebase.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

public class FirebaseAuth {
    private static FirebaseAuth instance;
    private final SharedPreferences prefs;

    private FirebaseAuth(Context context) {
        prefs = context.getSharedPreferences("firebase_auth", Context.MODE_PRIVATE);
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth(FirebaseApp.getInstance().getApplicationContext());
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        String account = prefs.getString("user", null);
        return account == null ? null : new FirebaseUser(account);
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        try {
            FirebaseUser user = new FirebaseUser(credential.idToken);
            prefs.edit().putString("user", credential.idToken).commit();
            return Tasks.forResult(new AuthResult(user));
        } catch (IllegalArgumentException e) {
            return Tasks.forException(e);
        }
    }

    public void signOut() {
        prefs.edit().remove("user").commit();
    }
}

// Stand-in for Google Sign-In's GoogleSignIn (play-services-auth, not served here; its
// GoogleSignInOptions and GoogleSignInAccount are real, in play-services-base). The sign-in screen
// is whatever answers the client's sign-in intent: it returns the account as the extra
// "googleSignInAccount", as the real one does; signInResult(...) makes such an answer. The
// account's ID token is what the Firebase Auth stand-in reads: the account as JSON.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.UUID;

public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null) return Tasks.forException(new ApiException(Status.RESULT_INTERNAL_ERROR));
        GoogleSignInAccount account = data.getParcelableExtra("googleSignInAccount");
        if (account != null) return Tasks.forResult(account);
        Status status = data.getParcelableExtra("googleSignInStatus");
        return Tasks.forException(new ApiException(status != null ? status : Status.RESULT_INTERNAL_ERROR));
    }

    /** The result intent of a sign-in with this Google account; photoUrl may be null. */
    public static Intent signInResult(String email, String displayName, String photoUrl) {
        try {
            String idToken = new JSONObject().put("email", email).put("name", displayName).put("photo", photoUrl).toString();
            String id = UUID.nameUUIDFromBytes(email.getBytes(StandardCharsets.UTF_8)).toString();
            // zaa is the library's own factory (id, idToken, email, displayName, givenName,
            // familyName, photoUrl, expirationTimeSecs, obfuscatedIdentifier, grantedScopes).
            GoogleSignInAccount account = GoogleSignInAccount.zaa(id, idToken, email, displayName, null, null,
                    photoUrl == null ? null : Uri.parse(photoUrl), System.currentTimeMillis() / 1000 + 3600, id, new HashSet<Scope>());
            return new Intent().putExtra("googleSignInAccount", account);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}

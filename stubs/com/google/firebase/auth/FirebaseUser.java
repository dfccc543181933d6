// Stand-in for Firebase Authentication's user (not served here). The stand-in ID token is the
// account as JSON ({"email", "name", "photo"}); the uid is derived from the email.
package com.google.firebase.auth;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FirebaseUser {
    private final JSONObject account;

    FirebaseUser(String idToken) {
        try {
            account = new JSONObject(idToken);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        if (account.optString("email").isEmpty()) throw new IllegalArgumentException("no email");
    }

    public String getUid() {
        return UUID.nameUUIDFromBytes(getEmail().getBytes(StandardCharsets.UTF_8)).toString().replace("-", "").substring(0, 28);
    }

    public String getEmail() {
        return account.optString("email");
    }

    public String getDisplayName() {
        return account.optString("name", null);
    }

    public Uri getPhotoUrl() {
        String photo = account.optString("photo", null);
        return photo == null ? null : Uri.parse(photo);
    }
}

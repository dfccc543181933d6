/*
 * Base for the activity tests: before each test it starts a BackendServer through
 * BackendCalls.serve, then signs in and registers a default user whose uid is kept in me; after
 * each test it stops the server. Subclasses seed data with call and the register and post helpers,
 * which POST JSON to the same endpoints the app uses, and read results back the same way.
 */
package com.dalrovik.gs2.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;


import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import backend.BackendCalls;
import backend.BackendServer;

/** The backend replacement on a free port, Firebase, and a signed-in, registered user. */
public abstract class FeedTestBase {
    protected BackendServer server;
    protected Application app;
    protected String me;

    @Before
    public void startBackend() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = BackendCalls.serve();
        // me is set only here, so a subclass that signs in other users must reassign it to keep it
        // matching the current user.
        me = signIn("ann@example.org", "Ann", "Lee");
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Signs in through the Firebase Auth stand-in and registers the user on the backend. */
    protected String signIn(String email, String first, String last) throws Exception {
        // The id token is a JSON object with email and full name; the uid is read from the current
        // user straight after the call.
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(
                new JSONObject().put("email", email).put("name", first + " " + last).toString(), null));
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        register(uid, first, last);
        return uid;
    }

    protected void register(String uid, String first, String last) throws Exception {
        // The username is first.last in lower case and the token is token- plus the uid, so uid u7
        // gets token-u7.
        call("register.php", new JSONObject().put("uid", uid).put("firstName", first).put("lastName", last)
                .put("username", (first + "." + last).toLowerCase()).put("photo", "").put("token", "token-" + uid));
    }

    protected void post(String postId, String pub, String type, String des) throws Exception {
        // The date is the current time in milliseconds, so posts made later in a test carry larger
        // dates.
        call("post.php", new JSONObject().put("postId", postId).put("pub", pub).put("type", type).put("des", des)
                .put("date", String.valueOf(System.currentTimeMillis())).put("url", "").put("imp", 0));
    }

    protected JSONObject call(String endpoint, JSONObject body) throws Exception {
        return BackendCalls.post(server.baseUrl() + endpoint, body);
    }

    /** Volley answers on its own threads: let them land on the main looper. */
    protected static void idle() throws InterruptedException {
        // Forty idles 25 ms apart, about 1 s in all, with no condition; idleUntil in BackendCalls
        // instead stops as soon as its check holds.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }
}

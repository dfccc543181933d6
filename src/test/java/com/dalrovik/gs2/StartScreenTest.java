/*
 * Drives StartScreen under Robolectric against a BackendServer started fresh for each test,
 * checking its window setup, first-run preferences, offline message, version check and routing by
 * sign-in state. setUp starts the server through BackendCalls.serve, which also points the app's
 * server settings at it, and signs out of Firebase so every test begins with no user; tearDown
 * stops the server. Replies arrive on Volley threads, so tests poll with idleUntil or startedBy
 * instead of asserting right after setup. A user the backend knows is seeded by POSTing to the
 * register endpoint the app itself calls.
 */
package com.dalrovik.gs2;

import static backend.BackendCalls.idleUntil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.TextView;

import backend.BackendCalls;
import backend.BackendServer;

import com.dalrovik.gs2.activities.GoogleLogin;
import com.dalrovik.gs2.activities.MainActivity;
import com.dalrovik.gs2.model.ModelSettings;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** StartScreen against the backend replacement: start-up, first-run settings, version check and routing. */
@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    /**
     * Reassigned in serverErrorSaysSoAndChecksAgain when the server is restarted on the same port,
     * so tearDown stops whichever instance is current.
     */
    private BackendServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server = BackendCalls.serve();
        // Without this, a user signed in by an earlier test would change where StartScreen routes.
        FirebaseAuth.getInstance().signOut();
    }

    @After
    public void tearDown() {
        server.stop();
    }


    /**
     * Drops the reply; BackendCalls.post still throws when the server answers with an error
     * status, so a failed seed stops the test.
     */
    private static void post(String url, JSONObject body) throws Exception {
        BackendCalls.post(url, body);
    }

    private static String signIn(String email) throws Exception {
        // The credential's id token is a JSON object holding email and display name; the uid is
        // read from the current user right after the call and is later registered on the backend.
        String token = new JSONObject().put("email", email).put("name", "Ann Lee").toString();
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(token, null));
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    /**
     * Polls for up to about 5 s until the activity has started another one and returns that
     * intent; if none is started in time it returns null and the caller's getComponent throws.
     */
    private Intent startedBy(StartScreen activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent from the shadow's queue, so the lambda stores
        // it in the array instead of it being read again afterwards.
        idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void startUpShowsItsLayoutFullScreenEdgeToEdge() {
        StartScreen activity = Robolectric.buildActivity(StartScreen.class).setup().get();
        assertEquals(0x7f0d0028, R.layout.activity_start_screen);
        assertNotNull(activity.findViewById(android.R.id.content));
        // Exactly one child under the content frame means the layout was inflated as a single root
        // view.
        assertEquals(1, ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
        // FLAG_FULLSCREEN together with a transparent status bar is what this test takes as full
        // screen and edge to edge.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(Color.TRANSPARENT, activity.getWindow().getStatusBarColor());
        assertFalse(FirebaseApp.getApps(activity).isEmpty());
        // The version tests depend on this value: setting the server to 2 makes it differ from the
        // app's 1.
        assertEquals(1, activity.versionCode);
    }

    @Test
    public void firstRunSavesDefaultSettingsOnce() {
        Robolectric.buildActivity(StartScreen.class).setup();
        android.content.SharedPreferences prefs = app.getSharedPreferences("PortalPrefs", Context.MODE_PRIVATE);
        // The first launch sets FirstTime and stores default settings as a Gson serialization of a
        // new ModelSettings, for example with followerTune false.
        assertTrue(prefs.getBoolean("FirstTime", false));
        assertEquals(new Gson().toJson(new ModelSettings()), prefs.getString("kcSettings", null));
        assertTrue(prefs.getString("kcSettings", "").contains("\"followerTune\":false"));
        // commit writes synchronously, so the overwritten value is in place before the second
        // launch reads it.
        prefs.edit().putString("kcSettings", "{\"likeTune\":true}").commit();
        Robolectric.buildActivity(StartScreen.class).setup();
        // The second launch leaves the overwritten value as it is, which shows defaults are stored
        // only once.
        assertEquals("{\"likeTune\":true}", prefs.getString("kcSettings", null));
    }

    @Test
    public void withoutNetworkItSaysSo() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection at all.
        shadowOf(cm).setActiveNetworkInfo(null);
        StartScreen activity = Robolectric.buildActivity(StartScreen.class).setup().get();
        // A check that never holds makes idleUntil run its full wait of about 5 s, so a late route
        // would have had time to appear before asserting none was started.
        idleUntil(() -> false);
        assertEquals("No internet connected", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void sameVersionRoutesByUser() throws Exception {
        // no user: to GoogleLogin
        StartScreen activity = Robolectric.buildActivity(StartScreen.class).setup().get();
        Intent next = startedBy(activity);
        assertEquals(GoogleLogin.class.getName(), next.getComponent().getClassName());
        // StartScreen finishes itself after each route.
        assertTrue(activity.isFinishing());

        // a user the backend doesn't know: to GoogleLogin
        String uid = signIn("ann@example.com");
        // Signed in with Firebase but not registered on the backend, the user is still sent to
        // GoogleLogin.
        activity = Robolectric.buildActivity(StartScreen.class).setup().get();
        assertEquals(GoogleLogin.class.getName(), startedBy(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // a user the backend knows: to MainActivity
        post(server.baseUrl() + "register.php", new JSONObject().put("uid", uid).put("firstName", "Ann").put("lastName", "Lee"));
        // Once register.php has recorded the uid, the same start-up leads to MainActivity, so
        // routing depends on the backend knowing the user, not only on a Firebase user existing.
        activity = Robolectric.buildActivity(StartScreen.class).setup().get();
        assertEquals(MainActivity.class.getName(), startedBy(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherVersionForcesTheUpdateDialog() throws Exception {
        server.setVersion(2);
        StartScreen activity = Robolectric.buildActivity(StartScreen.class).setup().get();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(R.id.messageView);
        assertEquals("Version 2 is out. Please update the app to go on.", message.getText().toString());
        // neither back nor a touch outside closes it
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());

        dialog.findViewById(R.id.updateButton).performClick();
        // Update opens the app's store page through a VIEW intent with a market: URI and leaves
        // the activity running.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.dalrovik.gs2", store.getDataString());
        assertFalse(activity.isFinishing());

        dialog.findViewById(R.id.closeButton).performClick();
        // Only the close button finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void serverErrorSaysSoAndChecksAgain() throws Exception {
        // Keeps the port so the server can come back at the same address serve gave the app.
        int port = server.port();
        server.stop();
        StartScreen activity = Robolectric.buildActivity(StartScreen.class).setup().get();
        // With nothing listening, the version request fails and the app shows this toast.
        idleUntil(() -> "Oops! We encountered a server error. Reconnecting...".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Oops! We encountered a server error. Reconnecting...", ShadowToast.getTextOfLatestToast());
        // Restarting on that port lets the app's own retry succeed; with no user signed in it then
        // routes to GoogleLogin, which shows the check is repeated without any action from the
        // test.
        server = BackendServer.start(port);
        assertEquals(GoogleLogin.class.getName(), startedBy(activity).getComponent().getClassName());
    }
}

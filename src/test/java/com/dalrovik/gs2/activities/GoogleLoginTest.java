/*
 * Drives the GoogleLogin screen under Robolectric against a local backend server that each test
 * starts and that tearDown stops, with Firebase signed out before each test. Helpers sign in with
 * a Google credential whose token is JSON of email, name and photo, ask checkuser.php whether a
 * uid is registered, and wait for the next started activity. The tests cover several paths:
 * routing a signed-in user to registration or to MainActivity, the Google sign-in result, the city
 * search dialog fed by the Geocoder shadow, the name checks and stored form, a resend after the
 * server goes down, and the policy link.
 */
package com.dalrovik.gs2.activities;

import static backend.BackendCalls.idleUntil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import backend.BackendCalls;
import backend.BackendServer;

import com.dalrovik.gs2.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** GoogleLogin against the backend replacement: the user check, Google sign-in, the city picker and registration. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GoogleLoginTest.PlacesGeocoder.class)
public class GoogleLoginTest {
    /** The device's geocoding service is not here: it finds the places whose first address line holds the text. */
    @Implements(Geocoder.class)
    public static class PlacesGeocoder {
        /**
         * The search runs in this order: "lisbon" matches the first three entries, so the city
         * test waits for exactly three rows and expects the Ohio entry at index 1.
         */
        static final String[] PLACES = {"Lisbon, Portugal", "Lisbon, Ohio, USA", "Lisbon, New Hampshire, USA", "Porto, Portugal"};
        /**
         * Holds the thread of the latest lookup so a test can check that the search ran off the
         * main thread; being static, it keeps that value across tests until it is overwritten.
         */
        static Thread lookupThread;

        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            lookupThread = Thread.currentThread();
            List<Address> found = new ArrayList<>();
            for (String place : PLACES) {
                if (found.size() < maxResults && place.toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT))) {
                    Address address = new Address(Locale.ROOT);
                    address.setAddressLine(0, place);
                    found.add(address);
                }
            }
            return found;
        }
    }

    private BackendServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Each test gets its own server from serve(); registerSendsAgainAfterAServerError later
        // replaces this field with a server restarted on the same port.
        server = BackendCalls.serve();
        // Android creates the manifest's providers at start-up; Picasso.get() takes its context from its one
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        // Signing out keeps a user from an earlier test from sending GoogleLogin straight to the
        // user check; the Google sign-in test relies on no current user.
        FirebaseAuth.getInstance().signOut();
    }

    @After
    public void tearDown() {
        // Stops whichever server the field holds at the end, including one that a test restarted.
        server.stop();
    }


    private static JSONObject post(String url, JSONObject body) throws Exception {
        return BackendCalls.post(url, body);
    }

    /**
     * The ID token is plain JSON, accepted here as a Google credential; the photo given here is
     * what GoogleLogin's photo field later holds, and the returned uid is the key for the backend
     * calls.
     */
    private String signIn(String email) throws Exception {
        String token = new JSONObject().put("email", email).put("name", "Ann Lee").put("photo", "http://127.0.0.1:1/ann.png").toString();
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(token, null));
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    /**
     * Sends the uid as both uid and userId; an empty data array means the user is not registered
     * and gives null, otherwise the first row is returned.
     */
    private JSONObject registered(String uid) throws Exception {
        JSONArray data = post(server.baseUrl() + "checkuser.php", new JSONObject().put("uid", uid).put("userId", uid)).getJSONArray("data");
        return data.length() == 0 ? null : data.getJSONObject(0);
    }

    /**
     * Polls until a start is recorded, because GoogleLogin moves on only after an asynchronous
     * server reply; the one-element array lets the lambda hand the intent out.
     */
    private static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void signedInUserIsCheckedWithTheServer() throws Exception {
        String uid = signIn("ann@example.com");
        // The user is signed in but unknown to the server, so the screen ends on the register form
        // with the loading view hidden.
        GoogleLogin unknown = Robolectric.buildActivity(GoogleLogin.class).setup().get();
        idleUntil(() -> shown(unknown, R.id.registerLayout));
        assertTrue(shown(unknown, R.id.registerLayout));
        assertFalse(shown(unknown, R.id.loadingView));
        assertEquals("http://127.0.0.1:1/ann.png", unknown.photo);

        // Once the same uid is registered, a fresh GoogleLogin goes straight to MainActivity.
        post(server.baseUrl() + "register.php", new JSONObject().put("uid", uid).put("firstName", "Ann"));
        GoogleLogin known = Robolectric.buildActivity(GoogleLogin.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextStarted(known).getComponent().getClassName());
    }

    @Test
    public void googleSignInSignsInToFirebaseAndChecksTheUser() throws Exception {
        GoogleLogin activity = Robolectric.buildActivity(GoogleLogin.class).setup().get();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        activity.findViewById(R.id.btnGoogleSignIn).performClick();
        // The click starts the Google sign-in intent for a result; while it is out, the button is
        // disabled and the progress is shown.
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", signIn.getAction());
        assertFalse(activity.findViewById(R.id.btnGoogleSignIn).isEnabled());
        assertTrue(shown(activity, R.id.googleProgress));

        // Answering with an account makes the activity sign in to Firebase with it; the server has
        // no such user, so the register form follows.
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, GoogleSignIn.signInResult("bo@example.com", "Bo Ray", null));
        idleUntil(() -> shown(activity, R.id.registerLayout));
        assertEquals("bo@example.com", FirebaseAuth.getInstance().getCurrentUser().getEmail());
        assertTrue(shown(activity, R.id.registerLayout));
    }

    @Test
    public void cityPickerFillsTheCityField() throws Exception {
        GoogleLogin activity = Robolectric.buildActivity(GoogleLogin.class).setup().get();
        activity.findViewById(R.id.city).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((android.widget.EditText) dialog.findViewById(R.id.searchcity)).setText("lisbon");
        // The action text starts the search, and results arrive asynchronously, hence the wait for
        // exactly the three Lisbon matches.
        dialog.findViewById(R.id.actionText).performClick();
        ListView list = dialog.findViewById(R.id.cityList);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // the network lookup is not made on the main thread
        assertNotEquals(Looper.getMainLooper().getThread(), PlacesGeocoder.lookupThread);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Lisbon, Ohio, USA", list.getAdapter().getItem(1));
        // Picking row 1 closes the dialog and copies that place into the city field.
        shadowOf(list).performItemClick(1);
        assertFalse(dialog.isShowing());
        assertEquals("Lisbon, Ohio, USA", ((android.widget.TextView) activity.findViewById(R.id.city)).getText().toString());
    }

    @Test
    public void registerChecksNamesThenSendsTheForm() throws Exception {
        String uid = signIn("cy@example.com");
        GoogleLogin activity = Robolectric.buildActivity(GoogleLogin.class).setup().get();
        idleUntil(() -> shown(activity, R.id.registerLayout));
        android.widget.TextView error = activity.findViewById(R.id.errorText);
        // With both names empty the first-name error shows; with only a first name the last-name
        // error shows; nothing is stored while either check fails.
        activity.findViewById(R.id.btnRegister).performClick();
        assertEquals("Please enter first Name", error.getText().toString());
        ((android.widget.EditText) activity.findViewById(R.id.firstName)).setText("cy");
        activity.findViewById(R.id.btnRegister).performClick();
        assertEquals("Please enter last Name", error.getText().toString());
        assertNull(registered(uid));

        ((android.widget.EditText) activity.findViewById(R.id.lastName)).setText("van dam");
        ((android.widget.TextView) activity.findViewById(R.id.city)).setText("Porto, Portugal");
        // Once both names and a city are set, the form is sent and the screen finishes into
        // MainActivity. The stored row upper-cases each name's first letter ("cy" becomes "Cy",
        // "van dam" becomes "Van dam"), takes the email from the Firebase user, builds a username
        // from the lowercased names joined by a dot with spaces dropped, and sets online 1 and
        // private 0.
        activity.findViewById(R.id.btnRegister).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
        JSONObject user = registered(uid);
        assertEquals("Cy", user.getString("firstName"));
        assertEquals("Van dam", user.getString("lastName"));
        assertEquals("cy@example.com", user.getString("email"));
        assertEquals("Porto, Portugal", user.getString("city"));
        assertTrue(user.getString("username").startsWith("cy.vandam"));
        assertEquals(1, user.getInt("online"));
        assertEquals(0, user.getInt("private"));
    }

    @Test
    public void registerSendsAgainAfterAServerError() throws Exception {
        String uid = signIn("di@example.com");
        GoogleLogin activity = Robolectric.buildActivity(GoogleLogin.class).setup().get();
        idleUntil(() -> shown(activity, R.id.registerLayout));
        ((android.widget.EditText) activity.findViewById(R.id.firstName)).setText("Di");
        ((android.widget.EditText) activity.findViewById(R.id.lastName)).setText("Fox");
        // The port is kept so that a new server can be started at the same address.
        int port = server.port();
        server.stop();
        activity.findViewById(R.id.btnRegister).performClick();
        // With the server stopped, the register call fails and the retry toast shows. The activity
        // keeps resending, so a server started on the same port lets it reach MainActivity and
        // store the user.
        idleUntil(() -> "Oops data not saved. we are trying again please wait".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Oops data not saved. we are trying again please wait", ShadowToast.getTextOfLatestToast());
        server = BackendServer.start(port);
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertNotNull(registered(uid));
    }

    @Test
    public void privacyTextOpensThePolicy() {
        GoogleLogin activity = Robolectric.buildActivity(GoogleLogin.class).setup().get();
        // The policy text opens the privacy page with an ACTION_VIEW intent.
        activity.findViewById(R.id.policyText).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://app-site.example/privacy", open.getDataString());
    }
}

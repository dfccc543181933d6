/*
 * Drives the notifications, people and More tabs of MainActivity against a local BackendServer.
 * Setup signs a user in through FirebaseAuth with a Google credential and registers that user and
 * two others on the server. Helpers post notifications to the server and read them back. Each test
 * builds a fresh activity, opens a tab by clicking a binding view, and idles the main looper in
 * short rounds so that asynchronous replies land before the asserts.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrovik.gs2.R;
import com.dalrovik.gs2.activities.MainActivity;
import com.dalrovik.gs2.model.ModelNotification;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.squareup.picasso.PicassoProvider;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import backend.BackendCalls;
import backend.BackendServer;

/** The notifications, people and More tabs of the main screen, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    private BackendServer server;
    /**
     * Uid of the signed-in user; notifications are addressed to it and the More tab shows it.
     */
    private String me;

    /**
     * Posts JSON to an endpoint under the server's base URL and returns the parsed reply.
     */
    private JSONObject post(String endpoint, JSONObject body) throws Exception {
        return BackendCalls.post(server.baseUrl() + endpoint, body);
    }

    /**
     * Each round runs the pending main-looper tasks, then sleeps 40 ms so work finishing elsewhere
     * can post its results; 20 rounds wait at least 800 ms.
     */
    private static void idle(int rounds) throws InterruptedException {
        // Volley answers on its own threads
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(40);
        }
    }

    /**
     * Registers a user with a photo URL on the local host and a token built from the uid.
     */
    private void register(String uid, String first, String last) throws Exception {
        post("register.php", new JSONObject().put("uid", uid).put("firstName", first).put("lastName", last)
                .put("photo", "http://127.0.0.1:9/" + uid + ".png").put("token", "tok-" + uid));
    }

    /**
     * Posts a notification from the sender to the signed-in user, who is both post admin and
     * receiver, with empty reply and comment ids.
     */
    private void notify(String id, String from, String type, String postId, long date) throws Exception {
        post("postNotification.php", new JSONObject().put("notificationId", id).put("replyId", "").put("commentId", "")
                .put("postId", postId).put("senderId", from).put("postAdminId", me).put("receiverId", me)
                .put("type", type).put("date", String.valueOf(date)));
    }

    /**
     * Reads the first page of the signed-in user's notifications from the reply's data array.
     */
    private JSONArray notifications() throws Exception {
        return post("getNotifications.php", new JSONObject().put("uid", me).put("pageId", 0)).getJSONArray("data");
    }

    /**
     * Builds and sets up a new activity, then idles 20 rounds so its startup loads finish.
     */
    private MainActivity main() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(20);
        return activity;
    }

    @Before
    public void setUp() throws Exception {
        server = BackendCalls.serve();
        // Registers Picasso's provider under the app-prefixed authority.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.dalrovik.gs2.com.squareup.picasso");
        // The credential's token is JSON text holding an email and a name; the uid of the
        // resulting user is kept in me.
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("{\"email\":\"mia@example.org\",\"name\":\"Mia\"}", null));
        me = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Three users exist: the signed-in user and two others.
        register(me, "Mia", "Moe");
        register("ann", "Ann", "Lee");
        register("bob", "Bob", "Ray");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The notifications, newest first, with their sender and type; none shows the message. */
    @Test
    public void notificationsTabListsNewestFirst() throws Exception {
        // With no notifications, opening the tab through the badge shows the empty message.
        MainActivity empty = main();
        ((View) empty.binding.badge).performClick();
        idle(60);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.empty_message).getVisibility());

        // n2 is 100000 ms newer than n1, so it is listed first.
        notify("n1", "ann", "follow", "", 1700000000000L);
        notify("n2", "bob", "comment", "p1", 1700000100000L);
        MainActivity activity = main();
        ((View) activity.binding.badge).performClick();
        idle(40);
        RecyclerView list = activity.findViewById(R.id.recycler_posts);
        assertEquals(2, list.getAdapter().getItemCount());
        // Plain ints used as specs have mode bits of zero, so both are UNSPECIFIED with sizes 1000
        // and 2000; layout then places the rows.
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        View first = list.getLayoutManager().findViewByPosition(0);
        // The row text joins the sender's full name with a phrase for the type, here comment and
        // then follow.
        assertEquals("Bob Ray commented on your Post", ((TextView) first.findViewById(R.id.message_text)).getText().toString());
        View second = list.getLayoutManager().findViewByPosition(1);
        assertEquals("Ann Lee Started Following you", ((TextView) second.findViewById(R.id.message_text)).getText().toString());
    }

    /** A tapped row is marked read and opens the sender's profile for a follow. */
    @Test
    public void tappingANotificationMarksItReadAndOpensIt() throws Exception {
        notify("n1", "ann", "follow", "", 1700000000000L);
        MainActivity activity = main();
        ((View) activity.binding.badge).performClick();
        idle(40);
        RecyclerView list = activity.findViewById(R.id.recycler_posts);
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        // an unread row bound again, as a recycled row, to a read notification
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        // The unread row's background color, recorded before the notification changes.
        int unread = ((ColorDrawable) row.itemView.getBackground()).getColor();
        ((ModelNotification) activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof UserListFragment)
                .map(f -> ((UserListFragment) f).users.get(0)).findFirst().get()).setReadNotification(1);
        // Marking the first item of UserListFragment's users list as read and binding the same
        // holder again must change the background.
        list.getAdapter().bindViewHolder(row, 0);
        assertNotEquals(unread, ((ColorDrawable) row.itemView.getBackground()).getColor());
        // Tapping a follow row opens UserProfile for the sender.
        list.getLayoutManager().findViewByPosition(0).performClick();
        idle(20);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.dalrovik.gs2.activities.UserProfile", next.getComponent().getClassName());
        assertEquals("ann", next.getStringExtra("uid"));
        // The server now reports the notification as read.
        assertEquals(1, notifications().getJSONObject(0).getInt("readNotification"));
    }

    /** The action icon clears the notifications. */
    @Test
    public void actionIconClearsTheNotifications() throws Exception {
        notify("n1", "ann", "follow", "", 1700000000000L);
        MainActivity activity = main();
        ((View) activity.binding.badge).performClick();
        idle(40);
        // Clear all removes the notifications on the server, and the tab falls back to its empty
        // message.
        activity.findViewById(R.id.clear_all).performClick();
        idle(20);
        assertEquals(0, notifications().length());
        assertEquals("No Notifications Found", ((TextView) activity.findViewById(R.id.empty_message)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_message).getVisibility());
    }

    /** The people tab lists the other users. */
    @Test
    public void peopleTabListsTheUsers() throws Exception {
        MainActivity activity = main();
        // The avatar opens the people tab.
        activity.binding.avatar.performClick();
        idle(40);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Two rows for three registered users: the signed-in user is left out.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /** The More tab's header shows the user's name and opens the own profile. */
    @Test
    public void moreTabHeaderShowsTheUser() throws Exception {
        MainActivity activity = main();
        // The icon opens the More tab, whose title shows the registered first and last name.
        activity.binding.icon.performClick();
        idle(40);
        assertEquals("Mia Moe", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // The profile row opens UserProfile with the signed-in uid.
        activity.findViewById(R.id.profile_row).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.dalrovik.gs2.activities.UserProfile", next.getComponent().getClassName());
        assertEquals(me, next.getStringExtra("uid"));
    }

    /** Sign out ends the session and goes to the login screen. */
    @Test
    public void signOutGoesToLogin() throws Exception {
        MainActivity activity = main();
        activity.binding.icon.performClick();
        idle(20);
        // Sign out clears the FirebaseAuth user and starts GoogleLogin.
        activity.findViewById(R.id.sign_out).performClick();
        idle(20);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals("com.dalrovik.gs2.activities.GoogleLogin", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The More tab's cards: followers, terms, settings, report a problem. */
    @Test
    public void moreTabCards() throws Exception {
        MainActivity activity = main();
        activity.binding.icon.performClick();
        idle(20);
        // The followers card opens FollowersActivity with the type Followers.
        activity.findViewById(R.id.card_followers).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.dalrovik.gs2.activities.FollowersActivity", next.getComponent().getClassName());
        assertEquals("Followers", next.getStringExtra("type"));
        // The terms card starts an ACTION_VIEW intent.
        activity.findViewById(R.id.card_terms).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        // The settings button shows the notification switches, and popping the back stack returns
        // to the More tab.
        activity.findViewById(R.id.settings_fab).performClick();
        idle(10);
        assertNotNull(activity.findViewById(R.id.followerTune));
        activity.getSupportFragmentManager().popBackStackImmediate();
        idle(5);
        // The report card opens a dialog; sending text through its order button closes the dialog
        // and leaves the card visible.
        activity.findViewById(R.id.card_report).performClick();
        idle(5);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.mpaDetailsEdittext)).setText("it broke");
        dialog.findViewById(R.id.orderButton).performClick();
        idle(30);
        assertFalse(dialog.isShowing());
        assertTrue(activity.findViewById(R.id.card_report).isShown());
    }
}

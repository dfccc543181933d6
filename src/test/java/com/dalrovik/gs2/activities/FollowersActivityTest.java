/*
 * Tests FollowersActivity on the followers of a seeded user: paging, opening a profile from a row,
 * going back, and following then unfollowing from a row. setUp signs in and registers the current
 * user, registers a user bo, then registers twelve users u0 to u11 who each follow bo. With ten
 * users on the first page, the list needs a second page for the last two. Data goes straight to
 * the server's endpoints, and pushes the server records per device token are read with pushesFor.
 */
package com.dalrovik.gs2.activities;

import static backend.BackendCalls.idleUntil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendCalls;
import backend.BackendServer;

import com.dalrovik.gs2.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;


import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** FollowersActivity against the backend replacement: paging, back, row taps and follows from the rows. */
@RunWith(RobolectricTestRunner.class)
public class FollowersActivityTest {
    private BackendServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    private String me;

    @Before
    public void setUp() throws Exception {
        server = BackendCalls.serve();
        // The token carries only an email; the uid assigned to the signed-in user becomes me.
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(new JSONObject().put("email", "ann@example.com").toString(), null));
        me = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Every registered user gets a distinct token so pushes sent to them can be counted with
        // server.pushesFor.
        post("register.php", new JSONObject().put("uid", me).put("firstName", "Ann").put("lastName", "Lee").put("token", "tok-ann"));
        post("register.php", new JSONObject().put("uid", "bo").put("firstName", "Bo").put("lastName", "Ray").put("token", "tok-bo"));
        for (int i = 0; i < 12; i++) {
            post("register.php", new JSONObject().put("uid", "u" + i).put("firstName", "F" + i).put("lastName", "L").put("token", "tok-u" + i));
            // type follow makes u<i> a follower of bo, so bo ends up with twelve followers.
            post("follow.php", new JSONObject().put("uid", "u" + i).put("user_id", "bo").put("type", "follow"));
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }


    private JSONObject post(String endpoint, JSONObject body) throws Exception {
        return BackendCalls.post(server.baseUrl() + endpoint, body);
    }

    /**
     * type chooses which list the activity loads and is shown as its title; the wait covers the
     * first page arriving after setup.
     */
    private FollowersActivity open(String uid, String type) throws Exception {
        Intent intent = new Intent(app, FollowersActivity.class).putExtra("uid", uid).putExtra("type", type);
        FollowersActivity activity = Robolectric.buildActivity(FollowersActivity.class, intent).setup().visible().get();
        idleUntil(() -> activity.adapter.users.size() > 0);
        return activity;
    }

    @Test
    public void followersArePagedUnderTheTitle() throws Exception {
        FollowersActivity activity = open("bo", "Followers");
        assertEquals("Followers", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(10, activity.adapter.users.size());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Scrolling far past the end loads the next page, whose two users bring the list to 12,
        // after which page reads 10.
        list.scrollBy(0, 10_000);
        idleUntil(() -> activity.adapter.users.size() == 12);
        assertEquals(12, activity.adapter.users.size());
        assertEquals(10, activity.page);

        // Back to the top, then idle so row 0 has a view holder before it is tapped.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A row tap starts UserProfile.
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserProfile.class.getName(), profile.getComponent().getClassName());
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void followFromARowNotifiesOnce() throws Exception {
        FollowersActivity activity = open("bo", "Followers");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Row 0 is read without scrolling because the list opens at the top; the NotLike tag marks
        // a user not yet followed.
        TextView follow = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.followButton);
        assertEquals("NotLike", follow.getTag());
        follow.performClick();
        idleUntil(() -> "like".equals(follow.getTag()));
        assertEquals("Following", follow.getText().toString());
        // Following u0 must send exactly one push to its token tok-u0; the count is polled until
        // it appears.
        idleUntil(() -> server.pushesFor("tok-u0").size() == 1);
        assertEquals(1, server.pushesFor("tok-u0").size());
        // A second tap unfollows and restores the Follow label.
        follow.performClick();
        idleUntil(() -> "NotLike".equals(follow.getTag()));
        assertEquals("Follow", follow.getText().toString());
    }
}

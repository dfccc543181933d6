/*
 * Exercises the UserProfile screen against a local backend started for each test. setUp registers
 * the signed-in Ann and a second user, Bo, and each test seeds follows or posts through the
 * backend's endpoints before it opens a profile. The checks read the view binding, the intents the
 * activity starts, the dialogs it shows and the pushes the server recorded. They also query
 * checkuser.php again to confirm what was saved. Each step that waits on a server reply polls with
 * idleUntil for a visible state or tag before asserting.
 */
package com.dalrovik.gs2.activities;

import static backend.BackendCalls.idleUntil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.listeners.MultiScrollListener;
import backend.BackendCalls;
import backend.BackendServer;

import com.dalrovik.gs2.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** UserProfile against the backend replacement: the profile fill, follow, shortcuts, edit and photo change. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {
    /**
     * Started fresh in setUp and stopped in tearDown, so no follows, posts or pushes carry over
     * between tests.
     */
    private BackendServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * me is the uid read from FirebaseAuth after Ann signs in; bo is a fixed uid registered
     * directly with the backend, without a sign-in.
     */
    private String me, bo;

    @Before
    public void setUp() throws Exception {
        server = BackendCalls.serve();
        me = signIn("ann@example.com");
        bo = "bo-uid";
        // Ann shows her email and hides WhatsApp, while Bo hides his email and shows WhatsApp; the
        // profile test and the edit form's switch rely on these flags.
        register(me, "ann", "Ann", "Lee", "tok-ann", 1, 0);
        register(bo, "bo", "Bo", "Ray", "tok-bo", 0, 1);
    }

    @After
    public void tearDown() {
        server.stop();
    }


    private JSONObject post(String endpoint, JSONObject body) throws Exception {
        return BackendCalls.post(server.baseUrl() + endpoint, body);
    }

    private String signIn(String email) throws Exception {
        // The credential's token is a JSON object holding the email; the uid read back from the
        // current user is the one registered as Ann.
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(new JSONObject().put("email", email).toString(), null));
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    private void register(String uid, String username, String first, String last, String token, int emailVisible, int whatsappVisible) throws Exception {
        post("register.php", new JSONObject().put("uid", uid).put("username", username).put("firstName", first).put("lastName", last)
                .put("email", username + "@example.com").put("token", token).put("photo", "http://127.0.0.1:1/" + username + ".png").put("city", "Porto").put("work", "Teacher")
                .put("about", "Hi").put("whatsapp", "123").put("link", "").put("emailVisible", emailVisible).put("whatsappVisible", whatsappVisible));
    }

    private JSONObject user(String uid) throws Exception {
        // Asks the server about uid as seen by Ann. The reply's following field tracks whether Ann
        // follows that user: the strip test flips it from 1 to 0 for Cy, even though Cy follows Bo
        // throughout.
        return post("checkuser.php", new JSONObject().put("uid", me).put("userId", uid)).getJSONArray("data").getJSONObject(0);
    }

    private UserProfile open(String uid) throws Exception {
        UserProfile profile = Robolectric.buildActivity(UserProfile.class, new Intent(app, UserProfile.class).putExtra("uid", uid)).setup().get();
        // Returns only when both the content and the stats sections are visible, so no test reads
        // the profile before it is filled.
        idleUntil(() -> profile.binding.contentView.getVisibility() == View.VISIBLE && profile.binding.statsLayout.getVisibility() == View.VISIBLE);
        return profile;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void profileIsFilledFromTheServer() throws Exception {
        // Ann and Bo follow each other, which gives Bo one follower and one followee, and Bo
        // publishes one post.
        post("follow.php", new JSONObject().put("uid", me).put("user_id", bo).put("type", "follow"));
        post("follow.php", new JSONObject().put("uid", bo).put("user_id", me).put("type", "follow"));
        post("post.php", new JSONObject().put("postId", "p1").put("pub", bo).put("type", "text").put("des", "hello").put("date", "1"));
        UserProfile profile = open(bo);
        idleUntil(() -> profile.binding.postsRecyclerView.getVisibility() == View.VISIBLE);
        assertEquals("Bo Ray", text(profile.binding.fullNameText));
        assertEquals("@bo", text(profile.binding.handleText));
        // Bo registered with emailVisible 0, so his email row is hidden, while whatsappVisible 1
        // shows his number.
        assertEquals(View.GONE, profile.binding.emailText.getVisibility());
        assertEquals("123", text(profile.binding.whatsappText));
        assertEquals("Teacher", text(profile.binding.workText));
        assertEquals("Porto", text(profile.binding.cityText));
        assertEquals(View.VISIBLE, profile.binding.followContainer.getVisibility());
        assertEquals(View.GONE, profile.binding.editButton.getVisibility());
        assertEquals("Following", text(profile.binding.followButton));
        assertEquals("1", text(profile.binding.followersCountText));
        assertEquals("1", text(profile.binding.followingCountText));
        assertEquals("1", text(profile.binding.postsCountText));
        // The images strip lists Bo's followers, here Ann alone.
        assertEquals(1, profile.binding.imagesRecyclerView.getAdapter().getItemCount());
        assertEquals(1, profile.binding.postsRecyclerView.getAdapter().getItemCount());
        // the posts list's scroll listener on a scroll toward its end
        new MultiScrollListener(profile, 5).onScrolled(profile.binding.postsRecyclerView, 0, 10);
        // With one post on the server, a scroll past the end must leave the count at one, so a
        // further page neither repeats nor adds items.
        assertEquals(1, profile.binding.postsRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void followAndUnfollowWithOneNotification() throws Exception {
        UserProfile profile = open(bo);
        profile.binding.followButton.performClick();
        // The tag, like or NotLike, marks the follow state; waiting on it instead of the text lets
        // the click's server round trip finish before the asserts.
        idleUntil(() -> "like".equals(profile.binding.followButton.getTag()));
        assertEquals("Following", text(profile.binding.followButton));
        // Following sends exactly one push to Bo's token, typed follow, and stores one
        // notification whose sender is Ann.
        idleUntil(() -> server.pushesFor("tok-bo").size() == 1);
        assertEquals("follow", server.pushesFor("tok-bo").get(0).getJSONObject("data").getString("type"));
        JSONArray notifications = post("getNotifications.php", new JSONObject().put("uid", bo)).getJSONArray("data");
        assertEquals(1, notifications.length());
        assertEquals(me, notifications.getJSONObject(0).getString("senderId"));

        profile.binding.followButton.performClick();
        idleUntil(() -> "NotLike".equals(profile.binding.followButton.getTag()));
        assertEquals("Follow", text(profile.binding.followButton));
        // After the unfollow, checkuser reports that Ann no longer follows Bo.
        assertEquals(0, user(bo).getInt("following"));
        profile.binding.followButton.performClick();
        idleUntil(() -> "like".equals(profile.binding.followButton.getTag()));
        // Following again must not push a second time; the pause and idle give any late push the
        // chance to arrive before the count is checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, server.pushesFor("tok-bo").size());
    }

    @Test
    public void shortcutsOpenTheirScreens() throws Exception {
        UserProfile profile = open(bo);
        profile.binding.avatarImage.performClick();
        // getNextStartedActivity returns started intents in order and consumes each one, so every
        // click is checked against its own intent.
        Intent preview = shadowOf(profile).getNextStartedActivity();
        assertEquals(PreviewImageActivity.class.getName(), preview.getComponent().getClassName());
        profile.binding.messageButton.performClick();
        Intent chat = shadowOf(profile).getNextStartedActivity();
        assertEquals(Messages.class.getName(), chat.getComponent().getClassName());
        assertEquals(bo, chat.getStringExtra("uid"));
        // The two stats blocks open FollowersActivity, and the type extra tells it whether to list
        // Followers or Following.
        profile.binding.linearLayout1.performClick();
        Intent followers = shadowOf(profile).getNextStartedActivity();
        assertEquals(FollowersActivity.class.getName(), followers.getComponent().getClassName());
        assertEquals("Followers", followers.getStringExtra("type"));
        profile.binding.linearLayout4.performClick();
        assertEquals("Following", shadowOf(profile).getNextStartedActivity().getStringExtra("type"));
    }

    @Test
    public void editProfileSavesUpperCasedNames() throws Exception {
        UserProfile profile = open(me);
        assertEquals(View.VISIBLE, profile.binding.editButton.getVisibility());
        profile.binding.editButton.performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        assertEquals("Ann", text(form.findViewById(R.id.firstName)));
        assertEquals("Porto", text(form.findViewById(R.id.city)));
        Switch email = form.findViewById(R.id.email_switch);
        // The switch is checked because Ann registered with emailVisible 1; unchecking it relabels
        // it Private, and the save below stores 0.
        assertTrue(email.isChecked());
        email.setChecked(false);
        assertEquals("Private", text(email));
        form.findViewById(R.id.work_picker).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView list = picker.findViewById(R.id.list);
        EditText search = picker.findViewById(R.id.search);
        // The picker's search filters its list: a text matching no work empties it, and clearing
        // the text restores the entries before item 0 is picked.
        search.setText("no such work");
        assertEquals(0, list.getCount());
        search.setText("");
        shadowOf(list).performItemClick(0);
        // The chosen work is written onto the form's picker field.
        assertEquals(list.getAdapter().getItem(0), text(form.findViewById(R.id.work_picker)));
        ((EditText) form.findViewById(R.id.firstName)).setText("");
        // Saving with an empty first name leaves the stored name as Ann.
        form.findViewById(R.id.save).performClick();
        assertEquals("Ann", user(me).getString("firstName"));
        ((EditText) form.findViewById(R.id.firstName)).setText("annie");
        form.findViewById(R.id.save).performClick();
        idleUntil(() -> !form.isShowing());
        assertFalse(form.isShowing());
        JSONObject saved = user(me);
        // Both names are saved upper-cased, including the unchanged last name Lee, which becomes
        // LEE.
        assertEquals("ANNIE", saved.getString("firstName"));
        assertEquals("LEE", saved.getString("lastName"));
        assertEquals(0, saved.getInt("emailVisible"));
    }

    @Test
    public void photoIsUploadedThenShown() throws Exception {
        // The read permission is granted up front, so the floating button goes straight to the
        // picker intent.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        UserProfile profile = open(me);
        profile.binding.fab.performClick();
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File image = new File(app.getCacheDir(), "picked.png");
        byte[] bytes = {1, 2, 3, 4, 5};
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(bytes);
        }
        // The picked file comes back as a file URI in the result, and the activity then shows a
        // preview dialog with an upload button.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        preview.findViewById(R.id.upload).performClick();
        idleUntil(() -> !preview.isShowing());
        String url = user(me).getString("photo");
        assertEquals(url, profile.avatarUrl);
        // The stored URL's path is read as a local file holding the five picked bytes, which shows
        // the upload reached the server unchanged and the screen now uses that URL.
        assertTrue(java.util.Arrays.equals(bytes, Files.readAllBytes(new File(Uri.parse(url).getPath()).toPath())));
    }

    @Test
    public void followFromTheFollowersStrip() throws Exception {
        // Cy and Dee both follow Bo, so Bo's follower strip holds two rows.
        register("cy-uid", "cy", "Cy", "Vo", "tok-cy", 0, 0);
        post("follow.php", new JSONObject().put("uid", "cy-uid").put("user_id", bo).put("type", "follow"));
        // a follower without a photo (null)
        post("register.php", new JSONObject().put("uid", "dee-uid").put("username", "dee").put("firstName", "Dee").put("lastName", "Fox").put("photo", JSONObject.NULL));
        post("follow.php", new JSONObject().put("uid", "dee-uid").put("user_id", bo).put("type", "follow"));
        UserProfile profile = open(bo);
        RecyclerView strip = profile.binding.imagesRecyclerView;
        // Waiting for the second row's holder ensures that both rows are bound before they are
        // read.
        idleUntil(() -> strip.findViewHolderForAdapterPosition(1) != null);
        View cy = strip.findViewHolderForAdapterPosition(0).itemView;
        View dee = strip.findViewHolderForAdapterPosition(1).itemView;
        // The test does not assume the order of the two rows: if the first row's title starts with
        // Dee, the views are swapped.
        if (text(cy.findViewById(R.id.title)).startsWith("Dee")) {
            dee = cy;
            cy = strip.findViewHolderForAdapterPosition(1).itemView;
        }
        TextView follow = cy.findViewById(R.id.follow_text);
        assertEquals("Follow", text(follow));
        follow.performClick();
        idleUntil(() -> "like".equals(follow.getTag()));
        assertEquals("Following", text(follow));
        // The checkuser flag follows each click: it is 1 after Ann follows Cy and 0 after she
        // unfollows.
        assertEquals(1, user("cy-uid").getInt("following"));
        follow.performClick();
        idleUntil(() -> "NotLike".equals(follow.getTag()));
        assertEquals(0, user("cy-uid").getInt("following"));
        TextView deeFollow = dee.findViewById(R.id.follow_text);
        // Dee's row, registered with a null photo, still binds a working follow control in its
        // NotLike state.
        assertEquals("NotLike", deeFollow.getTag());
        deeFollow.performClick();
        idleUntil(() -> "like".equals(deeFollow.getTag()));
        assertEquals(1, user("dee-uid").getInt("following"));
    }
}

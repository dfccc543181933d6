/*
 * Drives PostDetailsActivity under Robolectric against the backend server that FeedTestBase
 * exposes through call and server. Each test stores a post through post.php in open, starts the
 * activity with only that postId, and waits until the screen has applied the post. It then clicks
 * views and checks several results: started intents, toasts, texts found in the view tree, the
 * comment adapter, and the notifications and pushes the server recorded. twoUsers runs before
 * every test, so bob, carl and ann exist, and ann's id is held in me as the viewer.
 */
package com.dalrovik.gs2.activities;

import static backend.BackendCalls.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;


import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** PostDetailsActivity against the backend replacement: the post and its links, comments, loves, sending, the menu. */
@RunWith(RobolectricTestRunner.class)
public class PostDetailsActivityTest extends FeedTestBase {
    /**
     * Id returned by signIn for bob. It serves as the publisher of most posts and as the uid whose
     * profile, notifications and push token are checked.
     */
    private String bob;

    /**
     * Runs before every test. Bob signs in first, carl is only registered under the uid "carl",
     * and ann signs in last so her id lands in me; me must differ from bob for the non-owner cases
     * to hold.
     */
    @Before
    public void twoUsers() throws Exception {
        bob = signIn("bob@example.org", "Bob", "Stone");
        register("carl", "Carl", "Day");
        me = signIn("ann@example.org", "Ann", "Lee");
    }

    private PostDetailsActivity open(String postId, String pub, String type) throws Exception {
        call("post.php", new JSONObject().put("postId", postId).put("pub", pub).put("type", type).put("des", "hello #sun")
                .put("date", String.valueOf(System.currentTimeMillis())).put("url", "http://media.test/" + postId).put("imp", 0));
        PostDetailsActivity activity = Robolectric.buildActivity(PostDetailsActivity.class,
                new Intent(app, PostDetailsActivity.class).putExtra("postId", postId)).setup().visible().get();
        idleUntil(() -> pub.equals(activity.pub));
        return activity;
    }

    /**
     * Reads page 0 of a user's notifications from the server, so tests count what the activity
     * stored rather than what it displays.
     */
    private JSONArray notificationsOf(String uid) throws Exception {
        return call("getNotifications.php", new JSONObject().put("uid", uid).put("pageId", 0)).getJSONArray("data");
    }

    /**
     * Pops the next started intent and returns its target class name, or null when nothing was
     * started. Each call consumes one intent, so clicks and checks must alternate in order.
     */
    private static String opened(PostDetailsActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Depth-first search of the view tree for a TextView whose text matches exactly. It finds
     * confirmations shown inside views rather than as toasts.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    /**
     * Checks the header texts, then that each clickable part starts the right screen. For an Image
     * post the avatar opens PreviewImageActivity with the post url; viewUser passes bob as uid;
     * closeImage finishes the activity; for a Video post the avatar opens ReelsActivity instead.
     */
    @Test
    public void postShowsAndItsViewsOpenTheirScreens() throws Exception {
        PostDetailsActivity activity = open("p1", bob, "Image");
        assertEquals("Bob Stone", activity.getBinding().mainName.getText().toString());
        assertEquals("hello #sun", activity.getBinding().mainPostType.getText().toString());
        assertEquals("0 Loves", activity.getBinding().loveCount.getText().toString());
        activity.getBinding().mainAvatar.performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewImageActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("http://media.test/p1", preview.getStringExtra("url"));
        activity.getBinding().viewUser.performClick();
        // The intent is read directly here because the uid extra, not the target class, is what
        // matters.
        assertEquals(bob, shadowOf(activity).getNextStartedActivity().getStringExtra("uid"));
        activity.getBinding().mainName.performClick();
        assertEquals(UserProfile.class.getName(), opened(activity));
        activity.getBinding().viewPostLayout.performClick();
        assertEquals(LikersActivity.class.getName(), opened(activity));
        activity.getBinding().closeImage.performClick();
        assertTrue(activity.isFinishing());

        // A second activity in the same test; only the avatar target differs between post types.
        PostDetailsActivity video = open("v1", bob, "Video");
        video.getBinding().mainAvatar.performClick();
        assertEquals(ReelsActivity.class.getName(), opened(video));
    }

    @Test
    public void commentsAreListedAndPagedOnScroll() throws Exception {
        // The post is stored directly so that its comments exist before open starts the activity
        // and loads them.
        call("post.php", new JSONObject().put("postId", "p2").put("pub", bob).put("type", "Text").put("des", "d").put("date", "1").put("url", "").put("imp", 0));
        // Twelve comments with dates 1000 to 1011, two more than the first page holds.
        for (int i = 0; i < 12; i++)
            call("postComment.php", new JSONObject().put("commentId", "c" + i).put("postId", "p2").put("uid", bob).put("pub", bob)
                    .put("date", String.valueOf(1000 + i)).put("comment", "comment " + i));
        PostDetailsActivity activity = open("p2", bob, "Text");
        // The first load stops at 10 comments.
        idleUntil(() -> activity.commentAdapter.comments.size() == 10);
        assertEquals(10, activity.commentAdapter.comments.size());
        // Scrolling far past the last loaded row triggers the next page. Afterwards the adapter
        // holds all 12, and offset has moved to 10, the size of the first page.
        activity.getBinding().recyclerViewPost.scrollBy(0, 10_000);
        idleUntil(() -> activity.commentAdapter.comments.size() == 12);
        assertEquals(12, activity.commentAdapter.comments.size());
        assertEquals(10, activity.offset);
    }

    /**
     * The first click loves the post: the count goes to 1, the button reads Loved, and bob gets
     * one push and one stored notification. The second click takes it back to 0. The third loves
     * again, yet the push count stays at 1, so loving again does not notify the owner twice.
     */
    @Test
    public void loveNotifiesTheOwnerOnceAndUnloveCountsDown() throws Exception {
        PostDetailsActivity activity = open("p3", bob, "Text");
        activity.getBinding().loveButton.performClick();
        idleUntil(() -> server.pushesFor("token-" + bob).size() == 1);
        assertEquals("1 Loves", activity.getBinding().loveCount.getText().toString());
        assertEquals("Loved", activity.getBinding().loveButton.getText().toString());
        assertEquals(1, notificationsOf(bob).length());
        activity.getBinding().loveButton.performClick();
        idleUntil(() -> "0 Loves".equals(activity.getBinding().loveCount.getText().toString()));
        assertEquals("0 Loves", activity.getBinding().loveCount.getText().toString());
        activity.getBinding().loveButton.performClick();
        idleUntil(() -> "1 Loves".equals(activity.getBinding().loveCount.getText().toString()));
        // Extra idling lets any late push request finish before the count is checked; without it a
        // second push could land after the assertion.
        idle();
        assertEquals(1, server.pushesFor("token-" + bob).size());
    }

    @Test
    public void commentIsSentWithItsMentionsAndTheListReloads() throws Exception {
        // An empty field is rejected with a toast. Typing text makes commentButton visible.
        PostDetailsActivity activity = open("p4", bob, "Text");
        activity.getBinding().shareImage.performClick();
        assertEquals("please enter comment ", ShadowToast.getTextOfLatestToast());
        // The "#carl.day" mention must resolve to the registered user carl for carl to be
        // notified.
        activity.getBinding().commentEditText.setText("nice #carl.day");
        assertEquals(View.VISIBLE, activity.getBinding().commentButton.getVisibility());
        activity.getBinding().shareImage.performClick();
        // Waits for both the reloaded list and carl's push, since they come from separate
        // requests.
        idleUntil(() -> activity.commentAdapter.comments.size() == 1 && server.pushesFor("token-carl").size() == 1);
        assertEquals("Comment Sent ", ShadowToast.getTextOfLatestToast());
        // A sent comment clears the field. Bob, as owner, and carl, as the mentioned user, each
        // get one stored notification, and carl's token receives exactly one push.
        assertEquals("", activity.getBinding().commentEditText.getText().toString());
        assertEquals(1, activity.commentAdapter.comments.size());
        assertEquals(1, notificationsOf(bob).length());
        assertEquals(1, notificationsOf("carl").length());
        assertEquals(1, server.pushesFor("token-carl").size());
    }

    /**
     * The owner's menu contains items 0 and 1. For bob's post, item 0 is absent, and item 5
     * appears only after a reply arrives. Item 2 saves, item 3 opens a report dialog whose
     * positive button reports, and item 5 blocks bob, as checkBlock.php confirms. A reopened menu
     * then titles item 4 "Unblock", and item 6 shows a dialog.
     */
    @Test
    public void menuOffersTheOwnersAndEveryonesActions() throws Exception {
        PostDetailsActivity own = open("mine", me, "Text");
        own.getBinding().six.performClick();
        PopupMenu ownMenu = ShadowPopupMenu.getLatestPopupMenu();
        assertNotNull(ownMenu.getMenu().findItem(0));
        assertNotNull(ownMenu.getMenu().findItem(1));

        PostDetailsActivity activity = open("p5", bob, "Text");
        activity.getBinding().six.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Item 5 is added asynchronously, so the menu is only used once it exists.
        idleUntil(() -> menu.getMenu().findItem(5) != null);
        assertNull(menu.getMenu().findItem(0));
        // Items are clicked through the listener, so nothing depends on the popup being drawn.
        PopupMenu.OnMenuItemClickListener click = shadowOf(menu).getOnMenuItemClickListener();
        click.onMenuItemClick(menu.getMenu().findItem(2));
        idleUntil(() -> shows(activity.getWindow().getDecorView(), "Successfully saved"));
        assertTrue(shows(activity.getWindow().getDecorView(), "Successfully saved"));
        click.onMenuItemClick(menu.getMenu().findItem(3));
        // The report action shows an AlertDialog, and its positive button sends the report.
        AlertDialog report = (AlertDialog) ShadowDialog.getLatestDialog();
        report.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> shows(activity.getWindow().getDecorView(), "Successfully Reported"));
        assertTrue(shows(activity.getWindow().getDecorView(), "Successfully Reported"));
        click.onMenuItemClick(menu.getMenu().findItem(5));
        idleUntil(() -> "user Blocked Successful".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(call("checkBlock.php", new JSONObject().put("uid", me).put("userId", bob)).getBoolean("status"));
        activity.getBinding().six.performClick();
        // A fresh popup is read because the block state is only reflected when the menu is built
        // again.
        PopupMenu again = ShadowPopupMenu.getLatestPopupMenu();
        idleUntil(() -> again.getMenu().findItem(4) != null);
        assertEquals("Unblock", again.getMenu().findItem(4).getTitle().toString());
        // The first menu's listener is reused; item 6 only has to show a dialog.
        click.onMenuItemClick(menu.getMenu().findItem(6));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}

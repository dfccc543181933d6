/*
 * Tests CommentsActivity on a single post with nine seeded comments: the first page with its extra
 * ad row, sending a comment, loving a comment and leaving with back. FeedTestBase starts the
 * server and registers a user; the @Before here registers a second user as author of the post and
 * of every comment, then signs the first user in again, so the screen is opened by a reader of
 * someone else's post. Results are read from the adapter and row views and also from the backend
 * endpoints, including the author's notification count, which sending and loving each raise to
 * one.
 */
package com.dalrovik.gs2.activities;

import static backend.BackendCalls.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.feed3.CommentHolder;
import app.feed3.CommentAdapter;


import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** CommentsActivity against the backend replacement: the first page with its ad row, sending, comment loves, back. */
@RunWith(RobolectricTestRunner.class)
public class CommentsActivityTest extends FeedTestBase {
    /**
     * uid of the post's author, who also wrote every seeded comment and is the one notified.
     */
    private String bob;

    @Before
    public void postWithComments() throws Exception {
        bob = signIn("bob@example.org", "Bob", "Stone");
        // Makes the reader the current Firebase user again; signIn registers on every call, so the
        // reader is registered a second time.
        me = signIn("ann@example.org", "Ann", "Lee");
        call("post.php", new JSONObject().put("postId", "p").put("pub", bob).put("type", "Text").put("des", "d").put("date", "1").put("url", "").put("imp", 0));
        // Dates 1000 to 1008 make each comment newer than the one before; the newest, comment 8,
        // is expected at the top.
        for (int i = 0; i < 9; i++)
            call("postComment.php", new JSONObject().put("commentId", "c" + i).put("postId", "p").put("uid", bob).put("pub", bob)
                    .put("date", String.valueOf(1000 + i)).put("comment", "comment " + i));
    }

    private CommentsActivity open() throws Exception {
        Intent intent = new Intent(app, CommentsActivity.class).putExtra("postId", "p").putExtra("uid", bob);
        CommentsActivity activity = Robolectric.buildActivity(CommentsActivity.class, intent).setup().visible().get();
        // The first page is fetched over the network after setup, so this waits until it reaches
        // the adapter.
        idleUntil(() -> activity.adapter.comments.size() > 0);
        return activity;
    }

    /**
     * Scrolls the row into view and idles so RecyclerView lays it out;
     * findViewHolderForAdapterPosition returns null for a row that has not been laid out.
     */
    private static CommentHolder row(CommentsActivity activity, int position) {
        RecyclerView list = activity.getBinding().recyclerView;
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return (CommentHolder) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void firstPageIsListedWithAnAdRowEveryEighth() throws Exception {
        CommentsActivity activity = open();
        CommentAdapter adapter = activity.adapter;
        assertEquals(9, adapter.comments.size());
        // Nine comments give ten items: position 7, the eighth item, is the ad row with view type
        // 0.
        assertEquals(10, adapter.getItemCount());
        assertEquals(0, adapter.getItemViewType(7));
        CommentHolder first = row(activity, 0);
        // Row 0 shows the author's full name, the newest comment and a love count of 0.
        assertEquals("Bob Stone", ((TextView) first.binding.detail).getText().toString());
        assertEquals("comment 8", first.binding.title.getText().toString());
        assertEquals("0 Loves", ((TextView) first.binding.optionOne).getText().toString());
    }

    @Test
    public void sendAppearsWithTextAndSendsTheComment() throws Exception {
        CommentsActivity activity = open();
        // The send button stays hidden until the input holds text.
        assertEquals(View.GONE, activity.getBinding().sendButton.getVisibility());
        activity.getBinding().commentInput.setText("well said");
        assertEquals(View.VISIBLE, activity.getBinding().sendButton.getVisibility());
        activity.getBinding().sendButton.performClick();
        // Waits for both the toast and the tenth comment, which land separately; the toast text
        // ends in a space as the app writes it.
        idleUntil(() -> "Comment Sent ".equals(ShadowToast.getTextOfLatestToast()) && activity.adapter.comments.size() == 10);
        assertEquals("Comment Sent ", ShadowToast.getTextOfLatestToast());
        assertEquals(10, activity.adapter.comments.size());
        idleUntil(() -> notifications(bob) == 1);
        assertEquals(1, notifications(bob));
    }

    @Test
    public void commentLoveIsCountedAndBackFinishes() throws Exception {
        CommentsActivity activity = open();
        // The row's avatar view is the love control, and its tag switches between NotLike and like
        // with the love state.
        View love = row(activity, 0).binding.avatar;
        assertEquals("NotLike", love.getTag());
        love.performClick();
        // One tap sets the tag to like, the count to 1 Loves and gives the author exactly one
        // notification.
        idleUntil(() -> loves(activity).equals("1 Loves") && notifications(bob) == 1);
        assertEquals("like", love.getTag());
        assertEquals("1 Loves", loves(activity));
        assertEquals(1, notifications(bob));
        love.performClick();
        idleUntil(() -> loves(activity).equals("0 Loves"));
        // After the second tap undoes the love, the backend's own likeCount for the first comment
        // is read back to confirm 0.
        assertEquals(0, call("getcomment.php", new JSONObject().put("uid", me).put("postId", "p").put("pageId", 0))
                .getJSONArray("data").getJSONObject(0).getInt("likeCount"));
        activity.getBinding().backButton.performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Looks row 0 up again on every call, so the polling lambdas read the row's current text.
     */
    private static String loves(CommentsActivity activity) {
        return ((TextView) row(activity, 0).binding.optionOne).getText().toString();
    }

    /**
     * Counts the first page of the user's notifications; checked exceptions are wrapped so it can
     * run inside idleUntil's BooleanSupplier.
     */
    private int notifications(String uid) {
        try {
            return call("getNotifications.php", new JSONObject().put("uid", uid).put("pageId", 0)).getJSONArray("data").length();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}

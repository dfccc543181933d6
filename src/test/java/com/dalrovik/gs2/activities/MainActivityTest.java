/*
 * Drives MainActivity under Robolectric on the shared feed test setup. It covers the bottom bar's
 * tab switches and back navigation, the redirect of a signed-out user to GoogleLogin, the
 * unread-notification badge refreshed on a 20-second poll, and the consent check with a single ads
 * start. launch builds the activity and then idles so its start-up work settles before any
 * assertion; assertTab looks a fragment up by tag, and assertHighlighted checks that an icon
 * carries the gray MULTIPLY filter.
 */
package com.dalrovik.gs2.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalrovik.gs2.R;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.auth.FirebaseAuth;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.feed2.HomeFragment;
import app.ui.ChatListFragment;
import app.ui.FeedFragment;
import app.ui.SignInFragment;
import app.ui.UserListFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends FeedTestBase {

    private MainActivity launch() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private void assertTab(MainActivity activity, String tag, Class<?> type) {
        assertTrue(type.isInstance(activity.getSupportFragmentManager().findFragmentByTag(tag)));
    }

    private void assertHighlighted(MainActivity activity, android.widget.ImageView icon) {
        // PorterDuffColorFilter compares equal by color and mode, so a freshly built filter
        // matches the one the activity set.
        PorterDuffColorFilter gray = new PorterDuffColorFilter(ContextCompat.getColor(activity, R.color.gray), PorterDuff.Mode.MULTIPLY);
        assertEquals(gray, icon.getColorFilter());
    }

    @Test
    public void tabsShowTheirScreensThroughTheBackStack() throws Exception {
        MainActivity activity = launch();
        assertTab(activity, "home", HomeFragment.class);
        assertHighlighted(activity, activity.binding.thumbnail);

        // Each tab click shows its fragment under a tag; the idle that follows lets the
        // transaction and the fragment's loads run.
        activity.binding.avatar.performClick();
        idle();
        assertTab(activity, "people", FeedFragment.class);
        assertHighlighted(activity, activity.binding.avatar);

        activity.binding.avatarView.performClick();
        idle();
        assertTab(activity, "message", ChatListFragment.class);

        activity.binding.badge.performClick();
        idle();
        assertTab(activity, "notifications", UserListFragment.class);
        // On the notifications tab the unread badge container is gone.
        assertEquals(View.GONE, activity.binding.container.getVisibility());

        // The footer and the image open activities instead of tabs, and search starts with an
        // empty query.
        activity.binding.footer.performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("", search.getStringExtra("query"));

        ((View) activity.binding.image).performClick();
        assertEquals(ReelsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Back pops the notifications tab and returns to the message tab; the two activity
        // launches added no fragments.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertTab(activity, "message", ChatListFragment.class);

        activity.binding.icon.performClick();
        // Runs the pending transaction directly, without a full idle.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTab(activity, "more", SignInFragment.class);
    }

    @Test
    public void signedOutUserIsSentToGoogleLogin() throws Exception {
        FirebaseAuth.getInstance().signOut();
        MainActivity activity = launch();
        assertEquals(GoogleLogin.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unreadBadgeIsPolledEvery20Seconds() throws Exception {
        String bob = signIn("bob@example.org", "Bob", "Stone");
        // Bob is signed in first so he is registered; then Ann is signed in, so the main screen
        // runs as Ann.
        me = signIn("ann@example.org", "Ann", "Lee");
        MainActivity activity = launch();
        assertEquals(View.GONE, activity.binding.container.getVisibility());

        JSONObject n = new JSONObject().put("notificationId", "n1").put("senderId", bob).put("receiverId", me)
                .put("type", "follow").put("postId", "").put("commentId", "").put("replyId", "").put("postAdminId", "").put("date", "1");
        // Two follow notifications from Bob to Ann, posted after launch, so the badge stays gone
        // until the next poll.
        call("postNotification.php", n);
        call("postNotification.php", n.put("notificationId", "n2"));
        // Advancing the main looper 20 seconds fires the poll, and the following idle lets its
        // reply be applied, after which the badge shows 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        idle();
        assertEquals(View.VISIBLE, activity.binding.container.getVisibility());
        assertEquals("2", ((TextView) activity.binding.caption).getText().toString());
    }

    @Test
    public void consentIsAskedAndAdsStartOnce() throws Exception {
        MainActivity activity = launch();
        assertTrue(UserMessagingPlatform.getConsentInformation(activity).canRequestAds());
        // Counts the log lines under tag TAG that start with onInitializationComplete; exactly one
        // means ads were initialised once.
        long starts = ShadowLog.getLogsForTag("TAG").stream().filter(l -> l.msg.startsWith("onInitializationComplete")).count();
        assertEquals(1, starts);
    }
}

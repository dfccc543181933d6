/*
 * Drives the home feed of the main screen under Robolectric against the test server from
 * FeedTestBase. Two users sign in, posts are created on the server, and then feed rows are bound
 * and clicked. The checks cover texts, counts, server state and the screens that open. Helpers
 * open the feed, bind a row by hand or take it from the attached list, and read the next started
 * intent.
 */
package app.feed2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.view.View;
import android.widget.PopupMenu;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrovik.gs2.activities.CommentsActivity;
import com.dalrovik.gs2.activities.FeedTestBase;
import com.dalrovik.gs2.activities.LikersActivity;
import com.dalrovik.gs2.activities.MainActivity;
import com.dalrovik.gs2.activities.NewPost;
import com.dalrovik.gs2.activities.PostDetailsActivity;
import com.dalrovik.gs2.activities.ReelsActivity;
import com.dalrovik.gs2.activities.SearchActivity;
import com.dalrovik.gs2.activities.UserProfile;
import com.dalrovik.gs2.ads.TemplateView;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import app.chat.listeners.MultiScrollListener;
import app.feed3.AdViewHolder3;
import app.feed3.PostAdapter;
import app.feed3.PostViewHolder2;
import app.feed3.UserListViewHolder;
import app.media.ClickableTextSpan;
import app.media.UsersDatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest extends FeedTestBase {
    /**
     * The uid of the first user, who is the author of every post made through open.
     */
    private String bob;
    private MainActivity activity;
    private HomeFragment home;
    private PostAdapter adapter;

    /**
     * bob signs in first and the second user after him, whose uid goes into me. Each argument
     * becomes a text post by bob with ids p0, p1 and so on.
     */
    private void open(String... posts) throws Exception {
        bob = signIn("bob@example.org", "Bob", "Stone");
        me = signIn("ann@example.org", "Ann", "Lee");
        for (int i = 0; i < posts.length; i++) post("p" + i, bob, "text", posts[i]);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first page arrives only after idling, so the adapter's items are read after this.
        idle();
        home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("home");
        // The adapter is taken once; later scrolls and fetches change its items in place.
        adapter = home.adapter;
    }

    /**
     * Creates and binds a holder for the position without attaching it to the list, so its clicks
     * work but it is not in the window; shown gives the attached row instead.
     */
    private RecyclerView.ViewHolder row(int position) {
        RecyclerView list = home.getBinding().list;
        // The view type at the position picks the holder class, so ad rows and user rows come back
        // as their own holders.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /** The row as the feed's list shows it (attached, so snackbars find their parent). */
    private PostViewHolder2 shown(int position) throws Exception {
        // Idling lets the list lay out its rows, so a holder exists at the position.
        idle();
        return (PostViewHolder2) home.getBinding().list.findViewHolderForAdapterPosition(position);
    }

    private String started() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The extras are joined into the text, so callers can check for ids with contains.
        return intent.getComponent().getClassName() + " " + intent.getExtras();
    }

    @Test
    public void homeFeedLoadsNewPostsOnlyAndOpensNewPostAndProfile() throws Exception {
        open("one", "two");
        // Both posts load and the loading shimmer is hidden.
        assertEquals(2, adapter.items.size());
        assertEquals(View.GONE, home.getBinding().shimmerLayout.getVisibility());
        post("p9", bob, "text", "three");
        // Scrolling down fetches more, and only the new post is added: 2 + 1 = 3, not the first
        // two again.
        new MultiScrollListener(home, 1).onScrolled(home.getBinding().list, 0, 10);
        idle();
        assertEquals(3, adapter.items.size());

        home.getBinding().label.performClick();
        // The label opens the new post screen; the avatar opens the profile, with the signed-in
        // user's uid in the extras.
        assertTrue(started().startsWith(NewPost.class.getName()));
        home.getBinding().avatar.performClick();
        String profile = started();
        assertTrue(profile.startsWith(UserProfile.class.getName()) && profile.contains(me));

        // an observer that Kotlin code makes from a lambda: another class with the same two interfaces
        Object[] seen = {null};
        // Implements the same two interfaces as an observer made from a Kotlin lambda, so the live
        // data has to accept it like any other observer.
        class LambdaObserver implements Observer<Object>, kotlin.jvm.internal.FunctionAdapter {
            @Override
            public void onChanged(Object value) {
                seen[0] = value;
            }

            @Override
            public kotlin.Function<?> getFunctionDelegate() {
                return null;
            }
        }
        home.viewModel.liveData.observeForever(new LambdaObserver());
        // observeForever delivers the current value at once, so the observer has already seen it.
        assertEquals(home.viewModel.liveData.getValue(), seen[0]);
    }

    @Test
    public void postRowShowsThePostCountsAnImpressionAndSearchesItsTags() throws Exception {
        open("hello #sun");
        // Bound by hand, the row shows the author's full name, the text and zero counts, with no
        // media frame for a text post.
        PostViewHolder2 holder = (PostViewHolder2) row(0);
        assertEquals("Bob Stone", holder.binding.nameText.getText().toString());
        assertEquals("hello #sun", holder.binding.description.getText().toString());
        assertEquals("0 Loves", holder.binding.likesText.getText().toString());
        assertEquals("0 Comments", holder.binding.commentsText.getText().toString());
        assertEquals(View.GONE, holder.binding.mediaFrame.getVisibility());
        // the row bound again, as a recycled row, to a verified author and then to one who is not
        adapter.items.get(0).setVerified(1);
        // The badge has to follow the current author on every bind, because a recycled row still
        // shows what it showed before.
        adapter.bindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.binding.verifiedBadge.getVisibility());
        adapter.items.get(0).setVerified(0);
        adapter.bindViewHolder(holder, 0);
        assertEquals(View.GONE, holder.binding.verifiedBadge.getVisibility());
        idle();
        JSONObject post = call("getSinglePost.php", new JSONObject().put("postId", "p0").put("uid", me)).getJSONArray("data").getJSONObject(0);
        // Binding records an impression on the server; the check is for at least one because this
        // row was bound three times.
        assertTrue(post.getInt("imp") >= 1);

        Spanned text = (Spanned) holder.binding.description.getText();
        // The hashtag in the description is a clickable span; clicking it opens search with the
        // tag, hash sign included, as the query.
        text.getSpans(0, text.length(), ClickableTextSpan.class)[0].onClick(holder.binding.description);
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("#sun", search.getStringExtra("query"));
    }

    @Test
    public void loveFlipsAtOnceSetsTheCountAndNotifiesTheOwnerOnce() throws Exception {
        open("hello");
        PostViewHolder2 holder = (PostViewHolder2) row(0);
        holder.binding.loveButton.performClick();
        // The label flips as soon as it is tapped, before the server answers; the count changes
        // only after idling.
        assertEquals("Loved", holder.binding.loveButton.getText().toString());
        idle();
        assertEquals("1 Loves", holder.binding.likesText.getText().toString());
        JSONObject notifications = call("getNotifications.php", new JSONObject().put("uid", bob).put("pageId", 0));
        // The first love sends bob exactly one notification and one push.
        assertEquals(1, notifications.getJSONArray("data").length());
        assertEquals(1, server.pushesFor("token-" + bob).size());

        holder.binding.loveButton.performClick();
        // A second tap undoes the love, and the count goes back to 0.
        assertEquals("Love", holder.binding.loveButton.getText().toString());
        idle();
        assertEquals("0 Loves", holder.binding.likesText.getText().toString());
    }

    @Test
    public void rowLinksOpenTheirScreens() throws Exception {
        open("hello");
        post("v1", bob, "Video", "clip");
        PostViewHolder2 holder = (PostViewHolder2) row(0);
        holder.binding.commentButton.performClick();
        // The comment button, the name, the count and the row itself each open a screen of their
        // own; the name passes bob's uid.
        assertTrue(started().startsWith(CommentsActivity.class.getName()));
        holder.binding.nameText.performClick();
        assertTrue(started().contains(bob));
        holder.binding.likesText.performClick();
        assertTrue(started().startsWith(LikersActivity.class.getName()));
        holder.itemView.performClick();
        assertTrue(started().startsWith(PostDetailsActivity.class.getName()));

        // The video post was made after the feed loaded, so the items are cleared and a scroll
        // fetches posts again. The server's order is not fixed, so the position of v1 is looked
        // up.
        adapter.items.clear();
        new MultiScrollListener(home, 1).onScrolled(home.getBinding().list, 0, 10);
        idle();
        holder = (PostViewHolder2) row(adapter.items.get(0).getPostId().equals("v1") ? 0 : 1);
        holder.binding.playButton.performClick();
        String reels = started();
        // The play button opens reels with the video's post id.
        assertTrue(reels.startsWith(ReelsActivity.class.getName()) && reels.contains("v1"));
    }

    @Test
    public void postMenuDeletesBlocksAndReportsOnce() throws Exception {
        open("bob's post");
        post("mine", me, "text", "my post");
        adapter.items.clear();
        // Clearing the seen ids too lets fetchRandomPosts return posts already shown, so both come
        // back, in either order.
        home.viewModel.seenPostIds.clear();
        home.viewModel.fetchRandomPosts(activity);
        idle();
        int mine = adapter.items.get(0).getPostId().equals("mine") ? 0 : 1;

        PostViewHolder2 own = shown(mine);
        own.binding.menuButton.performClick();
        idle();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Item 0 on the user's own post deletes it: the server no longer finds it, and the row
        // leaves the list.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(0));
        idle();
        assertFalse(call("getSinglePost.php", new JSONObject().put("postId", "mine").put("uid", me)).getBoolean("status"));
        assertEquals(1, adapter.items.size());

        PostViewHolder2 other = shown(0);
        other.binding.menuButton.performClick();
        idle();
        menu = ShadowPopupMenu.getLatestPopupMenu();
        // Another user's post has no item 0, so it cannot be deleted from here; item 5 blocks its
        // author.
        assertEquals(null, menu.getMenu().findItem(0));
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(5));
        idle();
        assertTrue(call("checkBlock.php", new JSONObject().put("uid", me).put("userId", bob)).getBoolean("status"));

        // Item 3 asks for confirmation first; confirming marks the post as reported in the local
        // database.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(3));
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(new UsersDatabaseHelper(activity).hasPostId("p0", "reportedPosts"));
    }

    @Test
    public void adAndUserRowsSitAmongPostsWithoutLosingAny() throws Exception {
        String[] posts = new String[20];
        for (int i = 0; i < posts.length; i++) posts[i] = "post " + i;
        open(posts);
        // The 20 posts plus three inserted rows give 23: ads at 7 and 15, and a user list at 11.
        assertEquals(23, adapter.getItemCount());
        assertEquals(2, adapter.getItemViewType(7));
        assertEquals(3, adapter.getItemViewType(11));
        assertEquals(2, adapter.getItemViewType(15));
        Set<String> shown = new HashSet<>();
        for (int p = 0; p < adapter.getItemCount(); p++) {
            if (adapter.getItemViewType(p) == 1) shown.add(((PostViewHolder2) row(p)).binding.description.getText().toString());
        }
        // There are 20 post rows and each shows a different text, so the inserted rows neither
        // hide nor repeat a post.
        assertEquals(20, shown.size());

        AdViewHolder3 ad = (AdViewHolder3) row(7);
        UserListViewHolder users = (UserListViewHolder) row(11);
        idle();
        // The ad row holds one template child, and the user row lists one user.
        assertEquals(1, ((TemplateView) ad.binding.templateView).getChildCount());
        assertEquals(1, ((RecyclerView) users.binding.recyclerView).getAdapter().getItemCount());
    }
}

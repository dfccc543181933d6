/*
 * Runs ReelsActivity under Robolectric against a backend server started by BackendCalls.serve,
 * storing posts through the same .php endpoints the app calls. setUp signs in, registers the
 * viewer and the publisher "pub" with a small PNG as their photo, and writes a WebM file that reel
 * posts point to by file URI. Each test stores Video posts and opens the activity through open,
 * which keeps the controller so tearDown can destroy it before stopping the server. waitFor then
 * pumps the main looper until pages, players, captions or server fields reach the expected state.
 * writeWebm builds the video bytes from el, uint, dbl and cat.
 */
package com.dalrovik.gs2.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dalrovik.gs2.R;
import com.dalrovik.gs2.ads.TemplateView;
import com.dalrovik.gs2.model.ModelPostLatest;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashSet;

import app.feed3.NativeAdLoader;
import app.feed3.PostFeedAdapter;
import app.feed3.PostViewHolder;
import backend.BackendCalls;
import backend.BackendServer;

/** The reels screen against the backend stand-in, with small WebM videos the test writes. */
@RunWith(RobolectricTestRunner.class)
public class ReelsActivityTest {
    /**
     * Started fresh in setUp and stopped in tearDown; every call goes to its baseUrl.
     */
    private BackendServer server;
    private String me;
    /**
     * The playable file written in setUp; each reel post points at its URI.
     */
    private File video;
    /**
     * Set by open and destroyed in tearDown. It stays null when a test never opens the activity.
     */
    private ActivityController<ReelsActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = BackendCalls.serve();
        // The JSON string is passed as the id token, with a null access token. The resulting
        // current user's uid becomes me.
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("{\"email\":\"me@example.com\",\"name\":\"Me\"}", null));
        me = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // An 8x8 PNG gives both users a photo URL that points at a real file.
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png");
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String photoUrl = Uri.fromFile(photo).toString();
        // Each user gets a push token, tok-me or tok-pub, and tests count pushes per token.
        call("register", new JSONObject().put("uid", me).put("firstName", "My").put("lastName", "Self").put("token", "tok-me").put("photo", photoUrl));
        call("register", new JSONObject().put("uid", "pub").put("firstName", "Pia").put("lastName", "Pub").put("token", "tok-pub").put("photo", photoUrl));
        video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "reel.webm");
        writeWebm(video);
    }

    @After
    public void tearDown() {
        // The activity is torn down before the server stops.
        if (controller != null) controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void listsVideoPostsAndShowsTheGivenReelFirst() throws Exception {
        // Three Video posts and one Image post are stored. Opened with r2, the list must hold
        // exactly the three reels, r2 first, with no repeats and no image post.
        for (int i = 1; i <= 3; i++) reel("r" + i, "pub", video);
        call("post", new JSONObject().put("postId", "img").put("pub", "pub").put("type", "Image").put("url", "x"));
        ReelsActivity activity = open("r2");
        waitFor(() -> activity.reelList.size() == 3);
        assertEquals("r2", ((ModelPostLatest) activity.reelList.get(0)).getPostId());
        HashSet<String> ids = new HashSet<>();
        for (Object p : activity.reelList) ids.add(((ModelPostLatest) p).getPostId());
        assertEquals(3, ids.size());
        assertFalse(ids.contains("img"));
    }

    @Test
    public void playsThePageShownFromOneCacheAndDropsAVideoThatFails() throws Exception {
        for (int i = 0; i < 4; i++) reel("g" + i, "pub", video);
        // A fifth reel points at plain text. Once loading settles, the list holds only the four
        // good reels.
        File broken = new File(video.getParentFile(), "broken.webm");
        try (OutputStream out = new FileOutputStream(broken)) {
            out.write("not a video".getBytes(StandardCharsets.UTF_8));
        }
        reel("bad", "pub", broken);
        ReelsActivity activity = open(null);
        // Both the list and the first pager holder arrive asynchronously, so the test waits for
        // both.
        waitFor(() -> activity.reelList.size() == 4 && card(activity, 0) != null);
        for (Object p : activity.reelList) assertFalse("bad".equals(((ModelPostLatest) p).getPostId()));
        ExoPlayer first = (ExoPlayer) ((PlayerView) card(activity, 0).binding.avatarView).getPlayer();
        // The first page's player must be ready, playing and repeating one item. A "media"
        // directory must exist in the cache dir.
        waitFor(() -> first.getPlayWhenReady() && first.getPlaybackState() == Player.STATE_READY);
        assertEquals(Player.REPEAT_MODE_ONE, first.getRepeatMode());
        assertTrue(new File(activity.getCacheDir(), "media").isDirectory());
        // A second activity is built from the same intent only to show that both adapters share
        // one mediaCache object. It is destroyed at once.
        ActivityController<ReelsActivity> second = Robolectric.buildActivity(ReelsActivity.class, activity.getIntent()).setup();
        assertSame(activity.reelsAdapter.mediaCache, second.get().reelsAdapter.mediaCache);
        second.pause().stop().destroy();
        ViewPager2 pager = activity.findViewById(R.id.reelView);
        // Showing page 1 starts its player and pauses the first one.
        pager.setCurrentItem(1, false);
        waitFor(() -> card(activity, 1) != null && ((PlayerView) card(activity, 1).binding.avatarView).getPlayer().getPlayWhenReady());
        assertFalse(first.getPlayWhenReady());
        // The test pages on to 3, waiting for each holder, then waits until the first player has
        // been released.
        for (int page = 2; page <= 3; page++) {
            pager.setCurrentItem(page, false);
            int p = page;
            waitFor(() -> card(activity, p) != null);
        }
        waitFor(first::isReleased);
    }

    @Test
    public void countsAViewOnceReadyAndAnImpressionPerBindAndShowsFollow() throws Exception {
        reel("v1", "pub", video);
        ReelsActivity activity = open("v1");
        // After opening, Views reaches 1 and imp at least 1 on the server. The follow view gets
        // the tag NotFollow and is visible, because the viewer does not follow pub.
        waitFor(() -> reelField("v1", "Views") == 1);
        assertTrue(reelField("v1", "imp") >= 1);
        View follow = card(activity, 0).binding.rootLayout;
        waitFor(() -> "NotFollow".equals(follow.getTag()));
        assertEquals(View.VISIBLE, follow.getVisibility());
    }

    @Test
    public void doubleTapLikesButtonsLikeAndFollowAndThePublisherIsNotified() throws Exception {
        reel("l1", "pub", video);
        ReelsActivity activity = open("l1");
        waitFor(() -> activity.reelList.size() == 1 && card(activity, 0) != null);
        PostViewHolder card = card(activity, 0);
        // Two quick clicks on the card act as a double tap. They like the reel: the caption shows
        // 1, the stored liked value is 1, and pub gets one push.
        card.itemView.performClick();
        card.itemView.performClick();
        waitFor(() -> "1".equals(card.binding.caption.getText().toString()));
        assertEquals(1, reelField("l1", "liked"));
        waitFor(() -> server.pushesFor("tok-pub").size() == 1);
        // cardRoot toggles the like off, back to 0.
        card.binding.cardRoot.performClick();
        waitFor(() -> "0".equals(card.binding.caption.getText().toString()));
        assertEquals(0, reelField("l1", "liked"));
        waitFor(() -> "NotFollow".equals(card.binding.rootLayout.getTag()));
        // Following pub through rootLayout sends a second push and switches the tag to "follow".
        // Unfollowing and following again must leave pushes and stored notifications at 2, so a
        // repeated follow does not notify twice.
        card.binding.rootLayout.performClick();
        waitFor(() -> following("pub") == 1);
        waitFor(() -> server.pushesFor("tok-pub").size() == 2);
        waitFor(() -> "follow".equals(card.binding.rootLayout.getTag()));
        card.binding.rootLayout.performClick();
        waitFor(() -> "NotFollow".equals(card.binding.rootLayout.getTag()));
        card.binding.rootLayout.performClick();
        waitFor(() -> following("pub") == 1);
        // Fifty rounds of 50 ms looper time give any late push time to arrive before the count is
        // checked.
        idle(50);
        assertEquals(2, server.pushesFor("tok-pub").size());
        JSONArray notes = call("getNotifications", new JSONObject().put("uid", "pub")).getJSONArray("data");
        assertEquals(2, notes.length());
    }

    @Test
    public void avatarNameCommentIconAndMenuWork() throws Exception {
        // The reel belongs to the viewer, so the owner's menu items are expected.
        reel("mine", me, video);
        ReelsActivity activity = open("mine");
        waitFor(() -> activity.reelList.size() == 1 && card(activity, 0) != null);
        PostViewHolder card = card(activity, 0);
        // Avatar and name both open UserProfile with me as uid. The thumbnail opens
        // CommentsActivity with the postId.
        card.binding.avatar.performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserProfile.class.getName(), profile.getComponent().getClassName());
        assertEquals(me, profile.getStringExtra("uid"));
        card.binding.subtitle.performClick();
        assertEquals(UserProfile.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        card.binding.thumbnail.performClick();
        Intent comments = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentsActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("mine", comments.getStringExtra("postId"));
        card.binding.icon.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Item 5 is added asynchronously, so the menu is used only after it appears.
        waitFor(() -> menu.getMenu().findItem(5) != null);
        // Item 1 opens an edit dialog prefilled with the description, "reel mine". It is dismissed
        // before the next item is clicked.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(1));
        android.app.Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("reel mine", ((TextView) edit.findViewById(R.id.reel_edit_text)).getText().toString());
        edit.dismiss();
        // Item 0 deletes the reel. The list empties, and getSingleReel then reports status false.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(0));
        waitFor(() -> activity.reelList.isEmpty());
        assertFalse(call("getSingleReel", new JSONObject().put("uid", me).put("postId", "mine")).getBoolean("status"));
    }

    @Test
    public void everyEighthPageIsANativeAdAndNoReelIsLostOrRepeated() throws Exception {
        // Nine reels produce ten pages: nine reels plus one ad.
        for (int i = 0; i < 9; i++) reel("a" + i, "pub", video);
        ReelsActivity activity = open(null);
        waitFor(() -> activity.reelList.size() == 9);
        PostFeedAdapter adapter = activity.reelsAdapter;
        assertEquals(10, adapter.getItemCount());
        HashSet<String> shown = new HashSet<>();
        ViewPager2 pager = activity.findViewById(R.id.reelView);
        for (int page = 0; page < adapter.getItemCount(); page++) {
            pager.setCurrentItem(page, false);
            int p = page;
            waitFor(() -> holderAt(activity, p) != null);
            RecyclerView.ViewHolder holder = holderAt(activity, page);
            // Page index 7, the eighth page, must be view type 2, a native ad whose template gains
            // children. Every other page is type 1, showing a reel.
            if (page == 7) {
                assertEquals(2, adapter.getItemViewType(page));
                TemplateView template = ((NativeAdLoader) holder).binding.templateView;
                waitFor(() -> template.getChildCount() > 0);
            } else {
                assertEquals(1, adapter.getItemViewType(page));
                shown.add(((TextView) ((PostViewHolder) holder).binding.image).getText().toString());
            }
        }
        // The text of each reel card's image view is collected. Nine distinct values mean
        // inserting the ad neither dropped nor repeated a reel.
        assertEquals(9, shown.size());
    }

    // --- helpers

    private ReelsActivity open(String postId) {
        // The postId extra is added only when one is given. The controller is kept in the field
        // for tearDown.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReelsActivity.class);
        if (postId != null) intent.putExtra("postId", postId);
        controller = Robolectric.buildActivity(ReelsActivity.class, intent).setup();
        return controller.get();
    }

    /**
     * Returns the reel card at a page. It returns null while that page has no bound holder or
     * holds an ad.
     */
    private static PostViewHolder card(ReelsActivity activity, int page) {
        RecyclerView.ViewHolder holder = holderAt(activity, page);
        return holder instanceof PostViewHolder ? (PostViewHolder) holder : null;
    }

    /**
     * ViewPager2's first child is its inner RecyclerView. Asking it by adapter position returns
     * null for pages not laid out yet, which waitFor treats as not ready.
     */
    private static RecyclerView.ViewHolder holderAt(ReelsActivity activity, int page) {
        ViewPager2 pager = activity.findViewById(R.id.reelView);
        RecyclerView list = (RecyclerView) pager.getChildAt(0);
        return list.findViewHolderForAdapterPosition(page);
    }

    /**
     * Stores a Video post by pub with the description "reel " plus the id, and the file's URI as
     * url.
     */
    private void reel(String postId, String pub, File file) throws Exception {
        call("post", new JSONObject().put("postId", postId).put("pub", pub).put("type", "Video")
                .put("des", "reel " + postId).put("date", String.valueOf(System.currentTimeMillis()))
                .put("url", Uri.fromFile(file).toString()));
    }

    /**
     * Reads one field of the post from getSingleReel as the viewer. optInt gives 0 when the field
     * is missing.
     */
    private int reelField(String postId, String key) throws Exception {
        JSONObject reply = call("getSingleReel", new JSONObject().put("uid", me).put("postId", postId));
        return reply.getJSONArray("data").getJSONObject(0).optInt(key);
    }

    /**
     * Reads the following value for me towards uid from the first row of checkuser.
     */
    private int following(String uid) throws Exception {
        return call("checkuser", new JSONObject().put("uid", me).put("userId", uid)).getJSONArray("data").getJSONObject(0).getInt("following");
    }

    /**
     * Appends .php to the endpoint name, so "post" goes to baseUrl + "post.php".
     */
    private JSONObject call(String endpoint, JSONObject body) throws Exception {
        return BackendCalls.post(server.baseUrl() + endpoint + ".php", body);
    }

    /**
     * Like a Supplier that may throw, so checks can query the server.
     */
    private interface Check {
        boolean ok() throws Exception;
    }

    /** Idles the main looper (and the shared clock) until the check holds; Volley and the player answer on other threads. */
    private static void waitFor(Check check) throws Exception {
        // Runs up to 300 rounds. Each round advances the looper 50 ms and sleeps 10 ms of real
        // time: about 15 s of looper time and 3 s of wall time. A last check then fails with
        // "timed out".
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (check.ok()) return;
            Thread.sleep(10);
        }
        assertTrue("timed out", check.ok());
    }

    /** Lets replies and the requests they start arrive. */
    private static void idle(int rounds) throws Exception {
        // The same round as waitFor, without a check.
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** A one-second 16x16 WebM with a VP8 track of ten frames. */
    private static void writeWebm(File file) throws Exception {
        // The cluster holds one element with uint(0), followed by ten ten-byte elements.
        ByteArrayOutputStream cluster = new ByteArrayOutputStream();
        cluster.write(el(0xE7, uint(0)));
        for (int i = 0; i < 10; i++) {
            // t takes the values 0, 100 … 900 and fills the second and third bytes big-endian; 900
            // gives 0x03, 0x84.
            int t = i * 100;
            cluster.write(el(0xA3, new byte[]{(byte) 0x81, (byte) (t >> 8), (byte) t, (byte) 0x80, 0x10, 0x02, 0x00, (byte) 0x9d, 0x01, 0x2a}));
        }
        // Elements nest by passing el output as data, so each parent's size covers its children's
        // full encoded bytes.
        byte[] segment = cat(
                el(0x1549A966, cat(el(0x2AD7B1, uint(1000000)), el(0x4489, dbl(1000.0)))),
                el(0x1654AE6B, el(0xAE, cat(el(0xD7, uint(1)), el(0x73C5, uint(1)), el(0x83, uint(1)),
                        el(0x86, "V_VP8".getBytes(StandardCharsets.US_ASCII)),
                        el(0xE0, cat(el(0xB0, uint(16)), el(0xBA, uint(16))))))),
                el(0x1F43B675, cluster.toByteArray()));
        try (OutputStream out = new FileOutputStream(file)) {
            // The file is two top-level elements written in order: this one, then the segment.
            out.write(el(0x1A45DFA3, cat(el(0x4286, uint(1)), el(0x42F7, uint(1)), el(0x42F2, uint(4)), el(0x42F3, uint(8)),
                    el(0x4282, "webm".getBytes(StandardCharsets.US_ASCII)), el(0x4287, uint(2)), el(0x4285, uint(2)))));
            out.write(el(0x18538067, segment));
        }
    }

    /**
     * Writes the id in as few bytes as its value needs: 0xA3 takes 1, 0x4286 takes 2, 0x2AD7B1
     * takes 3 and 0x1A45DFA3 takes 4. out.write keeps only the low 8 bits, so the shifts pick each
     * byte. Next comes the data length, whose top byte is 0x01; 10 bytes encode as 01 00 00 00 00
     * 00 00 0A. The data follows.
     */
    private static byte[] el(int id, byte[] data) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int bytes = id > 0xFFFFFF ? 4 : id > 0xFFFF ? 3 : id > 0xFF ? 2 : 1;
        for (int i = bytes - 1; i >= 0; i--) out.write(id >> (8 * i));
        long size = data.length | (1L << 56); // 8-byte size
        for (int i = 7; i >= 0; i--) out.write((int) (size >> (8 * i)));
        out.write(data);
        return out.toByteArray();
    }

    /**
     * Always four bytes, big-endian, so bits above 32 are dropped; uint(1000000) gives 00 0F 42
     * 40.
     */
    private static byte[] uint(long v) {
        return new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
    }

    /**
     * The IEEE 754 bits of d, most significant byte first; 1000.0 gives 40 8F 40 00 00 00 00 00.
     */
    private static byte[] dbl(double d) {
        long v = Double.doubleToLongBits(d);
        byte[] b = new byte[8];
        for (int i = 0; i < 8; i++) b[i] = (byte) (v >> (8 * (7 - i)));
        return b;
    }

    /**
     * Joins the arrays in argument order.
     */
    private static byte[] cat(byte[]... parts) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) out.write(p);
        return out.toByteArray();
    }
}

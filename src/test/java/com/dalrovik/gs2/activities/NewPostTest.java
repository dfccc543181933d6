/*
 * Drives the NewPost screen under Robolectric against a local backend, with Ann signed in and
 * registered before each test. A Gallery provider gives the media type of gallery content URIs
 * from their extension. pick registers a byte stream for a URI and answers the picker intent with
 * it, and notificationText reads the upload notification with id 1. open waits for both ads to
 * load, so the ad checks after posting see loaded ads.
 */
package com.dalrovik.gs2.activities;

import static backend.BackendCalls.idleUntil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendCalls;
import backend.BackendServer;

import com.dalrovik.gs2.R;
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
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;

/** NewPost against the backend replacement: the header, picking media, posting text, image and video, and the ads. */
@RunWith(RobolectricTestRunner.class)
public class NewPostTest {
    /** A gallery: content://gallery/<name> is of the type its extension names. */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Only a path ending in .mp4 counts as video; every other path, including one with no
         * extension, reports image/png.
         */
        @Override
        public String getType(Uri uri) {
            return uri.getPath().endsWith(".mp4") ? "video/mp4" : "image/png";
        }

        /**
         * Returns no cursor; insert, delete and update change nothing either.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private BackendServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    private String uid;

    @Before
    public void setUp() throws Exception {
        server = BackendCalls.serve();
        // Picasso takes its context from its provider, which has to exist before NewPost loads
        // images.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        // Registering under the authority gallery makes the URIs that pick builds resolve to
        // Gallery.
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        // the device's extension map
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
        String token = new JSONObject().put("email", "ann@example.com").put("name", "Ann Lee").toString();
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(token, null));
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Registering Ann lets the header load her name and lets getUserPosts find her posts.
        post("register.php", new JSONObject().put("uid", uid).put("firstName", "Ann").put("lastName", "Lee"));
    }

    @After
    public void tearDown() {
        server.stop();
    }


    private JSONObject post(String endpoint, JSONObject body) throws Exception {
        return BackendCalls.post(server.baseUrl() + endpoint, body);
    }

    private JSONArray myPosts() throws Exception {
        // The uid goes as both uid and userId; each test makes at most one post, so entry 0 of
        // data is that post.
        return post("getUserPosts.php", new JSONObject().put("uid", uid).put("userId", uid)).getJSONArray("data");
    }

    private NewPost open() throws InterruptedException {
        NewPost activity = Robolectric.buildActivity(NewPost.class).setup().get();
        // Both ads must be loaded before a test starts, because the image and video tests check
        // that the loaded ad was shown.
        idleUntil(() -> activity.rewardedAd != null && activity.interstitialAd != null);
        return activity;
    }

    /** Picks content://gallery/<name> with the given button, as the picker would answer. */
    private void pick(NewPost activity, int button, String name) {
        Uri uri = Uri.parse("content://gallery/" + name);
        // The stream's bytes are the name itself, so reading the URI yields non-empty content.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(name.getBytes(StandardCharsets.UTF_8)));
        activity.findViewById(button).performClick();
        // The button starts ACTION_GET_CONTENT for a result, and answering with the URI is the
        // picker's reply.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** The upload notification's title and text. */
    private String notificationText() {
        // Null while no notification with id 1 is posted; otherwise "title: text", for example
        // "Uploading...: Uploaded successfully".
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        return notification == null ? null : notification.extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + notification.extras.getCharSequence(Notification.EXTRA_TEXT);
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void headerShowsTheUser() throws Exception {
        NewPost activity = open();
        idleUntil(() -> ((TextView) activity.findViewById(R.id.profile_name)).length() > 0);
        assertEquals("Ann Lee", ((TextView) activity.findViewById(R.id.profile_name)).getText().toString());
    }

    @Test
    public void pickedImageIsPreviewedAndCanBeRemoved() throws Exception {
        NewPost activity = open();
        assertEquals("image/*", nextPickerType(activity, R.id.add_image));
        pick(activity, R.id.add_image, "cat.png");
        assertTrue(shown(activity, R.id.media_preview));
        assertTrue(shown(activity, R.id.remove_media));
        // A picked image hides the video button and sets postType to Image; removing it restores
        // "text" and clears imageUri.
        assertEquals(View.GONE, activity.findViewById(R.id.add_video).getVisibility());
        assertEquals("Image", activity.postType);

        activity.findViewById(R.id.remove_media).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.media_preview).getVisibility());
        assertTrue(shown(activity, R.id.add_video));
        assertNull(activity.imageUri);
        assertEquals("text", activity.postType);
    }

    private static String nextPickerType(NewPost activity, int button) {
        activity.findViewById(button).performClick();
        return shadowOf(activity).getNextStartedActivityForResult().intent.getType();
    }

    @Test
    public void blankPostIsRefusedAndTextGoesToTheServer() throws Exception {
        NewPost activity = open();
        // With no text and no media the post is refused with a toast, and the screen stays open.
        activity.findViewById(R.id.post_button).performClick();
        assertEquals("can't upload blank post", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());

        ((EditText) activity.findViewById(R.id.description)).setText("hello #world");
        activity.findViewById(R.id.post_button).performClick();
        // A text post finishes the screen at once, while the upload goes on and reports through
        // the notification.
        assertTrue(activity.isFinishing());
        idleUntil(() -> "Uploading...: Uploaded successfully".equals(notificationText()));
        assertEquals("Uploading...: Uploaded successfully", notificationText());
        JSONObject stored = myPosts().getJSONObject(0);
        assertEquals("text", stored.getString("type"));
        assertEquals("hello #world", stored.getString("des"));
    }

    @Test
    public void imageIsStoredThenPostedAndTheInterstitialShows() throws Exception {
        NewPost activity = open();
        pick(activity, R.id.add_image, "cat.png");
        ((EditText) activity.findViewById(R.id.description)).setText("my cat");
        // Clearing the log leaves only this post's ad lines to check.
        ShadowLog.clear();
        activity.findViewById(R.id.post_button).performClick();
        // Right after the click the notification shows the in-progress text, before the upload
        // completes.
        assertEquals("Uploading...: wait a few moment ", notificationText());
        assertTrue(activity.isFinishing());
        idleUntil(() -> "Uploading...: Uploaded successfully".equals(notificationText()));
        JSONObject stored = myPosts().getJSONObject(0);
        assertEquals("Image", stored.getString("type"));
        assertEquals("my cat", stored.getString("des"));
        // The stored url is a file URI; the image was copied under kc/posts/images with a .png
        // name.
        File file = new File(Uri.parse(stored.getString("url")).getPath());
        assertTrue(file.getPath().contains("kc/posts/images/") && file.getName().endsWith(".png") && file.isFile());
        // the loaded interstitial was shown, not skipped
        assertNotNull(activity.interstitialAd);
        assertTrue(ShadowLog.getLogsForTag("TAG").stream().noneMatch(l -> l.msg.contains("interstitial ad wasn't ready")));
    }

    @Test
    public void videoIsStoredThenPostedAndTheRewardedAdShows() throws Exception {
        NewPost activity = open();
        // clip.mp4 gets video/mp4 from Gallery, so postType becomes Video.
        pick(activity, R.id.add_video, "clip.mp4");
        assertEquals("Video", activity.postType);
        activity.findViewById(R.id.post_button).performClick();
        idleUntil(() -> "Uploading...: Uploaded successfully".equals(notificationText()));
        JSONObject stored = myPosts().getJSONObject(0);
        assertEquals("Video", stored.getString("type"));
        assertTrue(stored.getString("url").contains("kc/posts/videos/") && stored.getString("url").endsWith(".mp4"));
        // the rewarded ad was shown and reported its dismissal, which drops it
        assertNull(activity.rewardedAd);
    }
}

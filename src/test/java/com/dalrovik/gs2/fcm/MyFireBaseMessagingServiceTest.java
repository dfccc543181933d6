/*
 * Traces one follow push from end to end. On Ann's side, UserListAdapter sends the push to the
 * local backend, which records it by device token. The recorded push is rebuilt as a RemoteMessage
 * and handed to the messaging service on Mia's side. Settings saved through MediaManager decide
 * whether a follow or message push shows a notification, and the checks read each notification's
 * title, text and the intent it opens. Waits poll in short idle rounds, capped at 100, until the
 * expected push or notification appears.
 */
package com.dalrovik.gs2.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dalrovik.gs2.model.ModelSettings;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Iterator;

import app.feed3.UserListAdapter;
import app.media.MediaManager;
import backend.BackendCalls;
import backend.BackendServer;
import com.dalrovik.gs2.model.UserModelLatest;

@RunWith(RobolectricTestRunner.class)
public class MyFireBaseMessagingServiceTest {
    private static void post(String url, JSONObject body) throws Exception {
        BackendCalls.post(url, body);
    }

    /**
     * Each round runs the main looper's queued tasks, then sleeps 40 ms so work on other threads
     * can progress; a 100-round wait therefore sleeps at most four seconds in total.
     */
    private static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(40);
        }
    }

    /**
     * Rebuilds what the server recorded: the push's to field becomes the target, and every data
     * entry is added as a string, since getString turns non-string values into text.
     */
    private static RemoteMessage message(JSONObject push) throws Exception {
        RemoteMessage.Builder builder = new RemoteMessage.Builder(push.getString("to"));
        JSONObject data = push.getJSONObject("data");
        for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
            String key = keys.next();
            builder.addData(key, data.getString(key));
        }
        return builder.build();
    }

    /** A follow push sent by the app shows a notification that opens the follower's profile, if allowed. */
    @Test
    public void followPushShowsANotificationWhenAllowed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer server = BackendCalls.serve();
        // Ann follows Mia: the people tab's adapter sends the push
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("{\"email\":\"ann@example.org\",\"name\":\"Ann\"}", null));
        String ann = FirebaseAuth.getInstance().getCurrentUser().getUid();
        post(server.baseUrl() + "register.php", new JSONObject().put("uid", ann).put("firstName", "Ann").put("lastName", "Lee").put("token", "tok-ann"));
        post(server.baseUrl() + "register.php", new JSONObject().put("uid", "mia").put("firstName", "Mia").put("lastName", "Moe").put("token", "tok-mia"));
        UserModelLatest mia = new UserModelLatest();
        mia.setUid("mia");
        mia.setToken("tok-mia");
        new UserListAdapter(app, null).sendNotification(mia, "follow");
        // Waits up to 100 idle rounds for the server to record a push to Mia's token.
        for (int i = 0; i < 100 && server.pushesFor("tok-mia").isEmpty(); i++) idle(1);
        RemoteMessage push = message(server.pushesFor("tok-mia").get(0));

        // on Mia's phone, with follower pushes allowed
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("{\"email\":\"mia@example.org\",\"name\":\"Mia\"}", null));
        ModelSettings settings = new ModelSettings();
        settings.setFollowerFcmAllow(true);
        // The settings are stored as Gson JSON through MediaManager; the service's behaviour below
        // changes with the follower flag saved here.
        new MediaManager(app).saveSettings(new Gson().toJson(settings));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        MyFireBaseMessagingService service = Robolectric.buildService(MyFireBaseMessagingService.class).create().get();
        service.onMessageReceived(push);
        for (int i = 0; i < 100 && shadowOf(manager).getAllNotifications().isEmpty(); i++) idle(1);
        // The follow notification is posted under id 4, and its title, Ann Lee, matches Ann's
        // registered first and last names.
        Notification notification = shadowOf(manager).getNotification(4);
        assertEquals("Ann Lee", shadowOf(notification).getContentTitle().toString());
        assertEquals("Start Follow you", shadowOf(notification).getContentText().toString());
        // Tapping the notification opens UserProfile for the follower's uid.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("com.dalrovik.gs2.activities.UserProfile", tap.getComponent().getClassName());
        assertEquals(ann, tap.getStringExtra("uid"));

        // with follower pushes off, nothing shows
        settings.setFollowerFcmAllow(false);
        new MediaManager(app).saveSettings(new Gson().toJson(settings));
        // Old notifications are cleared first, so an empty list shows that the disabled follower
        // setting suppressed this one.
        manager.cancelAll();
        Robolectric.buildService(MyFireBaseMessagingService.class).create().get().onMessageReceived(push);
        // Forty rounds, about 1.6 seconds of sleeping, give any notification time to appear before
        // its absence is asserted.
        idle(40);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

        // a follow and a message arrive before the first reply: each shows its own sender
        post(server.baseUrl() + "register.php", new JSONObject().put("uid", "bo").put("firstName", "Bo").put("lastName", "Ray").put("token", "tok-bo"));
        settings.setFollowerFcmAllow(true);
        settings.setMessageFcmAllow(true);
        new MediaManager(app).saveSettings(new Gson().toJson(settings));
        MyFireBaseMessagingService both = Robolectric.buildService(MyFireBaseMessagingService.class).create().get();
        both.onMessageReceived(push);
        // The message push is built directly and carries only its type and the sender uid bo.
        both.onMessageReceived(new RemoteMessage.Builder("tok-mia").addData("type", "message").addData("uid", "bo").build());
        for (int i = 0; i < 100 && shadowOf(manager).getAllNotifications().size() < 2; i++) idle(1);
        // Follow and message notifications use separate ids, 4 and 6, so both stay posted, and
        // each keeps its own sender's name and uid although the two were received back to back.
        Notification follow = shadowOf(manager).getNotification(4);
        assertEquals("Ann Lee", shadowOf(follow).getContentTitle().toString());
        assertEquals(ann, shadowOf(follow.contentIntent).getSavedIntent().getStringExtra("uid"));
        Notification chat = shadowOf(manager).getNotification(6);
        assertEquals("Bo Ray", shadowOf(chat).getContentTitle().toString());
        assertEquals("bo", shadowOf(chat.contentIntent).getSavedIntent().getStringExtra("uid"));
        server.stop();
    }
}

/*
 * Runs the Messages chat screen under Robolectric, with users registered on a local backend and
 * messages held in the Firebase Realtime Database. signIn registers each user with a push token
 * and leaves that user signed in, so the order of the signIn calls decides who is chatting.
 * chatWith opens the chat with another uid, and send types text and clicks send. read fetches a
 * database value once and waits for it, row lays the list out at a fixed size so that holders
 * exist, and write puts a message map straight into the database.
 */
package com.dalrovik.gs2.activities;

import static backend.BackendCalls.idleUntil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.feed3.ListItemHolder;

import backend.BackendCalls;
import backend.BackendServer;

import com.dalrovik.gs2.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


/** Two users chatting through the Realtime Database stand-in, on the Messages screen. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    private BackendServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server = BackendCalls.serve();
    }

    @After
    public void tearDown() {
        server.stop();
    }


    /** Registers the user on the backend and signs in as them; returns the uid. */
    public static String signIn(BackendServer server, String email, String first, String last, String token) throws Exception {
        // The ID token is JSON of email and full name; each call replaces the current Firebase
        // user, so the activity acts as whoever signed in last.
        String idToken = new JSONObject().put("email", email).put("name", first + " " + last).toString();
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(idToken, null));
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // The push token stored here is what the chat loads for the other side; twoUsersChat waits
        // for annChat.token to equal Bo's token.
        JSONObject user = new JSONObject().put("uid", uid).put("firstName", first).put("lastName", last).put("token", token);
        BackendCalls.post(server.baseUrl() + "register.php", user);
        return uid;
    }

    /** Opens the chat with the other user and sends the text as the signed-in user would. */
    public static Messages chatWith(String uid) {
        // Uses the application as the context because the method is static; setup runs the
        // activity through to resumed.
        return Robolectric.buildActivity(Messages.class, new Intent(RuntimeEnvironment.getApplication(), Messages.class).putExtra("uid", uid)).setup().get();
    }

    public static void send(Messages activity, String text) {
        ((EditText) activity.findViewById(R.id.message_edittext)).setText(text);
        activity.findViewById(R.id.send_btn).performClick();
    }

    /**
     * The listener writes into one-element arrays because the anonymous class can only capture
     * effectively final locals. The flag, not the value, ends the wait, so a path holding null
     * still returns null.
     */
    private static Object read(String path) throws InterruptedException {
        Object[] value = {null};
        boolean[] read = {false};
        FirebaseDatabase.getInstance().getReference().child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
                read[0] = true;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idleUntil(() -> read[0]);
        return value[0];
    }

    private static View row(Messages activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Without a measure and layout pass the RecyclerView has no bound children and
        // findViewHolderForAdapterPosition finds nothing; 1080 by 1920 leaves room for the rows
        // these tests check.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void twoUsersChat() throws Exception {
        String bo = signIn(server, "bo@chat.example", "Bo", "Ray", "token-bo");
        String ann = signIn(server, "ann@chat.example", "Ann", "Lee", "token-ann");
        Messages annChat = chatWith(bo);
        // Bo's token arriving shows that the chat has loaded the other user's record.
        idleUntil(() -> "token-bo".equals(annChat.token));
        assertEquals("Bo Ray", text(annChat.getWindow().getDecorView(), R.id.name));

        // no text, no send button
        assertEquals(View.GONE, annChat.findViewById(R.id.send_btn).getVisibility());
        send(annChat, "hello Bo");
        idleUntil(() -> annChat.adapter.getItemCount() == 1);
        // Sending clears the field, and an empty field hides the send button again.
        assertEquals("", text(annChat.getWindow().getDecorView(), R.id.message_edittext));
        assertEquals(View.GONE, annChat.findViewById(R.id.send_btn).getVisibility());
        assertEquals("hello Bo", text(row(annChat, 0), R.id.message));
        assertEquals(View.VISIBLE, row(annChat, 0).findViewById(R.id.message).getVisibility());
        // the four nodes the code names
        for (String path : new String[]{"Chats/" + ann + "/" + bo, "Chats/" + bo + "/" + ann}) {
            // Both directions of the Chats summary hold the latest text.
            assertEquals("hello Bo", ((java.util.Map<?, ?>) read("KhanConnect/" + path)).get("message"));
        }
        // Each side's Message node holds one entry, because the message is written in both
        // directions.
        assertEquals(1, ((java.util.Map<?, ?>) read("KhanConnect/Message/" + ann + "/" + bo)).size());
        assertEquals(1, ((java.util.Map<?, ?>) read("KhanConnect/Message/" + bo + "/" + ann)).size());

        // Signing in as Bo again switches the current user; annChat stays open and must receive
        // Bo's reply.
        signIn(server, "bo@chat.example", "Bo", "Ray", "token-bo");
        Messages boChat = chatWith(ann);
        idleUntil(() -> boChat.adapter.getItemCount() == 1);
        Thread.sleep(2);
        send(boChat, "hi Ann");
        idleUntil(() -> annChat.adapter.getItemCount() == 2);
        assertEquals(2, annChat.adapter.getItemCount());
        View reply = row(annChat, 1);
        // A message from the peer hides the sender's own message view and fills the peer layout
        // instead.
        assertEquals(View.GONE, reply.findViewById(R.id.message).getVisibility());
        assertEquals(View.VISIBLE, reply.findViewById(R.id.peer_layout).getVisibility());
        assertEquals("hi Ann", text(reply, R.id.message_text));
    }

    /**
     * Builds the map the chat reads, with the date stored as a decimal string of milliseconds, and
     * sets it under path/id.
     */
    private static void write(String path, String id, String sender, String receiver, String text, long date) {
        java.util.HashMap<String, Object> message = new java.util.HashMap<>();
        message.put("type", "text");
        message.put("id", id);
        message.put("message", text);
        message.put("sender", sender);
        message.put("receiver", receiver);
        message.put("date", String.valueOf(date));
        FirebaseDatabase.getInstance().getReference().child(path).child(id).setValue(message);
    }

    @Test
    public void dayHeaderShowsOnARecycledRowAndAClosedChatStopsListening() throws Exception {
        String bo = signIn(server, "bo@days.example", "Bo", "Ray", "token-bo");
        String ann = signIn(server, "ann@days.example", "Ann", "Lee", "token-ann");
        String path = "KhanConnect/Message/" + ann + "/" + bo;
        // Noon of day 20 after the epoch: 20 × 86,400,000 + 43,200,000 ms. Being far from midnight
        // UTC, the message one minute later falls on the same day and the one a day later on the
        // next day.
        long noon = 20 * 86_400_000L + 43_200_000L;
        write(path, "1", bo, ann, "first", noon);
        write(path, "2", bo, ann, "second", noon + 60_000L);
        write(path, "3", bo, ann, "next day", noon + 86_400_000L);
        // The activity is built step by step rather than with setup, so that the controller can
        // later pause, stop and destroy it.
        ActivityController<Messages> controller = Robolectric.buildActivity(Messages.class,
                new Intent(app, Messages.class).putExtra("uid", bo)).create().start().resume();
        Messages chat = controller.get();
        idleUntil(() -> chat.adapter.getItemCount() == 3);
        // one row bound in turn to the three messages, as a scrolling list recycles it
        ListItemHolder holder = (ListItemHolder) chat.adapter.createViewHolder(chat.findViewById(R.id.recyclerview), chat.adapter.getItemViewType(0));
        chat.adapter.bindViewHolder(holder, 0);
        chat.adapter.bindViewHolder(holder, 1);
        // Message 2 falls on the same day as message 1, so the day header is hidden; message 3
        // starts a new day and shows it.
        assertEquals(View.GONE, holder.binding.first.getVisibility());
        chat.adapter.bindViewHolder(holder, 2);
        assertEquals(View.VISIBLE, holder.binding.first.getVisibility());

        // After destroy a fourth message is written, and the sleep and idle give any listener
        // still attached time to deliver it; the list staying at 3 shows that none did.
        controller.pause().stop().destroy();
        write(path, "4", bo, ann, "after close", noon + 86_500_000L);
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(3, chat.messages.size());
    }

    @Test
    public void headerOpensTheProfileAndBackCloses() throws Exception {
        String cy = signIn(server, "cy@chat.example", "Cy", "Park", "token-cy");
        signIn(server, "di@chat.example", "Di", "Moss", "token-di");
        Messages chat = chatWith(cy);
        // Both the name and the picture open UserProfile with the peer's uid.
        chat.findViewById(R.id.name).performClick();
        Intent profile = shadowOf(chat).getNextStartedActivity();
        assertEquals(UserProfile.class.getName(), profile.getComponent().getClassName());
        assertEquals(cy, profile.getStringExtra("uid"));
        chat.findViewById(R.id.user_image).performClick();
        assertEquals(cy, shadowOf(chat).getNextStartedActivity().getStringExtra("uid"));
        chat.findViewById(R.id.back_button).performClick();
        assertTrue(chat.isFinishing());
    }
}

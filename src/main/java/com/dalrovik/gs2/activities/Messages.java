/*
 * Shows one conversation between the signed-in user and the user whose uid arrives as the Intent
 * extra "uid". onCreate checks that every required view of the messages layout exists, throws with
 * the missing view's name otherwise, then sets up the RecyclerView with a UserAdapter over the
 * messages list. It also wires click, text and focus listeners, posts a checkuser.php request
 * carrying both ids, and attaches a value listener at Message/<own uid>/<other uid>. That listener
 * and its query are kept in fields so onDestroy can detach them.
 */
package com.dalrovik.gs2.activities;

import app.callbacks.ErrorListener;
import app.callbacks.MultiCallback;

import app.chat.listeners.ChatEventHandler;

import listeners.FocusChangeListener;

import common.DataService;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.UsersDatabaseHelper;

import app.callbacks3.MessagesClickListener;

import com.google.firebase.auth.FirebaseUser;


import com.google.android.gms.common.internal.r_2;
import com.google.firebase.auth.FirebaseAuth;
import com.dalrovik.gs2.R;

import de.hdodenhof.circleimageview.CircleImageView;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.DatabaseReference;

import androidx.appcompat.app.AppCompatActivity;

import views.MessagesBinding;

import java.util.ArrayList;
import java.util.Objects;


import ui.CommentTextWatcher;

import org.json.JSONObject;


import app.feed3.UserAdapter;

public final class Messages extends AppCompatActivity {
    /**
     * Non-null by the time the constructor returns, because the constructor rejects a missing
     * user.
     */
    public final FirebaseUser currentUser;
    /**
     * Handed to the UserAdapter when it is created in onCreate.
     */
    public final ArrayList messages;
    /**
     * Empty until onCreate reads the Intent extra into it; it names the other side of the
     * conversation in both the request and the database path.
     */
    public String userId;
    public String draftText;
    /**
     * Set once in onCreate after every view lookup succeeds; getBinding returns null before that.
     */
    public MessagesBinding binding;
    public UserAdapter adapter;
    public LinearLayoutManager layoutManager;
    public static final int initialIndex;
    public final DatabaseReference database;
    public String token;
    // The conversation's listener and where it is attached, so that onDestroy can take it off.
    public Query chatQuery;
    /**
     * Null when attaching the listener failed; in that case chatQuery is also null.
     */
    public ChatEventHandler chatListener;

    static {
        initialIndex = 0;
    }

    /**
     * No signed-in user means construction itself fails, before onCreate runs.
     */
    public Messages() {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        FirebaseUser user = auth.getCurrentUser();
        // Throws NullPointerException when getCurrentUser returned null.
        Objects.requireNonNull(user);
        this.currentUser = user;
        this.messages = new ArrayList();
        new ArrayList<>();
        this.userId = "";
        this.draftText = "";
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference();
        this.database = databaseReference.child("KhanConnect");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate; the same user supplies the uid for both the request and the
        // message path.
        FirebaseUser user = this.currentUser;
        super.onCreate(savedInstanceState);
        View inflated = getLayoutInflater().inflate(R.layout.messages, null, false);
        // id tracks the lookup in progress, so a null result falls through to the throw naming it;
        // if R.id.name is missing, the message ends with that ID's resource name.
        int id = R.id.back_button;
        ImageView backButton = (ImageView) DataService.findChildViewById(inflated, R.id.back_button);
        if (backButton != null) {
            id = R.id.block_button;
            ImageView blockButton = (ImageView) DataService.findChildViewById(inflated, R.id.block_button);
            if (blockButton != null) {
                id = R.id.chat_header;
                View chatHeader = DataService.findChildViewById(inflated, R.id.chat_header);
                if (chatHeader != null) {
                    id = R.id.divider;
                    View divider = DataService.findChildViewById(inflated, R.id.divider);
                    if (divider != null) {
                        id = R.id.emoji;
                        ImageView emoji = (ImageView) DataService.findChildViewById(inflated, R.id.emoji);
                        if (emoji != null) {
                            id = R.id.footer;
                            LinearLayout footer = (LinearLayout) DataService.findChildViewById(inflated, R.id.footer);
                            if (footer != null) {
                                id = R.id.main_cont;
                                LinearLayout mainContainer = (LinearLayout) DataService.findChildViewById(inflated, R.id.main_cont);
                                if (mainContainer != null) {
                                    // The inflated root is passed to the binding twice, as its
                                    // first and ninth argument.
                                    ConstraintLayout rootLayout = (ConstraintLayout) inflated;
                                    id = R.id.message_edittext;
                                    EditText messageEditText = (EditText) DataService.findChildViewById(inflated, R.id.message_edittext);
                                    if (messageEditText != null) {
                                        id = R.id.name;
                                        TextView nameTextView = (TextView) DataService.findChildViewById(inflated, R.id.name);
                                        if (nameTextView != null) {
                                            id = R.id.recyclerview;
                                            RecyclerView recyclerView = (RecyclerView) DataService.findChildViewById(inflated, R.id.recyclerview);
                                            if (recyclerView != null) {
                                                id = R.id.send_btn;
                                                ImageView sendButton = (ImageView) DataService.findChildViewById(inflated, R.id.send_btn);
                                                if (sendButton != null) {
                                                    id = R.id.user_image;
                                                    CircleImageView userImage = (CircleImageView) DataService.findChildViewById(inflated, R.id.user_image);
                                                    if (userImage != null) {
                                                        // Reached only when all twelve child lookups
                                                        // returned non-null.
                                                        this.binding = new MessagesBinding(
                                                                rootLayout,
                                                                backButton,
                                                                blockButton,
                                                                chatHeader,
                                                                divider,
                                                                emoji,
                                                                footer,
                                                                mainContainer,
                                                                rootLayout,
                                                                messageEditText,
                                                                nameTextView,
                                                                recyclerView,
                                                                sendButton,
                                                                userImage);
                                                        setContentView((ConstraintLayout) getBinding().rootLayout);

                                                        String stringExtra = getIntent().getStringExtra("uid");
                                                        // String.valueOf on a null extra gives the
                                                        // four-letter text "null", which then becomes the
                                                        // userId sent in the request and the child name used
                                                        // in the database path.
                                                        userId = String.valueOf(stringExtra);
                                                        UsersDatabaseHelper databaseHelper = new UsersDatabaseHelper(this);
                                                        UsersDatabaseHelper dbHelper = new UsersDatabaseHelper(this);
                                                        layoutManager = new LinearLayoutManager(this);

                                                        ((RecyclerView) getBinding().recyclerView).setLayoutManager(layoutManager);
                                                        ((RecyclerView) getBinding().recyclerView).setHasFixedSize(true);

                                                        ((CircleImageView) getBinding().photoView).setOnClickListener(new MessagesClickListener(this, 0));
                                                        ((TextView) getBinding().nameText).setOnClickListener(new MessagesClickListener(this, 1));

                                                        CommentTextWatcher commentTextWatcher = new CommentTextWatcher(this, 2);
                                                        ((EditText) getBinding().messageInput).addTextChangedListener(commentTextWatcher);

                                                        ((ImageView) getBinding().attachButton).setOnClickListener(new MessagesClickListener(this, 2));

                                                        // The adapter is built over the activity's messages
                                                        // list.
                                                        adapter = new UserAdapter(2,this,  messages);
                                                        ((RecyclerView) getBinding().recyclerView).setAdapter(adapter);

                                                        // Any exception here, including one from
                                                        // JSONObject.put, is only printed, and the message
                                                        // listener below is still set up.
                                                        try {
                                                            String url = "checkuser.php";
                                                            r_2 requestQueue = new r_2(this);
                                                            JSONObject params = new JSONObject();
                                                            params.put("uid", user.getUid());
                                                            params.put("userId", userId);

                                                            MultiCallback successHandler = new MultiCallback(this, 4);
                                                            ErrorListener errorHandler = new ErrorListener(0);
                                                            requestQueue.p(url, params, successHandler, errorHandler);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }

                                                        // Listen for messages of this conversation
                                                        try {
                                                            // Path KhanConnect/Message/<own uid>/<userId>. The
                                                            // listener is called once with the current messages
                                                            // and again on each change.
                                                            Query databaseRef = this.database.child("Message").child(user.getUid()).child(userId);
                                                            ChatEventHandler ChatEventHandler = new ChatEventHandler(this, 1);
                                                            databaseRef.addValueEventListener(ChatEventHandler);
                                                            // Stored only after addValueEventListener returns,
                                                            // so if it throws, both fields stay null and
                                                            // onDestroy skips the removal.
                                                            this.chatQuery = databaseRef;
                                                            this.chatListener = ChatEventHandler;
                                                        } catch (Exception e2) {
                                                            e2.printStackTrace();
                                                        }

                                                        FocusChangeListener focusChangeListener = new FocusChangeListener(this, 2);
                                                        ((EditText) getBinding().messageInput).setOnFocusChangeListener(focusChangeListener);
                                                        ((ImageView) getBinding().backButton).setOnClickListener(new MessagesClickListener(this, 3));

                                                        // End of the success path; the lines below run only
                                                        // when a view lookup returned null.
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Resolves the failed ID to its full resource name and throws with it.
        String missingViewName = "Missing required view with ID: ";
        String resourceName = inflated.getResources().getResourceName(id);
        missingViewName = missingViewName + resourceName;
        throw new NullPointerException(missingViewName);
    }

    @Override
    protected void onDestroy() {
        // Removing the listener before super.onDestroy stops further database callbacks from
        // reaching a destroyed activity.
        if (this.chatQuery != null) {
            this.chatQuery.removeEventListener(this.chatListener);
        }
        super.onDestroy();
    }

    /**
     * A plain read of the field, so it returns null if called before onCreate has built the
     * binding.
     */
    public final MessagesBinding getBinding() {
        MessagesBinding messagesBinding = this.binding;
        return messagesBinding;
    }
}

/*
 * Builds the main screen: onCreate checks that every required view of card_layout exists, and
 * throws with the missing view's resource name if one is absent. It then wires network-state
 * observation, the ad consent request and ad startup, and, only for a signed-in user, the home
 * fragment, the chat listener, a notification request, the navigation clicks, the push token fetch
 * and a back-stack listener. Fragments go into the footer_divider frame through showFragment, and
 * highlightTab recolors the navigation icons so the chosen one stands out. The user and database
 * root are read once, when the instance is constructed.
 */
package com.dalrovik.gs2.activities;

import app.layout.CardLayoutBinding;

import app.chat.listeners.ChatEventHandler;

import app.media.AdInitializationListener;
import app.media.ConsentUpdateHandler;
import app.media.NetworkStateLiveData;

import com.google.android.ump.ConsentRequestParameters;

import app.ads.ConsentManager;

import common.DataService;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import app.callbacks2.ActivityCallback;

import com.google.firebase.auth.FirebaseUser;

import com.andremion.counterfab.CounterFab;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.common.internal.r_2;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.ump.UserMessagingPlatform;
import com.google.android.ump.ConsentInformation;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;
import com.dalrovik.gs2.R;

import androidx.core.content.ContextCompat;

import listeners.CompletionListener;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.DatabaseReference;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import org.json.JSONObject;


import tasks.DelayedAction;



import app.callbacks3.ImageTouchListener;
import app.callbacks3.MainActivityCallback;
import app.callbacks3.MainActivityHolder;
import app.callbacks3.MainCallback;
import app.callbacks3.NavClickListener;
import app.feed2.FunctionAdapter;
import app.feed2.HomeFragment;

public final class MainActivity extends AppCompatActivity {
    /**
     * Assigned only in onCreate, after every view lookup has succeeded, so it is null before that
     * point and on the failure path.
     */
    public CardLayoutBinding binding;
    /**
     * Root under which every database path here is built; Chats/<uid> hangs off it.
     */
    public final DatabaseReference database;
    /**
     * Captured at construction and final, so a sign-in that completes later is not seen by this
     * instance; onCreate branches on it.
     */
    public final FirebaseUser currentUser;
    public final String logTag;
    public int counter;
    public static final int initialIndex;

    static {
        initialIndex = 0;
    }

	/**
	 * Firebase must already be initialized when the activity is constructed, because getInstance
	 * is called here and not in onCreate.
	 */
	public MainActivity() {
        DatabaseReference root = FirebaseDatabase.getInstance().getReference();
        this.database = root.child("KhanConnect");
        this.currentUser = FirebaseAuth.getInstance().getCurrentUser();
        this.logTag = "TAG";
        new ArrayList<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; the root only becomes the content view at setContentView,
        // once every child has been found.
        View baseView = getLayoutInflater().inflate(R.layout.card_layout, null, false);
        // id always holds the ID of the lookup being tried. When a lookup returns null, control
        // drops out of the nested ifs to the throw, which names that ID; if R.id.time is missing,
        // id is R.id.time when the message is built.
        int id = R.id.header_divider;
        LinearLayout fragContainer = (LinearLayout) DataService.findChildViewById(baseView, R.id.header_divider);
        if (fragContainer != null) {
            id = R.id.header_divider_line;
            TextView avatarView = (TextView) DataService.findChildViewById(baseView, R.id.header_divider_line);
            if (avatarView != null) {
                id = R.id.footer_divider;
                // The footer_divider frame is not kept in the binding, but it is still required
                // here because showFragment places every fragment into it.
                if ((FrameLayout) DataService.findChildViewById(baseView, R.id.footer_divider) != null) {
                    id = R.id.message;
                    ImageView chatInput = (ImageView) DataService.findChildViewById(baseView, R.id.message);
                    if (chatInput != null) {
                        // This lookup uses a literal ID, not an R constant; the error path still
                        // resolves its name through getResourceName.
                        id = 2131362248;
                        ConstraintLayout enableInputButton = (ConstraintLayout) DataService.findChildViewById(baseView, 2131362248);
                        if (enableInputButton != null) {
                            id = R.id.header;
                            TextView connections = (TextView) DataService.findChildViewById(baseView, R.id.header);
                            if (connections != null) {
                                id = R.id.new_button;
                                CounterFab CounterFab = (CounterFab) DataService.findChildViewById(baseView, R.id.new_button);
                                if (CounterFab != null) {
                                    id = R.id.more_icon;
                                    ImageView moreIcon = (ImageView) DataService.findChildViewById(baseView, R.id.more_icon);
                                    if (moreIcon != null) {
                                        id = R.id.icon;
                                        ImageView icon = (ImageView) DataService.findChildViewById(baseView, R.id.icon);
                                        if (icon != null) {
                                            id = R.id.time;
                                            LinearLayout footer = (LinearLayout) DataService.findChildViewById(baseView, R.id.time);
                                            if (footer != null) {
                                                id = R.id.likes;
                                                TextView username = (TextView) DataService.findChildViewById(baseView, R.id.likes);
                                                if (username != null) {
                                                    id = R.id.heart;
                                                    ImageView badge = (ImageView) DataService.findChildViewById(baseView, R.id.heart);
                                                    if (badge != null) {
                                                        id = R.id.main_frame;
                                                        FloatingActionButton searchField = (FloatingActionButton) DataService.findChildViewById(baseView, R.id.main_frame);
                                                        if (searchField != null) {
                                                            id = R.id.container;
                                                            ConstraintLayout mainLayout = (ConstraintLayout) DataService.findChildViewById(baseView, R.id.container);
                                                            if (mainLayout != null) {
                                                                id = R.id.share_icon;
                                                                ImageView commentsIcon = (ImageView) DataService.findChildViewById(baseView, R.id.share_icon);
                                                                if (commentsIcon != null) {
                                                                    // Reached only when all fourteen child lookups
                                                                    // returned non-null, so every view passed here is
                                                                    // non-null.
                                                                    binding = new CardLayoutBinding(
                                                                                ((ConstraintLayout) baseView),
                                                                                fragContainer,
                                                                                avatarView,
                                                                                chatInput,
                                                                                enableInputButton,
                                                                                connections,
                                                                                CounterFab,
                                                                                moreIcon,
                                                                                icon,
                                                                                footer,
                                                                                username,
                                                                                badge,
                                                                                searchField,
                                                                                mainLayout,
                                                                                commentsIcon);
                                                                    setContentView((ConstraintLayout) baseView);
                                                                    // Observed with the activity as lifecycle owner, so
                                                                    // updates are delivered only while it is active, and
                                                                    // the observer is dropped when it is destroyed.
                                                                    LiveData liveData = new NetworkStateLiveData(this);
                                                                    liveData.observe(this, new FunctionAdapter(4, new ActivityCallback(this, 5)));

                                                                    // Request consent information and initialize ads once consent allows it
                                                                    ConsentManager consentHelper = new ConsentManager();
                                                                    // These fields are set before the request because
                                                                    // both ConsentUpdateHandler instances and
                                                                    // AdInitializationListener receive consentHelper
                                                                    // itself.
                                                                    consentHelper.tag = "TAG";
                                                                    consentHelper.adsInitialized = new AtomicBoolean(false);
                                                                    consentHelper.activity = this;
                                                                    // The request parameters come from this builder.
                                                                    ConsentRequestParameters requestParams = new ConsentRequestParameters.Builder().build();
                                                                    ConsentInformation consentInfo = UserMessagingPlatform.getConsentInformation(consentHelper.activity);
                                                                    consentHelper.consentInformation = consentInfo;
                                                                    // The update runs asynchronously; its outcome
                                                                    // reaches the two handlers, so the check that
                                                                    // follows does not wait for it.
                                                                    consentInfo.requestConsentInfoUpdate((Activity) consentHelper.activity, requestParams,
                                                                            new ConsentUpdateHandler(consentHelper), new ConsentUpdateHandler(consentHelper));
                                                                    // canRequestAds reflects consent already stored from
                                                                    // an earlier session. getAndSet(true) returns the
                                                                    // old value, so the first check to find false starts
                                                                    // MobileAds and any later check on the same flag
                                                                    // sees true and skips it.
                                                                    if (consentHelper.consentInformation.canRequestAds()
                                                                            && !((AtomicBoolean) consentHelper.adsInitialized).getAndSet(true)) {
                                                                        MobileAds.initialize(consentHelper.activity, new AdInitializationListener(consentHelper));
                                                                    }

                                                                    // Consent and ads setup above runs even for a
                                                                    // signed-out user. Everything below needs a user and
                                                                    // reads its uid.
                                                                    if (currentUser == null) {
                                                                        // Leaving here, before the home fragment and the
                                                                        // listeners are set up, keeps every later step free
                                                                        // of a null currentUser.
                                                                        Log.i(logTag, " : user is null on main activity ");
                                                                        startActivity(new Intent(MainActivity.this, GoogleLogin.class));
                                                                        finish();
                                                                        return;
                                                                    } else {
                                                                        Log.i(logTag, " : user is not null on main activity and going home fragment ");
                                                                    }

                                                                    // The home fragment is the first fragment shown;
                                                                    // showFragment also records it as a back-stack
                                                                    // entry.
                                                                    showFragment(new HomeFragment(this), "home");
                                                                    // The thumbnail icon is marked active at start;
                                                                    // NavClickListener 0 is attached to the same view
                                                                    // further down.
                                                                    ImageView view = binding.thumbnail;
                                                                    highlightTab(view);

                                                                    // Listen for this user's chat updates
                                                                    DatabaseReference databaseReference = database.child("Chats");
                                                                    // Path KhanConnect/Chats/<uid>. A value listener is
                                                                    // called once with the current data and again on
                                                                    // every change below that node.
                                                                    Query query = databaseReference
                                                                        .child(currentUser.getUid());
                                                                    ChatEventHandler listener = new ChatEventHandler(this, 0);
                                                                    query.addValueEventListener(listener);

                                                                    // Safe to read the uid here only because the
                                                                    // null-user case has already returned.
                                                                    loadNotificationAlert();

                                                                    // The integer tells the NavClickListener instances
                                                                    // apart; seven views get indices 0 to 6.
                                                                    binding.thumbnail.setOnClickListener(new NavClickListener(this, 0));
                                                                    ((FloatingActionButton) binding.footer)
                                                                            .setOnClickListener(new NavClickListener(this, 1));
                                                                    binding.avatar.setOnClickListener(new NavClickListener(this, 2));
                                                                    binding.icon.setOnClickListener(new NavClickListener(this, 3));
                                                                    ((ImageView) binding.image)
                                                                            .setOnClickListener(new NavClickListener(this, 4));
                                                                    ((CounterFab) binding.avatarView)
                                                                            .setOnClickListener(new NavClickListener(this, 5));
                                                                    ((ImageView) binding.badge)
                                                                            .setOnClickListener(new NavClickListener(this, 6));

                                                                    // Fetch the FCM registration token
                                                                    try {
                                                                        FirebaseMessaging instance;
                                                                        // getInstance is taken under the class lock of
                                                                        // FirebaseMessaging.
                                                                        synchronized (FirebaseMessaging.class) {
                                                                            instance = FirebaseMessaging.getInstance();
                                                                        }
                                                                        // The token arrives asynchronously;
                                                                        // CompletionListener 4 receives the finished task.
                                                                        CompletionListener tokenListener = new CompletionListener(this, 4);
                                                                        instance.getToken().addOnCompleteListener(tokenListener);
                                                                    } catch (Exception e) {
                                                                        // A failure is only printed, so onCreate still
                                                                        // reaches the back-stack listener.
                                                                        e.printStackTrace();
                                                                    }

                                                                    // Observe back stack changes
                                                                    try {
                                                                        // The listener is called whenever the back stack
                                                                        // changes, for example after each showFragment call
                                                                        // pushes a new entry.
                                                                        FragmentManager fragmentManager = getSupportFragmentManager();
                                                                        MainActivityHolder changeListener = new MainActivityHolder(this);
                                                                        fragmentManager.addOnBackStackChangedListener(changeListener);
                                                                    } catch (Exception exception) {
                                                                    }
                                                                    // End of the success path; the code below runs only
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
                }
            }
        }
        // getResourceName returns the full package:type/entry name, so the message reads like
        // "Missing required view with ID: com.dalrovik.gs2:id/time".
        String text = "Missing required view with ID: ";
        text = text.concat(baseView.getResources().getResourceName(id));
        throw new NullPointerException(text);
    }

    /**
     * Sends the user's uid with a getNotificationAlert.php request, then posts a DelayedAction to
     * the main thread 20 seconds later.
     */
    public final void loadNotificationAlert() {
        try {
            r_2 queue = new r_2(this);

            JSONObject postData = new JSONObject();

            // The uid read is inside the try. A null user is only
            // printed and nothing is sent.
            postData.put("uid", currentUser.getUid());

            // The endpoint name, the JSON body and two MainActivityCallback instances, with
            // indices 0 and 1, are passed to queue.p.
            queue.p("getNotificationAlert.php",
                    postData,
                    new MainActivityCallback(this, 0),
                    new MainActivityCallback(this, 1));

            // Built on the main looper, so the delayed action runs on the UI thread whatever
            // thread called this method.
            Handler handler = new Handler(Looper.getMainLooper());
            DelayedAction runnable = new DelayedAction(this, 28);
            // 20000 ms is 20 s. Each call posts exactly one DelayedAction on the main
            // thread.
            handler.postDelayed(runnable, 20000L);
        } catch (Exception e) {
            // An exception anywhere above postDelayed also skips the scheduling, so no
            // DelayedAction is queued for that call.
            e.printStackTrace();
        }
    }

    /**
     * Replaces whatever fragment sits in the footer_divider frame with the given one under the
     * given tag. The change is added to the back stack, so back undoes it. commit schedules the
     * transaction; it is not applied at once.
     */
    public final void showFragment(Fragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // This is the frame onCreate requires before it builds the binding.
        int id = R.id.footer_divider;
        fragmentTransaction.replace(id, fragment, tag);
        // An unnamed entry is pushed on each call, so each showFragment adds exactly one
        // back-stack step.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Tints five navigation icons: the one equal to selected gets gray and the rest get light
     * gray. If selected is not among them, all five get light gray.
     */
    public final void highlightTab(ImageView selected) {

        // Only these five icons are ever recolored here.
        ArrayList icons = new ArrayList();

        icons.add(binding.thumbnail);
        icons.add(binding.avatar);
        icons.add((ImageView) binding.image);
        icons.add((ImageView) binding.badge);

        // footer and avatarView are not in this list, so they are never tinted here.
        icons.add(binding.icon);

        Iterator iterator = icons.iterator();

        while (iterator.hasNext()) {

            ImageView icon = (ImageView) iterator.next();

            // View does not override equals, so this is an identity test. For
            // highlightTab(binding.avatar), avatar gets R.color.gray and the other four get
            // R.color.light_gray.
            int colorResId =

                    !icon.equals(selected)

                            ? R.color.light_gray

                            : R.color.gray;

            // The color resource is resolved for this context, then applied with MULTIPLY, which
            // scales the icon's own pixels instead of painting over them.
            int color = ContextCompat.getColor(this, colorResId);
            icon.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
            // Each call sets a new ImageTouchListener on each icon, replacing the one set before.
            icon.setOnTouchListener((View.OnTouchListener) new ImageTouchListener());
        }
    }
}

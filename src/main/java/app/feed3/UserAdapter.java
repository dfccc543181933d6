/*
 * Feeds a RecyclerView with one of three row kinds, picked by the mode fixed at construction: user
 * suggestion cards, follow-list rows, or chat messages grouped by day. The constructor fills the
 * shared fields store, source and tag differently per mode, and the bind code casts them back to
 * the type that mode put there, so each mode only works with the branch matching how it was built.
 * onCreateViewHolder and onBindViewHolder switch on the same mode, so every holder reaches the
 * bind branch that expects its class. The follow and notification methods build JSON payloads
 * around the signed-in user and pass them on with callbacks that hold this adapter.
 */
package app.feed3;

import android.support.v4.media.d_2;
import app.bindings.ItemBindings;
import app.callbacks.MultiCallback;
import app.callbacks3.ClickHandler;
import androidx.core.content.ContextCompat;
import app.data.DataService;
import com.google.firebase.database.FirebaseDatabase;
import app.dispatch.CallbackDispatcher;
import androidx.core.graphics.drawable.DrawableCompat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.media.MediaManager;
import app.media.UsersDatabaseHelper;
import notifications.NotificationSender;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.common.internal.r_2;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.dalrovik.gs2.R;
import com.dalrovik.gs2.model.ModelChat;
import com.dalrovik.gs2.model.UserModelLatest;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import android.view.ViewGroup;

public final class UserAdapter extends RecyclerView.Adapter {
    /** List kind: 1 = follow list, 2 = chat messages, anything else = user suggestions. */
    public final int mode;
    public final Context context;
    /**
     * Raw list whose elements are UserModelLatest in the two user modes and ModelChat in chat
     * mode; bind casts each element without checking.
     */
    public final ArrayList list;
    /** Log tag, or today's date in chat mode. */
    public final String tag;
    /** Image lookup helper, or the dates already shown in chat mode. */
    public final Object store;
    /** Image cache manager, or the chat database node in chat mode. */
    public final Object source;
    /**
     * May be null in the user modes; only the chat constructor path refuses a missing user.
     */
    public final FirebaseUser currentUser;

    /**
     * Only i == 2 builds chat state; every other value, including 0, gets the same log tag, image
     * helper and cache manager as mode 1.
     */
    public UserAdapter(int i, Context context, ArrayList arrayList) {
        this.mode = i;
        if (i != 1) {
            if (i != 2) {
                this.context = context;
                this.list = arrayList;
                this.tag = "TAG";
                this.store = new UsersDatabaseHelper(this.context);
                this.source = new MediaManager(this.context);
                this.currentUser = FirebaseAuth.getInstance().getCurrentUser();
                return;
            }
            this.context = context;
            this.list = arrayList;
            this.store = new ArrayList<>();
            // The millisecond count is turned into a string and parsed straight back, so the date
            // is simply the current instant, formatted as yyyy-MM-dd.
            String valueOf = String.valueOf(System.currentTimeMillis());
            Date date = new Date(Long.parseLong(valueOf));
            this.tag = new SimpleDateFormat("yyyy-MM-dd").format(date).toString();
            this.source = FirebaseDatabase.getInstance().getReference().child("KhanConnect");
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            // Chat mode cannot work without a signed-in user, so construction fails here with a
            // NullPointerException instead of later during binding.
            Objects.requireNonNull(user);
            this.currentUser = user;
            return;
        }
        this.context = context;
        this.list = arrayList;
        this.tag = "TAG";
        this.store = new UsersDatabaseHelper(this.context);
        this.source = new MediaManager(this.context);
        this.currentUser = FirebaseAuth.getInstance().getCurrentUser();
    }

    @Override
    public final int getItemCount() {
        return this.list.size();
    }

    /**
     * Only mode 0 reaches the suggestion branch; any mode other than 0 or 1 binds as chat and
     * casts the holder to ListItemHolder.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
        // DiskCacheStrategy.ALL is shared by both Glide loads below, so network images are kept in
        // Glide's disk cache as well as the app's own cache.
        DiskCacheStrategy imageOptions = DiskCacheStrategy.ALL;
        switch (this.mode) {
            case 0: {
                UserViewHolder userViewHolder = (UserViewHolder) baseViewHolder;
                ItemBindings itemBindings = userViewHolder.binding;
                try {
                    UserModelLatest userModelLatest = (UserModelLatest) this.list.get(i);
                    // The outer try turns any failure on this row, such as a ClassCastException
                    // from a wrong list element, into a debug log instead of a crash.
                    Log.i(this.tag, "onBindViewHolder: " + userModelLatest.getUsername());
                    ((TextView) itemBindings.fourth).setText(userModelLatest.getFirstName() + " " + userModelLatest.getLastName());
                    // A photo that can't be looked up (none at all, say) skips only the picture;
                    // the follow state and the listeners below are still set.
                    try {
                    String photo = userModelLatest.getPhoto();
                    // The characters removed here turn the photo URL into the lookup key, e.g.
                    // "img/a b.png" becomes "imgabpng"; a null photo throws in matcher and only
                    // the inner catch runs.
                    Pattern compile = Pattern.compile("[/ .:,=?%-]");
                    String replaceAll = compile.matcher(photo).replaceAll("");
                    // Not yet recorded: the URL is handed to the cache manager and Glide loads the
                    // picture for now. Recorded: the bitmap comes from the local cache instead of
                    // the network.
                    if (!((UsersDatabaseHelper) this.store).hasImageUrl(replaceAll)) {
                        ((MediaManager) this.source).cacheImage(userModelLatest.getPhoto());
                        ((RequestBuilder) Glide.with(this.context).load(userModelLatest.getPhoto()).diskCacheStrategy(imageOptions))
                                .into((CircleImageView) itemBindings.third);
                    } else {
                        Bitmap bitmap = ((MediaManager) this.source).loadCachedBitmap(userModelLatest.getPhoto());
                        ((CircleImageView) itemBindings.third).setImageBitmap(bitmap);
                        Log.i(this.tag, "onBindViewHolder: loaded from sqlite ");
                    }
                    } catch (Exception e1) {
                        Log.d(this.tag, String.valueOf(e1.getMessage()));
                    }
                    // Runs after the image block on purpose, so a broken photo still leaves the
                    // follow button in the right state.
                    setFollowState(userModelLatest, userViewHolder);
                    ((TextView) itemBindings.second).setOnClickListener(new ActionClickListener(this, userViewHolder, userModelLatest, i));
                    // Two separate listeners: the follow text handles the follow action with the
                    // row position, while a tap anywhere else on the card goes to ClickHandler
                    // kind 2.
                    userViewHolder.itemView.setOnClickListener(new ClickHandler(2, this, userModelLatest));
                } catch (Exception e2) {
                    Log.d(this.tag, String.valueOf(e2.getMessage()));
                }
                return;
            }
            // Follow-list row: avatar, verified badge, follow button, full name, "@username" and
            // city, all taken from the same list element.
            case 1: {
                FollowViewHolder followViewHolder = (FollowViewHolder) baseViewHolder;
                d_2 binding = followViewHolder.binding;
                try {
                    UserModelLatest userModelLatest2 = (UserModelLatest) this.list.get(i);
                    ((RequestBuilder) ((RequestBuilder) Glide.with(this.context)
                            .load(userModelLatest2.getPhoto()).diskCacheStrategy(imageOptions)).centerCrop())
                            .into((CircleImageView) binding.f);
                    // The badge shows only for a verified value of exactly 1; any other value
                    // hides it with GONE, so it takes no space.
                    if (userModelLatest2.getVerified() == 1) {
                        ((ImageView) binding.h).setVisibility(View.VISIBLE);
                    } else {
                        ((ImageView) binding.h).setVisibility(View.GONE);
                    }
                    // The view tag "like" or "NotLike" records the button state on the view
                    // itself, next to the text and tint that show it.
                    if (userModelLatest2.getFollowing() == 1) {
                        ((TextView) binding.c).setTag("like");
                        ((TextView) binding.c).setText("Following");
                        // The existing background drawable is tinted and set back rather than
                        // replaced, so its shape is kept and only the colour changes.
                        Drawable background = ((TextView) binding.c).getBackground();
                        DrawableCompat.setTint(background, ContextCompat.getColor(this.context, R.color.colorFollowBtn));
                        ((TextView) binding.c).setBackground(background);
                    } else {
                        ((TextView) binding.c).setTag("NotLike");
                        ((TextView) binding.c).setText("Follow");
                        Drawable background2 = ((TextView) binding.c).getBackground();
                        DrawableCompat.setTint(background2, ContextCompat.getColor(this.context, R.color.grayNotFollowBtn));
                        ((TextView) binding.c).setBackground(background2);
                    }
                    ((TextView) binding.g).setText(userModelLatest2.getFirstName() + " " + userModelLatest2.getLastName());
                    TextView textView3 = (TextView) binding.e;
                    StringBuilder sb = new StringBuilder("@");
                    sb.append(userModelLatest2.getUsername());
                    textView3.setText(sb.toString());
                    ((TextView) binding.b).setText(userModelLatest2.getCity());
                    ((TextView) binding.c).setOnClickListener(new app.callbacks3.ActionClickListener(this, followViewHolder, userModelLatest2, 6));
                    followViewHolder.itemView.setOnClickListener(new ClickHandler(3, this, userModelLatest2));
                } catch (Exception e4) {
                    Log.d(this.tag, String.valueOf(e4.getMessage()));
                }
                return;
            }
            // Chat row; store holds the yyyy-MM-dd days whose header has already been shown, so
            // that header appears only once per day.
            default: {
                ListItemHolder listItemHolder = (ListItemHolder) baseViewHolder;
                ModelChat modelChat;
                String day;
                boolean contains;
                try {
                    modelChat = (ModelChat) this.list.get(i);
                    // getDate() is expected to hold epoch milliseconds as a string; a value that
                    // does not parse, or a wrong element type, ends binding here with nothing in
                    // the holder updated.
                    String valueOf = String.valueOf(modelChat.getDate());
                    Date date = new Date(Long.parseLong(valueOf));
                    day = new SimpleDateFormat("yyyy-MM-dd").format(date).toString();
                    contains = ((ArrayList) this.store).contains(day);
                } catch (Exception e6) {
                    e6.printStackTrace();
                    return;
                }
                ItemBindings itemBindings2 = listItemHolder.binding;
                try {
                    // The first message bound for a day shows the header and records the day; any
                    // later binding for that day, including the same row bound again, hides it (8
                    // is View.GONE).
                    if (contains) {
                        ((TextView) itemBindings2.first).setVisibility(8);
                    } else {
                        TextView textView4 = (TextView) itemBindings2.first;
                        textView4.setVisibility(View.VISIBLE);
                        // The header text is a relative time from MediaManager.timeAgo on the
                        // message's own milliseconds, not the yyyy-MM-dd key used for grouping.
                        MediaManager mediaManager = new MediaManager(this.context);
                        String date2 = modelChat.getDate();
                        Objects.requireNonNull(date2);
                        textView4.setText(mediaManager.timeAgo(Long.parseLong(date2)));
                        ((ArrayList) this.store).add(day);
                    }
                    // A message sent by the signed-in user fills the single outgoing text view and
                    // hides the incoming layout; anyone else's fills the text inside the incoming
                    // layout and hides the outgoing one (0 is VISIBLE).
                    if (Objects.equals(modelChat.getSender(), this.currentUser.getUid())) {
                        ((TextView) itemBindings2.second).setVisibility(0);
                        ((ConstraintLayout) itemBindings2.fourth).setVisibility(8);
                        ((TextView) itemBindings2.second).setText(modelChat.getMessage());
                    } else {
                        ((TextView) itemBindings2.second).setVisibility(8);
                        ((ConstraintLayout) itemBindings2.fourth).setVisibility(0);
                        ((TextView) itemBindings2.third).setText(modelChat.getMessage());
                    }
                } catch (Exception e5) {
                    e5.printStackTrace();
                }
                return;
            }
        }
    }

    /**
     * Mode 0 and the default case inflate layouts by numeric id and check each required child by
     * hand; mode 1 leaves that work to its binding class.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        switch (this.mode) {
            case 0: {
                View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(2131558501, recyclerView, false);
                // missingId is moved forward before each lookup, so the exception below names the
                // first child that is absent.
                int missingId = 2131361951;
                CardView cardView = (CardView) DataService.findChildViewById(inflate, 2131361951);
                if (cardView != null) {
                    missingId = 2131362146;
                    TextView textView = (TextView) DataService.findChildViewById(inflate, 2131362146);
                    if (textView != null) {
                        missingId = 2131362658;
                        CircleImageView circleImageView = (CircleImageView) DataService.findChildViewById(inflate, 2131362658);
                        if (circleImageView != null) {
                            missingId = 2131362665;
                            TextView textView2 = (TextView) DataService.findChildViewById(inflate, 2131362665);
                            if (textView2 != null) {
                                ItemBindings itemBindings = new ItemBindings((CardView) inflate, cardView, textView, circleImageView, textView2, 10, 0);
                                UserViewHolder userViewHolder = new UserViewHolder((CardView) itemBindings.root);
                                userViewHolder.binding = itemBindings;
                                return userViewHolder;
                            }
                        }
                    }
                }
                // Reached only when one of the four lookups returned null; getResourceName turns
                // the numeric id into a readable resource name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
            }
            case 1: {
                d_2 binding = d_2.a(LayoutInflater.from(recyclerView.getContext()), recyclerView);
                FollowViewHolder followViewHolder = new FollowViewHolder((ConstraintLayout) binding.a);
                followViewHolder.binding = binding;
                return followViewHolder;
            }
            default: {
                // Same checked-lookup pattern as mode 0, but for the chat row: date header,
                // outgoing text, incoming text and incoming layout, in that order.
                View inflate3 = LayoutInflater.from(recyclerView.getContext()).inflate(2131558496, recyclerView, false);
                int missingId = 2131362012;
                TextView textView6 = (TextView) DataService.findChildViewById(inflate3, 2131362012);
                if (textView6 != null) {
                    missingId = 2131362294;
                    TextView textView7 = (TextView) DataService.findChildViewById(inflate3, 2131362294);
                    if (textView7 != null) {
                        missingId = 2131362659;
                        TextView textView8 = (TextView) DataService.findChildViewById(inflate3, 2131362659);
                        if (textView8 != null) {
                            missingId = 2131362666;
                            ConstraintLayout constraintLayout = (ConstraintLayout) DataService.findChildViewById(inflate3, 2131362666);
                            if (constraintLayout != null) {
                                ItemBindings itemBindings2 = new ItemBindings((ConstraintLayout) inflate3, textView6, textView7, textView8, constraintLayout, 9, 0);
                                ConstraintLayout root;
                                switch (9) {
                                    case 8:
                                        root = (ConstraintLayout) itemBindings2.root;
                                        break;
                                    default:
                                        root = (ConstraintLayout) itemBindings2.root;
                                        break;
                                }
                                ListItemHolder listItemHolder = new ListItemHolder(root);
                                listItemHolder.binding = itemBindings2;
                                return listItemHolder;
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate3.getResources().getResourceName(missingId)));
            }
        }
    }

    /**
     * Sets the suggestion card's follow text from getFollowing(): exactly 1 means following; any
     * other value, including 0, shows "Follow".
     */
    public final void setFollowState(UserModelLatest userModelLatest, UserViewHolder userViewHolder) {
        if (userModelLatest.getFollowing() == 1) {
            ((TextView) userViewHolder.binding.second).setTag("like");
            ((TextView) userViewHolder.binding.second).setText("Following");
            TextView textView = (TextView) userViewHolder.binding.second;
            // The ripple resource is set first, and setBackgroundColor is applied to the same view
            // right after.
            textView.setBackgroundResource(R.drawable.ripple_dark);
            TextView textView2 = (TextView) userViewHolder.binding.second;
            Resources resources = this.context.getResources();
            textView2.setBackgroundColor(resources.getColor(R.color.colorFollowBtn));
            return;
        }
        ((TextView) userViewHolder.binding.second).setTag("NotLike");
        ((TextView) userViewHolder.binding.second).setText("Follow");
        TextView textView3 = (TextView) userViewHolder.binding.second;
        Resources resources2 = this.context.getResources();
        textView3.setBackgroundColor(resources2.getColor(R.color.grayNotFollowBtn));
    }

    /**
     * Only str equal to "follow" sends a follow request; any other value, null included, takes the
     * unfollow path. Both send "type" = "follow" and differ only in the endpoint name and
     * callbacks.
     */
    public final void sendFollowRequest(UserModelLatest userModelLatest, FollowViewHolder followViewHolder, String str) {
        boolean areEqual = Objects.equals(str, "follow");
        FirebaseUser user = this.currentUser;
        try {
            if (areEqual) {
                r_2 request = new r_2(this.context);
                JSONObject jSONObject = new JSONObject();
                // With no signed-in user the "uid" entry is left out, since Android's
                // JSONObject.put removes a key whose value is null; the unfollow path below throws
                // instead.
                jSONObject.put("uid", user != null ? user.getUid() : null);
                jSONObject.put("user_id", userModelLatest.getUid());
                jSONObject.put("type", "follow");
                // The error listener gets str and index 0 here and 1 on the unfollow path, so the
                // one listener class can tell the two requests apart.
                request.p("follow.php", jSONObject, new CallbackDispatcher(followViewHolder, this, userModelLatest, 12), new CreateDatabaseErrorListener(this, userModelLatest, followViewHolder, str, 0));
                return;
            }
            r_2 request2 = new r_2(this.context);
            JSONObject jSONObject2 = new JSONObject();
            // A missing user throws NullPointerException before request2 is used; the catch below
            // only prints it.
            Objects.requireNonNull(user);
            jSONObject2.put("uid", user.getUid());
            jSONObject2.put("user_id", userModelLatest.getUid());
            jSONObject2.put("type", "follow");
            request2.p("unfollow.php", jSONObject2, new VolleyCallback(0, followViewHolder, this), new CreateDatabaseErrorListener(this, userModelLatest, followViewHolder, str, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does two things in order: hands a notification record to "postNotification.php", then pushes
     * a message to the receiver's token through NotificationSender. str becomes the "type" in both
     * payloads.
     */
    public final void sendNotification(UserModelLatest userModelLatest, String str) {
        FirebaseUser user = this.currentUser;
        try {
            String valueOf = String.valueOf(System.currentTimeMillis());
            r_2 request = new r_2(this.context);
            JSONObject jSONObject = new JSONObject();
            // Empty strings fill the reply, comment and post-admin ids because a follow-type
            // notification has none; postId is a single space here but empty in the push data.
            jSONObject.put("replyId", "");
            jSONObject.put("notificationId", UUID.randomUUID());
            jSONObject.put("commentId", "");
            jSONObject.put("postId", " ");
            // Without a signed-in user this throws before either payload goes out, and the outer
            // catch only prints the stack trace.
            Objects.requireNonNull(user);
            jSONObject.put("senderId", user.getUid());
            jSONObject.put("postAdminId", "");
            jSONObject.put("receiverId", userModelLatest.getUid());
            jSONObject.put("type", str);
            jSONObject.put("date", valueOf);
            // The date is the current time in milliseconds as a string, the same form the chat
            // rows parse back with Long.parseLong.
            request.p("postNotification.php", jSONObject, new MultiCallback(this, 9), new CallbackDispatcher(this, userModelLatest, str, 13));
            // jSONObject2 is the push message: "to" holds the receiver's token and "data" holds
            // the sender uid, type and ids.
            JSONObject jSONObject2 = new JSONObject();
            JSONObject jSONObject3 = new JSONObject();
            try {
                jSONObject3.put("uid", user.getUid());
                jSONObject3.put("type", str);
                jSONObject3.put("postId", "");
                jSONObject3.put("commentId", "commentId");
                // If building this payload throws, the error is only logged and the push is still
                // sent with whatever entries were already added.
                jSONObject2.put("to", userModelLatest.getToken());
                jSONObject2.put("data", jSONObject3);
            } catch (JSONException e) {
                Log.e(this.tag, "jSON error: " + e.getMessage());
            }
            try {
                if (false) {
                    throw (JSONException) null;
                }
                // NotificationSender gets the context and the finished JSON and sends it; no
                // result is read back here.
                new NotificationSender(this.context, jSONObject2).send();
            } catch (JSONException e2) {
                Log.e(this.tag, "sending error: " + e2.getMessage());
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }
}

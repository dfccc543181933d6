/*
 * Drives a RecyclerView that mixes ad rows with either user rows or notification rows, depending
 * on which constructor built it. The constructor fixes mode, adInterval and itemType.
 * getItemViewType marks every adInterval-th position as type 0, onCreateViewHolder builds an ad or
 * content holder for that type, and onBindViewHolder subtracts the ad rows before a position to
 * find its list item. Mode 0 binds users with follow-state styling and click handlers, while mode
 * 1 binds notifications through bindNotification and tints unread ones. markNotificationRead posts
 * the signed-in uid and a notification id to "markRead.php".
 */
package app.feed3;


import com.google.firebase.auth.FirebaseUser;
import app.binding.BundleInfo;
import app.cache.LogCallback;
import app.callbacks3.ActionClickListener;
import app.callbacks3.ClickHandler;
import app.callbacks3.NavClickListener2;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.layout.AdItemBinding;
import kotlin.math.MathKt;
import app.media.MediaManager;
import app.notify.NativeAdHolder;
import app.notify.NotificationViewHolder;
import com.google.firebase.database.FirebaseDatabase;
import androidx.core.content.ContextCompat;
import kotlin.ranges.RangesKt;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.dalrovik.gs2.R;
import com.dalrovik.gs2.model.ModelNotification;
import com.dalrovik.gs2.model.UserModelLatest;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import kotlin.collections.CollectionsKt;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import androidx.core.graphics.drawable.DrawableCompat;

public final class SocialAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Raw list: mode 0 casts it to ArrayList and reads UserModelLatest entries, while mode 1 reads
     * ModelNotification entries.
     */
    public final List items;
    public final FirebaseUser currentUser;
    /**
     * View type for content rows; both constructors set 1, which keeps it distinct from the ad
     * type 0.
     */
    public final int itemType;
    /**
     * Ad spacing: 8 in the user constructor and 15 in the notification one.
     */
    public final int adInterval;
    /**
     * Holds the string "TAG" in mode 0 and a FirebaseDatabase child reference in mode 1.
     */
    public final Object session;
    /**
     * 0 selects the user-list branch and 1 the notification branch in each overridden method.
     */
    public final int mode;

    public SocialAdapter(Context context, ArrayList mList) {
        super();
        this.mode = 0;
        this.context = context;
        this.items = mList;
        this.itemType = 1;
        this.adInterval = 8;
        // getCurrentUser may return null here, unlike in the second constructor, so code in this
        // mode that reads currentUser can meet null.
        FirebaseAuth instance = FirebaseAuth.getInstance();
        this.currentUser = instance.getCurrentUser();
        this.session = "TAG";
    }

    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0: {
                // Both branches give the list size, so ad rows are not added to the count.
                return !((ArrayList) this.items).isEmpty() ? ((ArrayList) this.items).size() : 0;
            }
            default: {
                return this.items.size();
            }
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // every adInterval-th row is an ad (view type 0)
        switch(this.mode) {
            case 0: {
                int n = this.itemType;
                // With adInterval 8, positions 7, 15, 23 are ads because (7+1)%8 == 0; with 15,
                // positions 14, 29 and so on are ads.
                return (position + 1) % this.adInterval == 0 ? 0 : n;
            }
            default: {
                int n = this.itemType;
                return (position + 1) % this.adInterval == 0 ? 0 : n;
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch(this.mode) {
            case 0: {
                try {
                    // Type 0 holders were created as AdViewHolder in onCreateViewHolder, so the
                    // cast matches, and loadNativeAd runs on every bind of an ad row.
                    if (holder.getItemViewType() == 0) {
                        ((AdViewHolder) holder).loadNativeAd();
                    } else if (holder.getItemViewType() == this.itemType) {
                        BasicViewHolder basicViewHolder = (BasicViewHolder) holder;
                        android.support.v4.media.d_2 binding = basicViewHolder.binding;
                        // skip the ad rows before this position and keep the index inside the list
                        int wrappedIndex = RangesKt.coerceAtMost(position - MathKt.roundToInt(position / this.adInterval), CollectionsKt.getLastIndex((ArrayList) this.items));

                        // With adInterval 8, position 9 gives 9 - 9/8 = 8 and position 16 gives 16
                        // - 2 = 14. The integer division happens before roundToInt, and
                        // coerceAtMost caps the result at the list's last index.
                        Object item = ((ArrayList) this.items).get(wrappedIndex);
                        UserModelLatest userModelLatest = (UserModelLatest) item;
                        // Glide loads the photo with DiskCacheStrategy.ALL, which caches both the
                        // source and the transformed image on disk, and center-crops it into view
                        // f.
                        RequestBuilder request = (RequestBuilder) Glide.with(this.context).load(userModelLatest.getPhoto()).diskCacheStrategy(DiskCacheStrategy.ALL);
                        ((RequestBuilder) request.centerCrop()).into((CircleImageView) binding.f);
                        // Only a value of exactly 1 shows view h; any other value sets it to GONE,
                        // so it takes no space.
                        if (userModelLatest.getVerified() == 1) {
                            ((ImageView) binding.h).setVisibility(View.VISIBLE);
                        } else {
                            ((ImageView) binding.h).setVisibility(View.GONE);
                        }

                        // The tag records the shown state ("like" for following, "NotLike"
                        // otherwise), the same pair FollowCallback writes after a request
                        // succeeds.
                        if (userModelLatest.getFollowing() == 1) {
                            ((TextView) binding.c).setTag("like");
                            ((TextView) binding.c).setText("Following");
                            Drawable background = ((TextView) binding.c).getBackground();
                            DrawableCompat.setTint(background, ContextCompat.getColor(this.context, R.color.colorFollowBtn));
                            ((TextView) binding.c).setBackground(background);
                        } else {
                            ((TextView) binding.c).setTag("NotLike");
                            ((TextView) binding.c).setText("Follow");
                            Drawable background = ((TextView) binding.c).getBackground();
                            DrawableCompat.setTint(background, ContextCompat.getColor(this.context, R.color.grayNotFollowBtn));
                            ((TextView) binding.c).setBackground(background);
                        }

                        ((TextView) binding.g).setText(userModelLatest.getFirstName() + " " + userModelLatest.getLastName());
                        ((TextView) binding.b).setText(userModelLatest.getCity());

                        ((TextView) binding.c).setOnClickListener(new ActionClickListener(this, basicViewHolder, userModelLatest, 8));
                        // Taps on view c and taps on the whole row get separate listeners, each
                        // holding this adapter and the row's model. Both are replaced on every
                        // bind, so a recycled row gets the current model.
                        basicViewHolder.itemView.setOnClickListener(new ClickHandler(4, this, userModelLatest));
                    }
                } catch (Exception e) {
                    // Any failure, such as a bad cast or index, is printed and the row is left
                    // partly bound.
                    e.printStackTrace();
                }
                break;
            }
            default: {
                try {
                    if (holder.getItemViewType() == 0) {
                        NativeAdHolder adHolder = (NativeAdHolder) holder;
                    } else if (holder.getItemViewType() == this.itemType) {
                        NotificationViewHolder holder2 = (NotificationViewHolder) holder;
                        BundleInfo binding2 = holder2.binding;
                        // skip the ad rows shown before this position
                        float adRows = position / this.adInterval;
                        if (Float.isNaN(adRows)) {
                            throw new IllegalArgumentException("Cannot round NaN value.");
                        }
                        // With adInterval 15, position 16 gives 16 - 1 = 15 and position 30 gives
                        // 30 - 2 = 28, which skips the ad rows at 14 and 29.
                        int index2 = position - Math.round(adRows);
                        // An index past the list end throws and lands in the catch below.
                        ModelNotification notification = (ModelNotification) this.items.get(index2);

                        ((TextView) binding2.timeText).setText((new MediaManager(this.context)).timeAgo(Long.parseLong(notification.getDate())));
                        this.bindNotification(holder2, notification);
                        ((CircleImageView) binding2.avatar).setOnClickListener(new NavClickListener2(7));
                        // A recycled row starts from the read background.
                        ((ConstraintLayout) binding2.container).setBackgroundColor(this.context.getResources().getColor(R.color.read_notification));
                        // A value of 0 marks the notification as unread and replaces the read
                        // background set just above with a different color.
                        if(notification.getReadNotification()==0){
                            ConstraintLayout constraintLayout = (ConstraintLayout) binding2.container;
                            Context context = this.context;
                            constraintLayout.setBackgroundColor(context.getResources().getColor(2131100438));
                        }

                        // The click listener gets the holder, adapter and notification, and it is
                        // replaced on every bind.
                        holder2.itemView.setOnClickListener(new ActionClickListener(holder2, this, notification, 11));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch(this.mode) {
            case 0: {
                RecyclerView.ViewHolder adapterViewHolder;
                if (viewType == 0) {
                    // Ad rows get an AdItemBinding inflated into the parent; mode 0 wraps it in
                    // AdViewHolder with this adapter's context.
                    AdItemBinding binding = AdItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
                    adapterViewHolder = new AdViewHolder(binding, this.context);
                } else {
                    android.support.v4.media.d_2 binding = android.support.v4.media.d_2.a(LayoutInflater.from(parent.getContext()), parent);
                    // The holder is built from view a cast to ConstraintLayout and gets its
                    // binding assigned afterwards, because the constructor takes only a view.
                    BasicViewHolder basicViewHolder = new BasicViewHolder((ConstraintLayout) binding.a);
                    basicViewHolder.binding = binding;
                    adapterViewHolder = basicViewHolder;
                }

                return adapterViewHolder;
            }
            default: {
                RecyclerView.ViewHolder adapterViewHolder;
                if (viewType == 0) {
                    AdItemBinding binding = AdItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
                    adapterViewHolder = new NativeAdHolder(binding.root);
                } else {
                    // Mode 1 rejects any view type other than 0 or itemType, while mode 0 builds a
                    // user row for every non-zero type.
                    if (viewType != this.itemType) {
                        throw new IllegalArgumentException("Invalid view type");
                    }
                    View view = LayoutInflater.from(parent.getContext()).inflate(2131558498, parent, false);
                    // id tracks the view being looked up, so when a lookup returns null, the code
                    // after the nested ifs can name it.
                    int id = 2131362182;
                    CircleImageView iconView = (CircleImageView) O4.b_2.s(view, 2131362182);
                    if (iconView != null) {
                        id = 2131362420;
                        CircleImageView avatar = (CircleImageView) O4.b_2.s(view, 2131362420);
                        if (avatar != null) {
                            id = 2131362655;
                            TextView timeText = (TextView) O4.b_2.s(view, 2131362655);
                            if (timeText != null) {
                                id = 2131362659;
                                TextView messageText = (TextView) O4.b_2.s(view, 2131362659);
                                if (messageText != null) {
                                    // Built only when all four lookups returned non-null; the
                                    // inflated view itself is passed as both ConstraintLayout
                                    // arguments.
                                    BundleInfo views = new BundleInfo((ConstraintLayout) view, iconView, (ConstraintLayout) view, avatar, timeText, messageText, 8);
                                    NotificationViewHolder holder = new NotificationViewHolder(views.getRoot());
                                    holder.binding = views;
                                    return holder;
                                }
                            }
                        }
                    }

                    // Reached only after a failed lookup; the resource name of the last id tried
                    // goes into the exception message.
                    String missingId = view.getResources().getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
                return adapterViewHolder;
            }
        }
    }

    /**
     * Any failure while building the request, including a null currentUser in mode 0, is caught
     * and printed, and no request is sent.
     */
    public final void markNotificationRead(String notificationId) {
        try {
            com.google.android.gms.common.internal.r_2 requestHandler = new com.google.android.gms.common.internal.r_2(this.context);
            JSONObject params = new JSONObject();
            params.put("uid", this.currentUser.getUid());
            params.put("notificationId", notificationId);
            // The body carries "uid" and "notificationId"; the notification id is also passed to
            // the VolleyCallback built with 4 and this adapter.
            requestHandler.p("markRead.php", params, new LogCallback(6), new VolleyCallback(4, this, notificationId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindNotification(NotificationViewHolder holder, ModelNotification notification) {
        try {
            ((RequestBuilder) Glide.with(this.context).load(notification.getPhoto()).diskCacheStrategy(DiskCacheStrategy.ALL)).into((CircleImageView) holder.binding.avatar);
            String type = notification.getType();
            Log.i("TAG", "in adapter : "+type);
            // Dispatches on hashCode with an equals check inside each case, so only an exact type
            // string changes the row; any other type leaves the message text and icon as they
            // were.
            switch (type.hashCode()) {
                case -1268958287:
                    if(type.equals("follow")){
                        // Names are HTML-escaped before being placed in the markup, so characters
                        // like < or & in a name show as text instead of being parsed by
                        // Html.fromHtml.
                        String follow = "<b><font color='black'>"+TextUtils.htmlEncode(notification.getFirstName()+" "+notification.getLastName())+"</font></b> Started Following you";
                        ((TextView) holder.binding.messageText).setText(Html.fromHtml(follow));
                        ((CircleImageView) holder.binding.iconView).setImageResource(2131231037);

                    }
                    break;
                case -745873199:
                    if (type.equals("reelLike")){
                        String reelLike = "<b><font color='black'>"+TextUtils.htmlEncode(notification.getFirstName()+" "+notification.getLastName())+"</font></b> Liked "+" your reel";
                        ((TextView) holder.binding.messageText).setText(Html.fromHtml(reelLike));
                        ((CircleImageView) holder.binding.iconView).setImageResource(2131231018);
                    }
                    break;
                case -433933919:
                    if(type.equals("replyLike")){
                        String replyLike = "<b><font color='black'>"+TextUtils.htmlEncode(notification.getFirstName()+" "+notification.getLastName())+"</font></b> liked your reply";
                        ((TextView) holder.binding.messageText).setText(Html.fromHtml(replyLike));
                        ((CircleImageView) holder.binding.iconView).setImageResource(2131231018);

                    }
                    break;
                case 756771927:
                    if(type.equals("postLike")){
                        String postLike = "<b><font color='black'>"+TextUtils.htmlEncode(notification.getFirstName()+" "+notification.getLastName())+"</font></b> Liked Your Post";
                        ((TextView) holder.binding.messageText).setText(Html.fromHtml(postLike));

                        ((CircleImageView) holder.binding.iconView).setImageResource(2131231018);
                    }
                    break;
                case 950345194:
                    if(type.equals("mention")){
                        String mention = "<b><font color='black'>"+TextUtils.htmlEncode(notification.getFirstName()+" "+notification.getLastName())+"</font></b> <b><font color='red'>mention</font></b>  your in a post";

                        ((TextView) holder.binding.messageText).setText(Html.fromHtml(mention));
                        ((CircleImageView) holder.binding.iconView).setImageResource(2131231005);
                    }
                    break;
                case 950398559:
                    if(type.equals("comment")){
                        String comment = "<b><font color='black'>"+TextUtils.htmlEncode(notification.getFirstName()+" "+notification.getLastName())+"</font></b> commented on your Post";
                        ((TextView) holder.binding.messageText).setText(Html.fromHtml(comment));
                        ((CircleImageView) holder.binding.iconView).setImageResource(2131230862);
                        ((CircleImageView) holder.binding.iconView).setPadding(2,2,2,2);
                    }
                    break;
                case 1094504697:
                    if(type.equals("replied")){
                        String replied = "<b><font color='black'>"+TextUtils.htmlEncode(notification.getFirstName()+" "+notification.getLastName())+"</font></b> replied your comment";
                        ((TextView) holder.binding.messageText).setText(Html.fromHtml(replied));

                        ((CircleImageView) holder.binding.iconView).setImageResource(2131231041);
                    }
                    break;
                case 2103298710:
                    if(type.equals("commentLike")){
                        String commentLike = "<b><font color='black'>"+TextUtils.htmlEncode(notification.getFirstName()+" "+notification.getLastName())+"</font></b> Like Your Comment ";
                        ((TextView) holder.binding.messageText).setText(Html.fromHtml(commentLike));

                        ((CircleImageView) holder.binding.iconView).setImageResource(2131231018);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the notification adapter: mode 1, content type 1 and an ad at every 15th row.
     */
    public SocialAdapter(Context context, ArrayList list, int mode) {
        super();
        this.mode = 1;
        this.context = context;
        this.items = list;
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // Throws NullPointerException when nobody is signed in, so this adapter always has a user
        // for markNotificationRead.
        Intrinsics.checkNotNull(user);
        this.currentUser = user;
        this.itemType = 1;
        this.adInterval = 15;
        this.session = FirebaseDatabase.getInstance().getReference().child("KhanConnect");
    }
}

/*
 * Feeds a RecyclerView with a list of comments and puts an ad row after every seven comments.
 * getItemCount and getItemViewType lay out the rows, and onCreateViewHolder builds either an ad
 * holder or a comment holder with its view binding. onBindViewHolder maps a row position back to a
 * comment index and fills in the author name, avatar, text, relative time, love count and like
 * button. The avatar comes from a local cache when usersDatabase already knows its key; otherwise
 * Glide loads it while MediaManager caches it. Taps on tagged words come back through onResult,
 * which opens the search screen.
 */
package app.feed3;

import app.callbacks3.ActionClickListener;
import app.layout.AdItemBinding;
import app.layout.FormBinding;
import app.media.MediaManager;
import app.media.UrlCallback;
import app.media.UsersDatabaseHelper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.volokh.danylo.hashtaghelper.HashTagHelper;
import com.dalrovik.gs2.R;
import com.dalrovik.gs2.activities.SearchActivity;
import com.dalrovik.gs2.model.CommentModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.regex.Pattern;
import kotlin.jvm.internal.Intrinsics;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import com.google.firebase.auth.FirebaseUser;
import kotlin.text.StringsKt;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;
import kotlin.collections.CollectionsKt;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Implements UrlCallback so that the adapter itself can receive the tagged word a user taps in a
 * comment.
 */
public final class CommentAdapter extends RecyclerView.Adapter implements UrlCallback {
    public final Context context;
    /**
     * View type of comment rows; ad rows use 0, so the two values must differ or the type dispatch
     * below breaks.
     */
    public final int commentViewType;
    /**
     * Row period of the ad layout: with 8, rows 7, 15, 23 and so on are ads.
     */
    public final int adInterval;
    /**
     * Backing list read by getItemCount and onBindViewHolder; it starts empty, so the adapter
     * shows no rows until comments are added to it.
     */
    public final ArrayList comments;
    public final FirebaseUser currentUser;
    public final UsersDatabaseHelper usersDatabase;
    public final MediaManager mediaManager;

    public CommentAdapter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.commentViewType = 1;
        this.adInterval = 8;
        this.comments = new ArrayList();
        FirebaseDatabase.getInstance().getReference().child("Bluefinch");
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        // Requires a signed-in Firebase user, because checkNotNull throws a NullPointerException
        // during construction if there is none.
        Intrinsics.checkNotNull(currentUser);
        this.currentUser = currentUser;
        // Both helpers are built once from the adapter's context and reused across all bound rows.
        this.usersDatabase = new UsersDatabaseHelper(context);
        this.mediaManager = new MediaManager(context);
    }

    @Override
    public final int getItemCount() {
        ArrayList arrayList = this.comments;
        // An empty list yields no rows at all, not even an ad.
        if (arrayList.isEmpty()) {
            return 0;
        }
        // The list size plus one ad per full group of adInterval comments. For example, 10
        // comments give 10 / 8 = 1 under integer division, so 11 rows with the ad at position 7;
        // 16 comments give 18 rows, with ads at 7 and 15.
        return MathKt.roundToInt(arrayList.size() / this.adInterval) + arrayList.size();
    }

    // Every adInterval-th row is an ad row (view type 0).
    @Override
    public final int getItemViewType(int i) {
        // For example, position 7 gives (7 + 1) % 8 == 0, so it is an ad; position 8 gives 1, so
        // it is a comment.
        return (i + 1) % this.adInterval == 0 ? 0 : this.commentViewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Context context = this.context;
        try {
            // Dispatches on the holder's own view type, which onCreateViewHolder paired with the
            // holder class, so the casts below hold.
            int viewType = holder.getItemViewType();
            if (viewType == 0) {
                ((AdHolder) holder).loadAd();
                return;
            }
            if (viewType != this.commentViewType) {
                return;
            }
            CommentHolder commentHolder = (CommentHolder) holder;
            // binding is assigned in onCreateViewHolder right after the holder is built, so it is
            // present here.
            FormBinding formBinding = commentHolder.binding;
            // Skip the ad rows that come before this position.
            int adsBefore = MathKt.roundToInt(i / this.adInterval);
            ArrayList arrayList = this.comments;
            // For example, position 10 has 10 / 8 = 1 ad before it and maps to comment index 9.
            // The index is clamped to the last index so a position never reads past the end of the
            // list.
            Object obj = arrayList.get(RangesKt.coerceAtMost(i - adsBefore, CollectionsKt.getLastIndex(arrayList)));
            Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
            CommentModel commentModel = (CommentModel) obj;
            ((TextView) formBinding.detail).setText(commentModel.getFirstname() + " " + commentModel.getLastname());
            String photo = commentModel.getPhoto();
            // Removes the characters / . : , = ? % and - from the photo URL to form the key under
            // which usersDatabase records cached images. A null photo makes matcher throw, which
            // ends the bind in the catch below.
            String photoKey = Pattern.compile("[/.:,=?%-]").matcher(photo).replaceAll("");
            Intrinsics.checkNotNullExpressionValue(photoKey, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
            boolean isCached = this.usersDatabase.hasImageUrl(photoKey);
            MediaManager mediaManager = this.mediaManager;
            // If the avatar is not cached yet, MediaManager stores it for later binds and Glide
            // shows it meanwhile, with Glide's disk cache kept for both source and transformed
            // data.
            if (!isCached) {
                mediaManager.cacheImage(commentModel.getPhoto());
                ((RequestBuilder) Glide.with(context).load(commentModel.getPhoto()).diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into((CircleImageView) formBinding.extra);
            } else {
                // If the avatar is cached, the bitmap is looked up by the original URL, not by the
                // stripped key.
                Bitmap cachedBitmap = mediaManager.loadCachedBitmap(commentModel.getPhoto());
                ((CircleImageView) formBinding.extra).setImageBitmap(cachedBitmap);
            }
            // The title is set before the time and count lines; getDate must parse as a decimal
            // long, or Long.parseLong throws NumberFormatException and the remaining fields of the
            // row stay unbound.
            formBinding.title.setText(commentModel.getComment());
            ((TextView) formBinding.optionTwo).setText(new MediaManager(context).timeAgo(Long.parseLong(commentModel.getDate())));
            ((TextView) formBinding.optionOne).setText(MediaManager.formatCount(Integer.valueOf(commentModel.getLikeCount())) + " Loves");
            View likeButton = formBinding.avatar;
            // Only liked == 1 shows the filled heart; the view's tag records which state is shown,
            // and the click listener receives the holder, this adapter, the model and the code 3.
            if (commentModel.getLiked() == 1) {
                ((CircleImageView) likeButton).setTag("like");
                ((CircleImageView) likeButton).setImageResource(R.drawable.ic_lovee);
            } else {
                ((CircleImageView) likeButton).setTag("NotLike");
                ((CircleImageView) likeButton).setImageResource(R.drawable.ic_love);
            }
            ((CircleImageView) likeButton).setOnClickListener(new ActionClickListener(commentHolder, this, commentModel, 3));
            // This adapter's onResult is the helper's listener, so taps on styled parts of the
            // comment text arrive at onResult.
            HashTagHelper.Creator.create(context.getResources().getColor(R.color.divider), this::onResult, '.').handle(formBinding.title);
        } catch (Exception e) {
            // Any failure while binding is only printed, and the row keeps whatever the view held
            // for the fields not yet reached.
            e.printStackTrace();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // View type 0 is the ad row, matching getItemViewType.
        if (i == 0) {
            AdItemBinding adItemBinding = AdItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
            return new AdHolder(adItemBinding, this.context);
        }
        // Inflates the comment layout unattached, so the parent only supplies layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment, parent, false);
        // missingId holds the ID of the lookup about to be tried, so when a lookup returns null,
        // the exception at the end names that view.
        int missingId = R.id.allow;
        TextView textView = (TextView) O4.b_2.s(view, R.id.allow);
        if (textView != null) {
            missingId = R.id.buttonA;
            EditText editText = (EditText) O4.b_2.s(view, R.id.buttonA);
            if (editText != null) {
                missingId = R.id.comment;
                View commentView = O4.b_2.s(view, R.id.comment);
                if (commentView != null) {
                    missingId = R.id.comments_separator;
                    CircleImageView circleImageView = (CircleImageView) O4.b_2.s(view, R.id.comments_separator);
                    if (circleImageView != null) {
                        missingId = R.id.decline;
                        TextView textView2 = (TextView) O4.b_2.s(view, R.id.decline);
                        if (textView2 != null) {
                            missingId = R.id.icon;
                            TextView textView3 = (TextView) O4.b_2.s(view, R.id.icon);
                            if (textView3 != null) {
                                missingId = R.id.interest;
                                ProgressBar progressBar = (ProgressBar) O4.b_2.s(view, R.id.interest);
                                if (progressBar != null) {
                                    missingId = R.id.join;
                                    if ((RecyclerView) O4.b_2.s(view, R.id.join) != null) {
                                        missingId = R.id.key;
                                        TextView textView4 = (TextView) O4.b_2.s(view, R.id.key);
                                        if (textView4 != null) {
                                            missingId = R.id.label;
                                            TextView textView5 = (TextView) O4.b_2.s(view, R.id.label);
                                            if (textView5 != null) {
                                                missingId = R.id.location;
                                                ConstraintLayout constraintLayout = (ConstraintLayout) O4.b_2.s(view, R.id.location);
                                                if (constraintLayout != null) {
                                                    missingId = R.id.logout;
                                                    CircleImageView circleImageView2 = (CircleImageView) O4.b_2.s(view, R.id.logout);
                                                    if (circleImageView2 != null) {
                                                        missingId = R.id.name;
                                                        TextView textView6 = (TextView) O4.b_2.s(view, R.id.name);
                                                        if (textView6 != null) {
                                                            missingId = R.id.pin;
                                                            CircleImageView circleImageView3 = (CircleImageView) O4.b_2.s(view, R.id.pin);
                                                            if (circleImageView3 != null) {
                                                                // The layout's root must be a ConstraintLayout, or
                                                                // this cast throws.
                                                                ConstraintLayout root = (ConstraintLayout) view;
                                                                FormBinding formBinding = new FormBinding(root, textView, editText, commentView, circleImageView, textView2, textView3, progressBar, textView4, textView5, constraintLayout, circleImageView2, textView6, circleImageView3);
                                                                CommentHolder commentHolder = new CommentHolder(root);
                                                                // onBindViewHolder reads binding from the holder, so
                                                                // it must be set before the holder is returned.
                                                                commentHolder.binding = formBinding;
                                                                return commentHolder;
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
        // Reached only when a lookup returned null; getResourceName turns the ID into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onResult(String str) {
        // A null tag throws a NullPointerException here.
        Intrinsics.checkNotNull(str);
        // A tag containing '.' counts as a mention and opens search with '@' prepended; any other
        // tag opens search with '#'. For example, "a.b" searches "@a.b" and "news" searches
        // "#news".
        boolean isMention = StringsKt.contains(str, ".", false);
        Context context = this.context;
        if (isMention) {
            Log.i("TAG", " mention: ".concat(str));
            Intent intent = new Intent(context, (Class<?>) SearchActivity.class);
            intent.putExtra("query", "@".concat(str));
            context.startActivity(intent);
            return;
        }
        Log.i("TAG", " HashTag: ".concat(str));
        Intent intent2 = new Intent(context, (Class<?>) SearchActivity.class);
        intent2.putExtra("query", "#".concat(str));
        context.startActivity(intent2);
    }
}

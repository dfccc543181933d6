/*
 * Drives a RecyclerView of video posts with a native ad card after every seven posts. getItemCount
 * and getItemViewType lay out the slots, and onCreateViewHolder inflates the matching card.
 * onBindViewHolder maps a post slot back to a dataList index, fills in counts, avatar and like
 * state, wires the click listeners, and builds an ExoPlayer that streams the post's URL through a
 * disk cache. Attaching and detaching a card's view starts and pauses its player, and recycling
 * the holder releases it. The SimpleCache is kept in a static field with a user count, so adapters
 * alive at the same time share one cache and the last one detached releases it.
 */
package app.feed3;

import com.google.firebase.auth.FirebaseUser;
import app.data.DataService;
import androidx.media3.database.StandaloneDatabaseProvider;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.volokh.danylo.hashtaghelper.HashTagHelper;
import app.lists.ListHelper;
import app.media.MediaManager;
import app.media.UrlCallback;
import app.media.UsersDatabaseHelper;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import app.cache.LogCallback;
import app.dispatch.CallbackDispatcher;
import app.callbacks.MultiCallback;
import androidx.media3.exoplayer.ExoPlayer;
import app.layout.AdItemBinding;
import app.layout.CardLayoutBinding;
import app.store.NotificationCallback;
import kotlin.math.MathKt;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import kotlin.ranges.RangesKt;
import com.google.firebase.database.FirebaseDatabase;
import androidx.media3.datasource.FileDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.DefaultDataSource;
import kotlin.jvm.internal.Ref;
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.SimpleCache;
import kotlin.text.StringsKt;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.common.internal.r_2;
import com.google.firebase.auth.FirebaseAuth;
import com.dalrovik.gs2.R;
import com.dalrovik.gs2.activities.SearchActivity;
import com.dalrovik.gs2.ads.TemplateView;
import com.dalrovik.gs2.model.ModelPostLatest;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import android.view.ViewGroup;
import kotlin.collections.CollectionsKt;

public final class PostFeedAdapter extends RecyclerView.Adapter implements HashTagHelper.OnHashTagClickListener {
    public final Context context;
    /**
     * Raw list of ModelPostLatest. PlayerListener removes a post from it when that post's video
     * fails to play, which shortens getItemCount.
     */
    public final ArrayList dataList;
    public final FirebaseUser currentUser;
    /**
     * Every bind overwrites this, so it refers only to the most recently bound card's player.
     */
    public ExoPlayer player;
    public final String tag;
    public final UsersDatabaseHelper cacheHelper;
    public final MediaManager bitmapHelper;
    public final SimpleCache mediaCache;
    // media3 allows one SimpleCache per folder, so reels screens open at once share it
    private static SimpleCache openCache;
    /**
     * Counts adapters that were constructed and not yet detached from a RecyclerView; when it
     * reaches zero the shared cache is released.
     */
    private static int openCacheUsers;

    public PostFeedAdapter(Context context, ArrayList dataList) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dataList, "dataList");
        this.context = context;
        this.dataList = dataList;
        FirebaseDatabase store = FirebaseDatabase.getInstance();
        store.getReference().child("SampleHub");
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // Throws NullPointerException when no user is signed in, so this adapter can only be built
        // during a signed-in session.
        Intrinsics.checkNotNull(user);
        this.currentUser = user;
        this.tag = "TAG";
        this.cacheHelper = new UsersDatabaseHelper(context);
        this.bitmapHelper = new MediaManager(context);
        // Caps the cache at 100 * 1024 * 1024 = 104,857,600 bytes and evicts the least recently
        // used content first. The evictor and provider take effect only when this constructor is
        // the one that opens openCache.
        LeastRecentlyUsedCacheEvictor evictor = new LeastRecentlyUsedCacheEvictor(100 * 1024 * 1024);
        StandaloneDatabaseProvider provider = new StandaloneDatabaseProvider(context.getApplicationContext());
        if (openCache == null) openCache = new SimpleCache(new File(context.getCacheDir(), "media"), evictor, provider);
        // Every construction counts as a user, even when it reuses an already open cache;
        // onDetachedFromRecyclerView undoes this count.
        openCacheUsers++;
        this.mediaCache = openCache;
    }

    /**
     * For 14 posts the count is 14 + 14 / 7 = 16, and getItemViewType puts ads at positions 7 and
     * 15, leaving exactly 14 post slots. With 6 posts, integer division adds no ad.
     */
    @Override
    public final int getItemCount() {
        // The data size plus the ad slots from getItemViewType, one after every seven posts.
        return this.dataList.size() + this.dataList.size() / 7;
    }

    @Override
    public final void onHashTagClicked(String word) {
        String prefix;
        Intrinsics.checkNotNull(word);
        Context ctx = this.context;
        Intent intent;
        // A word that contains a dot is treated as a mention, and any other word as a hashtag.
        boolean isMention = StringsKt.contains(word, ".", false);
        String tag = this.tag;
        if (isMention) {
            Log.i(tag, " mention: ".concat(word));
            intent = new Intent(ctx, SearchActivity.class);
            prefix = "@";
        } else {
            Log.i(tag, " HashTag: ".concat(word));
            intent = new Intent(ctx, SearchActivity.class);
            prefix = "#";
        }
        // The query gets the prefix back, so "a.b" becomes "@a.b" and "travel" becomes "#travel".
        intent.putExtra("query", prefix.concat(word));
        ctx.startActivity(intent);
    }

    // every eighth slot shows an ad
    @Override
    public final int getItemViewType(int position) {
        // Position 7 gives (7 + 1) % 8 == 0, an ad of type 2. Positions 0 to 6 and 8 to 14 are
        // posts of type 1.
        return (position + 1) % 8 == 0 ? 2 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HashTagHelper hashTagHelper;
        try {
            int type = holder.getItemViewType();
            // For type 2, onCreateViewHolder returns a NativeAdLoader, so the cast below holds for
            // ad slots.
            if (type != 1) {
                if (type == 2) {
                    ((NativeAdLoader) holder).loadNativeAd((NativeAdLoader) holder);
                    return;
                }
                // The outer catch also catches this, so an unknown type only prints a stack trace
                // and the holder stays unbound.
                throw new IllegalArgumentException("Invalid view type");
            }
            ArrayList context = this.dataList;
            Context ctx = this.context;
            int color = ctx.getResources().getColor(R.color.black);
            // Each bind makes a new helper, with black as the tag color and this adapter as its
            // click listener.
            hashTagHelper = HashTagHelper.Creator.create(color, this);
            PostViewHolder postViewHolder = (PostViewHolder) holder;
            CardLayoutBinding binding = postViewHolder.binding;
            int lastIndex = CollectionsKt.getLastIndex(context);
            // maps the adapter position to a data index, skipping the ad slots
            int clamped = RangesKt.coerceAtMost(position - position / 8, lastIndex);
            Object obj = context.get(clamped);
            Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
            ModelPostLatest post = (ModelPostLatest) obj;
            // This runs on every bind, so scrolling a card back into view repeats the check.
            checkLikeStatus(postViewHolder, post);
            try {
                // Every bind passes the post id to p for updateImp.php, so rebinding the same post
                // repeats it. A failure here is only logged, and the bind goes on.
                r_2 queue = new r_2(ctx);
                JSONObject json = new JSONObject();
                json.put("postId", post.getPostId());
                queue.p("updateImp.php", json,
                        new LogCallback(1),
                        new StatusResponseHandler(this, 0));
            } catch (Exception e) {
                Log.i("TAG", "Exception : " + e);
            }
            // LikeDoubleTapListener reads the tag written here, and only a "NotLike" card can be
            // liked by a double tap. Any liked value other than 1 counts as not liked.
            if (post.getLiked() == 1) {
                ((CircleImageView) binding.cardRoot).setTag("like");
                Glide.with(ctx).load(R.drawable.like2).into((CircleImageView) binding.cardRoot);
            } else {
                Glide.with(ctx).load(R.drawable.noti_like).into((CircleImageView) binding.cardRoot);
                ((CircleImageView) binding.cardRoot).setTag("NotLike");
            }
            TextView layout = binding.caption;
            View imageView = binding.image;
            TextView subtitleView = binding.subtitle;
            boolean cacheHit;
            try {
                new UsersDatabaseHelper(ctx);
                // Likes go into caption and comments into title, each through
                // MediaManager.formatCount. A count that is not an integer string throws
                // NumberFormatException and ends the bind at the catch below.
                String formattedLikes = MediaManager.formatCount(Integer.parseInt(post.getTotalLikes()));
                layout.setText(formattedLikes);
                TextView titleView = binding.title;
                new UsersDatabaseHelper(ctx);
                String formattedComments = MediaManager.formatCount(Integer.parseInt(post.getTotalComments()));
                titleView.setText(formattedComments);
                subtitleView.setText("@" + post.getFirstName() + " " + post.getLastName());
                binding.icon.setOnClickListener(new ActionClickListener(position, postViewHolder, this, post));
                Pattern illegalChars = Pattern.compile("[/.:,=?%-]");
                Intrinsics.checkNotNullExpressionValue(illegalChars, "compile(pattern)");
                String photoUrl = post.getPhoto();
                Intrinsics.checkNotNullParameter(photoUrl, "input");
                Matcher matcher = illegalChars.matcher(photoUrl);
                Intrinsics.checkNotNullExpressionValue(matcher, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
                cacheHit = this.cacheHelper.hasImageUrl(matcher.replaceAll(""));
            } catch (Exception e2) {
                e2.printStackTrace();
                // Returning here leaves this card's avatar, description, click listeners and
                // player unset for this bind.
                return;
            }
            MediaManager imageHelper = this.bitmapHelper;
            ImageView avatarView2 = binding.avatar;
            try {
                // On a miss, the photo is handed to cacheImage and also loaded by Glide, which
                // caches both the source and the resized data on disk. On a hit, the stored bitmap
                // is set directly with no Glide load.
                if (!cacheHit) {
                    imageHelper.cacheImage(post.getPhoto());
                    RequestBuilder request = (RequestBuilder) Glide.with(ctx).load(post.getPhoto())
                            .listener(new ImageLoadListener(postViewHolder, 2))
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    request.into((CircleImageView) avatarView2);
                } else {
                    Bitmap bitmap = imageHelper.loadCachedBitmap(post.getPhoto());
                    ImageView dummy = avatarView2;
                    ((CircleImageView) dummy).setImageBitmap(bitmap);
                }
                ((TextView) imageView).setText(post.getDes());
                // Taps on tags in the description now reach onHashTagClicked through the helper
                // made above.
                hashTagHelper.handle((TextView) imageView);
                ((CircleImageView) binding.rootLayout).setOnClickListener(new PostActionClickListener(0, postViewHolder, this, post));
                ((CircleImageView) avatarView2).setOnClickListener(new PostNavigationClickListener(this, post, 0));
                // A view keeps only one click listener, so the kind-2 PostNavigationClickListener
                // set on the avatar two lines below replaces the kind-0 one set above.
                binding.thumbnail.setOnClickListener(new PostNavigationClickListener(this, post, 1));
                ((CircleImageView) binding.cardRoot).setOnClickListener(new PostActionClickListener(1, postViewHolder, this, post));
                ((CircleImageView) avatarView2).setOnClickListener(new PostNavigationClickListener(this, post, 2));
                subtitleView.setOnClickListener(new PostNavigationClickListener(this, post, 3));
                // Every bind builds a new track selector and player. The builder's setMaxVideoSizeSd()
                // runs before the parameters are applied.
                DefaultTrackSelector trackSelector = new DefaultTrackSelector(ctx);
                DefaultTrackSelector.Parameters parameters = trackSelector.getParameters();
                DefaultTrackSelector.Parameters.Builder parametersBuilder = parameters.buildUpon();
                parametersBuilder.setMaxVideoSizeSd();
                trackSelector.setParameters(parametersBuilder.build());
                // Starts false and is shared only with this card's PlayerListener. The listener
                // sets it on the first ready state and clears it on the ended state, so
                // recordViewCount is not repeated in between.
                Ref.BooleanRef state = new Ref.BooleanRef();
                ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(ctx);
                // builds the player with the track selector installed
                playerBuilder.setTrackSelector(trackSelector);
                ExoPlayer defaultPlayer = playerBuilder.build();
                ((PlayerView) binding.avatarView).setPlayer(defaultPlayer);
                MediaItem mediaItem = MediaItem.fromUri(Uri.parse(post.getUrl()));
                DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory();
                // Lets HTTP redirects switch between http and https.
                httpFactory.setAllowCrossProtocolRedirects(true);
                DefaultDataSource.Factory upstreamFactory = new DefaultDataSource.Factory(ctx, httpFactory);
                CacheDataSource.Factory cacheFactory = new CacheDataSource.Factory();
                // Reads come from mediaCache through a file source, and misses go to the
                // HTTP-backed upstream. FLAG_IGNORE_CACHE_ON_ERROR makes a cache error fall back
                // to the network instead of failing playback.
                cacheFactory.setCacheReadDataSourceFactory(new FileDataSource.Factory());
                cacheFactory.setCache(this.mediaCache);
                cacheFactory.setUpstreamDataSourceFactory(upstreamFactory);
                cacheFactory.setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
                ProgressiveMediaSource.Factory cachedSource = new ProgressiveMediaSource.Factory(cacheFactory);
                defaultPlayer.setMediaSource(cachedSource.createMediaSource(mediaItem));
                // The player is prepared but paused; onViewAttachedToWindow starts it when the
                // card is shown.
                defaultPlayer.setPlayWhenReady(false);
                // 1 is Player.REPEAT_MODE_ONE, so the video loops.
                defaultPlayer.setRepeatMode(1);
                defaultPlayer.prepare();
                // onPlayerError removes this post from dataList if it fails to play.
                PlayerListener listener = new PlayerListener(state, this, post, clamped);
                defaultPlayer.addListener(listener);
                // onDetachedFromRecyclerView releases only this latest player; earlier ones are
                // released in onViewRecycled.
                this.player = defaultPlayer;
                // Click listener for the whole card; two taps within 300 ms like the post.
                postViewHolder.itemView.setOnClickListener(new LikeDoubleTapListener(postViewHolder, this, post));
                return;
            } catch (Exception e3) {
                // A failure while setting the avatar, listeners or player is printed and the bind
                // stops, keeping whatever was already set.
                e3.printStackTrace();
                return;
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }

    /**
     * Type 1 inflates reel_card and requires every child it binds; type 2 inflates ad_item. A
     * missing child throws NullPointerException naming the first id that was not found.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        Intrinsics.checkNotNullParameter(parent, "parent");
        if (viewType == 1) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            view = inflater.inflate(R.layout.reel_card, parent, false);
            // rootId always holds the id being looked up, so when a lookup returns null the
            // exception below names that id.
            int rootId = R.id.adLabel;
            LinearLayout thumbnail = (LinearLayout) DataService.findChildViewById(view, R.id.adLabel);
            if (thumbnail != null) {
                rootId = R.id.adText;
                ImageView icon = (ImageView) DataService.findChildViewById(view, R.id.adText);
                if (icon != null) {
                    rootId = R.id.adTextSeparator;
                    TextView adTextSeparator = (TextView) DataService.findChildViewById(view, R.id.adTextSeparator);
                    if (adTextSeparator != null) {
                        rootId = R.id.avatar;
                        CircleImageView avatar = (CircleImageView) DataService.findChildViewById(view, R.id.avatar);
                        if (avatar != null) {
                            rootId = R.id.body;
                            TextView body = (TextView) DataService.findChildViewById(view, R.id.body);
                            if (body != null) {
                                rootId = R.id.bookmarkBtn;
                                CircleImageView bookmarkBtn = (CircleImageView) DataService.findChildViewById(view, R.id.bookmarkBtn);
                                if (bookmarkBtn != null) {
                                    rootId = R.id.cover;
                                    TextView cover = (TextView) DataService.findChildViewById(view, R.id.cover);
                                    if (cover != null) {
                                        rootId = R.id.detail_thumb;
                                        // detail_thumb is only checked to exist and is not passed
                                        // to the binding.
                                        if ((LottieAnimationView) DataService.findChildViewById(view, R.id.detail_thumb) != null) {
                                            rootId = R.id.headerCard;
                                            ImageView headerCard = (ImageView) DataService.findChildViewById(view, R.id.headerCard);
                                            if (headerCard != null) {
                                                rootId = R.id.icon;
                                                ProgressBar icon2 = (ProgressBar) DataService.findChildViewById(view, R.id.icon);
                                                if (icon2 != null) {
                                                    rootId = R.id.iconsLayout;
                                                    LinearLayout iconsLayout = (LinearLayout) DataService.findChildViewById(view, R.id.iconsLayout);
                                                    if (iconsLayout != null) {
                                                        rootId = R.id.image;
                                                        CircleImageView image = (CircleImageView) DataService.findChildViewById(view, R.id.image);
                                                        if (image != null) {
                                                            rootId = R.id.posterName;
                                                            TextView posterName = (TextView) DataService.findChildViewById(view, R.id.posterName);
                                                            if (posterName != null) {
                                                                rootId = R.id.thumbnail;
                                                                PlayerView thumbnail2 = (PlayerView) DataService.findChildViewById(view, R.id.thumbnail);
                                                                if (thumbnail2 != null) {
                                                                    rootId = R.id.totalComments;
                                                                    TextView totalComments = (TextView) DataService.findChildViewById(view, R.id.totalComments);
                                                                    if (totalComments != null) {
                                                                        ConstraintLayout rootLayout = (ConstraintLayout) view;
                                                                        CardLayoutBinding binding = new CardLayoutBinding(rootLayout, thumbnail, icon, adTextSeparator, avatar, body, bookmarkBtn, cover, headerCard, icon2, iconsLayout, image, posterName, thumbnail2, totalComments);
                                                                        PostViewHolder holder = new PostViewHolder(rootLayout);
                                                                        // binding is set right after construction, and every
                                                                        // use of the holder reads its views through it.
                                                                        holder.binding = binding;
                                                                        return holder;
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
            // getResourceName returns the full name, in the form package:id/name.
            String missingId = view.getResources().getResourceName(rootId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else if (viewType == 2) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            view = inflater.inflate(R.layout.ad_item, parent, false);
            TemplateView nativeAdTemplate = (TemplateView) DataService.findChildViewById(view, R.id.native_ad_template);
            if (nativeAdTemplate != null) {
                ConstraintLayout rootLayout = (ConstraintLayout) view;
                AdItemBinding binding = new AdItemBinding(rootLayout, nativeAdTemplate, 2);
                // NativeAdLoader receives the binding and the adapter context, and
                // onBindViewHolder later calls loadNativeAd on it.
                return new NativeAdLoader(binding, this.context);
            }
            String missingId = view.getResources().getResourceName(R.id.native_ad_template);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
            // Only types 1 and 2 from getItemViewType are handled.
            throw new IllegalArgumentException("Invalid view type");
        }
    }

    /**
     * Releases only the player from the latest bind, then the media cache that every card's source
     * factory shares, once no other reels screen uses it.
     */
    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Log.d("TAG", "Player Released onDetach");
        try {
            ExoPlayer exoPlayer = this.player;
            if (exoPlayer != null) {
                exoPlayer.release();
            }
            // The decrement pairs with the constructor's increment. At zero, the cache is released
            // and openCache is cleared, so a later constructor opens a new SimpleCache on the same
            // folder. If releasing the player throws, this step is skipped.
            if (--openCacheUsers == 0) {
                this.mediaCache.release();
                openCache = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        try {
            if (holder instanceof PostViewHolder) {
                PostViewHolder _holder = (PostViewHolder) holder;
                // The player comes from the card's PlayerView, which onBindViewHolder sets. It can
                // be null when no bind of this holder reached setPlayer.
                Player _player = ((PlayerView) _holder.binding.avatarView).getPlayer();
                if (_player != null) {
                    // Restarts from the beginning each time the card comes into view, then plays
                    // once ready.
                    _player.seekTo(0L);
                    _player.setPlayWhenReady(true);
                    ExoPlayer player = (ExoPlayer) _player;
                    // A player left in an error state is prepared again so the restart can
                    // recover.
                    if (player.getPlayerError() != null) {
                        player.prepare();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        try {
            if (holder instanceof PostViewHolder) {
                PostViewHolder _holder = (PostViewHolder) holder;
                Player _player = ((PlayerView) _holder.binding.avatarView).getPlayer();
                if (_player != null) {
                    // Pauses without moving the position; the next attach seeks back to 0 anyway.
                    _player.setPlayWhenReady(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        try {
            if (holder instanceof PostViewHolder) {
                Log.d("TAG", "View recycled");
                PostViewHolder _holder = (PostViewHolder) holder;
                Player _player = ((PlayerView) _holder.binding.avatarView).getPlayer();
                if (_player != null) {
                    // Releases the card's player when the holder is recycled. The PlayerView still
                    // holds it until the next bind sets a new one, and the attach after that bind
                    // uses the new player.
                    _player.release();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the current user's uid and the post's pub value to p for checkuser.php, with a
     * PostResponseHandler that holds this card's holder. Exceptions are printed, and the bind goes
     * on.
     */
    public final void checkLikeStatus(PostViewHolder holder, ModelPostLatest post) {
        try {
            r_2 queue = new r_2(this.context);
            JSONObject json = new JSONObject();
            json.put("uid", this.currentUser.getUid());
            json.put("userId", post.getPub());
            queue.p("checkuser.php", json,
                    new PostResponseHandler(0, holder, this),
                    new StatusResponseHandler(this, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void checkUserThenOpen(ModelPostLatest post, String screen) {
        try {
            // The timestamp is taken when this method runs and is passed to NotificationCallback
            // together with the post and screen.
            String timestamp = String.valueOf(System.currentTimeMillis());
            r_2 queue = new r_2(this.context);
            JSONObject json = new JSONObject();
            json.put("uid", this.currentUser.getUid());
            json.put("userId", post.getPub());
            queue.p("checkuser.php", json,
                    new NotificationCallback(this, post, screen, timestamp),
                    new CallbackDispatcher(this, post, screen, 14));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * PlayerListener calls this when the post's video becomes ready. It passes the post id to p
     * for updateViews.php, with VolleyCallback(2) given the post, and errors are only logged.
     */
    public final void recordViewCount(ModelPostLatest post) {
        try {
            r_2 queue = new r_2(this.context);
            JSONObject json = new JSONObject();
            json.put("postId", post.getPostId());
            queue.p("updateViews.php", json,
                    new LogCallback(2),
                    new VolleyCallback(2, this, post));
        } catch (Exception e) {
            Log.i("TAG", "Exception : " + e);
        }
    }
}

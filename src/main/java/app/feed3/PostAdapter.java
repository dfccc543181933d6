/*
 * Feeds a RecyclerView with three row kinds: posts from items, plus ad rows and user-list rows
 * spaced among them by fixed row counts. getItemCount and getItemViewType share one layout rule,
 * and onBindViewHolder maps each post row back to its item index with the same arithmetic, so the
 * three must change together. Post rows are bound from ModelPostLatest: text, counts, avatar and
 * media, with fileHelper deciding whether an image is read from mediaHelper's cache or fetched
 * with Glide and cached. Hashtag and mention taps come back through onResult, which opens
 * SearchActivity with the query.
 */
package app.feed3;


import app.bindings.ItemBindings;
import app.callbacks.ErrorListener;
import app.callbacks3.ActionClickListener;
import app.layout.AdItemBinding;
import app.layout.HolderBinding;
import app.media.MediaManager;
import app.media.UrlCallback;
import app.media.UsersDatabaseHelper;
import common.NotificationSender;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.dalrovik.gs2.R;
import com.dalrovik.gs2.activities.SearchActivity;
import com.dalrovik.gs2.ads.TemplateView;
import com.dalrovik.gs2.helper.ReadMoreTextView;
import com.dalrovik.gs2.model.ModelPostLatest;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import com.google.firebase.auth.FirebaseUser;
import kotlin.text.StringsKt;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;
import kotlin.collections.CollectionsKt;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.volokh.danylo.hashtaghelper.HashTagHelper;

public final class PostAdapter extends RecyclerView.Adapter implements UrlCallback {
    public final Context context;
    public final String tag = "TAG";
    /**
     * Post models in display order; row positions map onto these indices with ad and user-list
     * rows left out, and the code here only reads it.
     */
    public final ArrayList<ModelPostLatest> items = new ArrayList<>();
    public final FirebaseUser user;
    /**
     * Answers hasImageUrl for a URL stripped of punctuation; a true answer sends image and avatar
     * loading to mediaHelper's cache instead of Glide.
     */
    public final UsersDatabaseHelper fileHelper;
    public final MediaManager mediaHelper;

    public PostAdapter(Context context) {
        super();
        this.context = context;
        // Construction requires a signed-in user: checkNotNull throws a NullPointerException when
        // getCurrentUser is null.
        FirebaseUser aValue = FirebaseAuth.getInstance().getCurrentUser();
        Intrinsics.checkNotNull(aValue);
        this.user = aValue;
        this.fileHelper = new UsersDatabaseHelper(context);
        this.mediaHelper = new MediaManager(context);
    }


    @Override
    public int getItemCount() {
        // Rows for every post plus the ad and user-list rows placed among them.
        int rows = items.size();
        while (rows - rows / 8 - rows / 12 + rows / 24 < items.size()) rows++;
        // The loop stops at the smallest row count whose post rows reach the item count: for 10
        // items, 10 rows hold 9 post rows and 11 hold 10, so 11 is returned with the ad at
        // position 7. No items gives 0.
        return rows;
    }


    @Override
    public void onResult(String name) {
        Intrinsics.checkNotNull(name);
        // A name containing a dot is treated as a user mention and searched as @name; anything
        // else is searched as #name, so a dotless user name is searched as a hashtag.
        if (StringsKt.contains(name, ".", false)) {
            Log.i(this.tag, " mention: " + name);
            Intent i = new Intent(this.context, SearchActivity.class);
            i.putExtra("query", "@" + name);
            this.context.startActivity(i);
            return;
        }
        Log.i(this.tag, " HashTag: " + name);
        Intent i2 = new Intent(this.context, SearchActivity.class);
        i2.putExtra("query", "#" + name);
        this.context.startActivity(i2);
    }


    // every 12th row shows the user list, every 8th an ad, the rest posts
    @Override
    public int getItemViewType(int position) {
        // i is the 1-based row number. 12 is tested first, so a row divisible by both, such as
        // position 23 (i = 24), shows the user list and not an ad.
        int i = position + 1;
        if (i % 12 == 0) {
            return 3;
        }
        return i % 8 == 0 ? 2 : 1;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding is printed and swallowed, so the row keeps whatever was set
        // before the failing step; that includes number parsing of the date and counts.
        try {
            TextView txttext;
            // The type comes from the holder created for this row, which matches getItemViewType.
            int type = holder.getItemViewType();
            if (type == 1) {

                // This adapter is passed as the UrlCallback, so results from linker arrive in
                // onResult. '.' counts as a tag character, so dotted user names stay whole.
                HashTagHelper linker = HashTagHelper.Creator.create(this.context.getResources().getColor(R.color.hashtag), this::onResult, '.');
                PostViewHolder2 holder1 = (PostViewHolder2) holder;
                HolderBinding binding = holder1.binding;
                // map the row position to an item index, leaving out the inserted rows
                int index = RangesKt.coerceAtMost(position - position / 8 - position / 12 + position / 24, CollectionsKt.getLastIndex(this.items));
                // Worked example: position 8 gives 8-1-0+0 = 7, with one ad row above; position 24
                // gives 24-3-2+1 = 20, since rows 7 and 15 are ads and 11 and 23 user lists; the
                // position/24 term adds back row 23, counted by both divisions but showing a
                // single user list. coerceAtMost keeps the index within items.
                ModelPostLatest model = this.items.get(index);

                View pView = binding.root;
                // A recycled row may have been hidden by a failed image load of its earlier post.
                pView.setVisibility(View.VISIBLE);
                txttext = binding.description;


                pView.setOnClickListener(new LatestPostClickListener(this, position, index));


                try {
                    // Every bind of a post row calls p with updateImp.php and the post id, so a
                    // row scrolled back into view calls it again; a failure here is only logged
                    // and binding goes on.
                    com.google.android.gms.common.internal.r_2 mQueue = new com.google.android.gms.common.internal.r_2(this.context);

                    String WEB_URL = "updateImp.php";
                    JSONObject params1 = new JSONObject();
                    params1.put("postId", model.getPostId());

                    mQueue.p(WEB_URL, params1, new ErrorListener(28), new RequestCallback(this, 0));

                } catch (Exception ex) {
                    Log.i("TAG", "Exception : " + ex);
                }


                txttext.setText(model.getDes());

                TextView impressionsText = binding.impressionsText;
                new UsersDatabaseHelper(this.context);
                impressionsText.setText(MediaManager.formatCount(Integer.valueOf(model.getImp())));

                // getDate must be a numeric string for timeAgo; otherwise Long.parseLong throws
                // and the catch at the end stops the bind.
                binding.timeText.setText(new MediaManager(this.context).timeAgo(Long.parseLong(model.getDate())));

                // bindPost fills name, avatar and badge before the media views are set.
                bindPost(model, holder1);
                String photo = model.getType();

                View mediaFrame = binding.mediaFrame;
                ImageView playBtn = binding.playButton;
                ImageView mediaImage = binding.mediaImage;

                // Each case re-checks the string with equals; a type other than Image, Video or
                // text changes no media views, leaving them as the recycled row had them.
                switch (photo.hashCode()) {
                    case 70760763:
                        if (photo.equals("Image")) {
                            mediaImage.setVisibility(View.VISIBLE);
                            playBtn.setVisibility(View.GONE);

                            String photo2 = model.getUrl();
                            // The URL with the characters / . : , = ? % and - removed is the key
                            // for hasImageUrl; bindPost derives avatar keys the same way.
                            Pattern nativePattern = Pattern.compile("[/.:,=?%-]");


                            String inputStr = nativePattern.matcher(photo2).replaceAll("");


                            boolean hasFile = this.fileHelper.hasImageUrl(inputStr);
                            MediaManager mediaHelper = this.mediaHelper;

                            // Not yet cached: the URL is handed to cacheImage and the image is
                            // also loaded by Glide with ImageLoadListener mode 0.
                            if (!hasFile) {
                                mediaHelper.cacheImage(model.getUrl());
                                mediaFrame.setVisibility(View.VISIBLE);

                                ((RequestBuilder) Glide.with(this.context).load(model.getUrl())
                                        .listener(new ImageLoadListener(holder1, 0)).diskCacheStrategy(DiskCacheStrategy.ALL)).into(mediaImage);
                                break;
                            } else {
                                // Cached: the bitmap comes from mediaHelper and the loader is
                                // hidden here directly.
                                Bitmap mBitmap = mediaHelper.loadCachedBitmap(model.getUrl());
                                mediaFrame.setVisibility(View.VISIBLE);
                                binding.loader.setVisibility(View.GONE);

                                mediaImage.setImageBitmap(mBitmap);
                                break;
                            }
                        }
                        break;
                    case 82650203:
                        if (photo.equals("Video")) {
                            mediaImage.setVisibility(View.VISIBLE);
                            playBtn.setVisibility(View.VISIBLE);
                            mediaFrame.setVisibility(View.VISIBLE);

                            RequestManager requestManager = Glide.with(this.context);
                            RequestBuilder bitmapRequest = requestManager
                                    .asBitmap();
                            Uri uriFromPath = Uri.parse(model.getUrl());
                            RequestBuilder mBitmap = bitmapRequest.load(uriFromPath);

                            ((RequestBuilder) ((RequestBuilder) mBitmap.set(VideoDecoder.TARGET_FRAME, TimeUnit.SECONDS.toMicros(2L)))
                                    .listener(new ImageLoadListener(holder1, 1)).diskCacheStrategy(DiskCacheStrategy.ALL)).into(mediaImage);


                            break;
                        }
                        break;
                    case 3556653:
                        if (photo.equals("text")) {
                            mediaImage.setVisibility(View.GONE);
                            playBtn.setVisibility(View.GONE);

                            // Text posts hide mediaFrame, which image and video posts make
                            // visible.
                            txttext.setText(model.getDes());


                            mediaFrame.setVisibility(View.GONE);
                            break;
                        }
                        break;
                }

                int likedNum = model.getLiked();
                Button loveBtn = binding.loveButton;
                // Only a liked value of 1 shows the loved state; any other value shows Love.
                if (likedNum == 1) {
                    loveBtn.setTag("like");
                    loveBtn.setCompoundDrawablesWithIntrinsicBounds(2131231018, 0, 0, 0);
                    loveBtn.setText("Loved");
                } else {
                    loveBtn.setCompoundDrawablesWithIntrinsicBounds(2131231017, 0, 0, 0);
                    loveBtn.setTag("NotLike");
                    loveBtn.setText("Love");
                }
                // This ActionClickListener is the one imported from app.callbacks3, not the class
                // of the same name in this package.
                loveBtn.setOnClickListener(new ActionClickListener(holder1, this, model, 4));

                binding.commentButton.setOnClickListener(new PostActionListener(this, model, 2));
                binding.avatar.setOnClickListener(new PostActionListener(this, model, 3));
                binding.nameText.setOnClickListener(new PostActionListener(this, model, 4));
                // The menu listener gets both the row position and the item index, like the row
                // click listener.
                binding.menuButton.setOnClickListener(new PostMenuListener(this, model, position, holder1, index));


                TextView likesText = binding.likesText;
                // mLikes is the length of the totalLikes string, not the count: an empty string
                // shows No Loves, while "0" shows 0 Loves after parsing.
                int mLikes = model.getTotalLikes().length();

                if (mLikes > 0) {
                    new UsersDatabaseHelper(this.context);

                    likesText.setText(MediaManager.formatCount(Integer.valueOf(Integer.parseInt(model.getTotalLikes()))) + " Loves");
                } else {
                    likesText.setText("No Loves");
                }

                TextView commentsText = binding.commentsText;
                new UsersDatabaseHelper(this.context);
                // totalComments is parsed with no empty check; an empty or non-numeric value
                // throws, which skips hashtag linking and the listeners set below.
                commentsText.setText(MediaManager.formatCount(Integer.valueOf(Integer.parseInt(model.getTotalComments()))) + " Comments");

                // Hashtags and dotted mentions in the description become clickable only after its
                // text is set.
                linker.handle(txttext);
                holder1.itemView.setOnClickListener(new PostActionListener(this, model, 5));
                binding.playButton.setOnClickListener(new PostActionListener(model, this, 6));
                mediaImage.setOnClickListener(new PostActionListener(model, this, 0));
                binding.likesText.setOnClickListener(new PostActionListener(this, model, 1));

            } else if (type == 2) {
                // Ad and user-list rows load their own content through their holders.
                AdViewHolder3 adViewHolder = (AdViewHolder3) holder;
                adViewHolder.loadAd();
            } else if (type == 3) {
                UserListViewHolder adapter2 = (UserListViewHolder) holder;
                adapter2.loadUsers();
            } else {
                throw new IllegalArgumentException("Invalid view type");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder baseViewHolder;
        // Post rows (type 1) are built after this branch; types 2 and 3 are handled here and any
        // other type throws.
        if (viewType != 1) {
            if (viewType == 2) {
                // attachToRoot is false, as RecyclerView adds the row view itself.
                View adView = LayoutInflater.from(parent.getContext()).inflate(2131558490, parent, false);
                TemplateView adContainer = (TemplateView) O4.b_2.s(adView, 2131361883);
                // A null lookup result for the ad container id throws a NullPointerException
                // naming that resource.
                if (adContainer == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(adView.getResources().getResourceName(2131361883)));
                }
                AdItemBinding binding1 = new AdItemBinding((ConstraintLayout) adView, adContainer, 1);
                baseViewHolder = new AdViewHolder3(binding1, this.context);
            } else if (viewType == 3) {
                View listView = LayoutInflater.from(parent.getContext()).inflate(2131558497, parent, false);
                // missingId is moved forward before each lookup, so the exception below names the
                // first id that came back null.
                int missingId = 2131362438;
                RecyclerView usersList = (RecyclerView) O4.b_2.s(listView, 2131362438);
                if (usersList != null) {
                    missingId = 2131362582;
                    TextView labelText = (TextView) O4.b_2.s(listView, 2131362582);
                    if (labelText != null) {
                        NotificationSender binding2 = new NotificationSender((ConstraintLayout) listView, usersList, labelText, 17);
                        // The binding is assigned after construction, so the holder's binding
                        // field is null until the next line runs.
                        UserListViewHolder listHolder = new UserListViewHolder(binding2.getRoot());
                        listHolder.binding = binding2;
                        listHolder.context = this.context;
                        return listHolder;
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(listView.getResources().getResourceName(missingId)));
            } else {
                throw new IllegalArgumentException("Invalid view type");
            }
            return baseViewHolder;
        }

        View itemView = LayoutInflater.from(parent.getContext()).inflate(2131558495, parent, false);
        // the id of the first required view that is missing
        int missingId = 2131361980;
        // Each null lookup breaks out of this block to the throw after it; falling through to the
        // end means all twenty ids were found.
        views:
        {
            ImageView firstImage = (ImageView) O4.b_2.s(itemView, 2131361980);
            if (firstImage == null) {
                break views;
            }
            missingId = 2131361986;
            Button firstButton = (Button) O4.b_2.s(itemView, 2131361986);
            if (firstButton == null) {
                break views;
            }
            missingId = 2131362022;
            ReadMoreTextView descriptionText = (ReadMoreTextView) O4.b_2.s(itemView, 2131362022);
            if (descriptionText == null) {
                break views;
            }
            missingId = 2131362044;
            // The view at this id and three others further down are required but not passed to
            // HolderBinding; their absence still fails creation.
            if (O4.b_2.s(itemView, 2131362044) == null) {
                break views;
            }
            missingId = 2131362206;
            TextView firstText = (TextView) O4.b_2.s(itemView, 2131362206);
            if (firstText == null) {
                break views;
            }
            missingId = 2131362231;
            Button secondButton = (Button) O4.b_2.s(itemView, 2131362231);
            if (secondButton == null) {
                break views;
            }
            missingId = 2131362229;
            if ((ImageView) O4.b_2.s(itemView, 2131362229) == null) {
                break views;
            }
            missingId = 2131362239;
            if ((LinearLayout) O4.b_2.s(itemView, 2131362239) == null) {
                break views;
            }
            missingId = 2131362306;
            ImageView secondImage = (ImageView) O4.b_2.s(itemView, 2131362306);
            if (secondImage == null) {
                break views;
            }
            missingId = 2131362332;
            TextView secondText = (TextView) O4.b_2.s(itemView, 2131362332);
            if (secondText == null) {
                break views;
            }
            missingId = 2131362405;
            ImageView thirdImage = (ImageView) O4.b_2.s(itemView, 2131362405);
            if (thirdImage == null) {
                break views;
            }
            missingId = 2131362410;
            ImageView fourthImage = (ImageView) O4.b_2.s(itemView, 2131362410);
            if (fourthImage == null) {
                break views;
            }
            missingId = 2131362422;
            ProgressBar progressBar = (ProgressBar) O4.b_2.s(itemView, 2131362422);
            if (progressBar == null) {
                break views;
            }
            missingId = 2131362501;
            if ((Button) O4.b_2.s(itemView, 2131362501) == null) {
                break views;
            }
            missingId = 2131362627;
            TextView thirdText = (TextView) O4.b_2.s(itemView, 2131362627);
            if (thirdText == null) {
                break views;
            }
            missingId = 2131362628;
            TextView fourthText = (TextView) O4.b_2.s(itemView, 2131362628);
            if (fourthText == null) {
                break views;
            }
            missingId = 2131362626;
            LinearLayout linearLayout = (LinearLayout) O4.b_2.s(itemView, 2131362626);
            if (linearLayout == null) {
                break views;
            }
            missingId = 2131362655;
            TextView fifthText = (TextView) O4.b_2.s(itemView, 2131362655);
            if (fifthText == null) {
                break views;
            }
            missingId = 2131362661;
            CircleImageView avatarImage = (CircleImageView) O4.b_2.s(itemView, 2131362661);
            if (avatarImage == null) {
                break views;
            }
            missingId = 2131362667;
            ImageView fifthImage = (ImageView) O4.b_2.s(itemView, 2131362667);
            if (fifthImage == null) {
                break views;
            }
            // The inflated root must be a ConstraintLayout, or this cast throws a
            // ClassCastException.
            ConstraintLayout root = (ConstraintLayout) itemView;
            HolderBinding binding = new HolderBinding(root, firstImage, firstButton,
                    descriptionText, firstText, secondButton, secondImage, secondText,
                    thirdImage, fourthImage, progressBar, thirdText, fourthText,
                    linearLayout, fifthText, avatarImage, fifthImage);
            PostViewHolder2 postHolder = new PostViewHolder2(root);
            postHolder.binding = binding;
            return postHolder;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
    }

    /**
     * Binds the author part of a post row: full name, avatar from cache or Glide, and verified
     * badge; onBindViewHolder calls it for every post row.
     */
    public final void bindPost(ModelPostLatest model, PostViewHolder2 holder) {

        TextView nameText = holder.binding.nameText;
        nameText.setText(model.getFirstName() + " " + model.getLastName());

        String photo = model.getPhoto();
        Pattern pattern = Pattern.compile("[/.:,=?%-]");
        // Same key rule as post images: the photo URL minus / . : , = ? % and -.
        String inputStr = pattern.matcher(photo).replaceAll("");
        boolean hasFile = this.fileHelper.hasImageUrl(inputStr);
        MediaManager mediaHelper = this.mediaHelper;

        HolderBinding binding = holder.binding;

        // Unlike post images, the avatar Glide request has no listener attached.
        if (hasFile) {
            Bitmap mBitmap = mediaHelper.loadCachedBitmap(model.getPhoto());
            binding.avatar.setImageBitmap(mBitmap);
        } else {
            mediaHelper.cacheImage(model.getPhoto());
            ((RequestBuilder) Glide.with(this.context).load(model.getPhoto()).diskCacheStrategy(DiskCacheStrategy.ALL)).into(binding.avatar);
        }

        // Only a value of 1 shows the badge.
        if (model.getVerified() == 1) {
            binding.verifiedBadge.setVisibility(View.VISIBLE);
        } else {
            // Set to GONE and not just left alone, so a recycled row from a verified author loses
            // the badge.
            binding.verifiedBadge.setVisibility(View.GONE);
        }
    }
}

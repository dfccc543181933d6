/*
 * Drives a screen for composing a post. onCreate inflates the layout, checks that every required
 * child view exists, wraps them in a CardLayoutBinding, and then wires click and focus listeners,
 * hashtag highlighting, ad loading and a server request that carries the user's uid.
 * onActivityResult handles picks made with request code 1 (image) or 5 (video). It keeps at most
 * one of imageUri and videoUri, sets postType, and shows a preview. Both methods share the binding
 * field, so results must arrive after onCreate has assigned it.
 */
package com.dalrovik.gs2.activities;

import app.callbacks.ErrorListener;
import app.callbacks.MultiCallback;
import app.callbacks3.RewardedAdContentCallback;
import app.callbacks3.InterstitialAdCallback;
import app.callbacks3.NewPostClickListener;
import app.callbacks3.RewardedAdCallback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.layout.CardLayoutBinding;
import listeners.FocusChangeListener;
import app.media.UrlCallback;
import com.volokh.danylo.hashtaghelper.HashTagHelper;
import app.lists.ListHelper;
import views.ViewFinder;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONObject;

public final class NewPost extends AppCompatActivity implements UrlCallback {
    /**
     * Set to 0 by the static initializer below.
     */
    public static final int DEFAULT_MODE;
    public CardLayoutBinding binding;
    /**
     * Cleared when a video is picked; after a handled pick, at most one of the two URIs is
     * non-null.
     */
    public Uri imageUri;
    public Uri videoUri;
    public InterstitialAd interstitialAd;
    public RewardedAd rewardedAd;
    public final int imageRequestCode;
    public final int videoRequestCode;
    /**
     * Starts as "text" and becomes "Image" or "Video" once a pick is handled; the case differs
     * between these values.
     */
    public String postType;
    /**
     * Captured once at construction, so it reflects whoever was signed in when the activity was
     * created.
     */
    public final FirebaseUser user;

    static {
        DEFAULT_MODE = 0;
    }

    /**
     * Fails fast: if no Firebase user is signed in, requireNonNull throws and the activity cannot
     * be created.
     */
    public NewPost() {
        super();
        this.imageRequestCode = 1;
        this.videoRequestCode = 5;
        this.postType = "text";
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        Objects.requireNonNull(user);
        this.user = user;
    }

    @Override
    public final void onResult(String value) {

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        try {
            ImageView avatar;
            // -1 is Activity.RESULT_OK, so cancelled or failed picks fall through to the video
            // branch, which then returns early.
            if (requestCode == this.imageRequestCode && resultCode == -1 && intent.getData() != null) {
                this.imageUri = intent.getData();
                if (this.imageUri == null) {
                    return;
                }
                // An image replaces any previously picked video
                if (this.videoUri != null) {
                    this.videoUri = null;
                }
                ((ImageView) this.binding.image).setVisibility(View.VISIBLE);
                Picasso loader = Picasso.get();
                RequestCreator request = loader.load(this.imageUri);
                // The placeholder shows while Picasso loads the picked image asynchronously into
                // the preview view.
                request.placeholder(2131231132);
                request.into((ImageView) this.binding.image);
                this.postType = "Image";
                // An image pick hides the thumbnail view, while a video pick hides the icon view
                // instead.
                this.binding.thumbnail.setVisibility(View.GONE);
                avatar = this.binding.avatar;
            } else {
                // Any request code other than the two handled ones, or a non-OK result, leaves all
                // state unchanged.
                if (requestCode != this.videoRequestCode || resultCode != -1) {
                    return;
                }
                if (intent.getData() == null) {
                    return;
                }
                this.videoUri = intent.getData();
                if (this.videoUri != null) {
                    // A video replaces any previously picked image
                    if (this.imageUri != null) {
                        this.imageUri = null;
                    }
                    ((ImageView) this.binding.image).setVisibility(View.VISIBLE);
                    // Glide is used here rather than Picasso, and it renders a frame of the video
                    // URI into the same preview view.
                    Glide.with(this.getApplicationContext()).load(this.videoUri).into((ImageView) this.binding.image);
                    this.postType = "Video";
                }
                // Runs even when getData() returned null on the second read, because the hide
                // happens outside the null check.
                this.binding.icon.setVisibility(View.GONE);
                avatar = this.binding.avatar;
            }
            // Both branches reach this point with avatar set to binding.avatar, so a handled pick
            // always makes it visible.
            avatar.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so the root view is attached only by setContentView below.
        View rootView = getLayoutInflater().inflate(2131558434, null, false);
        int id;
        // Before each lookup, id is set to the view being checked. A null result breaks out of
        // this block, and the throw at the end names that resource.
        missingView: {
            id = 2131361885;
            ImageView firstImage = (ImageView) ViewFinder.findChildViewById(rootView, 2131361885);
            if (firstImage == null) {
                break missingView;
            }
            id = 2131361887;
            ImageView secondImage = (ImageView) ViewFinder.findChildViewById(rootView, 2131361887);
            if (secondImage == null) {
                break missingView;
            }
            id = 2131361941;
            ImageView thirdImage = (ImageView) ViewFinder.findChildViewById(rootView, 2131361941);
            if (thirdImage == null) {
                break missingView;
            }
            id = 2131361971;
            ImageView fourthImage = (ImageView) ViewFinder.findChildViewById(rootView, 2131361971);
            if (fourthImage == null) {
                break missingView;
            }
            id = 2131361992;
            ConstraintLayout firstLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, 2131361992);
            if (firstLayout == null) {
                break missingView;
            }
            id = 2131362022;
            EditText postText = (EditText) ViewFinder.findChildViewById(rootView, 2131362022);
            if (postText == null) {
                break missingView;
            }
            // Required by the layout but not kept in the binding
            id = 2131362040;
            // This view is only checked for presence and is not passed to the binding.
            if (ViewFinder.findChildViewById(rootView, 2131362040) == null) {
                break missingView;
            }
            id = 2131362239;
            LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, 2131362239);
            if (linearLayout == null) {
                break missingView;
            }
            id = 2131362246;
            ConstraintLayout secondLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, 2131362246);
            if (secondLayout == null) {
                break missingView;
            }
            id = 2131362409;
            TextView firstLabel = (TextView) ViewFinder.findChildViewById(rootView, 2131362409);
            if (firstLabel == null) {
                break missingView;
            }
            id = 2131362414;
            ImageView fifthImage = (ImageView) ViewFinder.findChildViewById(rootView, 2131362414);
            if (fifthImage == null) {
                break missingView;
            }
            id = 2131362420;
            CircleImageView circleImage = (CircleImageView) ViewFinder.findChildViewById(rootView, 2131362420);
            if (circleImage == null) {
                break missingView;
            }
            id = 2131362418;
            TextView secondLabel = (TextView) ViewFinder.findChildViewById(rootView, 2131362418);
            if (secondLabel == null) {
                break missingView;
            }
            id = 2131362596;
            TextView thirdLabel = (TextView) ViewFinder.findChildViewById(rootView, 2131362596);
            if (thirdLabel == null) {
                break missingView;
            }
            id = 2131362599;
            TextView fourthLabel = (TextView) ViewFinder.findChildViewById(rootView, 2131362599);
            if (fourthLabel == null) {
                break missingView;
            }
            ConstraintLayout root = (ConstraintLayout) rootView;
            // The argument order must match the CardLayoutBinding constructor, because it takes
            // views of the same types by position.
            this.binding = new CardLayoutBinding(root, firstImage, secondImage, thirdImage,
                    fourthImage, firstLayout, postText, linearLayout, secondLayout,
                    firstLabel, fifthImage, circleImage, secondLabel, thirdLabel, fourthLabel);
            this.setContentView(root);

            // The index selects which action the shared click listener performs
            this.binding.icon.setOnClickListener(new NewPostClickListener(this, 0));
            this.binding.thumbnail.setOnClickListener(new NewPostClickListener(this, 1));
            this.binding.title.setOnClickListener(new NewPostClickListener(this, 2));
            ((ImageView) this.binding.badge).setOnClickListener(new NewPostClickListener(this, 3));
            ((EditText) this.binding.container).requestFocus();
            this.binding.avatar.setOnClickListener(new NewPostClickListener(this, 4));

            ArrayList list = ListHelper.newList();
            // The highlighter reports hashtags to onResult, which ignores the value, so only the
            // highlighting colour takes effect.
            HashTagHelper highlighter = HashTagHelper.Creator.create(getResources().getColor(2131099685), this::onResult);

            // One AdRequest is built and reused for both ad loads.
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest,
                    new InterstitialAdCallback(this));
            RewardedAd.load(this, "YOUR_REWARDED_AD_UNIT_ID", adRequest,
                    new RewardedAdCallback(this));
            // RewardedAd.load reports its result through RewardedAdCallback, so the content
            // callback is attached here only if the field already holds an ad.
            RewardedAd rewardedAd = this.rewardedAd;
            if (rewardedAd != null) {
                rewardedAd.setFullScreenContentCallback(new RewardedAdContentCallback(this));
            }
            // Attaches the highlighter to the post text field after the highlighter has been set
            // up above.
            highlighter.handle((EditText) this.binding.container);

            FirebaseUser currentUser = this.user;
            try {
                com.google.android.gms.common.internal.r_2 request = new com.google.android.gms.common.internal.r_2(this);
                JSONObject object = new JSONObject();
                // The same uid is sent under two keys, "uid" and "userId".
                object.put("uid", currentUser.getUid());
                object.put("userId", currentUser.getUid());
                // The response is delivered to a MultiCallback tagged 5, and errors go to an
                // ErrorListener tagged 1.
                request.p("checkuser.php", object, new MultiCallback(this, 5), new ErrorListener(1));
            } catch (Exception e) {
                Log.i("TAG", "Exception : " + e.getMessage());
            }
            ((EditText) this.binding.container).setOnFocusChangeListener(new FocusChangeListener(this, 3));
            // Returning here skips the throw below, which runs only when a required view was
            // missing.
            return;
        }

        // getResourceName turns the failing id into a readable resource name for the exception
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

/*
 * Shows a user's profile screen. onCreate inflates the layout, checks that each required child
 * view exists, and builds the binding. It then sets up a vertical posts list and a horizontal
 * image list, resolves whose profile is shown from the "uid" intent extra, and attaches click and
 * scroll listeners that each get this activity and a numeric code. toggleFollow, checkUser and
 * sendNotification build JSON bodies that carry profileUserId and pass them to r_2's p with
 * ProfileResponseListener or ProfileErrorListener objects, so profileUserId must be set before
 * they run. Picking a new image takes two steps: a granted permission for request code 1 starts an
 * image chooser under code 100, and onActivityResult turns that result into a preview dialog with
 * an upload button.
 */
package com.dalrovik.gs2.activities;

import app.callbacks3.DialogDismissClickListener;
import app.callbacks3.ProfileActionClickListener;
import app.callbacks3.ProfileErrorListener;
import app.callbacks3.ProfileResponseListener;
import app.chat.listeners.MultiScrollListener;
import app.feed.PostsViewModel;
import app.feed.UsersViewModel;
import app.feed3.PostAdapter;
import app.feed3.UserAdapter;
import app.layout.UserProfileBinding;

import dialogbinding.ImagePreviewBinding;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseUser;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.common.internal.r_2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.lifecycle.ViewModelProvider;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import upload.UploadClickListener;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.snackbar.Snackbar;
import util.DataService;
import notifications.NotificationSender;

/**
 * Construction needs a signed-in Firebase user. The String fields start empty, and onCreate fills
 * in the binding, adapters and view models.
 */
public final class UserProfile extends AppCompatActivity {
    public static final int DEFAULT_MODE = 0;
    /**
     * Captured once at construction; every request below sends its uid as the acting user.
     */
    public final FirebaseUser currentUser;
    /**
     * Assigned only in onCreate, after every required view lookup succeeds; the permission handler
     * checks it for null before use.
     */
    public UserProfileBinding binding;
    public UserAdapter imageAdapter;
    /**
     * Backs the horizontal image list, since onCreate hands this same field to UserAdapter.
     */
    public final ArrayList imageList;
    /**
     * Storage reference built once, at construction, from three fixed child segments.
     */
    public final StorageReference profileImagesRef;
    public final String logTag;
    public String bioText;
    /**
     * Sent as the "to" field of the push payload in sendNotification.
     */
    public String recipientToken;
    public String coverUrl;
    public String emailAddress;
    public String fullName;
    public String profileName;
    public String websiteUrl;
    /**
     * Id of the profile being shown. onCreate sets it from the intent, and the follow, check and
     * notification requests send it as the target user.
     */
    public String profileUserId;
    public String avatarUrl;
    public String phoneNumber;

    /**
     * The instance created in the constructor stays only until onCreate replaces it with the one
     * ViewModelProvider keeps for this activity.
     */
    public UsersViewModel postsViewModel;
    public PostsViewModel profileViewModel;
    public int pageIndex;
    public PostAdapter postAdapter;

    public int retryCount;

    public UserProfile() {
        this.logTag = "TAG";
        this.imageList = new ArrayList();
        new ArrayList();
        this.profileImagesRef = FirebaseStorage.getInstance().getReference().child("kc").child("posts").child("profileImages");
        // getCurrentUser returns null when nobody is signed in; checkNotNull then throws, so the
        // activity cannot even be constructed without a user.
        final FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        Intrinsics.checkNotNull(firebaseUser);
        this.currentUser = firebaseUser;
        // Every text field starts as an empty string rather than null, so reading any of them
        // before a server reply yields "" instead of null.
        this.recipientToken = "";
        this.profileName = "";
        this.fullName = "";
        this.emailAddress = "";
        this.phoneNumber = "";
        this.websiteUrl = "";
        this.bioText = "";
        this.coverUrl = "";
        this.profileUserId = "";
        this.avatarUrl = "";
        this.postsViewModel = new UsersViewModel();
    }

    /**
     * Handles only the image-chooser result started from onRequestPermissionsResult; any other
     * result is left to super.
     */
    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code the permission handler uses to launch the chooser. -1 is
        // Activity.RESULT_OK, so a cancelled pick falls through and does nothing.
        if (requestCode == 100) {
            if (resultCode == -1) {
              if (data != null) {
                try {
                  final Uri uri = data.getData();
                  // getData may return null. The image load and the upload listener still receive
                  // that uri unchecked.
                  final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
                  // Preview layout inflated on its own; its root ConstraintLayout becomes the
                  // dialog's content.
                  final ImagePreviewBinding dialogBinding = ImagePreviewBinding.inflate(LayoutInflater.from(this));
                  dialog.setContentView((ConstraintLayout) dialogBinding.root);
                  dialog.setCanceledOnTouchOutside(false);
                  // Glide loads the picked uri as a Drawable straight into the preview image
                  // inside the dialog.
                  final RequestManager requestManager = Glide.with(this);
                  final RequestBuilder requestBuilder = requestManager.asDrawable();
                  RequestBuilder requestManagerBuilder = requestBuilder.load(uri);
                  requestManagerBuilder.into((CircleImageView) dialogBinding.previewImage);
                  ((ImageView) dialogBinding.closeButton).setOnClickListener((View.OnClickListener) new DialogDismissClickListener(dialog, 0));
                  ((Button) dialogBinding.uploadButton).setOnClickListener((View.OnClickListener) new UploadClickListener(dialogBinding, this, uri, dialog, 2));
                  // Shown only after both buttons have listeners, so neither button is ever live
                  // without one.
                  dialog.show();
                }
                catch (Exception ex) {
                  // Any failure while building the dialog is logged under logTag with this prefix;
                  // the picked image is then dropped and no dialog appears.
                  final String string = "onActivityResult: " + ex.getMessage();
                  Log.i(this.logTag, string);
                }
              }
            }
        }
    }

    /**
     * Builds the whole screen and stops with a NullPointerException if the inflated layout lacks
     * any required view.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent. The root is later cast to NestedScrollView and passed to
        // setContentView.
        View view = getLayoutInflater().inflate(2131558441, null, false);
        // id is always updated just before each lookup. If, say, the third lookup returns null, id
        // was last set to 2131361920, and that resource's name goes into the exception.
        int id = 2131361889;
        // Every required child view is looked up in turn; the first missing id is reported after this block.
        missingView: {
            FloatingActionButton fab = (FloatingActionButton) DataService.findChildViewById(view, 2131361889);
            if (fab == null) {
                break missingView;
            }
            id = 2131361903;
            // This view and the lookups for 2131362041, 2131362354 and 2131362412 must exist but
            // are only null-checked; they are not passed to the binding.
            if ((TextView) DataService.findChildViewById(view, 2131361903) == null) {
                break missingView;
            }
            id = 2131361920;
            TextView textView1 = (TextView) DataService.findChildViewById(view, 2131361920);
            if (textView1 == null) {
                break missingView;
            }
            id = 2131361968;
            TextView textView2 = (TextView) DataService.findChildViewById(view, 2131361968);
            if (textView2 == null) {
                break missingView;
            }
            id = 2131362041;
            if (DataService.findChildViewById(view, 2131362041) == null) {
                break missingView;
            }
            id = 2131362062;
            Button button1 = (Button) DataService.findChildViewById(view, 2131362062);
            if (button1 == null) {
                break missingView;
            }
            id = 2131362068;
            TextView textView3 = (TextView) DataService.findChildViewById(view, 2131362068);
            if (textView3 == null) {
                break missingView;
            }
            id = 2131362147;
            Button button2 = (Button) DataService.findChildViewById(view, 2131362147);
            if (button2 == null) {
                break missingView;
            }
            id = 2131362148;
            ConstraintLayout constraintLayout1 = (ConstraintLayout) DataService.findChildViewById(view, 2131362148);
            if (constraintLayout1 == null) {
                break missingView;
            }
            id = 2131362150;
            TextView textView4 = (TextView) DataService.findChildViewById(view, 2131362150);
            if (textView4 == null) {
                break missingView;
            }
            id = 2131362151;
            LinearLayout linearLayout1 = (LinearLayout) DataService.findChildViewById(view, 2131362151);
            if (linearLayout1 == null) {
                break missingView;
            }
            id = 2131362152;
            LinearLayout linearLayout2 = (LinearLayout) DataService.findChildViewById(view, 2131362152);
            if (linearLayout2 == null) {
                break missingView;
            }
            id = 2131362153;
            LinearLayout linearLayout3 = (LinearLayout) DataService.findChildViewById(view, 2131362153);
            if (linearLayout3 == null) {
                break missingView;
            }
            id = 2131362154;
            TextView textView5 = (TextView) DataService.findChildViewById(view, 2131362154);
            if (textView5 == null) {
                break missingView;
            }
            id = 2131362155;
            LinearLayout linearLayout4 = (LinearLayout) DataService.findChildViewById(view, 2131362155);
            if (linearLayout4 == null) {
                break missingView;
            }
            id = 2131362252;
            TextView textView6 = (TextView) DataService.findChildViewById(view, 2131362252);
            if (textView6 == null) {
                break missingView;
            }
            id = 2131362294;
            ImageView imageView = (ImageView) DataService.findChildViewById(view, 2131362294);
            if (imageView == null) {
                break missingView;
            }
            id = 2131362332;
            TextView textView7 = (TextView) DataService.findChildViewById(view, 2131362332);
            if (textView7 == null) {
                break missingView;
            }
            id = 2131362354;
            if ((TextView) DataService.findChildViewById(view, 2131362354) == null) {
                break missingView;
            }
            id = 2131362411;
            TextView textView8 = (TextView) DataService.findChildViewById(view, 2131362411);
            if (textView8 == null) {
                break missingView;
            }
            id = 2131362412;
            if ((LinearLayout) DataService.findChildViewById(view, 2131362412) == null) {
                break missingView;
            }
            id = 2131362420;
            CircleImageView profileImage = (CircleImageView) DataService.findChildViewById(view, 2131362420);
            if (profileImage == null) {
                break missingView;
            }
            id = 2131362431;
            ProgressBar progressBar = (ProgressBar) DataService.findChildViewById(view, 2131362431);
            if (progressBar == null) {
                break missingView;
            }
            id = 2131362461;
            RecyclerView postsRecyclerView = (RecyclerView) DataService.findChildViewById(view, 2131362461);
            if (postsRecyclerView == null) {
                break missingView;
            }
            id = 2131362462;
            RecyclerView imagesRecyclerView = (RecyclerView) DataService.findChildViewById(view, 2131362462);
            if (imagesRecyclerView == null) {
                break missingView;
            }
            id = 2131362504;
            ShimmerFrameLayout shimmerLayout1 = (ShimmerFrameLayout) DataService.findChildViewById(view, 2131362504);
            if (shimmerLayout1 == null) {
                break missingView;
            }
            id = 2131362506;
            ShimmerFrameLayout shimmerLayout2 = (ShimmerFrameLayout) DataService.findChildViewById(view, 2131362506);
            if (shimmerLayout2 == null) {
                break missingView;
            }
            id = 2131362660;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) DataService.findChildViewById(view, 2131362660);
            if (constraintLayout2 == null) {
                break missingView;
            }
            id = 2131362665;
            TextView textView9 = (TextView) DataService.findChildViewById(view, 2131362665);
            if (textView9 == null) {
                break missingView;
            }
            id = 2131362688;
            TextView textView10 = (TextView) DataService.findChildViewById(view, 2131362688);
            if (textView10 == null) {
                break missingView;
            }
            id = 2131362696;
            TextView textView11 = (TextView) DataService.findChildViewById(view, 2131362696);
            if (textView11 == null) {
                break missingView;
            }
            // Reached only when every lookup succeeded. The inflated root must be a
            // NestedScrollView, or this cast throws ClassCastException.
            NestedScrollView root = (NestedScrollView) view;
            // Arguments follow the order of UserProfileBinding's constructor. Adding or dropping a
            // view means changing both this call and the lookup chain above.
            this.binding = new UserProfileBinding(root, fab, textView1, textView2,
                    button1, textView3, button2, constraintLayout1, textView4,
                    linearLayout1, linearLayout2, linearLayout3, textView5,
                    linearLayout4, textView6, imageView, textView7, textView8,
                    profileImage, progressBar, postsRecyclerView, imagesRecyclerView, shimmerLayout1,
                    shimmerLayout2, constraintLayout2, textView9, textView10,
                    textView11);
            // Called only after the binding exists, so every listener and adapter below can be
            // attached to views already on screen.
            setContentView(root);
            // String.valueOf turns a missing extra into the text "null", so profileUserId is never
            // null here. With no "uid" extra, the requests below send the literal "null".
            String uid = String.valueOf(getIntent().getStringExtra("uid"));
            profileUserId = uid;
            // When the extra matches the signed-in uid, the value is read again from getUid under
            // a not-null check.
            if (Intrinsics.areEqual(uid, this.currentUser.getUid())) {
                String newUid = this.currentUser.getUid(); Intrinsics.checkNotNullExpressionValue(newUid, "getUid(...)");
                profileUserId = newUid;
            }
            // Assigned before it is attached further down, so the uninitialized-property check
            // there passes.
            postAdapter = new PostAdapter(this);
            // ViewModelProvider returns the instance it keeps for this activity rather than a new
            // one per call.
            profileViewModel = (PostsViewModel) new ViewModelProvider((ViewModelStoreOwner)this).get(PostsViewModel.class);
            postsViewModel = (UsersViewModel) new ViewModelProvider((ViewModelStoreOwner)this).get(UsersViewModel.class);

            UserProfileBinding binding = this.binding;
            Object layoutManager = binding.postsRecyclerView;
            // The posts list gets a vertical LinearLayoutManager, which is the default
            // orientation, and then has nested scrolling switched off.
            LinearLayoutManager linearManager = new LinearLayoutManager(this);
            ((RecyclerView)layoutManager).setLayoutManager(linearManager);
            binding = this.binding;
            layoutManager = binding.postsRecyclerView;
            ((RecyclerView)layoutManager).setNestedScrollingEnabled(false);
            binding = this.binding;
            layoutManager = binding.postsRecyclerView;
            PostAdapter postAdapt = this.postAdapter;
            if (postAdapt == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            ((RecyclerView)layoutManager).setAdapter(postAdapt);
            ArrayList list = this.imageList;
            // UserAdapter receives the imageList field, so that list is what the horizontal image
            // list shows.
            UserAdapter imageAdapt = new UserAdapter(0, this, list);
            imageAdapter = imageAdapt;
            binding = this.binding;
            layoutManager = binding.imagesRecyclerView;
            ((RecyclerView)layoutManager).setAdapter(imageAdapt);
            linearManager = new LinearLayoutManager(this);
            ((LinearLayoutManager)linearManager).setOrientation(0);
            binding = this.binding;
            Object recyclerView = binding.imagesRecyclerView;
            ((RecyclerView)recyclerView).setLayoutManager(linearManager);
            // Called after profileUserId is resolved, because its request body carries that id.
            // Both adapters are already attached before the request is made.
            checkUser();
            UserProfile profile = this;
            UserProfileBinding binding0 = this.binding;
            Object target0 = binding0.avatarImage;
            // All seven click targets use ProfileActionClickListener and differ only in the code
            // they get, 0 through 6. Keep each code paired with its view when editing.
            ProfileActionClickListener actionListener0 = new ProfileActionClickListener(this, 0);
            ((CircleImageView)target0).setOnClickListener((View.OnClickListener)actionListener0);

            UserProfileBinding binding1 = this.binding;
            Object target1 = binding1.messageButton;
            ProfileActionClickListener actionListener0_1 = new ProfileActionClickListener(profile, 1);
            ((ImageView)target1).setOnClickListener((View.OnClickListener)actionListener0_1);

            UserProfileBinding binding2 = this.binding;
            Object target2 = binding2.followButton;
            ProfileActionClickListener actionListener0_2 = new ProfileActionClickListener(profile, 2);
            ((Button)target2).setOnClickListener((View.OnClickListener)actionListener0_2);

            UserProfileBinding binding3 = this.binding;
            Object target3 = binding3.editButton;
            ProfileActionClickListener actionListener0_3 = new ProfileActionClickListener(profile, 3);
            ((Button)target3).setOnClickListener((View.OnClickListener)actionListener0_3);

            UserProfileBinding binding4 = this.binding;
            Object target4 = binding4.fab;
            ProfileActionClickListener actionListener0_4 = new ProfileActionClickListener(profile, 4);
            ((FloatingActionButton)target4).setOnClickListener((View.OnClickListener)actionListener0_4);

            UserProfileBinding binding5 = this.binding;
            Object target5 = binding5.linearLayout4;
            ProfileActionClickListener actionListener0_5 = new ProfileActionClickListener(profile, 5);
            ((LinearLayout)target5).setOnClickListener((View.OnClickListener)actionListener0_5);

            UserProfileBinding binding6 = this.binding;
            Object target6 = binding6.linearLayout1;
            ProfileActionClickListener actionListener0_6 = new ProfileActionClickListener(profile, 6);
            ((LinearLayout)target6).setOnClickListener((View.OnClickListener)actionListener0_6);

            UserProfileBinding binding7 = this.binding;
            Object recyclerView7 = binding7.postsRecyclerView;
            // The posts list also gets a MultiScrollListener built with this activity and code 5.
            MultiScrollListener actionListener0_7 = new MultiScrollListener(profile, 5);
            ((RecyclerView)recyclerView7).addOnScrollListener(actionListener0_7);
            return;
        }
        // Reached only through a break. getResourceName turns the failing id into its resource
        // name, and the exception ends onCreate before setContentView, so no partial screen is
        // shown.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    public final void toggleFollow(final String s) {
        try {
            final String text = s;
            final FirebaseUser user = currentUser;

            // Only the exact text "follow" takes this branch. areEqual is null-safe, so null or
            // any other text, such as "unfollow", goes to unfollow.php.
            if (Intrinsics.areEqual((Object)text, (Object)"follow")) {
                final r_2 serverRequest = new r_2(this);
                final JSONObject jsonObject = new JSONObject();
                // The body pairs the signed-in uid under "uid" with the shown profile under
                // "user_id".
                jsonObject.put("uid", user.getUid());
                jsonObject.put("user_id", (Object)profileUserId);
                jsonObject.put("type", (Object)"follow");
                // Response and error listeners both get code 0 here, and the error listener also
                // receives the text s.
                serverRequest.p("follow.php", jsonObject, new ProfileResponseListener(this, 0), new ProfileErrorListener(this, text, 0));
            }
            else {
                final r_2 serverRequest = new r_2(this);
                final JSONObject jsonObject2 = new JSONObject();
                jsonObject2.put("uid", user.getUid());
                jsonObject2.put("user_id", (Object)profileUserId);
                jsonObject2.put("type", (Object)"follow");
                // The unfollow path uses code 1 for both listeners.
                serverRequest.p("unfollow.php", jsonObject2, new ProfileResponseListener(this, 1), new ProfileErrorListener(this, text, 1));
            }
        }
        catch (Exception ex) {
            // A failure while building the body is printed and swallowed; if it happens before p
            // is called, neither listener runs.
            ex.printStackTrace();
        }
    }

    /**
     * Unlike the other requests, the body carries only the uid passed in, not profileUserId. Its
     * response listener gets code 6, and its error listener gets s with code 3.
     */
    public final void checkFollowStatus(final String s) {
        try {
            final r_2 serverRequest = new r_2(this);
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", (Object)s);
            serverRequest.p("checkUserFollowData.php", jsonObject, new ProfileResponseListener(this, 6), new ProfileErrorListener(this, s, 3));
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Both callbacks here are ProfileResponseListener instances, with codes 2 and 3; no
     * ProfileErrorListener is involved.
     */
    public final void checkUser() {
        try {
            final r_2 serverRequest = new r_2(this);
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", currentUser.getUid());
            jsonObject.put("userId", (Object)profileUserId);
            serverRequest.p("checkuser.php", jsonObject, new ProfileResponseListener(this, 2), new ProfileResponseListener(this, 3));
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends two things in order: a notification record through r_2's p, then a push payload
     * through NotificationSender, both typed with s.
     */
    public final void sendNotification(final String s) {
        final String logTag = this.logTag;
        final FirebaseUser currentUser = this.currentUser;
        try {
            // Current time in milliseconds as a decimal string, stored under "date".
            final String s2 = String.valueOf(System.currentTimeMillis());
            final r_2 serverRequest = new r_2(this);
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("replyId", (Object)"");
            // A fresh random UUID each call, so two notifications of the same type still get
            // distinct ids.
            jsonObject.put("notificationId", (Object)UUID.randomUUID());
            jsonObject.put("commentId", (Object)"");
            jsonObject.put("postId", (Object)" ");
            jsonObject.put("senderId", currentUser.getUid());
            jsonObject.put("postAdminId", (Object)"");
            // The shown profile is the receiver and the signed-in user is the sender.
            jsonObject.put("receiverId", (Object)profileUserId);
            jsonObject.put("type", (Object)s);
            jsonObject.put("date", (Object)s2);
            // Issued before the push payload is built, so a later failure in this method does not
            // stop this request.
            serverRequest.p("postNotification.php", jsonObject, new ProfileResponseListener(this, 4), new ProfileErrorListener(this, s, 2));
            // The outer object carries the recipient token and a nested "data" object with the
            // sender uid and the type.
            final JSONObject jsonObject2 = new JSONObject();
            final JSONObject jsonObject3 = new JSONObject();
            try {
                jsonObject3.put("uid", currentUser.getUid());
                jsonObject3.put("type", (Object)s);
                jsonObject3.put("postId", (Object)"");
                jsonObject3.put("commentId", (Object)"commentId");
                jsonObject2.put("to", (Object)this.recipientToken);
                jsonObject2.put("data", (Object)jsonObject3);
            }
            catch (JSONException ex) {
                // A put failure is only logged; the send below still runs with whatever fields
                // were added before it.
                final String s3 = "jSON error: " + ex.getMessage();
                Log.e(logTag, s3);
            }
            try {
                // NotificationSender gets this activity and the outer payload.
                new NotificationSender(this, jsonObject2).send();
            }
            catch (Exception ex2) {
                // Only JSON failures are logged here; anything else goes to the outer handler.
                if (!(ex2 instanceof JSONException)) {
                    throw ex2;
                }
                final String s4 = "sending error: " + ex2.getMessage();
                Log.e(logTag, s4);
            }
        }
        catch (Exception ex3) {
            // Printed only; sendNotification returns normally whatever fails, and the caller is
            // not told.
            ex3.printStackTrace();
        }
    }

    @Override
    public final void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // Kotlin null checks: they throw at once if the platform ever passes a null array.
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Answers only request code 1; other codes reach super and nothing more.
        if (requestCode == 1) {
            boolean emptyCheck = false;
            // An empty grantResults, as when the request is interrupted, is treated as denied
            // rather than indexing element 0, which would throw.
            if (grantResults.length == 0) {
                emptyCheck = true;
            }
            // 0 is PackageManager.PERMISSION_GRANTED, and only the first entry is read, so one
            // permission is expected per request.
            if (!emptyCheck && grantResults[0] == 0) {
                final Intent i = new Intent("android.intent.action.GET_CONTENT");
                i.setType("image/*");
                startActivityForResult(i, 100);
            } else {
                UserProfileBinding binding = this.binding;
                // The binding is set in onCreate. If it is still null, Kotlin's
                // uninitialized-property exception is thrown with the name "bind".
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bind");
                    throw null;
                }
                Object layout = binding.fab;
                // The duration 1000 is in milliseconds, and the fab is the view the Snackbar is
                // made from.
                Snackbar.make((View)layout, "Please allow storage Permissions to continue", 1000).show();
            }
        }
    }

}

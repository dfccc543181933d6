/*
 * Handles clicks for many screens with one listener: the constructor stores three objects and an
 * integer kind, and onClick casts the objects to the types that kind expects before acting. Most
 * kinds read the signed-in user's uid and on-screen fields into a JSONObject and pass it, with an
 * endpoint name, a success listener and an error listener, to p on a new r_2. Kind 0 instead
 * geocodes a typed place on a worker thread, and kinds outside 0 to 10 open a screen picked by a
 * notification's type. Callers must pass the three objects in the order each case casts them.
 */
package app.callbacks3;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.firebase.auth.FirebaseUser;
import app.binding.BundleInfo;
import app.layout.CitySearchBinding;
import app.cache.ResponseDispatcher;
import app.callbacks.ErrorListener;
import androidx.core.content.ContextCompat;
import app.dispatch.CallbackDispatcher;
import app.feed3.ApiResponseCallback;
import app.feed3.BasicViewHolder;
import app.feed3.CommentAdapter;
import app.feed3.CommentHolder;
import app.feed3.DatabaseErrorCallback;
import app.feed3.FollowViewHolder;
import app.feed3.ItemViewHolder;
import app.feed3.LikeCallback;
import app.feed3.PostAdapter;
import app.feed3.PostFeedAdapter;
import app.feed3.PostViewHolder2;
import app.feed3.ReportResponseCallback;
import app.feed3.RequestCallback;
import app.feed3.SocialAdapter;
import app.feed3.StatusResponseHandler;
import app.feed3.UserAdapter;
import app.feed3.UserListAdapter;
import app.feed3.VolleyCallback;
import app.layout.FormBinding;
import app.layout.HolderBinding;
import com.android.volley.Response;
import app.notify.NotificationViewHolder;
import kotlin.jvm.internal.Intrinsics;
import app.ui.CheckUserCallback;
import app.ui.SignInFragment;

import com.google.android.gms.common.internal.r_2;
import com.dalrovik.gs2.activities.GoogleLogin;
import com.dalrovik.gs2.activities.PostDetailsActivity;
import com.dalrovik.gs2.activities.UserProfile;
import com.dalrovik.gs2.model.CommentModel;
import com.dalrovik.gs2.model.ModelNotification;
import com.dalrovik.gs2.model.ModelPostLatest;
import com.dalrovik.gs2.model.UserModelLatest;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/** Click handler shared by several screens; {@code kind} selects the action. */
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Picks the branch of onClick: 0 to 10 each have their own case, and any other value, negative
     * included, runs the notification branch.
     */
    public final int kind;
    /**
     * Cast in onClick as the binding, holder or adapter the case works on: for kinds 6, 8 and 9 it
     * is the adapter, otherwise a binding or view holder.
     */
    public final Object first;
    /**
     * The owning activity, fragment or adapter in most kinds; for kinds 6, 8 and 9 it is the view
     * holder instead.
     */
    public final Object second;
    /**
     * A Dialog for kinds 0, 1, 2, 5, 7 and 10, and the row's model object for the like, follow and
     * notification kinds.
     */
    public final Object third;

    /**
     * The int kind comes last here, unlike the field order. Nothing is cast at construction, so a
     * wrongly typed argument only fails with ClassCastException once the view is clicked.
     */
    public ActionClickListener(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void onClick(View view) {
        // The whole switch sits in one try because JSONObject.put declares JSONException; the
        // catch at the end turns it into an unchecked throw.
        try {
            int i = this.kind;
            // The locals alias the fields in reverse order: obj3 is first, obj2 is second and obj
            // is third.
            Object obj = this.third;
            Object obj2 = this.second;
            Object obj3 = this.first;
            switch (i) {
                case 0:
                    CitySearchBinding bdBinding = (CitySearchBinding) obj3;
                    GoogleLogin login = (GoogleLogin) obj2;
                    int defaultValue = GoogleLogin.DEFAULT_VALUE;
                    // Each checkNotNullParameter fails fast on a null captured object, before any
                    // UI or network work starts in that case.
                    Intrinsics.checkNotNullParameter(bdBinding, "$bdBinding");
                    Intrinsics.checkNotNullParameter(login, "this$0");
                    Intrinsics.checkNotNullParameter((Dialog) obj, "$dialog");
                    CharSequence text = bdBinding.searchcity.getText();
                    Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                    // An empty search box does nothing, with no keyboard hiding and no lookup. A
                    // box holding only spaces still passes, because length counts them.
                    if (text.length() > 0) {
                        Intrinsics.checkNotNull(view);
                        // Hides the soft keyboard using the clicked view's window token so it does
                        // not cover the result list. The checkNotNull calls fail fast if the view
                        // or the service is missing.
                        Object systemService = ContextCompat.getSystemService(login, InputMethodManager.class);
                        Intrinsics.checkNotNull(systemService);
                        ((InputMethodManager) systemService).hideSoftInputFromWindow(view.getWindowToken(), 0);
                        Geocoder geocoder = new Geocoder(login);
                        // Both lists are created fresh on each click and captured by the worker
                        // thread. adsName is later handed to the ArrayAdapter, so it is fully
                        // filled before runOnUiThread is posted.
                        ArrayList addressesList = new ArrayList();
                        addressesList.clear();
                        ArrayList adsName = new ArrayList();
                        String placeName = text.toString();
                        // The lookup goes over the network, so it runs on its own thread; the
                        // matches are shown on the main thread.
                        new Thread(() -> {
                        try {
                            // Asks for at most 10 matches. A null or empty result leaves
                            // addressesList empty, so the ListView keeps whatever it showed
                            // before.
                            List fromPlaceName = geocoder.getFromLocationName(placeName, 10);
                            if (fromPlaceName != null) {
                                addressesList.addAll(fromPlaceName);
                            }
                            if (!addressesList.isEmpty()) {
                                adsName.clear();
                                int size = addressesList.size();
                                for (int index = 0; index < size; index++) {
                                    // Only the first address line of each match becomes a row:
                                    // three matches yield three rows, in the order Geocoder
                                    // returned them.
                                    adsName.add(((Address) addressesList.get(index)).getAddressLine(0).toString());
                                }
                                // ListView changes must run on the main thread, so the adapter and
                                // item listener are set there. The item listener receives the
                                // activity and the dialog.
                                login.runOnUiThread(() -> {
                                ListView listview = (ListView) bdBinding.layout;
                                Intrinsics.checkNotNullExpressionValue(listview, "listview");
                                listview.setAdapter(new ArrayAdapter(login, android.R.layout.simple_list_item_1, adsName));
                                listview.setOnItemClickListener(new LoginItemClickListener(login, (Dialog) obj));
                                });
                                return;
                            }
                            return;
                        } catch (IOException e) {
                            // A lookup failure is only logged under the activity's tag, and only
                            // when the exception carries a message; the UI is left as it was.
                            String localizedMessage = e.getLocalizedMessage();
                            if (localizedMessage != null) {
                                Log.e(login.tag, localizedMessage);
                                return;
                            }
                            return;
                        }
                        }).start();
                    }
                    return;
                case 1:
                    BundleInfo bi = (BundleInfo) obj3;
                    PostDetailsActivity postDetails = (PostDetailsActivity) obj2;
                    int typeFilter = PostDetailsActivity.DEFAULT_TYPE_FILTER;
                    Intrinsics.checkNotNullParameter(bi, "$bi");
                    Intrinsics.checkNotNullParameter(postDetails, "this$0");
                    Intrinsics.checkNotNullParameter((Dialog) obj, "$alertDialog");
                    ((ProgressBar) bi.$id).setVisibility(View.VISIBLE);
                    // The progress bar is made visible before the request is built. The success
                    // listener is a CallbackDispatcher with selector 9 that receives bi, the
                    // activity and the dialog.
                    r_2 volleyRequest = new r_2(postDetails);
                    JSONObject jsonObject = new JSONObject();
                    // The report body holds the user's uid, the typed problem text and a fixed
                    // source label. currentUser must be non-null here, or getUid throws
                    // NullPointerException.
                    jsonObject.put("uid", postDetails.currentUser.getUid());
                    jsonObject.put("problem", ((EditText) bi.layout).getText().toString());
                    jsonObject.put("reportedFrom", "PostDetailsActivity");
                    // The endpoint name, the body and both listeners go to p on a fresh r_2 built
                    // from the activity; failures go to ErrorListener with selector 18.
                    volleyRequest.p("reportedProblem.php", jsonObject, new CallbackDispatcher(bi, postDetails, (Dialog) obj, 9), new ErrorListener(18));
                    return;
                case 2:
                    UserProfile profile = (UserProfile) obj2;
                    int defaultMode = UserProfile.DEFAULT_MODE;
                    Intrinsics.checkNotNullParameter((FormBinding) obj3, "$bin");
                    Intrinsics.checkNotNullParameter(profile, "this$0");
                    Intrinsics.checkNotNullParameter((Dialog) obj, "$dialog1");
                    EditText fname = (EditText) ((FormBinding) obj3).optionOne;
                    CharSequence text2 = fname.getText();
                    Intrinsics.checkNotNullExpressionValue(text2, "getText(...)");
                    // Both first and last name must be non-empty. If either is empty, the nested
                    // checks fall through to the toast below and no request is sent.
                    if (text2.length() > 0) {
                        EditText lname = (EditText) ((FormBinding) obj3).optionTwo;
                        CharSequence text3 = lname.getText();
                        Intrinsics.checkNotNullExpressionValue(text3, "getText(...)");
                        // Only when both names are present is the button relabelled and the
                        // request built; nothing in this case restores the label afterwards.
                        if (text3.length() > 0) {
                            ((Button) ((FormBinding) obj3).optionSix).setText("updating...");
                            r_2 volleyRequest2 = new r_2(profile);
                            JSONObject jsonObject2 = new JSONObject();
                            String firstNameText = fname.getText().toString();
                            // Locale.ROOT keeps uppercasing independent of the device language.
                            // Under a Turkish default locale "i" would become a dotted capital,
                            // while here "ali" always becomes "ALI".
                            Locale ROOT = Locale.ROOT;
                            Intrinsics.checkNotNullExpressionValue(ROOT, "ROOT");
                            String upperCase = firstNameText.toUpperCase(ROOT);
                            Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(locale)");
                            jsonObject2.put("firstName", upperCase);
                            String upperCase2 = lname.getText().toString().toUpperCase(ROOT);
                            Intrinsics.checkNotNullExpressionValue(upperCase2, "this as java.lang.String).toUpperCase(locale)");
                            jsonObject2.put("lastName", upperCase2);
                            jsonObject2.put("whatsapp", ((EditText) ((FormBinding) obj3).extra).getText().toString());
                            jsonObject2.put("link", ((EditText) ((FormBinding) obj3).optionThree).getText().toString());
                            // city comes from the binding's title text and work from a TextView
                            // rather than an EditText; the remaining free-text fields are sent
                            // exactly as typed.
                            jsonObject2.put("city", ((FormBinding) obj3).title.getText().toString());
                            jsonObject2.put("about", ((EditText) ((FormBinding) obj3).primary).getText().toString());
                            jsonObject2.put("work", ((TextView) ((FormBinding) obj3).avatar).getText().toString());
                            // The two visibility flags are taken from the activity's retryCount
                            // and pageIndex fields as they stand at click time.
                            jsonObject2.put("whatsappVisible", profile.retryCount);
                            jsonObject2.put("emailVisible", profile.pageIndex);
                            jsonObject2.put("uid", profile.currentUser.getUid());
                            // Success goes to a ResponseDispatcher with selector 26, which also
                            // receives the dialog; failure goes to ProfileResponseListener with
                            // selector 5.
                            volleyRequest2.p("updateProfileData.php", jsonObject2, new ResponseDispatcher(26, profile, (Dialog) obj), new ProfileResponseListener(profile, 5));
                            return;
                        }
                    }
                    // Shown when either name field is empty; the dialog is not dismissed here.
                    Toast.makeText(profile, "Please fill firstname and lastname fields", Toast.LENGTH_SHORT).show();
                    return;
                case 3:
                    CommentHolder holder = (CommentHolder) obj3;
                    CommentAdapter commentAdapter = (CommentAdapter) obj2;
                    CommentModel model = (CommentModel) obj;
                    Intrinsics.checkNotNullParameter(holder, "$holder");
                    Intrinsics.checkNotNullParameter(commentAdapter, "this$0");
                    Intrinsics.checkNotNullParameter(model, "$model");
                    FormBinding binding = holder.binding;
                    ((ProgressBar) binding.optionThree).setVisibility(View.VISIBLE);
                    // The row's progress bar is shown for both paths. A "NotLike" tag selects the
                    // like request, and any other tag value, null included, selects dislike. This
                    // case never writes the tag itself.
                    boolean notLiked = Intrinsics.areEqual(((CircleImageView) binding.avatar).getTag(), "NotLike");
                    Context context = commentAdapter.context;
                    r_2 volleyRequest3;
                    JSONObject jsonObject3;
                    LikeCallback likeCallback;
                    DatabaseErrorCallback errorCallback;
                    if (notLiked) {
                        // A sound playback failure is caught and only logged, so the request still
                        // goes out. MediaPlayer.create returns null on failure, and the resulting
                        // NullPointerException from start is caught here too.
                        try {
                            MediaPlayer.create(context, 2131820549).start();
                        } catch (Exception e2) {
                            Log.i("TAG", "playSound: " + e2.getMessage());
                        }
                        volleyRequest3 = new r_2(context);
                        jsonObject3 = new JSONObject();
                        jsonObject3.put("uid", commentAdapter.currentUser.getUid());
                        jsonObject3.put("commentId", model.getCommentId());
                        jsonObject3.put("type", "like");
                        // Selector 0 on both callbacks goes with type "like" and selector 1 with
                        // "dislike", so the pair must stay in step with the type string.
                        likeCallback = new LikeCallback(holder, commentAdapter, model, 0);
                        errorCallback = new DatabaseErrorCallback(holder, 0);
                    } else {
                        volleyRequest3 = new r_2(context);
                        jsonObject3 = new JSONObject();
                        jsonObject3.put("uid", commentAdapter.currentUser.getUid());
                        jsonObject3.put("commentId", model.getCommentId());
                        jsonObject3.put("type", "dislike");
                        likeCallback = new LikeCallback(holder, commentAdapter, model, 1);
                        errorCallback = new DatabaseErrorCallback(holder, 1);
                    }
                    // Both branches end in the same call on commentLike.php; only the body type
                    // and the callback selectors differ.
                    volleyRequest3.p("commentLike.php", jsonObject3, likeCallback, errorCallback);
                    return;
                case 4:
                    PostViewHolder2 holder2 = (PostViewHolder2) obj3;
                    PostAdapter postAdapter = (PostAdapter) obj2;
                    ModelPostLatest model2 = (ModelPostLatest) obj;
                    Intrinsics.checkNotNullParameter(holder2, "$holder");
                    Intrinsics.checkNotNullParameter(postAdapter, "this$0");
                    Intrinsics.checkNotNullParameter(model2, "$model");
                    HolderBinding binding2 = holder2.binding;
                    // Unlike the comment case, the button is flipped before the request. Tag
                    // "NotLike" becomes "like" with text "Loved" and type "like"; any other tag
                    // becomes "NotLike" with text "Love" and type "dislike".
                    boolean notLoved = Intrinsics.areEqual(binding2.loveButton.getTag(), "NotLike");
                    Context context2 = postAdapter.context;
                    Button button2 = binding2.loveButton;
                    r_2 volleyRequest4;
                    JSONObject jsonObject4;
                    Response.Listener responseListener;
                    RequestCallback requestCallback;
                    if (notLoved) {
                        button2.setTag("like");
                        button2.setCompoundDrawablesWithIntrinsicBounds(2131231018, 0, 0, 0);
                        // Playback errors are logged and swallowed, and even a failing Log call is
                        // caught, so the button text and the request still follow.
                        try {
                            MediaPlayer.create(context2, 2131820549).start();
                        } catch (Exception e3) {
                            try {
                                Log.i(postAdapter.tag, "playSound: " + e3.getMessage());
                            } catch (Exception e4) {
                                e4.printStackTrace();
                            }
                        }
                        button2.setText("Loved");
                        volleyRequest4 = new r_2(context2);
                        jsonObject4 = new JSONObject();
                        jsonObject4.put("uid", postAdapter.user.getUid());
                        jsonObject4.put("postId", model2.getPostId());
                        jsonObject4.put("type", "like");
                        // Each branch uses its own success listener type and a RequestCallback
                        // selector, 2 for like and 3 for dislike, on postlike.php.
                        responseListener = new CallbackDispatcher(holder2, postAdapter, model2, 10);
                        requestCallback = new RequestCallback(postAdapter, 2);
                    } else {
                        button2.setTag("NotLike");
                        button2.setCompoundDrawablesWithIntrinsicBounds(2131231017, 0, 0, 0);
                        button2.setText("Love");
                        volleyRequest4 = new r_2(context2);
                        jsonObject4 = new JSONObject();
                        jsonObject4.put("uid", postAdapter.user.getUid());
                        jsonObject4.put("postId", model2.getPostId());
                        jsonObject4.put("type", "dislike");
                        responseListener = new ReportResponseCallback(holder2, postAdapter);
                        requestCallback = new RequestCallback(postAdapter, 3);
                    }
                    volleyRequest4.p("postlike.php", jsonObject4, responseListener, requestCallback);
                    return;
                case 5:
                    BundleInfo bi2 = (BundleInfo) obj3;
                    PostAdapter reportAdapter = (PostAdapter) obj2;
                    Intrinsics.checkNotNullParameter(bi2, "$bi");
                    Intrinsics.checkNotNullParameter(reportAdapter, "this$0");
                    Intrinsics.checkNotNullParameter((Dialog) obj, "$alertDialog");
                    ((ProgressBar) bi2.$id).setVisibility(View.VISIBLE);
                    // Same report flow as kind 1, but the source label is the adapter context's
                    // simple class name: an adapter built with MainActivity sends "MainActivity".
                    r_2 volleyRequest5 = new r_2(reportAdapter.context);
                    JSONObject jsonObject5 = new JSONObject();
                    jsonObject5.put("uid", reportAdapter.user.getUid());
                    jsonObject5.put("problem", ((EditText) bi2.layout).getText().toString());
                    jsonObject5.put("reportedFrom", reportAdapter.context.getClass().getSimpleName());
                    // CallbackDispatcher with selector 11 and RequestCallback with selector 11
                    // handle this adapter's report response.
                    volleyRequest5.p("reportedProblem.php", jsonObject5, new CallbackDispatcher(bi2, reportAdapter, (Dialog) obj, 11), new RequestCallback(reportAdapter, 11));
                    return;
                case 6:
                    UserAdapter userAdapter = (UserAdapter) obj3;
                    FollowViewHolder holder3 = (FollowViewHolder) obj2;
                    UserModelLatest model3 = (UserModelLatest) obj;
                    Intrinsics.checkNotNullParameter(userAdapter, "this$0");
                    Intrinsics.checkNotNullParameter(holder3, "$holder");
                    Intrinsics.checkNotNullParameter(model3, "$model");
                    // A signed-in user is required; with none, this fails before the progress bar
                    // is shown.
                    Intrinsics.checkNotNull(userAdapter.currentUser);
                    android.support.v4.media.d_2 binding3 = holder3.binding;
                    ((ProgressBar) binding3.d).setVisibility(View.VISIBLE);
                    // "NotLike" on the row TextView's tag selects follow, and any other value
                    // selects unfollow; the adapter's sendFollowRequest builds the request.
                    if (Intrinsics.areEqual(((TextView) binding3.c).getTag(), "NotLike")) {
                        userAdapter.sendFollowRequest(model3, holder3, "follow");
                        return;
                    } else {
                        userAdapter.sendFollowRequest(model3, holder3, "unfollow");
                        return;
                    }
                case 7:
                    BundleInfo bi3 = (BundleInfo) obj3;
                    PostFeedAdapter feedAdapter = (PostFeedAdapter) obj2;
                    Intrinsics.checkNotNullParameter(bi3, "$bi");
                    Intrinsics.checkNotNullParameter(feedAdapter, "this$0");
                    Intrinsics.checkNotNullParameter((Dialog) obj, "$alertDialog");
                    ((ProgressBar) bi3.$id).setVisibility(View.VISIBLE);
                    // Feed variant of the report flow, using dispatcher selector 15 and
                    // StatusResponseHandler selector 17.
                    r_2 volleyRequest6 = new r_2(feedAdapter.context);
                    JSONObject jsonObject6 = new JSONObject();
                    jsonObject6.put("uid", feedAdapter.currentUser.getUid());
                    jsonObject6.put("problem", ((EditText) bi3.layout).getText().toString());
                    jsonObject6.put("reportedFrom", feedAdapter.context.getClass().getSimpleName());
                    volleyRequest6.p("reportedProblem.php", jsonObject6, new CallbackDispatcher(bi3, feedAdapter, (Dialog) obj, 15), new StatusResponseHandler(feedAdapter, 17));
                    return;
                case 8:
                    SocialAdapter socialAdapter = (SocialAdapter) obj3;
                    BasicViewHolder holder4 = (BasicViewHolder) obj2;
                    UserModelLatest model4 = (UserModelLatest) obj;
                    Intrinsics.checkNotNullParameter(socialAdapter, "this$0");
                    Intrinsics.checkNotNullParameter(holder4, "$holder");
                    Intrinsics.checkNotNullParameter(model4, "$model");
                    FirebaseUser authProvider3 = socialAdapter.currentUser;
                    // The user is checked once here and then reused for both request bodies below.
                    Intrinsics.checkNotNull(authProvider3);
                    android.support.v4.media.d_2 binding4 = holder4.binding;
                    ((ProgressBar) binding4.d).setVisibility(View.VISIBLE);
                    if (Intrinsics.areEqual(((TextView) binding4.c).getTag(), "NotLike")) {
                        Context context3 = socialAdapter.context;
                        // Unlike kinds 6 and 9, the request is built inline from the signed-in
                        // uid, the target user's uid and a type field. The two branches differ
                        // only in endpoint name and listeners; the body is identical.
                        new r_2(context3).p("follow.php", new JSONObject().put("uid", authProvider3.getUid()).put("user_id", model4.getUid()).put("type", "follow"), new CallbackDispatcher(holder4, socialAdapter, model4, 16), new ApiResponseCallback(socialAdapter, 0));
                        return;
                    } else {
                        Context context4 = socialAdapter.context;
                        new r_2(context4).p("unfollow.php", new JSONObject().put("uid", authProvider3.getUid()).put("user_id", model4.getUid()).put("type", "follow"), new VolleyCallback(3, holder4, socialAdapter), new ApiResponseCallback(socialAdapter, 1));
                        return;
                    }
                case 9:
                    UserListAdapter userListAdapter = (UserListAdapter) obj3;
                    ItemViewHolder holder5 = (ItemViewHolder) obj2;
                    UserModelLatest model5 = (UserModelLatest) obj;
                    Intrinsics.checkNotNullParameter(userListAdapter, "this$0");
                    Intrinsics.checkNotNullParameter(holder5, "$holder");
                    Intrinsics.checkNotNullParameter(model5, "$model");
                    // Same tag rule as the other follow kinds; the adapter's handleFollow builds
                    // the request.
                    Intrinsics.checkNotNull(userListAdapter.currentUser);
                    android.support.v4.media.d_2 binding5 = holder5.binding;
                    ((ProgressBar) binding5.d).setVisibility(View.VISIBLE);
                    if (Intrinsics.areEqual(((TextView) binding5.c).getTag(), "NotLike")) {
                        userListAdapter.handleFollow(model5, holder5, "follow");
                        return;
                    } else {
                        userListAdapter.handleFollow(model5, holder5, "unfollow");
                        return;
                    }
                case 10:
                    BundleInfo bi4 = (BundleInfo) obj3;
                    SignInFragment signInFragment = (SignInFragment) obj2;
                    int defaultFlag = SignInFragment.DEFAULT_FLAG;
                    Intrinsics.checkNotNullParameter(bi4, "$bi");
                    Intrinsics.checkNotNullParameter(signInFragment, "this$0");
                    Intrinsics.checkNotNullParameter((Dialog) obj, "$alertDialog");
                    ((ProgressBar) bi4.$id).setVisibility(View.VISIBLE);
                    // The menu-fragment report sends through activityContext rather than the
                    // fragment. Its source label keeps the trailing space when sent.
                    JSONObject jsonObject7 = new JSONObject();
                    jsonObject7.put("uid", signInFragment.currentUser.getUid());
                    jsonObject7.put("problem", ((EditText) bi4.layout).getText().toString());
                    jsonObject7.put("reportedFrom", "Menu Fragment ");
                    new r_2(signInFragment.activityContext).p("reportedProblem.php", jsonObject7, new CallbackDispatcher(bi4, signInFragment, (Dialog) obj, 18), new CheckUserCallback(signInFragment, 2));
                    return;
                default:
                    NotificationViewHolder holder6 = (NotificationViewHolder) obj3;
                    SocialAdapter notificationAdapter = (SocialAdapter) obj2;
                    ModelNotification model6 = (ModelNotification) obj;
                    Intrinsics.checkNotNullParameter(holder6, "$holder");
                    Intrinsics.checkNotNullParameter(notificationAdapter, "this$0");
                    Intrinsics.checkNotNullParameter(model6, "$model");
                    ((ConstraintLayout) holder6.binding.container).setBackgroundColor(notificationAdapter.context.getResources().getColor(2131100474));
                    // The row background is reset to a fixed colour and the notification is marked
                    // read before any navigation, so unknown types get both as well.
                    notificationAdapter.markNotificationRead(model6.getNotificationId());
                    // A switch on a String needs a non-null type; a null value throws
                    // NullPointerException before any case is tried.
                    String type = model6.getType();
                    switch (type) {
                        // The six post-related types all open PostDetailsActivity with the
                        // notification's postId. Only "follow" opens a profile, keyed by the
                        // sender's uid.
                        case "commentLike":
                            Intent intent = new Intent(notificationAdapter.context, PostDetailsActivity.class);
                            intent.putExtra("postId", model6.getPostId());
                            notificationAdapter.context.startActivity(intent);
                            return;
                        case "replied":
                            Intent intent2 = new Intent(notificationAdapter.context, PostDetailsActivity.class);
                            intent2.putExtra("postId", model6.getPostId());
                            notificationAdapter.context.startActivity(intent2);
                            return;
                        case "postLike":
                            Intent intent3 = new Intent(notificationAdapter.context, PostDetailsActivity.class);
                            intent3.putExtra("postId", model6.getPostId());
                            notificationAdapter.context.startActivity(intent3);
                            return;
                        case "mention":
                            Intent intent4 = new Intent(notificationAdapter.context, PostDetailsActivity.class);
                            intent4.putExtra("postId", model6.getPostId());
                            notificationAdapter.context.startActivity(intent4);
                            return;
                        case "comment":
                            Intent intent5 = new Intent(notificationAdapter.context, PostDetailsActivity.class);
                            intent5.putExtra("postId", model6.getPostId());
                            notificationAdapter.context.startActivity(intent5);
                            return;
                        case "replyLike":
                            Intent intent6 = new Intent(notificationAdapter.context, PostDetailsActivity.class);
                            intent6.putExtra("postId", model6.getPostId());
                            notificationAdapter.context.startActivity(intent6);
                            return;
                        case "follow":
                            Intent intent7 = new Intent(notificationAdapter.context, UserProfile.class);
                            intent7.putExtra("uid", model6.getSenderId());
                            notificationAdapter.context.startActivity(intent7);
                            return;
                        // Unrecognised types do nothing beyond the background change and the read
                        // mark.
                        default:
                            return;
                    }
            }
        } catch (JSONException e) {
            // rethrow never returns normally; the leading throw only lets the compiler treat this
            // branch as ending here.
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original JSONException object itself is
        // thrown, with its stack trace intact.
        throw (T) thrown;
    }
}

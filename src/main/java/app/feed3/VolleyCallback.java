/*
 * Routes many Volley replies through one class. The kind picks a branch, and receiver and argument
 * are cast to whatever that branch needs, such as an adapter with a view holder or a view model
 * with a list. Failures for kind 2 call recordViewCount; other failures log and then call a mark
 * or fetch method on the receiver. Successes read the reply's data, message and status fields,
 * then reset a follow button, show a Snackbar, or turn the data array into models with Gson and
 * publish the filled list through a view model's LiveData. Anything thrown while handling a reply
 * is rethrown unchanged.
 */
package app.feed3;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.media.d_2;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.feed.CommentsViewModel;
import app.feed.NotificationsViewModel;
import app.feed.PostLikeViewModel;
import app.feed.PostsViewModel;
import app.feed.ReelsViewModel;
import app.layout.CardLayoutBinding;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import helpers.JsonParser;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.Gson;
import com.google.android.material.snackbar.Snackbar;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.dalrovik.gs2.R;
import com.dalrovik.gs2.model.CommentModel;
import com.dalrovik.gs2.model.ModelNotification;
import com.dalrovik.gs2.model.ModelPostLatest;
import com.dalrovik.gs2.model.UserModelLatest;
import com.dalrovik.gs2.model.status;

import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class VolleyCallback implements Response.Listener, Response.ErrorListener {
    /**
     * Must match the types the chosen branch casts receiver and argument to, or the first cast
     * throws ClassCastException. In onErrorResponse, any kind other than 2, 4 and 6 casts receiver
     * to ReelsViewModel.
     */
    public final int kind;
    public final Object receiver;
    public final Object argument;

    /**
     * Arguments are stored as given; their types are only checked by the casts in each branch when
     * a callback arrives.
     */
    public VolleyCallback(int i, Object obj, Object obj2) {
        this.kind = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override
    public final void onErrorResponse(VolleyError errorInfo) {
        switch (this.kind) {
            case 2:
                PostFeedAdapter postFeedAdapter = (PostFeedAdapter) this.receiver;
                ModelPostLatest modelPostLatest = (ModelPostLatest) this.argument;
                Intrinsics.checkNotNullParameter(postFeedAdapter, "this$0");
                Intrinsics.checkNotNullParameter(modelPostLatest, "$model");
                // A failure still calls recordViewCount with the post model; the error itself is
                // neither logged nor passed on.
                postFeedAdapter.recordViewCount(modelPostLatest);
                return;
            case 4:
                SocialAdapter socialAdapter = (SocialAdapter) this.receiver;
                String str = (String) this.argument;
                Intrinsics.checkNotNullParameter(socialAdapter, "this$0");
                Intrinsics.checkNotNullParameter(str, "$notificationId");
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("volley error in markRead  : ");
                stringBuilder.append(errorInfo.getMessage());
                // Logs under the fixed tag TAG with only the error's message, which may be null.
                Log.i("TAG", stringBuilder.toString());
                // Calls markNotificationRead with the same id from the error path, so each failure
                // ends in another call to it.
                socialAdapter.markNotificationRead(str);
                return;
            case 6:
                PostsViewModel postsViewModel = (PostsViewModel) this.receiver;
                Context context = (Context) this.argument;
                Intrinsics.checkNotNullParameter(postsViewModel, "this$0");
                Intrinsics.checkNotNullParameter(context, "$ctx");
                String message = JsonParser.buildErrorMessage(errorInfo, new StringBuilder("volley error : "));
                Log.i(postsViewModel.logTag, message);
                // Each failed post request ends in a fresh fetch call with the same Context.
                postsViewModel.fetchRandomPosts(context);
                return;
            default:
                ReelsViewModel reelsViewModel = (ReelsViewModel) this.receiver;
                Context context2 = (Context) this.argument;
                Intrinsics.checkNotNullParameter(reelsViewModel, "this$0");
                Intrinsics.checkNotNullParameter(context2, "$ctx");
                String message2 = JsonParser.buildErrorMessage(errorInfo, new StringBuilder("volley error : "));
                Log.i(reelsViewModel.logTag, message2);
                // Same pattern as kind 6, but for reels through fetchReels.
                reelsViewModel.fetchReels(context2);
                return;
        }
    }

    @Override
    public final void onResponse(Object obj) {
        // Every success branch runs inside this try, so a JSONException from JSONArray.get or a
        // failed null check leaves through sneakyThrow.
        try {
            switch (this.kind) {
                case 0:
                    FollowViewHolder followViewHolder = (FollowViewHolder) this.receiver;
                    UserAdapter userAdapter = (UserAdapter) this.argument;
                    JSONObject jSONObject = (JSONObject) obj;
                    Intrinsics.checkNotNullParameter(followViewHolder, "$holder");
                    Intrinsics.checkNotNullParameter(userAdapter, "this$0");
                    // As in every success branch, a missing data array makes the following check
                    // throw, while a missing status reads as false.
                    JSONArray optJSONArray = jSONObject.optJSONArray("data");
                    Intrinsics.checkNotNull(optJSONArray);
                    String optString = jSONObject.optString("message");
                    boolean optBoolean = jSONObject.optBoolean("status", false);
                    Intrinsics.checkNotNull(optString);
                    // On a true status, the TextView cast from the binding gets the Follow text
                    // and the NotLike tag, its background is tinted grayNotFollowBtn, and the
                    // ProgressBar is hidden. On a false status nothing changes, so the ProgressBar
                    // keeps its current visibility.
                    if (new status(optBoolean, optString, optJSONArray).getStatus()) {
                        d_2 binding = followViewHolder.binding;
                        ((TextView) binding.c).setTag("NotLike");
                        ((TextView) binding.c).setText("Follow");
                        Drawable background = ((TextView) binding.c).getBackground();
                        // Throws if the view has no background, before any tint is applied.
                        Intrinsics.checkNotNullExpressionValue(background, "wrap(...)");
                        int color = ContextCompat.getColor(userAdapter.context, R.color.grayNotFollowBtn);
                        // The tint is applied to the Drawable returned by getBackground, which is
                        // then set back on the same view.
                        DrawableCompat.setTint(background, color);
                        ((TextView) binding.c).setBackground(background);
                        ((ProgressBar) binding.d).setVisibility(View.GONE);
                    }
                    return;
                case 1:
                    PostViewHolder postViewHolder = (PostViewHolder) this.receiver;
                    Dialog dialog = (Dialog) this.argument;
                    JSONObject jSONObject2 = (JSONObject) obj;
                    Intrinsics.checkNotNullParameter(postViewHolder, "$holder");
                    Intrinsics.checkNotNullParameter(dialog, "$dialog");
                    JSONArray optJSONArray2 = jSONObject2.optJSONArray("data");
                    Intrinsics.checkNotNull(optJSONArray2);
                    String optString2 = jSONObject2.optString("message");
                    boolean optBoolean2 = jSONObject2.optBoolean("status", false);
                    Intrinsics.checkNotNull(optString2);
                    boolean saved = new status(optBoolean2, optString2, optJSONArray2).getStatus();
                    CardLayoutBinding cardBinding = postViewHolder.binding;
                    if (saved) {
                        // 1500 is a custom Snackbar duration in milliseconds. The dialog is
                        // dismissed only on success, so on failure it stays open.
                        Snackbar.make(postViewHolder.itemView, "Post successfully saved", 1500).show();
                        dialog.dismiss();
                    } else {
                        Snackbar.make(postViewHolder.itemView, "Not saved . got Error", 1500).show();
                    }
                    return;
                case 3:
                    // Same follow-button reset as kind 0, but the holder comes from receiver and
                    // the color lookup uses the SocialAdapter's context.
                    BasicViewHolder socialViewHolder = (BasicViewHolder) this.receiver;
                    SocialAdapter socialAdapter = (SocialAdapter) this.argument;
                    JSONObject jSONObject3 = (JSONObject) obj;
                    Intrinsics.checkNotNullParameter(socialViewHolder, "$holder");
                    Intrinsics.checkNotNullParameter(socialAdapter, "this$0");
                    JSONArray optJSONArray3 = jSONObject3.optJSONArray("data");
                    Intrinsics.checkNotNull(optJSONArray3);
                    String optString3 = jSONObject3.optString("message");
                    boolean optBoolean3 = jSONObject3.optBoolean("status", false);
                    Intrinsics.checkNotNull(optString3);
                    if (new status(optBoolean3, optString3, optJSONArray3).getStatus()) {
                        d_2 binding2 = socialViewHolder.binding;
                        ((TextView) binding2.c).setTag("NotLike");
                        ((TextView) binding2.c).setText("Follow");
                        Drawable background2 = ((TextView) binding2.c).getBackground();
                        Intrinsics.checkNotNullExpressionValue(background2, "wrap(...)");
                        int color2 = ContextCompat.getColor(socialAdapter.context, R.color.grayNotFollowBtn);
                        DrawableCompat.setTint(background2, color2);
                        ((TextView) binding2.c).setBackground(background2);
                        ((ProgressBar) binding2.d).setVisibility(View.GONE);
                    }
                    return;
                case 5:
                    CommentsViewModel commentsViewModel = (CommentsViewModel) this.receiver;
                    List list = (List) this.argument;
                    JSONObject jSONObject4 = (JSONObject) obj;
                    Intrinsics.checkNotNullParameter(commentsViewModel, "this$0");
                    // The list belongs to the caller and is filled in place; the LiveData later
                    // receives this same instance.
                    Intrinsics.checkNotNullParameter(list, "$posts");
                    JSONArray optJSONArray4 = jSONObject4.optJSONArray("data");
                    Intrinsics.checkNotNull(optJSONArray4);
                    String optString4 = jSONObject4.optString("message");
                    boolean optBoolean4 = jSONObject4.optBoolean("status", false);
                    Intrinsics.checkNotNull(optString4);
                    status status4 = new status(optBoolean4, optString4, optJSONArray4);
                    if (status4.getStatus()) {
                        Log.i(commentsViewModel.logTag, "not true " + status4.getMessage());
                        // An empty data array returns here before comments.setValue, so observers
                        // get no update, while a false status still publishes the list unchanged.
                        if (optJSONArray4.length() <= 0) {
                            Log.i(commentsViewModel.logTag, "Empty data array");
                            return;
                        }
                        int length = optJSONArray4.length();
                        for (int i = 0; i < length; i++) {
                            // Each element is turned back into JSON text and mapped onto
                            // CommentModel by a new Gson. Duplicates are not filtered, so a
                            // repeated comment is appended twice.
                            Object obj4 = new Gson().fromJson(optJSONArray4.get(i).toString(), CommentModel.class);
                            Intrinsics.checkNotNull(obj4);
                            list.add((CommentModel) obj4);
                        }
                    } else {
                        Log.i(commentsViewModel.logTag, "No data Found");
                    }
                    // LiveData.setValue must run on the main thread, which is where Volley
                    // delivers listener calls by default.
                    commentsViewModel.comments.setValue(list);
                    return;
                case 7:
                    PostLikeViewModel postLikeViewModel = (PostLikeViewModel) this.receiver;
                    List list2 = (List) this.argument;
                    JSONObject jSONObject5 = (JSONObject) obj;
                    Intrinsics.checkNotNullParameter(postLikeViewModel, "this$0");
                    Intrinsics.checkNotNullParameter(list2, "$posts");
                    JSONArray optJSONArray5 = jSONObject5.optJSONArray("data");
                    Intrinsics.checkNotNull(optJSONArray5);
                    String optString5 = jSONObject5.optString("message");
                    boolean optBoolean5 = jSONObject5.optBoolean("status", false);
                    Intrinsics.checkNotNull(optString5);
                    status status5 = new status(optBoolean5, optString5, optJSONArray5);
                    if (status5.getStatus()) {
                        Log.i(postLikeViewModel.logTag, "data found true " + status5.getMessage());
                        // As for comments, an empty array returns without updating liveData.
                        if (optJSONArray5.length() <= 0) {
                            Log.i(postLikeViewModel.logTag, "Empty data array");
                            return;
                        }
                        int length2 = optJSONArray5.length();
                        for (int i = 0; i < length2; i++) {
                            Object obj5 = new Gson().fromJson(optJSONArray5.get(i).toString(), UserModelLatest.class);
                            Intrinsics.checkNotNull(obj5);
                            UserModelLatest data = (UserModelLatest) obj5;
                            // likedPostIds lives on the view model, so uids seen in earlier
                            // replies are skipped too. With the set holding a and data uids a, b,
                            // b, only one b is appended and the set becomes a, b.
                            HashSet set = postLikeViewModel.likedPostIds;
                            if (!set.contains(data.getUid())) {
                                list2.add(data);
                                set.add(data.getUid());
                            }
                        }
                    } else {
                        Log.i(postLikeViewModel.logTag, "No data Found");
                    }
                    postLikeViewModel.liveData.setValue(list2);
                    return;
                default:
                    NotificationsViewModel notificationsViewModel = (NotificationsViewModel) this.receiver;
                    List notificationsList = (List) this.argument;
                    JSONObject response = (JSONObject) obj;
                    Intrinsics.checkNotNullParameter(notificationsViewModel, "this$0");
                    Intrinsics.checkNotNullParameter(notificationsList, "$posts");
                    JSONArray data = response.optJSONArray("data");
                    Intrinsics.checkNotNull(data);
                    String message = response.optString("message");
                    boolean optBoolean6 = response.optBoolean("status", false);
                    Intrinsics.checkNotNull(message);
                    status notificationStatus = new status(optBoolean6, message, data);
                    // Unlike kinds 5 and 7, a false status or an empty array still reaches
                    // liveData.setValue with the list as it was.
                    if (notificationStatus.getStatus()) {
                        if (data.length() > 0) {
                            int length = data.length();
                            for (int idx = 0; idx < length; idx++) {
                                Gson mapper = new Gson();
                                Class clazz = ModelNotification.class;
                                Object item = mapper.fromJson(data.get(idx).toString(), clazz);
                                // An element whose text is null makes Gson return null, so this
                                // check throws and the rest of the array is not read.
                                Intrinsics.checkNotNull(item);
                                ModelNotification notification = (ModelNotification) item;
                                // seenIds persists across replies on the view model, so a
                                // notification id delivered earlier is dropped. The set and the
                                // list stay in step because both are updated together.
                                HashSet seenIds = notificationsViewModel.seenIds;
                                if (!seenIds.contains(notification.getNotificationId())) {
                                    notificationsList.add(notification);
                                    seenIds.add(notification.getNotificationId());
                                }
                            }
                        }
                    }
                    notificationsViewModel.liveData.setValue(notificationsList);
                    return;
            }
        } catch (Throwable throwable) {
            // sneakyThrow itself throws, so this throw never executes; it only lets the compiler
            // see that the branch ends.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as JSON parsing errors) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so no ClassCastException occurs and the original
        // Throwable propagates unchanged.
        throw (T) thrown;
    }
}

/*
 * Serves as both the success and the error listener for requests about one post in
 * PostDetailsActivity, with the kind choosing the reaction. Every success reply is read the same
 * way, as a status flag, a message and a data array. The kind then decides which text to show:
 * love counts, or the outcome of delete, block, unblock, save or report. On kind 1 a first like is
 * also saved in the local like_posts table and followed by a call to p with checkuser.php, handled
 * by CallbackDispatcher. On errors, kind 0 calls the activity's loadPost and every other kind
 * calls postComment.
 */
package app.callbacks3;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.common.internal.r_2;
import com.dalrovik.gs2.activities.PostDetailsActivity;
import com.dalrovik.gs2.model.status;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callbacks.ErrorListener;
import app.dispatch.CallbackDispatcher;
import databinding.PostDetailsBinding;
import app.media.MediaManager;
import app.media.UsersDatabaseHelper;
import com.google.firebase.auth.FirebaseUser;
import com.google.android.material.snackbar.Snackbar;
import kotlin.jvm.internal.Intrinsics;

public final class PostActionCallback implements Response.ErrorListener, Response.Listener {

    // Selects which request this callback answers.
    public final int kind;
    public final PostDetailsActivity activity;

    public PostActionCallback(PostDetailsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        int i = this.kind;
        PostDetailsActivity activity = this.activity;
        // Only kind 0 has its own error case; every other kind, including those used for success
        // replies such as 4 or 6, takes the default.
        switch (i) {
            case 0:
                int i3 = PostDetailsActivity.DEFAULT_TYPE_FILTER;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Log.i("TAG", "volley error : " + error.getMessage());
                activity.loadPost();
                return;
            default:
                int i4 = PostDetailsActivity.DEFAULT_TYPE_FILTER;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Log.i("TAG", "createDatabase error : " + error);
                // Any kind other than 0 ends here on error and calls postComment, whatever request
                // it was attached to.
                activity.postComment();
                return;
        }
    }

    @Override
    public final void onResponse(Object response) {
        try {
            int i = this.kind;
            PostDetailsActivity activity = this.activity;
            JSONObject result = (JSONObject) response;
            // Kinds 0 and 3 have no case of their own and take the default report branch, as does
            // any other value not listed.
            switch (i) {
                case 1:
                    int i3 = PostDetailsActivity.DEFAULT_TYPE_FILTER;
                    Intrinsics.checkNotNullParameter(activity, "this$0");

                    // optJSONArray returns null for a missing or non-array "data", and
                    // checkNotNull then throws, so every kind needs that array even where it is
                    // never read.
                    JSONArray array = result.optJSONArray("data");
                    Intrinsics.checkNotNull(array);
                    // A missing "status" defaults to false and takes the else branch.
                    status status = new status(result.optBoolean("status", false), result.optString("message"), array);
                    if (status.getStatus()) {
                        PostDetailsBinding binding = activity.getBinding();
                        new UsersDatabaseHelper(activity);
                        // The message must hold the love count as a decimal string, or parseInt
                        // throws NumberFormatException. For example, a message of "1200" reaches
                        // formatCount as 1200 before " Loves" is appended.
                        binding.loveCount.setText(MediaManager.formatCount(Integer.parseInt(status.getMessage())) + " Loves");
                        // The local save and the follow-up request run only when hasPostId returns
                        // false for this post in "like_posts".
                        if (!new UsersDatabaseHelper(activity).hasPostId(activity.postId, "like_posts")) {
                            new UsersDatabaseHelper(activity).saveUserPost("like_posts", activity.postId);
                            // The current time in milliseconds as a decimal string, taken before
                            // the request and handed to CallbackDispatcher with the "postLike" tag
                            // and kind 8.
                            String postDate = String.valueOf(System.currentTimeMillis());
                            r_2 request = new r_2(activity);
                            JSONObject jSONObject = new JSONObject();
                            jSONObject.put("uid", activity.currentUser.getUid());
                            jSONObject.put("userId", activity.pub);
                            request.p(
                                    "checkuser.php", jSONObject,
                                    new CallbackDispatcher(activity, "postLike", postDate, 8),
                                    new ErrorListener(6));

                            // The comparison result is not used.
                            Intrinsics.areEqual(activity.pub, activity.currentUser.getUid());
                        }
                    } else {
                        PostDetailsBinding binding = activity.getBinding();
                        new UsersDatabaseHelper(activity);
                        // A false status still shows the count from the message, with the singular
                        // " Love" suffix and without touching like_posts.
                        binding.loveCount.setText(MediaManager.formatCount(Integer.parseInt(status.getMessage())) + " Love");
                    }
                    return;
                case 2:
                    int i5 = PostDetailsActivity.DEFAULT_TYPE_FILTER;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    JSONArray array4 = result.optJSONArray("data");
                    Intrinsics.checkNotNull(array4);
                    status status4 = new status(result.optBoolean("status", false), result.optString("message"), array4);
                    // Kind 2 only refreshes the count; both outcomes show the same " Loves" text
                    // and neither touches local storage.
                    if (status4.getStatus()) {
                        PostDetailsBinding binding4 = activity.getBinding();
                        new UsersDatabaseHelper(activity);
                        binding4.loveCount.setText(MediaManager.formatCount(Integer.parseInt(status4.getMessage())) + " Loves");
                    } else {
                        PostDetailsBinding binding5 = activity.getBinding();
                        new UsersDatabaseHelper(activity);
                        binding5.loveCount.setText(MediaManager.formatCount(Integer.parseInt(status4.getMessage())) + " Loves");
                    }
                    return;
                case 4:
                    int i7 = PostDetailsActivity.DEFAULT_TYPE_FILTER;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    JSONArray array6 = result.optJSONArray("data");
                    Intrinsics.checkNotNull(array6);
                    status status6 = new status(result.optBoolean("status", false), result.optString("message"), array6);
                    if (status6.getStatus()) {
                        // The Snackbar duration is passed in milliseconds: 1000 for delete and
                        // report, 1500 for save.
                        Snackbar.make(activity.getBinding().root, "Successfully Deleted", 1000).show();
                    } else {
                        Snackbar.make(activity.getBinding().root, "oops not deleted its an orror", 1000).show();
                    }
                    return;
                case 5:
                    int i11 = PostDetailsActivity.DEFAULT_TYPE_FILTER;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    JSONArray array8 = result.optJSONArray("data");
                    Intrinsics.checkNotNull(array8);
                    status status8 = new status(result.optBoolean("status", false), result.optString("message"), array8);
                    // Kind 5 answers the block request that PostMenuClickListener sends for item
                    // 5.
                    if (status8.getStatus()) {
                        Toast.makeText(activity, "user Blocked Successful", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(activity, "user Blocked Not Successful", Toast.LENGTH_LONG).show();
                    }
                    return;
                case 6:
                    int i12 = PostDetailsActivity.DEFAULT_TYPE_FILTER;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    JSONArray array9 = result.optJSONArray("data");
                    Intrinsics.checkNotNull(array9);
                    status status9 = new status(result.optBoolean("status", false), result.optString("message"), array9);
                    if (status9.getStatus()) {
                        Snackbar.make(activity.getBinding().root, "Successfully saved", 1500).show();
                    } else {
                        Snackbar.make(activity.getBinding().root, "Not saved . got Error", 1500).show();
                    }
                    return;
                case 7:
                    int i13 = PostDetailsActivity.DEFAULT_TYPE_FILTER;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    JSONArray array10 = result.optJSONArray("data");
                    Intrinsics.checkNotNull(array10);
                    status status10 = new status(result.optBoolean("status", false), result.optString("message"), array10);
                    // Kind 7 answers the unblock request that PostMenuClickListener sends for item
                    // 4.
                    if (status10.getStatus()) {
                        Toast.makeText(activity, "user UnBlocked Successful", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(activity, "user Blocked Not Successful", Toast.LENGTH_LONG).show();
                    }
                    return;
                default:
                    int i6 = PostDetailsActivity.DEFAULT_TYPE_FILTER;
                    Intrinsics.checkNotNullParameter(activity, "this$0");

                    JSONArray array2 = result.optJSONArray("data");
                    Intrinsics.checkNotNull(array2);
                    status status2 = new status(result.optBoolean("status", false), result.optString("message"), array2);
                    // Report replies are judged only by their flag; the data array must still be
                    // present even though it is not read.
                    if (status2.getStatus()) {
                        Log.i("TAG", "onBindViewHolder: suss");
                        Snackbar.make(activity.getBinding().root, "Successfully Reported", 1000).show();
                    } else {
                        Log.i("TAG", "onBindViewHolder: not suss");
                        Snackbar.make(activity.getBinding().root, "Not Reported . got Error", 1000).show();
                    }
                    return;
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure turns this cast into nothing at run time, so the same exception object
        // propagates. The return type exists only so call sites can write throw before the call.
        throw (T) thrown;
    }
}

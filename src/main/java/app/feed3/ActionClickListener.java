/*
 * Handles clicks for two kinds of rows, chosen by which: a post's menu button, which opens a
 * PopupMenu, and a user row's follow button, which calls p with follow.php or unfollow.php
 * depending on the button's tag. Each constructor fixes which and fills the shared Object fields,
 * with first and second swapped between the two modes. In user mode the replies go to
 * FollowCallback2 and ErrorLogger, built with the same which value so both know which request was
 * sent.
 */
package app.feed3;

import app.bindings.ItemBindings;
import app.callbacks3.BlockStatusCallback;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.dalrovik.gs2.model.ModelPostLatest;
import com.dalrovik.gs2.model.UserModelLatest;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;
import androidx.recyclerview.widget.RecyclerView;
import com.google.firebase.auth.FirebaseUser;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * 1 selects the post-menu branch; any other value, as the user constructor's 0, takes the
     * follow branch.
     */
    public final int which;
    public final RecyclerView.Adapter adapter;
    /**
     * Holds the ModelPostLatest in post mode and the UserViewHolder in user mode; second holds the
     * other one, so onClick casts each field by mode.
     */
    public final Object first;
    public final int position;
    public final Object second;

    public ActionClickListener(int position, PostViewHolder holder, PostFeedAdapter adapter, ModelPostLatest model) {

        this.which = 1;
        this.adapter = adapter;
        this.first = model;
        this.position = position;
        this.second = holder;
    }

    @Override
    public void onClick(View click) {
        // JSONObject.put declares a checked JSONException; the outer catch passes any throwable on
        // through sneakyThrow, so onClick needs no throws clause.
        try {
            switch (this.which) {
                case 1:
                    Context context;
                    PostFeedAdapter adapter = (PostFeedAdapter) this.adapter;
                    ModelPostLatest model = (ModelPostLatest) this.first;
                    int position = this.position;
                    PostViewHolder holder = (PostViewHolder) this.second;
                    context = adapter.context;


                    FirebaseUser user = adapter.currentUser;


                    // Any exception while building the menu, including a null currentUser making
                    // getUid fail, is swallowed here, so the click then shows nothing.
                    try {
                        PopupMenu popup = new PopupMenu(context, click, 8388613);

                        // Delete and Edit are added only when the post's pub equals the signed-in
                        // uid; Save, Report Post and Report a Problem are added for every post,
                        // with item ids 0, 1, 2, 3 and 6.
                        if (Intrinsics.areEqual(model.getPub(), user.getUid())) {
                            popup.getMenu().add(0, 0, 0, "Delete");
                        }

                        if (Intrinsics.areEqual(model.getPub(), user.getUid())) {
                            popup.getMenu().add(0, 1, 0, "Edit");
                        }

                        popup.getMenu().add(0, 2, 0, "Save");
                        popup.getMenu().add(0, 3, 0, "Report Post");

                        com.google.android.gms.common.internal.r_2 mQueue = new com.google.android.gms.common.internal.r_2(context);

                        JSONObject params2 = new JSONObject();
                        params2.put("uid", user.getUid());
                        params2.put("userId", model.getPub());
                        Log.i(adapter.tag, "onBindViewHolder: " + params2);

                        // The popup itself is handed to BlockStatusCallback along with the current
                        // uid and the post's pub.
                        mQueue.p("checkBlock.php", params2, new BlockStatusCallback(popup, 2), new StatusResponseHandler(adapter, 6));

                        popup.getMenu().add(0, 6, 0, "Report a Problem");

                        popup.setOnMenuItemClickListener(new PostMenuItemClickListener(adapter, mQueue, model, position, holder));
                        popup.show();
                    } catch (Exception ex) {
                    }

                    return;
                default:
                    UserAdapter adapter2 = (UserAdapter) this.adapter;
                    UserViewHolder holder2 = (UserViewHolder) this.first;
                    UserModelLatest model2 = (UserModelLatest) this.second;
                    int position2 = this.position;

                    FirebaseUser getUser = adapter2.currentUser;
                    // Unlike the post branch, a missing current user throws here and is rethrown
                    // by the outer catch.
                    Intrinsics.checkNotNull(getUser);

                    final ItemBindings binding = holder2.binding;
                    Object followTag = ((TextView) binding.second).getTag();
                    // Only the exact tag NotLike sends follow.php; any other tag, including none,
                    // sends unfollow.php. FollowCallback2 sets the tag to like after a follow and
                    // NotLike after an unfollow, so taps alternate.
                    if (Intrinsics.areEqual(followTag, "NotLike")) {

                        com.google.android.gms.common.internal.r_2 mQueue2 = new com.google.android.gms.common.internal.r_2(adapter2.context);

                        JSONObject params = new JSONObject();
                        params.put("uid", getUser.getUid());
                        params.put("user_id", model2.getUid());
                        params.put("type", "follow");
                        mQueue2.p("follow.php", params, new FollowCallback2(adapter2, position2, holder2, 0), new ErrorLogger(adapter2, 0));
                    } else {
                        com.google.android.gms.common.internal.r_2 mQueue3 = new com.google.android.gms.common.internal.r_2(adapter2.context);
                        JSONObject params2 = new JSONObject();
                        params2.put("uid", getUser.getUid());
                        params2.put("user_id", model2.getUid());
                        params2.put("type", "follow");
                        mQueue3.p("unfollow.php", params2, new FollowCallback2(adapter2, position2, holder2, 1), new ErrorLogger(adapter2, 1));

                    }
                    return;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * User-row mode: which is 0, first gets the holder and second the model, the reverse of the
     * post constructor.
     */
    public ActionClickListener(UserAdapter adapter, UserViewHolder holder, UserModelLatest model, int position) {
        this.which = 0;
        this.adapter = adapter;
        this.first = holder;
        this.second = model;
        this.position = position;
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original throwable, checked or not, propagates unchanged; the return type only lets
        // callers write throw.
        throw (T) thrown;
    }

}

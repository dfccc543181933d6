/*
 * Routes a click to one of six actions, chosen by an integer fixed at construction: posting a
 * comment from the comments screen, or opening a chat or user profile screen from a list adapter.
 * The constructor stores the target and payload without types, and onClick casts them for the
 * chosen case. The comment path reads the input, hides the keyboard and builds JSON parameter
 * sets: one per dotted hashtag and one for the comment. Each set goes to p of an r_2 instance
 * together with a script name and a success and error listener. Every parameter set from a single
 * click shares one UUID and one timestamp.
 */
package app.callbacks3;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.dalrovik.gs2.activities.CommentsActivity;
import com.dalrovik.gs2.activities.Messages;
import com.dalrovik.gs2.activities.UserProfile;
import com.dalrovik.gs2.model.UserModelLatest;

import java.util.UUID;

import org.json.JSONObject;

import app.cache.EventLogger;
import app.cache.ResultMapper;
import app.comments.SingleUserListener;
import app.feed3.SocialAdapter;
import app.feed3.UserAdapter;
import app.feed3.UserListAdapter;
import app.messages.ChatListAdapter;
import com.volokh.danylo.hashtaghelper.HashTagHelper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Shared click listener. type fixes what target and payload must be: 0 CommentsActivity and
 * HashTagHelper, 1 ChatListAdapter and a uid holder, 2 and 3 UserAdapter, 4 SocialAdapter, any other
 * UserListAdapter, each with a UserModelLatest. A mismatched pair fails with ClassCastException on
 * click.
 */
public final class ClickHandler implements View.OnClickListener {

    /**
     * Declared as Object so one class can serve every case; onClick casts it to the class that its
     * type expects.
     */
    public final Object target;
    public final Object payload;

    /**
     * Selects the branch in onClick. Any value other than 0 to 4, including a negative one,
     * reaches the default branch.
     */
    public final int type;

    /**
     * Argument order matters: the second argument is the object that acts, and the third is its
     * data.
     */
    public ClickHandler(int type, Object obj, Object obj2) {
        this.type = type;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch(this.type){
            case 0: {
                CommentsActivity activity = (CommentsActivity) target;
                HashTagHelper hashTagHelper = (HashTagHelper) payload;
                int INITIAL_PAGE = CommentsActivity.INITIAL_PAGE;
                // Fails at once when the activity is null, before any view is touched.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                try {
                    // Only an exactly empty string is refused, so input made only of spaces is
                    // accepted and sent as the comment.
                    if (Intrinsics.areEqual(activity.getBinding().commentInput.getText().toString(), "")) {
                        Toast.makeText(activity, "please enter comment ", Toast.LENGTH_SHORT).show();
                    } else {
                        // 0 is View.VISIBLE. Nothing in this method hides the bar again, on either
                        // success or failure.
                        activity.getBinding().progressBar.setVisibility(0);
                        Intrinsics.checkNotNull(view);
                        // Looks the service up by its string name and treats a result of the wrong
                        // type as null, so hiding the keyboard is skipped rather than throwing.
                        Object systemService = activity.getSystemService("input_method");
                        if (!(systemService instanceof InputMethodManager)) {
                            systemService = null;
                        }
                        InputMethodManager inputMethodManager = (InputMethodManager) systemService;
                        if (inputMethodManager != null) {
                            // The clicked view's window token identifies the window; flag 0 asks
                            // for no special hide behaviour.
                            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }
                        // Made once per click and passed to every hashtag listener and to the
                        // comment parameters, so all calls from this click carry the same UUID and
                        // time.
                        UUID randomUUID = UUID.randomUUID();
                        long currentTimeMillis = System.currentTimeMillis();
                        for (Object item : hashTagHelper.getAllHashTags()) {
                            String str = (String) item;
                            // Only tags that contain a dot get a lookup. For example, the tags a.b
                            // and cd give one checkSingleUser.php call, for a.b, using
                            // SingleUserListener mode 3 and CommentErrorListener mode 0.
                            if (str.contains(".")) {
                                com.google.android.gms.common.internal.r_2 volleyHandler = new com.google.android.gms.common.internal.r_2(activity);
                                JSONObject params = new JSONObject();
                                params.put("username", str);
                                params.put("uid", activity.currentUser.getUid());
                                volleyHandler.p("checkSingleUser.php", params, new SingleUserListener(activity, str, randomUUID, currentTimeMillis, 3), new CommentErrorListener(activity, 0));
                            }
                        }
                        com.google.android.gms.common.internal.r_2 volleyHandler2 = new com.google.android.gms.common.internal.r_2(activity);
                        JSONObject params = new JSONObject();
                        params.put("postId", activity.postId);
                        params.put("uid", activity.currentUser.getUid());
                        params.put("pub", activity.uid);
                        params.put("date", currentTimeMillis);
                        // The input text is read again here, at send time, rather than reusing the
                        // earlier emptiness check.
                        params.put("comment", activity.getBinding().commentInput.getText().toString());
                        params.put("commentId", randomUUID);
                        // EventLogger receives the same timestamp and UUID that went into date and
                        // commentId, which lets it refer to this comment; ResultMapper mode 26
                        // takes the error path.
                        volleyHandler2.p("postComment.php", params, new EventLogger(activity, currentTimeMillis, randomUUID), new ResultMapper(26));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 1: {
                ChatListAdapter chatListAdapter = (ChatListAdapter) target;
                Ref.ObjectRef uid = (Ref.ObjectRef) payload;
                Intrinsics.checkNotNullParameter(chatListAdapter, "this$0");
                Intrinsics.checkNotNullParameter(uid, "$uid");
                // The adapter's context field is cast to Context, so it must hold one.
                Intent intent = new Intent((Context) chatListAdapter.context, Messages.class);
                // uid.element is cast to String, so a non-string value throws here.
                intent.putExtra("uid", (String) uid.element);
                ((Context) chatListAdapter.context).startActivity(intent);
                break;
            }
            // Cases 2 and 3 run the same steps: each opens UserProfile with the model's uid taken
            // from a UserAdapter.
            case 2: {
                UserAdapter userAdapter = (UserAdapter) target;
                UserModelLatest model = (UserModelLatest) payload;
                Intrinsics.checkNotNullParameter(userAdapter, "this$0");
                Intrinsics.checkNotNullParameter(model, "$model");
                Intent intent2 = new Intent(userAdapter.context, UserProfile.class);
                intent2.putExtra("uid", model.getUid());
                userAdapter.context.startActivity(intent2);
                break;
            }
            case 3: {
                UserAdapter userAdapter = (UserAdapter) target;
                UserModelLatest model = (UserModelLatest) payload;
                Intrinsics.checkNotNullParameter(userAdapter, "this$0");
                Intrinsics.checkNotNullParameter(model, "$model");
                Intent intent2 = new Intent(userAdapter.context, UserProfile.class);
                intent2.putExtra("uid", model.getUid());
                userAdapter.context.startActivity(intent2);
                break;
            }
            // Same profile launch as cases 2 and 3, but from a SocialAdapter's context.
            case 4: {
                SocialAdapter socialAdapter = (SocialAdapter) target;
                UserModelLatest model = (UserModelLatest) payload;
                Intrinsics.checkNotNullParameter(socialAdapter, "this$0");
                Intrinsics.checkNotNullParameter(model, "$model");
                Intent intent2 = new Intent(socialAdapter.context, UserProfile.class);
                intent2.putExtra("uid", model.getUid());
                socialAdapter.context.startActivity(intent2);
                break;
            }
            // Every unmatched type opens the profile through a UserListAdapter's context.
            default: {
                UserListAdapter userListAdapter = (UserListAdapter) target;
                UserModelLatest model = (UserModelLatest) payload;
                Intrinsics.checkNotNullParameter(userListAdapter, "this$0");
                Intrinsics.checkNotNullParameter(model, "$model");
                Intent intent2 = new Intent(userListAdapter.context, UserProfile.class);
                intent2.putExtra("uid", model.getUid());
                userListAdapter.context.startActivity(intent2);
                break;
            }
        }
    }
}

/*
 * Volley success listener for a like or unlike request on a comment. The JSON reply is wrapped in
 * a status object, and its message is parsed as the new like count and shown as a "Loves" label.
 * The row's ProgressBar is then hidden. On success, mode 0 shows the liked avatar state, records
 * the comment id locally and may start a notification to the comment's author; other modes show
 * the unliked state.
 */
package app.feed3;

import app.store.NotificationCallback;
import app.callbacks.ErrorListener;
import app.media.MediaManager;
import app.layout.FormBinding;
import com.android.volley.Response;
import com.google.firebase.auth.FirebaseUser;
import app.media.UsersDatabaseHelper;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrovik.gs2.R;
import com.dalrovik.gs2.model.CommentModel;
import com.dalrovik.gs2.model.status;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LikeCallback implements Response.Listener {
    /**
     * 0 handles the reply to a like and any other value handles the reply to an unlike; adapter
     * supplies the Context and signed-in user used below.
     */
    public final int mode;
    public final CommentHolder holder;
    public final CommentAdapter adapter;
    public final CommentModel model;

    public LikeCallback(CommentHolder holder, CommentAdapter adapter, final CommentModel model, int mode) {
        this.mode=mode;
        this.holder=holder;
        this.adapter=adapter;
        this.model=model;

    }

    @Override
    public void onResponse(Object response) {

        JSONObject res;


        switch (this.mode) {
            case 0:

                CommentHolder holder = this.holder;
                final CommentModel model = this.model;

                JSONObject res2;
                res2 = (JSONObject) response;
                // A missing data key gives null and a missing message gives an empty string. A
                // missing status defaults to false, which takes the failure branch.
                JSONArray post = res2.optJSONArray("data");

                String message = res2.optString("message");
                boolean results = res2.optBoolean("status", false);

                final status status_ = new status(results, message, post);
                boolean status = status_.getStatus();
                final FormBinding binding = holder.binding;

                // In both branches the message must be a plain integer: "12" becomes
                // formatCount(12) plus " Loves", while an empty or non-numeric message throws
                // NumberFormatException out of this listener.
                if (status) {


                    ((ProgressBar) binding.optionThree).setVisibility(View.GONE);
                    ((CircleImageView) binding.avatar).setTag("like");
                    ((CircleImageView) binding.avatar).setImageResource(R.drawable.ic_like);

                    ((TextView) binding.optionOne).setText(MediaManager.formatCount(Integer.parseInt(status_.getMessage())) + " Loves");

                    // The comment id is saved, and the notification below attempted, only when the
                    // id is not yet in like_posts. Repeated likes of one comment therefore update
                    // the view but notify at most once.
                    if (!new UsersDatabaseHelper(this.adapter.context).hasPostId(model.getCommentId(), "like_posts")) {

                        new UsersDatabaseHelper(this.adapter.context).saveUserPost("like_posts", model.getCommentId());
                        // Objects.equals tolerates a null publisher id; liking a comment whose
                        // publisher is the signed-in user sends nothing.
                        if (!Objects.equals(model.getPub(), this.adapter.currentUser.getUid())) {

                            try {

                                Context context = this.adapter.context;
                                com.google.android.gms.common.internal.r_2 requestQueue = new com.google.android.gms.common.internal.r_2(context);
                                String time = String.valueOf(System.currentTimeMillis());
                                JSONObject data = new JSONObject();
                                data.put("uid", this.adapter.currentUser.getUid());
                                data.put("userId", model.getUid());
                                // The time captured above is passed to NotificationCallback along
                                // with mode 2 and the "commentLike" type. Exceptions from building
                                // the JSON or the call are printed and leave the saved id in
                                // place.
                                requestQueue.p("checkuser.php", data,
                                        new NotificationCallback(2, "commentLike", this.adapter, model, time),
                                        new ErrorListener(25));

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }



                } else{
                    ((TextView) binding.optionOne).setText(MediaManager.formatCount(Integer.parseInt(status_.getMessage())) + " Loves");
                    ((ProgressBar) binding.optionThree).setVisibility(View.GONE);

                }

                return;


            // Any mode other than 0 mirrors the like branch with the "NotLike" tag and unlike icon
            // and writes to the same like_posts store, but sends no notification.
            default:

                CommentHolder holder2 = this.holder;
                final CommentModel model2 = this.model;


                res = (JSONObject) response;
                JSONArray post2 = res.optJSONArray("data");


                String message2 = res.optString("message");
                boolean results2 = res.optBoolean("status", false);

                final status status_2 = new status(results2, message2, post2);

                boolean status2 = status_2.getStatus();
                final FormBinding binding2 = holder2.binding;


                if (status2) {

                    ((ProgressBar) binding2.optionThree).setVisibility(View.GONE);

                    ((CircleImageView) binding2.avatar).setTag("NotLike");
                    ((CircleImageView) binding2.avatar).setImageResource(R.drawable.ic_unlike);

                    ((TextView) binding2.optionOne).setText(MediaManager.formatCount(Integer.parseInt(status_2.getMessage())) + " Loves");


                    if (!new UsersDatabaseHelper(this.adapter.context).hasPostId(model2.getCommentId(), "like_posts")){

                        new UsersDatabaseHelper(this.adapter.context).saveUserPost("like_posts",model2.getCommentId());
                        if (!Objects.equals(model2.getPub(), this.adapter.currentUser.getUid())) {


                        }

                    }

                }else {
                    ((TextView) binding2.optionOne).setText(MediaManager.formatCount(Integer.parseInt(status_2.getMessage())) + " Loves");
                    ((ProgressBar) binding2.optionThree).setVisibility(View.GONE);

                }

        }


    }
}

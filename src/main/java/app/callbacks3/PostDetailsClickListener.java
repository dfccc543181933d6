/*
 * Click handler for the post-details screen, where kind picks the action. It can close the screen,
 * hide the keyboard and post a comment, open the publisher's profile, or open the likers list for
 * the post. The default kind toggles the love button. It updates the button's tag, icon and text
 * at once, then sends a "like" or "dislike" request for the current user and post.
 */
package app.callbacks3;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dalrovik.gs2.activities.LikersActivity;
import com.dalrovik.gs2.activities.PostDetailsActivity;
import com.dalrovik.gs2.activities.UserProfile;

import org.json.JSONObject;

import app.callbacks.ErrorListener;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.FirebaseUser;

public final class PostDetailsClickListener implements View.OnClickListener {
	/**
	 * 0 closes, 1 posts a comment, 2 to 4 open the profile of activity.pub, 5 opens the likers
	 * list, and any other value toggles the love state.
	 */
	public final int kind;
	public final PostDetailsActivity activity;

	public PostDetailsClickListener(PostDetailsActivity postDetailsActivity, int i) {
		this.kind = i;
		this.activity = postDetailsActivity;
	}

	@Override
	public final void onClick(View view) {
		switch (this.kind) {
			case 0:
				activity.finish();
				break;
			case 1: {
				// A null view throws here, before the keyboard is hidden or the comment is posted.
				Intrinsics.checkNotNull(view);
				try {
					// If hiding the keyboard fails, the error is only printed and the comment is
					// still posted.
					Object systemService = activity.getSystemService("input_method");
					InputMethodManager manager;
					if (systemService instanceof InputMethodManager) {
						manager = (InputMethodManager) systemService;
					} else {
						manager = null;
					}
					if (manager != null) {
						manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				activity.postComment();
				break;
			}
			case 2:
				activity.startActivity(new Intent(activity, UserProfile.class).putExtra("uid", activity.pub));
				break;
			case 3:
				activity.startActivity(new Intent(activity, UserProfile.class).putExtra("uid", activity.pub));
				break;
			case 4:
				activity.startActivity(new Intent(activity, UserProfile.class).putExtra("uid", activity.pub));
				break;
			case 5: {
				Intent intent = new Intent(activity, LikersActivity.class);
				intent.putExtra("postId", activity.postId);
				activity.startActivity(intent);
				break;
			}
			default: {
				// Toggles the love state locally and reports it to the server
				boolean notLiked;
				try {
					// Only the tag "NotLike" counts as not loved. Any other tag, including none,
					// is treated as loved, so a click sends a dislike.
					notLiked = Intrinsics.areEqual(activity.getBinding().loveButton.getTag(), "NotLike");
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
				FirebaseUser currentUser = activity.currentUser;
				try {
					// The button changes before the request is sent and is not restored here if
					// the request fails. PostActionCallback gets kind 1 for a like and 2 for a
					// dislike.
					if (notLiked) {
						activity.getBinding().loveButton.setTag("like");
						activity.getBinding().loveButton.setCompoundDrawablesWithIntrinsicBounds(2131231018, 0, 0, 0);
						activity.getBinding().loveButton.setText("Loved");
						com.google.android.gms.common.internal.r_2 request = new com.google.android.gms.common.internal.r_2(activity);
						JSONObject body = new JSONObject();
						body.put("uid", currentUser.getUid());
						body.put("postId", activity.postId);
						body.put("type", "like");
						// The body sent with "postlike.php" holds the user id, post id and the
						// action type.
						request.p("postlike.php", body, new PostActionCallback(activity, 1), new ErrorListener(3));
						return;
					}
					activity.getBinding().loveButton.setTag("NotLike");
					activity.getBinding().loveButton.setCompoundDrawablesWithIntrinsicBounds(2131231017, 0, 0, 0);
					activity.getBinding().loveButton.setText("Love");
					com.google.android.gms.common.internal.r_2 request = new com.google.android.gms.common.internal.r_2(activity);
					JSONObject body = new JSONObject();
					body.put("uid", currentUser.getUid());
					body.put("postId", activity.postId);
					body.put("type", "dislike");
					request.p("postlike.php", body, new PostActionCallback(activity, 2), new ErrorListener(4));
					return;
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		}
	}
}

package clicks;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.common.internal.r_2;
import com.google.firebase.auth.FirebaseAuth;

import org.json.JSONException;
import org.json.JSONObject;

import app.cache.LogCallback;
import app.callbacks.MultiCallback;
import app.ui.UserListFragment;

/**
 * kind picks the click: 7, 8 and 9 are the back buttons of the comments, followers and likers
 * screens; 10 is the notifications tab's action icon, which clears the signed-in user's
 * notifications.
 */
public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 10: {
                UserListFragment fragment = (UserListFragment) this.target;
                JSONObject body = new JSONObject();
                try {
                    body.put("uid", FirebaseAuth.getInstance().getCurrentUser().getUid());
                } catch (JSONException e) {
                }
                // The reply shows "No Notifications Found" once the server has cleared them.
                new r_2(fragment.context).p("deleteNotifications.php", body, new MultiCallback(fragment, 14), new LogCallback(1));
                return;
            }
            default:
                ((Activity) this.target).finish();
                return;
        }
    }
}

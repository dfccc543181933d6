/*
 * Applies a follow.php reply (which 0) or an unfollow.php reply (which 1) to a user row. The
 * JSONObject reply is read into a status; only when its status flag is true does it update the
 * list item's following value and restyle the row's follow TextView, whose tag ActionClickListener
 * reads to choose the next request. A false or missing status leaves both row and model unchanged.
 */
package app.feed3;

import app.bindings.ItemBindings;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.dalrovik.gs2.R;
import com.dalrovik.gs2.model.UserModelLatest;
import com.dalrovik.gs2.model.status;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;
import com.android.volley.Response;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

public final class FollowCallback2 implements Response.Listener {
    public final int which;
    public final UserAdapter adapter;
    public final int position;
    public final UserViewHolder holder;

    public FollowCallback2(UserAdapter adapter, int position, UserViewHolder holder, int which) {
        this.which = which;
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onResponse(Object data) {
        switch (this.which) {
            case 0:
                UserAdapter userAdapter = this.adapter;
                int position = this.position;
                UserViewHolder holder = this.holder;
                JSONObject response = (JSONObject) data;


                // A reply without a data array fails checkNotNull with a NullPointerException,
                // which is not caught here.
                JSONArray jsonArray = response.optJSONArray("data");
                Intrinsics.checkNotNull(jsonArray);
                // optString yields an empty string for a missing message, so the check below does
                // not fail on that; status defaults to false when absent.
                String message = response.optString("message");
                boolean mStatus = response.optBoolean("status", false);
                Intrinsics.checkNotNull(message);
                status status = new status(mStatus, message, jsonArray);
                if (status.getStatus()) {
                    ((UserModelLatest) userAdapter.list.get(position)).setFollowing(1);
                    ItemBindings binding = holder.binding;
                    ((TextView) binding.second).setTag("like");
                    ((TextView) binding.second).setText("Following");
                    // The button's existing background is tinted and set back, keeping its shape
                    // while switching the colour.
                    Drawable background = ((TextView) binding.second).getBackground();
                    DrawableCompat.setTint(background, ContextCompat.getColor(userAdapter.context, R.color.colorFollowBtn));
                    ((TextView) binding.second).setBackground(background);
                }
                return;
            default:
                UserAdapter userAdapter2 = this.adapter;
                int position2 = this.position;
                UserViewHolder holder2 = this.holder;
                JSONObject response2 = (JSONObject) data;


                JSONArray jsonArray2 = response2.optJSONArray("data");
                Intrinsics.checkNotNull(jsonArray2);
                String message2 = response2.optString("message");
                boolean mStatus2 = response2.optBoolean("status", false);
                Intrinsics.checkNotNull(message2);
                status status2 = new status(mStatus2, message2, jsonArray2);


                if (status2.getStatus()) {
                    ((UserModelLatest) userAdapter2.list.get(position2)).setFollowing(0);
                    ItemBindings binding2 = holder2.binding;
                    ((TextView) binding2.second).setTag("NotLike");
                    ((TextView) binding2.second).setText("Follow");
                    Drawable background2 = ((TextView) binding2.second).getBackground();
                    DrawableCompat.setTint(background2, ContextCompat.getColor(userAdapter2.context, R.color.grayNotFollowBtn));
                    ((TextView) binding2.second).setBackground(background2);
                }
                return;
        }
    }

}

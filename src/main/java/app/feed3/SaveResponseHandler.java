/*
 * Handles two kinds of JSON reply for a feed card. Mode 0 answers an unfollow request and, on
 * success, tags the follow view "NotFollow" so the next tap follows again. Any other mode answers
 * a save request and shows a Snackbar for success or failure. Both read "data", "message" and
 * "status" from the reply, and a missing data array throws NullPointerException.
 */
package app.feed3;

import com.dalrovik.gs2.model.status;

import com.google.android.material.snackbar.Snackbar;
import kotlin.jvm.internal.Intrinsics;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SaveResponseHandler implements Response.Listener {
    public final int mode;
    public final PostViewHolder holder;

    public SaveResponseHandler(PostViewHolder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void onResponse(Object response) {
        int mode = this.mode;
        PostViewHolder holder = this.holder;
        JSONObject jSONObject = (JSONObject) response;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(holder, "$holder");
                JSONArray optJSONArray = jSONObject.optJSONArray("data");
                Intrinsics.checkNotNull(optJSONArray);
                String optString = jSONObject.optString("message");
                boolean optBoolean = jSONObject.optBoolean("status", false);
                Intrinsics.checkNotNull(optString);
                // A false status changes nothing, so the tag keeps the value it had before the
                // unfollow.
                if (new status(optBoolean, optString, optJSONArray).getStatus()) {
                    holder.binding.rootLayout.setTag("NotFollow");
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(holder, "$holder");
                JSONArray optJSONArray2 = jSONObject.optJSONArray("data");
                Intrinsics.checkNotNull(optJSONArray2);
                String optString2 = jSONObject.optString("message");
                boolean optBoolean2 = jSONObject.optBoolean("status", false);
                Intrinsics.checkNotNull(optString2);
                status status = new status(optBoolean2, optString2, optJSONArray2);
                if (status.getStatus()) {
                    // 1500 is a Snackbar duration in milliseconds, one and a half seconds.
                    Snackbar.make(holder.itemView, "Successfully saved", 1500).show();
                    return;
                }
                Snackbar.make(holder.itemView, "Not saved . got Error", 1500).show();
                return;
        }
    }
}

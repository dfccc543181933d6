/*
 * Handles JSON replies for a feed card in three modes. Mode 0 reads whether the publisher is
 * followed and shows or hides the follow view. Mode 1 writes a like count into the caption, and
 * any other mode shows a Snackbar telling whether a report went through. The two-argument
 * constructor fixes mode 2. Each branch reads "data", "message" and "status" from the reply the
 * same way, and a missing data array throws NullPointerException.
 */
package app.feed3;

import android.content.Context;
import android.util.Log;
import android.view.View;

import helpers.JsonParser;
import com.google.android.material.snackbar.Snackbar;
import app.media.MediaManager;
import app.media.UsersDatabaseHelper;

import com.dalrovik.gs2.model.UserModelLatest;
import com.dalrovik.gs2.model.status;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PostResponseHandler implements Response.Listener {
    public final int mode;
    public final PostViewHolder holder;
    public final PostFeedAdapter adapter;

    public PostResponseHandler(int mode, PostViewHolder holder, PostFeedAdapter adapter) {
        this.mode = mode;
        this.holder = holder;
        this.adapter = adapter;
    }

    /**
     * Always builds report mode 2, for callers that pass only the adapter and holder.
     */
    public PostResponseHandler(PostFeedAdapter adapter, PostViewHolder holder) {
        this.mode = 2;
        this.adapter = adapter;
        this.holder = holder;
    }


    @Override
    public final void onResponse(Object response) {
        int mode = this.mode;
        PostViewHolder holder = this.holder;
        PostFeedAdapter adapter = this.adapter;
        JSONObject jSONObject = (JSONObject) response;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                JSONArray optJSONArray = jSONObject.optJSONArray("data");
                Intrinsics.checkNotNull(optJSONArray);
                String optString = jSONObject.optString("message");
                boolean optBoolean = jSONObject.optBoolean("status", false);
                Intrinsics.checkNotNull(optString);
                status status = new status(optBoolean, optString, optJSONArray);
                if (status.getStatus()) {
                    // A true status with an empty data array only logs the message and leaves the
                    // view as it is.
                    if (optJSONArray.length() <= 0) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("status ");
                        sb.append(status.getMessage());
                        Log.i(adapter.tag, sb.toString());
                        return;
                    } else if (((UserModelLatest) JsonParser.parseAt(optJSONArray, 0, new Gson(), UserModelLatest.class)).getFollowing() == 1) {
                        holder.binding.rootLayout.setTag("follow");
                        holder.binding.rootLayout.setVisibility(View.GONE);
                        return;
                    } else {
                        holder.binding.rootLayout.setTag("NotFollow");
                        holder.binding.rootLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                } else {
                    // A false status leaves the follow view untouched.
                    return;
                }
            case 1:
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                JSONArray optJSONArray2 = jSONObject.optJSONArray("data");
                Intrinsics.checkNotNull(optJSONArray2);
                String optString2 = jSONObject.optString("message");
                boolean optBoolean2 = jSONObject.optBoolean("status", false);
                Intrinsics.checkNotNull(optString2);
                status status2 = new status(optBoolean2, optString2, optJSONArray2);
                Context context = adapter.context;
                // Both outcomes parse the message as the count, so a non-numeric message throws
                // NumberFormatException on either path.
                if (status2.getStatus()) {
                    new UsersDatabaseHelper(context);
                    holder.binding.caption.setText(MediaManager.formatCount(Integer.valueOf(Integer.parseInt(status2.getMessage()))));
                    return;
                } else {
                    new UsersDatabaseHelper(context);
                    holder.binding.caption.setText(MediaManager.formatCount(Integer.valueOf(Integer.parseInt(status2.getMessage()))));
                    return;
                }
            default:
                // Any mode other than 0 and 1 runs this report branch.
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                JSONArray optJSONArray3 = jSONObject.optJSONArray("data");
                Intrinsics.checkNotNull(optJSONArray3);
                String optString3 = jSONObject.optString("message");
                boolean optBoolean3 = jSONObject.optBoolean("status", false);
                Intrinsics.checkNotNull(optString3);
                status status3 = new status(optBoolean3, optString3, optJSONArray3);
                if (status3.getStatus()) {
                    Log.i(adapter.tag, "onBindViewHolder: suss");
                    // A positive Snackbar duration is taken as milliseconds, so 1000 shows it for
                    // one second.
                    Snackbar.make(holder.itemView, "Successfully Reported", 1000).show();
                    return;
                }
                Log.i(adapter.tag, "onBindViewHolder: not suss");
                Snackbar.make(holder.itemView, "Not Reported . got Error", 1000).show();
                return;
        }
    }
}

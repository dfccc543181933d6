package app.callbacks;

import com.android.volley.Response;
import com.dalrovik.gs2.model.status;
import com.google.android.material.snackbar.Snackbar;

import org.json.JSONArray;
import org.json.JSONObject;

import app.feed3.PostFeedAdapter;
import app.feed3.PostViewHolder;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reply to deletePost.php from a reel's menu. position is the page the menu was opened on; the
 * post's data index skips the ad pages before it.
 */
public final class DeletePostResponseHandler implements Response.Listener {
    public final int position;
    public final PostViewHolder holder;
    public final PostFeedAdapter adapter;

    public DeletePostResponseHandler(int position, PostViewHolder holder, PostFeedAdapter adapter) {
        this.position = position;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        JSONArray data = response.optJSONArray("data");
        Intrinsics.checkNotNull(data);
        String message = response.optString("message");
        Intrinsics.checkNotNull(message);
        if (new status(response.optBoolean("status", false), message, data).getStatus()) {
            adapter.dataList.remove(position - position / 8);
            // the ad pages move with the posts, so every page after this one changes
            adapter.notifyDataSetChanged();
            Snackbar.make(holder.itemView, "Successfully Deleted", 1000).show();
        } else {
            Snackbar.make(holder.itemView, "oops not deleted its an orror", 1000).show();
        }
    }
}

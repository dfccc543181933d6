/*
 * Handles the server reply to a post deletion. It parses the JSON into a status object. On success
 * it refreshes the adapter, shows a confirmation snackbar and removes the entry at index from
 * adapter.items. On failure it only shows an error snackbar.
 */
package app.feed3;

import com.dalrovik.gs2.model.ModelPostLatest;
import com.dalrovik.gs2.model.status;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import com.android.volley.Response;
import com.google.android.material.snackbar.Snackbar;

public final class DeleteResponseCallback implements Response.Listener {
    public final PostAdapter adapter;
    public final int position;
    public final PostViewHolder2 holder;
    /**
     * Index into adapter.items of the post that is removed on a successful reply.
     */
    public final int index;

    public DeleteResponseCallback(PostAdapter postAdapter, int position, PostViewHolder2 postViewHolder, int index) {
        this.adapter = postAdapter;
        this.position = position;
        this.holder = postViewHolder;
        this.index = index;
    }
    @Override
    public void onResponse(Object result){
        JSONObject response = (JSONObject) result;
        PostAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        final PostViewHolder2 holder = this.holder;
        Intrinsics.checkNotNullParameter(holder, "$holder");
        // optJSONArray returns null when "data" is missing or is not an array, so the next check
        // throws before the status is read.
        JSONArray jsArr = response.optJSONArray("data");
        Intrinsics.checkNotNull(jsArr);
        String responseMessage = response.optString("message");
        Intrinsics.checkNotNull(responseMessage);
        // optBoolean defaults to false, so a reply without a boolean "status" counts as a failed
        // delete.
        status req_Status = new status(response.optBoolean("status", false), responseMessage, jsArr);
        if (req_Status.getStatus()) {
            // The rows after the deleted post shift, ad and user-list rows included.
            adapter.notifyDataSetChanged();
            Snackbar.make(holder.binding.icon, "Successfully Deleted", 1000).show();
            
            ModelPostLatest postList = (ModelPostLatest) adapter.items.remove(index);
        } else {
            Snackbar.make(holder.binding.icon, "oops not deleted its an orror", 1000).show();
        }
    }
}

/*
 * Volley listener for JSON replies of the form {status, message, data}: each reply is wrapped in a
 * status to read its success flag, then kind picks the handling. receiver and argument are cast by
 * kind, so the caller must pass the matching types; any kind other than 28 takes the user-list
 * path.
 */
package app.cache;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import com.dalrovik.gs2.model.UserModelLatest;
import com.dalrovik.gs2.model.status;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.feed3.PostViewHolder2;
import app.feed3.UserAdapter;
import app.feed3.UserListViewHolder;
import helpers.JsonParser;

/**
 * kind 28 takes the reply of an edited post in the feed: a bar on the post and, on success, the
 * edit dialog closes. kind 29 takes the suggested users and shows them in the feed's user row.
 */
public final class ContextualCallback implements Response.Listener {
    public final int kind;
    /**
     * Kind 28: the post's PostViewHolder2; other kinds: the ArrayList the users are appended to.
     */
    public final Object receiver;
    /**
     * Kind 28: the edit Dialog; other kinds: the UserListViewHolder whose list gets the adapter.
     */
    public final Object argument;

    public ContextualCallback(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        JSONArray data = response.optJSONArray("data");
        // A missing status field counts as not saved.
        boolean saved = new status(response.optBoolean("status", false), response.optString("message"), data).getStatus();
        switch (this.kind) {
            case 28: {
                PostViewHolder2 holder = (PostViewHolder2) this.receiver;
                if (saved) {
                    Snackbar.make(holder.binding.icon, "Post successfully saved", 1500).show();
                    ((Dialog) this.argument).dismiss();
                } else {
                    // On failure the dialog stays open.
                    Snackbar.make(holder.binding.icon, "Not saved . got Error", 1500).show();
                }
                return;
            }
            default: {
                ArrayList users = (ArrayList) this.receiver;
                UserListViewHolder holder = (UserListViewHolder) this.argument;
                // The adapter is set whatever the outcome, so a failed reply still shows the users
                // already in the list.
                if (saved) {
                    for (int i = 0; i < data.length(); i++) {
                        users.add((UserModelLatest) JsonParser.parseAt(data, i, new Gson(), UserModelLatest.class));
                    }
                }
                ((RecyclerView) holder.binding.recyclerView).setAdapter(new UserAdapter(0, holder.context, users));
                return;
            }
        }
    }
}

/*
 * Volley error listener for a follow-related request: it logs the error under the adapter's tag
 * and hands the same model, holder and type back to adapter.handleFollow. Both switch branches do
 * the same thing, so the mode value does not change the outcome.
 */
package app.feed3;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.dalrovik.gs2.model.UserModelLatest;

public final class DatabaseErrorListener implements Response.ErrorListener {
    public final int mode;
    public final UserListAdapter adapter;
    public final UserModelLatest model;
    public final ItemViewHolder holder;
    public final String type;

    public DatabaseErrorListener(UserListAdapter adapter, UserModelLatest model, ItemViewHolder holder, String type, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.model = model;
        this.holder = holder;
        this.type = type;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        switch (mode) {
            case 0: {
                Log.i(adapter.tag, "createDatabase error : " + error);
                adapter.handleFollow(model, holder, type);
                break;
            }
            default: {
                Log.i(adapter.tag, "createDatabase error : " + error);
                adapter.handleFollow(model, holder, type);
            }
        }
    }
}

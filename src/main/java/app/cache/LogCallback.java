package app.cache;

import android.util.Log;

import app.ui.UserListFragment;

import com.dalrovik.gs2.model.status;

import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import com.android.volley.Response;

/**
 * kind selects the log text in onError. In onResponse, kinds 1 and 2 do nothing and kind 3 only
 * logs.
 */
public final class LogCallback implements media.common.ListenerEvent, Response.ErrorListener, Response.Listener {
    public final int kind;
    public LogCallback(final int kind) {
        this.kind = kind;
    }
    public LogCallback(final CacheKey cacheKey, final int kind) {
        this.kind = kind;
    }
    @Override
    public final void onErrorResponse(final VolleyError error) {
        switch(kind) {
            // Any kind other than 0 and 4 logs the delete-notification message.
            default:{
                final int index = UserListFragment.DEFAULT_INDEX;
                Log.i("TAG", "volley error in delete notification : " + error.getMessage());
                return;
            }
            case 0: {
                Log.i("TAG", "loadUsers: " + error.getMessage());
                return;
            }
            case 4: {
                Log.i("TAG", "message error: " + error.getMessage());
                return;
            }
        }

    }
    @Override
    public final void onResponse(final Object o) {
        final JSONObject jsonObject = (JSONObject) o;
        switch(kind){
            // All other kinds require a "data" array, otherwise checkNotNull throws. The status
            // result is computed and then discarded.
            default: {
                final JSONArray optJSONArray = jsonObject.optJSONArray("data");
                Intrinsics.checkNotNull(optJSONArray);
                final String optString = jsonObject.optString("message");
                final boolean optBoolean = jsonObject.optBoolean("status", false);
                Intrinsics.checkNotNull(optString);
                new status(optBoolean, optString, optJSONArray).getStatus();
                return;
            }
            case 3: {
                Log.i("TAG", "notification sent : " + jsonObject);
                return;
            }
            case 1: case 2: {
            }
        }
    }
    @Override
    public final void invoke(final Object o) {
        switch(kind){
            case 0 -> ((AnalyticsCallback)o).getClass();
            case 1 -> ((AnalyticsCallback)o).getClass();
            case 2 -> ((AnalyticsCallback)o).getClass();
            case 3 -> ((AnalyticsCallback)o).getClass();
            case 4 -> ((AnalyticsCallback)o).getClass();
            default -> ((AnalyticsCallback)o).getClass();
        }
    }
}

/*
 * Serves as both the Volley error listener and the success listener for a SocialAdapter, and only
 * logs under the adapter's session value. An error is logged as "createDatabase error" with the
 * VolleyError. A success response is read into a status object made of a status flag, a message
 * and a data array, and its message is logged after "notification: ".
 */
package app.feed3;

import android.util.Log;

import com.dalrovik.gs2.model.status;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ApiResponseCallback implements Response.ErrorListener, Response.Listener {
    public final SocialAdapter owner;
    public final int kind;

    public ApiResponseCallback(SocialAdapter socialAdapter, int i) {
        this.kind = i;
        this.owner = socialAdapter;
    }

    @Override
    public final void onErrorResponse(VolleyError errorInfo) {
        int type = this.kind;
        SocialAdapter adapter = this.owner;
        // kind picks the branch, but every branch logs the same text, so any kind gives the same
        // result.
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Log.i((String) adapter.session, "createDatabase error : " + errorInfo);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Log.i((String) adapter.session, "createDatabase error : " + errorInfo);
                return;
            default:
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Log.i((String) adapter.session, "createDatabase error : " + errorInfo);
                return;
        }
    }

    @Override
    public final void onResponse(Object json) {
        // The raw Listener passes an Object, and anything other than a JSONObject throws
        // ClassCastException here.
        JSONObject response = (JSONObject) json;
        SocialAdapter adapter = this.owner;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        JSONArray dataArray = response.optJSONArray("data");
        // optJSONArray returns null when "data" is missing or is not an array, so such a response
        // throws NullPointerException here and nothing is logged.
        Intrinsics.checkNotNull(dataArray);
        String message = response.optString("message");
        // A missing or non-boolean "status" reads as false.
        boolean success = response.optBoolean("status", false);
        Intrinsics.checkNotNull(message);
        status statusObj = new status(success, message, dataArray);
        Log.i(
                (String) adapter.session, statusObj.getStatus()
                        ? "notification: ".concat(statusObj.getMessage())
                        : "notification: ".concat(statusObj.getMessage())
        );
    }
}

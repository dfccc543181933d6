/*
 * Serves as both the success and the error listener for Volley requests made for a
 * PostFeedAdapter, with the int kind choosing what each callback does. Errors are only logged
 * under the adapter's tag, either through JsonParser.buildErrorMessage with a volley error prefix
 * or as a createDatabase error line built from the error itself. Successful JSON replies are read
 * into a status. Kinds 7 and 11 show a long Toast with the block or unblock outcome, and every
 * other kind writes a log line only when the status is true. Neither callback changes the
 * adapter's data.
 */
package app.feed3;

import android.util.Log;
import android.widget.Toast;

import com.dalrovik.gs2.model.status;

import helpers.JsonParser;
import kotlin.jvm.internal.Intrinsics;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StatusResponseHandler implements Response.ErrorListener, Response.Listener {
    /**
     * One value drives both callbacks, so the branch numbers in the two switches must be read
     * together. For example, kind 7 logs errors through the default createDatabase branch but
     * handles success through its own block branch.
     */
    public final int kind;
    public final PostFeedAdapter adapter;

    /**
     * Here kind comes second, after the adapter. The adapter is stored without a null check; that
     * check happens later, inside each branch.
     */
    public StatusResponseHandler(PostFeedAdapter postFeedAdapter, int i) {
        this.kind = i;
        this.adapter = postFeedAdapter;
    }

    /**
     * Error kinds split into two log formats. Kinds 0, 1, 6, 8, 9, 10, 12, 13, 16 and 17 use
     * JsonParser.buildErrorMessage. Kinds 2, 3, 4, 5, 15 and every unlisted kind, including 7, 11
     * and 14, use the createDatabase format.
     */
    @Override
    public final void onErrorResponse(VolleyError errorInfo) {
        switch (this.kind) {
            case 0:
                PostFeedAdapter postFeedAdapter = this.adapter;
                // Throws if the adapter is null, so nothing is logged in that case.
                Intrinsics.checkNotNullParameter(postFeedAdapter, "this$0");
                // The builder is seeded with the volley error prefix and passed to JsonParser
                // along with the error, and the String it returns is what gets logged.
                String message = JsonParser.buildErrorMessage(errorInfo, new StringBuilder("volley error : "));
                Log.i(postFeedAdapter.tag, message);
                return;
            case 1:
                PostFeedAdapter postFeedAdapter2 = this.adapter;
                Intrinsics.checkNotNullParameter(postFeedAdapter2, "this$0");
                String message2 = JsonParser.buildErrorMessage(errorInfo, new StringBuilder("volley error : "));
                Log.i(postFeedAdapter2.tag, message2);
                return;
            case 2:
                PostFeedAdapter postFeedAdapter3 = this.adapter;
                Intrinsics.checkNotNullParameter(postFeedAdapter3, "this$0");
                // Appends the error object itself, so the logged text is whatever its toString
                // gives, or null for a null error.
                StringBuilder stringBuilder3 = new StringBuilder();
                stringBuilder3.append("createDatabase error : ");
                stringBuilder3.append(errorInfo);
                Log.i(postFeedAdapter3.tag, stringBuilder3.toString());
                return;
            case 3:
                PostFeedAdapter postFeedAdapter4 = this.adapter;
                Intrinsics.checkNotNullParameter(postFeedAdapter4, "this$0");
                StringBuilder stringBuilder4 = new StringBuilder();
                stringBuilder4.append("createDatabase error : ");
                stringBuilder4.append(errorInfo);
                Log.i(postFeedAdapter4.tag, stringBuilder4.toString());
                return;
            case 4:
                PostFeedAdapter postFeedAdapter5 = this.adapter;
                Intrinsics.checkNotNullParameter(postFeedAdapter5, "this$0");
                StringBuilder stringBuilder5 = new StringBuilder();
                stringBuilder5.append("createDatabase error : ");
                stringBuilder5.append(errorInfo);
                Log.i(postFeedAdapter5.tag, stringBuilder5.toString());
                return;
            case 5:
                PostFeedAdapter postFeedAdapter6 = this.adapter;
                Intrinsics.checkNotNullParameter(postFeedAdapter6, "this$0");
                StringBuilder stringBuilder6 = new StringBuilder();
                stringBuilder6.append("createDatabase error : ");
                stringBuilder6.append(errorInfo);
                Log.i(postFeedAdapter6.tag, stringBuilder6.toString());
                return;
            case 6:
                PostFeedAdapter postFeedAdapter7 = this.adapter;
                Intrinsics.checkNotNullParameter(postFeedAdapter7, "this$0");
                String message7 = JsonParser.buildErrorMessage(errorInfo, new StringBuilder("volley error : "));
                Log.i(postFeedAdapter7.tag, message7);
                return;
            case 8:
                PostFeedAdapter postFeedAdapter8 = this.adapter;
                Intrinsics.checkNotNullParameter(postFeedAdapter8, "this$0");
                String message8 = JsonParser.buildErrorMessage(errorInfo, new StringBuilder("volley error : "));
                Log.i(postFeedAdapter8.tag, message8);
                return;
            case 9:
                PostFeedAdapter postFeedAdapter9 = this.adapter;
                Intrinsics.checkNotNullParameter(postFeedAdapter9, "this$0");
                String message9 = JsonParser.buildErrorMessage(errorInfo, new StringBuilder("volley error : "));
                Log.i(postFeedAdapter9.tag, message9);
                return;
            case 10:
                PostFeedAdapter postFeedAdapter10 = this.adapter;
                Intrinsics.checkNotNullParameter(postFeedAdapter10, "this$0");
                String message10 = JsonParser.buildErrorMessage(errorInfo, new StringBuilder("volley error : "));
                Log.i(postFeedAdapter10.tag, message10);
                return;
            case 12:
                PostFeedAdapter postFeedAdapter11 = this.adapter;
                Intrinsics.checkNotNullParameter(postFeedAdapter11, "this$0");
                String message11 = JsonParser.buildErrorMessage(errorInfo, new StringBuilder("volley error : "));
                Log.i(postFeedAdapter11.tag, message11);
                return;
            case 13:
                PostFeedAdapter postFeedAdapter12 = this.adapter;
                Intrinsics.checkNotNullParameter(postFeedAdapter12, "this$0");
                String message12 = JsonParser.buildErrorMessage(errorInfo, new StringBuilder("volley error : "));
                Log.i(postFeedAdapter12.tag, message12);
                return;
            case 15:
                PostFeedAdapter postFeedAdapter13 = this.adapter;
                Intrinsics.checkNotNullParameter(postFeedAdapter13, "this$0");
                StringBuilder stringBuilder13 = new StringBuilder();
                stringBuilder13.append("createDatabase error : ");
                stringBuilder13.append(errorInfo);
                Log.i(postFeedAdapter13.tag, stringBuilder13.toString());
                return;
            case 16:
                PostFeedAdapter postFeedAdapter14 = this.adapter;
                Intrinsics.checkNotNullParameter(postFeedAdapter14, "this$0");
                String message14 = JsonParser.buildErrorMessage(errorInfo, new StringBuilder("volley error : "));
                Log.i(postFeedAdapter14.tag, message14);
                return;
            case 17:
                PostFeedAdapter postFeedAdapter15 = this.adapter;
                Intrinsics.checkNotNullParameter(postFeedAdapter15, "this$0");
                String message15 = JsonParser.buildErrorMessage(errorInfo, new StringBuilder("volley error : "));
                Log.i(postFeedAdapter15.tag, message15);
                return;
            // Catches 7, 11, 14 and any value outside 0 to 17, all logged in the createDatabase
            // format.
            default:
                PostFeedAdapter postFeedAdapter16 = this.adapter;
                Intrinsics.checkNotNullParameter(postFeedAdapter16, "this$0");
                StringBuilder stringBuilder16 = new StringBuilder();
                stringBuilder16.append("createDatabase error : ");
                stringBuilder16.append(errorInfo);
                Log.i(postFeedAdapter16.tag, stringBuilder16.toString());
        }
    }

    @Override
    public final void onResponse(Object obj) {
        // The listener expects the JSONObject that a JSON object request delivers; any other
        // response type makes this cast throw ClassCastException.
        JSONObject jSONObject = (JSONObject) obj;
        PostFeedAdapter postFeedAdapter;
        // Only 7 and 11 have their own success branches; every other kind, including the ones
        // listed in onErrorResponse, lands in default.
        switch (this.kind) {
            case 7:
                postFeedAdapter = this.adapter;
                Intrinsics.checkNotNullParameter(postFeedAdapter, "this$0");
                // optJSONArray gives null when data is missing or is not an array, and the next
                // check then throws, so a reply without a data array never reaches the Toast.
                JSONArray optJSONArray = jSONObject.optJSONArray("data");
                Intrinsics.checkNotNull(optJSONArray);
                String optString = jSONObject.optString("message");
                // A missing status reads as false, which leads to the not-successful Toast.
                boolean optBoolean = jSONObject.optBoolean("status", false);
                Intrinsics.checkNotNull(optString);
                status status = new status(optBoolean, optString, optJSONArray);
                if (status.getStatus()) {
                    // The duration argument 1 is Toast.LENGTH_LONG.
                    Toast.makeText(postFeedAdapter.context, "user Blocked Successful", 1).show();
                    return;
                } else {
                    Toast.makeText(postFeedAdapter.context, "user Blocked Not Successful", 1).show();
                    return;
                }
            case 11:
                postFeedAdapter = this.adapter;
                Intrinsics.checkNotNullParameter(postFeedAdapter, "this$0");
                JSONArray optJSONArray2 = jSONObject.optJSONArray("data");
                Intrinsics.checkNotNull(optJSONArray2);
                String optString2 = jSONObject.optString("message");
                boolean optBoolean2 = jSONObject.optBoolean("status", false);
                Intrinsics.checkNotNull(optString2);
                status status2 = new status(optBoolean2, optString2, optJSONArray2);
                // Same parsing and the same null rules as kind 7, with an unblock message on
                // success.
                if (status2.getStatus()) {
                    Toast.makeText(postFeedAdapter.context, "user UnBlocked Successful", 1).show();
                    return;
                } else {
                    Toast.makeText(postFeedAdapter.context, "user Blocked Not Successful", 1).show();
                    return;
                }
            default:
                postFeedAdapter = this.adapter;
                Intrinsics.checkNotNullParameter(postFeedAdapter, "this$0");
                JSONArray optJSONArray3 = jSONObject.optJSONArray("data");
                Intrinsics.checkNotNull(optJSONArray3);
                String optString3 = jSONObject.optString("message");
                boolean optBoolean3 = jSONObject.optBoolean("status", false);
                Intrinsics.checkNotNull(optString3);
                status status3 = new status(optBoolean3, optString3, optJSONArray3);
                // A false status ends the call with no log and no Toast.
                if (status3.getStatus()) {
                    Log.i(postFeedAdapter.tag, "notification: posted");
                }
        }
    }
}

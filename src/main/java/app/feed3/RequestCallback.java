/*
 * Receives replies to network requests made for PostAdapter, with kind telling which request it
 * serves. Errors are only logged under the adapter's tag, with wording that depends on kind. A
 * successful reply is read as a JSON object with data, message and status fields and wrapped in a
 * status model. The outcome is shown as a toast: kind 5 reports a block, and every other kind
 * reports an unblock.
 */
package app.feed3;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.dalrovik.gs2.model.status;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class RequestCallback implements Response.ErrorListener, Response.Listener {
    /**
     * Selects the log wording on error and the toast text on success; the same value drives both
     * methods.
     */
    public final int kind;
    public final PostAdapter adapter;

    public RequestCallback(PostAdapter postAdapter, int i) {
        this.kind = i;
        this.adapter = postAdapter;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        int i = this.kind;
        PostAdapter postAdapter = this.adapter;
        // Kinds 0, 1, 4, 6, 7, 8 and 10 to 13 log a message built by JsonParser.buildErrorMessage
        // after the prefix "volley error : ". Kinds 2, 3, 5, 9 and any other value log
        // "createDatabase error : " followed by the error's string form.
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(postAdapter, "this$0");
                Log.i(postAdapter.tag, helpers.JsonParser.buildErrorMessage(error, new StringBuilder("volley error : ")));
                break;
            case 1:
                Intrinsics.checkNotNullParameter(postAdapter, "this$0");
                Log.i(postAdapter.tag, helpers.JsonParser.buildErrorMessage(error, new StringBuilder("volley error : ")));
                break;
            case 2:
                Intrinsics.checkNotNullParameter(postAdapter, "this$0");
                Log.i(postAdapter.tag, "createDatabase error : " + error);
                break;
            case 3:
                Intrinsics.checkNotNullParameter(postAdapter, "this$0");
                Log.i(postAdapter.tag, "createDatabase error : " + error);
                break;
            case 4:
                Intrinsics.checkNotNullParameter(postAdapter, "this$0");
                Log.i(postAdapter.tag, helpers.JsonParser.buildErrorMessage(error, new StringBuilder("volley error : ")));
                break;
            case 5:
            case 9:
            default:
                Intrinsics.checkNotNullParameter(postAdapter, "this$0");
                Log.i(postAdapter.tag, "createDatabase error : " + error);
                break;
            case 6:
                Intrinsics.checkNotNullParameter(postAdapter, "this$0");
                Log.i(postAdapter.tag, helpers.JsonParser.buildErrorMessage(error, new StringBuilder("volley error : ")));
                break;
            case 7:
                Intrinsics.checkNotNullParameter(postAdapter, "this$0");
                Log.i(postAdapter.tag, helpers.JsonParser.buildErrorMessage(error, new StringBuilder("volley error : ")));
                break;
            case 8:
                Intrinsics.checkNotNullParameter(postAdapter, "this$0");
                Log.i(postAdapter.tag, helpers.JsonParser.buildErrorMessage(error, new StringBuilder("volley error : ")));
                break;
            case 10:
                Intrinsics.checkNotNullParameter(postAdapter, "this$0");
                Log.i(postAdapter.tag, helpers.JsonParser.buildErrorMessage(error, new StringBuilder("volley error : ")));
                break;
            case 11:
                Intrinsics.checkNotNullParameter(postAdapter, "this$0");
                Log.i(postAdapter.tag, helpers.JsonParser.buildErrorMessage(error, new StringBuilder("volley error : ")));
                break;
            case 12:
                Intrinsics.checkNotNullParameter(postAdapter, "this$0");
                Log.i(postAdapter.tag, helpers.JsonParser.buildErrorMessage(error, new StringBuilder("volley error : ")));
                break;
            case 13:
                Intrinsics.checkNotNullParameter(postAdapter, "this$0");
                Log.i(postAdapter.tag, helpers.JsonParser.buildErrorMessage(error, new StringBuilder("volley error : ")));
                break;
        }
    }

    @Override
    public final void onResponse(Object obj) {
        PostAdapter postAdapter = this.adapter;
        // The reply must be a JSONObject, or this cast throws a ClassCastException.
        JSONObject response = (JSONObject) obj;
        switch (this.kind) {
            // Kind 5 reports the result of blocking a user.
            case 5: {
                Intrinsics.checkNotNullParameter(postAdapter, "this$0");
                // optJSONArray returns null when data is absent or not an array, and checkNotNull
                // then throws, so no toast appears for such a reply.
                JSONArray data = response.optJSONArray("data");
                Intrinsics.checkNotNull(data);
                // optString gives an empty string for a missing message and status defaults to
                // false, so a reply without a true status counts as a failure.
                String message = response.optString("message");
                boolean optBoolean = response.optBoolean("status", false);
                Intrinsics.checkNotNull(message);
                // Success is read back from the status model built from the three fields.
                boolean succeeded = new status(optBoolean, message, data).getStatus();
                Context context = postAdapter.context;
                (succeeded ? Toast.makeText(context, "user Blocked Successful", 1)
                        : Toast.makeText(context, "user Blocked Not Successful", 1)).show();
                break;
            }
            // Every kind other than 5 reports the result of unblocking, parsed the same way as the
            // block case.
            default: {
                Intrinsics.checkNotNullParameter(postAdapter, "this$0");
                JSONArray data = response.optJSONArray("data");
                Intrinsics.checkNotNull(data);
                String message = response.optString("message");
                boolean optBoolean = response.optBoolean("status", false);
                Intrinsics.checkNotNull(message);
                boolean succeeded = new status(optBoolean, message, data).getStatus();
                Context context = postAdapter.context;
                (succeeded ? Toast.makeText(context, "user UnBlocked Successful", 1)
                        : Toast.makeText(context, "user UnBlocked Not Successful", 1)).show();
                break;
            }
        }
    }
}

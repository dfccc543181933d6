/*
 * Logs a Volley request failure under the comments activity's log tag, with the message format
 * chosen by an integer fixed at construction.
 */
package app.callbacks3;

import android.util.Log;

import com.dalrovik.gs2.activities.CommentsActivity;

import helpers.JsonParser;
import kotlin.jvm.internal.Intrinsics;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class CommentErrorListener implements Response.ErrorListener {

    public final CommentsActivity activity;

    /**
     * 0 logs a message built by JsonParser from a "volley error : " prefix. 1 and every other
     * value log the error's string after "createDatabase error : ".
     */
    public final int type;

    public CommentErrorListener(CommentsActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        CommentsActivity activity = this.activity;
        // Fails fast when the activity is null, before its logTag is read.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        switch(this.type){
            case 0:
                int INITIAL_PAGE = CommentsActivity.INITIAL_PAGE;
                String error_msg = JsonParser.buildErrorMessage(error, new StringBuilder("volley error : "));
                Log.i(activity.logTag, error_msg);
                break;
            case 1:
                Log.i(activity.logTag, "createDatabase error : " + error);
                break;
            default:
                Log.i(activity.logTag, "createDatabase error : " + error);
                break;
        }
    }
}

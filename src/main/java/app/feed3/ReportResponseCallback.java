/*
 * Volley listener for two kinds of reply about a PostAdapter row; which kind depends on the
 * constructor that built it. Both modes parse the JSON into a status object the same way. Mode 0
 * writes the count carried in the message into the row's likes text as "<count> Loves". Mode 1
 * logs the result and shows a snackbar saying whether the report succeeded.
 */
package app.feed3;

import android.content.Context;
import android.util.Log;

import app.media.MediaManager;
import app.media.UsersDatabaseHelper;

import com.dalrovik.gs2.model.status;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import com.android.volley.Response;
import com.google.android.material.snackbar.Snackbar;

public final class ReportResponseCallback implements Response.Listener {
    public final int mode;
    public final PostAdapter adapter;
    public final PostViewHolder2 holder;

    /**
     * Parameter order selects the mode: (holder, adapter) gives mode 0, the count update.
     */
    public ReportResponseCallback(PostViewHolder2 postViewHolder, PostAdapter postAdapter) {
        this.mode = 0;
        this.holder = postViewHolder;
        this.adapter = postAdapter;
    }

    /**
     * (adapter, holder) gives mode 1, the report result; ReportDialogClickListener uses this one.
     */
    public ReportResponseCallback(PostAdapter postAdapter, PostViewHolder2 postViewHolder) {
        this.mode = 1;
        this.adapter = postAdapter;
        this.holder = postViewHolder;
    }
    
    @Override
    public void onResponse(final Object response) {
        JSONObject obj;
        switch (this.mode) {
            case 0:
                PostViewHolder2 holder = this.holder;
                PostAdapter adapter = this.adapter;
                obj = (JSONObject) response;
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // A reply without a "data" array throws here, before status or message are read.
                JSONArray jsArr = obj.optJSONArray("data");
                Intrinsics.checkNotNull(jsArr);
                String responseMessage = obj.optString("message");
                Intrinsics.checkNotNull(responseMessage);
                // optBoolean defaults to false and optString to "". A reply missing both fields
                // therefore takes the else branch with an empty message, which Integer.parseInt
                // rejects.
                status req_Status = (status) new status(obj.optBoolean("status", false), responseMessage, jsArr);
                Context context = adapter.context;
                if (req_Status.getStatus()) {
                    Intrinsics.checkNotNullParameter(context, "context");
                    new UsersDatabaseHelper(context);
                    // The message must be a decimal integer. For example, "1500" is parsed to 1500
                    // and passed to formatCount, while a non-numeric message throws
                    // NumberFormatException, which is not caught here.
                    holder.binding.likesText.setText(MediaManager.formatCount(Integer.valueOf(Integer.parseInt(req_Status.getMessage()))) + " Loves");
                } else {
                    Intrinsics.checkNotNullParameter(context, "context");
                    new UsersDatabaseHelper(context);
                    holder.binding.likesText.setText(MediaManager.formatCount(Integer.valueOf(Integer.parseInt(req_Status.getMessage()))) + " Loves");
                }
                return;
                
            case 1:
                PostAdapter postAdapter = this.adapter;
                PostViewHolder2 viewHolder = this.holder;
                obj = (JSONObject) response;
                Intrinsics.checkNotNullParameter(postAdapter, "this$0");
                Intrinsics.checkNotNullParameter(viewHolder, "$holder");
                JSONArray jsArr2 = obj.optJSONArray("data");
                Intrinsics.checkNotNull(jsArr2);
                String responseMessage2 = obj.optString("message");
                Intrinsics.checkNotNull(responseMessage2);
                // Mode 1 only reads the flag; the message and data are checked but not shown.
                status req_Status2 = (status) new status(obj.optBoolean("status", false), responseMessage2, jsArr2);
                if (req_Status2.getStatus()) {
                    Log.i(postAdapter.tag, "onBindViewHolder: suss");
                    Snackbar.make(viewHolder.binding.icon, "Successfully Reported", 1000).show();
                } else {
                    Log.i(postAdapter.tag, "onBindViewHolder: not suss");
                    Snackbar.make(viewHolder.binding.icon, "Not Reported . got Error", 1000).show();
                }
        }
    }

}

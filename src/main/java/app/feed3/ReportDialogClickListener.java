/*
 * Handles the Report button of the post report dialog. mode 0 works with PostAdapter and
 * PostViewHolder2, and any other value with PostFeedAdapter and PostViewHolder. The two branches
 * build the same request and differ only in the adapter's user field and the callbacks. A post
 * whose ID hasPostId already finds under reportedPosts is not sent again. Otherwise the ID is
 * saved there first, and then a report with the chosen reason goes to reportItem.php. The dialog
 * is dismissed either way.
 */
package app.feed3;

import androidx.recyclerview.widget.RecyclerView;

import android.content.DialogInterface;
import android.util.Log;

import app.media.UsersDatabaseHelper;

import com.google.android.gms.common.internal.r_2;

import com.dalrovik.gs2.model.ModelPostLatest;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ReportDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Picks the branch in onClick and the types that adapter and holder are cast to; a mismatch
     * throws ClassCastException.
     */
    public final int mode;
    public final RecyclerView.Adapter adapter;
    public final ModelPostLatest model;
    public final String[] listItems;
    /**
     * Shared with the dialog's choice listener. Its element is read when the button is pressed,
     * not when this listener is built.
     */
    public final Ref.IntRef checkedItem;
    public final RecyclerView.ViewHolder holder;

    public ReportDialogClickListener(RecyclerView.Adapter recyclerAdapter, ModelPostLatest modelPostLatest, String[] stringArr, Ref.IntRef selectionHolder, RecyclerView.ViewHolder viewHolder, int mode) {
        this.mode = mode;
        this.adapter = recyclerAdapter;
        this.model = modelPostLatest;
        this.listItems = stringArr;
        this.checkedItem = selectionHolder;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            switch (this.mode) {
                case 0:
                    PostAdapter adapter = (PostAdapter) this.adapter;
                    ModelPostLatest item = this.model;
                    String[] listItems = this.listItems;
                    Ref.IntRef checkedItem = this.checkedItem;
                    PostViewHolder2 holder = (PostViewHolder2) this.holder;
                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    Intrinsics.checkNotNullParameter(item, "$model");
                    Intrinsics.checkNotNullParameter(listItems, "$listItems");
                    Intrinsics.checkNotNullParameter(checkedItem, "$checkedItem");
                    Intrinsics.checkNotNullParameter(holder, "$holder");
                    UsersDatabaseHelper db = new UsersDatabaseHelper(adapter.context);
                    // Checking before saving means a repeat press finds the ID and skips the
                    // request. For example, reporting post 42 twice sends one report.
                    if (!db.hasPostId(item.getPostId().toString(), "reportedPosts")) {
                        UsersDatabaseHelper db2 = new UsersDatabaseHelper(adapter.context);
                        // The ID is saved before the request is made, regardless of how the server
                        // later answers.
                        db2.saveUserPost("reportedPosts", item.getPostId().toString());
                        // The date is the current epoch time in milliseconds, written as digits.
                        String dt = System.currentTimeMillis() + "";
                        r_2 newrequest = new r_2(adapter.context);
                        JSONObject myData = new JSONObject();
                        myData.put("uid", adapter.user.getUid());
                        myData.put("userId", item.getPub());
                        myData.put("type", "Post report");
                        // checkedItem.element must be a valid index into listItems, or this throws
                        // ArrayIndexOutOfBoundsException.
                        myData.put("reason", listItems[checkedItem.element]);
                        myData.put("postId", item.getPostId());
                        // The same endpoint body has fields for comment and reply IDs; for a post
                        // report they are sent empty.
                        myData.put("CommentId", "");
                        myData.put("replyId", "");
                        myData.put("date", dt);
                        Log.i(adapter.tag, "onBindViewHolder: " + myData);
                        // ReportResponseCallback(adapter, holder) is the mode-1 constructor, which
                        // shows the reported or error snackbar.
                        newrequest.p("reportItem.php", myData, new ReportResponseCallback(adapter, holder), new RequestCallback(adapter, 12));
                    }
                    // Dismissed whether or not a request went out, so pressing Report on an
                    // already reported post just closes the dialog.
                    dialog.dismiss();
                    break;

                default:
                    PostFeedAdapter adapter2 = (PostFeedAdapter) this.adapter;
                    ModelPostLatest item2 = this.model;
                    String[] listItems2 = this.listItems;
                    Ref.IntRef checkedItem2 = this.checkedItem;
                    PostViewHolder holder2 = (PostViewHolder) this.holder;
                    Intrinsics.checkNotNullParameter(adapter2, "this$0");
                    Intrinsics.checkNotNullParameter(item2, "$model");
                    Intrinsics.checkNotNullParameter(listItems2, "$listItems");
                    Intrinsics.checkNotNullParameter(checkedItem2, "$checkedItem");
                    Intrinsics.checkNotNullParameter(holder2, "$holder");
                    UsersDatabaseHelper db3 = new UsersDatabaseHelper(adapter2.context);
                    if (!db3.hasPostId(item2.getPostId().toString(), "reportedPosts")) {
                        UsersDatabaseHelper db22 = new UsersDatabaseHelper(adapter2.context);
                        db22.saveUserPost("reportedPosts", item2.getPostId().toString());
                        String dt2 = System.currentTimeMillis() + "";
                        r_2 newrequest2 = new r_2(adapter2.context);
                        JSONObject myData2 = new JSONObject();
                        // This adapter keeps the signed-in user as currentUser rather than user.
                        myData2.put("uid", adapter2.currentUser.getUid());
                        myData2.put("userId", item2.getPub());
                        myData2.put("type", "Post report");
                        myData2.put("reason", listItems2[checkedItem2.element]);
                        myData2.put("postId", item2.getPostId());
                        myData2.put("CommentId", "");
                        myData2.put("replyId", "");
                        myData2.put("date", dt2);
                        Log.i(adapter2.tag, "onBindViewHolder: " + myData2);
                        // PostResponseHandler and StatusResponseHandler take the places that
                        // ReportResponseCallback and RequestCallback hold in mode 0.
                        newrequest2.p("reportItem.php", myData2, new PostResponseHandler(adapter2, holder2), new StatusResponseHandler(adapter2, 16));
                    }
                    dialog.dismiss();
                    
            }
        } catch (JSONException e) {
            // put throws JSONException only for a null key or a non-finite number.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception unchanged, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Same rethrow helper: the cast to T is erased, so the JSONException from put escapes
        // onClick unchanged.
        throw (T) thrown;
    }
}

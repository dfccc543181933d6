/*
 * Handles the save button of an edit-post dialog and sends the post ID with the edited
 * description. One class serves two list variants, picked by mode: 0 pairs PostAdapter with
 * PostViewHolder2, and any other value pairs PostFeedAdapter with PostViewHolder. A text-only post
 * with an empty box gets a "Please Enter Text" snackbar. Otherwise a JSON body and the endpoint
 * name updatePost.php go to p of a new r_2 built from the adapter's context, together with two
 * callbacks. JSON errors are rethrown unchecked.
 */
package app.feed3;

import app.cache.ContextualCallback;

import androidx.recyclerview.widget.RecyclerView;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.common.internal.r_2;

import com.dalrovik.gs2.model.ModelPostLatest;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.snackbar.Snackbar;

public final class EditPostClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick and the types that holder and adapter are cast to, so a
     * mismatched pair throws ClassCastException.
     */
    public final int mode;
    public final ModelPostLatest model;
    public final EditText input;
    public final RecyclerView.ViewHolder holder;
    public final RecyclerView.Adapter adapter;
    public final Dialog dialog;

    public EditPostClickListener(ModelPostLatest modelPostLatest, EditText editText, RecyclerView.ViewHolder viewHolder, RecyclerView.Adapter recyclerAdapter, Dialog dialog, int mode) {
        this.mode = mode;
        this.model = modelPostLatest;
        this.input = editText;
        this.holder = viewHolder;
        this.adapter = recyclerAdapter;
        this.dialog = dialog;
    }

    @Override 
    public final void onClick(View view) {
        try {
            switch (this.mode) {
                case 0:
                    ModelPostLatest model = this.model;
                    PostViewHolder2 holder = (PostViewHolder2) this.holder;
                    PostAdapter adapter = (PostAdapter) this.adapter;
                    Dialog dialog = this.dialog;
                    EditText dbox = this.input;
                    Intrinsics.checkNotNullParameter(model, "$model");
                    Intrinsics.checkNotNullParameter(holder, "$holder");
                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    Intrinsics.checkNotNullParameter(dialog, "$dialog");
                    // Only posts whose type is "text" need a description. For example, a post of
                    // any other type with an empty box still sends des as "".
                    if (Intrinsics.areEqual(model.getType(), "text") && dbox.getText().length() == 0) {
                        Snackbar.make(holder.binding.icon, "Please Enter Text", 1000).show();
                        return;
                    } else {
                        r_2 newrequest2 = new r_2(adapter.context);
                        JSONObject myData2 = new JSONObject();
                        myData2.put("postId", model.getPostId());
                        myData2.put("des", dbox.getText().toString());
                        Log.i(adapter.tag, "onBindViewHolder: " + myData2);
                        // The first callback gets the holder and the dialog, the second only the
                        // adapter.
                        newrequest2.p("updatePost.php", myData2, (ContextualCallback) new ContextualCallback(28, holder, dialog), new RequestCallback(adapter, 13));
                    }
                    break;

                default:
                    ModelPostLatest model2 = this.model;
                    PostViewHolder holder2 = (PostViewHolder) this.holder;
                    PostFeedAdapter adapter2 = (PostFeedAdapter) this.adapter;
                    Dialog dialog2 = this.dialog;
                    EditText dbox2 = this.input;
                    Intrinsics.checkNotNullParameter(model2, "$model");
                    Intrinsics.checkNotNullParameter(holder2, "$holder");
                    Intrinsics.checkNotNullParameter(adapter2, "this$0");
                    Intrinsics.checkNotNullParameter(dialog2, "$dialog");
                    // Same rule as mode 0, but the message is anchored on the row view.
                    if (Intrinsics.areEqual(model2.getType(), "text") && dbox2.getText().length() == 0) {
                        Snackbar.make(holder2.itemView, "Please Enter Text", 1000).show();
                        return;
                    } else {
                        r_2 newrequest2 = new r_2(adapter2.context);
                        JSONObject myData2 = new JSONObject();
                        myData2.put("postId", model2.getPostId());
                        myData2.put("des", dbox2.getText().toString());
                        Log.i(adapter2.tag, "onBindViewHolder: " + myData2);
                        // Mirrors mode 0, with VolleyCallback getting the holder and dialog and
                        // StatusResponseHandler the adapter.
                        newrequest2.p("updatePost.php", myData2, (VolleyCallback) new VolleyCallback(1, holder2, dialog2), new StatusResponseHandler(adapter2, 13));
                    }
                    break;
                    
            }
        } catch (JSONException e) {
            // put throws JSONException only for a null key or a non-finite number. It is passed on
            // unchecked so onClick keeps the listener's signature.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception unchanged, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the checked exception leaves untouched. The RuntimeException
        // return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}

/*
 * Acts on the item picked from a feed post's popup menu, branching on item ids 0 to 6. These
 * delete the post, edit it in a dialog, save it, report it with a reason, unblock or block the
 * publisher, and report a problem. Requests are JSON bodies passed with response handlers from
 * this package and app.callbacks. Dialogs are built here, and their buttons are wired to listener
 * classes that take the adapter, post and holder. Every path returns false, and a JSONException
 * from building a body is rethrown unchanged.
 */
package app.feed3;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupMenu;

import com.google.android.gms.common.internal.r_2;
import com.dalrovik.gs2.model.ModelPostLatest;

import app.callbacks.DeletePostResponseHandler;
import app.callbacks3.ActionClickListener;
import app.callbacks3.CharLimitWatcher;
import app.callbacks3.CheckedItemListener;
import app.callbacks3.DialogDismissListener;
import kotlin.jvm.internal.Ref;
import com.google.firebase.auth.FirebaseUser;
import kotlin.jvm.internal.Intrinsics;
import app.binding.BundleInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class PostMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final PostFeedAdapter adapter;
    public final r_2 request;
    public final ModelPostLatest model;
    /**
     * Adapter position of the post, handed only to DeletePostResponseHandler.
     */
    public final int position;
    public final PostViewHolder holder;

    public PostMenuItemClickListener(PostFeedAdapter adapter, r_2 request, ModelPostLatest model, int i, PostViewHolder postViewHolder) {
        this.adapter = adapter;
        this.request = request;
        this.model = model;
        this.position = i;
        this.holder = postViewHolder;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        try {
            final PostFeedAdapter adapter = this.adapter;
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            r_2 request = this.request;
            Intrinsics.checkNotNullParameter(request, "$request");
            final ModelPostLatest model = this.model;
            Intrinsics.checkNotNullParameter(model, "$model");
            final PostViewHolder holder = this.holder;
            Intrinsics.checkNotNullParameter(holder, "$holder");
            int itemId = menuItem.getItemId();
            String str = adapter.tag;
            Context context = adapter.context;
            // Holds 1, passed as the mode to EditPostClickListener and SaveResponseHandler. In
            // SaveResponseHandler, any mode but 0 shows the saved or not-saved Snackbar.
            final int i2 = 1;
            FirebaseUser currentUser = adapter.currentUser;
            switch (itemId) {
                case 0:
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("postId", model.getPostId());
                    Log.i(str, "onBindViewHolder: " + jSONObject);
                    // The delete body carries only postId; the row position and holder go to
                    // DeletePostResponseHandler with the reply.
                    request.p("deletePost.php", jSONObject, new DeletePostResponseHandler(this.position, holder, adapter), new StatusResponseHandler(adapter, 9));
                    break;
                case 1:
                    final Dialog dialog = new Dialog(context, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
                    Window window = dialog.getWindow();
                    // getWindow can return null, and checkNotNull turns that into an exception
                    // before the transparent background is set.
                    Intrinsics.checkNotNull(window);
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    dialog.setContentView(2131558466);
                    final EditText editText = (EditText) dialog.findViewById(2131362066);
                    // The field starts with the post's current description, so the user edits the
                    // existing text.
                    editText.setText(model.getDes());
                    ((Button) dialog.findViewById(2131362466)).setOnClickListener(new EditPostClickListener(model, editText, holder, adapter, dialog, i2));
                    dialog.show();
                    break;
                case 2:
                    // The save date is the current epoch milliseconds as a plain decimal string,
                    // with no formatting.
                    String l = Long.toString(System.currentTimeMillis());
                    r_2 request2 = new r_2(context);
                    JSONObject jSONObject2 = new JSONObject();
                    jSONObject2.put("uid", currentUser.getUid());
                    jSONObject2.put("postId", model.getPostId());
                    jSONObject2.put("date", l);
                    Log.i(str, "onBindViewHolder: " + jSONObject2);
                    request2.p("savePosts.php", jSONObject2, new SaveResponseHandler(holder, i2), new StatusResponseHandler(adapter, 10));
                    return false;
                case 3:
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    // Back presses and outside taps do not close this dialog, so it ends only
                    // through Report or Cancel.
                    builder.setCancelable(false);
                    builder.setTitle("Choose an Reason");
                    // The same IntRef and reason array go to both the choice listener and the
                    // Report button listener, so both work on one selected index.
                    final Ref.IntRef selectionHolder = new Ref.IntRef();
                    final String[] strArr = {"Spam", "Nudity", "Hate speech", "Terrorism", "Violence", "Harassment or bullying", "Unwanted commercial", "False Information", "Other"};
                    // Index 0, "Spam", is checked when the dialog opens.
                    builder.setSingleChoiceItems(strArr, 0, new CheckedItemListener(selectionHolder, 2));
                    builder.setPositiveButton("Report", new ReportDialogClickListener(adapter, model, strArr, selectionHolder, holder, 1));
                    builder.setNegativeButton("Cancel", new DialogDismissListener(2));
                    AlertDialog create = builder.create();
                    if (create != null) {
                        create.show();
                        break;
                    }
                    break;
                case 4:
                    r_2 request3 = new r_2(context);
                    JSONObject jSONObject3 = new JSONObject();
                    jSONObject3.put("uid", currentUser.getUid());
                    jSONObject3.put("userId", model.getPub());
                    // Item 4 sends type "unblock" and item 5 sends type "block" to the same
                    // endpoint with the same fields, each with two StatusResponseHandler instances
                    // of different modes.
                    jSONObject3.put("type", "unblock");
                    Log.i(str, "onBindViewHolder: " + jSONObject3);
                    request3.p("blockUser.php", jSONObject3, new StatusResponseHandler(adapter, 11), new StatusResponseHandler(adapter, 12));
                    return false;
                case 5:
                    r_2 request4 = new r_2(context);
                    JSONObject jSONObject4 = new JSONObject();
                    jSONObject4.put("uid", currentUser.getUid());
                    jSONObject4.put("userId", model.getPub());
                    jSONObject4.put("type", "block");
                    Log.i(str, "onBindViewHolder: " + jSONObject4);
                    request4.p("blockUser.php", jSONObject4, new StatusResponseHandler(adapter, 7), new StatusResponseHandler(adapter, 8));
                    return false;
                case 6:
                    // A full-screen dialog: its text field gets CharLimitWatcher, and its submit
                    // button gets ActionClickListener with this dialog and the adapter.
                    final Dialog dialog2 = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                    BundleInfo inflate = BundleInfo.inflate(LayoutInflater.from(context));
                    dialog2.setContentView(inflate.getRoot());
                    dialog2.setTitle("Report a problem");
                    ((EditText) inflate.layout).setHint("Please share your problem");
                    ((EditText) inflate.layout).addTextChangedListener(new CharLimitWatcher(inflate, 2));
                    ((Button) inflate.submitButton).setOnClickListener(new ActionClickListener(inflate, adapter, dialog2, 7));
                    dialog2.show();
                    break;
                default:
                    // Any other item id only prints to standard output.
                    System.out.print("New Notification");
                    return false;
            }
            return false;
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    // Rethrows the checked exception unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

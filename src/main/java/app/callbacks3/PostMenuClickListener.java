/*
 * Runs the action behind each item of a post's popup menu, keyed by the item id that
 * PostItemClickListener or BlockStatusCallback gave it. Delete, Save, Block and Unblock each fill
 * one JSON body and pick a PHP endpoint and a PostActionCallback kind, then reach a single call to
 * p at the end. Edit, Report Post and Report a Problem instead open dialogs whose own listeners
 * carry the work on. Delete reuses the r_2 instance passed in, while the other request items each
 * make a new one for the activity. Every path returns false.
 */
package app.callbacks3;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupMenu;

import com.android.volley.Response;
import com.google.android.gms.common.internal.r_2;
import com.dalrovik.gs2.R;
import com.dalrovik.gs2.activities.PostDetailsActivity;
import com.dalrovik.gs2.model.ModelPostLatest;

import java.io.PrintStream;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.firebase.auth.FirebaseUser;
import app.binding.BundleInfo;
import app.callbacks.ErrorListener;
import app.listeners.EditPostClickListener;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

public final class PostMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * Shared with PostItemClickListener, which created it for the block check; only item 0 uses it
     * here.
     */
    public final r_2 request;
    public final PostDetailsActivity activity;
    public final ModelPostLatest model;

    public PostMenuClickListener(r_2 request, PostDetailsActivity activity, ModelPostLatest model) {
        this.request = request;
        this.activity = activity;
        this.model = model;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        try {
            int id;
            String url;
            r_2 volley;
            JSONObject jSONObject;
            Response.ErrorListener errorHandler;
            Response.Listener activityPostActionCallback;
            r_2 volley3 = this.request;
            PostDetailsActivity activity = this.activity;
            ModelPostLatest model = this.model;
            int i3 = PostDetailsActivity.DEFAULT_TYPE_FILTER;
            Intrinsics.checkNotNullParameter(volley3, "$request");
            Intrinsics.checkNotNullParameter(activity, "this$0");
            Intrinsics.checkNotNullParameter(model, "$model");
            id = item.getItemId();
            // This default endpoint is kept by items 4 and 5, which never set url, so block and
            // unblock share blockUser.php and differ only in the "type" field.
            url = "blockUser.php";
            volley = volley3;
            jSONObject = new JSONObject();
            FirebaseUser currentUser = activity.currentUser;
            switch (id) {
                case 0:
                    jSONObject.put("postId", model.getPostId());
                    Log.i("TAG", "onBindViewHolder: " + jSONObject);
                    // Kind 4 makes PostActionCallback show the delete outcome in a Snackbar.
                    PostActionCallback callback = new PostActionCallback(activity, 4);
                    url = "deletePost.php";
                    errorHandler = new ErrorListener(15);
                    activityPostActionCallback = callback;
                    break;
                case 1:
                    Dialog dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
                    Window window = dialog.getWindow();
                    Intrinsics.checkNotNull(window);
                    // Color 0 is fully transparent, so only the layout's own background shows.
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    dialog.setContentView(R.layout.edit_post_dialog);
                    EditText editText = (EditText) dialog.findViewById(R.id.postBox);
                    // The box starts with the current description; EditPostClickListener receives
                    // the model, the box, the activity and the dialog.
                    editText.setText(model.getDes());
                    ((Button) dialog.findViewById(R.id.btnEdit)).setOnClickListener(new EditPostClickListener(model, editText, activity, dialog, 1));
                    dialog.show();
                    // Dialog items return at once and skip the request at the end of the method.
                    return false;
                case 2:
                    // The save date is the current time in milliseconds, sent as a string.
                    String timeStamp = System.currentTimeMillis() + "";
                    volley = new r_2(activity);
                    jSONObject.put("uid", currentUser.getUid());
                    jSONObject.put("postId", model.getPostId());
                    jSONObject.put("date", timeStamp);
                    Log.i("TAG", "onBindViewHolder: " + jSONObject);
                    url = "savePosts.php";
                    activityPostActionCallback = new PostActionCallback(activity, 6);
                    errorHandler = new ErrorListener(16);
                    break;
                case 3:
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setCancelable(false);
                    builder.setTitle("Choose an Reason");
                    // CheckedItemListener and ReportClickListener both receive this holder. Its
                    // element starts at 0, the index checked by default, which is "Spam" in
                    // reasons.
                    Ref.IntRef selectionHolder = new Ref.IntRef();
                    String[] reasons = {"Spam", "Nudity", "Hate speech", "Terrorism", "Violence", "Harassment or bullying", "Unwanted commercial", "False Information", "Other"};
                    builder.setSingleChoiceItems((CharSequence[]) reasons, 0, new CheckedItemListener(selectionHolder, 0));
                    builder.setPositiveButton("Report", new ReportClickListener(activity, model, reasons, selectionHolder));
                    builder.setNegativeButton("Cancel", new DialogDismissListener(0));
                    AlertDialog reportDialog = builder.create();
                    if (reportDialog == null) {
                        return false;
                    }
                    reportDialog.show();
                    return false;
                case 4:
                    volley = new r_2(activity);
                    jSONObject.put("uid", currentUser.getUid());
                    jSONObject.put("userId", model.getPub());
                    // Same endpoint and body as item 5 apart from "type"; kind 7 reports the
                    // unblock result.
                    jSONObject.put("type", "unblock");
                    Log.i("TAG", "onBindViewHolder: " + jSONObject);
                    activityPostActionCallback = new PostActionCallback(activity, 7);
                    errorHandler = new ErrorListener(17);
                    break;
                case 5:
                    volley = new r_2(activity);
                    jSONObject.put("uid", currentUser.getUid());
                    jSONObject.put("userId", model.getPub());
                    jSONObject.put("type", "block");
                    Log.i("TAG", "onBindViewHolder: " + jSONObject);
                    activityPostActionCallback = new PostActionCallback(activity, 5);
                    errorHandler = new ErrorListener(14);
                    break;
                case 6:
                    // The full-screen dialog is built from BundleInfo; its layout view is used as
                    // the text box and its submitButton as the send button.
                    Dialog problemDialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                    BundleInfo binding = BundleInfo.inflate(LayoutInflater.from(activity));
                    problemDialog.setContentView(binding.getRoot());
                    problemDialog.setTitle("Report a problem");
                    ((EditText) binding.layout).setHint("Please share your problem");
                    ((EditText) binding.layout).addTextChangedListener(new CharLimitWatcher(binding, 0));
                    ((Button) binding.submitButton).setOnClickListener(new ActionClickListener(binding, activity, problemDialog, 1));
                    problemDialog.show();
                    return false;
                default:
                    // Ids outside 0 to 6 only print a line and send nothing.
                    PrintStream printStream = System.out;
                    printStream.print("New Notification");
                    return false;
            }
            // Reached only by items 0, 2, 4 and 5, each of which sets the callback and the error
            // listener before breaking out of the switch.
            volley.p(url, jSONObject, activityPostActionCallback, errorHandler);
            return false;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Under erasure the cast is a no-op, so the exception passes out unchanged; callers throw
        // the result so the compiler treats the path as ended.
        throw (T) thrown;
    }
}

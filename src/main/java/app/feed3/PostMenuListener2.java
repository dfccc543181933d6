/*
 * Handles the overflow menu of a post row in PostAdapter. The item ID picks the action: 0 deletes
 * the post, 1 opens an edit dialog, 2 saves the post, 3 opens a report-reason dialog, 4 and 5
 * unblock and block the user in model.getPub(), and 6 opens a full-screen problem form. Network
 * actions build a JSON body and pass it, with an endpoint name and two callbacks, to p of an r_2.
 * Dialogs hand their state to separate listener classes. Every path returns false, and JSON errors
 * are rethrown unchecked.
 */
package app.feed3;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupMenu;

import app.callbacks.MultiCallback;
import app.callbacks3.ActionClickListener;
import app.callbacks3.CharLimitWatcher;
import app.callbacks3.CheckedItemListener;
import app.callbacks3.DialogDismissListener;

import app.binding.BundleInfo;

import com.google.android.gms.common.internal.r_2;

import com.dalrovik.gs2.R;
import com.dalrovik.gs2.model.ModelPostLatest;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class PostMenuListener2 implements PopupMenu.OnMenuItemClickListener {
    
    public final PostAdapter adapter;
    public final ModelPostLatest model;
    /**
     * Used only for the delete; the other network actions build a fresh r_2 from the adapter's
     * context.
     */
    public final r_2 request;
    public final PostViewHolder2 holder;
    /**
     * position is handed to DeleteResponseCallback, and index is the entry of adapter.items that
     * this callback removes after a successful delete.
     */
    public final int position;
    public final int index;

    public PostMenuListener2(PostAdapter postAdapter, r_2 apiClient, ModelPostLatest model, int position, PostViewHolder2 postViewHolder, int index) {
        this.adapter = postAdapter;
        this.request = apiClient;
        this.model = model;
        this.position = position;
        this.holder = postViewHolder;
        this.index = index;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        try {
            PostAdapter adapter = this.adapter;
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            r_2 request = this.request;
            Intrinsics.checkNotNullParameter(request, "$request");
            ModelPostLatest model = this.model;
            Intrinsics.checkNotNullParameter(model, "$model");
            PostViewHolder2 holder = this.holder;
            Intrinsics.checkNotNullParameter(holder, "$holder");
            switch (item.getItemId()) {
                case 0:
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("postId", model.getPostId());
                    Log.i(adapter.tag, "onBindViewHolder: " + jSONObject);
                    // Removal from the list waits for the reply in DeleteResponseCallback, so a
                    // failed delete leaves the row in place.
                    request.p("deletePost.php", jSONObject, new DeleteResponseCallback(adapter, this.position, holder, this.index), new RequestCallback(adapter, 7));
                    break;

                case 1:
                    Dialog boxnew = new Dialog(adapter.context, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
                    Window d = boxnew.getWindow();
                    Intrinsics.checkNotNull(d);
                    // ColorDrawable(0) is fully transparent, so only the box3 layout's own
                    // background shows.
                    d.setBackgroundDrawable(new ColorDrawable(0));
                    boxnew.setContentView(R.layout.box3);
                    EditText dbox =  boxnew.findViewById((int) R.id.editdes);
                    // The box starts filled with the current description, so the user edits the
                    // existing text.
                    dbox.setText(model.getDes());
                    Button btn =  boxnew.findViewById((int) R.id.btn_edit);
                    // Mode 0 makes EditPostClickListener cast the holder and adapter to
                    // PostViewHolder2 and PostAdapter.
                    btn.setOnClickListener((EditPostClickListener) new EditPostClickListener(model, dbox, holder, adapter, boxnew, 0));
                    boxnew.show();
                    return false;

                case 2:
                    // The save date is the current epoch time in milliseconds, written as a string
                    // of digits.
                    String dt = System.currentTimeMillis() + "";
                    r_2 newrequest = new r_2(adapter.context);
                    JSONObject myData = new JSONObject();
                    myData.put("uid", adapter.user.getUid());
                    myData.put("postId", model.getPostId());
                    myData.put("date", dt);
                    Log.i(adapter.tag, "onBindViewHolder: " + myData);
                    newrequest.p("savePosts.php", myData, (MultiCallback) new MultiCallback(holder, 7), new RequestCallback(adapter, 8));
                    return false;

                case 3:
                    Dialog reportBox;
                    AlertDialog.Builder myOptions = new AlertDialog.Builder(adapter.context);
                    // Back presses and outside taps do not close this dialog, so only Report or
                    // Cancel end it.
                    myOptions.setCancelable(false);
                    myOptions.setTitle("Choose an Reason");
                    // IntRef starts at 0, matching the preselected first reason. The same IntRef
                    // goes to CheckedItemListener and to ReportDialogClickListener, so both see
                    // one value; if nothing changes it, listItems[0] ("Spam") is sent.
                    Ref.IntRef checkedItem = new Ref.IntRef();
                    final String[] listItems = new String[]{"Spam", "Nudity", "Hate speech", "Terrorism", "Violence", "Harassment or bullying", "Unwanted commercial", "False Information", "Other"};
                    myOptions.setSingleChoiceItems((CharSequence[]) listItems, 0, (DialogInterface.OnClickListener) new CheckedItemListener(checkedItem, 1));
                    myOptions.setPositiveButton("Report", (DialogInterface.OnClickListener) new ReportDialogClickListener(adapter, model, listItems, checkedItem, holder, 0));
                    myOptions.setNegativeButton("Cancel", (DialogInterface.OnClickListener) new DialogDismissListener(1));
                    reportBox = myOptions.create();
                    if (reportBox == null) {
                        return false;
                    } else {
                        reportBox.show();
                        return false;
                    }

                case 4:
                    // Cases 4 and 5 send the same body to blockUser.php and differ only in type,
                    // "unblock" or "block".
                    String uid = adapter.user.getUid();
                    r_2 newrequest3 = new r_2(adapter.context);
                    JSONObject myData3 = new JSONObject();
                    myData3.put("uid", uid);
                    myData3.put("userId", model.getPub());
                    myData3.put("type", "unblock");
                    Log.i(adapter.tag, "onBindViewHolder: " + myData3);
                    newrequest3.p("blockUser.php", myData3, new RequestCallback(adapter, 9), new RequestCallback(adapter, 10));
                    return false;

                case 5:
                    r_2 newrequest2 = new r_2(adapter.context);
                    JSONObject myData2 = new JSONObject();
                    myData2.put("uid", adapter.user.getUid());
                    myData2.put("userId", model.getPub());
                    myData2.put("type", "block");
                    Log.i(adapter.tag, "onBindViewHolder: " + myData2);
                    newrequest2.p("blockUser.php", myData2, (RequestCallback) new RequestCallback(adapter, 5), new RequestCallback(adapter, 6));
                    return false;

                case 6:
                    Dialog boxfeed = new Dialog(adapter.context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                    BundleInfo bnd = BundleInfo.inflate(LayoutInflater.from(adapter.context));
                    boxfeed.setContentView(bnd.getRoot());
                    boxfeed.setTitle("Report a problem");
                    ((EditText) bnd.layout).setHint((CharSequence) "Please share your problem");
                    ((EditText) bnd.layout).addTextChangedListener((TextWatcher) new CharLimitWatcher(bnd, 1));
                    ((Button) bnd.submitButton).setOnClickListener((View.OnClickListener) new ActionClickListener(bnd, adapter, boxfeed, 5));
                    boxfeed.show();
                    return false;

                default:
                    String val = "New Notification";
                    // Any other item ID only prints to standard output, without a newline.
                    System.out.print((Object) val);
                    return false;
            }
            // Reached only from case 0, whose break leaves the switch.
            return false;
        } catch (JSONException e) {
            // JSONObject.put throws only for a null key or a non-finite number. It is rethrown
            // unchecked so the override keeps its signature.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception unchanged, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

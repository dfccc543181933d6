/*
 * Checks the edit dialog's text on click, builds a body with postId and des, and passes it to
 * r_2's p together with itself and an ErrorListener. onResponse then reads the reply's status and
 * either updates the post details screen or reports the failure. Both steps use the same model,
 * input, activity and dialog, so they read the same EditText.
 */
package app.listeners;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Response;
import com.google.android.gms.common.internal.r_2;
import com.google.android.material.snackbar.Snackbar;
import com.dalrovik.gs2.activities.PostDetailsActivity;
import com.dalrovik.gs2.model.ModelPostLatest;

import org.json.JSONException;
import org.json.JSONObject;

import app.callbacks.ErrorListener;

/**
 * Save button of the post details edit dialog: sends the new description to updatePost.php and,
 * once the server has it, shows it and closes the dialog. A text post can't be saved empty.
 */
public final class EditPostClickListener implements View.OnClickListener, Response.Listener<JSONObject> {
    public final ModelPostLatest model;
    public final EditText input;
    public final PostDetailsActivity activity;
    public final Dialog dialog;
    public final int kind;

    public EditPostClickListener(ModelPostLatest model, EditText input, PostDetailsActivity activity, Dialog dialog, int kind) {
        this.model = model;
        this.input = input;
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // "text".equals tolerates a null type. Posts of any other type may be saved with an empty
        // description.
        if ("text".equals(model.getType()) && input.getText().length() == 0) {
            Snackbar.make(activity.getBinding().root, "Please Enter Text", 1000).show();
            return;
        }
        try {
            JSONObject body = new JSONObject();
            body.put("postId", model.getPostId());
            body.put("des", input.getText().toString());
            Log.i("TAG", "onBindViewHolder: " + body);
            new r_2(activity).p("updatePost.php", body, this, new ErrorListener(13));
        } catch (JSONException e) {
            // A JSONException from put is rethrown unchecked, so it propagates out of onClick.
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void onResponse(JSONObject result) {
        // A reply without a status key counts as false. The text shown is read from input again at
        // this point, and on failure the dialog stays open with the user's text.
        if (result.optBoolean("status", false)) {
            activity.getBinding().mainPostType.setText(input.getText().toString());
            Snackbar.make(activity.getBinding().root, "Successfully Updated", 1000).show();
            dialog.dismiss();
        } else {
            Snackbar.make(activity.getBinding().root, "Not Updated . got Error", 1000).show();
        }
    }
}

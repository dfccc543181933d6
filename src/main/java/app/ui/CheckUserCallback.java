/*
 * Receives the replies to the check-user request made by SignInFragment. onResponse reads status,
 * message and data from the JSON body. When status is true and data has entries, it maps the first
 * entry to UserModelLatest and shows that user's full name and photo through the fragment's
 * binding. A true status with empty data only logs the message, and a false status does nothing.
 * onErrorResponse logs the Volley error under the fragment's log tag. The fragment's binding must
 * already exist, or the update throws.
 */
package app.ui;

import helpers.JsonParser;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import android.util.Log;

import app.layout.FormBinding;

import com.dalrovik.gs2.model.UserModelLatest;
import com.dalrovik.gs2.model.status;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class CheckUserCallback implements Response.Listener, Response.ErrorListener {
    /**
     * kind picks the branch in onErrorResponse, where both branches log the same way; onResponse
     * ignores it.
     */
    public final int kind;
    public final SignInFragment fragment;

    @Override
    public final void onErrorResponse(VolleyError errorInfo) {
        int i = this.kind;
        SignInFragment signInFragment = this.fragment;
        switch (i) {
            case 1:
                Intrinsics.checkNotNullParameter(signInFragment, "this$0");
                Log.i(signInFragment.logTag, JsonParser.buildErrorMessage(errorInfo, new StringBuilder("volley error : ")));
                return;
            default:
                Intrinsics.checkNotNullParameter(signInFragment, "this$0");
                Log.i(signInFragment.logTag, JsonParser.buildErrorMessage(errorInfo, new StringBuilder("volley error : ")));
                return;
        }
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject jSONObject = (JSONObject) obj;
        SignInFragment signInFragment = this.fragment;
        Intrinsics.checkNotNullParameter(signInFragment, "this$0");
        JSONArray optJSONArray = jSONObject.optJSONArray("data");
        // optJSONArray returns null when data is absent or not an array, so such a body throws
        // here even when status is false.
        Intrinsics.checkNotNull(optJSONArray);
        String optString = jSONObject.optString("message");
        // A missing or non-boolean status counts as false, so nothing is shown.
        boolean optBoolean = jSONObject.optBoolean("status", false);
        Intrinsics.checkNotNull(optString);
        status result = new status(optBoolean, optString, optJSONArray);
        if (result.getStatus()) {
            if (optJSONArray.length() > 0) {
                // Only index 0 is read; any further entries in data are ignored.
                UserModelLatest userModelLatest = (UserModelLatest) JsonParser.parseAt(optJSONArray, 0, new Gson(), UserModelLatest.class);
                FormBinding formBinding = signInFragment.binding;
                if (formBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bind");
                    throw null;
                }
                // For first name Ann and last name Bell, the title becomes "Ann Bell"; a null part
                // shows as the text null.
                String str = userModelLatest.getFirstName() + ' ' + userModelLatest.getLastName();
                formBinding.title.setText((CharSequence) str);
                RequestCreator imageRequest = Picasso.get().load(userModelLatest.getPhoto());
                FormBinding formBinding2 = signInFragment.binding;
                if (formBinding2 != null) {
                    imageRequest.into((CircleImageView) formBinding2.avatar);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("bind");
                    throw null;
                }
            } else {
                Log.i(signInFragment.logTag, "status " + result.getMessage());
            }
        }
    }

    public CheckUserCallback(SignInFragment signInFragment, int i) {
        this.kind = i;
        this.fragment = signInFragment;
    }
}

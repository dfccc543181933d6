/*
 * Routes Volley callbacks for the start screen, with the kind passed at construction choosing the
 * branch. A kind 0 handler reads the version-check reply. On a version match it either posts the
 * signed-in user's id to checkuser.php, using new handlers of kinds 3 and 2, or sends the user to
 * GoogleLogin; on a mismatch it shows an update dialog that cannot be cancelled. The default
 * response branch reads the checkuser reply and opens MainActivity or GoogleLogin. Every error
 * shows a toast and restarts the activity's update check.
 */
package app.startscreen;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseUser;

import com.dalrovik.gs2.StartScreen;
import com.dalrovik.gs2.activities.GoogleLogin;
import com.dalrovik.gs2.activities.MainActivity;
import com.dalrovik.gs2.model.status;
import com.dalrovik.gs2.model.UpdateModel;


import kotlin.jvm.internal.Intrinsics;

import app.layout.UpdateDialogBinding;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class StartScreenResponseHandler implements Response.Listener, Response.ErrorListener {
    /**
     * Only 0 has its own onResponse branch and only 1 its own onErrorResponse branch; every other
     * value takes the default branch in each.
     */
    public final int kind;
    public final StartScreen activity;

    public StartScreenResponseHandler(StartScreen startScreen, int kind) {
        this.kind = kind;
        activity = startScreen;
    }


    /**
     * Both branches set pendingUpdateCheck before calling checkForUpdate, so every failed request
     * triggers a fresh check. Kind 1 also logs the error under the activity's tag first.
     */
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        final int kind = this.kind;
        final StartScreen activity = this.activity;
        switch (kind) {
            case 1:
                int defaultValue = StartScreen.defaultValue;
                String str = activity.tag;
                StringBuilder sb = new StringBuilder();
                sb.append("start: ");
                sb.append(volleyError);
                Log.i(str, sb.toString());
                Toast.makeText(activity, "Oops! We encountered a server error. Reconnecting...", 1).show();
                activity.pendingUpdateCheck = true;
                activity.checkForUpdate();
                break;
            default:
                defaultValue = StartScreen.defaultValue;
                Toast.makeText(activity, "Oops! We encountered a server error. Reconnecting...", 1).show();
                activity.pendingUpdateCheck = true;
                activity.checkForUpdate();
        }
    }


    @Override
    public final void onResponse(Object object) {
        final int kind = this.kind;
        final StartScreen activity = this.activity;
        switch (kind) {
            case 0:
                final JSONObject obj1 = (JSONObject) object;
                int defaultValue = StartScreen.defaultValue;
                final String str = activity.tag;

                try {
                    // Each of these three reads throws JSONException if its key is missing or has
                    // the wrong type. That skips the rest of the branch, and the catch below logs
                    // it.
                    final boolean status = obj1.getBoolean("status");
                    final String message = obj1.getString("message");
                    final JSONArray data = obj1.getJSONArray("data");
                    final status apiResponse = new status(status, message, data);
                    if (!apiResponse.getStatus()) {
                        Log.i(str, "data not found in check version");
                    } else if (apiResponse.getData().length() > 0) {
                        final StringBuilder sb = new StringBuilder();
                        sb.append("start: ");
                        sb.append(apiResponse.getData().get(0));
                        Log.i(str, sb.toString());
                        final Gson jsonMapper = new Gson();
                        final Object firstItem = apiResponse.getData().get(0);
                        // Gson parses the first element's JSON text into an UpdateModel.
                        final Object modelObj = jsonMapper.fromJson(firstItem.toString(), UpdateModel.class);
                        final UpdateModel updateModel = (UpdateModel) modelObj;
                        // The two values are compared as strings. With versionCode 12, only a
                        // version of "12" matches; "12.0" or " 12" leads to the update dialog.
                        if (Intrinsics.areEqual(updateModel.getVersion(), String.valueOf(activity.versionCode))) {
                            // A signed-in user is checked on the server. With no user, the login
                            // screen opens and this activity finishes.
                            if (activity.currentUser != null) {
                                final JSONObject body = new JSONObject();
                                final FirebaseUser user = activity.currentUser;
                                Intrinsics.checkNotNull(user);
                                final String uid = user.getUid();
                                // The same uid is sent under both the uid and userId keys.
                                body.put("uid", uid);
                                final FirebaseUser sameUser = activity.currentUser;
                                Intrinsics.checkNotNull(sameUser);
                                final String userId = sameUser.getUid();
                                body.put("userId", userId);
                                final StringBuilder urlBuilder = new StringBuilder();
                                final String serverUrl = activity.serverUrl;
                                urlBuilder.append(serverUrl);
                                // No separator is inserted, so serverUrl must already end with one
                                // for the path to form correctly.
                                urlBuilder.append("checkuser.php");
                                final String url = urlBuilder.toString();
                                final StartScreenResponseHandler secondHandler = new StartScreenResponseHandler(activity, 2);
                                final StartScreenResponseHandler thirdHandler = new StartScreenResponseHandler(activity, 3);
                                // Type 1 makes getHeaders return no extra headers. Kinds 2 and 3
                                // both fall to the default branches, so whichever of them gets the
                                // reply or the error acts the same way.
                                final FcmPushRequest request = new FcmPushRequest(1, thirdHandler, secondHandler, url, body);
                                com.bumptech.glide.d_2.w(activity).add(request);
                            } else {
                                final Intent loginIntent = new Intent(activity, GoogleLogin.class);
                                activity.startActivity(loginIntent);
                                activity.finish();
                                return;
                            }
                        } else {
                            try {
                                final Dialog dialog = new Dialog(activity);
                                final UpdateDialogBinding bundleInfo = UpdateDialogBinding.inflate(LayoutInflater.from(activity));
                                dialog.setContentView(bundleInfo.getRoot());
                                // Touch-outside cancel is disabled and BackKeyListener consumes
                                // the back key. The dialog can therefore only be left through its
                                // close button, which finishes the activity, or its update button,
                                // which opens the store.
                                dialog.setCanceledOnTouchOutside(false);
                                final TextView messageText = (TextView) bundleInfo.messageView;
                                final CharSequence updateMessage = updateModel.getMessage();
                                messageText.setText(updateMessage);
                                final TextView closeButton = (TextView) bundleInfo.closeButton;
                                closeButton.setOnClickListener(new StartScreenClickListener(activity, 0));
                                final TextView updateButton = (TextView) bundleInfo.updateButton;
                                updateButton.setOnClickListener(new StartScreenClickListener(activity, 1));
                                dialog.setOnKeyListener(new BackKeyListener());
                                dialog.show();
                            } catch (Exception e) {
                            }
                        }
                    } else {
                        // Reached when status is true but data is empty.
                        Log.i(str, "start: json array problem");
                    }
                } catch (JSONException ex) {
                    Log.i(str, "JSONException " + ex);
                }
                // Ends kind 0 here. Without it, control would fall into the default branch and
                // treat the version reply as a checkuser reply.
                return;
            default:
                final JSONObject jsonObj = (JSONObject) object;
                defaultValue = StartScreen.defaultValue;

                try {
                    final boolean status = jsonObj.getBoolean("status");
                    final String message = jsonObj.getString("message");
                    final JSONArray data = jsonObj.getJSONArray("data");
                    final status apiResponse = new status(status, message, data);
                    Intent intent;
                    // A true status leads to MainActivity and a false one to GoogleLogin. Either
                    // way this activity then finishes.
                    if (apiResponse.getStatus()) {
                        Log.i(activity.tag, "status message " + apiResponse.getMessage());
                        intent = new Intent(activity, MainActivity.class);
                    } else {
                        intent = new Intent(activity, GoogleLogin.class);
                    }
                    activity.startActivity(intent);
                    activity.finish();
                } catch (JSONException e) {
                }
        }

    }

}

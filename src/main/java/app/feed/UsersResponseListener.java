/*
 * Parses a reply with status, message and data fields into UserModelLatest objects and publishes
 * them through UsersViewModel. It has no list of its own. On a true status it clears the view
 * model's shared users list, refills it with users whose uid is not yet in seenUserIds, and
 * publishes that same list object. fetchFollowers uses kind 0 and fetchUsers uses kind 1.
 */
package app.feed;

import helpers.JsonParser;

import android.util.Log;

import com.dalrovik.gs2.model.UserModelLatest;
import com.dalrovik.gs2.model.status;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.android.volley.Response;

public final class UsersResponseListener implements Response.Listener {
    public final int kind;
    public final UsersViewModel viewModel;

    public UsersResponseListener(UsersViewModel usersViewModel, int kind) {
        this.kind = kind;
        this.viewModel = usersViewModel;
    }

    @Override
    public final void onResponse(Object obj) {
        // Neither branch catches exceptions, unlike the post and reel listeners.
        switch (this.kind) {
            case 0:
                UsersViewModel usersViewModel = this.viewModel;
                JSONObject jSONObject = (JSONObject) obj;
                JSONArray optJSONArray = jSONObject.optJSONArray("data");
                String optString = jSONObject.optString("message");
                status status = new status(jSONObject.optBoolean("status", false), optString, optJSONArray);
                Log.i(usersViewModel.logTag, "status message : " + status.getMessage());
                if (status.getStatus()) {
                    // Clearing happens before parsing, so after a true status users holds only
                    // this page's unseen users.
                    usersViewModel.users.clear();
                    if (optJSONArray.length() > 0) {
                        int length = optJSONArray.length();
                        for (int i = 0; i < length; i++) {
                            UserModelLatest userModelLatest = (UserModelLatest) JsonParser.parseAt(optJSONArray, i, new Gson(),
                                    UserModelLatest.class);
                            // seenUserIds is not cleared here, so a refetched page can come back
                            // empty. Page 1 with U1 and U2 yields [U1, U2], and the same page
                            // fetched again yields [].
                            if (!usersViewModel.seenUserIds.contains(userModelLatest.getUid())) {
                                usersViewModel.users.add(userModelLatest);
                                usersViewModel.seenUserIds.add(userModelLatest.getUid());
                            }
                        }
                    } else {
                        Log.i(usersViewModel.logTag, "Empty data array");
                    }
                }
                // On a false status nothing is cleared, so observers get the previous users again
                // as the same list instance.
                usersViewModel.liveData.setValue(usersViewModel.users);
                return;
            // Kind 1 and any other value except 0 land here. This branch requires a data array and
            // logs each skipped duplicate.
            default:
                UsersViewModel usersViewModel2 = this.viewModel;
                JSONObject jSONObject2 = (JSONObject) obj;
                JSONArray optJSONArray2 = jSONObject2.optJSONArray("data");
                java.util.Objects.requireNonNull(optJSONArray2);
                String optString2 = jSONObject2.optString("message");
                boolean optBoolean = jSONObject2.optBoolean("status", false);
                java.util.Objects.requireNonNull(optString2);
                if (new status(optBoolean, optString2, optJSONArray2).getStatus()) {
                    usersViewModel2.users.clear();
                    if (optJSONArray2.length() > 0) {
                        int length2 = optJSONArray2.length();
                        for (int i2 = 0; i2 < length2; i2++) {
                            UserModelLatest userModelLatest2 = (UserModelLatest) JsonParser.parseAt(optJSONArray2, i2, new Gson(),
                                    UserModelLatest.class);
                            if (!usersViewModel2.seenUserIds.contains(userModelLatest2.getUid())) {
                                usersViewModel2.users.add(userModelLatest2);
                                usersViewModel2.seenUserIds.add(userModelLatest2.getUid());
                            } else {
                                Log.i(usersViewModel2.logTag, "fetchUsersFromApi: user already exists");
                            }
                        }
                    } else {
                        Log.i(usersViewModel2.logTag, "Empty data array");
                    }
                }
                usersViewModel2.liveData.setValue(usersViewModel2.users);
                return;
        }
    }
}

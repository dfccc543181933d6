/*
 * Volley error listener for one followers page: it stores the arguments of a fetchFollowers call.
 * On a Volley error it logs the error and calls fetchFollowers again with the same page, context,
 * uid and type.
 */
package app.feed;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class UsersErrorListener implements Response.ErrorListener {
    public final UsersViewModel viewModel;
    public final Context context;
    public final String uid;
    public final String type;
    public final int pageId;

    public UsersErrorListener(UsersViewModel usersViewModel, Context context, String uid, String type, int pageId) {
        this.viewModel = usersViewModel;
        this.context = context;
        this.uid = uid;
        this.type = type;
        this.pageId = pageId;
    }

    @Override
    public final void onErrorResponse(VolleyError errorInfo) {
        final UsersViewModel usersViewModel = this.viewModel;
        String uid = this.uid;
        String type = this.type;
        int pageId = this.pageId;
        // fetchFollowers rethrows its own exceptions, so a failure while rebuilding the body
        // escapes from onErrorResponse.
        Log.i(usersViewModel.logTag, "createDatabase error : " + errorInfo);
        // Retry the same followers request
        usersViewModel.fetchFollowers(pageId, this.context, uid, type);
    }
}

package app.callbacks;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.feed.NotificationsViewModel;
import app.feed.UsersViewModel;

/**
 * Error callback for a paged list request. It keeps the failed call's arguments; kind 4 asks
 * NotificationsViewModel again, any other kind UsersViewModel.
 */
public final class PageRetryListener implements Response.ErrorListener {
    public final ViewModel viewModel;
    public final Context context;
    public final int pageId;
    public final int kind;

    public PageRetryListener(ViewModel viewModel, Context context, int pageId, int kind) {
        this.viewModel = viewModel;
        this.context = context;
        this.pageId = pageId;
        this.kind = kind;
    }

    @Override
    public final void onErrorResponse(VolleyError errorInfo) {
        // Every failure logs and reissues the same page request, with a new instance of this
        // listener.
        switch (this.kind) {
            case 4:
                NotificationsViewModel notificationsViewModel = (NotificationsViewModel) this.viewModel;
                Log.i(notificationsViewModel.logTag, "notifications error : " + errorInfo);
                notificationsViewModel.fetchNotifications(this.context, this.pageId);
                return;
            default:
                UsersViewModel usersViewModel = (UsersViewModel) this.viewModel;
                Log.i(usersViewModel.logTag, "users error : " + errorInfo);
                usersViewModel.fetchUsers(this.context, this.pageId);
                return;
        }
    }
}

/*
 * Volley error listener for one comment page: it stores the view model, context, page number,
 * limit and post id of a fetchComments call. When that call fails, it logs the error and calls
 * fetchComments on the stored view model again with the same context, page, limit and post id.
 */
package app.feed;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class CommentRetryListener implements Response.ErrorListener {
    public final CommentsViewModel viewModel;
    public final Context context;
    public final int pageId;
    public final int limit;
    public final String postId;

    public CommentRetryListener(CommentsViewModel commentsViewModel, Context context, int pageId, int limit, String postId) {
        this.viewModel = commentsViewModel;
        this.context = context;
        this.pageId = pageId;
        this.limit = limit;
        this.postId = postId;
    }

    @Override
    public final void onErrorResponse(VolleyError errorInfo) {
        final CommentsViewModel commentsViewModel = this.viewModel;
        int pageId = this.pageId;
        int limit = this.limit;
        final String postId = this.postId;
        // Each retry goes through fetchComments, which builds a fresh CommentRetryListener, so
        // every later failure of the same page logs and retries again in the same way.
        Log.i(commentsViewModel.logTag, "volley error comment : " + errorInfo);
        // Retry the same comment page request
        commentsViewModel.fetchComments(this.context, pageId, limit, postId);
    }
}

/*
 * Plays two roles chosen by constructor. As a Volley error listener, it logs the failure and
 * retries a request on the owning view model: the posts view model when kind is 1, the like view
 * model otherwise. As a ListenerSet event, it records a position discontinuity reason on a
 * MetricsCollector. The three Object fields are cast to different types in each role, so the
 * constructor used must match the path that will run, or a ClassCastException follows.
 */
package app.cache;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.ViewModel;

import app.feed.PostLikeViewModel;
import app.feed.PostsViewModel;

import androidx.media3.common.Player.PositionInfo;

import com.android.volley.VolleyError;

import kotlin.jvm.internal.Intrinsics;
import com.android.volley.Response;

public final class ErrorHandler implements androidx.media3.common.util.ListenerSet.Event, Response.ErrorListener {
    public final Object owner, context, uid;
    public final int position, kind;
    public ErrorHandler(final ViewModel viewModel, final Context context, final int n, final String uid, final int kind) {
        this.kind = kind;
        this.owner = viewModel;
        this.context = context;
        this.position = n;
        this.uid = uid;
    }
    /**
     * Builds the instance for the discontinuity path: kind is 0 and position carries the
     * discontinuity reason, while the key and the two PositionInfo values fill the Object fields.
     */
    public ErrorHandler(final int position, final PositionInfo context, final PositionInfo uid, final CacheKey cacheKey) {
        this.kind = 0;
        this.owner = cacheKey;
        this.position = position;
        this.context = context;
        this.uid = uid;
    }
    @Override
    public final void onErrorResponse(final VolleyError errorInfo) {
        switch(kind){
            case 1: {
                final PostsViewModel viewModel = (PostsViewModel) this.owner;
                final Context context = (Context) this.context;
                final String uid = (String) this.uid;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                Intrinsics.checkNotNullParameter(context, "$ctx");
                Intrinsics.checkNotNullParameter(uid, "$uid");
                Log.i(viewModel.logTag, helpers.JsonParser.buildErrorMessage(errorInfo, new StringBuilder("volley error in fetch user posts : ")));
                // Retries the fetch with the same position, context and uid captured when this
                // listener was built.
                viewModel.fetchUserPosts(position, context, uid);
                return;
            }
            // Any kind other than 1, including 0, lands here and expects a PostLikeViewModel
            // owner, a Context and a String post id.
            default: {
                final PostLikeViewModel likeViewModel = (PostLikeViewModel) this.owner;
                final Context context = (Context)this.context;
                final String postId = (String)this.uid;
                Intrinsics.checkNotNullParameter(likeViewModel, "this$0");
                Intrinsics.checkNotNullParameter(context, "$ctx");
                Intrinsics.checkNotNullParameter(postId, "$postId");
                Log.i(likeViewModel.logTag, helpers.JsonParser.buildErrorMessage(errorInfo, new StringBuilder("volley error LikerView Model : ")));
                likeViewModel.likePost(position, context, postId);
                return;
            }
        }
    }
    @Override
    public final void invoke(final Object o) {
        final MetricsCollector collector = (MetricsCollector) o;
        collector.getClass();
        // A reason of 1 also sets the collector's seeking flag, and this method only ever sets it
        // to true; every call overwrites discontinuityReason.
        if(position == 1) {
            collector.seeking = true;
        }
        collector.discontinuityReason = position;
    }
}

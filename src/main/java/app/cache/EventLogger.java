/*
 * Holds a source object, a long and an extras object, and reads them differently depending on
 * which interface method is called. The paths are: a SQLite upsert of dropped-event counts, a
 * transaction that stores a backend's next time, handling of a comment-post response, a Task
 * continuation into a fetch, and an analytics event that only casts its listener. Each method
 * casts source and extras to its own types, so an instance built for one path throws
 * ClassCastException if used on another. The long is a count on the drop path and a time or delay
 * elsewhere.
 */
package app.cache;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseUser;
import app.callbacks3.CommentErrorListener;
import app.feed.CommentsViewModel;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.dalrovik.gs2.activities.CommentsActivity;
import com.dalrovik.gs2.model.status;

import config.remote.FetchHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

import transport.context.TransportContext;
import transport.events.DropReason;
import transport.scheduling.Uploader;
import transport.store.SqliteEventStore;
import transport.time.Clock;
import com.android.volley.Response;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class EventLogger implements androidx.media3.common.util.ListenerSet.Event, transport.sync.GuardedWork, transport.store.EventStoreHook, Continuation, Response.Listener {
    public final long timestamp;
    public final Object source, extras;
    public EventLogger(final FetchHandler source, final long timestamp, final HashMap extras) {
        this.source = source;
        this.timestamp = timestamp;
        this.extras = extras;
    }
    public EventLogger(final Object source, final long timestamp, final Object extras) {
        this.source = source;
        this.extras = extras;
        this.timestamp = timestamp;
    }
    @Override
    public final Object apply(final Object o) {
        // Drop path: source is the log source name, extras is the DropReason, and timestamp is the
        // number of dropped events to add.
        final SQLiteDatabase sqLiteDatabase = (SQLiteDatabase)o;
        final String s = (String)source;
        final DropReason dropReason = (DropReason)extras;
        final transport.encode.EncodedString encoding = SqliteEventStore.ENCODING;
        // Looks for an existing row with this source and reason code; ResultMapper kind 6 yields
        // true when the cursor has any row.
        if(!(boolean) SqliteEventStore.tryWithCursor(sqLiteDatabase.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", new String[] { s, Integer.toString(dropReason.code) }), new ResultMapper(6))) {
            // The first drop for a pair inserts a row with the count as given, e.g. 3 drops stores
            // events_dropped_count 3.
            final ContentValues contentValues = new ContentValues();
            contentValues.put("log_source", s);
            contentValues.put("reason", dropReason.code);
            final long timestamp = this.timestamp;
            contentValues.put("events_dropped_count", timestamp);
            sqLiteDatabase.insert("log_event_dropped", null, contentValues);
        }
        else {
            // Later drops are added in SQL, e.g. a stored 3 plus 2 gives 5; the count is
            // concatenated into the statement, while source and reason stay bound parameters.
            sqLiteDatabase.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + " + timestamp + " WHERE log_source = ? AND reason = ?", new String[] { s, Integer.toString(dropReason.code) });
        }
        return null;
    }
    @Override
    public final Object execute() {
        // Schedule path: source is an Uploader and extras a TransportContext; timestamp is a delay
        // added to the uploader clock's current time, e.g. 5000 + 1,000,000 = 1,005,000.
        final Uploader uploader = (Uploader)source;
        final TransportContext transportContext = (TransportContext)extras;
        final long nextTime = this.timestamp + ((Clock) uploader.clock).getTime();
        final SqliteEventStore store = (SqliteEventStore)uploader.eventStore;
        store.getClass();
        // The write runs inside the store's transaction through BackendTimeUpdate, which receives
        // the computed time and the context.
        store.runInTransaction(new BackendTimeUpdate(nextTime, transportContext));
        return null;
    }
    @Override
    public final void onResponse(final Object o) {
        try {
            // Response path: source is the CommentsActivity and extras the new comment's UUID;
            // timestamp is sent as the notification date.
            final CommentsActivity activity = (CommentsActivity) this.source;
            final UUID commentId = (UUID) this.extras;
            final JSONObject jsonObject = (JSONObject) o;
            final int page = CommentsActivity.INITIAL_PAGE;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            final JSONArray optJSONArray = jsonObject.optJSONArray("data");
            Intrinsics.checkNotNull(optJSONArray);
            final String optString = jsonObject.optString("message");
            final boolean optBoolean = jsonObject.optBoolean("status", false);
            Intrinsics.checkNotNull(optString);
            // Only a true status goes on; a false status leaves the input text and the progress
            // bar as they are.
            if(new status(optBoolean, optString, optJSONArray).getStatus()) {
                Toast.makeText(activity, "Comment Sent ", 1).show();
                activity.getBinding().commentInput.setText("");
                final CommentsViewModel viewModel = activity.viewModel;
                // Reading viewModel before it is assigned throws
                // UninitializedPropertyAccessException instead of failing later with a null.
                if(viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // Re-fetches the post's comments so the new one can show, then hides the progress
                // bar.
                viewModel.fetchComments(activity, 0, 1, activity.postId);
                activity.getBinding().progressBar.setVisibility(View.GONE);
                final com.google.android.gms.common.internal.r_2 request = new com.google.android.gms.common.internal.r_2(activity);
                // The notification goes to the post owner, since activity.uid fills both
                // postAdminId and receiverId; replyId is empty and notificationId is a fresh
                // random UUID.
                final JSONObject notification = new JSONObject();
                notification.put("replyId", "");
                notification.put("notificationId", UUID.randomUUID());
                notification.put("commentId", commentId);
                notification.put("postId", activity.postId);
                notification.put("senderId", activity.currentUser.getUid());
                notification.put("postAdminId", activity.uid);
                notification.put("receiverId", activity.uid);
                notification.put("type", "comment");
                notification.put("date", timestamp);
                // A success reply is handled by ResultMapper kind 27 and an error by
                // CommentErrorListener kind 1.
                request.p("postNotification.php", notification, new ResultMapper(27), new CommentErrorListener(activity, 1));
            }
        }
        catch(final Throwable thrown) {
            // Any throwable from the block, including JSONException from put, leaves onResponse
            // unchanged, with no wrapping.
            throw sneakyThrow(thrown);
        }
    }
    @Override
    public final void invoke(final Object o) {
        ((AnalyticsListener)o).getClass();
    }
    @Override
    public final Object then(final Task task) {
        final int[] backoff = FetchHandler.BACKOFF_MINUTES;
        // Continuation path: passes timestamp, the completed task and extras as a Map to
        // fetchIfNeeded on the FetchHandler held in source, and returns its result as the
        // continuation's value.
        return ((FetchHandler) this.source).fetchIfNeeded(this.timestamp, task, (Map)this.extras);
    }
    // Rethrows checked exceptions (such as those from JSONObject.put) without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}

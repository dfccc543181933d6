/*
 * A single callback object whose int kind chooses the behavior across many interfaces. These
 * include SQLite queries and cursor mappers for the event store, crash report and message
 * serialization, token continuations, Volley listeners and analytics events. Most methods switch
 * on kind, and each method understands different kind values, so an instance must be paired with
 * the method its kind was built for. EventLogger, for example, uses kind 6 as an exists check and
 * kind 27 as a response listener. Methods without a switch act the same for every kind.
 */
package app.cache;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;

import app.common.CommonUtils;
import app.helper.StringHelper;
import app.items.ItemEvent;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.components.ComponentRegistrar;
import com.dalrovik.gs2.activities.CommentsActivity;
import com.dalrovik.gs2.activities.MainActivity;
import com.dalrovik.gs2.model.status;

import crash.model.CrashReport;
import crash.send.ReportSerializer;
import crash.send.SendStatus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONObject;

import proto.model.StoredMessage;

import security.api.AccessToken;
import security.error.TokenException;
import security.token.CachedToken;
import security.token.TokenResponse;
import security.token.TokenResult;

import kotlin.jvm.internal.Intrinsics;

import transport.context.NotificationSender;
import transport.context.TransportContext;
import transport.priority.PriorityMapper;
import transport.store.SqliteEventStore;
import transport.sync.LockTimeoutException;
import com.android.volley.Response;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class ResultMapper implements androidx.media3.common.util.ListenerSet.Event, transport.store.EventStoreHook, com.google.firebase.components.ComponentRegistrarProcessor, Continuation, SuccessContinuation, app.listener.ItemListener, com.google.android.datatransport.Transformer, com.google.firebase.storage.OnRaise, Response.ErrorListener, Response.Listener {
    public final int kind;
    public ResultMapper(final int kind) {
        this.kind = kind;
    }
    public ResultMapper(final CacheKey cacheKey, final androidx.media3.common.Format format, final androidx.media3.exoplayer.DecoderReuseEvaluation reuseInfo, final int kind) {
        this.kind = kind;
    }
    /**
     * Does nothing, whatever kind is.
     */
    @Override
    public void onItem(final ItemEvent event) {
    }
    @Override
    public Object apply(final Object o) {
        // apply is used both as a database callback, given a SQLiteDatabase or a Throwable, and as
        // a cursor or object mapper; the argument's type must match the kind, or the cast fails.
        switch (kind) {
            case 1: {
                // Kind 1 lists each transport context that has at least one stored event; DISTINCT
                // removes duplicates from the join, and kind 3 maps the rows.
                return SqliteEventStore.tryWithCursor(((SQLiteDatabase) o).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new ResultMapper(3));
            }
            case 0: {
                // Kind 0 wraps the throwable from a failed open in a LockTimeoutException, which
                // is thrown, not returned.
                throw new LockTimeoutException("Timed out while trying to open db.", (Throwable) o);
            }
            case 7: {
                // Kind 7 joins the column-0 blobs of every row in cursor order. Two passes let the
                // result be allocated once at the exact size: blobs of 3 and 5 bytes give an
                // 8-byte array with the second copied at offset 3. An empty cursor yields an empty
                // array.
                final Cursor cursor = (Cursor) o;
                final ArrayList list = new ArrayList();
                int total = 0;
                while(cursor.moveToNext()) {
                    final byte[] blob = cursor.getBlob(0);
                    list.add(blob);
                    total += blob.length;
                }
                final byte[] array = new byte[total];
                int i = 0;
                int length = 0;
                while(i < list.size()) {
                    final byte[] src = (byte[]) list.get(i);
                    System.arraycopy(src, 0, array, length, src.length);
                    length += src.length;
                    ++i;
                }
                return array;
            }
            case 6: {
                // Kind 6 is an existence check: true when the cursor holds one or more rows.
                return ((Cursor) o).getCount() > 0;
            }
            case 5: {
                // Kind 5 returns the first row's column 0 as a Long, or null when there are no
                // rows; kind 2 below does the same but falls back to 0.
                final Cursor cursor = (Cursor) o;
                if(cursor.moveToNext()) {
                    return cursor.getLong(0);
                }
                return null;
            }
            case 4: {
                // Kind 4 advances the cursor once and reports whether a row existed, leaving the
                // cursor on that row.
                return ((Cursor) o).moveToNext();
            }
            case 3: {
                // Kind 3 builds one TransportContext per row from backend name, priority and
                // optional Base64 extras; a null extras column keeps extras null rather than an
                // empty array.
                final Cursor cursor = (Cursor) o;
                final ArrayList contexts = new ArrayList<Object>();
                while(cursor.moveToNext()) {
                    final NotificationSender builder = TransportContext.builder();
                    builder.setBackendName(cursor.getString(1));
                    builder.setPriority(PriorityMapper.fromValue(cursor.getInt(2)));
                    final String string = cursor.getString(3);
                    builder.extras = ((string == null) ? null : Base64.decode(string, 0));
                    contexts.add(builder.build());
                }
                return contexts;
            }
            case 2: {
                final Cursor cursor = (Cursor) o;
                if(cursor.moveToNext()) {
                    return cursor.getLong(0);
                }
                return 0L;
            }
            case 20: {
                // Kind 20 encodes a crash report into bytes; an IOException is caught, and
                // whatever was written before it is returned.
                final CrashReport report = (CrashReport) o;
                report.getClass();
                final NotificationSender encoder = ReportSerializer.ENCODER;
                encoder.getClass();
                final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                try {
                    encoder.encode(report, byteArrayOutputStream);
                }
                catch(final IOException ex) {}
                return byteArrayOutputStream.toByteArray();
            }
            default: {
                // Every other kind serializes a StoredMessage into an array sized before writing.
                // If output.f differs from that length, IllegalStateException is thrown; an
                // IOException is rethrown wrapped in RuntimeException.
                final com.google.protobuf.t_2 message = (StoredMessage) o;
                message.getClass();
                try {
                    final byte[] bytes = new byte[message.i(null)];
                    final com.google.protobuf.j_2 output = new com.google.protobuf.j_2(bytes, bytes.length);
                    message.j(output);
                    if(output.f - bytes.length == 0) {
                        return bytes;
                    }
                    throw new IllegalStateException("Did not write as much data as expected.");
                }
                catch(final IOException ex) {
                    throw new RuntimeException("Serializing " + StoredMessage.class.getName() + " to a byte array threw an IOException (should never happen).", ex);
                }
            }
        }
    }
    @Override
    public final void raise(final Object o, final com.google.firebase.storage.StorageTask.SnapshotBase snapshot) {
        // With no kind switch, the object goes to StringHelper.inspect and then throw null raises
        // NullPointerException, so raise never returns normally.
        StringHelper.inspect(o);
        throw null;
    }
    @Override
    public final List processRegistrar(final ComponentRegistrar componentRegistrar) {
        // Returns the registrar's own component list for every kind.
        return componentRegistrar.getComponents();
    }
    @Override
    public final void onErrorResponse(final VolleyError error) {
        int page = CommentsActivity.INITIAL_PAGE;
        // Every kind logs the same database-creation message with the error's text.
        Log.i("TAG", "createDatabase error : " + error);
    }
    @Override
    public final void onResponse(final Object o) {
        final JSONObject jsonObject = (JSONObject) o;
        switch(kind) {
            case 27:
            case 28: {
                // Kinds 27 and 28 parse the data, message and status envelope exactly as the
                // default branch does; a missing "data" array throws at the null check.
                final int page = CommentsActivity.INITIAL_PAGE;
                final JSONArray optJSONArray = jsonObject.optJSONArray("data");
                Intrinsics.checkNotNull(optJSONArray);
                final String optString = jsonObject.optString("message");
                final boolean optBoolean = jsonObject.optBoolean("status", false);
                Intrinsics.checkNotNull(optString);
                new status(optBoolean, optString, optJSONArray).getStatus();
                return;
            }
            default: {
                final int startIndex = MainActivity.initialIndex;
                final JSONArray optJSONArray = jsonObject.optJSONArray("data");
                Intrinsics.checkNotNull(optJSONArray);
                final String optString = jsonObject.optString("message");
                final boolean optBoolean = jsonObject.optBoolean("status", false);
                Intrinsics.checkNotNull(optString);
                new status(optBoolean, optString, optJSONArray).getStatus();
                return;
            }
        }
    }
    @Override
    public final void invoke(final Object o) {
        switch(kind) {
            // Both branches only cast the listener to AnalyticsListener.
            case 0 -> ((AnalyticsListener) o).getClass();
            default -> ((AnalyticsListener) o).getClass();
        }
    }

    @Override
    public final Task then(final Object o) {
        // Kind 14 turns a token response into a completed task holding a CachedToken; every other
        // kind yields a completed task with a null result.
        switch (kind) {
            case 14 -> {
                final TokenResponse response = (TokenResponse) o;
                java.util.Objects.requireNonNull(response);
                long ttlMillis;
                try {
                    // The ttl has its "s" characters removed and is parsed as seconds, e.g.
                    // "3600s" gives 3,600,000 ms, and the fraction is kept, so "1.5s" gives 1500
                    // ms.
                    ttlMillis = (long) (Double.parseDouble(response.ttl.replace("s", "")) * 1000.0);
                }
                catch(final NumberFormatException ex) {
                    // If the ttl can't be parsed, the lifetime comes from the token's exp minus
                    // iat claims, in seconds, e.g. exp 4600 and iat 1000 give 3,600,000 ms.
                    final Map claims = CommonUtils.decodeClaims(response.token);
                    final long issuedAt = CachedToken.claimSeconds("iat", claims);
                    ttlMillis = 1000L * (CachedToken.claimSeconds("exp", claims) - issuedAt);
                }
                return Tasks.forResult(new CachedToken(ttlMillis, System.currentTimeMillis(), response.token));
            }
            default -> {
                return Tasks.forResult(null);
            }
        }
    }
    @Override
    public Object then(final Task task) {
        // Kind 13 wraps the task outcome in a completed TokenResult task; kind 18 returns a boxed
        // 403, and every other kind -1, as plain values rather than tasks.
        switch (kind) {
            default: {
                int code = -1;
                Object instance = SendStatus.shared;
                return code;
            }
            case 13: {
                TokenResult result = null;
                // On success, the task's access token is converted. On failure, a fixed fallback
                // token string is paired with a TokenException carrying the task exception's
                // message and cause, so the failure arrives as a value and not as a failed task.
                if(task.isSuccessful()) {
                    result = TokenResult.from((AccessToken) task.getResult());
                }
                else {
                    result = new TokenResult("eyJlcnJvciI6IlVOS05PV05fRVJST1IifQ==", new TokenException(task.getException().getMessage(), task.getException()));
                }
                return Tasks.forResult(result);
            }
            case 18: {
                int code = 403;
                Object instance = SendStatus.shared;
                return code;
            }
        }
    }
}

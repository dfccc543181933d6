/*
 * Routes the callbacks of several unrelated subsystems through one object: SQLite work for an
 * event store, a store-then-schedule step for a publisher, Volley success and error listeners for
 * feed screens, a runnable-or-fallback hook, and Play Services task continuations for a remote
 * config flow. Each instance holds an integer kind plus three untyped values: owner, first and
 * second. Every interface method casts those values to whatever its chosen branch expects. A
 * dispatcher therefore works only when it is built with the kind and argument order that the
 * later-called method reads. storeEvent builds a kind-3 dispatcher and passes it to the store's
 * inTransaction.
 */
package app.dispatch;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrovik.gs2.R;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.dalrovik.gs2.activities.PostDetailsActivity;
import com.dalrovik.gs2.model.ModelPostLatest;
import com.dalrovik.gs2.model.UserModel;
import com.dalrovik.gs2.model.UserModelLatest;
import com.dalrovik.gs2.model.status;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.firebase.auth.FirebaseUser;
import app.batch.BatchBuilder;
import app.builder.BundleInfo;
import app.cache.DroppedEventRecorder;
import app.cache.ResultMapper;
import app.callbacks.ErrorListener;
import app.calls.ConfigCallable;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;
import app.config.ConfigContinuation;
import app.config.ConfigUpdateException;
import app.config.ConfigUpdateHandler;
import app.encoding.EncodedString;
import app.encoding.Priority;
import app.feed.ReelsViewModel;
import app.feed3.ApiResponseCallback;
import app.feed3.BasicViewHolder;
import app.feed3.FollowViewHolder;
import app.feed3.PostAdapter;
import app.feed3.PostFeedAdapter;
import app.feed3.PostViewHolder2;
import app.feed3.RequestCallback;
import app.feed3.SocialAdapter;
import app.feed3.UserAdapter;
import app.feed3.UserListAdapter;
import androidx.core.graphics.drawable.DrawableCompat;
import app.handlers.ResponseHandler;
import androidx.fragment.app.Fragment;
import app.installations.InstallationToken;
import com.google.gson.Gson;
import app.layout.HolderBinding;
import app.logging.DataService;
import app.media.MediaManager;
import app.media.UsersDatabaseHelper;
import app.metrics.EventDropMetrics;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.priority.PriorityMapper;
import app.remoteconfig.ConfigFetchResult;
import app.remoteconfig.ConfigFetcher;
import app.remoteconfig.RemoteConfigClient;
import app.reports.DropReason;
import app.reports.DroppedEvent;
import app.reports.EventBatch;
import app.reports.EventStoreSnapshot;
import app.reports.MetricsState;
import app.reports.StorageMetrics;
import app.reports.StorageMetricsSnapshot;
import app.results.ResultCallback;
import app.scheduling.EventPublisherHolder;
import app.store.CursorCallback;
import app.store.EventStoreHook;
import app.store.LoadedEvent;
import app.store.MetricsCursorCallback;
import app.store.NotificationCallback;
import app.store.SqliteEventStore;
import app.store.StoreConfig;
import app.sync.EventLogger;
import app.tasks.ConfigTaskContinuation;
import app.time.Clock;
import app.transport.EventPayload;
import notifications.NotificationSender;
import app.transport.StoredEvent;
import app.transport.TransportContext;
import app.ui.SignInFragment;
import app.upload.EventSender;
import helpers.JsonParser;

/**
 * One callback object shared by many call sites; {@link #kind} selects which captured action runs.
 */
public final class CallbackDispatcher implements ResponseHandler, EventLogger, EventStoreHook, Continuation, Response.Listener, Response.ErrorListener {
    /**
     * Selects the branch inside whichever interface method runs, so a number means something only
     * together with the method. Kind 3 is an event insert in apply, while kinds 8 to 16 are
     * response handlers. Any kind not listed in a method's switch falls to that method's default
     * branch.
     */
    public final int kind;
    /**
     * Receiver of the captured action. It is a SqliteEventStore for apply and an
     * EventPublisherHolder for storeEvent. For the Volley handlers it is an adapter, view holder,
     * activity or binding. For runOrFallback it is a Runnable or null, and for then it is a config
     * handler or client.
     */
    public final Object owner;
    /**
     * first and second are the two captured arguments, and their types depend on kind. In several
     * response branches second carries the adapter or activity, while owner carries a holder or
     * binding.
     */
    public final Object first;
    public final Object second;

    /**
     * Builds the two-value form with kind 0 and no owner. runOrFallback on such an instance always
     * takes the null-runnable path: it prepares the lifecycle and then invokes the callback held
     * in second.
     */
    public CallbackDispatcher(Lifecycle lifecycle, ResultCallback callback) {
        this.kind = 0;
        this.owner = null;
        this.first = lifecycle;
        this.second = callback;
    }

    /**
     * The parameter order is owner, second, first, kind, so the second argument lands in field
     * second and the third in field first. storeEvent, for example, passes the event as second and
     * the transport context as first, which matches what apply case 3 casts.
     */
    public CallbackDispatcher(Object owner, Object second, Object first, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.second = second;
        this.first = first;
    }

    /**
     * Entry point for work the event store hands over: kinds 2 and 3 receive an SQLiteDatabase,
     * while kind 4 and the default receive a Cursor. The owner is cast to SqliteEventStore before
     * the switch, so every kind reaching apply must carry a store as owner.
     */
    @Override
    public final Object apply(Object input) {
        try {
            // CACHE_FULL serves twice: as the reason recorded when case 3 refuses an insert, and
            // as the mapping for stored reason code 2 in the default branch.
            DropReason dropReason = DropReason.CACHE_FULL;
            // Initial attempt count written into each new events row in case 3.
            Integer num = 0;
            int kind = this.kind;
            Object firstValue = this.first;
            Object secondValue = this.second;
            SqliteEventStore sqliteEventStore = (SqliteEventStore) this.owner;
            switch (kind) {
                case 2:
                    // first holds the query that runs afterwards, and second holds the statement
                    // that is executed first.
                    String query = (String) firstValue;
                    String statement = (String) secondValue;
                    SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) input;
                    EncodedString encodedString = SqliteEventStore.DEFAULT_ENCODING;
                    // The statement runs before the query, so the cursor callback sees the
                    // database after whatever change the statement makes.
                    sQLiteDatabase.compileStatement(statement).execute();
                    // tryWithCursor receives the raw query cursor together with a CursorCallback
                    // of kind 2 bound to the same store.
                    SqliteEventStore.tryWithCursor(sQLiteDatabase.rawQuery(query, null), new CursorCallback(sqliteEventStore, 2));
                    // Runs last, so rows that reached 16 attempts are still visible to the cursor
                    // callback above before they are removed.
                    sQLiteDatabase.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                    return null;
                case 3:
                    StoredEvent storedEvent = (StoredEvent) secondValue;
                    TransportContext transportContext = (TransportContext) firstValue;
                    SQLiteDatabase sQLiteDatabase2 = (SQLiteDatabase) input;
                    EncodedString encodedString2 = SqliteEventStore.DEFAULT_ENCODING;
                    long simpleQueryForLong = sqliteEventStore.getDb().compileStatement("PRAGMA page_count").simpleQueryForLong() * sqliteEventStore.getDb().compileStatement("PRAGMA page_size").simpleQueryForLong();
                    StoreConfig storeConfig = sqliteEventStore.config;
                    long maxSize = storeConfig.maxSizeBytes;
                    // At or above the configured limit the event is not stored. Instead, one
                    // dropped event with reason CACHE_FULL is recorded for its transport name
                    // through inTransaction, and -1 is returned in place of a row id.
                    if (simpleQueryForLong >= maxSize) {
                        sqliteEventStore.inTransaction(new DroppedEventRecorder(storedEvent.transportName, 1L, dropReason));
                        return -1L;
                    }
                    // Reuses an existing transport_contexts row when getTransportContextId finds
                    // one; otherwise a new row is inserted below and its id is used.
                    Long contextId = SqliteEventStore.getTransportContextId(sQLiteDatabase2, transportContext);
                    if (contextId != null) {
                        simpleQueryForLong = contextId.longValue();
                    } else {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("backend_name", transportContext.backendName);
                        // Priority is stored as its integer value from PriorityMapper, and
                        // next_request_ms starts at 0.
                        contentValues.put("priority", Integer.valueOf(PriorityMapper.toValue(transportContext.priority)));
                        contentValues.put("next_request_ms", 0);
                        byte[] extras = transportContext.extras;
                        // Extras are optional. When present they are stored as a Base64 string
                        // using flag 0 (Base64.DEFAULT); when null, the column is left out of the
                        // row.
                        if (extras != null) {
                            contentValues.put("extras", Base64.encodeToString(extras, 0));
                        }
                        simpleQueryForLong = sQLiteDatabase2.insert("transport_contexts", null, contentValues);
                    }
                    // The size variable is reused to hold the context row id from either path.
                    long contextRowId = simpleQueryForLong;
                    byte[] payloadBytes = storedEvent.payload.bytes;
                    // A payload up to maxInlineBytes, boundary included, goes straight into the
                    // events row. An empty payload is inline whenever maxInlineBytes is zero or
                    // more.
                    boolean inline = payloadBytes.length <= storeConfig.maxInlineBytes;
                    ContentValues contentValues2 = new ContentValues();
                    // These columns are the ones apply case 4 reads back by position: transport
                    // name, timestamps, encoding name, code, attempts, inline flag and payload.
                    contentValues2.put("context_id", Long.valueOf(contextRowId));
                    contentValues2.put("transport_name", storedEvent.transportName);
                    contentValues2.put("timestamp_ms", Long.valueOf(storedEvent.timestampMs));
                    contentValues2.put("uptime_ms", Long.valueOf(storedEvent.uptimeMs));
                    contentValues2.put("payload_encoding", storedEvent.payload.encoding.name);
                    contentValues2.put("code", storedEvent.code);
                    contentValues2.put("num_attempts", num);
                    contentValues2.put("inline", Boolean.valueOf(inline));
                    // Non-inline events keep an empty blob here; their bytes live in
                    // event_payloads, keyed by the new row id.
                    contentValues2.put("payload", inline ? payloadBytes : new byte[0]);
                    // Inserted before any chunk or metadata row, because both kinds of row need
                    // this id as their event_id.
                    long insert = sQLiteDatabase2.insert("events", null, contentValues2);
                    if (!inline) {
                        // Payloads too large for one row are split into numbered chunks.
                        int chunkSize = storeConfig.maxInlineBytes;
                        // Chunk count rounds up. For example, 2,500 bytes with a 1,000-byte limit
                        // give 3 chunks covering [0,1000), [1000,2000) and [2000,2500), numbered 1
                        // to 3 in sequence_num so they can be read back in order.
                        int ceil = (int) Math.ceil(((double) payloadBytes.length) / ((double) chunkSize));
                        for (int i2 = 1; i2 <= ceil; i2++) {
                            // Math.min trims the last chunk, so copyOfRange never pads with zeros
                            // past the payload end.
                            byte[] copyOfRange = Arrays.copyOfRange(payloadBytes, (i2 - 1) * chunkSize, Math.min(i2 * chunkSize, payloadBytes.length));
                            ContentValues contentValues3 = new ContentValues();
                            contentValues3.put("event_id", Long.valueOf(insert));
                            contentValues3.put("sequence_num", Integer.valueOf(i2));
                            contentValues3.put("bytes", copyOfRange);
                            sQLiteDatabase2.insert("event_payloads", null, contentValues3);
                        }
                    }
                    // Each metadata entry becomes its own event_metadata row tied to the event id;
                    // keys and values are cast to String.
                    for (Iterator iterator = Collections.unmodifiableMap(storedEvent.metadata).entrySet().iterator(); iterator.hasNext();) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        ContentValues contentValues4 = new ContentValues();
                        contentValues4.put("event_id", Long.valueOf(insert));
                        contentValues4.put("name", (String) entry.getKey());
                        contentValues4.put("value", (String) entry.getValue());
                        sQLiteDatabase2.insert("event_metadata", null, contentValues4);
                    }
                    // Returns the events row id, which storeEvent reads through longValue.
                    return Long.valueOf(insert);
                case 4:
                    // second is the caller's output list: loaded events are appended to it, and
                    // the branch itself returns null.
                    List list = (List) secondValue;
                    TransportContext transportContext2 = (TransportContext) firstValue;
                    Cursor cursor = (Cursor) input;
                    EncodedString encodedString3 = SqliteEventStore.DEFAULT_ENCODING;
                    sqliteEventStore.getClass();
                    // Cursor columns are read by position: 0 id, 1 transport name, 2 timestamp, 3
                    // uptime, 4 encoding, 5 inline payload, 6 code, 7 inline flag. The query that
                    // produced this cursor must select them in that order.
                    while (cursor.moveToNext()) {
                        long eventId = cursor.getLong(0);
                        int inlineFlag = cursor.getInt(7);
                        boolean isInline = inlineFlag != 0;
                        // A fresh builder is made per row with an empty extras map, so nothing
                        // carries over between events.
                        BundleInfo bundleInfo = new BundleInfo(4);
                        bundleInfo.extras = new HashMap();
                        String string = cursor.getString(1);
                        // A null transport name aborts the whole load with NullPointerException;
                        // events already appended to the list stay there.
                        if (string != null) {
                            bundleInfo.label = string;
                            bundleInfo.primary = cursor.getLong(2);
                            bundleInfo.secondary = cursor.getLong(3);
                            if (isInline) {
                                String string2 = cursor.getString(4);
                                // A null encoding column falls back to DEFAULT_ENCODING.
                                bundleInfo.setPayload(new EventPayload(string2 == null ? SqliteEventStore.DEFAULT_ENCODING : new EncodedString(string2), cursor.getBlob(5)));
                            } else {
                                String string3 = cursor.getString(4);
                                // Chunked payloads are fetched by event id and ordered by
                                // sequence_num. The cursor is handed to ResultMapper(7), whose
                                // result becomes the payload bytes.
                                Cursor payloadQuery = sqliteEventStore.getDb().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(eventId)}, null, null, "sequence_num");
                                bundleInfo.setPayload(new EventPayload(string3 == null ? SqliteEventStore.DEFAULT_ENCODING : new EncodedString(string3), (byte[]) SqliteEventStore.tryWithCursor(payloadQuery, new ResultMapper(7))));
                            }
                            // code is optional; a NULL column leaves the builder's code unset
                            // instead of reading it as 0.
                            if (!cursor.isNull(6)) {
                                bundleInfo.code = cursor.getInt(6);
                            }
                            StoredEvent builtEvent = bundleInfo.build();
                            // Each loaded event pairs its row id with the transport context from
                            // first, so all rows in one call share that context.
                            list.add(new LoadedEvent(eventId, transportContext2, builtEvent));
                        } else {
                            throw new NullPointerException("Null transportName");
                        }
                    }
                    return null;
                default:
                    // Default branch: second is a map from transport name to dropped-event lists,
                    // and first is the metrics builder to fill. The cursor rows are name, reason
                    // code and count.
                    Map map = (Map) secondValue;
                    EventDropMetrics eventDropMetrics = (EventDropMetrics) firstValue;
                    Cursor cursor2 = (Cursor) input;
                    EncodedString encodedString4 = SqliteEventStore.DEFAULT_ENCODING;
                    while (cursor2.moveToNext()) {
                        String string4 = cursor2.getString(0);
                        int reasonCode = cursor2.getInt(1);
                        DropReason dropReason2 = DropReason.REASON_UNKNOWN;
                        // Stored reason codes map 0 to REASON_UNKNOWN, 1 to MESSAGE_TOO_OLD, 2 to
                        // CACHE_FULL, 3 to PAYLOAD_TOO_BIG, 4 to MAX_RETRIES_REACHED, 5 to
                        // INVALID_PAYLOD and 6 to SERVER_ERROR.
                        if (reasonCode != 0) {
                            if (reasonCode == 1) {
                                dropReason2 = DropReason.MESSAGE_TOO_OLD;
                            } else if (reasonCode == 2) {
                                dropReason2 = dropReason;
                            } else if (reasonCode == 3) {
                                dropReason2 = DropReason.PAYLOAD_TOO_BIG;
                            } else if (reasonCode == 4) {
                                dropReason2 = DropReason.MAX_RETRIES_REACHED;
                            } else if (reasonCode == 5) {
                                dropReason2 = DropReason.INVALID_PAYLOD;
                            } else if (reasonCode != 6) {
                                // Any other code does not stop the loop: it is logged, and the row
                                // is still counted under REASON_UNKNOWN.
                                DataService.logDebug(reasonCode, "SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN");
                            } else {
                                dropReason2 = DropReason.SERVER_ERROR;
                            }
                        }
                        long droppedCount = cursor2.getLong(2);
                        // Groups rows by name, keeping one list per name in cursor order. For
                        // example, rows (a, 2, 5) and (a, 3, 1) yield a → [5 CACHE_FULL, 1
                        // PAYLOAD_TOO_BIG].
                        if (!map.containsKey(string4)) {
                            map.put(string4, new ArrayList());
                        }
                        ((List) map.get(string4)).add(new DroppedEvent(droppedCount, dropReason2));
                    }
                    // Every map entry, including any the caller placed in the map beforehand,
                    // becomes one EventBatch appended to sources.
                    for (Map.Entry entry2 : (Set<Map.Entry>) map.entrySet()) {
                        int defaultCount = EventBatch.DEFAULT_COUNT;
                        BatchBuilder batchBuilder = new BatchBuilder(19);
                        batchBuilder.name = (String) entry2.getKey();
                        batchBuilder.items = (List) entry2.getValue();
                        // The batch holds an unmodifiable view of the grouped list.
                        EventBatch eventBatch = new EventBatch((String) batchBuilder.name, Collections.unmodifiableList((List) batchBuilder.items));
                        ((List) eventDropMetrics.sources).add(eventBatch);
                    }
                    // now is read from the store's clock and passed into MetricsCursorCallback
                    // together with the last_metrics_upload_ms row.
                    long now = ((Clock) sqliteEventStore.clock).getTime();
                    SQLiteDatabase database = sqliteEventStore.getDb();
                    // The read runs in its own transaction. setTransactionSuccessful is reached
                    // only when the cursor callback returns, and endTransaction in finally closes
                    // the transaction either way.
                    database.beginTransaction();
                    MetricsState metricsState;
                    try {
                        // Only the first row of global_log_event_state is read (LIMIT 1), with an
                        // empty argument array.
                        metricsState = (MetricsState) SqliteEventStore.tryWithCursor(database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]), new MetricsCursorCallback(1, now));
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    eventDropMetrics.timeWindow = metricsState;
                    long simpleQueryForLong2 = sqliteEventStore.getDb().compileStatement("PRAGMA page_count").simpleQueryForLong();
                    // Storage is page size times page count, as in case 3. The limit reported
                    // beside it, however, comes from StoreConfig.DEFAULT rather than the store's
                    // own config field.
                    long simpleQueryForLong3 = sqliteEventStore.getDb().compileStatement("PRAGMA page_size").simpleQueryForLong() * simpleQueryForLong2;
                    StoreConfig storeConfig2 = StoreConfig.DEFAULT;
                    StorageMetrics storageMetrics = new StorageMetrics(simpleQueryForLong3, storeConfig2.maxSizeBytes);
                    eventDropMetrics.storage = new StorageMetricsSnapshot(storageMetrics);
                    // namespace comes from the store's packageNameProvider at call time.
                    eventDropMetrics.namespace = (String) sqliteEventStore.packageNameProvider.get();
                    // The snapshot wraps sources in an unmodifiable view, so later additions to
                    // the underlying list remain visible through it.
                    return new EventStoreSnapshot((MetricsState) eventDropMetrics.timeWindow, Collections.unmodifiableList((List) eventDropMetrics.sources), (StorageMetricsSnapshot) eventDropMetrics.storage, (String) eventDropMetrics.namespace);
            }
        } catch (Throwable th) {
            // Any throwable, checked or not, leaves apply through rethrow with its original type,
            // so callers see the exception the database or callback raised.
            throw rethrow(th);
        }
    }

    /**
     * Called for a publish: owner holds the store and sender, second the transport context and
     * first the event. Scheduling is requested only after the insert call has returned.
     */
    @Override
    public final Object storeEvent() {
        EventPublisherHolder eventPublisherHolder = (EventPublisherHolder) this.owner;
        TransportContext transportContext = (TransportContext) this.second;
        StoredEvent storedEvent = (StoredEvent) this.first;
        // The publisher's store field is cast to SqliteEventStore, which is the owner type apply
        // needs for the nested kind-3 dispatcher.
        SqliteEventStore sqliteEventStore = (SqliteEventStore) eventPublisherHolder.store;
        sqliteEventStore.getClass();
        Priority priority = transportContext.priority;
        String transportName = storedEvent.transportName;
        // Debug logging is gated on Log.isLoggable at level 3 (DEBUG), so the message string is
        // built only when that tag is enabled.
        String tag = DataService.tagFor("SQLiteEventStore");
        if (Log.isLoggable(tag, 3)) {
            Log.d(tag, "Storing event with priority=" + priority + ", name=" + transportName + " for destination " + transportContext.backendName);
        }
        ((Long) sqliteEventStore.inTransaction(new CallbackDispatcher(sqliteEventStore, storedEvent, transportContext, 3))).longValue();
        ((EventSender) eventPublisherHolder.sender).schedule(transportContext, 1, false);
        // Reached after the kind-3 insert and the schedule call above. The insert result (-1 when
        // the store is full) is unboxed and discarded, so scheduling with attempt 1 happens in
        // either case.
        return null;
    }

    /**
     * Volley failure callbacks. The Intrinsics checks throw NullPointerException, naming the
     * captured value, when owner, second or first is null.
     */
    @Override
    public final void onErrorResponse(VolleyError errorInfo) {
        int kind = this.kind;
        Object firstValue = this.first;
        Object secondValue = this.second;
        Object ownerValue = this.owner;
        switch (kind) {
            // A failed request is logged and then still leads to sendNotification with the same
            // model and type.
            case 13:
                UserAdapter userAdapter = (UserAdapter) ownerValue;
                UserModelLatest userModelLatest = (UserModelLatest) secondValue;
                String type = (String) firstValue;
                Intrinsics.checkNotNullParameter(userAdapter, "this$0");
                Intrinsics.checkNotNullParameter(userModelLatest, "$userModel");
                Intrinsics.checkNotNullParameter(type, "$type");
                // The log line uses the adapter's tag and the VolleyError's text.
                Log.i(userAdapter.tag, "createDatabase error : " + errorInfo);
                userAdapter.sendNotification(userModelLatest, type);
                return;
            // On error the adapter still calls checkUserThenOpen with the captured model and type.
            case 14:
                PostFeedAdapter postFeedAdapter = (PostFeedAdapter) ownerValue;
                ModelPostLatest modelPostLatest = (ModelPostLatest) secondValue;
                String type2 = (String) firstValue;
                Intrinsics.checkNotNullParameter(postFeedAdapter, "this$0");
                Intrinsics.checkNotNullParameter(modelPostLatest, "$model");
                Intrinsics.checkNotNullParameter(type2, "$type");
                postFeedAdapter.checkUserThenOpen(modelPostLatest, type2);
                return;
            // Same as kind 13 but for UserListAdapter: log the error, then call sendNotification.
            case 17:
                UserListAdapter userListAdapter = (UserListAdapter) ownerValue;
                UserModelLatest userModelLatest2 = (UserModelLatest) secondValue;
                String type3 = (String) firstValue;
                Intrinsics.checkNotNullParameter(userListAdapter, "this$0");
                Intrinsics.checkNotNullParameter(userModelLatest2, "$userModel");
                Intrinsics.checkNotNullParameter(type3, "$type");
                String message = "createDatabase error : " + errorInfo;
                Log.i(userListAdapter.tag, message);
                userListAdapter.sendNotification(userModelLatest2, type3);
                return;
            // Default covers every other kind. The error text is built by
            // JsonParser.buildErrorMessage with a volley error prefix, and then fetchSingleReel is
            // called again for the same post id.
            default:
                ReelsViewModel reelsViewModel = (ReelsViewModel) ownerValue;
                Context context = (Context) secondValue;
                String postId = (String) firstValue;
                Intrinsics.checkNotNullParameter(reelsViewModel, "this$0");
                Intrinsics.checkNotNullParameter(context, "$ctx");
                Intrinsics.checkNotNullParameter(postId, "$postId");
                String message2 = JsonParser.buildErrorMessage(errorInfo, new StringBuilder("volley error : "));
                Log.i(reelsViewModel.logTag, message2);
                reelsViewModel.fetchSingleReel(context, postId);
                return;
        }
    }

    /**
     * Volley success callbacks. Every branch expects a JSONObject with a data array, a message
     * string and a status flag. A missing data array fails checkNotNull, and any exception,
     * including JSONException and NumberFormatException, leaves through rethrow.
     */
    @Override
    public final void onResponse(Object response) {
        try {
            int kind = this.kind;
            Object firstValue = this.first;
            Object secondValue = this.second;
            Object ownerValue = this.owner;
            switch (kind) {
                case 8:
                    PostDetailsActivity postDetailsActivity = (PostDetailsActivity) ownerValue;
                    String type = (String) secondValue;
                    String date = (String) firstValue;
                    JSONObject jSONObject = (JSONObject) response;
                    int typeFilter = PostDetailsActivity.DEFAULT_TYPE_FILTER;
                    Intrinsics.checkNotNullParameter(postDetailsActivity, "this$0");
                    Intrinsics.checkNotNullParameter(type, "$type");
                    Intrinsics.checkNotNullParameter(date, "$date");
                    JSONArray optJSONArray = jSONObject.optJSONArray("data");
                    Intrinsics.checkNotNull(optJSONArray);
                    String optString = jSONObject.optString("message");
                    // optBoolean defaults status to false when the key is absent or unusable, so a
                    // malformed reply is treated as failure.
                    boolean optBoolean = jSONObject.optBoolean("status", false);
                    Intrinsics.checkNotNull(optString);
                    status status = new status(optBoolean, optString, optJSONArray);
                    // Only status true with a non-empty data array acts. Status true with empty
                    // data logs the message, and status false does nothing.
                    if (status.getStatus()) {
                        if (optJSONArray.length() > 0) {
                            // Only element 0 of data is used; it is parsed with Gson into the
                            // UserModel that receives the notification.
                            UserModel userModel = (UserModel) JsonParser.parseAt(optJSONArray, 0, new Gson(), UserModel.class);
                            com.google.android.gms.common.internal.r_2 requestClient = new com.google.android.gms.common.internal.r_2(postDetailsActivity);
                            JSONObject jSONObject2 = new JSONObject();
                            jSONObject2.put("replyId", "");
                            // Each notification record gets a new random UUID. Its postId and
                            // postAdminId come from the activity, and its receiverId from the
                            // parsed user.
                            jSONObject2.put("notificationId", UUID.randomUUID());
                            jSONObject2.put("commentId", "");
                            jSONObject2.put("postId", postDetailsActivity.postId);
                            // currentUser's uid is the sender id in both the stored record and the
                            // push data.
                            FirebaseUser currentUser = postDetailsActivity.currentUser;
                            jSONObject2.put("senderId", currentUser.getUid());
                            jSONObject2.put("postAdminId", postDetailsActivity.pub);
                            jSONObject2.put("receiverId", userModel.getUid());
                            jSONObject2.put("type", type);
                            jSONObject2.put("date", date);
                            // ErrorListener kinds 11 and 12 are the two callbacks given with the
                            // record; the push message is built separately afterwards.
                            requestClient.p("postNotification.php", jSONObject2, new ErrorListener(11), new ErrorListener(12));
                            // The push message puts the receiver's token under to, and the sender,
                            // type and post under data. A JSONException here is logged, and
                            // sending continues with whatever was filled.
                            JSONObject jSONObject3 = new JSONObject();
                            JSONObject jSONObject4 = new JSONObject();
                            try {
                                jSONObject4.put("uid", currentUser.getUid());
                                jSONObject4.put("type", type);
                                jSONObject4.put("postId", postDetailsActivity.postId);
                                jSONObject4.put("commentId", "");
                                jSONObject3.put("to", userModel.getToken());
                                jSONObject3.put("data", jSONObject4);
                            } catch (JSONException e) {
                                Log.e("TAG", "jSON error: " + e.getMessage());
                            }
                            try {
                                // Lets javac accept the JSONException handler below.
                                if (false) {
                                    throw (JSONException) null;
                                }
                                // NotificationSender gets the activity and the push message; a
                                // JSONException it raises is logged under TAG.
                                new NotificationSender(postDetailsActivity, jSONObject3).send();
                            } catch (JSONException e2) {
                                Log.e("TAG", "sending error: " + e2.getMessage());
                            }
                        } else {
                            Log.i("TAG", "status " + status.getMessage());
                        }
                    }
                    return;
                case 9:
                    // Report confirmation: on status true the view in $id is hidden, a long toast
                    // (duration 1) says the report was sent, and the dialog is dismissed. On false
                    // the dialog stays open.
                    app.binding.BundleInfo bundleInfo = (app.binding.BundleInfo) ownerValue;
                    PostDetailsActivity postDetailsActivity2 = (PostDetailsActivity) secondValue;
                    Dialog dialog = (Dialog) firstValue;
                    JSONObject jSONObject5 = (JSONObject) response;
                    int typeFilter2 = PostDetailsActivity.DEFAULT_TYPE_FILTER;
                    Intrinsics.checkNotNullParameter(bundleInfo, "$bi");
                    Intrinsics.checkNotNullParameter(postDetailsActivity2, "this$0");
                    Intrinsics.checkNotNullParameter(dialog, "$alertDialog");
                    JSONArray optJSONArray2 = jSONObject5.optJSONArray("data");
                    Intrinsics.checkNotNull(optJSONArray2);
                    String optString2 = jSONObject5.optString("message");
                    Intrinsics.checkNotNull(optString2);
                    if (new status(jSONObject5.optBoolean("status", false), optString2, optJSONArray2).getStatus()) {
                        bundleInfo.$id.setVisibility(View.GONE);
                        Toast.makeText(postDetailsActivity2, "Report Sent ...", 1).show();
                        dialog.dismiss();
                    }
                    return;
                case 10:
                    // Like result: message carries the count as a decimal string. For example,
                    // "1234" is parsed, passed to MediaManager.formatCount, and has " Loves"
                    // appended. A non-numeric message throws NumberFormatException.
                    PostViewHolder2 postViewHolder = (PostViewHolder2) ownerValue;
                    PostAdapter postAdapter = (PostAdapter) secondValue;
                    ModelPostLatest modelPostLatest = (ModelPostLatest) firstValue;
                    JSONObject jSONObject6 = (JSONObject) response;
                    Intrinsics.checkNotNullParameter(postViewHolder, "$holder");
                    Intrinsics.checkNotNullParameter(postAdapter, "this$0");
                    Intrinsics.checkNotNullParameter(modelPostLatest, "$model");
                    JSONArray optJSONArray3 = jSONObject6.optJSONArray("data");
                    Intrinsics.checkNotNull(optJSONArray3);
                    String optString3 = jSONObject6.optString("message");
                    boolean optBoolean2 = jSONObject6.optBoolean("status", false);
                    Intrinsics.checkNotNull(optString3);
                    status status2 = new status(optBoolean2, optString3, optJSONArray3);
                    boolean succeeded = status2.getStatus();
                    HolderBinding binding = postViewHolder.binding;
                    Context context = postAdapter.context;
                    // Both outcomes refresh the count text; only success also records the like
                    // locally and may contact the post author.
                    if (succeeded) {
                        TextView loveCount = binding.likesText;
                        Intrinsics.checkNotNullParameter(context, "context");
                        new UsersDatabaseHelper(context);
                        loveCount.setText(MediaManager.formatCount(Integer.valueOf(Integer.parseInt(status2.getMessage()))) + " Loves");
                        // The local like_posts table is checked for this post id first, so the
                        // author request is made only the first time this device records the like.
                        if (!new UsersDatabaseHelper(context).hasPostId(modelPostLatest.getPostId().toString(), "like_posts")) {
                            new UsersDatabaseHelper(context).saveUserPost("like_posts", modelPostLatest.getPostId().toString());
                            String pub = modelPostLatest.getPub();
                            FirebaseUser user = postAdapter.user;
                            // No request is made when the post author is the current user.
                            if (!Intrinsics.areEqual(pub, user.getUid())) {
                                try {
                                    String now = String.valueOf(System.currentTimeMillis());
                                    com.google.android.gms.common.internal.r_2 requestClient2 = new com.google.android.gms.common.internal.r_2(context);
                                    JSONObject jSONObject7 = new JSONObject();
                                    jSONObject7.put("uid", user.getUid());
                                    jSONObject7.put("userId", modelPostLatest.getPub());
                                    // checkuser.php gets the liker and author ids.
                                    // NotificationCallback kind 3 carries type postLike, the
                                    // adapter, the post and the timestamp, and RequestCallback
                                    // kind 4 is the second callback. Exceptions while building are
                                    // printed and swallowed.
                                    requestClient2.p("checkuser.php", jSONObject7, new NotificationCallback(3, "postLike", postAdapter, modelPostLatest, now), new RequestCallback(postAdapter, 4));
                                } catch (Exception e4) {
                                    e4.printStackTrace();
                                }
                            }
                        }
                    } else {
                        TextView loveCount2 = binding.likesText;
                        Intrinsics.checkNotNullParameter(context, "context");
                        new UsersDatabaseHelper(context);
                        loveCount2.setText(MediaManager.formatCount(Integer.valueOf(Integer.parseInt(status2.getMessage()))) + " Loves");
                    }
                    return;
                case 11:
                    // Same report-confirmation flow as kind 9, with the toast shown on the
                    // adapter's context.
                    app.binding.BundleInfo bundleInfo2 = (app.binding.BundleInfo) ownerValue;
                    PostAdapter postAdapter2 = (PostAdapter) secondValue;
                    Dialog dialog2 = (Dialog) firstValue;
                    JSONObject jSONObject8 = (JSONObject) response;
                    Intrinsics.checkNotNullParameter(bundleInfo2, "$bi");
                    Intrinsics.checkNotNullParameter(postAdapter2, "this$0");
                    Intrinsics.checkNotNullParameter(dialog2, "$alertDialog");
                    JSONArray optJSONArray4 = jSONObject8.optJSONArray("data");
                    Intrinsics.checkNotNull(optJSONArray4);
                    String optString4 = jSONObject8.optString("message");
                    Intrinsics.checkNotNull(optString4);
                    if (new status(jSONObject8.optBoolean("status", false), optString4, optJSONArray4).getStatus()) {
                        bundleInfo2.$id.setVisibility(View.GONE);
                        Toast.makeText(postAdapter2.context, "Report Sent ...", 1).show();
                        dialog2.dismiss();
                    }
                    return;
                case 12:
                    // Follow result: on success the follow button is retagged like, relabelled
                    // Following and tinted with colorFollowBtn, and the progress view is set to 8
                    // (View.GONE).
                    FollowViewHolder followViewHolder = (FollowViewHolder) ownerValue;
                    UserAdapter userAdapter = (UserAdapter) secondValue;
                    UserModelLatest userModelLatest = (UserModelLatest) firstValue;
                    JSONObject jSONObject9 = (JSONObject) response;
                    Intrinsics.checkNotNullParameter(followViewHolder, "$holder");
                    Intrinsics.checkNotNullParameter(userAdapter, "this$0");
                    Intrinsics.checkNotNullParameter(userModelLatest, "$model");
                    JSONArray optJSONArray5 = jSONObject9.optJSONArray("data");
                    Intrinsics.checkNotNull(optJSONArray5);
                    String optString5 = jSONObject9.optString("message");
                    boolean optBoolean3 = jSONObject9.optBoolean("status", false);
                    Intrinsics.checkNotNull(optString5);
                    if (new status(optBoolean3, optString5, optJSONArray5).getStatus()) {
                        android.support.v4.media.d_2 followBinding = followViewHolder.binding;
                        ((TextView) followBinding.c).setTag("like");
                        ((TextView) followBinding.c).setText("Following");
                        Drawable background = ((TextView) followBinding.c).getBackground();
                        // checkNotNullExpressionValue throws before tinting if the view has no
                        // background.
                        Intrinsics.checkNotNullExpressionValue(background, "wrap(...)");
                        DrawableCompat.setTint(background, ContextCompat.getColor(userAdapter.context, R.color.colorFollowBtn));
                        ((TextView) followBinding.c).setBackground(background);
                        ((ProgressBar) followBinding.d).setVisibility(8);
                        // Followed user ids go into the same like_posts table as liked posts.
                        // sendNotification is called only on the first record of a user, and never
                        // for the current user.
                        if (!new UsersDatabaseHelper(userAdapter.context).hasPostId(userModelLatest.getUid(), "like_posts")) {
                            new UsersDatabaseHelper(userAdapter.context).saveUserPost("like_posts", userModelLatest.getUid());
                            String uid = userModelLatest.getUid();
                            FirebaseUser currentUser = userAdapter.currentUser;
                            Intrinsics.checkNotNull(currentUser);
                            if (!Intrinsics.areEqual(uid, currentUser.getUid())) {
                                userAdapter.sendNotification(userModelLatest, "follow");
                            }
                        }
                    }
                    return;
                case 15:
                    // Report confirmation for PostFeedAdapter, the same as kind 9 apart from the
                    // context used for the toast.
                    app.binding.BundleInfo bundleInfo3 = (app.binding.BundleInfo) ownerValue;
                    PostFeedAdapter postFeedAdapter = (PostFeedAdapter) secondValue;
                    Dialog dialog3 = (Dialog) firstValue;
                    JSONObject jSONObject10 = (JSONObject) response;
                    Intrinsics.checkNotNullParameter(bundleInfo3, "$bi");
                    Intrinsics.checkNotNullParameter(postFeedAdapter, "this$0");
                    Intrinsics.checkNotNullParameter(dialog3, "$alertDialog");
                    JSONArray optJSONArray6 = jSONObject10.optJSONArray("data");
                    Intrinsics.checkNotNull(optJSONArray6);
                    String optString6 = jSONObject10.optString("message");
                    Intrinsics.checkNotNull(optString6);
                    if (new status(jSONObject10.optBoolean("status", false), optString6, optJSONArray6).getStatus()) {
                        bundleInfo3.$id.setVisibility(View.GONE);
                        Toast.makeText(postFeedAdapter.context, "Report Sent ...", 1).show();
                        dialog3.dismiss();
                    }
                    return;
                case 16:
                    // Same follow handling as kind 12, but the notification record and push
                    // message are built here instead of through the adapter.
                    BasicViewHolder basicViewHolder = (BasicViewHolder) ownerValue;
                    SocialAdapter socialAdapter = (SocialAdapter) secondValue;
                    UserModelLatest userModelLatest2 = (UserModelLatest) firstValue;
                    JSONObject jSONObject11 = (JSONObject) response;
                    Intrinsics.checkNotNullParameter(basicViewHolder, "$holder");
                    Intrinsics.checkNotNullParameter(socialAdapter, "this$0");
                    Intrinsics.checkNotNullParameter(userModelLatest2, "$model");
                    JSONArray optJSONArray7 = jSONObject11.optJSONArray("data");
                    Intrinsics.checkNotNull(optJSONArray7);
                    String optString7 = jSONObject11.optString("message");
                    boolean optBoolean4 = jSONObject11.optBoolean("status", false);
                    Intrinsics.checkNotNull(optString7);
                    if (new status(optBoolean4, optString7, optJSONArray7).getStatus()) {
                        android.support.v4.media.d_2 basicBinding = basicViewHolder.binding;
                        ((TextView) basicBinding.c).setTag("like");
                        ((TextView) basicBinding.c).setText("Following");
                        Drawable background2 = ((TextView) basicBinding.c).getBackground();
                        Intrinsics.checkNotNullExpressionValue(background2, "wrap(...)");
                        DrawableCompat.setTint(background2, ContextCompat.getColor(socialAdapter.context, R.color.colorFollowBtn));
                        ((TextView) basicBinding.c).setBackground(background2);
                        ((ProgressBar) basicBinding.d).setVisibility(8);
                        if (!new UsersDatabaseHelper(socialAdapter.context).hasPostId(userModelLatest2.getUid(), "like_posts")) {
                            new UsersDatabaseHelper(socialAdapter.context).saveUserPost("like_posts", userModelLatest2.getUid());
                            String uid2 = userModelLatest2.getUid();
                            FirebaseUser currentUser = socialAdapter.currentUser;
                            if (!Intrinsics.areEqual(uid2, currentUser.getUid())) {
                                try {
                                    // The current time in milliseconds, as a string, becomes the
                                    // notification date.
                                    String now2 = String.valueOf(System.currentTimeMillis());
                                    com.google.android.gms.common.internal.r_2 requestClient3 = new com.google.android.gms.common.internal.r_2(socialAdapter.context);
                                    JSONObject jSONObject12 = new JSONObject();
                                    jSONObject12.put("replyId", "");
                                    jSONObject12.put("notificationId", UUID.randomUUID());
                                    jSONObject12.put("commentId", "");
                                    jSONObject12.put("postId", " ");
                                    Intrinsics.checkNotNull(currentUser);
                                    jSONObject12.put("senderId", currentUser.getUid());
                                    jSONObject12.put("postAdminId", "");
                                    jSONObject12.put("receiverId", userModelLatest2.getUid());
                                    jSONObject12.put("type", "follow");
                                    jSONObject12.put("date", now2);
                                    // ApiResponseCallback kinds 2 and 3 are the callbacks given
                                    // with the record; the push message is built afterwards.
                                    requestClient3.p("postNotification.php", jSONObject12, new ApiResponseCallback(socialAdapter, 2), new ApiResponseCallback(socialAdapter, 3));
                                    JSONObject jSONObject13 = new JSONObject();
                                    JSONObject jSONObject14 = new JSONObject();
                                    try {
                                        jSONObject14.put("uid", currentUser.getUid());
                                        jSONObject14.put("type", "follow");
                                        jSONObject14.put("postId", "");
                                        jSONObject14.put("commentId", "");
                                        jSONObject13.put("to", userModelLatest2.getToken());
                                        jSONObject13.put("data", jSONObject14);
                                    } catch (JSONException e5) {
                                        // The log tag is the adapter's session field cast to
                                        // String.
                                        Log.e((String) socialAdapter.session, "jSON error: " + e5.getMessage());
                                    }
                                    try {
                                        // Lets javac accept the JSONException handler below.
                                        if (false) {
                                            throw (JSONException) null;
                                        }
                                        new NotificationSender(socialAdapter.context, jSONObject13).send();
                                    } catch (JSONException e6) {
                                        Log.e((String) socialAdapter.session, "sending error: " + e6.getMessage());
                                    }
                                } catch (Exception e8) {
                                    // Any other failure while notifying is printed and swallowed,
                                    // leaving the follow UI already updated.
                                    e8.printStackTrace();
                                }
                            }
                        }
                    }
                    return;
                default:
                    // Default covers kinds not listed above: report confirmation for a fragment.
                    // requireContext throws IllegalStateException if the fragment is no longer
                    // attached.
                    app.binding.BundleInfo bundleInfo4 = (app.binding.BundleInfo) ownerValue;
                    Fragment commentHost = (SignInFragment) secondValue;
                    Dialog dialog4 = (Dialog) firstValue;
                    JSONObject jSONObject15 = (JSONObject) response;
                    int flag = SignInFragment.DEFAULT_FLAG;
                    Intrinsics.checkNotNullParameter(bundleInfo4, "$bi");
                    Intrinsics.checkNotNullParameter(commentHost, "this$0");
                    Intrinsics.checkNotNullParameter(dialog4, "$alertDialog");
                    JSONArray optJSONArray8 = jSONObject15.optJSONArray("data");
                    Intrinsics.checkNotNull(optJSONArray8);
                    String optString8 = jSONObject15.optString("message");
                    Intrinsics.checkNotNull(optString8);
                    if (new status(jSONObject15.optBoolean("status", false), optString8, optJSONArray8).getStatus()) {
                        bundleInfo4.$id.setVisibility(View.GONE);
                        Toast.makeText(commentHost.requireContext(), "Report Sent ...", 1).show();
                        dialog4.dismiss();
                    }
                    return;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * A non-null owner runnable runs alone. Otherwise the lifecycle is prepared first and the
     * fallback runs afterwards, so the fallback always sees a prepared lifecycle.
     */
    @Override
    public final void runOrFallback() {
        Runnable runnable = (Runnable) this.owner;
        Lifecycle lifecycle = (Lifecycle) this.first;
        Runnable fallback = (Runnable) this.second;
        if (runnable == null) {
            lifecycle.prepare();
            fallback.run();
            return;
        }
        runnable.run();
    }

    /**
     * Play Services continuation: owner is the handler or client, and first and second are the two
     * tasks it compares or needs. Each branch returns a new Task rather than a plain value.
     */
    @Override
    public final Object then(Task task) {
        boolean hasResult;
        int kind = this.kind;
        Object firstValue = this.first;
        Object secondValue = this.second;
        Object ownerValue = this.owner;
        switch (kind) {
            case 6:
                ConfigUpdateHandler configUpdateHandler = (ConfigUpdateHandler) ownerValue;
                Task task4 = (Task) secondValue;
                Task task5 = (Task) firstValue;
                configUpdateHandler.getClass();
                // Nothing is done unless the task in second succeeded with a result; a failure or
                // null result yields a completed task holding false.
                if (task4.isSuccessful() && task4.getResult() != null) {
                    ConfigFetchResult configFetchResult = (ConfigFetchResult) task4.getResult();
                    if (task5.isSuccessful()) {
                        ConfigFetchResult configFetchResult2 = (ConfigFetchResult) task5.getResult();
                        // hasResult guards the content comparison against a null result from the
                        // task in first.
                        if (configFetchResult2 != null) {
                            hasResult = true;
                        } else {
                            hasResult = false;
                        }
                        // Identical content in both results means no update, so false is returned
                        // without touching the fetcher.
                        if (hasResult && configFetchResult.content.equals(configFetchResult2.content)) {
                            return Tasks.forResult(Boolean.FALSE);
                        }
                    }
                    ConfigFetcher configFetcher = configUpdateHandler.fetcher;
                    configFetcher.getClass();
                    // Otherwise three stages chain. ConfigCallable kind 3 runs on the fetcher's
                    // executor, and ConfigTaskContinuation follows only on success on the same
                    // executor. ConfigContinuation then runs on the handler's executor whatever
                    // the outcome.
                    return Tasks.call(configFetcher.executor, new ConfigCallable(3, configFetcher, configFetchResult)).onSuccessTask(configFetcher.executor, new ConfigTaskContinuation(configFetcher, configFetchResult)).continueWith(configUpdateHandler.executor, new ConfigContinuation(configUpdateHandler));
                }
                return Tasks.forResult(Boolean.FALSE);
            default:
                RemoteConfigClient remoteConfigClient = (RemoteConfigClient) ownerValue;
                Task task2 = (Task) secondValue;
                Task task3 = (Task) firstValue;
                int[] retryIntervals = RemoteConfigClient.RETRY_INTERVALS;
                remoteConfigClient.getClass();
                // The token task in second is checked before the id task in first, so when both
                // fail the token error is the one reported.
                if (!task2.isSuccessful()) {
                    return Tasks.forException(new ConfigUpdateException("Firebase Installations failed to get installation auth token for config update listener connection.", task2.getException()));
                }
                if (task3.isSuccessful()) {
                    try {
                        URL url = null;
                        try {
                            // The URL comes from buildUrl with urlKey; a MalformedURLException is
                            // only logged.
                            url = new URL(remoteConfigClient.buildUrl(remoteConfigClient.urlKey));
                        } catch (MalformedURLException malformed) {
                            Log.e("FirebaseRemoteConfig", "URL is malformed");
                        }
                        // openConnection only creates the connection object; no network contact
                        // happens until the caller connects or reads.
                        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                        // Request properties take the installation id string from first and the
                        // token field of the InstallationToken in second.
                        remoteConfigClient.setRequestProperties(httpURLConnection, (String) task3.getResult(), ((InstallationToken) task2.getResult()).token);
                        // Success carries the unconnected HttpURLConnection on to the next
                        // continuation.
                        return Tasks.forResult(httpURLConnection);
                    } catch (IOException e) {
                        // An IOException from openConnection or setRequestProperties becomes a
                        // failed task instead of a thrown exception.
                        return Tasks.forException(new ConfigUpdateException("Failed to open HTTP stream connection", e));
                    }
                } else {
                    // A failed installation ID task gives a failed task wrapping its exception,
                    // matching the token case.
                    return Tasks.forException(new ConfigUpdateException("Firebase Installations failed to get installation ID for config update listener connection.", task3.getException()));
                }
        }
    }

    // Rethrows any throwable unchecked so the interface methods need not declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, and with T inferred as RuntimeException the original
        // throwable leaves unchanged. Callers write throw rethrow(th), so the compiler treats that
        // path as ending.
        throw (T) thrown;
    }
}

/*
 * Writes one event through CallbackDispatcher kind 3 inside a store transaction and reads it back
 * with kind 4 from a raw query. The in-memory database has only the tables these steps use. The
 * payload is above the store's inline limit, so reading it back has to join its chunks again.
 */
package app.dispatch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.builder.BundleInfo;
import app.cache.ResultMapper;
import app.encoding.EncodedString;
import app.encoding.Priority;
import app.store.LoadedEvent;
import app.store.SqliteEventStore;
import app.store.StoreConfig;
import app.transport.EventPayload;
import app.transport.StoredEvent;
import app.transport.TransportContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The event-store kinds of CallbackDispatcher: kind 3 stores an event, kind 4 reads it back. */
@RunWith(RobolectricTestRunner.class)
public class CallbackDispatcherStoreTest {

    @Test
    public void storesAnEventAndReadsItBack() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        // Contexts get a table of their own; each event refers to one through context_id.
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, next_request_ms INTEGER NOT NULL, extras BLOB)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, uptime_ms INTEGER NOT NULL, payload BLOB NOT NULL, code INTEGER, num_attempts INTEGER NOT NULL, payload_encoding TEXT, inline BOOLEAN NOT NULL DEFAULT 1)");
        // Pieces of payloads too big to keep inline, keyed by event and sequence number.
        db.execSQL("CREATE TABLE event_payloads (sequence_num INTEGER NOT NULL, event_id INTEGER NOT NULL, bytes BLOB NOT NULL)");
        // One row for each metadata entry of an event.
        db.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL, name TEXT NOT NULL, value TEXT NOT NULL)");
        // A 4-byte inline limit makes the 10-byte payload go to event_payloads in three chunks.
        SqliteEventStore store = new SqliteEventStore(db, new StoreConfig(10485760L, 4), null, () -> "app");
        TransportContext context = new TransportContext("cct", null, Priority.DEFAULT);
        byte[] bytes = "0123456789".getBytes();
        HashMap metadata = new HashMap();
        metadata.put("key", "value");
        // Event time 10, uptime 20 and code 7, with a single metadata entry.
        StoredEvent event = new StoredEvent("log", 10L, 20L, new EventPayload(new EncodedString("json"), bytes), 7, metadata);

        // Kind 3 returns the id of the events row it inserted.
        long id = (Long) store.inTransaction(new CallbackDispatcher(store, event, context, 3));

        List read = new ArrayList();
        Cursor cursor = db.rawQuery("SELECT _id, transport_name, timestamp_ms, uptime_ms, payload_encoding, payload, code, inline FROM events", null);
        // Kind 4 turns each row of the cursor into a LoadedEvent and adds it to the given list.
        SqliteEventStore.tryWithCursor(cursor, new CallbackDispatcher(store, read, context, 4));
        assertEquals(1, read.size());
        LoadedEvent loaded = (LoadedEvent) read.get(0);
        assertEquals(id, loaded.id);
        assertEquals("log", loaded.event.transportName);
        assertEquals(20L, loaded.event.uptimeMs);
        assertEquals("json", loaded.event.payload.encoding.name);
        // The ten bytes come back equal even though they were not stored inline.
        assertArrayEquals(bytes, loaded.event.payload.bytes);
        assertEquals(Integer.valueOf(7), loaded.event.code);
        // ResultMapper kind 2 reads the count: the map's single entry gives one row.
        assertEquals(1L, (long) (Long) SqliteEventStore.tryWithCursor(db.rawQuery("SELECT count(*) FROM event_metadata", null), new ResultMapper(2)));
    }
}

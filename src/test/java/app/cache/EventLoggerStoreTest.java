/*
 * Runs EventLogger's two store steps on an in-memory SQLite database. Each step gets only the
 * table it touches, created just before it runs.
 */
package app.cache;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import app.encoding.Priority;
import transport.context.TransportContext;
import transport.events.DropReason;
import transport.scheduling.Uploader;
import transport.store.SqliteEventStore;
import transport.time.Clock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The transport-store steps of EventLogger: counting dropped events and setting the next call time. */
@RunWith(RobolectricTestRunner.class)
public class EventLoggerStoreTest {

    @Test
    public void countsDropsPerSourceAndReasonAndSchedulesTheNextCall() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        // The primary key on source and reason makes a repeated pair add to its existing row
        // instead of creating a second one.
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL, events_dropped_count BIGINT NOT NULL, PRIMARY KEY(log_source, reason))");
        new EventLogger("log", 3L, DropReason.CACHE_FULL).apply(db);
        new EventLogger("log", 4L, DropReason.CACHE_FULL).apply(db);
        new EventLogger("log", 1L, DropReason.SERVER_ERROR).apply(db);
        // CACHE_FULL is stored as reason 2, so its two drops add up to 3 + 4 = 7; SERVER_ERROR
        // gets its own row, reason 6, with 1.
        assertEquals(7L, db.compileStatement("SELECT events_dropped_count FROM log_event_dropped WHERE reason = 2").simpleQueryForLong());
        assertEquals(1L, db.compileStatement("SELECT events_dropped_count FROM log_event_dropped WHERE reason = 6").simpleQueryForLong());

        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, next_request_ms INTEGER NOT NULL, extras BLOB)");
        // The clock always reads 10000, so the scheduled time can be predicted.
        Uploader uploader = new Uploader((Clock) () -> 10000L, new SqliteEventStore(db));
        new EventLogger(uploader, 5000L, new TransportContext("cct", null, Priority.DEFAULT)).execute();
        // The table starts empty, so execute wrote this row: the clock's 10000 plus the 5000 delay
        // gives 15000.
        assertEquals(15000L, db.compileStatement("SELECT next_request_ms FROM transport_contexts WHERE backend_name = 'cct'").simpleQueryForLong());
    }
}

// Stand-in for datatransport's recordLogEventDropped step (a private lambda there): adds a count of
// dropped events of one source and reason to the store's log_event_dropped table.
package app.cache;

import android.database.sqlite.SQLiteDatabase;

import app.reports.DropReason;
import app.store.EventStoreHook;

public final class DroppedEventRecorder implements EventStoreHook {
    public final String source;
    public final long count;
    public final DropReason reason;

    public DroppedEventRecorder(String source, long count, DropReason reason) {
        this.source = source;
        this.count = count;
        this.reason = reason;
    }

    @Override
    public Object apply(Object input) {
        SQLiteDatabase db = (SQLiteDatabase) input;
        String[] args = {source, Integer.toString(reason.ordinal())};
        db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + " + count + " WHERE log_source = ? AND reason = ?", args);
        return null;
    }
}

// Stand-in for datatransport's SQLiteEventStore cursor helper (package-private there) as the copy names it.
package transport.store;

import android.database.Cursor;

public final class SqliteEventStore {
    public static Object tryWithCursor(Cursor cursor, app.store.EventStoreHook step) {
        return app.store.SqliteEventStore.tryWithCursor(cursor, step);
    }
}

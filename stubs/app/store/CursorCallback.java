// Stand-in for datatransport's record-failure cursor step (a private lambda there): counts the rows of
// the cursor it is given.
package app.store;

import android.database.Cursor;

public final class CursorCallback implements EventStoreHook {
    public final SqliteEventStore store;
    public final int kind;

    public CursorCallback(SqliteEventStore store, int kind) {
        this.store = store;
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        int rows = 0;
        while (cursor.moveToNext()) rows++;
        return rows;
    }
}

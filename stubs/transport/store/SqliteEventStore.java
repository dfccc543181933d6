// Stand-in for datatransport's SQLiteEventStore as the copies name it (these members are private or
// package-private there): its default encoding, transactions and cursor helper.
package transport.store;

import android.database.Cursor;

public final class SqliteEventStore {
    public static final transport.encode.EncodedString ENCODING = new transport.encode.EncodedString("proto");
    private final android.database.sqlite.SQLiteDatabase db;

    public SqliteEventStore(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    public Object runInTransaction(app.store.EventStoreHook step) {
        db.beginTransaction();
        try {
            Object result = step.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    public static Object tryWithCursor(Cursor cursor, app.store.EventStoreHook step) {
        return app.store.SqliteEventStore.tryWithCursor(cursor, step);
    }
}

// Stand-in for datatransport's SQLiteEventStore as the copies name it here (these members are private or
// package-private there): app.store.SqliteEventStore over a database alone, with its default encoding under
// this name.
package transport.store;

import android.database.sqlite.SQLiteDatabase;

public final class SqliteEventStore extends app.store.SqliteEventStore {
    public static final transport.encode.EncodedString ENCODING = new transport.encode.EncodedString("proto");

    public SqliteEventStore(SQLiteDatabase db) {
        super(db, null, null, null);
    }

    public Object runInTransaction(app.store.EventStoreHook step) {
        return inTransaction(step);
    }
}

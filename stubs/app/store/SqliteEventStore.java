// Stand-in for datatransport's SQLiteEventStore as its copies reach it (these members are private or
// package-private there): the database, its limits, clock and package name, and its cursor and
// transaction helpers.
package app.store;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import java.util.function.Supplier;

import app.encoding.EncodedString;
import app.priority.PriorityMapper;
import app.transport.TransportContext;

public class SqliteEventStore {
    public static final EncodedString DEFAULT_ENCODING = new EncodedString("proto");
    public final StoreConfig config;
    public final Object clock;
    public final Supplier packageNameProvider;
    private final SQLiteDatabase db;

    public SqliteEventStore(SQLiteDatabase db, StoreConfig config, Object clock, Supplier packageNameProvider) {
        this.db = db;
        this.config = config;
        this.clock = clock;
        this.packageNameProvider = packageNameProvider;
    }

    /**
     * Returns the database given to the constructor, while datatransport's getDb opens it through
     * its schema manager and retries while the database is locked.
     */
    public SQLiteDatabase getDb() {
        return db;
    }

    public Object inTransaction(EventStoreHook step) {
        db.beginTransaction();
        try {
            Object result = step.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    public static Object tryWithCursor(Cursor cursor, EventStoreHook step) {
        try {
            return step.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public static Long getTransportContextId(SQLiteDatabase db, TransportContext context) {
        String extras = context.extras == null ? null : Base64.encodeToString(context.extras, 0);
        String where = "backend_name = ? and priority = ? and " + (extras == null ? "extras is null" : "extras = ?");
        String[] args = extras == null
                ? new String[]{context.backendName, String.valueOf(PriorityMapper.toValue(context.priority))}
                : new String[]{context.backendName, String.valueOf(PriorityMapper.toValue(context.priority)), extras};
        Cursor cursor = db.query("transport_contexts", new String[]{"_id"}, where, args, null, null, null);
        try {
            return cursor.moveToNext() ? cursor.getLong(0) : null;
        } finally {
            cursor.close();
        }
    }
}

// Stand-in for datatransport's SQLiteEventStore.Function (package-private there): one step run on a
// database or cursor.
package app.store;

public interface EventStoreHook {
    Object apply(Object input);
}

// Stand-in for datatransport's SQLiteEventStore.Function (package-private there) as the copy names it.
package transport.store;

public interface EventStoreHook extends app.store.EventStoreHook {
}

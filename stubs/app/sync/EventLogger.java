// Stand-in for datatransport's SynchronizationGuard.CriticalSection as the store's copy names it.
package app.sync;

public interface EventLogger {
    Object storeEvent();
}

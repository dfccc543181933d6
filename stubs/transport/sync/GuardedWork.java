// Stand-in for datatransport's SynchronizationGuard.CriticalSection as the copy names it.
package transport.sync;

public interface GuardedWork {
    Object execute();
}

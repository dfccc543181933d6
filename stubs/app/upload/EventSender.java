// Stand-in for datatransport's WorkScheduler as the store's copy names it.
package app.upload;

import app.transport.TransportContext;

public interface EventSender {
    void schedule(TransportContext context, int attempt, boolean force);
}

// Stand-in for datatransport's PersistedEvent as the store's copy names it: a stored event with its row id.
package app.store;

import app.transport.StoredEvent;
import app.transport.TransportContext;

public final class LoadedEvent {
    public final long id;
    public final TransportContext context;
    public final StoredEvent event;

    public LoadedEvent(long id, TransportContext context, StoredEvent event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }
}

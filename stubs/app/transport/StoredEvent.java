// Stand-in for datatransport's EventInternal as its AutoValue class holds it (private fields there): one
// event to store.
package app.transport;

import java.util.Map;

public final class StoredEvent {
    public final String transportName;
    public final long timestampMs;
    public final long uptimeMs;
    public final EventPayload payload;
    public final Integer code;
    public final Map metadata;

    public StoredEvent(String transportName, long timestampMs, long uptimeMs, EventPayload payload, Integer code, Map metadata) {
        this.transportName = transportName;
        this.timestampMs = timestampMs;
        this.uptimeMs = uptimeMs;
        this.payload = payload;
        this.code = code;
        this.metadata = metadata;
    }
}

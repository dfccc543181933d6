// Stand-in for datatransport's AutoValue EventInternal builder (its fields are private there): the
// transport name, event and uptime millis, payload, code and metadata of one stored event.
package app.builder;

import java.util.Map;

import app.transport.EventPayload;
import app.transport.StoredEvent;

public final class BundleInfo {
    public final int kind;
    public Map extras;
    public String label;
    public long primary;
    public long secondary;
    public Integer code;
    private EventPayload payload;

    public BundleInfo(int kind) {
        this.kind = kind;
    }

    public void setPayload(EventPayload payload) {
        this.payload = payload;
    }

    public StoredEvent build() {
        if (label == null || payload == null) throw new IllegalStateException("Missing required properties: transportName encodedPayload");
        return new StoredEvent(label, primary, secondary, payload, code, extras);
    }
}

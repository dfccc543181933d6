// Stand-in for datatransport's ClientMetrics: one snapshot of the store's metrics.
package app.reports;

import java.util.List;

public final class EventStoreSnapshot {
    public final MetricsState window;
    public final List sources;
    public final StorageMetricsSnapshot storage;
    public final String namespace;

    public EventStoreSnapshot(MetricsState window, List sources, StorageMetricsSnapshot storage, String namespace) {
        this.window = window;
        this.sources = sources;
        this.storage = storage;
        this.namespace = namespace;
    }
}

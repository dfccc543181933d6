// Stand-in for datatransport's GlobalMetrics: the storage metrics of the snapshot.
package app.reports;

public final class StorageMetricsSnapshot {
    public final StorageMetrics storage;

    public StorageMetricsSnapshot(StorageMetrics storage) {
        this.storage = storage;
    }
}

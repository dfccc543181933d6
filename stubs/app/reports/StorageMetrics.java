// Stand-in for datatransport's StorageMetrics: bytes used and the limit.
package app.reports;

public final class StorageMetrics {
    public final long usedBytes;
    public final long maxBytes;

    public StorageMetrics(long usedBytes, long maxBytes) {
        this.usedBytes = usedBytes;
        this.maxBytes = maxBytes;
    }
}

// Stand-in for datatransport's EventStoreConfig (package-private there): the store's size limits.
package app.store;

public final class StoreConfig {
    public static final StoreConfig DEFAULT = new StoreConfig(10485760L, 81920);
    public final long maxSizeBytes;
    public final int maxInlineBytes;

    public StoreConfig(long maxSizeBytes, int maxInlineBytes) {
        this.maxSizeBytes = maxSizeBytes;
        this.maxInlineBytes = maxInlineBytes;
    }
}

// Stand-in for datatransport's Uploader (private fields there): its clock and event store.
package transport.scheduling;

public final class Uploader {
    public final Object clock;
    public final Object eventStore;

    public Uploader(Object clock, Object eventStore) {
        this.clock = clock;
        this.eventStore = eventStore;
    }
}

// Stand-in for datatransport's DefaultScheduler (private fields there): its event store and work scheduler.
package app.scheduling;

public final class EventPublisherHolder {
    public final Object store;
    public final Object sender;

    public EventPublisherHolder(Object store, Object sender) {
        this.store = store;
        this.sender = sender;
    }
}

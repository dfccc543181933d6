// Stand-in for datatransport's LogEventDropped: a count of dropped events and its reason.
package app.reports;

public final class DroppedEvent {
    public final long count;
    public final DropReason reason;

    public DroppedEvent(long count, DropReason reason) {
        this.count = count;
        this.reason = reason;
    }
}

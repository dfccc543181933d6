// Stand-in for datatransport's TransportContext as the copy builds it (its builder is AutoValue's there).
package transport.context;

public final class TransportContext {
    public static NotificationSender builder() {
        return new NotificationSender();
    }
}

// Stand-in for datatransport's TransportContext as the copies build and read it (AutoValue's private
// fields there): the backend name, extras and priority events are sent with.
package transport.context;

import app.encoding.Priority;

public final class TransportContext {
    public final String backendName;
    public final byte[] extras;
    public final Priority priority;

    public TransportContext(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    public static NotificationSender builder() {
        return new NotificationSender();
    }
}

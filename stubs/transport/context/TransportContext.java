// Stand-in for datatransport's TransportContext as the copies build and read it (AutoValue's private
// fields there): app.transport's TransportContext, with the builder the copies call.
package transport.context;

import app.encoding.Priority;

public final class TransportContext extends app.transport.TransportContext {
    public TransportContext(String backendName, byte[] extras, Priority priority) {
        super(backendName, extras, priority);
    }

    public static NotificationSender builder() {
        return new NotificationSender();
    }
}

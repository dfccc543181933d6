// Stand-in for datatransport's TransportContext as its AutoValue class holds it (private fields there):
// the backend name, extras and priority events are sent with.
package app.transport;

import app.encoding.Priority;

public class TransportContext {
    public final String backendName;
    public final byte[] extras;
    public final Priority priority;

    public TransportContext(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }
}

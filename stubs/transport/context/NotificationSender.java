// Stand-in for two datatransport/encoder builders the copies reach under this name (internal forms
// there): the TransportContext builder (backend name, priority, extras) and the report encoder that
// writes an object's text to a stream.
package transport.context;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import app.encoding.Priority;

public final class NotificationSender {
    public byte[] extras;
    private String backendName;
    private Priority priority;

    public void setBackendName(String backendName) {
        this.backendName = backendName;
    }

    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    public TransportContext build() {
        if (backendName == null || priority == null) throw new IllegalStateException("Missing required properties: backendName priority");
        return new TransportContext(backendName, extras, priority);
    }

    public void encode(Object value, OutputStream out) throws IOException {
        out.write(String.valueOf(value).getBytes(StandardCharsets.UTF_8));
    }
}

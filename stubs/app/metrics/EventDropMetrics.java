// Stand-in for datatransport's ClientMetrics builder (private fields there): the parts of one metrics
// snapshot.
package app.metrics;

import java.util.ArrayList;

public final class EventDropMetrics {
    public Object sources = new ArrayList();
    public Object timeWindow;
    public Object storage;
    public Object namespace;
}

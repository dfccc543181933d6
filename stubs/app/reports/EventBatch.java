// Stand-in for datatransport's LogSourceMetrics: the dropped events of one log source.
package app.reports;

import java.util.List;

public final class EventBatch {
    public static final int DEFAULT_COUNT = 0;
    public final String source;
    public final List events;

    public EventBatch(String source, List events) {
        this.source = source;
        this.events = events;
    }
}

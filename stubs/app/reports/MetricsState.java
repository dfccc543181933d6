// Stand-in for datatransport's TimeWindow: the span the metrics cover.
package app.reports;

public final class MetricsState {
    public final long start;
    public final long end;

    public MetricsState(long start, long end) {
        this.start = start;
        this.end = end;
    }
}

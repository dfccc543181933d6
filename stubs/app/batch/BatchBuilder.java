// Stand-in for datatransport's LogSourceMetrics builder (its fields are private there): the source
// name and dropped-event list of one metrics entry.
package app.batch;

public final class BatchBuilder {
    public final int kind;
    public Object name;
    public Object items;

    public BatchBuilder(int kind) {
        this.kind = kind;
    }
}

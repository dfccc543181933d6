// Stand-in for datatransport's loadClientMetrics time-window step (a private lambda there): the window
// from the last metrics upload to now.
package app.store;

import android.database.Cursor;

import app.reports.MetricsState;

public final class MetricsCursorCallback implements EventStoreHook {
    public final int kind;
    public final long now;

    public MetricsCursorCallback(int kind, long now) {
        this.kind = kind;
        this.now = now;
    }

    @Override
    public Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        cursor.moveToNext();
        return new MetricsState(cursor.getLong(0), now);
    }
}

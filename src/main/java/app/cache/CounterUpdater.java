/*
 * Listener event that, for any kind other than 0, adds its total and count to per-session running
 * sums in a MetricsCollector. The session is the one the collector's session manager assigns to
 * the key's timeline and media period. Kind 0 only casts the listener.
 */
package app.cache;

import java.util.HashMap;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class CounterUpdater implements androidx.media3.common.util.ListenerSet.Event {
    public final CacheKey key;
    public final long total;
    public final int count, kind;
    public CounterUpdater(final CacheKey key, final int count, final long total, final long estimate, final int kind) {
        this.kind = kind;
        this.key = key;
        this.count = count;
        this.total = total;
    }
    @Override
    public final void invoke(final Object o) {
        switch (kind) {
            case 0 -> ((AnalyticsListener)o).getClass();
            default -> {
                final MetricsCollector collector = (MetricsCollector) o;
                collector.getClass();
                // Events whose key has no media period id are skipped, because no session can be
                // looked up for them.
                if(this.key.target != null) {
                    final String sessionId = collector.sessions.getSessionForMediaPeriodId(this.key.source, this.key.target);
                    final HashMap mAccessedBytesMap = collector.bytesBySession;
                    final Long bytes = (Long) mAccessedBytesMap.get(sessionId);
                    final HashMap mAccessedCountMap = collector.loadTimeBySession;
                    final Long loadTime = (Long) mAccessedCountMap.get(sessionId);
                    long bytesBefore;
                    // A session seen for the first time starts from 0. For example, a missing
                    // entry plus a total of 4096 stores 4096, and a later event with 1024 makes it
                    // 5120.
                    if(bytes == null) {
                        bytesBefore = 0L;
                    }
					else {
                        bytesBefore = bytes;
                    }
                    mAccessedBytesMap.put(sessionId, bytesBefore + this.total);
                    long loadTimeBefore;
                    if(loadTime == null) {
                        loadTimeBefore = 0L;
                    }
					else {
                        loadTimeBefore = loadTime;
                    }
                    // The second map receives count, not total, so the two maps build different
                    // sums from the same event.
                    mAccessedCountMap.put(sessionId, loadTimeBefore + this.count);
                }
            }
        }
    }
}

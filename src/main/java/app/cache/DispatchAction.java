/*
 * Listener event whose invoke, for kind 0, kind 1 and any other kind alike, only casts the
 * listener to AnalyticsListener; of its constructor arguments, it stores only kind.
 */
package app.cache;

import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

public final class DispatchAction implements androidx.media3.common.util.ListenerSet.Event {
    public final int kind;
    public DispatchAction(final CacheKey cacheKey, final LoadEventInfo loadInfo, final MediaLoadData loadData, final int kind) {
        this.kind = kind;
    }
    @Override
    public final void invoke(final Object o) {
        switch (kind) {
            default -> {
                ((AnalyticsListener)o).getClass();
            }
            case 0 -> {
                ((AnalyticsListener)o).getClass();
            }
            case 1 -> {
                ((AnalyticsListener)o).getClass();
            }
        }
    }
}

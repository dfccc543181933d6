/*
 * Listener event that, for any kind other than 0, stores the held playback exception as the
 * MetricsCollector's pending error, replacing any earlier one; kind 0 only casts the listener to
 * AnalyticsListener, and the key is not kept.
 */
package app.cache;

import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class StateSetter implements androidx.media3.common.util.ListenerSet.Event {
    public final PlaybackException holder;
    public final int kind;
    public StateSetter(final CacheKey cacheKey, final ExoPlaybackException holder, final int kind) {
        this.kind = kind;
        this.holder = holder;
    }
    @Override
    public final void invoke(final Object obj) {
        switch (kind) {
            case 0 -> {
                ((AnalyticsListener) obj).getClass();
            }
            default -> {
                ((MetricsCollector) obj).pendingError = holder;
            }
        }
    }
}

package app.cache;

import media.player.MediaRendererHub;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

/**
 * Both branches only cast the listener. hub and cacheKey are not stored.
 */
public final class ActionHandler implements androidx.media3.common.util.ListenerSet.Event {
    public final int kind;
    public ActionHandler(final CacheKey cacheKey, final MediaRendererHub hub, final int kind) {
        this.kind = kind;
    }
    @Override
    public final void invoke(final Object o) {
        switch (kind) {
            default -> ((AnalyticsListener)o).getClass();
            case 0 -> ((AnalyticsListener)o).getClass();
        }
    }
}

package app.cache;

import media.core.PlayerError;
import media.exo.EnginePlayerError;

/**
 * Kind 0 only casts the listener. Any other kind stores holder as the collector's pending error.
 * cacheKey is not kept.
 */
public final class StateSetter implements media.common.ListenerEvent {
    public final PlayerError holder;
    public final int kind;
    public StateSetter(final CacheKey cacheKey, final EnginePlayerError holder, final int kind) {
        this.kind = kind;
        this.holder = holder;
    }
    @Override
    public final void invoke(final Object obj) {
        switch (kind) {
            case 0 -> {
                ((AnalyticsCallback) obj).getClass();
            }
            default -> {
                ((MetricsCollector) (AnalyticsCallback) obj).pendingError = holder;
            }
        }
    }
}

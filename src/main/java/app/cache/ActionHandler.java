/*
 * Listener event that only casts the listener to AnalyticsCallback and calls getClass on it; both
 * kind branches act the same, and the constructor keeps only kind.
 */
package app.cache;

import media.player.MediaRendererHub;

public final class ActionHandler implements media.common.ListenerEvent {
    public final int kind;
    public ActionHandler(final CacheKey cacheKey, final MediaRendererHub hub, final int kind) {
        this.kind = kind;
    }
    @Override
    public final void invoke(final Object o) {
        switch (kind) {
            default -> ((AnalyticsCallback)o).getClass();
            case 0 -> ((AnalyticsCallback)o).getClass();
        }
    }
}

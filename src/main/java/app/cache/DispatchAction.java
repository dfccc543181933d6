package app.cache;

import media.source.LoadData;
import media.source.LoadInfo;

/**
 * Every kind only casts the listener, so o must be an AnalyticsCallback. Only kind is kept from
 * the constructor.
 */
public final class DispatchAction implements media.common.ListenerEvent {
    public final int kind;
    public DispatchAction(final CacheKey cacheKey, final LoadInfo loadInfo, final LoadData loadData, final int kind) {
        this.kind = kind;
    }
    @Override
    public final void invoke(final Object o) {
        switch (kind) {
            default -> {
                ((AnalyticsCallback)o).getClass();
            }
            case 0 -> {
                ((AnalyticsCallback)o).getClass();
            }
            case 1 -> {
                ((AnalyticsCallback)o).getClass();
            }
        }
    }
}

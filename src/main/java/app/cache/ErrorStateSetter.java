package app.cache;

import java.io.IOException;

import media.source.LoadData;
import media.source.LoadInfo;

/**
 * Only the data type of the failed load is kept. Each call overwrites the collector's last load
 * error type.
 */
public final class ErrorStateSetter implements media.common.ListenerEvent {
    public final LoadData source;
    public ErrorStateSetter(final CacheKey cacheKey, final LoadInfo loadInfo, final LoadData source, final IOException ex, final boolean b) {
        this.source = source;
    }
    @Override
    public final void invoke(final Object o) {
        final MetricsCollector collector = (MetricsCollector) (AnalyticsCallback) o;
        collector.getClass();
        collector.loadErrorType = this.source.dataType;
    }
}

/*
 * Listener event that copies the data type of the stored MediaLoadData into a MetricsCollector's
 * loadErrorType; of its constructor arguments, only the MediaLoadData is kept, so a null one makes
 * invoke throw.
 */
package app.cache;

import java.io.IOException;

import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

public final class ErrorStateSetter implements androidx.media3.common.util.ListenerSet.Event {
    public final MediaLoadData source;
    public ErrorStateSetter(final CacheKey cacheKey, final LoadEventInfo loadInfo, final MediaLoadData source, final IOException ex, final boolean b) {
        this.source = source;
    }
    @Override
    public final void invoke(final Object o) {
        final MetricsCollector collector = (MetricsCollector) o;
        collector.getClass();
        collector.loadErrorType = this.source.dataType;
    }
}

package app.cache;

import media.data.TrackData;
import media.extractor.Extractor;

/**
 * The factory returns an empty array, never null. Constructor arguments are not kept, and invoke
 * only casts the listener.
 */
public final class NoOpCallback implements media.common.ListenerEvent, media.upstream.TransferHook, app.inject.Factory, media.extractor.ExtractorFactory {
    public NoOpCallback(final TrackData trackData) {
    }
    public NoOpCallback() {
    }
    @Override
    public final Extractor[] createExtractors() {
        return new Extractor[0];
    }
    @Override
    public final void invoke(final Object o) {
        ((AnalyticsCallback) o).getClass();
    }
}

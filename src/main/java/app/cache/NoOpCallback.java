/*
 * Supplies an extractor factory that returns an empty Extractor array, so it offers no extractors,
 * and a listener event that only casts to AnalyticsListener; neither constructor keeps its
 * argument.
 */
package app.cache;

import media.data.TrackData;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.extractor.Extractor;

public final class NoOpCallback implements androidx.media3.common.util.ListenerSet.Event, androidx.media3.extractor.ExtractorsFactory {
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
        ((AnalyticsListener) o).getClass();
    }
}

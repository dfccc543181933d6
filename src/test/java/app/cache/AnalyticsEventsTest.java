/*
 * Checks the small event objects that carry player analytics to a MetricsCollector. Each one holds
 * a CacheKey plus event values and, when invoked on the collector, updates one counter or field. A
 * second test sends timed subtitle cues through BundleSender into a SubtitleTrackOutput, then
 * decodes the written sample to check its bytes and timing.
 */
package app.cache;

import static org.junit.Assert.*;

import androidx.media3.common.DataReader;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Timeline;
import androidx.media3.common.text.Cue;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;
import androidx.media3.exoplayer.source.SinglePeriodTimeline;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.extractor.text.CueDecoder;
import androidx.media3.extractor.text.CuesWithTiming;
import java.util.Collections;
import media.text.SubtitleTrackOutput;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsEventsTest {
    /**
     * A single seekable period of 1000 microseconds; the uid of its first period builds the
     * MediaPeriodId that the key and the session lookup share.
     */
    private final Timeline timeline = new SinglePeriodTimeline(1000, true, false, false, null, MediaItem.EMPTY);
    private final MediaPeriodId period = new MediaPeriodId(timeline.getUidOfPeriod(0));
    /**
     * Every event gets this same key, so all counters land in one session.
     */
    private final CacheKey key = new CacheKey(5, timeline, 0, period, 0, timeline, 0, period, 1, 2);

    @Test
    public void eventsUpdateTheMetricsListener() {
        MetricsCollector collector = new MetricsCollector();
        new CounterUpdater(key, 20, 1000, 0, 1).invoke(collector);
        new CounterUpdater(key, 20, 1000, 0, 1).invoke(collector);
        String session = collector.sessions.getSessionForMediaPeriodId(timeline, period);
        // Two identical updates add up in that session: 2 × 1000 bytes = 2000, and 2 × 20 = 40 of
        // load time.
        assertEquals(2000L, (long) collector.bytesBySession.get(session));
        assertEquals(40L, (long) collector.loadTimeBySession.get(session));
        new ErrorStateSetter(key, null, new MediaLoadData(4), null, false).invoke(collector);
        // The error setter stores the data type of the MediaLoadData it carries, here 4.
        assertEquals(4, collector.loadErrorType);
        ExoPlaybackException error = ExoPlaybackException.createForUnexpected(new RuntimeException(), PlaybackException.ERROR_CODE_UNSPECIFIED);
        new StateSetter(key, error, 1).invoke(collector);
        assertSame(error, collector.pendingError);
        new DispatchAction(key, null, null, 1).invoke(collector);
        new NoOpCallback().invoke(collector);
        // With 2 the handler leaves seeking off; with 1 it turns seeking on and stores 1 as the
        // discontinuity reason.
        new ErrorHandler(2, null, null, key).invoke(collector);
        assertFalse(collector.seeking);
        new ErrorHandler(1, null, null, key).invoke(collector);
        assertTrue(collector.seeking);
        assertEquals(1, collector.discontinuityReason);
        // Used as an extractors factory, NoOpCallback returns an empty array.
        assertEquals(0, new NoOpCallback().createExtractors().length);
        // invoke casts its argument to the listener type, so any other object fails with
        // ClassCastException.
        assertThrows(ClassCastException.class, () -> new StateSetter(key, error, 0).invoke("not a listener"));
        // CacheKey compares by value: a key built again from the same values is equal and has the
        // same hash, while changing only the first value makes it unequal.
        assertEquals(key, new CacheKey(5, timeline, 0, period, 0, timeline, 0, period, 1, 2));
        assertEquals(key.hashCode(), new CacheKey(5, timeline, 0, period, 0, timeline, 0, period, 1, 2).hashCode());
        assertNotEquals(key, new CacheKey(6, timeline, 0, period, 0, timeline, 0, period, 1, 2));
    }

    @Test
    public void bundleSenderWritesEncodedCuesToTheTrack() {
        long[] meta = new long[2];
        byte[][] data = new byte[1][];
        SubtitleTrackOutput track = new SubtitleTrackOutput(new TrackOutput() {
            public void format(Format format) {}
            public int sampleData(DataReader input, int length, boolean allowEnd, int part) { return 0; }
            public void sampleData(ParsableByteArray bytes, int length, int part) {
                data[0] = new byte[length];
                bytes.readBytes(data[0], 0, length);
            }
            public void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData) {
                meta[0] = timeUs;
                meta[1] = flags;
            }
        });
        track.format = new Format.Builder().build();
        Cue cue = new Cue.Builder().setText("hi").build();
        // The cues start 500 into the bundle and last 2000; the 1000 given to BundleSender plus
        // that 500 gives the sample time 1500, and the sample carries flag 1.
        new BundleSender(0x80000001, 1, 1000L, track).accept(new CuesWithTiming(Collections.singletonList(cue), 500, 2000));
        assertEquals(1500, meta[0]);
        assertEquals(1, meta[1]);
        // CueDecoder gets back the original text and the 2000 duration from the captured bytes, so
        // the sample holds the encoded cue bundle.
        CuesWithTiming decoded = new CueDecoder().decode(0, data[0]);
        assertEquals("hi", decoded.cues.get(0).text.toString());
        assertEquals(2000, decoded.durationUs);
    }
}

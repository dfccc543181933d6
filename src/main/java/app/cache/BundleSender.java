/*
 * Serves two roles. As a Consumer, it turns one CuesWithTiming into a marshalled Bundle and writes
 * it as a single sample to the SubtitleTrackOutput held in payload, timed from the stored
 * timestamp. As a ListenerSet event, it only casts the listener to AnalyticsListener, whatever
 * kind is. The accept path needs payload to be a SubtitleTrackOutput whose format is already set,
 * or the checkNotNull fails before anything is written.
 */
package app.cache;

import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.text.CueEncoder;
import media.text.SubtitleTrackOutput;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.common.util.Assertions;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class BundleSender implements androidx.media3.common.util.ListenerSet.Event, androidx.media3.common.util.Consumer {
    public final long timestamp;
    public final Object payload;
    public final int flags, kind;
    public BundleSender(final int flags, final long timestamp, final CacheKey payload) {
        this.kind = 0;
        this.payload = payload;
        this.flags = flags;
        this.timestamp = timestamp;
    }
    public BundleSender(final int flags, final int kind, final long timestamp, final Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.timestamp = timestamp;
        this.flags = flags;
    }
    @Override
    public final void accept(final Object obj) {
        final SubtitleTrackOutput trackOutput = (SubtitleTrackOutput) payload;
        final CuesWithTiming subtitleOutputBuffer = (CuesWithTiming) obj;
        Assertions.checkNotNull(trackOutput.format);
        final CueEncoder cueEncoder = trackOutput.cueEncoder;
        final Collection cues = subtitleOutputBuffer.cues;
        cueEncoder.getClass();
        final media.exo.CueBundler parcelConverter = new media.exo.CueBundler(5);
        final ArrayList parcelableCues = new ArrayList(cues.size());
        final Iterator iterator = cues.iterator();
        while(iterator.hasNext()) {
            // Each cue becomes a Bundle through CueBundler, and list order follows cue order; the
            // list is stored under key "c" and the duration under "d".
            parcelableCues.add((Bundle) parcelConverter.apply(iterator.next()));
        }
        final Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("c", parcelableCues);
        bundle.putLong("d", subtitleOutputBuffer.durationUs);
        // The Bundle goes into a pooled Parcel and is marshalled to bytes; the Parcel is recycled
        // once the bytes are copied out, so it must not be touched afterwards.
        final Parcel obtain = Parcel.obtain();
        obtain.writeBundle(bundle);
        final byte[] marshall = obtain.marshall();
        obtain.recycle();
        final ParsableByteArray out = trackOutput.scratch;
        out.getClass();
        out.reset(marshall, marshall.length);
        // The same byte length goes to sampleData here and to sampleMetadata below, so the
        // sample's declared size matches the data written.
        trackOutput.delegate.sampleData(out, marshall.length, 0);
        // Masking with Integer.MAX_VALUE clears only the sign bit of the caller's flags and keeps
        // all lower flag bits.
        final int sampleFlags = this.flags & Integer.MAX_VALUE;
        final long timeUs = subtitleOutputBuffer.startTimeUs;
        long sampleTimeUs = this.timestamp;
        resolveTime: {
            // A start time equal to Long.MIN_VALUE + 1 marks unset timing; then the format must
            // carry no subsample offset, and the sample keeps the stored timestamp as is.
            if(timeUs == -9223372036854775807L) {
                Assertions.checkState(trackOutput.format.subsampleOffsetUs == Long.MAX_VALUE);
                break resolveTime;
            }
            final long offsetUs = trackOutput.format.subsampleOffsetUs;
            // With no offset, the cue start is added to the stored timestamp, e.g. 1,000,000 +
            // 250,000 = 1,250,000 us. With an offset, the stored timestamp is dropped and the time
            // is offset plus cue start.
            if(offsetUs == Long.MAX_VALUE) {
                sampleTimeUs += timeUs;
            }
			else {
                sampleTimeUs = offsetUs + timeUs;
            }
        }
        trackOutput.delegate.sampleMetadata(sampleTimeUs, sampleFlags, marshall.length, 0, null);
    }
    @Override
    public final void invoke(final Object o) {
        switch (kind) {
            default -> {
                ((AnalyticsListener) o).getClass();
            }
            case 0 -> {
                ((AnalyticsListener) o).getClass();
            }
        }
    }
}

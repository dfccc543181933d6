// Stand-in for media3-extractor's SubtitleTranscodingTrackOutput (package-private there): the output that
// BundleSender writes encoded cues to.
package media.text;

import androidx.media3.common.Format;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.extractor.text.CueEncoder;

public class SubtitleTrackOutput {
    public final TrackOutput delegate;
    public final CueEncoder cueEncoder = new CueEncoder();
    public final ParsableByteArray scratch = new ParsableByteArray();
    public Format format;

    public SubtitleTrackOutput(TrackOutput delegate) {
        this.delegate = delegate;
    }
}

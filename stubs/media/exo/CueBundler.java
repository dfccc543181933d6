// Stand-in for R8's merged function object of media3 (not a served type); kind 5 is Cue::toSerializableBundle.
package media.exo;

import androidx.media3.common.text.Cue;

public final class CueBundler {
    public final int kind;

    public CueBundler(int kind) {
        this.kind = kind;
    }

    public Object apply(Object cue) {
        return ((Cue) cue).toSerializableBundle();
    }
}

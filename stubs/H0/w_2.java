// Stand-in for media3-exoplayer's MediaCodecUtil.ScoreProvider (private there): the score a codec
// gets when codecs are ordered, as the ordering comparator of OrderedComparator reads it.
package H0;

public interface w_2 {
    int d(Object item);
}

// Stand-in for an unidentified media3 type that NoOpCallback takes and ignores (library-internal, no members called).
package media.data;

public interface TrackData {
}

// Stand-in for media3-exoplayer's MediaCodecUtil (its profile pattern is private there): the pattern
// of a codec profile number, with an optional non-digit prefix.
package H0;

import java.util.regex.Pattern;

public final class x_2 {
    public static final Pattern a = Pattern.compile("^\\D?(\\d+)$");
}

// Stand-in for media3's MediaMetricsListener as the app/cache event copies reach it (its state is private there):
// the session manager, the per-session bandwidth maps, the pending player error, the last load error type and the
// seeking / discontinuity state.
package app.cache;

import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultPlaybackSessionManager;
import androidx.media3.exoplayer.analytics.PlaybackSessionManager;
import java.util.HashMap;

public class MetricsCollector implements AnalyticsListener {
    public final PlaybackSessionManager sessions = new DefaultPlaybackSessionManager();
    public final HashMap<String, Long> bytesBySession = new HashMap<>();
    public final HashMap<String, Long> loadTimeBySession = new HashMap<>();
    public PlaybackException pendingError;
    public int loadErrorType;
    public boolean seeking;
    public int discontinuityReason;
}

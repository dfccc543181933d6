package channel;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The channel "default" that the push notifications are posted to (API 26 and above only).
 */
public final class ChannelHelper {
    public static NotificationChannel channel;

    /** Builds the channel. */
    public static void initialize() {
        channel = new NotificationChannel("default", "Notifications", NotificationManager.IMPORTANCE_DEFAULT);
    }

    /** The channel built by initialize, described for the system settings. */
    public static NotificationChannel prepare() {
        channel.setDescription("Likes, comments, follows, mentions and messages");
        return channel;
    }
}

package app.compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The notification channel of the upload notification (API 26 and above). Its id is the one
 * PostUploader's notification builder names.
 */
public final class NotificationChannels {

    private NotificationChannels() {
    }

    /** Nothing has to be set up before the channel is made; the caller runs it first. */
    public static void prepare() {
    }

    public static NotificationChannel create() {
        return new NotificationChannel("YourChannelId", "Uploads", NotificationManager.IMPORTANCE_DEFAULT);
    }
}

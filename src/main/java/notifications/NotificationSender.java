package notifications;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import app.cache.LogCallback;
import app.startscreen.FcmPushRequest;

/**
 * Sends one FCM push: the payload holds the receiver's token under "to" and the fields the
 * receiving app reads under "data".
 */
public final class NotificationSender {
    public final Context context;
    public final JSONObject payload;

    public NotificationSender(Context context, JSONObject payload) {
        this.context = context;
        this.payload = payload;
    }

    /** The reply is only logged; a failed push is logged as a message error. */
    public final void send() throws JSONException {
        com.bumptech.glide.d_2.w(this.context).add(new FcmPushRequest(this.payload, new LogCallback(3), new LogCallback(4)));
    }
}

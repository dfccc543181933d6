package app.startscreen;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.toolbox.JsonObjectRequest;

import app.cache.LogCallback;

/**
 * The type field picks the headers. The FCM send constructor sets type 2; the other constructor
 * keeps whatever the caller passes.
 */
public final class FcmPushRequest extends JsonObjectRequest {

    public final int type;

    public FcmPushRequest(int type, StartScreenResponseHandler listener, StartScreenResponseHandler errorListener, String url, JSONObject body) {
        super(url, body, errorListener, listener);
        this.type = type;
    }
    
    public FcmPushRequest(JSONObject jsonObject, LogCallback listener, LogCallback errorListener) {
        // The endpoint is the FCM send URL (property gs2.fcm) and the type is forced to 2, so getHeaders adds the authorization
        // and JSON content-type headers.
        super(System.getProperty("gs2.fcm", "https://fcm.googleapis.com/fcm/send"), jsonObject, listener, errorListener);
        type = 2;
    }


    // Only the FCM send request (type 2) carries the authorization headers
    @Override
    public final Map getHeaders() {
        switch (type) {
            case 2:
                final HashMap headers = new HashMap();
                headers.put("Authorization", "key=YOUR_FCM_SERVER_KEY");
                headers.put("Content-Type", "application/json");
                return headers;
            default:
                return Collections.emptyMap();
        }
    }
}

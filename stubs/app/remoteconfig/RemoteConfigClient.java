// Stand-in for Remote Config's realtime HTTP client (not served here): the URL of the config update
// stream and the request properties that carry the installation id and token.
package app.remoteconfig;

import java.net.HttpURLConnection;

public final class RemoteConfigClient {
    public static final int[] RETRY_INTERVALS = {2, 4, 8, 16, 32, 64, 128, 256};
    public final String urlKey;

    public RemoteConfigClient(String urlKey) {
        this.urlKey = urlKey;
    }

    public String buildUrl(String key) {
        return key;
    }

    public void setRequestProperties(HttpURLConnection connection, String installationId, String token) {
        connection.setRequestProperty("X-Goog-Firebase-Installations-Auth", token);
        connection.setRequestProperty("X-Goog-Installation-Id", installationId);
    }
}

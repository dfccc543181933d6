// Stand-in for Firebase App Check's DefaultAppCheckToken (not served here): a token with its time to
// live and the time it was received.
package security.token;

import java.util.Map;

public final class CachedToken {
    public final long ttlMillis;
    public final long receivedAtMillis;
    public final String token;

    public CachedToken(long ttlMillis, long receivedAtMillis, String token) {
        this.ttlMillis = ttlMillis;
        this.receivedAtMillis = receivedAtMillis;
        this.token = token;
    }

    public static long claimSeconds(String claim, Map claims) {
        Object value = claims.get(claim);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }
}

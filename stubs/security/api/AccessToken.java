// Stand-in for Firebase App Check's AppCheckToken (App Check is not served here).
package security.api;

public final class AccessToken {
    public final String token;
    public final long expireTimeMillis;

    public AccessToken(String token, long expireTimeMillis) {
        this.token = token;
        this.expireTimeMillis = expireTimeMillis;
    }
}

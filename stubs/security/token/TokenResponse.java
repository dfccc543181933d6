// Stand-in for Firebase App Check's token exchange response (not served here).
package security.token;

public final class TokenResponse {
    public final String token;
    public final String ttl;

    public TokenResponse(String token, String ttl) {
        this.token = token;
        this.ttl = ttl;
    }
}

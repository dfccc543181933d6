// Stand-in for Firebase App Check's DefaultAppCheckTokenResult (not served here): a token, or the
// placeholder token with the error.
package security.token;

import security.api.AccessToken;
import security.error.TokenException;

public final class TokenResult {
    public final String token;
    public final TokenException error;

    public TokenResult(String token, TokenException error) {
        this.token = token;
        this.error = error;
    }

    public static TokenResult from(AccessToken accessToken) {
        return new TokenResult(accessToken.token, null);
    }
}

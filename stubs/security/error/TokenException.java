// Stand-in for Firebase App Check's exception (not served here).
package security.error;

public final class TokenException extends Exception {
    public TokenException(String message, Throwable cause) {
        super(message, cause);
    }
}

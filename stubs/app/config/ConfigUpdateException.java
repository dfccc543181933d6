// Stand-in for Remote Config's client exception (not served here).
package app.config;

public final class ConfigUpdateException extends Exception {
    public ConfigUpdateException(String message, Throwable cause) {
        super(message, cause);
    }
}

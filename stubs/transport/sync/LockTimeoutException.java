// Stand-in for datatransport's SynchronizationException (the copy names it so).
package transport.sync;

public final class LockTimeoutException extends RuntimeException {
    public LockTimeoutException(String message, Throwable cause) {
        super(message, cause);
    }
}

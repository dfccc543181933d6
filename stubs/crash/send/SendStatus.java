// Stand-in for Crashlytics' send state holder (not served here).
package crash.send;

public final class SendStatus {
    public static final Object shared = new Object();
}

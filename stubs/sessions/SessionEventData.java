// Stand-in for firebase-sessions' SessionEvent (not served here): one session event to log.
package sessions;

public final class SessionEventData {
    public final String sessionId;

    public SessionEventData(String sessionId) {
        this.sessionId = sessionId;
    }
}

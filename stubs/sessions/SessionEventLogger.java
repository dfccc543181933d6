// Stand-in for firebase-sessions' EventGDTLogger (not served here): the logger that turns session
// events into transport payloads.
package sessions;

public final class SessionEventLogger {
}

// Stand-in for Crashlytics' report model (Crashlytics is not served here): one report to encode.
package crash.model;

public final class CrashReport {
    public final String identifier;

    public CrashReport(String identifier) {
        this.identifier = identifier;
    }
}

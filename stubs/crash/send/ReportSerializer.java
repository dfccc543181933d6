// Stand-in for Crashlytics' report transform (not served here): the encoder of crash reports.
package crash.send;

import transport.context.NotificationSender;

public final class ReportSerializer {
    public static final NotificationSender ENCODER = new NotificationSender();
}

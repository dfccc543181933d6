/*
 * Compares two items by their date strings and returns the boxed result of String.compareTo, for
 * use as a two-argument sort function. The order is by character codes, not by parsed time, so "b"
 * sorts after "a" and "10" sorts before "9". Two shared instances cover chats and notifications.
 */
package app.ui;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import com.dalrovik.gs2.model.ModelChat;
import com.dalrovik.gs2.model.ModelNotification;

import kotlin.jvm.internal.Intrinsics;

public final class DateComparator extends Lambda implements Function2 {
    public static final app.ui.DateComparator BY_CHAT_DATE = new app.ui.DateComparator(0);
    public static final app.ui.DateComparator BY_NOTIFICATION_DATE = new app.ui.DateComparator(1);
    // 0 compares chats, anything else compares notifications
    public final int kind;

    public DateComparator(int kind) {
        super(2);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ModelChat modelChat = (ModelChat) obj;
                ModelChat modelChat2 = (ModelChat) obj2;
                Intrinsics.checkNotNullParameter(modelChat, "a");
                Intrinsics.checkNotNullParameter(modelChat2, "b");
                String date = modelChat.getDate();
                // A chat without a date fails here with a null-check exception instead of being
                // sorted.
                Intrinsics.checkNotNull(date);
                String date2 = modelChat2.getDate();
                Intrinsics.checkNotNull(date2);
                return Integer.valueOf(date.compareTo(date2));
            default:
                ModelNotification modelNotification = (ModelNotification) obj;
                ModelNotification modelNotification2 = (ModelNotification) obj2;
                Intrinsics.checkNotNullParameter(modelNotification, "a");
                Intrinsics.checkNotNullParameter(modelNotification2, "b");
                // Notification dates are not null-checked, so a null first date throws
                // NullPointerException from compareTo.
                return Integer.valueOf(modelNotification.getDate().compareTo(modelNotification2.getDate()));
        }
    }
}

/*
 * Handles a message that is left undelivered: an UpdateMessage has its completion deferred failed
 * with the given cause, and any other message is ignored. A single shared INSTANCE of arity two is
 * used.
 */
package app.callbacks2;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlinx.coroutines.CompletableDeferred;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CancelUpdateHandler extends Lambda implements Function2 {
    public static final CancelUpdateHandler INSTANCE;

    static {
        INSTANCE = new CancelUpdateHandler(2);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        p1 = (StoreMessage)p1;
        p2 = (Throwable)p2;
        Intrinsics.checkNotNullParameter(p1, "msg");
        if (p1 instanceof UpdateMessage) {
            p1 = ((UpdateMessage)p1).completion;
            // With no cause given, a CancellationException is created, so anything waiting on the
            // update still resumes with an error instead of waiting forever.
            if (p2 == null) {
                p2 = new CancellationException("DataStore scope was cancelled before updateData could complete");
            }
            ((CompletableDeferred)p1).completeExceptionally((Throwable)p2);
        }
        return Unit.INSTANCE;
    }

    public CancelUpdateHandler(int arity) {
        super(arity);
    }
}

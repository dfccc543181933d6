/*
 * Holds the suspended state of a FlowCollector.emit call so that call can be resumed later.
 */
package app.callbacks2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class RetryContinuation extends ContinuationImpl {
    public int flags;
    public Object result;
    public final FlowCollector owner;

    public RetryContinuation(FlowCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        result = p1;
        // the sign bit marks a resumed call
        flags |= 0x80000000;
        // Resuming calls emit again with a null value and this object, so emit can read result and
        // flags to pick up where it stopped.
        return owner.emit(null, this);
    }
}

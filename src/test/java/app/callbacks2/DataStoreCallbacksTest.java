/*
 * Checks three pieces of a data store's update flow. These are the handler that ends pending
 * messages, a same-instance check on the current state, and a continuation that re-enters a flow
 * emit.
 */
package app.callbacks2;

import static org.junit.Assert.*;

import java.util.concurrent.CancellationException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.flow.FlowCollector;
import org.junit.Test;

public class DataStoreCallbacksTest {
    /**
     * A continuation that ignores whatever it is resumed with, used where a call only needs some
     * continuation.
     */
    private final Continuation<Object> done = new Continuation<Object>() {
        public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
        public void resumeWith(Object result) {}
    };

    @Test
    public void cancelFailsOnlyUpdateCompletions() {
        CompletableDeferred<Object> completion = CompletableDeferredKt.CompletableDeferred(null);
        // With no cause, the update's deferred is completed with a CancellationException.
        CancelUpdateHandler.INSTANCE.invoke(new UpdateMessage(completion), null);
        assertTrue(completion.getCompletionExceptionOrNull() instanceof CancellationException);
        CompletableDeferred<Object> other = CompletableDeferredKt.CompletableDeferred(null);
        RuntimeException cause = new RuntimeException("x");
        CancelUpdateHandler.INSTANCE.invoke(new UpdateMessage(other), cause);
        // With a cause, that very exception completes the deferred.
        assertSame(cause, other.getCompletionExceptionOrNull());
        // A message that is not an update is left alone, and the handler still returns Unit.
        assertEquals(Unit.INSTANCE, CancelUpdateHandler.INSTANCE.invoke(new StoreMessage() {}, cause));
    }

    @Test
    public void sameInstanceCheckComparesByReference() {
        DataState state = new DataState() {};
        // Gives true only for the same DataState object; a different one gives false.
        assertEquals(true, new SameInstanceCheck(state, done).invoke(state, done));
        assertEquals(false, new SameInstanceCheck(state, done).invoke(new DataState() {}, done));
        ValueState value = new ValueState(1);
        // A ValueState gives false even when compared with itself.
        assertEquals(false, new SameInstanceCheck(value, done).invoke(value, done));
    }

    @Test
    public void retryContinuationReentersEmit() {
        Object[] seen = new Object[1];
        // The collector records the continuation it was given and returns a fixed marker instead
        // of suspending.
        FlowCollector collector = (value, continuation) -> {
            seen[0] = continuation;
            return "emitted";
        };
        RetryContinuation retry = new RetryContinuation(collector, done);
        // invokeSuspend stores the result, passes itself to emit as the continuation and returns
        // what emit returned.
        assertEquals("emitted", retry.invokeSuspend("resumed"));
        assertSame(retry, seen[0]);
        assertEquals("resumed", retry.result);
        // After the call, the sign bit of flags is set.
        assertTrue(retry.flags < 0);
    }
}

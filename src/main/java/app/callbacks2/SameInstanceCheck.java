/*
 * Suspending predicate that is true only when a state is the exact instance captured as original,
 * and only while original is neither a ValueState nor a FinalState.
 */
package app.callbacks2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class SameInstanceCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final DataState original;

    public SameInstanceCheck(DataState original, Continuation continuation) {
        super(2, continuation);
        this.original = original;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        SameInstanceCheck callback = new SameInstanceCheck(original, continuation);
        // create stores the state to compare in L$0, where invokeSuspend reads it. invoke builds a
        // fresh instance for each call.
        callback.L$0 = value;
        return callback;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SameInstanceCheck)this.create((DataState)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        final DataState current = (DataState) L$0;
        final DataState original = this.original;
        // Reference equality is used, not equals, so an equal but distinct DataState gives false.
        return !(original instanceof ValueState) && !(original instanceof FinalState) && current == original;
    }
}

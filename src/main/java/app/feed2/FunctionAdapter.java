/*
 * Lets a Kotlin one-argument function act as an androidx LiveData Observer, so LiveData.observe
 * can take a Kotlin lambda. Each value delivered through onChanged goes straight to the stored
 * function. Equality and hashing depend only on that function, so two adapters around the same
 * function count as the same observer. The mode number chosen at construction selects a switch
 * branch in every method, but every branch does the same work, so behaviour never depends on it.
 */
package app.feed2;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;


// Observer that forwards every value to the wrapped function
public final class FunctionAdapter implements Observer, kotlin.jvm.internal.FunctionAdapter {

    /**
     * Branch selector set once by the constructor. Values 0 to 8 have their own cases and any
     * other value falls to default; all cases behave alike.
     */
    public final int mode;

    /**
     * Equal only to an object that is both an Observer and a Kotlin FunctionAdapter and whose
     * delegate function matches by Intrinsics.areEqual, a null-safe equals. This stays consistent
     * with hashCode, which hashes the same function.
     */
    @Override
    public final boolean equals(Object obj) {
        switch (mode) {
            case 0:
                return obj instanceof Observer && obj instanceof kotlin.jvm.internal.FunctionAdapter && Intrinsics.areEqual(getFunctionDelegate(), ((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
            case 1:
                return obj instanceof Observer && obj instanceof kotlin.jvm.internal.FunctionAdapter && Intrinsics.areEqual(getFunctionDelegate(), ((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
            case 2:
                return obj instanceof Observer && obj instanceof kotlin.jvm.internal.FunctionAdapter && Intrinsics.areEqual(getFunctionDelegate(), ((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
            case 3:
                return obj instanceof Observer && obj instanceof kotlin.jvm.internal.FunctionAdapter && Intrinsics.areEqual(getFunctionDelegate(), ((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
            case 4:
                return obj instanceof Observer && obj instanceof kotlin.jvm.internal.FunctionAdapter && Intrinsics.areEqual(getFunctionDelegate(), ((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
            case 5:
                return obj instanceof Observer && obj instanceof kotlin.jvm.internal.FunctionAdapter && Intrinsics.areEqual(getFunctionDelegate(), ((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
            case 6:
                return obj instanceof Observer && obj instanceof kotlin.jvm.internal.FunctionAdapter && Intrinsics.areEqual(getFunctionDelegate(), ((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
            case 7:
                return obj instanceof Observer && obj instanceof kotlin.jvm.internal.FunctionAdapter && Intrinsics.areEqual(getFunctionDelegate(), ((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
            case 8:
                return obj instanceof Observer && obj instanceof kotlin.jvm.internal.FunctionAdapter && Intrinsics.areEqual(getFunctionDelegate(), ((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
            default:
                return obj instanceof Observer && obj instanceof kotlin.jvm.internal.FunctionAdapter && Intrinsics.areEqual(getFunctionDelegate(), ((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
        }
    }

    /**
     * Passes the value unchanged to the wrapped function and discards what it returns. A null
     * value from LiveData is forwarded as null.
     */
    @Override
    public final void onChanged(Object t) {
        switch (mode) {
            case 0:
                this.function.invoke(t);
                break;
            case 1:
                this.function.invoke(t);
                break;
            case 2:
                this.function.invoke(t);
                break;
            case 3:
                this.function.invoke(t);
                break;
            case 4:
                this.function.invoke(t);
                break;
            case 5:
                this.function.invoke(t);
                break;
            case 6:
                this.function.invoke(t);
                break;
            case 7:
                this.function.invoke(t);
                break;
            case 8:
                this.function.invoke(t);
                break;
            default:
                this.function.invoke(t);
        }
    }

    /**
     * Stores kind into mode before the switch reads it. Every branch then stores the function and
     * returns, so function is set whatever kind is. The function is not null-checked here; a null
     * one makes onChanged and hashCode throw.
     */
    public FunctionAdapter(int kind, Function1 function) {
        this.mode = kind;
        switch (mode) {
            case 0:
                this.function = function;
                return;
            case 1:
                this.function = function;
                return;
            case 2:
                this.function = function;
                return;
            case 3:
                this.function = function;
                return;
            case 4:
                this.function = function;
                return;
            case 5:
                this.function = function;
                return;
            case 6:
                this.function = function;
                return;
            case 7:
                this.function = function;
                return;
            case 8:
                this.function = function;
                return;
            default:
                this.function = function;
                return;
        }
    }

    /**
     * Hash of the wrapped function, matching equals, which compares that same function. Throws
     * NullPointerException if the function is null.
     */
    @Override
    public final int hashCode() {
        switch (mode) {
            case 0:
                return function.hashCode();
            case 1:
                return function.hashCode();
            case 2:
                return function.hashCode();
            case 3:
                return function.hashCode();
            case 4:
                return function.hashCode();
            case 5:
                return function.hashCode();
            case 6:
                return function.hashCode();
            case 7:
                return function.hashCode();
            case 8:
                return function.hashCode();
            default:
                return function.hashCode();
        }
    }

    /**
     * Target of onChanged and the value returned by getFunctionDelegate. It is final, so it never
     * changes after construction.
     */
    public final Function1 function;

    /**
     * Exposes the wrapped function so that equals on another adapter can compare delegates.
     */
    @Override
    public final kotlin.Function getFunctionDelegate() {
        return this.function;
    }
}

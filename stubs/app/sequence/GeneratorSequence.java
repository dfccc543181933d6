// Stand-in for kotlin-stdlib's GeneratorSequence (private there): a first value and a function giving each next one.
package app.sequence;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class GeneratorSequence<T> {
    private final Function0<T> initialValue;
    private final Function1<T, T> nextValue;

    public GeneratorSequence(Function0<T> initialValue, Function1<T, T> nextValue) {
        this.initialValue = initialValue;
        this.nextValue = nextValue;
    }

    public T getInitialValue() {
        return initialValue.invoke();
    }

    public T getNextValue(T value) {
        return nextValue.invoke(value);
    }
}

// Stand-in for datastore-core's internal State.Data: a store state holding a read value.
package app.callbacks2;

public final class ValueState extends DataState {
    public final Object value;

    public ValueState(Object value) {
        this.value = value;
    }
}

// Stand-in for datastore-core's internal State.Final: the state of a store that has been closed by an exception.
package app.callbacks2;

public final class FinalState extends DataState {
    public final Throwable finalException;

    public FinalState(Throwable finalException) {
        this.finalException = finalException;
    }
}

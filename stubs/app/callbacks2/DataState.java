// Stand-in for datastore-core's internal State (not public there): the state of a data store.
package app.callbacks2;

public abstract class DataState {
}

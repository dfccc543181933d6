// Stand-in for datastore-core's internal SingleProcessDataStore Message (not public there): a queued store message.
package app.callbacks2;

public abstract class StoreMessage {
}

// Stand-in for datastore-core's internal Message.Update: an update whose completion is failed when the store's scope ends.
package app.callbacks2;

import kotlinx.coroutines.CompletableDeferred;

public final class UpdateMessage extends StoreMessage {
    public final CompletableDeferred completion;

    public UpdateMessage(CompletableDeferred completion) {
        this.completion = completion;
    }
}

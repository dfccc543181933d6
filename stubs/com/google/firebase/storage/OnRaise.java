// Stand-in for Firebase Storage's TaskListenerImpl.OnRaise (not served here): raises one event to a listener.
package com.google.firebase.storage;

public interface OnRaise {
    void raise(Object listener, StorageTask.SnapshotBase snapshot);
}

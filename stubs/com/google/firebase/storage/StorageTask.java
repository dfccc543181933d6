// Stand-in for Firebase Storage's StorageTask (not served here): only the base type of its snapshots.
package com.google.firebase.storage;

public abstract class StorageTask {
    public static class SnapshotBase {
    }
}

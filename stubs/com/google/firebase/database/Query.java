// Stand-in for Firebase Realtime Database's query (not served here): a location in the
// in-memory tree of the FirebaseDatabase stand-in, to be listened to.
package com.google.firebase.database;

public class Query {
    final FirebaseDatabase database;
    final String[] path;

    Query(FirebaseDatabase database, String[] path) {
        this.database = database;
        this.path = path;
    }

    /** The listener gets the value now and after every change, on the main looper. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(this, listener, true);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.listen(this, listener, false);
    }

    public void removeEventListener(ValueEventListener listener) {
        database.remove(this, listener);
    }
}

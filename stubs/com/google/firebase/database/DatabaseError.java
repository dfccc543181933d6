// Stand-in for Firebase Realtime Database's error (not served here). The in-memory stand-in
// cancels no listener, so none is made; listeners name it in onCancelled.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    private DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

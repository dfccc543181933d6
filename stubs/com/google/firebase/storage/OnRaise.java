// Stand-in for Firebase Storage's TaskListenerImpl.OnRaise (not served here): raises one event to a listener;
// b is its raise.
package com.google.firebase.storage;

public interface OnRaise {
    void b(Object listener, o_2 snapshot);
}

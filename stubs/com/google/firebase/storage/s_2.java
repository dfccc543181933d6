// Stand-in for Firebase Storage's TaskListenerImpl.OnRaise (not served here): raises one event to a listener.
package com.google.firebase.storage;

public interface s_2 {
    void b(Object listener, o_2 snapshot);
}

// Stand-in for Firebase Storage's component registrar (not served here): its component factory
// gives the storage instance.
package com.google.firebase.storage;

import com.google.firebase.components.ComponentContainer;

public class StorageRegistrar {
    public static Object a(StorageRegistrar registrar, ComponentContainer container) {
        return FirebaseStorage.getInstance();
    }
}

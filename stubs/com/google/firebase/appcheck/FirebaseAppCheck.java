// Stand-in for Firebase App Check (not served here): keeps the installed provider factory. No
// backend here asks for App Check tokens, so none are made.
package com.google.firebase.appcheck;

public class FirebaseAppCheck {
    private static FirebaseAppCheck instance;
    private AppCheckProviderFactory factory;

    public static synchronized FirebaseAppCheck getInstance() {
        if (instance == null) instance = new FirebaseAppCheck();
        return instance;
    }

    public void installAppCheckProviderFactory(AppCheckProviderFactory factory) {
        this.factory = factory;
    }
}

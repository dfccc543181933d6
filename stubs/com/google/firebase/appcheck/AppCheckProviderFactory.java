// Stand-in for Firebase App Check's provider factory type (not served here).
package com.google.firebase.appcheck;

public interface AppCheckProviderFactory {
}

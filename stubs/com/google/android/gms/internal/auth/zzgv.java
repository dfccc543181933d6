// Stand-in for play-services-auth-base's internal small sorted map (not served here): only its mutability check.
package com.google.android.gms.internal.auth;

class zzgv {
    boolean immutable;

    /** Throws if the map has been made immutable. */
    static void zzi(zzgv map) {
        if (map.immutable) {
            throw new UnsupportedOperationException();
        }
    }
}

// Stand-in for play-services-auth-base's internal abstract protobuf list (not served here): refuses changes once immutable.
package com.google.android.gms.internal.auth;

import java.util.AbstractList;

abstract class zzdr extends AbstractList implements zzez {
    private final boolean mutable;

    zzdr(boolean mutable) {
        this.mutable = mutable;
    }

    /** Throws unless the list may be changed. */
    public final void zza() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }
}

// Stand-in for play-services-auth-base's internal protobuf list interface (not served here).
package com.google.android.gms.internal.auth;

import java.util.List;

public interface zzez extends List {
    /** A mutable copy with the given capacity. */
    zzez zzd(int capacity);
}

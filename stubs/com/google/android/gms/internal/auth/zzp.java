// Stand-in for play-services-auth-base's internal service proxy (not served here): takes a request and its callback.
package com.google.android.gms.internal.auth;

import common.Feature;

public interface zzp {
    void zze(zzz callback, Feature request);
}

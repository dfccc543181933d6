/*
 * A RemoteCall that, when accepted, casts the client to zzi, gets its service as a zzp, and calls
 * zze with a zzz built from the stored api and the task's completion source, plus the stored
 * Feature.
 */
package com.google.android.gms.internal.auth;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

import common.Feature;

public final class zzu implements RemoteCall {
    public final zzab zza;
    public final Feature zzb;

    public zzu(zzab api, Feature feature) {
        this.zza = api;
        this.zzb = feature;
    }

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void accept(Object client, Object completionSource) {
        zzab api = this.zza;
        Feature feature = this.zzb;
        // The second argument is cast to a TaskCompletionSource; another type throws
        // ClassCastException.
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) completionSource;
        ((zzp) ((zzi) client).getService()).zze(new zzz(api, taskCompletionSource), feature);
    }
}
